package com.ems.teamsun.tc.model;

/**
 * Update check result: whether a newer app is offered and where to download it.
 */
public class App {

    private String downUrl;
    private boolean update;

    public String getDownUrl() {
        return downUrl;
    }

    public boolean isUpdate() {
        return update;
    }
}
