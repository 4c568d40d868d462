/*
 * Holds one temporary-plate order as private fields with accessors: card-holder text, factory
 * certificate, purchase invoice and insurance numbers, fee strings, the receiving address and
 * contact, and seven Bitmap images. The class only stores and returns values. Each setter assigns
 * its argument directly, and every field starts as null because none has an initializer. Each
 * document appears twice, as a number string and as a Bitmap image, and the two are kept in
 * separate fields that are never checked against each other.
 */
package com.ems.teamsun.tc.model;

import android.graphics.Bitmap;

/**
 * What the 车管所业务-核发新车临时牌照 flow collects (ID card, images, address, fees)
 * for its create and modify tasks; kept between the screens with MyApplication.saveModel.
 */
public class CarManagerTemporaryRequest {

    /**
     * costFee and postFee are text. No parsing, rounding or sum is done here, so "8" and "8.00"
     * are different stored values.
     */
    private String costFee;
    /**
     * The certificate's image and its number are independent fields. Setting the Bitmap leaves
     * factoryCertificateNo unchanged, and vice versa.
     */
    private Bitmap factoryCertificateImg;
    private String factoryCertificateNo;
    /**
     * The card back and front numbers are strings, separate from the three identityImg* Bitmaps.
     * Each must be set on its own.
     */
    private String idCardBackNo;
    private String idCardBefroeNo;
    private String idCardBirthDate;
    /**
     * The expiry dates are plain strings. No format or start-before-end rule is enforced.
     */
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
     * The insurance image and insuranceNo are stored separately, with no cross-check.
     */
    private Bitmap insuranceImg;
    private String insuranceNo;
    /**
     * Both flags are strings, so any value is accepted. Readers must compare against the exact
     * literal used by the writer, and null means unset.
     */
    private String isAllCome;
    private String isVisaView;
    private String orderNo;
    private String postFee;
    /**
     * The purchase invoice is kept as both a Bitmap and a number string. Each is set by its own
     * method.
     */
    private Bitmap purchaseInvoiceImg;
    private String purchaseInvoiceNo;
    private String receiveAdrs;
    /**
     * The district code and name are set by separate calls. Nothing keeps them matched if only one
     * changes.
     */
    private String receiveDistCode;
    private String receiveDistName;
    private String receiveLinker;
    private String receiveMobilePhone;
    private Bitmap signAgreementImg;
    private String signImgNo;
    /**
     * The temporary licence type is a free string with no list of allowed values in this class.
     */
    private String tempLicenseType;
    /**
     * bodyImg is a String, unlike the Bitmap image fields. It holds whatever text the caller
     * supplies.
     */
    private String bodyImg;
    private String orderTypeCode;
    private String returnMailNo;
    private String userName;

    public String getCostFee() {
        return costFee;
    }

    public void setCostFee(String costFee) {
        this.costFee = costFee;
    }

    public Bitmap getFactoryCertificateImg() {
        return factoryCertificateImg;
    }

    /**
     * Only the reference is stored, with no copy. The Bitmap stays in memory while this object is
     * reachable, and later changes by the caller are visible through the getter.
     */
    public void setFactoryCertificateImg(Bitmap factoryCertificateImg) {
        this.factoryCertificateImg = factoryCertificateImg;
    }

    public String getFactoryCertificateNo() {
        return factoryCertificateNo;
    }

    public void setFactoryCertificateNo(String factoryCertificateNo) {
        this.factoryCertificateNo = factoryCertificateNo;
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

    /**
     * Null and empty strings are accepted. The getter returns the last argument unchanged.
     */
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

    public Bitmap getInsuranceImg() {
        return insuranceImg;
    }

    public void setInsuranceImg(Bitmap insuranceImg) {
        this.insuranceImg = insuranceImg;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public void setInsuranceNo(String insuranceNo) {
        this.insuranceNo = insuranceNo;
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

    public String getPostFee() {
        return postFee;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    public Bitmap getPurchaseInvoiceImg() {
        return purchaseInvoiceImg;
    }

    public void setPurchaseInvoiceImg(Bitmap purchaseInvoiceImg) {
        this.purchaseInvoiceImg = purchaseInvoiceImg;
    }

    public String getPurchaseInvoiceNo() {
        return purchaseInvoiceNo;
    }

    /**
     * The number is stored as given. Nothing compares it with purchaseInvoiceImg.
     */
    public void setPurchaseInvoiceNo(String purchaseInvoiceNo) {
        this.purchaseInvoiceNo = purchaseInvoiceNo;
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

    public String getTempLicenseType() {
        return tempLicenseType;
    }

    public void setTempLicenseType(String tempLicenseType) {
        this.tempLicenseType = tempLicenseType;
    }

    /**
     * The argument replaces any earlier value, null included. No conversion to or from a Bitmap
     * takes place.
     */
    public void setBodyImg(String bodyImg) {
        this.bodyImg = bodyImg;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    /**
     * The mail number is stored exactly as passed, with no format check.
     */
    public void setReturnMailNo(String returnMailNo) {
        this.returnMailNo = returnMailNo;
    }

    /**
     * The user name is kept without trimming or validation, and a null argument clears any
     * previous value.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
