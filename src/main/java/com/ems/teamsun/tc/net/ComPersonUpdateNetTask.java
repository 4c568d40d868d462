/*
 * Sends an edited address record back to the server. setComPerson supplies the record, and setBody
 * copies its fields, including the sid that identifies it, plus a createDate stamped with the
 * device's current time. The reply becomes a Boolean from isSuccess, and handlerResult posts that
 * Boolean on RxBus whether it is true or false.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.ComPerson;
import com.hwangjr.rxbus.RxBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改信息
 */

public class ComPersonUpdateNetTask extends BaseNetTask<Boolean>{

    /**
     * Begins with the add task's prefix but ends differently, so add and update subscribers do not
     * receive each other's posts.
     */
    public static final String BUS_TAG_UPDATE_SUCC = "ComPersonAddNetTask_updateSucc";
    private ComPerson comPerson;

    public void setComPerson(ComPerson comPerson) {
        this.comPerson = comPerson;
    }

    public ComPersonUpdateNetTask(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        // Uses the device's default locale and time zone; the pattern has two spaces between date
        // and time, so the value sent is the date, two spaces, then hours:minutes:seconds.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd  HH:mm:ss");
        Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
        String   str   =   formatter.format(curDate);
        String body = null;
        try {
            JSONObject jsonObject=new JSONObject();
            // comPerson must be set before this runs; a null sid would remove the key from the
            // body.
            jsonObject.put("sid", comPerson.getSid());
            jsonObject.put("prov", comPerson.getProv());
            jsonObject.put("city", comPerson.getCity());
            jsonObject.put("county", comPerson.getCounty());
            jsonObject.put("provCode", comPerson.getProvCode());
            jsonObject.put("cityCode", comPerson.getCityCode());
            jsonObject.put("countyCode", comPerson.getCountyCode());
            jsonObject.put("userType", comPerson.getUserType());
            jsonObject.put("address", comPerson.getAddress());
            jsonObject.put("userTel", comPerson.getUserTel());
            jsonObject.put("userName", comPerson.getUserName());
            jsonObject.put("mobile", comPerson.getMobile());
            jsonObject.put("createDate",str);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.updateUserAddress";
    }

    @Override
    @NonNull
    public Boolean parserResult(@NonNull Context context, String result) {
        boolean isSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            isSuccess = isSuccess(jsonObject);
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: "+e.toString() );
        }
        return isSuccess;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, Boolean aBoolean) {
        // Posts false too, after a rejected or unparsable reply.
        RxBus.get().post(BUS_TAG_UPDATE_SUCC,aBoolean);
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
