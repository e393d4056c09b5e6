/*
 * Carries one signing request: the signer's UserCertificate, the input, output and image paths,
 * the page number, and the four corners of the visible signature box. Every value is fixed in the
 * constructor and read back through getters.
 */
package id.sni.digitalsignature.lib.signer;

import id.sni.digitalsignature.lib.certificate.UserCertificate;

public class UserSignature {

    private UserCertificate certificate;
    private String inFile;
    private String outFile;
    private String imgFile;
    private int sigpage;
    /**
     * The corners are kept as text. The tests pass "50", "50", "250", "150", which is a box from
     * (50,50) to (250,150), 200 units wide and 100 high.
     */
    private String sigPosLLX;
    private String sigPosLLY;
    private String sigPosURX;
    private String sigPosURY;

    public UserSignature(UserCertificate certificate, String inFile, String outFile, String imgFile, int sigpage,
                         String sigPosLLX, String sigPosLLY, String sigPosURX, String sigPosURY) {
        this.certificate = certificate;
        this.inFile = inFile;
        this.outFile = outFile;
        this.imgFile = imgFile;
        this.sigpage = sigpage;
        this.sigPosLLX = sigPosLLX;
        this.sigPosLLY = sigPosLLY;
        this.sigPosURX = sigPosURX;
        this.sigPosURY = sigPosURY;
    }

    public UserCertificate getCertificate() {
        return certificate;
    }

    public String getInFile() {
        return inFile;
    }

    public String getOutFile() {
        return outFile;
    }

    public String getImgFile() {
        return imgFile;
    }

    public int getSigpage() {
        return sigpage;
    }

    public String getSigPosLLX() {
        return sigPosLLX;
    }

    public String getSigPosLLY() {
        return sigPosLLY;
    }

    public String getSigPosURX() {
        return sigPosURX;
    }

    public String getSigPosURY() {
        return sigPosURY;
    }
}
