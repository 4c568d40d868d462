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
}
