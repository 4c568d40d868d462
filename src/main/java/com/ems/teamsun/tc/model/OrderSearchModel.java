/*
 * Maps an order detail reply: getResponse, then getData, reaches one DataBean with every value the
 * server holds for the order. Every DataBean field is a String, whether a date, a fee, a flag or a
 * code, so a caller converts each value itself. Nothing in the class assigns a field, so a caller
 * must expect null for any key the reply leaves out. Each nested type is Serializable, so the
 * whole order can be written with Java serialization, and with no serialVersionUID declared,
 * changing the fields makes earlier serialized copies unreadable.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of the *.detail calls of every business but the six-year one:
 * {success, response:{data:{the order}}}.
 */
public class OrderSearchModel implements Serializable {

    /**
     * Null when the reply has no response key, so a caller checks it before calling getData.
     */
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        /**
         * The order itself; null if the response object has no data key.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * The order as the server holds it. costFee and postFee are numeric text (callers parse
         * them as double); idCardSex is the label the edit screens show.
         */
        public static class DataBean implements Serializable {

            /**
             * Status text from the server; compare it as a string, since the class gives it no
             * numeric form.
             */
            private String auditStatus;
            private String carBill;
            private String carCertificate;
            private String clientSignature;
            private String compulsoryAcs;
            /**
             * Double.parseDouble turns "12.5" into 12.5 but throws on empty text and on null, so a
             * caller checks the value before parsing it.
             */
            private String costFee;
            /**
             * Creation date in whatever form the server sends; the class neither parses nor checks
             * it.
             */
            private String createDate;
            private String delayType;
            private String drivingBodyCertificate;
            private String drivingFaceRecogn;
            private String drivingLicense;
            private String enlistProof;
            private String faceRecogn;
            /**
             * The identity card fields run from here through idCardSex; the birth date and the two
             * expiry dates among them are plain text, so comparing expiry dates as strings only
             * orders them right if the server writes them in one fixed-width, year-first form.
             */
            private String idCardBack;
            private String idCardBefore;
            private String idCardBirthDate;
            private String idCardExpiryEnd;
            private String idCardExpiryStart;
            private String idCardName;
            private String idCardNo;
            private String idCardRegisterAdrs;
            private String idCardSex;
            /**
             * infoYear, infoMonth and infoDay arrive as three separate strings, with infoRemark
             * between them; a caller that needs one date joins or parses the three itself.
             */
            private String infoDay;
            private String infoMonth;
            private String infoRemark;
            private String infoYear;
            private String insuranceAcs;
            /**
             * isCredit and isOverdue are text, not booleans, so a check compares their string
             * value, and null for a missing key counts as neither yes nor no.
             */
            private String isCredit;
            private String isOverdue;
            private String licensePlateNo;
            private String licensePlateType;
            private String nationality;
            private String oldDrivingLicense;
            private String oldLicensePlate;
            private String passportInfoPhoto;
            private String passportSignPhoto;
            /**
             * Another fee held as text, parsed the same way as costFee and postFee when a caller
             * needs a number.
             */
            private String payFee;
            private String payTime;
            private String paymentType;
            private String postFee;
            /**
             * receiveAdrs through receiveMobilePhone belong together; receiveDistCode and
             * receiveDistName come as a code and a name, and the class keeps no link between the
             * two.
             */
            private String receiveAdrs;
            private String receiveDistCode;
            private String receiveDistName;
            private String receiveLinker;
            private String receiveMobilePhone;
            private String residentBack;
            private String residentBefore;
            /**
             * Held as text, so the mail number reaches the caller exactly as the server sent it.
             */
            private String returnMailNo;
            private String schoolName;
            /**
             * The four sub-fees are separate strings and the class sums nothing; a caller parses
             * each one and adds them, for example "1.5" and "2" give 3.5.
             */
            private String sub1Fee;
            private String sub2Fee;
            private String sub3Fee;
            private String sub4Fee;
            private String tempLicenseType;
            /**
             * Last field; each field has a getter of the same name below, so a new key in the
             * reply needs both a field and its getter here.
             */
            private String userName;

            public String getAuditStatus() {
                return auditStatus;
            }

            public String getCarBill() {
                return carBill;
            }

            public String getCarCertificate() {
                return carCertificate;
            }

            public String getClientSignature() {
                return clientSignature;
            }

            public String getCompulsoryAcs() {
                return compulsoryAcs;
            }

            public String getCostFee() {
                return costFee;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getDelayType() {
                return delayType;
            }

            public String getDrivingBodyCertificate() {
                return drivingBodyCertificate;
            }

            public String getDrivingFaceRecogn() {
                return drivingFaceRecogn;
            }

            public String getDrivingLicense() {
                return drivingLicense;
            }

            public String getFaceRecogn() {
                return faceRecogn;
            }

            public String getEnlistProof() {
                return enlistProof;
            }

            public String getIdCardBack() {
                return idCardBack;
            }

            public String getIdCardBefore() {
                return idCardBefore;
            }

            public String getIdCardBirthDate() {
                return idCardBirthDate;
            }

            public String getIdCardExpiryEnd() {
                return idCardExpiryEnd;
            }

            public String getIdCardExpiryStart() {
                return idCardExpiryStart;
            }

            public String getIdCardName() {
                return idCardName;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public String getIdCardRegisterAdrs() {
                return idCardRegisterAdrs;
            }

            public String getIdCardSex() {
                return idCardSex;
            }

            public String getInfoDay() {
                return infoDay;
            }

            public String getInfoMonth() {
                return infoMonth;
            }

            public String getInfoRemark() {
                return infoRemark;
            }

            public String getInfoYear() {
                return infoYear;
            }

            public String getInsuranceAcs() {
                return insuranceAcs;
            }

            public String getIsCredit() {
                return isCredit;
            }

            public String getIsOverdue() {
                return isOverdue;
            }

            public String getLicensePlateNo() {
                return licensePlateNo;
            }

            public String getLicensePlateType() {
                return licensePlateType;
            }

            public String getNationality() {
                return nationality;
            }

            public String getOldDrivingLicense() {
                return oldDrivingLicense;
            }

            public String getOldLicensePlate() {
                return oldLicensePlate;
            }

            public String getPassportInfoPhoto() {
                return passportInfoPhoto;
            }

            public String getPassportSignPhoto() {
                return passportSignPhoto;
            }

            public String getPayFee() {
                return payFee;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public String getPostFee() {
                return postFee;
            }

            public String getReceiveAdrs() {
                return receiveAdrs;
            }

            public String getReceiveDistCode() {
                return receiveDistCode;
            }

            public String getReceiveDistName() {
                return receiveDistName;
            }

            public String getReceiveLinker() {
                return receiveLinker;
            }

            public String getReceiveMobilePhone() {
                return receiveMobilePhone;
            }

            public String getResidentBack() {
                return residentBack;
            }

            public String getResidentBefore() {
                return residentBefore;
            }

            public String getReturnMailNo() {
                return returnMailNo;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getSub1Fee() {
                return sub1Fee;
            }

            public String getSub2Fee() {
                return sub2Fee;
            }

            public String getSub3Fee() {
                return sub3Fee;
            }

            public String getSub4Fee() {
                return sub4Fee;
            }

            public String getTempLicenseType() {
                return tempLicenseType;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
