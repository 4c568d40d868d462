/*
 * Maps the apply-pay reply: getResponse, then getData, yields one DataBean holding payNo and
 * payFee as text, each null when the reply leaves it out. A caller parses payFee itself, and null
 * or empty text fails that parse.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.pledge.public.apply.pay: {success, response:{data:{payNo, payFee}}};
 * payFee is numeric text.
 */
public class PublicApplyPayModle implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String payFee;
            private String payNo;

            public String getPayFee() {
                return payFee;
            }

            public String getPayNo() {
                return payNo;
            }
        }
    }
}
