/*
 * Models one address-book contact as twelve String fields with plain getters and setters. It can
 * be flattened into an Android Parcel so an instance can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor are a pair that must handle the fields in the same
 * order. CREATOR is what the framework calls to rebuild an object from that parcel, and getRanger
 * builds a display string from the three region names.
 */
package com.ems.teamsun.tc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sender or receiver of the address book (常用收寄件人); passed between screens as a Parcelable.
 */
public class ComPerson implements Parcelable {

    /**
     * Each region keeps its name and code in separate fields (prov/provCode, city/cityCode,
     * county/countyCode); nothing here keeps a name and its code in step.
     */
    private String address;
    private String city;
    private String cityCode;
    private String county;
    private String countyCode;
    private String mobile;
    private String prov;
    private String provCode;
    private String sid;
    private String userName;
    private String userTel;
    private String userType;

    /**
     * Leaves every field null; getRanger and writeToParcel both accept null fields.
     */
    public ComPerson() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only content this flag reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position, not by name, so this write order must equal the read
        // order in the Parcel constructor. Inserting a write before city without a matching read
        // would put the city value into cityCode, and every later field would shift too.
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.cityCode);
        dest.writeString(this.county);
        dest.writeString(this.countyCode);
        dest.writeString(this.mobile);
        dest.writeString(this.prov);
        dest.writeString(this.provCode);
        dest.writeString(this.sid);
        dest.writeString(this.userName);
        dest.writeString(this.userTel);
        dest.writeString(this.userType);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; readString gives back null
     * for a value written as null, so null fields survive the trip.
     */
    protected ComPerson(Parcel in) {
        this.address = in.readString();
        this.city = in.readString();
        this.cityCode = in.readString();
        this.county = in.readString();
        this.countyCode = in.readString();
        this.mobile = in.readString();
        this.prov = in.readString();
        this.provCode = in.readString();
        this.sid = in.readString();
        this.userName = in.readString();
        this.userTel = in.readString();
        this.userType = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling; without it a ComPerson
     * cannot be read back from a Parcel.
     */
    public static final Creator<ComPerson> CREATOR = new Creator<ComPerson>() {
        @Override
        public ComPerson createFromParcel(Parcel source) {
            return new ComPerson(source);
        }

        @Override
        public ComPerson[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when it
            // unparcels a typed ComPerson array.
            return new ComPerson[size];
        }
    };

    /**
     * Province, city and county joined for display; "" while none is set.
     */
    public String getRanger() {
        // Parts are appended with no separator, so prov "A", city "B" and county null give "AB".
        StringBuilder ranger = new StringBuilder();
        // Each null check skips only its own part, so a missing city still leaves prov and county
        // joined.
        if (prov != null) {
            ranger.append(prov);
        }
        if (city != null) {
            ranger.append(city);
        }
        if (county != null) {
            ranger.append(county);
        }
        return ranger.toString();
    }
}
