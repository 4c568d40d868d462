/*
 * Mutable holder filled across several screens and read by the create and modify tasks. Its text
 * fields hold ID card data, flags, fees, address and the file numbers of uploaded images, and its
 * Bitmap fields hold the images. Each setter assigns its argument directly, without copying or
 * validating it, and each getter returns what was stored or null. The class is not Serializable
 * and holds Bitmap references, so it is passed as a live object, which keeps those bitmaps
 * reachable for as long as it is.
 */
package com.ems.teamsun.tc.model.newbusinessModle;

import android.graphics.Bitmap;

/**
 * What the 驾驶证业务-开具驾驶人个人信息 flow collects (ID card, images, address, fees)
 * for its create and modify tasks; kept between the screens with MyApplication.saveModel.
 */
public class CarManagerDriverInfoRequest {

    /**
     * Fee as text with no numeric check, so a reader that parses it must cope with null or bad
     * input.
     */
    private String costFee;
    /**
     * setDrivingLicense keeps the caller's instance, so if that Bitmap is recycled elsewhere, this
     * field is left on a recycled bitmap.
     */
    private Bitmap drivingLicense;
    /**
     * Image file numbers are separate from the Bitmaps; setting an image never updates its number,
     * nor the reverse.
     */
    private String drivingLicenseNo;
    private String faceRecognNo;
    private String idCardBackNo;
    /**
     * The spelling idCardBefroeNo is part of the accessor names too, so renaming it changes the
     * getter, the setter and all callers.
     */
    private String idCardBefroeNo;
    /**
     * ID card details as text; the start and end of validity are independent strings with no
     * ordering check.
     */
    private String idCardBirthDate;
    private String idCardExpiryEnd;
    private String idCardExpiryStart;
    private String idCardName;
    private String idCardNo;
    private String idCardRegisterAdrs;
    private String idCardSex;
    /**
     * Three ID card images as Bitmaps, each stored by reference.
     */
    private Bitmap identityImgBan;
    private Bitmap identityImgFan;
    private Bitmap identityImgZheng;
    /**
     * isAllCome, isCredit and isVisaView are flags held as text and null until set; their values
     * are not defined here.
     */
    private String isAllCome;
    private String isCredit;
    private String isVisaView;
    /**
     * Null until setOrderNo runs; a later call replaces it with no check.
     */
    private String orderNo;
    /**
     * Postage as text, kept apart from costFee; no sum of the two is stored.
     */
    private String postFee;
    /**
     * Receive address fields are set one by one, so district code and name can disagree if only
     * one is updated.
     */
    private String receiveAdrs;
    private String receiveDistCode;
    private String receiveDistName;
    private String receiveLinker;
    private String receiveMobilePhone;
    /**
     * Signature agreement image, held apart from signImgNo.
     */
    private Bitmap signAgreementImg;
    private String signImgNo;
    private String userName;
    private String delayType;
    private String enlistProofNo;
    private String orderTypeCode;
    private String passportInfoPhotoNo;
    private String passportSignPhotoNo;

    public String getCostFee() {
        return costFee;
    }

    public void setCostFee(String costFee) {
        this.costFee = costFee;
    }

    public Bitmap getDrivingLicense() {
        return drivingLicense;
    }

    /**
     * Passing null clears the stored image.
     */
    public void setDrivingLicense(Bitmap drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getDrivingLicenseNo() {
        return drivingLicenseNo;
    }

    public void setDrivingLicenseNo(String drivingLicenseNo) {
        this.drivingLicenseNo = drivingLicenseNo;
    }

    public String getFaceRecognNo() {
        return faceRecognNo;
    }

    public String getIdCardBackNo() {
        return idCardBackNo;
    }

    public void setIdCardBackNo(String idCardBackNo) {
        this.idCardBackNo = idCardBackNo;
    }

    public String getIdCardBefroeNo() {
        return idCardBefroeNo;
    }

    public void setIdCardBefroeNo(String idCardBefroeNo) {
        this.idCardBefroeNo = idCardBefroeNo;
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

    public String getIsAllCome() {
        return isAllCome;
    }

    public void setIsAllCome(String isAllCome) {
        this.isAllCome = isAllCome;
    }

    public String getIsCredit() {
        return isCredit;
    }

    /**
     * Stores any text; no check limits it to a fixed set of values.
     */
    public void setIsCredit(String isCredit) {
        this.isCredit = isCredit;
    }

    public String getIsVisaView() {
        return isVisaView;
    }

    public void setIsVisaView(String isVisaView) {
        this.isVisaView = isVisaView;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPostFee() {
        return postFee;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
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

    public Bitmap getSignAgreementImg() {
        return signAgreementImg;
    }

    public void setSignAgreementImg(Bitmap signAgreementImg) {
        this.signAgreementImg = signAgreementImg;
    }

    public String getSignImgNo() {
        return signImgNo;
    }

    public void setSignImgNo(String signImgNo) {
        this.signImgNo = signImgNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDelayType(String delayType) {
        this.delayType = delayType;
    }

    public void setEnlistProofNo(String enlistProofNo) {
        this.enlistProofNo = enlistProofNo;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setPassportInfoPhotoNo(String passportInfoPhotoNo) {
        this.passportInfoPhotoNo = passportInfoPhotoNo;
    }

    public void setPassportSignPhotoNo(String passportSignPhotoNo) {
        this.passportSignPhotoNo = passportSignPhotoNo;
    }
}
