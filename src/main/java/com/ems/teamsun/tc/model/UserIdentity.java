/*
 * Stores identity data for one account as a LitePal row, one text column per field. Nothing in the
 * class ties it to User or enforces a single row per userName, so saving a new object twice for
 * one name leaves two rows.
 */
package com.ems.teamsun.tc.model;

import org.litepal.crud.DataSupport;

/**
 * 用户实名认证信息（支付宝授权所得），按用户名保存在本地数据库（LitePal）
 */
public class UserIdentity extends DataSupport {
    /**
     * Links the record to an account by name; the value is stored exactly as given, with no
     * trimming or case change.
     */
    private String userName;
    /**
     * certName and certNo hold the certified name and ID number as text; the number is not
     * validated here.
     */
    private String certName;
    private String certNo;
    private String alipayUserId;
    private String province;
    private String city;
    private String gender;
    /**
     * isStudentCertified, userType and userStatus are kept as raw text flags; this class defines
     * no constants for their values.
     */
    private String isStudentCertified;
    private String userType;
    private String userStatus;
    /**
     * "T" = 已实名认证
     */
    private String isCertified;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIsStudentCertified() {
        return isStudentCertified;
    }

    public void setIsStudentCertified(String isStudentCertified) {
        this.isStudentCertified = isStudentCertified;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Returns the raw text, not a boolean; an exact comparison with "T" treats null or other
     * casing as not certified.
     */
    public String getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(String isCertified) {
        this.isCertified = isCertified;
    }
}
