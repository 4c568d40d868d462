/*
 * Holds the photos and text fields of one request as a plain bean that Android can carry between
 * components as a Parcelable. Callers fill it with setters and read it back with getters. Only
 * part of the state crosses a parcel. writeToParcel writes seven Bitmap fields and then
 * twenty-seven String fields in a fixed order. The protected Parcel constructor, which CREATOR
 * calls, reads them back in exactly that order. Every other field comes back null on the rebuilt
 * copy.
 */
package com.ems.teamsun.tc.model.newbusinessModle;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no validation or derived values. Each setter stores its argument as given, null included,
 * and each getter returns the stored reference.
 */
public class CarManagerDriverCheckRequest implements Parcelable {

    /**
     * These seven Bitmaps are the only image fields that writeToParcel writes, in declaration
     * order from identityImgZheng to bodyOkImg. Any of them may be null, because writeParcelable
     * and readParcelable carry null through.
     */
    private Bitmap identityImgZheng;
    private Bitmap identityImgFan;
    private Bitmap signAgreementImg;
    private Bitmap driveFaceImg;
    private Bitmap oldDriveImg;
    private Bitmap identityImgBan;
    private Bitmap bodyOkImg;

    /**
     * writeToParcel writes these Strings, from userName down to isAllCome, in the same order they
     * are declared here. A new parceled field must be added at the matching position in both
     * writeToParcel and the Parcel constructor.
     */
    private String userName;
    private String idCardNo;
    private String idCardName;
    private String idCardSex;
    private String idCardBirthDate;
    private String idCardRegisterAdrs;
    private String idCardExpiryStart;
    private String idCardExpiryEnd;
    /**
     * Flags such as isOverdue and isVisaView are kept as free-form Strings. Nothing in this class
     * checks or restricts their values.
     */
    private String isOverdue;
    private String isVisaView;
    private String orderNo;
    private String orderTypeCode;
    private String receiveMobilePhone;
    private String receiveLinker;
    private String receiveDistCode;
    private String receiveDistName;
    private String receiveAdrs;
    /**
     * Both fees are held as text. This class does no parsing or arithmetic on them, so any number
     * format is left to the code that sets or reads them.
     */
    private String postFee;
    private String costFee;


    /**
     * These String fields have no code in this class that links them to the Bitmap fields. Each is
     * set, read and parceled on its own.
     */
    private String idCardBefroeNo;
    private String idCardBackNo;

    private String signImgNo;
    private String driveFaceNo;
    private String oldDriveNo;

    /**
     * bodyImg is a String, unlike the Bitmap bodyOkImg. The two are stored and parceled
     * independently.
     */
    private String bodyImg;
    private String faceNo;
    private String isAllCome;


    /**
     * This accessor and the three after it serve the info fields declared further down. Those
     * fields are not written to the parcel, so they read as null on a copy made by CREATOR.
     */
    public String getInfoYear() {
        return infoYear;
    }

    public void setInfoYear(String infoYear) {
        this.infoYear = infoYear;
    }

    public String getInfoMonth() {
        return infoMonth;
    }

    public void setInfoMonth(String infoMonth) {
        this.infoMonth = infoMonth;
    }

    public String getInfoDay() {
        return infoDay;
    }

    public void setInfoDay(String infoDay) {
        this.infoDay = infoDay;
    }

    public String getInfoRemark() {
        return infoRemark;
    }

    public void setInfoRemark(String infoRemark) {
        this.infoRemark = infoRemark;
    }

    /**
     * None of these four date and remark fields appear in writeToParcel or the Parcel constructor.
     * They only live as long as this one in-memory instance.
     */
    private String infoYear;
    private String infoMonth;
    private String infoDay;
    private String infoRemark;


    /**
     * Neither drivingLicense nor passportInfoPhoto is parceled. A copy passed through an Intent or
     * Bundle arrives with both set to null.
     */
    private Bitmap drivingLicense;

    private Bitmap passportInfoPhoto;
    //Passport information page photo


