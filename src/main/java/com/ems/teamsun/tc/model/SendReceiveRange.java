/*
 * Parsed reply on two levels: success as text at the top, and the area flags plus remark inside
 * ResponseBean. No setters exist, so values come only from deserialization.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of the send/receive range query: {success, response:{isSend, isReceive, remark}};
 * "1" means the area is served.
 */
public class SendReceiveRange implements Serializable {

    private ResponseBean response;
    /**
     * Kept as a String, not a boolean, so callers compare text rather than test a flag.
     */
    private String success;

    public ResponseBean getResponse() {
        return response;
    }

    public String getSuccess() {
        return success;
    }

    public static class ResponseBean implements Serializable {

        private String isReceive;
        private String isSend;
        private String remark;

        public String getIsReceive() {
            return isReceive;
        }

        public String getIsSend() {
            return isSend;
        }

        public String getRemark() {
            return remark;
        }
    }
}
