/*
 * Holds a driver-overage create reply as response, then data, with the order number and seven
 * image slots. The field set is the same as DriverExpirationCreate and DriveRollinCreateModle.
 * Each level of getResponse().getData() may be null and needs checking before the slot getters are
 * read.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of DriverOverageCreateNetTask (shgv.cgs.driver.overage.create):
 * {success, response:{data:{orderNo, one file number per image slot}}}.
 * The task uploads each image under the file number of its slot.
 */
public class DriverOverageCreate implements Serializable {

    /**
     * Null when the reply has no response level.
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

        /**
         * Static and Serializable so the whole tree serializes; values come only from
         * deserialization, since there are no setters.
         */
        public static class DataBean implements Serializable {

            /**
             * A slot the reply omits stays null.
             */
            private String clientSignature;
            private String drivingBodyCertificate;
            private String drivingFaceRecogn;
            private String faceRecogn;
            private String idCardBack;
            private String idCardBefore;
            private String oldDrivingLicense;
            private String orderNo;

            public String getClientSignature() {
                return clientSignature;
            }

            public String getDrivingBodyCertificate() {
                return drivingBodyCertificate;
            }

            public String getDrivingFaceRecogn() {
                return drivingFaceRecogn;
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

            public String getOldDrivingLicense() {
                return oldDrivingLicense;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
