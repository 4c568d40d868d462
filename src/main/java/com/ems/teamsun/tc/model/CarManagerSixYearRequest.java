/*
 * Holds one six-year order as private fields with accessors: card-holder text, plate data, an
 * agent's name and phone, insurance data, fee strings, three separate address groups (receive,
 * return, send) and six Bitmap images. There is no logic beyond getting and setting. Every setter
 * assigns its argument directly, and every field starts as null because none is initialized.
 * Fields with similar meanings, such as the five phone strings or the three address groups, are
 * independent slots that nothing here keeps in step.
 */
package com.ems.teamsun.tc.model;

import android.graphics.Bitmap;

/**
 * What the 6年免检业务 flow collects (ID card, images, address, fees)
 * for its create and modify tasks; kept between the screens with MyApplication.saveModel.
 */
public class CarManagerSixYearRequest {

    /**
     * The agent's name and phone are stored apart from idCardName. Nothing links the agent to the
     * card holder, so the two may differ or either may be null.
     */
    private String agentMobilePhone;
    private String agentName;
    /**
     * drivingLicenceImg is a Bitmap and drivingLicenseNo is text. They are set separately, and
     * neither is checked against the other.
     */
    private Bitmap drivingLicenceImg;
    private String drivingLicenseNo;
    /**
     * Phone-like strings here include fixPhone, mobilePhone, agentMobilePhone, receiveLinkMobile,
     * sendLinkMobile and returnLinkMobile. None is validated, and none is copied into another.
     */
    private String fixPhone;
    /**
     * The card back and front values are strings, distinct from the identityImg* Bitmaps below.
     * Filling the Bitmaps does not fill these.
     */
    private String idCardBackNo;
    private String idCardBeforeNo;
    private String idCardBirthDate;
    /**
     * Expiry start and end are free-text dates. No format is enforced, and no check that the start
     * comes first.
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
     * insuranceAccount, insuranceAcsNo and insuredAccount are three separate strings. None is
     * derived from another, and insuranceImg is a separate Bitmap.
     */
    private String insuranceAccount;
    private String insuranceAcsNo;
    private Bitmap insuranceImg;
    private String insuredAccount;
    /**
     * Both flags are strings rather than booleans. Comparisons must use the writer's exact
     * literal, and null means unset.
     */
    private String isAllCome;
    private String isVisaView;
    private String licensePlateNo;
    private String licensePlateType;
    /**
     * The mailbox is stored as given, with no address-format check.
     */
    private String mailBox;
    /**
     * Both fee fields, mailFee and payFee, are text. "12.5" and "12.50" stay distinct, and any sum
     * requires parsing by the caller.
     */
    private String mailFee;
    private String mobilePhone;
    private String orderNo;
    /**
     * The order type is held as a free string with no fixed set of allowed codes in this class.
     */
    private String orderTypeCode;
    private String payFee;
    private String paymentAccount;
    /**
     * The receive group (code, name, linker, phone, address) is one of three address groups. The
     * return and send groups below are separate fields, so writing one group never fills another.
     */
    private String receiveDistCode;
    private String receiveDistName;
    private String receiveLinkMobile;
    private String receiveLinker;
    private String receivetAddr;
    /**
     * The return group has its own code, linker, phone and address, distinct from the send and
     * receive groups.
     */
    private String returnAddr;
    private String returnDistCode;
    private String returnLinkMobile;
    private String returnLinker;
    /**
     * The send group is separate from the return group, even though both describe a district,
     * linker, phone and address.
     */
    private String sendDistCode;
    private String sendLinkMobile;
    private String sendLinker;
    private String sendtAddr;
    private Bitmap signAgreementImg;
    /**
     * signatureNo is text and signAgreementImg is a Bitmap. Each is written by its own setter.
     */
    private String signatureNo;
    private String userName;
    private String weight;

    public String getAgentMobilePhone() {
        return agentMobilePhone;
    }

