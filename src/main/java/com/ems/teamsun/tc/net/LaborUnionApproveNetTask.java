/*
 * Sends the user's labor union details, read from the "user" shared preferences, with the current
 * user name as appCode. It then posts the parsed LaborUnionApprove on RxBus. setBody reloads the
 * six saved values every time it runs, so it sends whatever was last stored. parserResult keeps
 * the Gson model only when isSuccess accepts the reply, handlerResult posts it, and handlerErr is
 * empty.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.LaborUnionApprove;
import com.ems.teamsun.tc.model.User;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工会认证
 */
public class LaborUnionApproveNetTask extends BaseNetTask<LaborUnionApprove> {
    /**
     * Posted with the parsed result; nothing is posted when the reply failed.
     */
    public static final String BUS_KEY_LABOR_UNION_APPROVE = "LaborUnionApproveNetTask_QuerySuccess";
    /**
     * These fields are filled on each setBody call rather than by setters; they only carry the
     * stored values into the JSON.
     */
    private SharedPreferences sharedPreferences;
    private String name;
    private String vipNum;
    private String address;
    private String telephone;
    private String guild;
    private String jobs;

    /**
     * Both overrides only delegate to the base class and add no behavior.
     */
    @Override
    public void close() {
        super.close();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    public LaborUnionApproveNetTask(@NonNull Context context) {
        super(context);

    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // Keys that are absent read as null, and JSONObject.put drops a key whose value is null,
        // so missing details are left out of the body rather than sent as empty.
        sharedPreferences = getContext().getSharedPreferences("user",
                Context.MODE_PRIVATE);
        name = sharedPreferences.getString("laborname", null);
        vipNum = sharedPreferences.getString("laborID", null);
        address = sharedPreferences.getString("laboraddress", null);
        telephone = sharedPreferences.getString("laborphone", null);
        guild = sharedPreferences.getString("laborcomany", null);
        jobs = sharedPreferences.getString("laborjob", null);
        String str = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("vipNum", vipNum);
            jsonObject.put("address", address);
            jsonObject.put("telephone", telephone);
            jsonObject.put("guild", guild);
            jsonObject.put("jobs", jobs);
            // User.getUser() is read when the body is built, so appCode is the user name current
            // at that moment.
            jsonObject.put("appCode", User.getUser().getUserName());
            str = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.infoPerfect";
    }

    @NonNull
    @Override
    public LaborUnionApprove parserResult(@NonNull Context context, String str) {
        LaborUnionApprove laborUnion = null;
        JSONObject jsonObject = null;
        Log.e("ggggg",str);
        try {
            jsonObject = new JSONObject(str);
            // A reply that is not JSON and a reply that fails isSuccess both leave laborUnion
            // null.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                laborUnion = gson.fromJson(str, LaborUnionApprove.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return laborUnion;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, LaborUnionApprove retnResult) {
        // Posts nothing when parserResult returned null.
        if (retnResult != null) {
            RxBus.get().post(BUS_KEY_LABOR_UNION_APPROVE, retnResult);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
