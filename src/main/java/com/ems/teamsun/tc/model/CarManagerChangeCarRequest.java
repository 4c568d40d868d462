/*
 * Holds one vehicle-management submission: the applicant's identity-card details, contact and
 * delivery data, image file names and times, and five Bitmap images, all set and read through
 * plain getters and setters. It implements Android's Parcelable so a whole request can be passed
 * between components. writeToParcel writes 44 values, 5 Bitmaps then 39 Strings, and the protected
 * Parcel constructor reads them back in exactly the same sequence. CREATOR ties the two together
 * for the framework. That sequence does not follow the field declaration order, so both methods
 * must be edited together.
 */
package com.ems.teamsun.tc.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车管内提交pti请求pojo
 */
public class CarManagerChangeCarRequest implements Parcelable{
    /**
     * 交接单编号
     */
    private String orderNo;
    /**
     * 身份证号码
     */
    private String idCardNo;
    /**
     * 姓名
     */
    private String idCardName;
    /**
     * 身份证性别
     */
    private String idCardSex;
    /**
     * 身份证出生
     */
    private String idCardBirthDate;
    /**
     * 身份证住址
     */
    private String idCardRegisterAdrs;
    /**
     * 身份证有效期开始
     */
    private String idCardExpiryStart;
    /**
     * 身份证有效期结束
     */
    private String idCardExpiryEnd;
    /**
     * 手机号码
     */
    private String mobilePhone;
    /**
     * 固定号码
     */
    private String fixPhone;
    /**
     * 邮箱
     */
    private String mailBox;
    /**
     * 收件人区域标识
     */
    private String receiveDistCode;
    /**
     * 收件人地址
     */
    private String receiveAdrs;
    /**
     * 收件号码
     */
    private String mailNum;
    /**
     * 是否开通贷记卡/借记卡
     */
    private String isVisaView;
    /**
     * 身份证头像面
     */
    private String idCardBefore;
    /**
     * 身份证国徽面
     */
    private String idCardBack;
    /**
     * 车主行驶证
     */
    private String carLicense;
    /**
     * 客户签名
     */
    private String clientSignature;
    /**
     * 车主驾驶证
     */
    private String driveLicense;
    /**
     * 营业网点计费区域
     */
    private String receiveDistName;
    /**
     * 	身份证正面图片名称
     */
    private String idImgZhengFile;
    /**
     *身份证反面图片名称
     */
    private String idImgFanFile;
    /**
     *签名图片名称
     */
    private String signImgFile;
    /**
     *常住户口簿正面图片名称
     */
    private String residenceZhengFile;
    /**
     *常住户口簿反面图片名称
     */
    private String residenceFanFile;
    /**
     *人像图片名称
     */
    private String faceImgFile;
    /**
     *驾照图片名称
     */
    private String drivingLicenseFile ;
    /**
     *原驾照图片名称
     */
    private String oldDrivingLicenseFile;

    /**
     *身份证正面图片时间
     */
    private String idImgZhengTime;
    /**
     *身份证反面图片时间
     */
    private String idImgFanTime;
    /**
     *签名图片时间
     */
    private String signImgTime;
    /**
     *常住户口簿正面图片时间
     */
    private String residenceZhengTime;
    /**
     *常住户口簿反面图片时间
     */
    private String residenceFanTime;
    /**
     *人像图片时间
     */
    private String faceImgTime;
    /**
     *驾照图片时间
     */
    private String drivingLicenseTime;
    /**
     *原驾照图片时间
     */
    private String oldDrivingLicenseTime;

    /**
     * Kept as a String and never interpreted here; in the parcel it is the 43rd value, written
     * just before carLicense.
     */
    private String isAllCome;

    /**
     * The accessors below only read or assign their field, with no validation or conversion, so a
     * null or empty value is stored and returned as given.
     */
    public String getReceiveDistName() {
        return receiveDistName;
    }

