/*
 * Maps the postage price reply; unlike most replies here it also keeps success, read through
 * getSuccess, beside the response.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of the postage price query: {success, response:{fee}}.
 */
public class PriceQuery implements Serializable {

    private ResponseBean response;
    /**
     * Text rather than a boolean, so a check compares strings.
     */
    private String success;

    public ResponseBean getResponse() {
        return response;
    }

    public String getSuccess() {
        return success;
    }

    public static class ResponseBean implements Serializable {

        private String fee;

        public String getFee() {
            return fee;
        }
    }
}
