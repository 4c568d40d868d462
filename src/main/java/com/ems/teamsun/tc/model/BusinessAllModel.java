/*
 * Maps a car list reply into a response holding one row per car. Every row field is a string with
 * a getter and no setter, so values come only from deserialization and are null wherever the reply
 * leaves a field out. All three levels are Serializable, so a whole reply or a single row can be
 * put into an Intent or a Bundle.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the mortgage/pledge car lists: {success, response:{data:[one row per car]}}.
 */
public class BusinessAllModel implements Serializable {

    /**
     * Null when the reply carries no response object; callers must check before reading data.
     */
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        /**
         * Null, not an empty list, when the reply has no data array.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One car with its owner, company and mortgage/pledge state; the *Des fields are the
         * display texts of the codes beside them.
         */
        public static class DataBean implements Serializable {

            /**
             * Dates stay as the text the reply sent; nothing here parses or compares them.
             */
            private String applyDate;
            private String car;
            /**
             * Kept as the raw code; no display text is paired with it here.
             */
            private String clctStatus;
            private String company;
            private String companyDeliveryType;
            private String companyName;
            private String companyNature;
            /**
             * Display text for the companyNature code above, sent by the server rather than
             * derived here.
             */
            private String companyNatureDes;
            private String companyRecodeNo;
            /**
             * isPay and isRemovePay are kept as text flags; nothing here turns them into booleans.
             */
            private String isPay;
            private String isRemovePay;
            private String licensePlateNo;
            private String licensePlateType;
            /**
             * Display text for licensePlateType, also taken straight from the reply.
             */
            private String licensePlateTypeDes;
            private String ownerCardNo;
            private String ownerName;
            private String ownerPhone;
            /**
             * The remove dates are separate from applyDate and sureDate and may be null on rows
             * that have no removal.
             */
            private String removeApplyDate;
            private String removeSureDate;
            private String status;
            /**
             * Display text for the status code above; the two come from the reply and are not
             * checked against each other.
             */
            private String statusDes;
            private String sureDate;

            public String getApplyDate() {
                return applyDate;
            }

            public String getCar() {
                return car;
            }

            public String getClctStatus() {
                return clctStatus;
            }

            public String getCompany() {
                return company;
            }

            public String getCompanyDeliveryType() {
                return companyDeliveryType;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCompanyNature() {
                return companyNature;
            }

            public String getCompanyNatureDes() {
                return companyNatureDes;
            }

            public String getCompanyRecodeNo() {
                return companyRecodeNo;
            }

            public String getIsPay() {
                return isPay;
            }

            public String getIsRemovePay() {
                return isRemovePay;
            }

            public String getLicensePlateNo() {
                return licensePlateNo;
            }

            public String getLicensePlateType() {
                return licensePlateType;
            }

            public String getLicensePlateTypeDes() {
                return licensePlateTypeDes;
            }

            public String getOwnerCardNo() {
                return ownerCardNo;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public String getOwnerPhone() {
                return ownerPhone;
            }

            public String getRemoveApplyDate() {
                return removeApplyDate;
            }

            public String getRemoveSureDate() {
                return removeSureDate;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusDes() {
                return statusDes;
            }

            public String getSureDate() {
                return sureDate;
            }
        }
    }
}
