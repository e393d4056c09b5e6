// Stands in for JSignPdf's RenderMode (JSignPdf is served by no registry here): the mode DocumentSigner uses.
package net.sf.jsignpdf.types;

public enum RenderMode {
    /**
     * JSignPdf also has DESCRIPTION_ONLY and SIGNAME_AND_DESCRIPTION. This stub keeps only this
     * one.
     */
    GRAPHIC_AND_DESCRIPTION
}
