/*
 * Holds, as a plain mutable bean, the values gathered for one order: ID card text, four Bitmap
 * images, payment and school details, the delivery contact and district, and several fee amounts.
 * Every field starts as null through the implicit no-argument constructor, and within this class
 * it changes only through its matching setter; each getter hands back the stored reference
 * unchanged. No method validates, trims or converts anything. Required fields and formats are
 * therefore enforced, if at all, by the code that fills and reads the object, and setters may be
 * called in any order.
 */
package com.ems.teamsun.tc.model.newbusinessModle;

import android.graphics.Bitmap;

/**
 * What the 驾驶人缴纳考试补考费各科目费用 flow collects (ID card, images, address, fees)
 * for its create and modify tasks; kept between the screens with MyApplication.saveModel.
 */
public class CarManagerDriverPayReuest {

    /**
     * Fee amounts here, in payFee, postFee and sub1Fee to sub4Fee are Strings, so this class does
     * no arithmetic, rounding or parsing. Code that totals them must parse each one and decide
     * what a null or non-numeric value means.
     */
    private String costFee;
    /**
     * A Bitmap field keeps a reference to the decoded image, so its pixel memory stays reachable
     * for as long as this object is; setting the field to null releases this object's hold on it.
     */
    private Bitmap faceImg;
    private String idCardBackNo;
    private String idCardBefroeNo;
    /**
     * Birth and expiry dates are stored as the text given; nothing here parses them or checks that
     * idCardExpiryStart comes before idCardExpiryEnd.
     */
    private String idCardBirthDate;
    private String idCardExpiryEnd;
    private String idCardExpiryStart;
    private String idCardName;
    private String idCardNo;
    private String idCardRegisterAdrs;
    private String idCardSex;
    private Bitmap identityImgFan;
    private Bitmap identityImgZheng;
    /**
     * isAllCome and isVisaView are text rather than boolean, so the values they may take are
     * decided by the code that sets them, not here.
     */
    private String isAllCome;
    private String isVisaView;
    private String orderNo;
    private String payFee;
    private String paymentType;
    private String postFee;
    private String receiveAdrs;
    private String receiveDistCode;
    /**
     * receiveDistCode and receiveDistName have separate setters and nothing links them, so
     * updating one without the other leaves a code and a name that no longer match.
     */
    private String receiveDistName;
    private String receiveLinker;
    private String receiveMobilePhone;
    private String schoolName;
    /**
     * The signature Bitmap and signImgNo are independent fields; replacing the image does not
     * clear or update the number, and the reverse holds too.
     */
    private Bitmap signAgreementImg;
    private String signImgNo;
    private String sub1Fee;
    private String sub2Fee;
    private String sub3Fee;
    private String sub4Fee;
    private String userName;

    /**
     * The class implements neither Serializable nor Parcelable, so an instance cannot be stored in
     * an Intent extra or Bundle as it is; sharing it means sharing the same object reference.
     */
    public String getCostFee() {
        return costFee;
    }

    public void setCostFee(String costFee) {
        this.costFee = costFee;
    }

    public Bitmap getFaceImg() {
        return faceImg;
    }

    /**
     * Stores the caller's Bitmap itself rather than a copy, so later changes to that Bitmap, or a
     * recycle() on it, show up through getFaceImg.
     */
    public void setFaceImg(Bitmap faceImg) {
        this.faceImg = faceImg;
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

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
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

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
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
     * The subject fees are four separate fields rather than a list, so handling another subject
     * means adding a new field with its own getter and setter.
     */
    public String getSub1Fee() {
        return sub1Fee;
    }

    public void setSub1Fee(String sub1Fee) {
        this.sub1Fee = sub1Fee;
    }

    public String getSub2Fee() {
        return sub2Fee;
    }

    public void setSub2Fee(String sub2Fee) {
        this.sub2Fee = sub2Fee;
    }

    public String getSub3Fee() {
        return sub3Fee;
    }

    public void setSub3Fee(String sub3Fee) {
        this.sub3Fee = sub3Fee;
    }

    public String getSub4Fee() {
        return sub4Fee;
    }

    public void setSub4Fee(String sub4Fee) {
        this.sub4Fee = sub4Fee;
    }

    /**
     * No field is volatile and no method synchronizes, so a value set on one thread is not
     * guaranteed to be visible to another; fill and read the object on one thread.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
