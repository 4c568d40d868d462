/*
 * Builds and sends a request that creates an order from sender, receiver and pickup-time details,
 * then reports the outcome over RxBus. Callers fill the fields through the setters before
 * executing the task. BaseNetTask then calls setBody and setMethod on its background thread and
 * parses the reply with parserResult. On the main thread it calls handlerResult, which posts a
 * Boolean under BUS_TAG_APPLY_SUCC. Replies the server marks as failed go to handlerErr instead,
 * which posts nothing.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.ComPerson;
import com.ems.teamsun.tc.utils.DateUtils;
import com.hwangjr.rxbus.RxBus;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请交寄单的nettask
 */
public class ApplyOrderNetTask extends BaseNetTask<Boolean> {

    /**
     * Tag under which handlerResult posts the parsed Boolean; subscribers must listen on this
     * exact string.
     */
    public static final String BUS_TAG_APPLY_SUCC = "ApplyOrderNetTask_applySucc";

    /**
     * Width of the send window in milliseconds: 60*60*24*5*1000 = 432,000,000, which is five days
     * and stays below the int limit. setBody adds it to the chosen start time to form sendEndTime.
     */
    private static final long TIME_END = 60 * 60 * 24 * 5 * 1000;

    private String userName;
    /**
     * Both people must be set before execution. setBody dereferences them and calls replace on
     * their city without null checks, and setBody's JSONException handler does not catch the
     * resulting exception.
     */
    private ComPerson sendComPerson;
    private ComPerson receiveComPerson;
    /**
     * Start of the send window; it is required because setBody reads its time without a null
     * check.
     */
    private Calendar choiseCalendar;
    private String weight;
    /**
     * When left null, setBody sends "1" as the order type.
     */
    private String orderType;
    private String payType;
    /**
     * Sent as the order's remark field.
     */
    private String busType;

    public ApplyOrderNetTask(Context context) {
        super(context);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSendComPerson(ComPerson sendComPerson) {
        this.sendComPerson = sendComPerson;
    }

    public void setReceiveComPerson(ComPerson receiveComPerson) {
        this.receiveComPerson = receiveComPerson;
    }

    public void setChoiseCalendar(Calendar choiseCalendar) {
        this.choiseCalendar = choiseCalendar;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    /**
     * Concatenates the prefix tcsh, the current time in the pattern yyyyMMddHHmmssSSSS, and a
     * random value from 0 to 9998 padded to four digits. For example, a random 42 becomes 0042.
     * setBody calls this once per body, so each request gets a newly generated number.
     */
    public String newOrderNo() {
        StringBuilder sb = new StringBuilder();

        String date = DateUtils.formatDate("yyyyMMddHHmmssSSSS", new Date());

        int nextValue = new Random().nextInt(9999);
        DecimalFormat df = new DecimalFormat("0000");

        sb.append("tcsh");
        sb.append(date);
        sb.append(df.format(nextValue));

        return sb.toString();
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject bodyJsonObj = new JSONObject();
            JSONObject orderJsonObj = new JSONObject();

            orderJsonObj.put("userAccount", userName);
            // The window runs from the chosen time to five days later; for example, a start at
            // 14:00 on one day gives an end at 14:00 five days on.
            orderJsonObj.put("sendStartTime", DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", choiseCalendar.getTime()));
            orderJsonObj.put("sendEndTime", DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(choiseCalendar.getTimeInMillis() + TIME_END)));
            orderJsonObj.put("orderType", orderType != null ? orderType : "1");

            // Retry count, mail number and source are the same constant values for every order.
            orderJsonObj.put("resendTimes", "3");

            // The user name is sent both as userAccount and as userPhone.
            orderJsonObj.put("userPhone", userName);
            orderJsonObj.put("mailNum", "sender@mail.example");

            orderJsonObj.put("orderNo", newOrderNo());

            orderJsonObj.put("senderName", sendComPerson.getUserName());
            // Hyphens are stripped from the city, so a value like A-B is sent as AB; the receiver
            // city gets the same treatment.
            orderJsonObj.put("senderCity", sendComPerson.getCity().replace("-", ""));
            orderJsonObj.put("senderProv", sendComPerson.getProv());
            orderJsonObj.put("senderCounty", sendComPerson.getCounty());
            orderJsonObj.put("senderAddress", sendComPerson.getAddress());
            orderJsonObj.put("senderMobile", sendComPerson.getMobile());
            orderJsonObj.put("senderPhone", sendComPerson.getUserTel());

            orderJsonObj.put("receiverName", receiveComPerson.getUserName());
            orderJsonObj.put("receiverProv", receiveComPerson.getProv());
            orderJsonObj.put("receiverCity", receiveComPerson.getCity().replace("-", ""));
            orderJsonObj.put("receiverCounty", receiveComPerson.getCounty());
            orderJsonObj.put("receiverAddress", receiveComPerson.getAddress());
            orderJsonObj.put("receiverMobile", receiveComPerson.getMobile());
            orderJsonObj.put("receiverPhone", receiveComPerson.getUserTel());

            orderJsonObj.put("source", "0100");
            orderJsonObj.put("remark", busType);

            // Segment code and coupon fields are always sent as empty strings.
            orderJsonObj.put("psegCode", "");
            orderJsonObj.put("ecouponNo", "");
            orderJsonObj.put("ecouponAmount", "");

            // The order fields are nested under a single order key in the outer body.
            bodyJsonObj.put("order", orderJsonObj);

            body = bodyJsonObj.toString();
        } catch (JSONException e) {
            // On a JSON error the body stays null and is returned as is.
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.createOrders";
    }

    @Override
    @NonNull
    public Boolean parserResult(@NonNull Context context, String result) {
        // Defaults to false, so a reply that is not JSON yields false rather than an exception.
        Boolean success = false;
        try {
            JSONObject resultJsonObj = new JSONObject(result);
            // True only when the reply's success field is "1", as decided by isSuccess.
            success = isSuccess(resultJsonObj);
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return success;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, Boolean aBoolean) {
        // The value is posted whether it is true or false. BaseNetTask sends replies whose success
        // is not "1" to handlerErr first, so a false here comes from a reply that was not valid
        // JSON.
        RxBus.get().post(BUS_TAG_APPLY_SUCC, aBoolean);
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
