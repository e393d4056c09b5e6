// Stands in for JSignPdf's BasicSignerOptions (JSignPdf is served by no registry here): the options DocumentSigner sets and SignerLogic reads.
package net.sf.jsignpdf;

import net.sf.jsignpdf.types.RenderMode;

public class BasicSignerOptions {

    /**
     * JSignPdf's getKsPasswd returns char[], not a String as in this stub.
     */
    private String ksType, ksFile, ksPasswd, keyPasswd, inFile, outFile, l2Text, imgPath;
    private boolean advanced, storePasswords, append, acro6Layers, visible;
    private int page;
    private float positionLLX, positionLLY, positionURX, positionURY, l2TextFontSize;
    private RenderMode renderMode;

    public String getKsType() { return ksType; }
    public void setKsType(String ksType) { this.ksType = ksType; }
    public String getKsFile() { return ksFile; }
    public void setKsFile(String ksFile) { this.ksFile = ksFile; }
    public String getKsPasswd() { return ksPasswd; }
    public void setKsPasswd(String ksPasswd) { this.ksPasswd = ksPasswd; }
    public String getKeyPasswd() { return keyPasswd; }
    public void setKeyPasswd(String keyPasswd) { this.keyPasswd = keyPasswd; }
    public String getInFile() { return inFile; }
    public void setInFile(String inFile) { this.inFile = inFile; }
    public String getOutFile() { return outFile; }
    public void setOutFile(String outFile) { this.outFile = outFile; }
    public String getL2Text() { return l2Text; }
    public void setL2Text(String l2Text) { this.l2Text = l2Text; }
    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
    public void setAdvanced(boolean advanced) { this.advanced = advanced; }
    public void setStorePasswords(boolean storePasswords) { this.storePasswords = storePasswords; }
    public boolean isAppend() { return append; }
    public void setAppend(boolean append) { this.append = append; }
    public boolean isAcro6Layers() { return acro6Layers; }
    public void setAcro6Layers(boolean acro6Layers) { this.acro6Layers = acro6Layers; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public float getPositionLLX() { return positionLLX; }
    public void setPositionLLX(float positionLLX) { this.positionLLX = positionLLX; }
    public float getPositionLLY() { return positionLLY; }
    public void setPositionLLY(float positionLLY) { this.positionLLY = positionLLY; }
    public float getPositionURX() { return positionURX; }
    public void setPositionURX(float positionURX) { this.positionURX = positionURX; }
    public float getPositionURY() { return positionURY; }
    public void setPositionURY(float positionURY) { this.positionURY = positionURY; }
    public float getL2TextFontSize() { return l2TextFontSize; }
    public void setL2TextFontSize(float l2TextFontSize) { this.l2TextFontSize = l2TextFontSize; }
    public RenderMode getRenderMode() { return renderMode; }
    public void setRenderMode(RenderMode renderMode) { this.renderMode = renderMode; }
}