    public Bitmap getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(Bitmap drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public Bitmap getPassportInfoPhoto() {
        return passportInfoPhoto;
    }

    public void setPassportInfoPhoto(Bitmap passportInfoPhoto) {
        this.passportInfoPhoto = passportInfoPhoto;
    }

    public Bitmap getPassportSignPhoto() {
        return passportSignPhoto;
    }

    public void setPassportSignPhoto(Bitmap passportSignPhoto) {
        this.passportSignPhoto = passportSignPhoto;
    }

    public Bitmap getEnlistProof() {
        return enlistProof;
    }

    public void setEnlistProof(Bitmap enlistProof) {
        this.enlistProof = enlistProof;
    }

    /**
     * Like the two Bitmaps declared above, these are not written to the parcel and are null after
     * unparceling.
     */
    private Bitmap passportSignPhoto;
    //Passport signature page photo
    private Bitmap enlistProof;//Enrollment Certificate

    public String getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }


    public String getDrivingLicenseNo() {
        return drivingLicenseNo;
    }

    public void setDrivingLicenseNo(String drivingLicenseNo) {
        this.drivingLicenseNo = drivingLicenseNo;
    }

    public String getPassportInfoPhotoNo() {
        return passportInfoPhotoNo;
    }

    public void setPassportInfoPhotoNo(String passportInfoPhotoNo) {
        this.passportInfoPhotoNo = passportInfoPhotoNo;
    }

    public String getPassportSignPhotoNo() {
        return passportSignPhotoNo;
    }

    public void setPassportSignPhotoNo(String passportSignPhotoNo) {
        this.passportSignPhotoNo = passportSignPhotoNo;
    }

    public String getEnlistProofNo() {
        return enlistProofNo;
    }

    public void setEnlistProofNo(String enlistProofNo) {
        this.enlistProofNo = enlistProofNo;
    }

    /**
     * These four Strings are also left out of writeToParcel. Values set here are lost when the
     * object is rebuilt from a Parcel.
     */
    private String drivingLicenseNo;
    private String passportInfoPhotoNo;
    private String passportSignPhotoNo;
    private String enlistProofNo;//Enrollment Certificate

    public String getFaceRecognNo() {
        return faceRecognNo;
    }

    public void setFaceRecognNo(String faceRecognNo) {
        this.faceRecognNo = faceRecognNo;
    }

    /**
     * faceRecognNo is not parceled either, so it is not carried across a parcel round trip.
     */
    private String faceRecognNo;

    /**
     * delayType is kept only in memory. It is absent from both writeToParcel and the Parcel
     * constructor.
     */
    private String delayType;

    public String getDelayType() {
        return delayType;
    }

