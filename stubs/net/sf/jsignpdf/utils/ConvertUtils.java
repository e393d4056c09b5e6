// Stands in for JSignPdf's ConvertUtils (JSignPdf is served by no registry here): the conversion DocumentSigner calls.
package net.sf.jsignpdf.utils;

public class ConvertUtils {

    public static float toFloat(Object value, float defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return Float.parseFloat(value.toString().trim());
        } catch (RuntimeException ex) {
            return defaultValue;
        }
    }
}
