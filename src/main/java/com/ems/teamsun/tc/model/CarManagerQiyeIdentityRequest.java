package com.ems.teamsun.tc.model;

import android.graphics.Bitmap;

/**
 * What the 企业抵押/质押 (pledge owner sure) flow collects (ID card, images, address, fees) for its create and
 * modify tasks; kept between the screens with MyApplication.saveModel.
 */
public class CarManagerQiyeIdentityRequest {

    private String company;
    private String costFee;
    private String identityAddress;
    private String identityBirth;
    private String identityEndPeriod;
    private String identityImgF;
    private String identityImgZ;
    private String identityName;
    private String identityNo;
    private String identitySex;
    private String identityStartPeriod;
    private String juzhuzhengF;
    private String juzhuzhengZ;
    private String orderNo;
    private String receiveAdrs;
    private String receiveDistCode;
    private String receiveLinker;
    private String receiveMobilePhone;
    private Bitmap signImg;
    private String car;
    private String ownerPhone;

    public String getCompany() {
        return company;
    }

    public String getCostFee() {
        return costFee;
    }

    public void setCostFee(String costFee) {
        this.costFee = costFee;
    }

    public String getIdentityAddress() {
        return identityAddress;
    }

    public String getIdentityBirth() {
        return identityBirth;
    }

    public String getIdentityEndPeriod() {
        return identityEndPeriod;
    }

    public String getIdentityImgF() {
        return identityImgF;
    }

    public String getIdentityImgZ() {
        return identityImgZ;
    }

    public String getIdentityName() {
        return identityName;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getIdentitySex() {
        return identitySex;
    }

    public String getIdentityStartPeriod() {
        return identityStartPeriod;
    }

    public String getJuzhuzhengF() {
        return juzhuzhengF;
    }

    public String getJuzhuzhengZ() {
        return juzhuzhengZ;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReceiveAdrs() {
        return receiveAdrs;
    }

    public void setReceiveAdrs(String receiveAdrs) {
        this.receiveAdrs = receiveAdrs;
    }

    public String getReceiveDistCode() {
        return receiveDistCode;
    }

    public void setReceiveDistCode(String receiveDistCode) {
        this.receiveDistCode = receiveDistCode;
    }

    public String getReceiveLinker() {
        return receiveLinker;
    }

    public void setReceiveLinker(String receiveLinker) {
        this.receiveLinker = receiveLinker;
    }

    public String getReceiveMobilePhone() {
        return receiveMobilePhone;
    }

    public void setReceiveMobilePhone(String receiveMobilePhone) {
        this.receiveMobilePhone = receiveMobilePhone;
    }

    public Bitmap getSignImg() {
        return signImg;
    }

    public void setSignImg(Bitmap signImg) {
        this.signImg = signImg;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }
}
