/*
 * Issues a per-user PKCS#12 keystore by running openssl as external processes: an RSA key, a
 * certificate request, signing by the intermediate CA set up under the certificate directory, then
 * export of key and certificate into a password-protected .p12. The constructor fixes every output
 * path from the user's id and email. setDataCSR and setPassword supply the subject and export
 * password. loadCert runs the chain only when the .p12 file is missing. Each step reads the files
 * the previous step wrote, so the order key, request, certificate, keystore cannot change.
 */
package id.sni.digitalsignature.lib.certificate;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

public class Certificate {

    /**
     * Root holding the CA's intermediate/openssl.cnf; per-user outputs go under user/<idUser>/
     * below it.
     */
    private static String dirCert = "/opt/data-DS/ds-cert/";
    private static String dirUserCert = "/opt/data-DS/ds-cert/user/";
    private String dirUser = null;
    private String keyName = null;
    private String csrName = null;
    private String crtName = null;
    private String p12File = null;

    private String subjCSR = "";

    /**
     * Export password for the .p12; it stays empty unless setPassword is called, and createCert
     * stops only on null.
     */
    private String password = "";

    /**
     * All four paths share dirUser and one base name. getName keeps only the text after the last
     * separator in the email, so an email without slashes is used whole, giving
     * user/<id>/<email>.key.pem and so on.
     */
    public Certificate(UserCertificate uc) {
        String name = new File(uc.getEmail()).getName();
        dirUser = dirUserCert + uc.getIdUser().toString() + "/";
        keyName = dirUser + name + ".key.pem";
        csrName = dirUser + name + ".csr.pem";
        crtName = dirUser + name + ".cert";
        p12File = dirUser + name + ".p12";
    }

    public String getP12File() {
        return p12File;
    }

    /**
     * True only when the path exists and is not a directory; a directory with the same name counts
     * as absent.
     */
    private boolean cekCert(String name) {
        File f = new File(name);

        if (f.exists() && !f.isDirectory()) {
            return true;
        }
        return false;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isExist() {
        return cekCert(p12File);
    }

    /**
     * Returns true at once when the .p12 already exists; otherwise it returns the result of
     * createCert.
     */
    public boolean loadCert() {
        boolean res = false;
        res = cekCert(p12File);
        if (!isExist()) {
            res = createCert();
        }
        return (res);
    }

    /**
     * Only a failed signing step returns early; the key and request checks are replaced by the
     * next assignment, so the final answer is whether the .p12 file exists.
     */
    private boolean createCert() {
        boolean result = false;
        if (password == null) {
            return false;
        }

        // All four commands write into dirUser, so it is created first; mkdirs leaves an existing
        // directory as it is.
        new File(dirUser).mkdirs();

        makeKey();
        result = cekCert(keyName);

        makeCSR();
        result = cekCert(csrName);

        result = makeCRT();
        if (!result) return (false);
        
        result = cekCert(crtName);

        makePKCS12();
        result = cekCert(p12File);

        return result;
    }

    /**
     * Builds the openssl -subj string in /key=value form with the country fixed to ID. A null
     * organisation or unit becomes personal, while any other null is joined as the text null. It
     * must be called before loadCert, since makeCSR reads subjCSR.
     */
    public void setDataCSR(String state, String location, String org, String orgUnit, String commonName, String email) {
        if (org == null) {
            org = "personal";
        }

        if (orgUnit == null) {
            orgUnit = "personal";
        }

        subjCSR = "/emailAddress=" + email
                + "/C=ID"
                + "/ST=" + state
                + "/L=" + location
                + "/O=" + org
                + "/OU=" + orgUnit
                + "/CN=" + commonName;
    }

    /**
     * Writes a 2048-bit RSA private key to keyName. stderr is read line by line until the process
     * closes it, and failures show only in the log.
     */
    private void makeKey() {
        String isi = "";

        String[] args = {"openssl", "genrsa", "-out", keyName, "2048"};
        String command = String.join(" ", args);
        System.out.println(command);
        System.out.println(new Date());
        try {
            Runtime r = Runtime.getRuntime();
            Process p = r.exec(args);
            InputStream is = p.getErrorStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);

            String line;
            System.out.println("Menjalankan Command");
            while ((line = br.readLine()) != null) {
                System.out.println(line);
            }
        } catch (IOException ex) {
            System.out.println("Error: " + ex.getMessage());
        }
        System.out.println(new Date());
    }

    /**
     * Creates a request for the key with subjCSR as subject, using the intermediate CA's
     * openssl.cnf; an empty subject means setDataCSR was never called.
     */
    private void makeCSR() {
        String isi = "";

        String[] args = {"openssl", "req", "-config", dirCert + "intermediate/openssl.cnf",
                "-key", keyName, "-new", "-out", csrName, "-subj", subjCSR};
        String command = String.join(" ", args);
        System.out.println(command);
        System.out.println(new Date());
        try {
            Runtime r = Runtime.getRuntime();
            Process p = r.exec(args);
            InputStream is = p.getErrorStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);

            String line;
            System.out.println("Menjalankan Command");
            while ((line = br.readLine()) != null) {
                System.out.println(line);
            }
        } catch (IOException ex) {
            System.out.println("Error: " + ex.getMessage());
        }
        System.out.println(new Date());
    }

    // Signing counts as successful only when openssl's last stderr line reports the CA database update
    private boolean makeCRT() {
        boolean res = false;
        
        String isi = "";

        // -batch signs without the interactive confirmation; the server_cert extensions, 1500-day
        // validity and sha256 digest come from these arguments and the config file.
        String[] args = {"openssl", "ca", "-batch", "-config", dirCert + "intermediate/openssl.cnf",
                "-extensions", "server_cert", "-days", "1500", "-notext", "-md", "sha256",
                "-in", csrName, "-out", crtName};
        String command = String.join(" ", args);
        System.out.println(command);
        System.out.println(new Date());
        
        try {
            Runtime r = Runtime.getRuntime();
            Process p = r.exec(args);
            InputStream is = p.getErrorStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);

            String line = "";
            String endCmd = "";
            System.out.println("Menjalankan Command");
            while ((line = br.readLine()) != null) {
                System.out.println(line);
                endCmd = line;
            }
            // endCmd keeps only the last stderr line, so a success message followed by any other
            // line still yields false; both spellings of the message are accepted.
            if (endCmd.equals("Data Base Updated") || endCmd.equals("Database updated")) res = true;
        } catch (IOException ex) {
            System.out.println("Error: " + ex.getMessage());
        }
        System.out.println(new Date());
        return res;
    }

    /**
     * Bundles the signed certificate and key into p12File, encrypted with password, which is
     * passed as pass:<password>.
     */
    private void makePKCS12() {
        String isi = "";

        String[] args = {"openssl", "pkcs12", "-export", "-in", crtName,
                "-inkey", keyName, "-out", p12File, "-passout", "pass:" + password};
        String command = String.join(" ", args);
        // Masks the password in the logged command; replace matches the exact " -passout pass:"
        // text that String.join produced.
        System.out.println(command.replace(" -passout pass:" + password, " -passout pass:****"));
        System.out.println(new Date());
        try {
            Runtime r = Runtime.getRuntime();
            Process p = r.exec(args);
            // Unlike the other steps, this one drains stdout instead of stderr.
            InputStream is = p.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);

            String line;
            System.out.println("Menjalankan Command");
            while ((line = br.readLine()) != null) {
                System.out.println(line);
            }
        } catch (IOException ex) {
            System.out.println("Error: " + ex.getMessage());
        }
        System.out.println(new Date());
    }
}
