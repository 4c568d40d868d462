/*
 * Queries the server's user collection for the signed-in user. setBody sends that user's name as
 * appCode to the method com.ems.p.findUserAll, and parserResult maps an accepted reply into a
 * LaborUnionQuery. handlerResult then posts that model on the RxBus under
 * BUS_KEY_LABOR_UNION_QUERY.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.LaborUnionQuery;
import com.ems.teamsun.tc.model.User;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工会集合查询
 */

public class LaborUnionQueryNetTask extends BaseNetTask<LaborUnionQuery> {

    /**
     * Subscribers on this tag hear only of successful, parsed replies, because handlerErr posts
     * nothing.
     */
    public static final String BUS_KEY_LABOR_UNION_QUERY = "LaborUnionQueryNetTask_QuerySuccess";

    public LaborUnionQueryNetTask(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // The name is read from the shared User when the body is built, not when the task is
            // constructed.
            jsonObject.put("appCode", User.getUser().getUserName());
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "com.ems.p.findUserAll";
    }

    @Override
    @NonNull
    public LaborUnionQuery parserResult(@NonNull Context context, String result) {
        Log.e("biubiubiu",result);
        LaborUnionQuery laborUnion = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The whole reply text is mapped by Gson only when the base class's isSuccess accepts
            // it. Otherwise, or when the text is not valid JSON, null is returned.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                laborUnion = gson.fromJson(result, LaborUnionQuery.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return laborUnion;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, LaborUnionQuery laborUnionQuery) {
        // A null model from a failed or rejected parse is not posted.
        if (laborUnionQuery != null) {
            RxBus.get().post(BUS_KEY_LABOR_UNION_QUERY, laborUnionQuery);
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