    public void setDelayType(String delayType) {
        this.delayType = delayType;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * nationality is likewise left out of the parcel and reads as null on a rebuilt copy.
     */
    private String nationality;

    public Bitmap getBodyOkImg() {
        return bodyOkImg;
    }

    public void setBodyOkImg(Bitmap bodyOkImg) {
        this.bodyOkImg = bodyOkImg;
    }

    public String getFaceNo() {
        return faceNo;
    }

    public void setFaceNo(String faceNo) {
        this.faceNo = faceNo;
    }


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

    public Bitmap getDriveFaceImg() {
        return driveFaceImg;
    }

    public void setDriveFaceImg(Bitmap driveFaceImg) {
        this.driveFaceImg = driveFaceImg;
    }

    public Bitmap getOldDriveImg() {
        return oldDriveImg;
    }

    public void setOldDriveImg(Bitmap oldDriveImg) {
        this.oldDriveImg = oldDriveImg;
    }

    public Bitmap getIdentityImgBan() {
        return identityImgBan;
    }

    public void setIdentityImgBan(Bitmap identityImgBan) {
        this.identityImgBan = identityImgBan;
    }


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

    public String getIdCardBefroeNo() {
        return idCardBefroeNo;
    }

    public void setIdCardBefroeNo(String idCardBefroeNo) {
        this.idCardBefroeNo = idCardBefroeNo;
    }

    public String getIdCardBackNo() {
        return idCardBackNo;
    }

    public void setIdCardBackNo(String idCardBackNo) {
        this.idCardBackNo = idCardBackNo;
    }

    public String getSignImgNo() {
        return signImgNo;
    }

    public void setSignImgNo(String signImgNo) {
        this.signImgNo = signImgNo;
    }

    public String getDriveFaceNo() {
        return driveFaceNo;
    }

    public void setDriveFaceNo(String driveFaceNo) {
        this.driveFaceNo = driveFaceNo;
    }

    public String getOldDriveNo() {
        return oldDriveNo;
    }

    public void setOldDriveNo(String oldDriveNo) {
        this.oldDriveNo = oldDriveNo;
    }

    public String getBodyImg() {
        return bodyImg;
    }

    public void setBodyImg(String bodyImg) {
        this.bodyImg = bodyImg;
    }


    public String getIsAllCome() {
        return isAllCome;
    }

    public void setIsAllCome(String isAllCome) {
        this.isAllCome = isAllCome;
    }

    /**
     * Leaves every field null. It is the entry point for callers building a new request, while the
     * protected Parcel constructor serves only CREATOR.
     */
    public CarManagerDriverCheckRequest() {
    }

    /**
     * Returning 0 means no special contents, such as file descriptors, are flagged for this
     * object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven Bitmaps and then twenty-seven Strings. The Parcel constructor must read the
     * same kinds in the same sequence. Swapping two writeString calls would silently put each
     * value into the other field, and putting a String where a Parcelable is expected would break
     * reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Bitmap's class and its pixel data, or a null marker when the
        // field is unset. A parcel holding several full-size photos therefore grows with their
        // pixel data.
        dest.writeParcelable(this.identityImgZheng, flags);
        dest.writeParcelable(this.identityImgFan, flags);
        dest.writeParcelable(this.signAgreementImg, flags);
        dest.writeParcelable(this.driveFaceImg, flags);
        dest.writeParcelable(this.oldDriveImg, flags);
        dest.writeParcelable(this.identityImgBan, flags);
        dest.writeParcelable(this.bodyOkImg, flags);
        // Each writeString call appends one length-prefixed String, with null encoded distinctly,
        // so readString later returns the same null or text for that slot.
        dest.writeString(this.userName);
        dest.writeString(this.idCardNo);
        dest.writeString(this.idCardName);
        dest.writeString(this.idCardSex);
        dest.writeString(this.idCardBirthDate);
        dest.writeString(this.idCardRegisterAdrs);
        dest.writeString(this.idCardExpiryStart);
        dest.writeString(this.idCardExpiryEnd);
        dest.writeString(this.isOverdue);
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
        dest.writeString(this.idCardBefroeNo);
        dest.writeString(this.idCardBackNo);
        dest.writeString(this.signImgNo);
        dest.writeString(this.driveFaceNo);
        dest.writeString(this.oldDriveNo);
        dest.writeString(this.bodyImg);
        dest.writeString(this.faceNo);
        dest.writeString(this.isAllCome);

    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them. Any field not read here keeps
     * its default null. For example, if only userName were set before parceling, every other
     * String and Bitmap read here would be null.
     */
    protected CarManagerDriverCheckRequest(Parcel in) {
        // The Bitmap class loader is passed so readParcelable can resolve the Bitmap class named
        // in the parcel when it rebuilds each image.
        this.identityImgZheng = in.readParcelable(Bitmap.class.getClassLoader());
        this.identityImgFan = in.readParcelable(Bitmap.class.getClassLoader());
        this.signAgreementImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.driveFaceImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.oldDriveImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.identityImgBan = in.readParcelable(Bitmap.class.getClassLoader());
        this.bodyOkImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.userName = in.readString();
        this.idCardNo = in.readString();
        this.idCardName = in.readString();
        this.idCardSex = in.readString();
        this.idCardBirthDate = in.readString();
        this.idCardRegisterAdrs = in.readString();
        this.idCardExpiryStart = in.readString();
        this.idCardExpiryEnd = in.readString();
        this.isOverdue = in.readString();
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
        this.idCardBefroeNo = in.readString();
        this.idCardBackNo = in.readString();
        this.signImgNo = in.readString();
        this.driveFaceNo = in.readString();
        this.oldDriveNo = in.readString();
        this.bodyImg = in.readString();
        this.faceNo = in.readString();
        this.isAllCome = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     * Renaming or removing it stops the class from being unparceled.
     */
    public static final Parcelable.Creator<CarManagerDriverCheckRequest> CREATOR = new Parcelable.Creator<CarManagerDriverCheckRequest>() {
        @Override
        public CarManagerDriverCheckRequest createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the parcel's fields in write
            // order.
            return new CarManagerDriverCheckRequest(source);
        }

        @Override
        public CarManagerDriverCheckRequest[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform fills when it
            // unparcels arrays of this type.
            return new CarManagerDriverCheckRequest[size];
        }
    };
}