    public void setReceiveDistName(String receiveDistName) {
        this.receiveDistName = receiveDistName;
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

    public String getIsAllCome() {
        return isAllCome;
    }

    public void setIsAllCome(String isAllCome) {
        this.isAllCome = isAllCome;
    }

    public String getDriveLicense() {
        return driveLicense;
    }

    public void setDriveLicense(String driveLicense) {
        this.driveLicense = driveLicense;
    }

    public String getIdCardBefore() {
        return idCardBefore;
    }

    public void setIdCardBefore(String idCardBefore) {
        this.idCardBefore = idCardBefore;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public String getCarLicense() {
        return carLicense;
    }

    public void setCarLicense(String carLicense) {
        this.carLicense = carLicense;
    }

    public String getClientSignature() {
        return clientSignature;
    }

    public void setClientSignature(String clientSignature) {
        this.clientSignature = clientSignature;
    }

    /**
     * Leaves every field null until the setters run; a request built this way and parcelled at
     * once round-trips as all nulls.
     */
    public CarManagerChangeCarRequest() {
    }

    /**
     * 签收协议图片
     */
    private Bitmap signAgreementImg;
    /**
     * 证件正面照片
     */
    private Bitmap identityImgZheng;
    /**
     * 证件反面照片
     */
    private Bitmap identityImgFan;
    /**
     * Has no descriptive comment, but it is parcelled like the other images, as the fourth value
     * written and read.
     */
    private Bitmap identityImgBan;

    /**
     *新的人脸照片
     */
    private Bitmap bitmap;

    /**
     *输错的用户名
     */
    private String userName;
    /**
     * The Bitmap accessors store and return the same Bitmap reference they receive, so changes
     * made to that Bitmap elsewhere show through this object.
     */
    public Bitmap getSignAgreementImg() {
        return signAgreementImg;
    }

    public void setSignAgreementImg(Bitmap signAgreementImg) {
        this.signAgreementImg = signAgreementImg;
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

    public Bitmap getIdentityImgBan() {
        return identityImgBan;
    }

    public void setIdentityImgBan(Bitmap identityImgBan) {
        this.identityImgBan = identityImgBan;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getFixPhone() {
        return fixPhone;
    }

    public void setFixPhone(String fixPhone) {
        this.fixPhone = fixPhone;
    }

    public String getMailBox() {
        return mailBox;
    }

    public void setMailBox(String mailBox) {
        this.mailBox = mailBox;
    }

    public String getReceiveDistCode() {
        return receiveDistCode;
    }

    public void setReceiveDistCode(String receiveDistCode) {
        this.receiveDistCode = receiveDistCode;
    }

    public String getReceiveAdrs() {
        return receiveAdrs;
    }

    public void setReceiveAdrs(String receiveAdrs) {
        this.receiveAdrs = receiveAdrs;
    }

    public String getMailNum() {
        return mailNum;
    }

    public void setMailNum(String mailNum) {
        this.mailNum = mailNum;
    }

    public String getIsVisaView() {
        return isVisaView;
    }

    public void setIsVisaView(String isVisaView) {
        this.isVisaView = isVisaView;
    }

    /**
     * Returns 0, so no special-content flags are reported for this object's parcelled form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is the parcel's only format, because Parcel stores values by position
     * rather than by name. Adding, removing or reordering a line here without the same change in
     * the Parcel constructor shifts every later value. For example, dropping userName would leave
     * orderNo's text in userName and each following String one field off.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five images go first. Parcel records a null parcelable as an empty slot, so an unset
        // image still keeps later positions aligned.
        dest.writeParcelable(this.signAgreementImg, flags);
        dest.writeParcelable(this.identityImgZheng, flags);
        dest.writeParcelable(this.identityImgFan, flags);
        dest.writeParcelable(this.identityImgBan, flags);
        dest.writeParcelable(this.bitmap, flags);
        // userName is written before orderNo even though it is declared after the Bitmaps. Only
        // the match with the reading order counts, not the declaration order.
        dest.writeString(this.userName);
        dest.writeString(this.orderNo);
        dest.writeString(this.idCardNo);
        dest.writeString(this.idCardName);
        dest.writeString(this.idCardSex);
        dest.writeString(this.idCardBirthDate);
        dest.writeString(this.idCardRegisterAdrs);
        dest.writeString(this.idCardExpiryStart);
        dest.writeString(this.idCardExpiryEnd);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.fixPhone);
        dest.writeString(this.mailBox);
        dest.writeString(this.receiveDistCode);
        dest.writeString(this.receiveAdrs);
        dest.writeString(this.mailNum);
        dest.writeString(this.isVisaView);
        // clientSignature, idCardBefore, idCardBack and driveLicense are grouped here rather than
        // next to carLicense, which is written last.
        dest.writeString(this.clientSignature);
        dest.writeString(this.idCardBefore);
        dest.writeString(this.idCardBack);
        dest.writeString(this.driveLicense);
        dest.writeString(this.receiveDistName);
        // The eight image file-name Strings are followed by the eight matching time Strings, each
        // in the same photo order: ID front, ID back, signature, residence front, residence back,
        // face, driving licence, old driving licence.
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
        // isAllCome and carLicense are the last two values, so a field added at the end of both
        // methods is the least likely to disturb the existing order.
        dest.writeString(this.isAllCome);
        dest.writeString(this.carLicense);
    }

    /**
     * Rebuilds a request by reading the 44 values in the order writeToParcel wrote them. It is
     * protected because callers are expected to go through CREATOR. A parcel written by anything
     * other than writeToParcel would fill the fields with misplaced values.
     */
    protected CarManagerChangeCarRequest(Parcel in) {
        // The Bitmap class loader is passed so readParcelable can resolve the Bitmap type. A null
        // written for an unset image comes back as null.
        this.signAgreementImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.identityImgZheng = in.readParcelable(Bitmap.class.getClassLoader());
        this.identityImgFan = in.readParcelable(Bitmap.class.getClassLoader());
        this.identityImgBan = in.readParcelable(Bitmap.class.getClassLoader());
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        // readString returns null where writeString was given null, so unset text fields survive
        // the round trip as null rather than as empty text.
        this.userName = in.readString();
        this.orderNo = in.readString();
        this.idCardNo = in.readString();
        this.idCardName = in.readString();
        this.idCardSex = in.readString();
        this.idCardBirthDate = in.readString();
        this.idCardRegisterAdrs = in.readString();
        this.idCardExpiryStart = in.readString();
        this.idCardExpiryEnd = in.readString();
        this.mobilePhone = in.readString();
        this.fixPhone = in.readString();
        this.mailBox = in.readString();
        this.receiveDistCode = in.readString();
        this.receiveAdrs = in.readString();
        this.mailNum = in.readString();
        this.isVisaView = in.readString();
        this.clientSignature = in.readString();
        this.idCardBefore = in.readString();
        this.idCardBack = in.readString();
        this.driveLicense = in.readString();
        this.receiveDistName = in.readString();
        // These reads must stay in the same file-name-then-time order as the writes above.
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
        // The 43rd and 44th reads mirror the last two writes. Reading past them would go beyond
        // what this object wrote.
        this.isAllCome = in.readString();
        this.carLicense = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to unmarshal the class, so its name
     * and modifiers must stay as they are.
     */
    public static final Creator<CarManagerChangeCarRequest> CREATOR = new Creator<CarManagerChangeCarRequest>() {
        @Override
        public CarManagerChangeCarRequest createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes this object's 44 values from the
            // source.
            return new CarManagerChangeCarRequest(source);
        }

        @Override
        public CarManagerChangeCarRequest[] newArray(int size) {
            // Only allocates the array. For example, size 3 gives an array of three null slots,
            // which the framework fills in.
            return new CarManagerChangeCarRequest[size];
        }
    };
}
