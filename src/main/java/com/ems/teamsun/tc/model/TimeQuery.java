package com.ems.teamsun.tc.model;

/**
 * Reply of the delivery time query; callers check success alone.
 */
public class TimeQuery {

    private String success;

    public String getSuccess() {
        return success;
    }
}