    public void setAgentMobilePhone(String agentMobilePhone) {
        this.agentMobilePhone = agentMobilePhone;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Bitmap getDrivingLicenceImg() {
        return drivingLicenceImg;
    }

    /**
     * Only the Bitmap reference is stored, so the image stays in memory while this object is
     * reachable. Caller-side changes to the Bitmap show through the getter.
     */
    public void setDrivingLicenceImg(Bitmap drivingLicenceImg) {
        this.drivingLicenceImg = drivingLicenceImg;
    }

    public String getDrivingLicenseNo() {
        return drivingLicenseNo;
    }

    public void setDrivingLicenseNo(String drivingLicenseNo) {
        this.drivingLicenseNo = drivingLicenseNo;
    }

    public String getFixPhone() {
        return fixPhone;
    }

    public void setFixPhone(String fixPhone) {
        this.fixPhone = fixPhone;
    }

    public String getIdCardBackNo() {
        return idCardBackNo;
    }

    public void setIdCardBackNo(String idCardBackNo) {
        this.idCardBackNo = idCardBackNo;
    }

    public String getIdCardBeforeNo() {
        return idCardBeforeNo;
    }

    public void setIdCardBeforeNo(String idCardBeforeNo) {
        this.idCardBeforeNo = idCardBeforeNo;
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

    public String getInsuranceAccount() {
        return insuranceAccount;
    }

    public String getInsuranceAcsNo() {
        return insuranceAcsNo;
    }

    /**
     * Accepts any string, including null or empty. getInsuranceAcsNo returns exactly the last
     * value passed.
     */
    public void setInsuranceAcsNo(String insuranceAcsNo) {
        this.insuranceAcsNo = insuranceAcsNo;
    }

    public Bitmap getInsuranceImg() {
        return insuranceImg;
    }

    public void setInsuranceImg(Bitmap insuranceImg) {
        this.insuranceImg = insuranceImg;
    }

    public String getInsuredAccount() {
        return insuredAccount;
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

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public String getLicensePlateType() {
        return licensePlateType;
    }

    public void setLicensePlateType(String licensePlateType) {
        this.licensePlateType = licensePlateType;
    }

    public String getMailBox() {
        return mailBox;
    }

    public void setMailBox(String mailBox) {
        this.mailBox = mailBox;
    }

    public String getMailFee() {
        return mailFee;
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

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    /**
     * The argument is stored as is. A later getOrderTypeCode returns the identical string, with no
     * trimming or case change.
     */
    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getPaymentAccount() {
        return paymentAccount;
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

    public String getReceiveLinkMobile() {
        return receiveLinkMobile;
    }

    public void setReceiveLinkMobile(String receiveLinkMobile) {
        this.receiveLinkMobile = receiveLinkMobile;
    }

    public String getReceiveLinker() {
        return receiveLinker;
    }

    public void setReceiveLinker(String receiveLinker) {
        this.receiveLinker = receiveLinker;
    }

    public String getReceivetAddr() {
        return receivetAddr;
    }

    /**
     * Only receivetAddr changes. sendtAddr and the return address keep their own values.
     */
    public void setReceivetAddr(String receivetAddr) {
        this.receivetAddr = receivetAddr;
    }

    public String getReturnAddr() {
        return returnAddr;
    }

    public String getReturnDistCode() {
        return returnDistCode;
    }

    public String getReturnLinkMobile() {
        return returnLinkMobile;
    }

    public String getReturnLinker() {
        return returnLinker;
    }

    public String getSendDistCode() {
        return sendDistCode;
    }

    public void setSendDistCode(String sendDistCode) {
        this.sendDistCode = sendDistCode;
    }

    public String getSendLinkMobile() {
        return sendLinkMobile;
    }

    public void setSendLinkMobile(String sendLinkMobile) {
        this.sendLinkMobile = sendLinkMobile;
    }

    public String getSendLinker() {
        return sendLinker;
    }

    public void setSendLinker(String sendLinker) {
        this.sendLinker = sendLinker;
    }

    public String getSendtAddr() {
        return sendtAddr;
    }

    /**
     * This sets the send address alone. It does not update receivetAddr, even when both should
     * hold the same place.
     */
    public void setSendtAddr(String sendtAddr) {
        this.sendtAddr = sendtAddr;
    }

    public Bitmap getSignAgreementImg() {
        return signAgreementImg;
    }

    public void setSignAgreementImg(Bitmap signAgreementImg) {
        this.signAgreementImg = signAgreementImg;
    }

    public String getSignatureNo() {
        return signatureNo;
    }

    public void setSignatureNo(String signatureNo) {
        this.signatureNo = signatureNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWeight() {
        return weight;
    }
}
