/*
 * Holds one company lookup result as seventeen Strings: names and codes, nature and delivery type
 * each with a description, a registered address and district, and a separate receiving address,
 * district and zip code. fromJson fills every field from the JSONObject key of the same name
 * through optString, so absent keys become empty strings.
 */
package com.ems.teamsun.tc.model.mortgage;

import org.json.JSONObject;

public class MortgageCompanySearch {

    /**
     * zipcode pairs with adrs, distCode and distName as one address, while receiveZipcode,
     * receiveAdrs, receiveDistCode and receiveDistName form the second; the two sets are
     * independent and never copied into each other here.
     */
    private String zipcode;
    private String receiveAdrs;
    private String receiveDistCode;
    private String companyName;
    private String companyLicense;
    /**
     * companyCode, companyLicense and companyRecodeNo are three separate values; nothing here
     * treats one as a key for another.
     */
    private String companyCode;
    /**
     * Each Des field is read from its own key rather than derived from its code field
     * (companyNatureDes is not computed from companyNature), so a pair can disagree if the reply
     * does.
     */
    private String companyNatureDes;
    private String distName;
    /**
     * A String code; MortgageCarInfo has a field of the same name, but nothing here links the two
     * objects.
     */
    private String companyDeliveryType;
    private String companyNature;
    private String adrs;
    /**
     * company is read from its own key and is not derived from companyName.
     */
    private String company;
    private String receiveZipcode;
    private String companyDeliveryTypeDes;
    private String distCode;
    private String receiveDistName;
    private String companyRecodeNo;

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getReceiveAdrs() {
        return receiveAdrs;
    }

    public void setReceiveAdrs(String receiveAdrs) {
        this.receiveAdrs = receiveAdrs;
    }

    public String getReceiveDistCode() {
        return receiveDistCode;
    }

    public void setReceiveDistCode(String receiveDistCode) {
        this.receiveDistCode = receiveDistCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLicense() {
        return companyLicense;
    }

    public void setCompanyLicense(String companyLicense) {
        this.companyLicense = companyLicense;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyNatureDes() {
        return companyNatureDes;
    }

    public void setCompanyNatureDes(String companyNatureDes) {
        this.companyNatureDes = companyNatureDes;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getCompanyDeliveryType() {
        return companyDeliveryType;
    }

    public void setCompanyDeliveryType(String companyDeliveryType) {
        this.companyDeliveryType = companyDeliveryType;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public String getAdrs() {
        return adrs;
    }

    public void setAdrs(String adrs) {
        this.adrs = adrs;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getReceiveZipcode() {
        return receiveZipcode;
    }

    public void setReceiveZipcode(String receiveZipcode) {
        this.receiveZipcode = receiveZipcode;
    }

    public String getCompanyDeliveryTypeDes() {
        return companyDeliveryTypeDes;
    }

    public void setCompanyDeliveryTypeDes(String companyDeliveryTypeDes) {
        this.companyDeliveryTypeDes = companyDeliveryTypeDes;
    }

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getReceiveDistName() {
        return receiveDistName;
    }

    public void setReceiveDistName(String receiveDistName) {
        this.receiveDistName = receiveDistName;
    }

    public String getCompanyRecodeNo() {
        return companyRecodeNo;
    }

    public void setCompanyRecodeNo(String companyRecodeNo) {
        this.companyRecodeNo = companyRecodeNo;
    }

    /**
     * Reads each key once with optString: a missing key yields "", and a numeric value such as
     * distCode 110101 becomes the string "110101". Passing null throws NullPointerException on the
     * first call. The result holds only immutable Strings, so later changes to jsobj do not affect
     * it.
     */
    public static MortgageCompanySearch fromJson(JSONObject jsobj){
        MortgageCompanySearch bean = new MortgageCompanySearch();
        bean.setZipcode(jsobj.optString("zipcode"));
        bean.setReceiveAdrs(jsobj.optString("receiveAdrs"));
        bean.setReceiveDistCode(jsobj.optString("receiveDistCode"));
        bean.setCompanyName(jsobj.optString("companyName"));
        bean.setCompanyLicense(jsobj.optString("companyLicense"));
        bean.setCompanyCode(jsobj.optString("companyCode"));
        bean.setCompanyNatureDes(jsobj.optString("companyNatureDes"));
        bean.setDistName(jsobj.optString("distName"));
        bean.setCompanyDeliveryType(jsobj.optString("companyDeliveryType"));
        bean.setCompanyNature(jsobj.optString("companyNature"));
        bean.setAdrs(jsobj.optString("adrs"));
        bean.setCompany(jsobj.optString("company"));
        bean.setReceiveZipcode(jsobj.optString("receiveZipcode"));
        bean.setCompanyDeliveryTypeDes(jsobj.optString("companyDeliveryTypeDes"));
        bean.setDistCode(jsobj.optString("distCode"));
        bean.setReceiveDistName(jsobj.optString("receiveDistName"));
        bean.setCompanyRecodeNo(jsobj.optString("companyRecodeNo"));
        return bean;
    }
}
