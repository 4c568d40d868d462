/*
 * Builds the body of a read feedback message: a list of entries, each carrying a sid and a
 * uniqueId. It has setters only, so it is filled in and then serialized. Each field stays null
 * unless it is set.
 */
package com.ems.teamsun.tc.model;

import java.util.List;

/**
 * Body of shgv.cgs.heartbeat.feedback: {"data":[{"sid":..,"uniqueId":..}]}, the messages read.
 */
public class BackMessage {

    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String sid;
        private String uniqueId;

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }
}
