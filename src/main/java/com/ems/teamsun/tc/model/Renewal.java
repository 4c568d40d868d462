/*
 * Carries the create reply for RenewalNeTask: getResponse, then getData, then one getter per field
 * give the new orderNo and the file number of each image slot. Its slots differ from those of
 * Inspenction and MesData: it has oldLicensePlate and the two resident slots but no drivingLicense
 * or insuranceAcs. Code shared between the create replies therefore cannot rely on one list of
 * slots.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of RenewalNeTask (shgv.cgs.changelicenseplate.create):
 * {success, response:{data:{orderNo, one file number per image slot}}}.
 * The task uploads each image under the file number of its slot.
 */
public class Renewal implements Serializable {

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

            private String clientSignature;
            private String faceRecogn;
            private String idCardBack;
            private String idCardBefore;
            /**
             * An image slot like its neighbours, so it holds a file number, not plate text.
             */
            private String oldLicensePlate;
            private String orderNo;
            private String residentBack;
            private String residentBefore;

            public String getClientSignature() {
                return clientSignature;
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

            public String getOldLicensePlate() {
                return oldLicensePlate;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getResidentBack() {
                return residentBack;
            }

            public String getResidentBefore() {
                return residentBefore;
            }
        }
    }
}
