/*
 * Holds four String fields: both ID card sides, the face recognition value and the client
 * signature, each stored and returned unchanged. Its fields are a subset of MortgageDoneResponse,
 * which adds car and household register fields.
 */
package com.ems.teamsun.tc.model.mortgage;

public class MortgageBundleResponse {

    /**
     * idCardBefore : 身份证正面照片
     * idCardBack : 身份证反面照片
     * faceRecogn : 人脸识别
     * clientSignature : 签字照片
     */

    private String idCardBefore;
    private String idCardBack;
    private String faceRecogn;
    private String clientSignature;

    /**
     * No accessor validates its argument; null is stored and returned as is.
     */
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
