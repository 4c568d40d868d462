/*
 * Holds, as a plain mutable bean, one order's ID card text, seven Bitmap images with their
 * numbers, bodyImg as text, the isOverdue flag, the delivery contact and district, and fees. Every
 * field starts as null through the implicit constructor. Getters return stored references
 * unchanged and setters assign without checks, so callers own validation and required-field rules.
 * nationality, orderTypeCode and userName are write-only through this class's methods, since only
 * setters are declared for them.
 */
package com.ems.teamsun.tc.model.newbusinessModle;

import android.graphics.Bitmap;

/**
 * What the 驾驶证业务-转入换证 flow collects (ID card, images, address, fees)
 * for its create and modify tasks; kept between the screens with MyApplication.saveModel.
 */
public class CarManagerShiftToChangeRequest {

    /**
     * bodyImg is a String while bodyOkImg beside it is a Bitmap; they are set separately and
     * nothing ties one to the other.
     */
    private String bodyImg;
    private Bitmap bodyOkImg;
    /**
     * costFee and postFee are text, so no arithmetic or rounding happens here; a caller needing a
     * total must parse both and handle null or malformed values.
     */
    private String costFee;
    /**
     * driveFaceImg with driveFaceNo, and oldDriveImg with oldDriveNo, are independent pairs;
     * updating an image leaves its number as it was.
     */
    private Bitmap driveFaceImg;
    private String driveFaceNo;
    private String faceRecognNo;
    private String idCardBackNo;
    private String idCardBefroeNo;
    /**
     * Dates are stored as given text; nothing checks their format or that idCardExpiryStart comes
     * before idCardExpiryEnd.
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
    private String isAllCome;
    /**
     * isOverdue, like isAllCome and isVisaView, is a String flag, so the values it can hold are
     * fixed by the code that sets it, not here.
     */
    private String isOverdue;
    private String isVisaView;
    private Bitmap oldDriveImg;
    private String oldDriveNo;
    private String orderNo;
    private String postFee;
    private String receiveAdrs;
    /**
     * receiveDistCode and receiveDistName have separate setters with no cross-check, so change
     * them together to keep code and name matched.
     */
    private String receiveDistCode;
    private String receiveDistName;
    private String receiveLinker;
    private String receiveMobilePhone;
    private Bitmap signAgreementImg;
    private String signImgNo;
    private String nationality;
    private String orderTypeCode;
    private String userName;

    /**
     * Neither Serializable nor Parcelable is implemented, so an instance cannot be put into an
     * Intent extra or Bundle as it stands; screens share the object reference.
     */
    public String getBodyImg() {
        return bodyImg;
    }

    public void setBodyImg(String bodyImg) {
        this.bodyImg = bodyImg;
    }

    public Bitmap getBodyOkImg() {
        return bodyOkImg;
    }

    /**
     * Stores the caller's Bitmap reference, not a copy, so the image's pixel memory stays
     * reachable while this object lives, and a later recycle() on it shows through getBodyOkImg.
     */
    public void setBodyOkImg(Bitmap bodyOkImg) {
        this.bodyOkImg = bodyOkImg;
    }

    public String getCostFee() {
        return costFee;
    }

    public void setCostFee(String costFee) {
        this.costFee = costFee;
    }

    public Bitmap getDriveFaceImg() {
        return driveFaceImg;
    }

    public void setDriveFaceImg(Bitmap driveFaceImg) {
        this.driveFaceImg = driveFaceImg;
    }

    public String getDriveFaceNo() {
        return driveFaceNo;
    }

    public void setDriveFaceNo(String driveFaceNo) {
        this.driveFaceNo = driveFaceNo;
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

    public String getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }

    public String getIsVisaView() {
        return isVisaView;
    }

    public void setIsVisaView(String isVisaView) {
        this.isVisaView = isVisaView;
    }

    public Bitmap getOldDriveImg() {
        return oldDriveImg;
    }

    public void setOldDriveImg(Bitmap oldDriveImg) {
        this.oldDriveImg = oldDriveImg;
    }

    public String getOldDriveNo() {
        return oldDriveNo;
    }

    public void setOldDriveNo(String oldDriveNo) {
        this.oldDriveNo = oldDriveNo;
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

    public String getFaceRecognNo() {
        return faceRecognNo;
    }

    /**
     * faceRecognNo can be both read and written here, unlike nationality, orderTypeCode and
     * userName below, which have setters only.
     */
    public void setFaceRecognNo(String faceRecognNo) {
        this.faceRecognNo = faceRecognNo;
    }

    public void setSignImgNo(String signImgNo) {
        this.signImgNo = signImgNo;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    /**
     * Nothing here is synchronized or volatile, so a value set on one thread may not be seen on
     * another; fill and read an instance on one thread.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
