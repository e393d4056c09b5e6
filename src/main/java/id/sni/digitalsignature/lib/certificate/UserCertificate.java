/*
 * Holds one user's identity and the subject details for that user's certificate: id, email, name,
 * province, city, organization and organizational unit. Every value is set in the constructor and
 * then only read through getters, so an instance does not change after it is created.
 */
package id.sni.digitalsignature.lib.certificate;

public class UserCertificate {

    private Long idUser;
    private String email;
    private String name;
    private String province;
    private String city;
    private String organization;
    /**
     * May be null. The example program and the certificate test both pass null here.
     */
    private String unitOrganization;

    public UserCertificate(Long idUser, String email, String name, String province, String city,
                           String organization, String unitOrganization) {
        this.idUser = idUser;
        this.email = email;
        this.name = name;
        this.province = province;
        this.city = city;
        this.organization = organization;
        this.unitOrganization = unitOrganization;
    }

    public Long getIdUser() {
        return idUser;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getOrganization() {
        return organization;
    }

    public String getUnitOrganization() {
        return unitOrganization;
    }
}
