/*
 * Stores one captured-image record with LitePal. Extending DataSupport lets each instance be
 * saved, updated, queried and deleted through that library, which maps the class to a table and
 * each private field to a column. Its five fields match UnUploadBean's nested DataBean, so values
 * can be copied between the two by field name.
 */
package com.ems.teamsun.tc.model.db;

import org.litepal.crud.DataSupport;

public class tb_img extends DataSupport {

    /**
     * An int column, so a row saved without calling setYwType holds 0.
     */
    private int ywType;
    private String orderId;
    private String imgNum;
    private String imgPath;
    private String takeTime;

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
