/*
 * Holds the data for one request as a mutable bean of 57 fields: eight Bitmap images, sixteen
 * strings paired to those images by name (a "File" and a "Time" string each), identity-card and
 * plate details, order and send/receive contact fields, fees, and seven further strings. Callers
 * build it with the no-argument constructor, fill it through setters and read it back through
 * getters; no method checks, converts or derives any value. It implements Parcelable, so
 * writeToParcel flattens every field into a Parcel and the protected Parcel constructor, reached
 * through CREATOR, rebuilds it. Those two methods must visit the fields in exactly the same order,
 * because a Parcel stores values by position, not by name.
 */
package com.ems.teamsun.tc.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a nullable reference and starts as null; nothing in the class requires any of
 * them to be set before the object is parceled or read.
 */
public class CarManagerChangeCarliceselRequest implements Parcelable {
    /**
     * The eight Bitmap fields are written first in writeToParcel and read first in the Parcel
     * constructor, in this declaration order. A Bitmap is parceled together with its pixel data,
     * so the parcel grows with each non-null image it carries.
     */
    private Bitmap identityImgZheng;
    private Bitmap identityImgFan;
    private Bitmap signAgreementImg;
    private Bitmap residencePermitImg;
    private Bitmap residencePermitImgFan;
    private Bitmap drivingLicenseImg;
    private Bitmap oldDrivingLicense;
    private Bitmap faceRecognImg;
    /**
     * These eight strings are plain text with no format checked here; each is written to the
     * parcel right after the eight Bitmaps, in this declaration order.
     */
    private String  idImgZhengFile;
    private String  idImgFanFile;
    private String  signImgFile;
    private String  residenceZhengFile;
    private String  residenceFanFile;
    private String  faceImgFile;
    private String  drivingLicenseFile;
    private String  oldDrivingLicenseFile;
    /**
     * Like the strings above, these are stored and parceled as given with no parsing, so any date
     * or time format is up to the callers that set them.
     */
    private String  idImgZhengTime;
    private String  idImgFanTime;
    private String  signImgTime;
    private String  residenceZhengTime;
    private String  residenceFanTime;
    private String  faceImgTime;
    private String  drivingLicenseTime;
    private String  oldDrivingLicenseTime;


    public Bitmap getFaceRecognImg() {
        return faceRecognImg;
    }

    /**
     * The setter keeps the caller's Bitmap object itself, not a copy, so later changes the caller
     * makes to that Bitmap are seen through this request as well.
     */
    public void setFaceRecognImg(Bitmap faceRecognImg) {
        this.faceRecognImg = faceRecognImg;
    }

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

    /**
     * receiveDistName is declared further down with the delivery fields, but in the parcel it is
     * written and read as the very last value.
     */
    public String getReceiveDistName() {
        return receiveDistName;
    }

    public void setReceiveDistName(String receiveDistName) {
        this.receiveDistName = receiveDistName;
    }

    /**
     * isAllCome is declared with the identity fields further down, yet it is parceled as the
     * second-to-last value, just before receiveDistName.
     */
    public String getIsAllCome() {
        return isAllCome;
    }

    public void setIsAllCome(String isAllCome) {
        this.isAllCome = isAllCome;
    }

    /**
     * The Bitmap getters return the stored object directly, so a caller that changes or releases
     * the returned Bitmap affects this request too.
     */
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

    public Bitmap getResidencePermitImg() {
        return residencePermitImg;
    }

    public void setResidencePermitImg(Bitmap residencePermitImg) {
        this.residencePermitImg = residencePermitImg;
    }

    public Bitmap getResidencePermitImgFan() {
        return residencePermitImgFan;
    }

    public void setResidencePermitImgFan(Bitmap residencePermitImgFan) {
        this.residencePermitImgFan = residencePermitImgFan;
    }

    public Bitmap getDrivingLicenseImg() {
        return drivingLicenseImg;
    }

