/*
 * Runs DocumentSigner.signDoc against real files. One test builds a one-page PDF and a PNG in a
 * temporary directory, signs them, and reopens the output to check the signature. The other test
 * checks that a missing input gives null rather than an exception.
 */
package id.sni.digitalsignature.lib.document;

import static org.junit.jupiter.api.Assertions.*;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfPKCS7;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import id.sni.digitalsignature.lib.certificate.UserCertificate;
import id.sni.digitalsignature.lib.signer.UserSignature;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

class DocumentSignerTest {

    private UserSignature sign(String inFile, String outFile, String img) {
        UserCertificate uc = new UserCertificate(System.nanoTime(), "siti@sni.id", "Siti Aminah", "Jawa Barat", "Bandung", "SNI", "TI");
        return new UserSignature(uc, inFile, outFile, img, 1, "50", "50", "250", "150");
    }

    @Test
    void signsPdfVisiblyWithUsersCertificate() throws Exception {
        Path dir = Files.createTempDirectory("ds");
        File pdf = dir.resolve("in.pdf").toFile(), png = dir.resolve("sign.png").toFile();
        Document doc = new Document();
        PdfWriter.getInstance(doc, new FileOutputStream(pdf));
        doc.open();
        doc.add(new Paragraph("Surat"));
        doc.close();
        // A new TYPE_INT_RGB image has every pixel zero, so this writes a 40 by 20 black PNG to
        // serve as the signature graphic.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // The "new" subfolder does not exist yet, so this test passes only if signing creates the
        // output folder.
        String out = dir + "/new/signed.pdf";

        Date date = new DocumentSigner().signDoc(sign(pdf.getPath(), out, png.getPath()));

        assertNotNull(date);
        AcroFields fields = new PdfReader(out).getAcroFields();
        // Exactly one signed field must exist, and its PKCS#7 data must verify against the
        // document bytes.
        assertEquals(1, fields.getSignedFieldNames().size());
        PdfPKCS7 pk = fields.verifySignature(fields.getSignedFieldNames().get(0));
        assertTrue(pk.verify());
        assertTrue(pk.getSigningCertificate().getSubjectX500Principal().getName().contains("CN=Siti Aminah"));
    }

    @Test
    void missingInputGivesNull() {
        assertNull(new DocumentSigner().signDoc(sign("/tmp/ds/none.pdf", "/tmp/ds/out/none.pdf", "none.png")));
    }
}
