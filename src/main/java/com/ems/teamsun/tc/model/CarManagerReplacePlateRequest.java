/*
 * Holds the data for a plate-replacement request as a mutable bean. Callers fill it through
 * setters, read it back through getters, and can pass the whole object between Android components
 * because it implements Parcelable. writeToParcel writes the six Bitmap fields first and then
 * every String field in a fixed order. The protected Parcel constructor reads the same fields back
 * in that same order, and CREATOR connects the two so the platform can rebuild single instances
 * and arrays. No field is validated or defaulted, so anything never set stays null and passes
 * through the parcel as null.
 */
package com.ems.teamsun.tc.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车务管理-换牌上传身份证信息请求类
 *
 */
public class CarManagerReplacePlateRequest implements Parcelable {
    private String      userName;               // 收件用户名
    private String      idCardNo;               // 身份证号码
    private String              idCardName;     // 姓名
    private String              idCardSex;      // 性别
    private String              idCardBirthDate; // 出生日期
    private String              idCardRegisterAdrs; // 住址
    private String              idCardExpiryStart; // 有效期开始时间
    private String              idCardExpiryEnd; // 有效期结束时间
    private Bitmap              identityImgZheng; // 身份证正面图片
    private Bitmap              identityImgFan; // 身份证反面图片
    /**
     * This field is separate from the lowercase orderNo declared further down. Java names are
     * case-sensitive, so the two hold different values and use different parcel slots. getOrderNo
     * and setOrderNo reach only this capitalized field.
     */
    private  String               OrderNo;//收件客户单号
    private  String               receiveDistName;//收件 区域名称
    private  String               isAllCome;//是否所有开户人到场
    /**
     * The third ID image is parceled sixth among the bitmaps, right after residencePermitImgFan,
     * and is read back from that same position.
     */
    private Bitmap identityImgBan;
    /**
     * These six time strings are stored exactly as given, since nothing in this class parses or
     * checks their format. They are the first six strings written after the bitmaps, in
     * declaration order.
     */
    private String idImgZhengTime;
    private String idImgFanTime;
    private String signImgTime;
    private String residenceZhengTime;
    private String residenceFanTime;
    private String faceImgTime;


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

    public Bitmap getIdentityImgBan() {
        return identityImgBan;
    }

    public void setIdentityImgBan(Bitmap identityImgBan) {
        this.identityImgBan = identityImgBan;
    }

    public  String getOrderNo(){
        return OrderNo;
    }
    /**
     * The parameter differs from the field only by case, and this assignment targets the
     * capitalized OrderNo, not the lowercase orderNo.
     */
    public void setOrderNo(String orderNo) { this.OrderNo= orderNo;}
    public  String getReceiveDistName(){
        return receiveDistName;
    }
    public void setReceiveDistName(String receiveDistName) { this.receiveDistName= receiveDistName;}
    public  String getIsAllCome(){
        return isAllCome;
    }
    public void setIsAllCome(String isAllCome) { this.isAllCome= isAllCome;}
    /**
     * These five strings are declared here but parceled after idCardExpiryEnd and before
     * isAllCome, in the order idCardBefore, idCardBack, permitBefore, getPermitBack, signImg.
     * Declaration order has no effect on the parcel layout; only the write and read sequences do.
     */
    private   String              permitBefore;//居住证正面图片base64
    private   String              getPermitBack; //居住证反面图片base64
    private   String             signImg; //签名图片base64
    private   String             idCardBefore;  //身份证正面base64
    private   String             idCardBack; //身份证反面base64
    public String                 getPermitBefore(){ return permitBefore;}
    public void                   setPermitBefore(String permitBefore){this.permitBefore=permitBefore;}
    public String                 getGetPermitBack(){return getPermitBack;}
    public void                   setGetPermitBack(String getPermitBack){this.getPermitBack=getPermitBack;}
    public String                 getSignImg(){return signImg;}
    public void                   setSignImg(String signImg){this.signImg=signImg;}
    public String                 getIdCardBefore(){return idCardBefore;}
    public void                   setIdCardBefore(String idCardBefore){this.idCardBefore=idCardBefore;}
    public String                 getIdCardBack(){return idCardBack;}
    public void                  setIdCardBack(String idCardBack){this.idCardBack=idCardBack;}

