/*
 * Parsed reply that nests the fee table two levels deep, first ResponseBean and then DataBean,
 * with each fee as text. Fields are set only by deserialization, so absent keys read as null.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of shgv.cgs.driver.licensefee.feeType: {success, response:{data:{FEEPROVIN, FEESUB1..4}}},
 * the exam fees per subject.
 */
public class SubFeeModle implements Serializable {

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

            /**
             * The upper-case names follow the reply's keys. Each value is a String, so a caller
             * must parse it before adding fees together, and parsing a null one throws.
             */
            private String FEEPROVIN;
            private String FEESUB1;
            private String FEESUB2;
            private String FEESUB3;
            private String FEESUB4;

            public String getFEEPROVIN() {
                return FEEPROVIN;
            }

            public String getFEESUB1() {
                return FEESUB1;
            }

            public String getFEESUB2() {
                return FEESUB2;
            }

            public String getFEESUB3() {
                return FEESUB3;
            }

            public String getFEESUB4() {
                return FEESUB4;
            }
        }
    }
}
