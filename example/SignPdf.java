// Signs a PDF for a user: SignPdf <in.pdf> <out.pdf> <image> <idUser> <email> <name>
import id.sni.digitalsignature.lib.certificate.UserCertificate;
import id.sni.digitalsignature.lib.document.DocumentSigner;
import id.sni.digitalsignature.lib.signer.UserSignature;

public class SignPdf {

    public static void main(String[] args) {
        // Province, city and organization are fixed here. Only the id, email and name come from
        // the command line.
        UserCertificate user = new UserCertificate(Long.valueOf(args[3]), args[4], args[5], "DKI Jakarta", "Jakarta", "SNI", null);
        UserSignature sign = new UserSignature(user, args[0], args[1], args[2], 1, "50", "50", "250", "150");
        System.out.println("Signed at: " + new DocumentSigner().signDoc(sign));
    }
}
