/*
 * Parsed create reply, nested as outer object, ResponseBean and DataBean. Every level is
 * Serializable and has no setters, so each value is whatever deserialization put there, or null.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of TemplicenseCreateNetTask (shgv.cgs.car.templicense.create):
 * {success, response:{data:{orderNo, one file number per image slot}}}.
 * The task uploads each image under the file number of its slot.
 */
public class TemplicenseCreateModle implements Serializable {

    /**
     * Null if the reply has no response object, so check it before calling getData.
     */
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            /**
             * carBill, carCertificate and compulsoryAcs are vehicle document slots that only this
             * reply carries. They sit beside the signature, face and ID card slots that the other
             * create replies share.
             */
            private String carBill;
            private String carCertificate;
            private String clientSignature;
            private String compulsoryAcs;
            private String faceRecogn;
            private String idCardBack;
            private String idCardBefore;
            /**
             * Identifies the new order; it sits in the same bean as the slot numbers, so one
             * getData() call yields both.
             */
            private String orderNo;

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

            public String getFaceRecogn() {
                return faceRecogn;
            }

            public String getIdCardBack() {
                return idCardBack;
            }

            public String getIdCardBefore() {
                return idCardBefore;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
