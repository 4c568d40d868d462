package com.ems.teamsun.tc.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the order list (shgv.cgs.qualifymark.order.list):
 * {success, response:{data:[one row per order of any business]}}.
 */
public class AllOrderListModel implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One order row. orderTypeName is the business name the adapters route on; status is
         * "1" wait-pay, "2" wait-get, other values a cancel or refund state.
         */
        public static class DataBean implements Serializable {

            private String auditStatus;
            private String cancelStatus;
            private String createDate;
            private String orderNo;
            private String orderTypeCode;
            private String orderTypeName;
            private String status;
            private String userName;

            public String getAuditStatus() {
                return auditStatus;
            }

            public String getCancelStatus() {
                return cancelStatus;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderTypeCode() {
                return orderTypeCode;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public String getStatus() {
                return status;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
