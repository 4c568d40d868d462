/*
 * Holds the data of one request as a mutable bean and lets it travel between Android components as
 * a Parcelable. Callers fill it through setters: six Bitmap images, eight file strings each paired
 * with a time string, and twenty-four strings of person, order, delivery and fee data.
 * writeToParcel flattens every field into a Parcel in one fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. No method here
 * checks or converts any value, so fields left unset stay null, and null survives the round trip.
 */
package com.ems.teamsun.tc.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every one of the 46 fields is written by writeToParcel and read by the Parcel constructor, so a
 * new field must be added to both at matching positions or every later value is read into the
 * wrong field.
 */
public class CarManagerDamageRequest implements Parcelable{
    /**
     * Eight file strings pair by name with the eight time strings below them, for example
     * idImgZhengFile with idImgZhengTime; the class never links or checks a pair, so either half
     * may be set alone.
     */
    private String idImgZhengFile;
    private String idImgFanFile;
    private String signImgFile;
    private String residenceZhengFile;
    private String residenceFanFile;
    private String faceImgFile;
    private String drivingLicenseFile;
    private String oldDrivingLicenseFile;
    /**
     * Kept as plain text with no parsing or format check here, so any string or null is accepted
     * and passed on unchanged.
     */
    private String idImgZhengTime;
    private String idImgFanTime;
    private String signImgTime;
    private String residenceZhengTime;
    private String residenceFanTime;
    private String faceImgTime;
    private String drivingLicenseTime;
    private String oldDrivingLicenseTime;

    public String getIdImgZhengFile() {
        return idImgZhengFile;
    }

    public void setIdImgZhengFile(String idImgZhengFile) {
        this.idImgZhengFile = idImgZhengFile;
    }

    public String getIdImgFanFile() {
        return idImgFanFile;
    }

    public void setIdImgFanFile(String idImgFanFile) {
        this.idImgFanFile = idImgFanFile;
    }

    public String getSignImgFile() {
        return signImgFile;
    }

    public void setSignImgFile(String signImgFile) {
        this.signImgFile = signImgFile;
    }

    public String getResidenceZhengFile() {
        return residenceZhengFile;
    }

    public void setResidenceZhengFile(String residenceZhengFile) {
        this.residenceZhengFile = residenceZhengFile;
    }

    public String getResidenceFanFile() {
        return residenceFanFile;
    }

    public void setResidenceFanFile(String residenceFanFile) {
        this.residenceFanFile = residenceFanFile;
    }

    public String getFaceImgFile() {
        return faceImgFile;
    }

    public void setFaceImgFile(String faceImgFile) {
        this.faceImgFile = faceImgFile;
    }

    public String getDrivingLicenseFile() {
        return drivingLicenseFile;
    }

    public void setDrivingLicenseFile(String drivingLicenseFile) {
        this.drivingLicenseFile = drivingLicenseFile;
    }

    public String getOldDrivingLicenseFile() {
        return oldDrivingLicenseFile;
    }

    public void setOldDrivingLicenseFile(String oldDrivingLicenseFile) {
        this.oldDrivingLicenseFile = oldDrivingLicenseFile;
    }

    public String getIdImgZhengTime() {
        return idImgZhengTime;
    }

    public void setIdImgZhengTime(String idImgZhengTime) {
        this.idImgZhengTime = idImgZhengTime;
    }

    public String getIdImgFanTime() {
        return idImgFanTime;
    }

    public void setIdImgFanTime(String idImgFanTime) {
        this.idImgFanTime = idImgFanTime;
    }

    public String getSignImgTime() {
        return signImgTime;
    }

    public void setSignImgTime(String signImgTime) {
        this.signImgTime = signImgTime;
    }

    public String getResidenceZhengTime() {
        return residenceZhengTime;
    }

    public void setResidenceZhengTime(String residenceZhengTime) {
        this.residenceZhengTime = residenceZhengTime;
    }

    public String getResidenceFanTime() {
        return residenceFanTime;
    }

    public void setResidenceFanTime(String residenceFanTime) {
        this.residenceFanTime = residenceFanTime;
    }

    public String getFaceImgTime() {
        return faceImgTime;
    }

    public void setFaceImgTime(String faceImgTime) {
        this.faceImgTime = faceImgTime;
    }

    public String getDrivingLicenseTime() {
        return drivingLicenseTime;
    }