    public void setDrivingLicenseImg(Bitmap drivingLicenseImg) {
        this.drivingLicenseImg = drivingLicenseImg;
    }

    public Bitmap getOldDrivingLicense() {
        return oldDrivingLicense;
    }

    public void setOldDrivingLicense(Bitmap oldDrivingLicense) {
        this.oldDrivingLicense = oldDrivingLicense;
    }

    /**
     * Yes/no style fields such as isAllCome and isVisaView are held as strings rather than
     * booleans, so null, empty and any other text all pass through unchanged.
     */
    private String isAllCome;
    private String userName;
    private String idCardNo;
    private String idCardName;
    private String idCardSex;
    private String idCardBirthDate;
    private String idCardRegisterAdrs;
    private String idCardExpiryStart;
    private String idCardExpiryEnd;
    private String licensePlateType;
    private String licensePlateNo;
    private String isVisaView;

    /**
     * These order and delivery fields are parceled in this declaration order, between isVisaView
     * and idCardBefroe.
     */
    private String orderNo;
    private String orderTypeCode;
    private String receiveMobilePhone;
    private String receiveLinker;
    private String receiveLinkMobile;
    private String receiveDistCode;
    private String receivetAddr;
    private String sendLinker;
    private String sendLinkMobile;
    private String sendDistCode;
    private String receiveAdrs;
    private String postFee;    //邮费
    private String costFee;// 收费
    private String receiveDistName;//收货省市区
    /**
     * These seven strings are parceled right after costFee, in this declaration order, and are
     * separate from the Bitmap fields of similar names; setting one does not change the other.
     */
    private String idCardBefroe;
    private String idCardBack;
    private String signImg;
    private String permitBefore;
    private String permitBack;
    private String dringImg;
    private String oldDrivingLicenseImg ;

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

    public String getLicensePlateType() {
        return licensePlateType;
    }

