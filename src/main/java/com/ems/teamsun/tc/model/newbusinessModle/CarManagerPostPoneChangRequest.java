/*
 * Holds, as a plain mutable bean, one order's ID card text, eight Bitmap image fields with their
 * numbers, a date split into infoYear, infoMonth and infoDay, a reason and a remark, the delivery
 * contact and district, and fees. Every field starts as null through the implicit constructor.
 * Getters return stored references unchanged and setters assign without checks. bodyImg, driveImg,
 * passportMessageImg and passportVisaImg have only getters here, while orderTypeCode and userName
 * have only setters, so none of these can be both written and read through this class's own
 * methods.
 */
package com.ems.teamsun.tc.model.newbusinessModle;

import android.graphics.Bitmap;

/**
 * What the 驾驶证业务-延期换证 flow collects (ID card, images, address, fees)
 * for its create and modify tasks; kept between the screens with MyApplication.saveModel.
 */
public class CarManagerPostPoneChangRequest {

    /**
     * armyProveImg and armyProveNo are set separately and nothing keeps them in step; replacing
     * the image leaves the number unchanged.
     */
    private Bitmap armyProveImg;
    private String armyProveNo;
    private String bodyImg;
    /**
     * costFee and postFee are Strings, so this class never adds, rounds or parses them; totalling
     * them is left to a caller that must also handle null or non-numeric text.
     */
    private String costFee;
    private Bitmap driveImg;
    private String driveNo;
    private String idCardBackNo;
    private String idCardBefroeNo;
    /**
     * Birth and expiry dates are plain text with no parsing, so an idCardExpiryStart later than
     * idCardExpiryEnd is stored without complaint.
     */
    private String idCardBirthDate;
    private String idCardExpiryEnd;
    private String idCardExpiryStart;
    private String idCardName;
    private String idCardNo;
    private String idCardRegisterAdrs;
    private String idCardSex;
    private Bitmap identityImgBan;
    private Bitmap identityImgFan;
    private Bitmap identityImgZheng;
    /**
     * The date is split into three strings with no range or calendar check: infoMonth "13", or
     * infoDay "31" with infoMonth "4", is accepted, so a caller that builds a date must validate
     * the combination.
     */
    private String infoDay;
    private String infoMonth;
    /**
     * infoRemark and reason are free text with no length or emptiness check; an empty string and
     * null are both stored as given.
     */
    private String infoRemark;
    private String infoYear;
    private String isAllCome;
    private String isVisaView;
    private String orderNo;
    /**
     * passportMessageImg and passportVisaImg each sit beside a number string; only the numbers
     * have setters in this class.
     */
    private Bitmap passportMessageImg;
    private String passportMessageNo;
    private Bitmap passportVisaImg;
    private String passportVisaNo;
    private String postFee;
    private String reason;
    /**
     * receiveDistCode and receiveDistName are not linked, so a code updated without its name
     * leaves the pair inconsistent.
     */
    private String receiveAdrs;
    private String receiveDistCode;
    private String receiveDistName;
    private String receiveLinker;
    private String receiveMobilePhone;
    private Bitmap signAgreementImg;
    private String signImgNo;
    private String orderTypeCode;
    private String userName;

    /**
     * The class implements neither Serializable nor Parcelable, so it cannot go into an Intent
     * extra or Bundle as it is; screens share the same object reference.
     */
    public Bitmap getArmyProveImg() {
        return armyProveImg;
    }

    /**
     * Keeps the caller's Bitmap, not a copy, so later changes to that Bitmap, or a recycle() on
     * it, are visible through getArmyProveImg.
     */
    public void setArmyProveImg(Bitmap armyProveImg) {
        this.armyProveImg = armyProveImg;
    }

    public String getArmyProveNo() {
        return armyProveNo;
    }

    public void setArmyProveNo(String armyProveNo) {
        this.armyProveNo = armyProveNo;
    }

    /**
     * bodyImg is a String, unlike the Bitmap image fields, so it cannot be drawn or passed where a
     * Bitmap is expected.
     */
    public String getBodyImg() {
        return bodyImg;
    }

    public String getCostFee() {
        return costFee;
    }

    public void setCostFee(String costFee) {
        this.costFee = costFee;
    }

    public Bitmap getDriveImg() {
        return driveImg;
    }

    public String getDriveNo() {
        return driveNo;
    }

    public void setDriveNo(String driveNo) {
        this.driveNo = driveNo;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Bitmap getPassportMessageImg() {
        return passportMessageImg;
    }

    public String getPassportMessageNo() {
        return passportMessageNo;
    }

    public void setPassportMessageNo(String passportMessageNo) {
        this.passportMessageNo = passportMessageNo;
    }

    public Bitmap getPassportVisaImg() {
        return passportVisaImg;
    }

    public String getPassportVisaNo() {
        return passportVisaNo;
    }

    public void setPassportVisaNo(String passportVisaNo) {
        this.passportVisaNo = passportVisaNo;
    }

    public String getPostFee() {
        return postFee;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    /**
     * The reason text is returned exactly as stored, with no trimming, so surrounding spaces typed
     * by the user come back unchanged.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    /**
     * No field is volatile and no method synchronizes, so fill and read an instance on one thread
     * for writes to be reliably seen.
     */
    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
