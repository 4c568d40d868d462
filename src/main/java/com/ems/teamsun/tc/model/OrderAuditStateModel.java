/*
 * Maps the audit reply: getResponse, then getTraces, give the audit steps, each a TracesBean
 * pairing a createTime with a statusDes, both as text. A reply without traces leaves the list
 * null, so callers check it before looping.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of shgv.cgs.material.audit: {success, response:{traces:[the audit steps]}}.
 */
public class OrderAuditStateModel implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        private List<TracesBean> traces;

        public List<TracesBean> getTraces() {
            return traces;
        }

        public static class TracesBean implements Serializable {

            private String createTime;
            private String statusDes;

            public String getCreateTime() {
                return createTime;
            }

            public String getStatusDes() {
                return statusDes;
            }
        }
    }
}