    public void setLicensePlateType(String licensePlateType) {
        this.licensePlateType = licensePlateType;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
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

    public String getReceiveLinkMobile() {
        return receiveLinkMobile;
    }

    public void setReceiveLinkMobile(String receiveLinkMobile) {
        this.receiveLinkMobile = receiveLinkMobile;
    }

    public String getReceiveDistCode() {
        return receiveDistCode;
    }

    public void setReceiveDistCode(String receiveDistCode) {
        this.receiveDistCode = receiveDistCode;
    }

    public String getReceivetAddr() {
        return receivetAddr;
    }

    public void setReceivetAddr(String receivetAddr) {
        this.receivetAddr = receivetAddr;
    }

    public String getSendLinker() {
        return sendLinker;
    }

    public void setSendLinker(String sendLinker) {
        this.sendLinker = sendLinker;
    }

    public String getSendLinkMobile() {
        return sendLinkMobile;
    }

    public void setSendLinkMobile(String sendLinkMobile) {
        this.sendLinkMobile = sendLinkMobile;
    }

    public String getSendDistCode() {
        return sendDistCode;
    }

    public void setSendDistCode(String sendDistCode) {
        this.sendDistCode = sendDistCode;
    }

    public String getReceiveAdrs() {
        return receiveAdrs;
    }

    public void setReceiveAdrs(String receiveAdrs) {
        this.receiveAdrs = receiveAdrs;
    }

    /**
     * Fees are kept as strings, so no rounding or numeric parsing happens here; a value such as
     * "12.50" round-trips through the parcel unchanged.
     */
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

    public String getPermitBefore() {
        return permitBefore;
    }

    public void setPermitBefore(String permitBefore) {
        this.permitBefore = permitBefore;
    }

    public String getPermitBack() {
        return permitBack;
    }

    public void setPermitBack(String permitBack) {
        this.permitBack = permitBack;
    }

    public String getDringImg() {
        return dringImg;
    }

    public void setDringImg(String dringImg) {
        this.dringImg = dringImg;
    }

    public String getOldDrivingLicenseImg() {
        return oldDrivingLicenseImg;
    }

    public void setOldDrivingLicenseImg(String oldDrivingLicenseImg) {
        this.oldDrivingLicenseImg = oldDrivingLicenseImg;
    }

    /**
     * Leaves all 57 fields null; callers are expected to fill them through the setters, and a
     * request parceled straight away rebuilds as an object whose fields are all null.
     */
    public CarManagerChangeCarliceselRequest() {

    }
    /**
     * Zero means the flattened form contains no file descriptors; callers use this value to decide
     * whether the parcel needs special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its content and writes a null
        // marker for a null Bitmap, so images that were never set round-trip as null without any
        // check here.
        dest.writeParcelable(this.identityImgZheng, flags);
        dest.writeParcelable(this.identityImgFan, flags);
        dest.writeParcelable(this.signAgreementImg, flags);
        dest.writeParcelable(this.residencePermitImg, flags);
        dest.writeParcelable(this.residencePermitImgFan, flags);
        dest.writeParcelable(this.drivingLicenseImg, flags);
        dest.writeParcelable(this.oldDrivingLicense, flags);
        dest.writeParcelable(this.faceRecognImg, flags);
        // Strings follow the Bitmaps; writeString also accepts null and records it so that
        // readString returns null for that position.
        dest.writeString(this.idImgZhengFile);
        dest.writeString(this.idImgFanFile);
        dest.writeString(this.signImgFile);
        dest.writeString(this.residenceZhengFile);
        dest.writeString(this.residenceFanFile);
        dest.writeString(this.faceImgFile);
        dest.writeString(this.drivingLicenseFile);
        dest.writeString(this.oldDrivingLicenseFile);
        dest.writeString(this.idImgZhengTime);
        dest.writeString(this.idImgFanTime);
        dest.writeString(this.signImgTime);
        dest.writeString(this.residenceZhengTime);
        dest.writeString(this.residenceFanTime);
        dest.writeString(this.faceImgTime);
        dest.writeString(this.drivingLicenseTime);
        dest.writeString(this.oldDrivingLicenseTime);
        // From here on the order matches the declaration order of the fields starting at userName,
        // except that isAllCome and receiveDistName are held back to the end.
        dest.writeString(this.userName);
        dest.writeString(this.idCardNo);
        dest.writeString(this.idCardName);
        dest.writeString(this.idCardSex);
        dest.writeString(this.idCardBirthDate);
        dest.writeString(this.idCardRegisterAdrs);
        dest.writeString(this.idCardExpiryStart);
        dest.writeString(this.idCardExpiryEnd);
        dest.writeString(this.licensePlateType);
        dest.writeString(this.licensePlateNo);
        dest.writeString(this.isVisaView);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderTypeCode);
        dest.writeString(this.receiveMobilePhone);
        dest.writeString(this.receiveLinker);
        dest.writeString(this.receiveLinkMobile);
        dest.writeString(this.receiveDistCode);
        dest.writeString(this.receivetAddr);
        dest.writeString(this.sendLinker);
        dest.writeString(this.sendLinkMobile);
        dest.writeString(this.sendDistCode);
        dest.writeString(this.receiveAdrs);
        dest.writeString(this.postFee);
        dest.writeString(this.costFee);
        // These seven strings share names with the Bitmap fields but are written separately;
        // parceling one never fills or replaces the other.
        dest.writeString(this.idCardBefroe);
        dest.writeString(this.idCardBack);
        dest.writeString(this.signImg);
        dest.writeString(this.permitBefore);
        dest.writeString(this.permitBack);
        dest.writeString(this.dringImg);
        dest.writeString(this.oldDrivingLicenseImg);
        // Appended last although declared elsewhere; moving these two calls without moving the
        // matching reads would swap their values with neighbouring fields on the receiving side.
        dest.writeString(this.isAllCome);
        dest.writeString(this.receiveDistName);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. If one read were dropped, every
     * later field would shift by one: skipping the userName read would put the user name into
     * idCardNo, the card number into idCardName, and so on down to receiveDistName, with reads
     * past the end of the written data returning defaults.
     */
    protected CarManagerChangeCarliceselRequest(Parcel in) {
        // Bitmap's class loader is used to resolve the class name stored by writeParcelable; a
        // null marker written for an unset image makes this return null.
        this.identityImgZheng = in.readParcelable(Bitmap.class.getClassLoader());
        this.identityImgFan = in.readParcelable(Bitmap.class.getClassLoader());
        this.signAgreementImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.residencePermitImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.residencePermitImgFan = in.readParcelable(Bitmap.class.getClassLoader());
        this.drivingLicenseImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.oldDrivingLicense = in.readParcelable(Bitmap.class.getClassLoader());
        this.faceRecognImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.idImgZhengFile = in.readString();
        this.idImgFanFile = in.readString();
        this.signImgFile = in.readString();
        this.residenceZhengFile = in.readString();
        this.residenceFanFile = in.readString();
        this.faceImgFile = in.readString();
        this.drivingLicenseFile = in.readString();
        this.oldDrivingLicenseFile = in.readString();
        this.idImgZhengTime = in.readString();
        this.idImgFanTime = in.readString();
        this.signImgTime = in.readString();
        this.residenceZhengTime = in.readString();
        this.residenceFanTime = in.readString();
        this.faceImgTime = in.readString();
        this.drivingLicenseTime = in.readString();
        this.oldDrivingLicenseTime = in.readString();
        // userName starts the identity block, matching its position right after
        // oldDrivingLicenseTime in writeToParcel.
        this.userName = in.readString();
        this.idCardNo = in.readString();
        this.idCardName = in.readString();
        this.idCardSex = in.readString();
        this.idCardBirthDate = in.readString();
        this.idCardRegisterAdrs = in.readString();
        this.idCardExpiryStart = in.readString();
        this.idCardExpiryEnd = in.readString();
        this.licensePlateType = in.readString();
        this.licensePlateNo = in.readString();
        this.isVisaView = in.readString();
        this.orderNo = in.readString();
        this.orderTypeCode = in.readString();
        this.receiveMobilePhone = in.readString();
        this.receiveLinker = in.readString();
        this.receiveLinkMobile = in.readString();
        this.receiveDistCode = in.readString();
        this.receivetAddr = in.readString();
        this.sendLinker = in.readString();
        this.sendLinkMobile = in.readString();
        this.sendDistCode = in.readString();
        this.receiveAdrs = in.readString();
        this.postFee = in.readString();
        this.costFee = in.readString();
        this.idCardBefroe = in.readString();
        this.idCardBack = in.readString();
        this.signImg = in.readString();
        this.permitBefore = in.readString();
        this.permitBack = in.readString();
        this.dringImg = in.readString();
        this.oldDrivingLicenseImg = in.readString();
        // These last two reads must stay last to mirror the final two writes; adding a field after
        // them on one side only shifts nothing before it but leaves the new value unread or
        // misread.
        this.isAllCome = in.readString();
        this.receiveDistName = in.readString();
    }

    /**
     * The Parcelable framework looks this up through the static CREATOR field to rebuild objects
     * of this class, which is why it must stay public, static and named exactly CREATOR.
     */
    public static final Creator<CarManagerChangeCarliceselRequest> CREATOR = new Creator<CarManagerChangeCarliceselRequest>() {
        @Override
        public CarManagerChangeCarliceselRequest createFromParcel(Parcel source) {
            // Delegates to the protected constructor so the ordered reads stay in one place next
            // to the matching writes.
            return new CarManagerChangeCarliceselRequest(source);
        }

        @Override
        public CarManagerChangeCarliceselRequest[] newArray(int size) {
            // Returns an array of the given size whose slots are all null; the framework fills it
            // when a whole array of requests is read from a parcel.
            return new CarManagerChangeCarliceselRequest[size];
        }
    };
}
