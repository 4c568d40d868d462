/*
 * Holds one car record as twelve Strings covering owner, plate, company, audit and payment fields.
 * fromJson builds an instance from a JSONObject by copying the key of the same name into each of
 * the twelve fields through optString, so missing keys leave empty strings instead of throwing.
 */
package com.ems.teamsun.tc.model.mortgage;

import org.json.JSONObject;

public class MortgageCarInfo {

    /**
     * The raw car value as sent in the reply; no parsing or nested structure is applied.
     */
    private String car;
    private String dyAuditResultDes;
    private String jcAuditResult;
    /**
     * isPay and isRemovePay are text flags; fromJson turns a JSON true or 1 into the strings
     * "true" or "1", so callers must compare against the form the server sends.
     */
    private String isPay;
    private String isRemovePay;
    private String companyDeliveryType;
    private String ownerName;
    private String ownerCardNo;
    private String companyRecodeNo;
    private String licensePlateType;
    private String licensePlateNo;
    private String company;

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getDyAuditResultDes() {
        return dyAuditResultDes;
    }

    public void setDyAuditResultDes(String dyAuditResultDes) {
        this.dyAuditResultDes = dyAuditResultDes;
    }

    public String getJcAuditResult() {
        return jcAuditResult;
    }

    public void setJcAuditResult(String jcAuditResult) {
        this.jcAuditResult = jcAuditResult;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getIsRemovePay() {
        return isRemovePay;
    }

    public void setIsRemovePay(String isRemovePay) {
        this.isRemovePay = isRemovePay;
    }

    public String getCompanyDeliveryType() {
        return companyDeliveryType;
    }

    public void setCompanyDeliveryType(String companyDeliveryType) {
        this.companyDeliveryType = companyDeliveryType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerCardNo() {
        return ownerCardNo;
    }

    public void setOwnerCardNo(String ownerCardNo) {
        this.ownerCardNo = ownerCardNo;
    }

    public String getCompanyRecodeNo() {
        return companyRecodeNo;
    }

    public void setCompanyRecodeNo(String companyRecodeNo) {
        this.companyRecodeNo = companyRecodeNo;
    }

    public String getLicensePlateType() {
        return licensePlateType;
    }

    public void setLicensePlateType(String licensePlateType) {
        this.licensePlateType = licensePlateType;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * A null jsobj throws NullPointerException at the first optString call. For
     * {"isPay":1,"ownerName":"A"} the result has isPay "1", ownerName "A" and every other field
     * "", because optString coerces non-string values to text and falls back to "" for absent
     * keys.
     */
    public static MortgageCarInfo fromJson(JSONObject jsobj){
        MortgageCarInfo bean = new MortgageCarInfo();
        bean.setCar(jsobj.optString("car"));
        bean.setDyAuditResultDes(jsobj.optString("dyAuditResultDes"));
        bean.setJcAuditResult(jsobj.optString("jcAuditResult"));
        bean.setIsPay(jsobj.optString("isPay"));
        bean.setIsRemovePay(jsobj.optString("isRemovePay"));
        bean.setCompanyDeliveryType(jsobj.optString("companyDeliveryType"));
        bean.setOwnerName(jsobj.optString("ownerName"));
        bean.setOwnerCardNo(jsobj.optString("ownerCardNo"));
        bean.setCompanyRecodeNo(jsobj.optString("companyRecodeNo"));
        // The plate number is set before the plate type; the order does not matter because each
        // setter writes only its own field.
        bean.setLicensePlateNo(jsobj.optString("licensePlateNo"));
        bean.setLicensePlateType(jsobj.optString("licensePlateType"));
        bean.setCompany(jsobj.optString("company"));
        return bean;
    }
}