    public void setDrivingLicenseTime(String drivingLicenseTime) {
        this.drivingLicenseTime = drivingLicenseTime;
    }

    public String getOldDrivingLicenseTime() {
        return oldDrivingLicenseTime;
    }

    public void setOldDrivingLicenseTime(String oldDrivingLicenseTime) {
        this.oldDrivingLicenseTime = oldDrivingLicenseTime;
    }

    public Bitmap getIdentityImgBan() {
        return identityImgBan;
    }

    public void setIdentityImgBan(Bitmap identityImgBan) {
        this.identityImgBan = identityImgBan;
    }

    /**
     * Declared apart from the other Bitmaps but parceled sixth, after OldDrivingLicenseImg, so its
     * place in the parcel follows the write order rather than where it is declared.
     */
    private Bitmap identityImgBan;//身份证半身照片

    public Bitmap getIdentityImgZheng() {
        return identityImgZheng;
    }

    public void setIdentityImgZheng(Bitmap identityImgZheng) {
        this.identityImgZheng = identityImgZheng;
    }

    public Bitmap getIdentityImgFan() {
        return identityImgFan;
    }

    public void setIdentityImgFan(Bitmap identityImgFan) {
        this.identityImgFan = identityImgFan;
    }

    public Bitmap getSignAgreementImg() {
        return signAgreementImg;
    }

    public void setSignAgreementImg(Bitmap signAgreementImg) {
        this.signAgreementImg = signAgreementImg;
    }

    public Bitmap getDrivingLicenseImg() {
        return DrivingLicenseImg;
    }

    /**
     * The field name starts with a capital letter and differs from the parameter only in case, so
     * the plain assignment still targets the field without needing this.
     */
    public void setDrivingLicenseImg(Bitmap drivingLicenseImg) {
        DrivingLicenseImg = drivingLicenseImg;
    }

    public Bitmap getOldDrivingLicenseImg() {
        return OldDrivingLicenseImg;
    }

    public void setOldDrivingLicenseImg(Bitmap oldDrivingLicenseImg) {
        OldDrivingLicenseImg = oldDrivingLicenseImg;
    }

    /**
     * Each Bitmap is parceled with its pixel data inline, so the size of the Parcel grows with the
     * images these fields hold.
     */
    private Bitmap identityImgZheng;//身份证正面照片
    private Bitmap identityImgFan;//身份证反面照片
    private Bitmap signAgreementImg;//签收协议照片
    private Bitmap DrivingLicenseImg;//驾驶证照片
    private Bitmap OldDrivingLicenseImg;//旧驾驶证照


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCardSex() {
        return idCardSex;
    }

    public void setIdCardSex(String idCardSex) {
        this.idCardSex = idCardSex;
    }

    public String getIdCardBirthDate() {
        return idCardBirthDate;
    }

    public void setIdCardBirthDate(String idCardBirthDate) {
        this.idCardBirthDate = idCardBirthDate;
    }

    public String getIdCardRegisterAdrs() {
        return idCardRegisterAdrs;
    }

    public void setIdCardRegisterAdrs(String idCardRegisterAdrs) {
        this.idCardRegisterAdrs = idCardRegisterAdrs;
    }

    public String getIdCardExpiryStart() {
        return idCardExpiryStart;
    }

    public void setIdCardExpiryStart(String idCardExpiryStart) {
        this.idCardExpiryStart = idCardExpiryStart;
    }

    public String getIdCardExpiryEnd() {
        return idCardExpiryEnd;
    }

