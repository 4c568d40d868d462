/*
 * Carries one order record read back from the server, nested as outer object, ResponseBean and
 * DataBean, with every value held as a String. Nothing here sets a field: values arrive only
 * through deserialization, and any key missing from the reply leaves its field null. Callers reach
 * the record through getResponse().getData(), and either level can be null. All three classes are
 * Serializable, so the whole chain can be passed where a Serializable is required.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.qualifymark.order.search (六年免检): {success, response:{data:{the order}}}.
 */
public class SixYearSearchModel implements Serializable {

    /**
     * Null when the reply lacks a response object, and then getData cannot be reached.
     */
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        /**
         * Holds one record, not a list, so a reply carries at most one order.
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
             * Agent name and phone are kept apart from the applicant's own idCard fields and
             * mobilePhone.
             */
            private String agentMobilePhone;
            private String agentName;
            /**
             * Status as text; this class defines no constants for its values.
             */
            private String auditStatus;
            /**
             * clientSignature, drivingLicense, idCardBack and idCardBefore are held as text, not
             * image data.
             */
            private String clientSignature;
            /**
             * createDate, payTime and pickupTime are raw text with no format fixed here, so any
             * date arithmetic must parse them first.
             */
            private String createDate;
            private String drivingLicense;
            private String fixPhone;
            private String idCardBack;
            private String idCardBefore;
            /**
             * ID card details as text; idCardExpiryStart and idCardExpiryEnd are separate strings
             * with no ordering check between them.
             */
            private String idCardBirthDate;
            private String idCardExpiryEnd;
            private String idCardExpiryStart;
            private String idCardName;
            private String idCardNo;
            private String idCardRegisterAdrs;
            private String idCardSex;
            private String insuranceAcs;
            /**
             * Plate number and plate type, both as text.
             */
            private String licensePlateNo;
            private String licensePlateType;
            private String mailBox;
            private String mobilePhone;
            private String orderNo;
            private String payTime;
            private String pickupTime;
            /**
             * The receiving side has address, district code, district name, linker and mobile; the
             * sending side has a district code but no district name field.
             */
            private String receiveAddr;
            private String receiveDistCode;
            private String receiveDistName;
            private String receiveLinkMobile;
            private String receiveLinker;
            private String sendAddr;
            private String sendDistCode;
            private String sendLinkMobile;
            private String sendLinker;
            /**
             * Account name, separate from idCardName on the card.
             */
            private String userName;

            public String getAgentMobilePhone() {
                return agentMobilePhone;
            }

            public String getAgentName() {
                return agentName;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public String getClientSignature() {
                return clientSignature;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getDrivingLicense() {
                return drivingLicense;
            }

            public String getFixPhone() {
                return fixPhone;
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

            public String getInsuranceAcs() {
                return insuranceAcs;
            }

            public String getLicensePlateNo() {
                return licensePlateNo;
            }

            public String getLicensePlateType() {
                return licensePlateType;
            }

            public String getMailBox() {
                return mailBox;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getPickupTime() {
                return pickupTime;
            }

            public String getReceiveAddr() {
                return receiveAddr;
            }

            public String getReceiveDistCode() {
                return receiveDistCode;
            }

            public String getReceiveDistName() {
                return receiveDistName;
            }

            public String getReceiveLinkMobile() {
                return receiveLinkMobile;
            }

            public String getReceiveLinker() {
                return receiveLinker;
            }

            public String getSendAddr() {
                return sendAddr;
            }

            public String getSendDistCode() {
                return sendDistCode;
            }

            public String getSendLinkMobile() {
                return sendLinkMobile;
            }

            public String getSendLinker() {
                return sendLinker;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
