/*
 * Holds a car-linker search reply as three nested levels: the outer object holds response,
 * response holds data, and data holds the order as flat String fields. Callers read it as
 * getResponse().getData().getX(). Each step returns null when the reply lacked that level, so each
 * one needs a null check before the next call. No setter or constructor assigns any field, so
 * values arrive only through reflection-based deserialization or Java serialization.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.change.carlinker.search: {success, response:{data:{the order}}}.
 */
public class CarlinkerSearchModel implements Serializable {

    /**
     * Stays null when the reply carries no response level.
     */
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Static and Serializable like the outer class, so writing the outer object with Java
     * serialization does not fail on this nested value.
     */
    public static class ResponseBean implements Serializable {

        /**
         * Null when response is present but has no data, so getData() needs its own check.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * Also Serializable, which completes the chain; if any level lacked it, serializing the
         * outer object would throw NotSerializableException.
         */
        public static class DataBean implements Serializable {

            /**
             * Every attribute, status included, is kept as the raw String from the reply; nothing
             * here parses or validates it.
             */
            private String auditStatus;
            private String carLicense;
            private String clientSignature;
            private String fixPhone;
            private String idCardBack;
            private String idCardBefore;
            /**
             * Dates stay strings in whatever format the reply used, so comparing them is a string
             * comparison unless the caller parses them.
             */
            private String idCardBirthDate;
            private String idCardExpiryEnd;
            private String idCardExpiryStart;
            private String idCardName;
            private String idCardNo;
            private String idCardRegisterAdrs;
            private String idCardSex;
            private String mailBox;
            private String mobilePhone;
            /**
             * The order number identifies the order found by the search; it is null if the reply
             * omitted it.
             */
            private String orderNo;
            private String receiveAdrs;
            private String receiveDistCode;
            private String receiveDistName;

            public String getAuditStatus() {
                return auditStatus;
            }

            public String getCarLicense() {
                return carLicense;
            }

            public String getClientSignature() {
                return clientSignature;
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

            public String getMailBox() {
                return mailBox;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getOrderNo() {
                return orderNo;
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
        }
    }
}
