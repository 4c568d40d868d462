/*
 * Mutable holder that several screens fill step by step and the create and modify tasks then read.
 * Its text fields carry ID card data, dates, flags, fees, address and the file numbers of uploaded
 * images, and its Bitmap fields carry the images themselves. Every setter stores its argument as
 * given, with no copy, trimming or validation, and every getter returns the stored value, or null
 * if it was never set. The class is not Serializable and holds Bitmap references, so it is passed
 * as a live object, and while it is reachable the bitmaps it points to stay in memory.
 */
package com.ems.teamsun.tc.model.newbusinessModle;

import android.graphics.Bitmap;

/**
 * What the 驾驶证业务-延期提交身体条件 flow collects (ID card, images, address, fees)
 * for its create and modify tasks; kept between the screens with MyApplication.saveModel.
 */
public class CarManagerDriverBodyRequest {

    /**
     * Fee as text with no numeric check here, so a reader that parses it must handle null and bad
     * input.
     */
    private String costFee;
    /**
     * Delay type as opaque text; its values are not defined in this class.
     */
    private String delayType;
    /**
     * The Bitmap fields and the text fields ending in No are independent: setting an image leaves
     * the matching number as it was, and the reverse.
     */
    private Bitmap drivingLicense;
    private String drivingLicenseNo;
    private Bitmap enlistProof;
    private String enlistProofNo;
    private String faceRecognNo;
    private String idCardBackNo;
    /**
     * The spelling idCardBefroeNo is also part of the getter and setter names, so renaming the
     * field means renaming both accessors and every caller.
     */
    private String idCardBefroeNo;
    /**
     * ID card details as text; expiry start and end are separate strings with no ordering check.
     */
    private String idCardBirthDate;
    private String idCardExpiryEnd;
    private String idCardExpiryStart;
    private String idCardName;
    private String idCardNo;
    private String idCardRegisterAdrs;
    private String idCardSex;
    /**
     * Three ID card images held as Bitmaps. The setters keep the caller's instance, so if that
     * Bitmap is recycled elsewhere, this field points at a recycled image.
     */
    private Bitmap identityImgBan;
    private Bitmap identityImgFan;
    private Bitmap identityImgZheng;
    /**
     * Year, month and day are kept as three separate strings, not one date, so nothing here checks
     * that together they form a valid date.
     */
    private String infoDay;
    private String infoMonth;
    private String infoRemark;
    private String infoYear;
    /**
     * isAllCome and isVisaView are flags held as text; this class defines neither their values nor
     * defaults, so an unset flag reads as null.
     */
    private String isAllCome;
    private String isVisaView;
    private String nationality;
    /**
     * Null until setOrderNo runs; nothing here derives it from other fields.
     */
    private String orderNo;
    private Bitmap passportInfoPhoto;
    private String passportInfoPhotoNo;
    private Bitmap passportSignPhoto;
    private String passportSignPhotoNo;
    private String postFee;
    /**
     * Receiving address, district code and name, linker and phone. Each setter is independent, so
     * the code and name can disagree if only one is changed.
     */
    private String receiveAdrs;
    private String receiveDistCode;
    private String receiveDistName;
    private String receiveLinker;
    private String receiveMobilePhone;
    /**
     * Signature agreement image as a Bitmap, held apart from signImgNo.
     */
    private Bitmap signAgreementImg;
    private String signImgNo;
    private String userName;
    private String orderTypeCode;

    public String getCostFee() {
        return costFee;
    }

    public void setCostFee(String costFee) {
        this.costFee = costFee;
    }

    public String getDelayType() {
        return delayType;
    }

    public void setDelayType(String delayType) {
        this.delayType = delayType;
    }

    public Bitmap getDrivingLicense() {
        return drivingLicense;
    }

    public String getDrivingLicenseNo() {
        return drivingLicenseNo;
    }

    public void setDrivingLicenseNo(String drivingLicenseNo) {
        this.drivingLicenseNo = drivingLicenseNo;
    }

    public Bitmap getEnlistProof() {
        return enlistProof;
    }

    public String getEnlistProofNo() {
        return enlistProofNo;
    }

    public void setEnlistProofNo(String enlistProofNo) {
        this.enlistProofNo = enlistProofNo;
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

    /**
     * Stores the reference as passed; passing null clears the image.
     */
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

    public String getInfoDay() {
        return infoDay;
    }

    public void setInfoDay(String infoDay) {
        this.infoDay = infoDay;
    }

    public String getInfoMonth() {
        return infoMonth;
    }

    public void setInfoMonth(String infoMonth) {
        this.infoMonth = infoMonth;
    }

    public String getInfoRemark() {
        return infoRemark;
    }

    public void setInfoRemark(String infoRemark) {
        this.infoRemark = infoRemark;
    }

    public String getInfoYear() {
        return infoYear;
    }

    public void setInfoYear(String infoYear) {
        this.infoYear = infoYear;
    }

    public String getIsAllCome() {
        return isAllCome;
    }

    public void setIsAllCome(String isAllCome) {
        this.isAllCome = isAllCome;
    }

    public String getIsVisaView() {
        return isVisaView;
    }

    public void setIsVisaView(String isVisaView) {
        this.isVisaView = isVisaView;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Overwrites any earlier number with no check, so a second call replaces the order this object
     * refers to.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Bitmap getPassportInfoPhoto() {
        return passportInfoPhoto;
    }

    public String getPassportInfoPhotoNo() {
        return passportInfoPhotoNo;
    }

    public void setPassportInfoPhotoNo(String passportInfoPhotoNo) {
        this.passportInfoPhotoNo = passportInfoPhotoNo;
    }

    public Bitmap getPassportSignPhoto() {
        return passportSignPhoto;
    }

    public String getPassportSignPhotoNo() {
        return passportSignPhotoNo;
    }

    public void setPassportSignPhotoNo(String passportSignPhotoNo) {
        this.passportSignPhotoNo = passportSignPhotoNo;
    }

    public String getPostFee() {
        return postFee;
    }

    /**
     * Stored as text, like costFee; no total of the two is kept, so a reader computes any sum
     * itself.
     */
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

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }
}
