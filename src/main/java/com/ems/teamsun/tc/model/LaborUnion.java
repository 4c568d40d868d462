package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of com.ems.p.verification: {success, response:{verifyType}}; verifyType "1" means the
 * member details are still to be filled in, "0" that they are complete.
 */
public class LaborUnion implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        private String verifyType;

        public String getVerifyType() {
            return verifyType;
        }
    }
}
