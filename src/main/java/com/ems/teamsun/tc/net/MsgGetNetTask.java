/*
 * Polls shgv.cgs.heartbeat.search for messages addressed to a uniqueId. parserResult turns the
 * reply's data array into Message objects. For a non-empty list, handlerResult posts it under
 * BUS_TAG_GET_MSG. When the task was built with issendBroadcast true, it also sends a system
 * broadcast carrying the count.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.Message;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgGetNetTask extends BaseNetTask<ArrayList<Message>> {
    /**
     * Set once by the constructor. It decides whether handlerResult sends the new-message
     * broadcast in addition to the bus post.
     */
    private boolean issendBroadcast = false;
    private String uniqueId;
    public MsgGetNetTask(Context context, boolean issendBroadcast) {
        super(context, false, false);
        this.issendBroadcast = issendBroadcast;
    }
    /**
     * Must be called before the task runs. If uniqueId is still null, JSONObject.put drops the key
     * and the body goes out without it.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uniqueId", uniqueId);
            jsonObject.put("pushCode", "");
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.heartbeat.search";
    }

    @Override
    @NonNull
    public ArrayList<Message> parserResult(@NonNull Context context, String result) {
        ArrayList<Message> mlist = null;

        try {
            JSONObject jsonObject = new JSONObject(result);

            if (isSuccess(jsonObject)) {
                // The list is created before data is read. So a missing or non-array data field
                // yields an empty list rather than null, and a bad element stops the loop and
                // returns the messages read so far.
                mlist = new ArrayList<Message>();

                JSONArray array = jsonObject.getJSONArray("data");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Message msg = new Message();
                    // optString returns an empty string for absent fields, so a sparse element
                    // still becomes a Message.
                    msg.setSid(obj.optString("sid"));
                    msg.setPushCode(obj.optString("pushCode"));
                    msg.setOrderNo(obj.optString("orderNo"));
                    msg.setStatus(obj.optString("status"));
                    msg.setAuditTime(obj.optString("auditTime"));
                    msg.setStatusDes(obj.optString("statusDes"));
                    msg.setNodeSid(obj.optString("nodeSid"));
                    msg.setUniqueId(obj.optString("uniqueId"));
                    mlist.add(msg);
                }
            }
        } catch (JSONException e) {
        }

        return mlist;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, ArrayList<Message> messages) {
        if(messages != null && messages.size() > 0){
            if(issendBroadcast) {// 仅在需要时发送新消息广播
                Intent intent = new Intent("com.ems.teamsun.tc.shanghai.broadcast.MessageNewBroadcast");
                // msg_size is the list length; for example, three new messages give msg_size 3.
                intent.putExtra("msg_size",messages.size());
                context.sendBroadcast(intent);
            }
            RxBus.get().post(BUS_TAG_GET_MSG, messages);
        }
    }


    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {
    }

    public static final String BUS_TAG_GET_MSG = "MsgGetNetTask_getNewMsg";
    public static final String BUS_TAG_IMG_UPLOAD = "ImgFileUpload";
}
