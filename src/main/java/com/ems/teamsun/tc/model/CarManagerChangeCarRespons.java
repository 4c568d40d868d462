/*
 * Carries the reply to a vehicle-management submission as eight plain String fields with getters
 * and setters, no validation and no Parcelable support. Six field names repeat fields of the
 * request, while idCardGroup and faceRecogn appear only here.
 */
package com.ems.teamsun.tc.model;

/**
 * Function：车管内提交ptl请求的响应pojo
 */

public class CarManagerChangeCarRespons {
    /**
     * Every field starts as null and keeps whatever a setter assigns, including null or empty
     * text.
     */
    private String orderNo;
    private String idCardGroup;
    private String idCardBefore;
    private String idCardBack;
    private String carLicense;
    private String driveLicense;
    /**
     * The value is kept as raw text. Nothing in this class parses it.
     */
    private String faceRecogn;
    private String clientSignature;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIdCardGroup() {
        return idCardGroup;
    }

    public void setIdCardGroup(String idCardGroup) {
        this.idCardGroup = idCardGroup;
    }

    public String getIdCardBefore() {
        return idCardBefore;
    }

    public void setIdCardBefore(String idCardBefore) {
        this.idCardBefore = idCardBefore;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public String getCarLicense() {
        return carLicense;
    }

    public void setCarLicense(String carLicense) {
        this.carLicense = carLicense;
    }

    public String getDriveLicense() {
        return driveLicense;
    }

    public void setDriveLicense(String driveLicense) {
        this.driveLicense = driveLicense;
    }

    public String getFaceRecogn() {
        return faceRecogn;
    }

    public void setFaceRecogn(String faceRecogn) {
        this.faceRecogn = faceRecogn;
    }

    public String getClientSignature() {
        return clientSignature;
    }

    public void setClientSignature(String clientSignature) {
        this.clientSignature = clientSignature;
    }
}
