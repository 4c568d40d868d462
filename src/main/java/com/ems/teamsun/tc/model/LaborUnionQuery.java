/*
 * Maps the member query reply: getResponse returns a ResponseBean that holds the member's details
 * directly, with no data wrapper in between as the other replies here have. Every detail,
 * telephone and vipNum included, is kept as text, and a key missing from the reply leaves its
 * getter returning null.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

/**
 * Reply of the labour-union member query: {success, response:{the member details}}.
 */
public class LaborUnionQuery implements Serializable {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        private String address;
        private String guild;
        private String jobs;
        private String name;
        private String telephone;
        private String vipNum;

        public String getAddress() {
            return address;
        }

        public String getGuild() {
            return guild;
        }

        public String getJobs() {
            return jobs;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getVipNum() {
            return vipNum;
        }
    }
}
