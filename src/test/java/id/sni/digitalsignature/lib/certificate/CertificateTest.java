/*
 * Checks certificate issuance end to end through Certificate. With a password, loadCert produces a
 * PKCS#12 file whose certificate names the user and organization and is issued by the SNI Digital
 * Signature CA. Without a password, it produces no file.
 */
package id.sni.digitalsignature.lib.certificate;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import org.junit.jupiter.api.Test;

class CertificateTest {

    private Certificate newCertificate(String password) {
        // System.nanoTime() gives each call a fresh id. The name and email contain an apostrophe,
        // which the subject check below requires to reach the CN unchanged.
        UserCertificate uc = new UserCertificate(System.nanoTime(), "o'brien@sni.id", "Budi O'Brien", "Jawa Barat", "Bandung", "SNI", null);
        Certificate cert = new Certificate(uc);
        cert.setPassword(password);
        cert.setDataCSR(uc.getProvince(), uc.getCity(), uc.getOrganization(), uc.getUnitOrganization(), uc.getName(), uc.getEmail());
        return cert;
    }

    @Test
    void issuesUserCertificateFromTheCa() throws Exception {
        Certificate cert = newCertificate("secret");
        assertTrue(cert.loadCert());
        assertTrue(cert.isExist());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new FileInputStream(cert.getP12File()), "secret".toCharArray());
        X509Certificate x = (X509Certificate) ks.getCertificate(ks.aliases().nextElement());
        String subject = x.getSubjectX500Principal().getName();
        // getName() returns RFC 2253 form with no space after commas. So "O=SNI," matches only an
        // organization that is exactly SNI and is followed by another attribute.
        assertTrue(subject.contains("O=SNI,") && subject.contains("CN=Budi O'Brien"), subject);
        assertTrue(x.getIssuerX500Principal().getName().contains("CN=SNI Digital Signature CA"));
    }

    @Test
    void noPasswordMakesNoCertificate() {
        Certificate cert = newCertificate(null);
        assertFalse(cert.loadCert());
        assertFalse(new File(cert.getP12File()).exists());
    }
}
