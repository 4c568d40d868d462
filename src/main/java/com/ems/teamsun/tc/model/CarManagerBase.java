/*
 * Holds the results of an ID card scan: seven text fields and three images, each with a plain
 * getter and setter. No field is checked, and nothing stops the text and images from describing
 * different cards. The Bitmap fields hold references, so the images stay in memory as long as this
 * holder is reachable.
 */
package com.ems.teamsun.tc.model;

import android.graphics.Bitmap;

/**
 * The ID card read by the camera/OCR step: its text fields and images, handed to the business
 * flows that copy them into their requests.
 */
public class CarManagerBase {

    /**
     * idBitmap, identityImgF and identityImgZ are independent; setting one leaves the others
     * unchanged.
     */
    private Bitmap idBitmap;
    private String identityAddress;
    private String identityBirth;
    /**
     * The validity period is kept as two strings; nothing here checks that the start comes before
     * the end.
     */
    private String identityEndPeriod;
    private Bitmap identityImgF;
    private Bitmap identityImgZ;
    private String identityName;
    private String identityNo;
    /**
     * Stored as text, as read from the card.
     */
    private String identitySex;
    private String identityStartPeriod;

    public Bitmap getIdBitmap() {
        return idBitmap;
    }

    public void setIdBitmap(Bitmap idBitmap) {
        this.idBitmap = idBitmap;
    }

    public String getIdentityAddress() {
        return identityAddress;
    }

    public void setIdentityAddress(String identityAddress) {
        this.identityAddress = identityAddress;
    }

    public String getIdentityBirth() {
        return identityBirth;
    }

    public void setIdentityBirth(String identityBirth) {
        this.identityBirth = identityBirth;
    }

    public String getIdentityEndPeriod() {
        return identityEndPeriod;
    }

    public void setIdentityEndPeriod(String identityEndPeriod) {
        this.identityEndPeriod = identityEndPeriod;
    }

    public Bitmap getIdentityImgF() {
        return identityImgF;
    }

    public void setIdentityImgF(Bitmap identityImgF) {
        this.identityImgF = identityImgF;
    }

    public Bitmap getIdentityImgZ() {
        return identityImgZ;
    }

    public void setIdentityImgZ(Bitmap identityImgZ) {
        this.identityImgZ = identityImgZ;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public String getIdentitySex() {
        return identitySex;
    }

    public void setIdentitySex(String identitySex) {
        this.identitySex = identitySex;
    }

    public String getIdentityStartPeriod() {
        return identityStartPeriod;
    }

    public void setIdentityStartPeriod(String identityStartPeriod) {
        this.identityStartPeriod = identityStartPeriod;
    }
}
