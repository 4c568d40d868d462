/*
 * Maps the mail fee reply: getResponse gives postFee and costFee as text but limitDay as an int.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.mailfee.search: {success, response:{postFee, costFee, limitDay}}.
 * The fees are numeric text.
 */
public class QueryMoneyModel implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        private String costFee;
        /**
         * A primitive cannot be null, so a reply without limitDay leaves the int default 0, and a
         * caller cannot tell an absent value from zero.
         */
        private int limitDay;
        private String postFee;

        public String getCostFee() {
            return costFee;
        }

        public int getLimitDay() {
            return limitDay;
        }

        public String getPostFee() {
            return postFee;
        }
    }
}
