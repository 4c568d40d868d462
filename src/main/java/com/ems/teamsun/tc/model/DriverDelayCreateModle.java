/*
 * Holds a driver-delay create reply nested as response, then data. Data holds the order number and
 * eight image-slot strings, with the same field set as DriverAllModel. Each level of
 * getResponse().getData() may be null and needs checking before the slot getters are used.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of DriverDelayCreateNetTask (shgv.cgs.driver.delay.create):
 * {success, response:{data:{orderNo, one file number per image slot}}}.
 * The task uploads each image under the file number of its slot.
 */
public class DriverDelayCreateModle implements Serializable {

    /**
     * Null when the reply carries no response level.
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
         * Static and Serializable, so Java serialization of the reply also covers this object.
         */
        public static class DataBean implements Serializable {

            /**
             * Slot values are the numbers the reply assigned; a slot the reply omits returns null.
             */
            private String clientSignature;
            private String drivingLicense;
            private String enlistProof;
            private String faceRecogn;
            private String idCardBack;
            private String idCardBefore;
            private String orderNo;
            private String passportInfoPhoto;
            private String passportSignPhoto;

            public String getClientSignature() {
                return clientSignature;
            }

            public String getDrivingLicense() {
                return drivingLicense;
            }

            public String getEnlistProof() {
                return enlistProof;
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

            public String getPassportInfoPhoto() {
                return passportInfoPhoto;
            }

            public String getPassportSignPhoto() {
                return passportSignPhoto;
            }
        }
    }
}
