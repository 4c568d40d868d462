package com.ems.teamsun.tc.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of shgv.cgs.pledge.staff.search.com: {success, response:{data:[the companies of the
 * staff member]}}.
 */
public class PledgeStaffModel implements Serializable {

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
         * One company: company is its key in the pledge business, companyRecodeNo the number of
         * its registration certificate, companyNature "1" 抵押公司 / "2" 质押银行.
         */
        public static class DataBean implements Serializable {

            private String company;
            private String companyCode;
            private String companyName;
            private String companyNature;
            private String companyRecodeNo;

            public String getCompany() {
                return company;
            }

            public String getCompanyCode() {
                return companyCode;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCompanyNature() {
                return companyNature;
            }

            public String getCompanyRecodeNo() {
                return companyRecodeNo;
            }
        }
    }
}
