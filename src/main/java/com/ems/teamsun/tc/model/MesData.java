/*
 * Carries the order-create reply for MsgUpData: getResponse, then getData, reaches a DataBean
 * holding the new orderNo and, for each image slot, the file number that slot's image is sent
 * under. Its fields match Inspenction's one for one, yet the two are separate types, so a change
 * to the shape of one reply has to be made in each class that maps it.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of MsgUpData (shgv.cgs.qualifymark.order.create):
 * {success, response:{data:{orderNo, one file number per image slot}}}.
 * The task uploads each image under the file number of its slot.
 */
public class MesData implements Serializable {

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
            private String drivingLicense;
            private String faceRecogn;
            private String idCardBack;
            private String idCardBefore;
            private String insuranceAcs;
            /**
             * The order number as text; the other six fields are file numbers, not images.
             */
            private String orderNo;

            public String getClientSignature() {
                return clientSignature;
            }

            public String getDrivingLicense() {
                return drivingLicense;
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

            public String getInsuranceAcs() {
                return insuranceAcs;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