    public void setIdCardExpiryEnd(String idCardExpiryEnd) {
        this.idCardExpiryEnd = idCardExpiryEnd;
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

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public String getReceiveMobilePhone() {
        return receiveMobilePhone;
    }

    public void setReceiveMobilePhone(String receiveMobilePhone) {
        this.receiveMobilePhone = receiveMobilePhone;
    }

    public String getReceiveLinker() {
        return receiveLinker;
    }

    public void setReceiveLinker(String receiveLinker) {
        this.receiveLinker = receiveLinker;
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

    public String getReceiveAdrs() {
        return receiveAdrs;
    }

    public void setReceiveAdrs(String receiveAdrs) {
        this.receiveAdrs = receiveAdrs;
    }

    public String getPostFee() {
        return postFee;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    public String getCostFee() {
        return costFee;
    }

    public void setCostFee(String costFee) {
        this.costFee = costFee;
    }


    public String getIdCardBefroe() {
        return idCardBefroe;
    }

    public void setIdCardBefroe(String idCardBefroe) {
        this.idCardBefroe = idCardBefroe;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    public String getDringImg() {
        return dringImg;
    }

    public void setDringImg(String dringImg) {
        this.dringImg = dringImg;
    }

    public String getOldDrivingImg() {
        return oldDrivingImg;
    }

    public void setOldDrivingImg(String oldDrivingImg) {
        this.oldDrivingImg = oldDrivingImg;
    }

    public String getIsAllCome() {
        return isAllCome;
    }

    public void setIsAllCome(String isAllCome) {
        this.isAllCome = isAllCome;
    }

    /**
     * Person, order, delivery and fee values are all Strings, including postFee, costFee and the
     * flag-like isVisaView and isAllCome; no arithmetic or boolean test is done on them in this
     * class.
     */
    private String userName;//交接人姓名
    private String idCardNo;//交接人身份证号码
    private String idCardName;//交接人身份证姓名
    private String idCardSex;//交接人身份证性别
    private String idCardBirthDate;//交接人身份证出生年月
    private String idCardRegisterAdrs;//交接人身份证登记地址
    private String idCardExpiryStart;
    private String idCardExpiryEnd;
    private String isVisaView;
    private String orderNo;
    private String orderTypeCode;//申请类型id
    private String receiveMobilePhone;
    private String receiveLinker;
    private String receiveDistCode;
    private String receiveDistName;
    private String receiveAdrs;
    private String postFee;
    private String costFee;
    /**
     * idCardBefroe, idCardBack, signImg, dringImg and oldDrivingImg are Strings, separate from the
     * Bitmap fields above; setting one does not change the other.
     */
    private String idCardBefroe;//交接人身份证正面照
    private String idCardBack;//交接人身份证背面照
    private String signImg;//驾驶证签收照片
    private String dringImg;//驾驶证照片
    private String oldDrivingImg;//旧驾驶证
    private String isAllCome;//是否是全国派件

    /**
     * Leaves all 46 fields null; values come only from the setters or from a Parcel.
     */
    public CarManagerDamageRequest() {
    }

    @Override
    public int describeContents() {
        // Reports no special contents, so the parcel is not flagged as carrying file descriptors.
        return 0;
    }

    /**
     * Writes in three blocks: six Bitmaps, then the twenty-four person, order and fee strings,
     * then the sixteen file and time strings. The Parcel constructor must read the same blocks in
     * the same order, because a Parcel holds values by position and stores no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a marker for a null Bitmap, so an image that was never set is
        // restored as null rather than failing the read.
        dest.writeParcelable(this.identityImgZheng, flags);
        dest.writeParcelable(this.identityImgFan, flags);
        dest.writeParcelable(this.signAgreementImg, flags);
        dest.writeParcelable(this.DrivingLicenseImg, flags);
        dest.writeParcelable(this.OldDrivingLicenseImg, flags);
        // identityImgBan is sixth here, and the constructor reads it sixth as well, after
        // OldDrivingLicenseImg.
        dest.writeParcelable(this.identityImgBan, flags);
        // writeString accepts null, so unset text fields need no guard; readString returns null
        // for them on the other side.
        dest.writeString(this.userName);
        dest.writeString(this.idCardNo);
        dest.writeString(this.idCardName);
        dest.writeString(this.idCardSex);
        dest.writeString(this.idCardBirthDate);
        dest.writeString(this.idCardRegisterAdrs);
        dest.writeString(this.idCardExpiryStart);
        dest.writeString(this.idCardExpiryEnd);
        dest.writeString(this.isVisaView);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderTypeCode);
        dest.writeString(this.receiveMobilePhone);
        dest.writeString(this.receiveLinker);
        dest.writeString(this.receiveDistCode);
        dest.writeString(this.receiveDistName);
        dest.writeString(this.receiveAdrs);
        dest.writeString(this.postFee);
        dest.writeString(this.costFee);
        dest.writeString(this.idCardBefroe);
        dest.writeString(this.idCardBack);
        dest.writeString(this.signImg);
        dest.writeString(this.dringImg);
        dest.writeString(this.oldDrivingImg);
        dest.writeString(this.isAllCome);
        // The eight File strings go out in declaration order, each before the time strings, and
        // that matches the read order in the constructor.
        dest.writeString(this.idImgZhengFile);
        dest.writeString(this.idImgFanFile);
        dest.writeString(this.signImgFile);
        dest.writeString(this.residenceZhengFile);
        dest.writeString(this.residenceFanFile);
        dest.writeString(this.faceImgFile);
        dest.writeString(this.drivingLicenseFile);
        dest.writeString(this.oldDrivingLicenseFile);
        // The Time strings are last; moving any of them ahead of the File block would swap file
        // names and times when the object is rebuilt.
        dest.writeString(this.idImgZhengTime);
        dest.writeString(this.idImgFanTime);
        dest.writeString(this.signImgTime);
        dest.writeString(this.residenceZhengTime);
        dest.writeString(this.residenceFanTime);
        dest.writeString(this.faceImgTime);
        dest.writeString(this.drivingLicenseTime);
        dest.writeString(this.oldDrivingLicenseTime);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. It is
     * protected, so outside this package and subclasses an instance comes from a Parcel only
     * through CREATOR.
     */
    protected CarManagerDamageRequest(Parcel in) {
        // The Bitmap class loader lets readParcelable find Bitmap's own creator for the class name
        // stored in the parcel; a null marker yields null here.
        this.identityImgZheng = in.readParcelable(Bitmap.class.getClassLoader());
        this.identityImgFan = in.readParcelable(Bitmap.class.getClassLoader());
        this.signAgreementImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.DrivingLicenseImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.OldDrivingLicenseImg = in.readParcelable(Bitmap.class.getClassLoader());
        // Read sixth to match the write side; reading it first, where it is declared, would shift
        // every image by one slot.
        this.identityImgBan = in.readParcelable(Bitmap.class.getClassLoader());
        // Reading switches to strings only after all six Parcelables have been consumed, in the
        // same order as the writes.
        this.userName = in.readString();
        this.idCardNo = in.readString();
        this.idCardName = in.readString();
        this.idCardSex = in.readString();
        this.idCardBirthDate = in.readString();
        this.idCardRegisterAdrs = in.readString();
        this.idCardExpiryStart = in.readString();
        this.idCardExpiryEnd = in.readString();
        this.isVisaView = in.readString();
        this.orderNo = in.readString();
        this.orderTypeCode = in.readString();
        this.receiveMobilePhone = in.readString();
        this.receiveLinker = in.readString();
        this.receiveDistCode = in.readString();
        this.receiveDistName = in.readString();
        this.receiveAdrs = in.readString();
        this.postFee = in.readString();
        this.costFee = in.readString();
        this.idCardBefroe = in.readString();
        this.idCardBack = in.readString();
        this.signImg = in.readString();
        this.dringImg = in.readString();
        this.oldDrivingImg = in.readString();
        this.isAllCome = in.readString();
        // File strings follow the twenty-four request strings; the sequence idImgZhengFile through
        // oldDrivingLicenseFile mirrors the writes one to one.
        this.idImgZhengFile = in.readString();
        this.idImgFanFile = in.readString();
        this.signImgFile = in.readString();
        this.residenceZhengFile = in.readString();
        this.residenceFanFile = in.readString();
        this.faceImgFile = in.readString();
        this.drivingLicenseFile = in.readString();
        this.oldDrivingLicenseFile = in.readString();
        // The final eight reads consume the time strings. The data ends here, so an extra or
        // missing read on either side shifts all values after it.
        this.idImgZhengTime = in.readString();
        this.idImgFanTime = in.readString();
        this.signImgTime = in.readString();
        this.residenceZhengTime = in.readString();
        this.residenceFanTime = in.readString();
        this.faceImgTime = in.readString();
        this.drivingLicenseTime = in.readString();
        this.oldDrivingLicenseTime = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field by name to rebuild
     * instances, for example when one is read out of an Intent extra or a Bundle.
     */
    public static final Creator<CarManagerDamageRequest> CREATOR = new Creator<CarManagerDamageRequest>() {
        @Override
        public CarManagerDamageRequest createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which reads it from its current
            // position.
            return new CarManagerDamageRequest(source);
        }

        @Override
        public CarManagerDamageRequest[] newArray(int size) {
            // Returns an array of the given size with every slot null, which the framework uses
            // when it unparcels arrays of this type.
            return new CarManagerDamageRequest[size];
        }
    };
}
