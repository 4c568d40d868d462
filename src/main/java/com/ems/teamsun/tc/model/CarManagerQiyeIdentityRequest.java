/*
 * Keeps an owner's identity-card text and photos, juzhuzheng photos, a signature image, the car
 * and company values, a delivery contact and a fee as mutable fields with no logic. The photos
 * come as F and Z Bitmap pairs, and the signature is also a Bitmap; all of them are stored by
 * reference. Fields start null and each setter overwrites without checking, so a partly filled
 * instance is a normal state that readers must handle.
 */
package com.ems.teamsun.tc.model;

import android.graphics.Bitmap;

/**
 * What the enterprise mortgage/pledge flow collects (owner ID card and images, car, address,
 * fee) for PledgeOwnerSureNetTask and PublicApplyPayNetTask.
 */
public class CarManagerQiyeIdentityRequest {

    private String company;
    /**
     * The only amount in this model; it is kept as text, so any arithmetic on it needs parsing by
     * the caller.
     */
    private String costFee;
    private String identityAddress;
    private String identityBirth;
    /**
     * The validity start and end periods are independent Strings, with no check that the end comes
     * after the start.
     */
    private String identityEndPeriod;
    /**
     * identityImgF/identityImgZ and juzhuzhengF/juzhuzhengZ are separate Bitmap slots; setting one
     * of a pair does not set the other.
     */
    private Bitmap identityImgF;
    private Bitmap identityImgZ;
    private String identityName;
    private String identityNo;
    private String identitySex;
    private String identityStartPeriod;
    private Bitmap juzhuzhengF;
    private Bitmap juzhuzhengZ;
    private String orderNo;
    private String receiveAdrs;
    private String receiveDistCode;
    private String receiveLinker;
    private String receiveMobilePhone;
    /**
     * Unlike the other request models, signImg here is a Bitmap rather than a String, so code
     * moving values between them cannot assign it directly.
     */
    private Bitmap signImg;
    /**
     * car and ownerPhone are plain Strings set without checks; car holds its whole value in one
     * field, with no separate plate number and type fields.
     */
    private String car;
    private String ownerPhone;

    /**
     * Returns null until setCompany runs; that setter is declared further down among the later
     * setters.
     */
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

    public Bitmap getIdentityImgF() {
        return identityImgF;
    }

    public Bitmap getIdentityImgZ() {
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

    public Bitmap getJuzhuzhengF() {
        return juzhuzhengF;
    }

    public Bitmap getJuzhuzhengZ() {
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

    public void setCompany(String company) {
        this.company = company;
    }

    public void setIdentityAddress(String identityAddress) {
        this.identityAddress = identityAddress;
    }

    public void setIdentityBirth(String identityBirth) {
        this.identityBirth = identityBirth;
    }

    public void setIdentityEndPeriod(String identityEndPeriod) {
        this.identityEndPeriod = identityEndPeriod;
    }

    public void setIdentityImgF(Bitmap identityImgF) {
        this.identityImgF = identityImgF;
    }

    public void setIdentityImgZ(Bitmap identityImgZ) {
        this.identityImgZ = identityImgZ;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setIdentitySex(String identitySex) {
        this.identitySex = identitySex;
    }

    public void setIdentityStartPeriod(String identityStartPeriod) {
        this.identityStartPeriod = identityStartPeriod;
    }

    /**
     * Stores the Bitmap reference as given, so the same object may also be held by the screen that
     * produced it.
     */
    public void setJuzhuzhengF(Bitmap juzhuzhengF) {
        this.juzhuzhengF = juzhuzhengF;
    }

    public void setJuzhuzhengZ(Bitmap juzhuzhengZ) {
        this.juzhuzhengZ = juzhuzhengZ;
    }
}
