/*
 * Holds six String values of a face-signing reply, each null until its setter runs; no parsing or
 * checking happens here, so whatever text the caller extracts is stored unchanged.
 */
package com.ems.teamsun.tc.model;

/**
 * Reply of the 面签 apply (OrderFaceApplyNetTask, parsed by hand): the order number and the
 * file numbers of its images.
 */
public class CarManagerFaceRespons {

    private String clientSignature;
    /**
     * faceRecogn and idCardGroup have no same-named field in CarManagerFaceRequest, while
     * clientSignature, idCardBack, idCardBefore and orderNo do.
     */
    private String faceRecogn;
    private String idCardBack;
    private String idCardBefore;
    private String orderNo;
    private String idCardGroup;

    public String getClientSignature() {
        return clientSignature;
    }

    public void setClientSignature(String clientSignature) {
        this.clientSignature = clientSignature;
    }

    public String getFaceRecogn() {
        return faceRecogn;
    }

    public void setFaceRecogn(String faceRecogn) {
        this.faceRecogn = faceRecogn;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public String getIdCardBefore() {
        return idCardBefore;
    }

    public void setIdCardBefore(String idCardBefore) {
        this.idCardBefore = idCardBefore;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setIdCardGroup(String idCardGroup) {
        this.idCardGroup = idCardGroup;
    }
}
