/*
 * Signs a PDF for a user with a visible signature, first making sure the user has a PKCS#12
 * keystore. signDoc derives the keystore password from the email and asks Certificate to build the
 * keystore when its file is missing. It then creates the temporary and output directories, fills
 * the BasicSignerOptions field, hands it to SignerLogic and returns the date SignerLogic reports.
 * The options object belongs to the instance and is overwritten on each call.
 */
package id.sni.digitalsignature.lib.document;

import id.sni.digitalsignature.lib.certificate.Certificate;
import id.sni.digitalsignature.lib.certificate.UserCertificate;
import id.sni.digitalsignature.lib.signer.SignerLogic;
import id.sni.digitalsignature.lib.signer.UserSignature;

import java.io.File;
import java.util.Date;

import net.sf.jsignpdf.BasicSignerOptions;
import net.sf.jsignpdf.types.RenderMode;
import net.sf.jsignpdf.utils.ConvertUtils;

public class DocumentSigner {

    String tempPath = "/tmp/ds/";
    String jSign = "/opt/data-DS/jsignpdf-1.6.1/JSignPdf.jar";
    private BasicSignerOptions options = new BasicSignerOptions();

    private boolean cekFile(String name) {
        File f = new File(name);

        if (f.exists() && !f.isDirectory()) {
            return true;
        }
        return false;
    }
    
    public Date signDoc(UserSignature userSign) {
        Date dateSign = null;
        UserCertificate userCertificate = userSign.getCertificate();
        // The password is pwd plus the first five email characters, so an email starting abcde
        // gives pwdabcde. An email shorter than five characters throws
        // StringIndexOutOfBoundsException.
        String pass = "pwd" + userCertificate.getEmail().substring(0, 5);
        
        Certificate cert = new Certificate(userCertificate);
        // Password and subject must be set before loadCert runs the openssl chain.
        if (!cert.isExist()) {
            cert.setPassword(pass);
            cert.setDataCSR(userCertificate.getProvince(), userCertificate.getCity(), userCertificate.getOrganization(), 
                            userCertificate.getUnitOrganization(), userCertificate.getName(), userCertificate.getEmail());
            cert.loadCert();
        }
        
        new File (tempPath).mkdirs();
        // Directory part of the output path: everything before the last path segment
        String [] pathParts = userSign.getOutFile().split(File.separator);
        // Example: /a/b/c.pdf ends in the segment c.pdf, so path becomes /a/b/. File.separator is
        // used as a regex, which works for a slash.
        String path = userSign.getOutFile().substring(0, userSign.getOutFile().length() - pathParts[pathParts.length - 1].length());
        new File (path).mkdirs();

        // A missing input returns null without signing, after the directories have already been
        // made.
        if (!cekFile(userSign.getInFile())) {
            System.out.println("Not Exist");
            return null;
        }

        options.setKsType("PKCS12");
        options.setAdvanced(false);
        options.setKsFile(cert.getP12File());
        options.setKsPasswd(pass);
        options.setStorePasswords(false);
        options.setKeyPasswd(pass);
        options.setInFile(userSign.getInFile());
        options.setOutFile(userSign.getOutFile());
        // Appending writes the signature as a new revision, leaving the input's existing content
        // in place.
        options.setAppend(true);
        options.setPage(userSign.getSigpage());
        // The second argument is the fallback, so unparseable coordinates give a box from 0,0 to
        // 100,100.
        options.setPositionLLX(ConvertUtils.toFloat(userSign.getSigPosLLX(), 0));
        options.setPositionLLY(ConvertUtils.toFloat(userSign.getSigPosLLY(), 0));
        options.setPositionURX(ConvertUtils.toFloat(userSign.getSigPosURX(), 100));
        options.setPositionURY(ConvertUtils.toFloat(userSign.getSigPosURY(), 100));

        options.setRenderMode(RenderMode.GRAPHIC_AND_DESCRIPTION);
        options.setL2Text("Ditandatangani Elektronik : \n" + userCertificate.getName()+ "\n???");
        options.setL2TextFontSize(6);
        options.setImgPath(userSign.getImgFile());

        options.setAcro6Layers(true);
        options.setVisible(true);

        // The date is read only after signFile returns.
        SignerLogic sLogic = new SignerLogic(options);
        sLogic.signFile();
        dateSign = sLogic.getSignDate();
        System.out.println(dateSign);
        return dateSign;
    }
}
