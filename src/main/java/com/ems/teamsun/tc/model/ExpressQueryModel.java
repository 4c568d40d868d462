/*
 * Holds one page of the express query reply: getResponse leads to a ResponseBean whose data list
 * has one DataBean per mail and whose total is the count as text. No shown code assigns any field,
 * so each getter returns null for a key the reply leaves out, the data list included.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the express (mail) query: {success, response:{total, data:[one row per mail]}}.
 */
public class ExpressQueryModel implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        private List<DataBean> data;
        /**
         * Kept as text, not a number; a caller wanting a count must parse it, and null or empty
         * text fails that parse.
         */
        private String total;

        public List<DataBean> getData() {
            return data;
        }

        public String getTotal() {
            return total;
        }

        public static class DataBean implements Serializable {

            private String createTime;
            private String mailNo;
            private String receiverName;
            private String senderName;
            private String statusDes;

            public String getCreateTime() {
                return createTime;
            }

            public String getMailNo() {
                return mailNo;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public String getSenderName() {
                return senderName;
            }

            public String getStatusDes() {
                return statusDes;
            }
        }
    }
}
