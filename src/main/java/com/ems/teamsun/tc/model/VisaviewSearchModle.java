/*
 * Describes a server reply for one order view: a success string and a response wrapping a DataBean
 * that holds the applicant's ID card details, contact numbers, delivery address, audit status and
 * five image fields. All three levels implement Serializable, so a whole reply can be passed
 * through Java serialization as one object graph. Every value is a String stored exactly as the
 * setters receive it; nothing here parses, validates or links one field to another.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

public class VisaviewSearchModle implements Serializable {
    private ResponseBean response;
    /**
     * Text rather than boolean, so any check against it is a string comparison made by the caller.
     */
    private String success;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Holds a single DataBean, so one reply of this shape describes exactly one order.
     */
    public static class ResponseBean implements Serializable{
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * A nested static class, so it can be built and serialized without an enclosing
         * VisaviewSearchModle or ResponseBean instance.
         */
        public static class DataBean implements Serializable{
            /**
             * carLicense : 车牌照片
             * clientSignature : 签名照片
             * faceRecogn : 人像照片
             * idCardBack : 身份证反面照
             * idCardBefore : 身份证正面照
             */

            private String carLicense;
            /**
             * Status kept as raw text; no set of allowed values is enforced here.
             */
            private String auditStatus;
            private String clientSignature;
            private String faceRecogn;
            /**
             * Both fixPhone and mobilePhone are Strings, which keeps leading zeros, plus signs and
             * separators intact.
             */
            private String fixPhone;
            private String idCardBack;
            private String idCardBefore;
            /**
             * The birth date and the two expiry dates below are unparsed Strings, so any ordering
             * or range check needs the caller to parse them in a known format first.
             */
            private String idCardBirthDate;
            private String idCardExpiryEnd;
            private String idCardExpiryStart;
            private String idCardName;
            /**
             * A String rather than a number, so leading zeros and any non-digit characters in the
             * ID number survive unchanged.
             */
            private String idCardNo;
            private String idCardRegisterAdrs;
            private String idCardSex;
            private String mailBox;
            private String mobilePhone;
            /**
             * Order number as text; this class does not check it against any other field.
             */
            private String orderNo;
            private String receiveAdrs;
            /**
             * receiveDistCode and receiveDistName are set separately, so nothing here keeps the
             * code and its name consistent; a caller that changes one must update the other
             * itself.
             */
            private String receiveDistCode;
            private String receiveDistName;

            /**
             * Accessors follow no field order; each getter returns the stored reference and each
             * setter overwrites it, accepting null.
             */
            public String getReceiveDistName() {
                return receiveDistName;
            }

            public void setReceiveDistName(String receiveDistName) {
                this.receiveDistName = receiveDistName;
            }

            /**
             * Image fields such as carLicense hold only the text the reply carried; any loading or
             * decoding of an image happens outside this class.
             */
            public String getCarLicense() {
                return carLicense;
            }

            public void setCarLicense(String carLicense) {
                this.carLicense = carLicense;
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

            public String getFixPhone() {
                return fixPhone;
            }

            public void setFixPhone(String fixPhone) {
                this.fixPhone = fixPhone;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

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

            public String getIdCardBirthDate() {
                return idCardBirthDate;
            }

            public void setIdCardBirthDate(String idCardBirthDate) {
                this.idCardBirthDate = idCardBirthDate;
            }

            public String getIdCardExpiryEnd() {
                return idCardExpiryEnd;
            }

            public void setIdCardExpiryEnd(String idCardExpiryEnd) {
                this.idCardExpiryEnd = idCardExpiryEnd;
            }

            public String getIdCardExpiryStart() {
                return idCardExpiryStart;
            }

            public void setIdCardExpiryStart(String idCardExpiryStart) {
                this.idCardExpiryStart = idCardExpiryStart;
            }

            public String getIdCardName() {
                return idCardName;
            }

            public void setIdCardName(String idCardName) {
                this.idCardName = idCardName;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getIdCardRegisterAdrs() {
                return idCardRegisterAdrs;
            }

            public void setIdCardRegisterAdrs(String idCardRegisterAdrs) {
                this.idCardRegisterAdrs = idCardRegisterAdrs;
            }

            public String getIdCardSex() {
                return idCardSex;
            }

            public void setIdCardSex(String idCardSex) {
                this.idCardSex = idCardSex;
            }

            public String getMailBox() {
                return mailBox;
            }

            public void setMailBox(String mailBox) {
                this.mailBox = mailBox;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }
        }
    }
}
