package com.ems.teamsun.tc.model;

import java.util.List;

/**
 * The cars a pledge payment is applied for; PublicApplyPayNetTask sends them as the "cars" array.
 */
public class SaveMeseegeModle {

    private List<DataBean> cars;

    public List<DataBean> getCars() {
        return cars;
    }

    public void setCars(List<DataBean> cars) {
        this.cars = cars;
    }

    public static class DataBean {

        private String authType;
        private String car;

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getCar() {
            return car;
        }

        public void setCar(String car) {
            this.car = car;
        }
    }
}
