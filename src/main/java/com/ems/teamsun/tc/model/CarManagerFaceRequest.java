/*
 * Holds the values gathered for one face-signing order as plain mutable fields, with no logic of
 * its own. Nothing is computed or checked: each setter stores its argument as given, including
 * null or an empty string. Each getter returns the last value stored, or null if none was set.
 * Dates, phone numbers and codes stay as Strings with no format applied, while photos are kept as
 * Bitmap references. No constructor, equals or hashCode is declared, so two instances compare
 * equal only when they are the same object.
 */
package com.ems.teamsun.tc.model;

import android.graphics.Bitmap;

/**
 * What the 面签业务 flow collects (ID card, images, address, fees)
 * for its create and modify tasks; kept between the screens with MyApplication.saveModel.
 */
public class CarManagerFaceRequest {

    /**
     * clientSignature, idCardBack, idCardBefore and orderNo are String fields whose names also
     * appear in CarManagerFaceRespons; unlike the Bitmap fields below, they carry text rather than
     * pixels.
     */
    private String clientSignature;
    private String fixPhone;
    private String idCardBack;
    private String idCardBefore;
    private String idCardBirthDate;
    private String idCardExpiryEnd;
    private String idCardExpiryStart;
    private String idCardName;
    private String idCardNo;
    private String idCardRegisterAdrs;
    private String idCardSex;
    /**
     * The three identityImg Bitmaps and signAgreementImg keep the reference passed in, so the
     * model and the screen that made the Bitmap share one pixel buffer; recycling it elsewhere
     * leaves the field pointing at an unusable image.
     */
    private Bitmap identityImgBan;
    private Bitmap identityImgFan;
    private Bitmap identityImgZheng;
    private String mailBox;
    private String mobilePhone;
    /**
     * Null until set, and it stays whatever the caller last stored, so an instance reused for a
     * second order keeps the earlier number unless it is overwritten.
     */
    private String orderNo;
    private String receiveAdrs;
    private String receiveDistCode;
    private String receiveDistName;
    private Bitmap signAgreementImg;
    private String userName;
    private String isAllCome;

    public String getClientSignature() {
        return clientSignature;
    }

    public void setClientSignature(String clientSignature) {
        this.clientSignature = clientSignature;
    }

    public String getFixPhone() {
        return fixPhone;
    }

    public void setFixPhone(String fixPhone) {
        this.fixPhone = fixPhone;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public String getIdCardBefore() {
        return idCardBefore;
    }

    public void setIdCardBefore(String idCardBefore) {
        this.idCardBefore = idCardBefore;
    }

    public String getIdCardBirthDate() {
        return idCardBirthDate;
    }

    public void setIdCardBirthDate(String idCardBirthDate) {
        this.idCardBirthDate = idCardBirthDate;
    }

    public String getIdCardExpiryEnd() {
        return idCardExpiryEnd;
    }

    public void setIdCardExpiryEnd(String idCardExpiryEnd) {
        this.idCardExpiryEnd = idCardExpiryEnd;
    }

    public String getIdCardExpiryStart() {
        return idCardExpiryStart;
    }

    public void setIdCardExpiryStart(String idCardExpiryStart) {
        this.idCardExpiryStart = idCardExpiryStart;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardRegisterAdrs() {
        return idCardRegisterAdrs;
    }

    public void setIdCardRegisterAdrs(String idCardRegisterAdrs) {
        this.idCardRegisterAdrs = idCardRegisterAdrs;
    }

    public String getIdCardSex() {
        return idCardSex;
    }

    public void setIdCardSex(String idCardSex) {
        this.idCardSex = idCardSex;
    }

    /**
     * Returns the stored Bitmap itself, not a copy, so drawing on or recycling the result changes
     * what later readers of this model see.
     */
    public Bitmap getIdentityImgBan() {
        return identityImgBan;
    }

    public void setIdentityImgBan(Bitmap identityImgBan) {
        this.identityImgBan = identityImgBan;
    }

    public Bitmap getIdentityImgFan() {
        return identityImgFan;
    }

    public void setIdentityImgFan(Bitmap identityImgFan) {
        this.identityImgFan = identityImgFan;
    }

    public Bitmap getIdentityImgZheng() {
        return identityImgZheng;
    }

    public void setIdentityImgZheng(Bitmap identityImgZheng) {
        this.identityImgZheng = identityImgZheng;
    }

    public String getMailBox() {
        return mailBox;
    }

    public void setMailBox(String mailBox) {
        this.mailBox = mailBox;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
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

    public String getReceiveDistName() {
        return receiveDistName;
    }

    public void setReceiveDistName(String receiveDistName) {
        this.receiveDistName = receiveDistName;
    }

    public Bitmap getSignAgreementImg() {
        return signAgreementImg;
    }

    public void setSignAgreementImg(Bitmap signAgreementImg) {
        this.signAgreementImg = signAgreementImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Stores the flag as a String, so any yes/no meaning depends on the text the caller passes; no
     * conversion to boolean happens here.
     */
    public void setIsAllCome(String isAllCome) {
        this.isAllCome = isAllCome;
    }
}