    /**
     * These bitmaps are parceled together with the three earlier ones as a single group of six,
     * ahead of every string.
     */
    private Bitmap              signAgreementImg; // 授权委托书图片
    private Bitmap              residencePermitImg; // 居住证正面图片
    private Bitmap              residencePermitImgFan; // 居住证反面图片
    private String              licensePlateType; // 要办之证的号码类型
    private String              licensePlateNo; // 要办之证的号码
    private String              isVisaView;     // 是否签租赁合同

    /**
     * This field is distinct from OrderNo above. It has its own parcel slot, written and read
     * between isVisaView and orderTypeCode, and no getter or setter in this class touches it.
     */
    private String              orderNo;        // 运单号

    private String              orderTypeCode;  // 运单类型代码
    private String              receiveMobilePhone; // 收件客户移动电话
    private String              receiveLinker;  // 收件联系人（发货方）
    private String              receiveLinkMobile; // 收件客户电话（发货方）

    private String              receiveDistCode; // 收件区域代码（发货方）
    private String              receivetAddr;   // 收件地址（发货方）

    private String              sendLinker;     // 领取联系人（收货方）
    private String              sendLinkMobile; // 领取客户电话（收货方）

    private String              sendDistCode;   // 领取区域代码（收货方）

    private String              receiveAdrs;    // 领取详细地址（收货方）

    /**
     * Both fees are kept as text, so no parsing, arithmetic or rounding happens here, and whatever
     * the caller set is what gets parceled.
     */
    private String              postFee;        // 邮费
    private String              costFee;        // 代办费用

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

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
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

    /**
     * Returns the same static CREATOR instance. Unparceling looks up the public static field
     * directly, so this accessor serves only code that calls it by name.
     */
    public static Creator<CarManagerReplacePlateRequest> getCREATOR() {
        return CREATOR;
    }

    public String getReceiveMobilePhone() {
        return receiveMobilePhone;
    }

    public void setReceiveMobilePhone(String receiveMobilePhone) {
        this.receiveMobilePhone = receiveMobilePhone;
    }


    /**
     * Assigns nothing, so every field starts null and each getter returns null until its setter
     * has run.
     */
    public CarManagerReplacePlateRequest() {
    }

