/*
 * Models a server reply made of a success string and a response object, both filled and read
 * through plain getters and setters. The outer response field and the nested ResponseBean's data
 * field both use SixYearSearchModel's types, so the nested DataBean declared here is a separate
 * type that those two fields do not hold. DataBean carries the same five image-record fields as
 * tb_img: ywType, orderId, imgNum, imgPath and takeTime.
 */
package com.ems.teamsun.tc.model;

import java.io.Serializable;

public class UnUploadBean {
    private SixYearSearchModel.ResponseBean response;
    /**
     * Kept as a String, so callers compare its text rather than testing a boolean.
     */
    private String success;

    public SixYearSearchModel.ResponseBean getResponse() {
        return response;
    }

    public void setResponse(SixYearSearchModel.ResponseBean response) {
        this.response = response;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public static class ResponseBean implements Serializable{
        private SixYearSearchModel.ResponseBean.DataBean data;

        public SixYearSearchModel.ResponseBean.DataBean getData() {
            return data;
        }

        public void setData(SixYearSearchModel.ResponseBean.DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable{
            private String imgNum;

            private String imgPath;

            private String orderId;

            private String takeTime;

            /**
             * Primitive int, so it reads 0 until set, while every String field here starts as
             * null.
             */
            private int ywType;

            public int getYwType() {
                return ywType;
            }

            public void setYwType(int ywType) {
                this.ywType = ywType;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getImgNum() {
                return imgNum;
            }

            public void setImgNum(String imgNum) {
                this.imgNum = imgNum;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getTakeTime() {
                return takeTime;
            }

            public void setTakeTime(String takeTime) {
                this.takeTime = takeTime;
            }
        }
    }
}
