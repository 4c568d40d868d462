package com.ems.teamsun.tc.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of shgv.cgs.mail.track: the mail traces at the top level, one list each for pickup
 * (clctTs), delivery (sendTs) and return (returnTs), oldest first.
 */
public class OrderMailTrackModel implements Serializable {

    private List<TsBean> clctTs;
    private List<TsBean> returnTs;
    private List<TsBean> sendTs;

    public List<TsBean> getClctTs() {
        return clctTs;
    }

    public List<TsBean> getReturnTs() {
        return returnTs;
    }

    public List<TsBean> getSendTs() {
        return sendTs;
    }

    /**
     * One trace step.
     */
    public static class TsBean implements Serializable {

        private String acceptTime;
        private String remark;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
