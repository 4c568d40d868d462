/*
 * Maps the owner confirmation reply: getResponse, then getData, reaches a DataBean holding car and
 * a file number for each of five image slots: clientSignature, idCardBefore, idCardBack,
 * residentBefore and residentBack. Unlike the create replies it has no orderNo. Every value is
 * text and is null when the reply leaves it out.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.pledge.owner.sure: {success, response:{data:{car, one file number per
 * image slot}}}.
 */
public class PledgeOwnerSureModle implements Serializable {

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
             * The only field that is not a file number for an image slot; kept as text like the
             * rest.
             */
            private String car;
            private String clientSignature;
            private String idCardBack;
            private String idCardBefore;
            private String residentBack;
            private String residentBefore;

            public String getCar() {
                return car;
            }

            public String getClientSignature() {
                return clientSignature;
            }

            public String getIdCardBack() {
                return idCardBack;
            }

            public String getIdCardBefore() {
                return idCardBefore;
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
