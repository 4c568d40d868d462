/*
 * Parsed delivery-time reply: success at the top, and the arrival date plus day count inside
 * ResponseBean, all as text filled only by deserialization.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of the delivery time query: {success, response:{arriveDate, days}}.
 */
public class TimeQuery implements Serializable {

    private ResponseBean response;
    private String success;

    public ResponseBean getResponse() {
        return response;
    }

    public String getSuccess() {
        return success;
    }

    public static class ResponseBean implements Serializable {

        private String arriveDate;
        /**
         * days is text, so parse it before any arithmetic.
         */
        private String days;

        public String getArriveDate() {
            return arriveDate;
        }

        public String getDays() {
            return days;
        }
    }
}
