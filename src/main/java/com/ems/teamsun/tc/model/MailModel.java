/*
 * Maps the trace reply: getResponse, then getTraces, give the steps of one mail, each a TracesBean
 * with its acceptAddress, acceptTime and remark as text. The list is null when the reply has no
 * traces key, so a caller checks it before iterating.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the mail trace query: {success, response:{traces:[...]}}.
 */
public class MailModel implements Serializable {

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

            private String acceptAddress;
            private String acceptTime;
            private String remark;

            public String getAcceptAddress() {
                return acceptAddress;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
