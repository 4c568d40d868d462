/*
 * Stand-in for the yunmai ID-card OCR SDK's com.yunmai.android.vo.IDCard (a vendor engine that
 * could not be had): the result of OcrEngine.recognize. Status 1 means the card was read; any
 * other value is a failure code (the stand-in engine uses 3, "blurred or unreadable").
 */
package com.yunmai.android.vo;

public class IDCard {

    private final int recogStatus;
    private final String name;
    private final String cardNo;
    private final String sex;
    private final String birth;
    private final String address;
    private final String period;

    public IDCard(int recogStatus, String name, String cardNo, String sex, String birth,
                  String address, String period) {
        this.recogStatus = recogStatus;
        this.name = name;
        this.cardNo = cardNo;
        this.sex = sex;
        this.birth = birth;
        this.address = address;
        this.period = period;
    }

    public int getRecogStatus() {
        return recogStatus;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getAddress() {
        return address;
    }

    public String getPeriod() {
        return period;
    }

    @Override
    public String toString() {
        return "IDCard{recogStatus=" + recogStatus + ", name=" + name + ", cardNo=" + cardNo
                + ", sex=" + sex + ", birth=" + birth + ", address=" + address
                + ", period=" + period + "}";
    }
}
