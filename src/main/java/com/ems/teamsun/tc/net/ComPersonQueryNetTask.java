/*
 * Loads the saved address records for a user, filtered by userType and mobile, and publishes them
 * on RxBus as a list of ComPerson. setBody sends the two filters, parserResult walks the reply's
 * response array and copies each entry field by field, and handlerResult posts any non-null list.
 * Each record keeps its sid, the same key the delete and update tasks put in their bodies.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.ComPerson;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询个人地址信息
 */

public class ComPersonQueryNetTask extends BaseNetTask<ArrayList<ComPerson>> {

    /**
     * Posted with the list from parserResult, which may be empty or only partly filled. A null
     * list is not posted.
     */
    public static final String BUS_TAG_GET_SUCCESS = "ComPersonQueryNetTask_getSuccess";

    private String userType;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    private String  mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public ComPersonQueryNetTask(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("userType", userType);
            jsonObject.put("mobile", mobile);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.queryUserAddress";
    }

    @Override
    @NonNull
    public ArrayList<ComPerson> parserResult(@NonNull Context context, String result) {
        // Null means the reply failed isSuccess or was not valid JSON at all.
        ArrayList<ComPerson> comPersons=null;
        ComPerson comPerson;
        JSONObject jsonObject;
        try {
            jsonObject=new JSONObject(result);

            if (isSuccess(jsonObject)) {
                // The list is created before the array is read, so if response is missing, is not
                // an array, or has an entry that is not an object, the catch returns whatever was
                // added so far instead of null.
                comPersons=new ArrayList<>();

                // Entries are read from the top-level response key; the other fields beside it in
                // the reply are not copied.
                JSONArray jsonArray=jsonObject.getJSONArray("response");
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject beanJson=jsonArray.getJSONObject(i);

                    comPerson=new ComPerson();
                    // optString gives an empty string for a missing key, so an absent field is
                    // stored as "" and not as null.
                    comPerson.setSid(beanJson.optString("sid"));
                    comPerson.setProv(beanJson.optString("prov"));
                    comPerson.setCity(beanJson.optString("city"));
                    comPerson.setCounty(beanJson.optString("county"));
                    comPerson.setProvCode(beanJson.optString("provCode"));
                    comPerson.setCityCode(beanJson.optString("cityCode"));
                    comPerson.setCountyCode(beanJson.optString("countyCode"));
                    comPerson.setUserType(beanJson.optString("userType"));
                    comPerson.setAddress(beanJson.optString("address"));
                    comPerson.setUserTel(beanJson.optString("userTel"));
                    comPerson.setUserName(beanJson.optString("userName"));
                    comPerson.setMobile(beanJson.optString("mobile"));

                    comPersons.add(comPerson);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: "+e.toString() );
        }

        return comPersons;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, ArrayList<ComPerson> comPersons) {
        // A list with zero entries is still posted, so subscribers receive an empty result instead
        // of nothing.
        if (comPersons != null) {
            RxBus.get().post(BUS_TAG_GET_SUCCESS, comPersons);
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
