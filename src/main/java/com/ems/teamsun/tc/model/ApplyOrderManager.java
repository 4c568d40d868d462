/*
 * Carries one send order's eight strings behind getters only and moves them between screens
 * through a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel keeps values by position, not by name. CREATOR is the static field
 * Android looks up to rebuild the object on the receiving side.
 */
package com.ems.teamsun.tc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One send order (寄件单) as shown on the order detail screen; passed there as a Parcelable.
 */
public class ApplyOrderManager implements Parcelable {

    private String collectResult;
    private String receiverAddress;
    private String receiverName;
    private String receiverPhone;
    private String senderAddress;
    private String senderName;
    private String senderPhone;
    private String txLogisticID;

    public String getCollectResult() {
        return collectResult;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getTxLogisticID() {
        return txLogisticID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor. A new field has to go
        // in at the same position in both, or every later value shifts into the wrong field.
        dest.writeString(this.collectResult);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.senderAddress);
        dest.writeString(this.senderName);
        dest.writeString(this.senderPhone);
        dest.writeString(this.txLogisticID);
    }

    /**
     * Reads the strings back in the order they were written; null strings come back as null,
     * because writeString and readString carry null.
     */
    protected ApplyOrderManager(Parcel in) {
        this.collectResult = in.readString();
        this.receiverAddress = in.readString();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.senderAddress = in.readString();
        this.senderName = in.readString();
        this.senderPhone = in.readString();
        this.txLogisticID = in.readString();
    }

    /**
     * Android requires this exact public static name; newArray lets arrays of orders be
     * unparcelled.
     */
    public static final Creator<ApplyOrderManager> CREATOR = new Creator<ApplyOrderManager>() {
        @Override
        public ApplyOrderManager createFromParcel(Parcel source) {
            return new ApplyOrderManager(source);
        }

        @Override
        public ApplyOrderManager[] newArray(int size) {
            return new ApplyOrderManager[size];
        }
    };
}
