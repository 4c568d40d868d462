/*
 * Saves a new address record for a user. setComPerson supplies the data, setBody flattens eleven
 * of its fields into JSON, and the reply is reduced to a single Boolean from isSuccess.
 * handlerResult posts that Boolean on RxBus whether it is true or false, so subscribers to the
 * success key must check its value.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.ComPerson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加信息
 */

public class ComPersonAddNetTask extends BaseNetTask<Boolean>{

    public static final String BUS_TAG_ADD_SUCC = "ComPersonAddNetTask_addSucc";

    /**
     * Must be set before setBody runs, because setBody reads every field from it; its sid is not
     * sent, unlike in the update task.
     */
    private ComPerson comPerson;

    public void setComPerson(ComPerson comPerson) {
        this.comPerson = comPerson;
    }

    public ComPersonAddNetTask(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("prov", comPerson.getProv());
            jsonObject.put("city", comPerson.getCity());
            jsonObject.put("county", comPerson.getCounty());
            jsonObject.put("provCode",comPerson.getProvCode());
            jsonObject.put("cityCode", comPerson.getCityCode());
            jsonObject.put("countyCode", comPerson.getCountyCode());
            jsonObject.put("userType", comPerson.getUserType());
            jsonObject.put("address", comPerson.getAddress());
            jsonObject.put("userTel", comPerson.getUserTel());
            jsonObject.put("userName", comPerson.getUserName());
            jsonObject.put("mobile",comPerson.getMobile());
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.saveUserAddress";
    }

    @Override
    @NonNull
    public Boolean parserResult(@NonNull Context context, String result) {
        // Starts as false so a malformed reply yields false instead of an exception.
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
        // Posts false as well as true; the key name alone does not mean the save worked.
        RxBus.get().post(BUS_TAG_ADD_SUCC,aBoolean);
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
