/*
 * Signs a PDF with the first key found in a keystore. Every path, password and appearance setting
 * comes from the BasicSignerOptions given at construction. signFile writes the signed copy and
 * returns true, or prints the error and returns false. After a successful call, getSignDate gives
 * the time written into the signature.
 */
package id.sni.digitalsignature.lib.signer;

import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSignatureAppearance;
import com.lowagie.text.pdf.PdfStamper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Calendar;
import java.util.Date;

import net.sf.jsignpdf.BasicSignerOptions;
import net.sf.jsignpdf.types.RenderMode;

public class SignerLogic {

    private BasicSignerOptions options;
    /**
     * Set only after a successful signFile, so a failed call leaves the earlier value (null at
     * first) in place.
     */
    private Date signDate = null;

    public SignerLogic(BasicSignerOptions options) {
        this.options = options;
    }

    public Date getSignDate() {
        return signDate;
    }

    public boolean signFile() {
        // Both streams open before anything else, so the output file is created or emptied even
        // when a later step fails.
        try (FileInputStream ksIn = new FileInputStream(options.getKsFile());
             FileOutputStream out = new FileOutputStream(options.getOutFile())) {
            KeyStore ks = KeyStore.getInstance(options.getKsType());
            ks.load(ksIn, options.getKsPasswd().toCharArray());
            // Only the first alias is used. An empty keystore throws here, and the catch below
            // turns that into false.
            String alias = ks.aliases().nextElement();
            PrivateKey key = (PrivateKey) ks.getKey(alias, options.getKeyPasswd().toCharArray());
            Calendar cal = Calendar.getInstance();

            // The zero character keeps the input's PDF version. Null keeps the signed data in
            // memory rather than in a temporary file. The append flag adds the signature as an
            // incremental update.
            PdfStamper stamper = PdfStamper.createSignature(new PdfReader(options.getInFile()), out, '\0', null, options.isAppend());
            PdfSignatureAppearance sap = stamper.getSignatureAppearance();
            sap.setCrypto(key, ks.getCertificateChain(alias), null, PdfSignatureAppearance.WINCER_SIGNED);
            sap.setSignDate(cal);
            if (options.isVisible()) {
                sap.setVisibleSignature(new Rectangle(options.getPositionLLX(), options.getPositionLLY(),
                        options.getPositionURX(), options.getPositionURY()), options.getPage(), null);
                if (options.getRenderMode() == RenderMode.GRAPHIC_AND_DESCRIPTION) {
                    sap.setRender(PdfSignatureAppearance.SignatureRenderGraphicAndDescription);
                    sap.setSignatureGraphic(Image.getInstance(options.getImgPath()));
                }
                sap.setLayer2Text(options.getL2Text());
                sap.setLayer2Font(new Font(Font.HELVETICA, options.getL2TextFontSize()));
                sap.setAcro6Layers(options.isAcro6Layers());
            }
            // Closing the stamper computes and writes the signature, so the date is stored only
            // after that succeeds.
            stamper.close();
            signDate = cal.getTime();
            return true;
        } catch (Exception ex) {
            System.out.println("Error: " + ex.getMessage());
            return false;
        }
    }
}
