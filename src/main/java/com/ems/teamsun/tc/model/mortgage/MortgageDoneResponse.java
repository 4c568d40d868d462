/*
 * Holds seven String image fields: car, both ID card sides, both household register pages, face
 * recognition and client signature. It covers the four fields of MortgageBundleResponse plus car
 * and the two register pages, but the classes share no supertype, so values must be copied field
 * by field.
 */
package com.ems.teamsun.tc.model.mortgage;

public class MortgageDoneResponse {

    /**
     * car : 车辆照
     * idCardBefore : 身份证正面图片
     * idCardBack : 身份证反面图片
     * residentBefore : 户口本正面图片
     * residentBack : 户口本反面图片
     * faceRecogn : 人脸识别
     * clientSignature : 签字照片
     */

    private String car;
    private String idCardBefore;
    private String idCardBack;
    /**
     * residentBefore and residentBack have separate setters, so an instance can hold one page
     * while the other is still null.
     */
    private String residentBefore;
    private String residentBack;
    private String faceRecogn;
    private String clientSignature;

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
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

    public String getResidentBefore() {
        return residentBefore;
    }

    public void setResidentBefore(String residentBefore) {
        this.residentBefore = residentBefore;
    }

    public String getResidentBack() {
        return residentBack;
    }

    public void setResidentBack(String residentBack) {
        this.residentBack = residentBack;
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
