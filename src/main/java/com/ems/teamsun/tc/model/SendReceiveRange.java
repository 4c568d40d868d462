package com.ems.teamsun.tc.model;

/**
 * Reply of the send/receive range query; callers check success alone.
 */
public class SendReceiveRange {

    private String success;

    public String getSuccess() {
        return success;
    }
}
