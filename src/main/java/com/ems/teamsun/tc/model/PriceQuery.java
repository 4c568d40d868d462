package com.ems.teamsun.tc.model;

/**
 * Reply of the postage price query; callers check success alone.
 */
public class PriceQuery {

    private String success;

    public String getSuccess() {
        return success;
    }
}