    /**
     * Returns 0, reporting no special content flags for this object as a whole.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is the contract here. The Parcel constructor reads values back by position, not by
     * name, so any field that is added, removed or moved here must be changed the same way there.
     * Otherwise every value after the change lands in the wrong field. For example, swapping the
     * idCardNo and idCardName writes alone would make a round trip return the name as the number
     * and the number as the name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Bitmap's class name before its pixel data, or a null marker
        // when the field is unset. A missing image therefore round-trips as null instead of
        // shifting the positions of later values. flags is passed through unchanged.
        dest.writeParcelable(this.identityImgZheng, flags);
        dest.writeParcelable(this.identityImgFan, flags);
        dest.writeParcelable(this.signAgreementImg, flags);
        dest.writeParcelable(this.residencePermitImg, flags);
        dest.writeParcelable(this.residencePermitImgFan, flags);
        dest.writeParcelable(this.identityImgBan, flags);
        // Strings follow the bitmaps. writeString stores null as a special length, so readString
        // gives null back, and an empty string stays empty.
        dest.writeString(this.idImgZhengTime);
        dest.writeString(this.idImgFanTime);
        dest.writeString(this.signImgTime);
        dest.writeString(this.residenceZhengTime);
        dest.writeString(this.residenceFanTime);
        dest.writeString(this.faceImgTime);
        // The capitalized OrderNo is the seventh string, directly after the six time strings.
        dest.writeString(this.OrderNo);
        dest.writeString(this.userName);
        dest.writeString(this.idCardNo);
        dest.writeString(this.idCardName);
        dest.writeString(this.idCardSex);
        dest.writeString(this.idCardBirthDate);
        dest.writeString(this.idCardRegisterAdrs);
        dest.writeString(this.idCardExpiryStart);
        dest.writeString(this.idCardExpiryEnd);
        // Each base64 string is copied whole into the same parcel as the bitmaps, so the image
        // data can appear twice, once as pixels and once as text, in a single parcel.
        dest.writeString(this.idCardBefore);
        dest.writeString(this.idCardBack);
        dest.writeString(this.permitBefore);
        dest.writeString(this.getPermitBack);
        dest.writeString(this.signImg);
        dest.writeString(this.isAllCome);
        dest.writeString(this.receiveDistName);
        dest.writeString(this.licensePlateType);
        dest.writeString(this.licensePlateNo);
        dest.writeString(this.isVisaView);
        // The lowercase orderNo is written here, separately from OrderNo written earlier, so both
        // values survive a round trip.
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
        // costFee is the last value written, and the constructor must likewise read it last.
        dest.writeString(this.costFee);
    }

    /**
     * Used by CREATOR to rebuild an instance by reading in exactly the writeToParcel order: six
     * bitmaps, then the strings. Nothing here checks that the parcel came from this class's
     * writeToParcel. A parcel written in a different order would simply fill the fields with
     * misplaced values.
     */
    protected CarManagerReplacePlateRequest(Parcel in) {
        // Bitmap's own class loader is passed so readParcelable can resolve the class name written
        // beside each image. A null marker yields null for that field.
        this.identityImgZheng = in.readParcelable(Bitmap.class.getClassLoader());
        this.identityImgFan = in.readParcelable(Bitmap.class.getClassLoader());
        this.signAgreementImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.residencePermitImg = in.readParcelable(Bitmap.class.getClassLoader());
        this.residencePermitImgFan = in.readParcelable(Bitmap.class.getClassLoader());
        this.identityImgBan = in.readParcelable(Bitmap.class.getClassLoader());
        // String reads begin only after all six bitmaps are consumed, matching the write side,
        // where the six time strings come first.
        this.idImgZhengTime = in.readString();
        this.idImgFanTime = in.readString();
        this.signImgTime = in.readString();
        this.residenceZhengTime = in.readString();
        this.residenceFanTime = in.readString();
        this.faceImgTime = in.readString();
        // The seventh string after the bitmaps goes into the capitalized OrderNo, mirroring its
        // write position.
        this.OrderNo = in.readString();
        this.userName = in.readString();
        this.idCardNo = in.readString();
        this.idCardName = in.readString();
        this.idCardSex = in.readString();
        this.idCardBirthDate = in.readString();
        this.idCardRegisterAdrs = in.readString();
        this.idCardExpiryStart = in.readString();
        this.idCardExpiryEnd = in.readString();
        // The five base64 strings are read in the same sequence they were written: idCardBefore,
        // idCardBack, permitBefore, getPermitBack, signImg.
        this.idCardBefore = in.readString();
        this.idCardBack = in.readString();
        this.permitBefore = in.readString();
        this.getPermitBack = in.readString();
        this.signImg = in.readString();
        this.isAllCome = in.readString();
        this.receiveDistName = in.readString();
        this.licensePlateType = in.readString();
        this.licensePlateNo = in.readString();
        this.isVisaView = in.readString();
        // The lowercase orderNo is read here, after isVisaView and before orderTypeCode,
        // independent of the OrderNo read earlier.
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
        // costFee is the final read, so after this the parcel's read position sits just past this
        // object's data.
        this.costFee = in.readString();
    }

    /**
     * Android locates this public static final field by name when unparceling, so it has to keep
     * exactly this name and these modifiers.
     */
    public static final Creator<CarManagerReplacePlateRequest> CREATOR = new Creator<CarManagerReplacePlateRequest>() {
        @Override
        public CarManagerReplacePlateRequest createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes values starting from the
            // parcel's current read position.
            return new CarManagerReplacePlateRequest(source);
        }

        @Override
        public CarManagerReplacePlateRequest[] newArray(int size) {
            // Returns an array of the requested length with every element null. Callers fill the
            // elements afterward.
            return new CarManagerReplacePlateRequest[size];
        }
    };
}
