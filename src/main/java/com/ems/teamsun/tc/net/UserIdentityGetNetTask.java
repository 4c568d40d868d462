/*
 * Looks up a user's stored real-name identity record and reports the result on the RxBus through
 * three tags. setUsername supplies the only request field. parserResult reads the nested
 * response.data object of an accepted reply into a new UserIdentity. handlerResult posts that
 * record on BUS_TAG_GET_USERIDENT, or posts "1" on BUS_TAG_GET_USERIDENT_ERR when parsing gave
 * null. handlerErr sends the error message to a third tag, so subscribers need all three tags to
 * see every outcome.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.UserIdentity;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证信息查询
 */

public class UserIdentityGetNetTask extends BaseNetTask<UserIdentity> {

    public static final String BUS_TAG_GET_USERIDENT = "UserIdentityGetNetTask_getUserIdent";
    public static final String BUS_TAG_GET_USERIDENT_ERR = "UserIdentityGetNetTask_getUserIdentErr";

    /**
     * Tag used only by handlerErr; its payload is the error message string.
     */
    public static final String BUS_TAG_GET_ERR = "chaxunrenlianshibieshibai";

    /**
     * Must be set through setUsername before the body is built; if it is null, the userName key is
     * left out of the request.
     */
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }

    public UserIdentityGetNetTask(Context mContext) {
        super(mContext, true, false);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", username);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.alipay.grant.search";
    }

    @NonNull
    @Override
    public UserIdentity parserResult(@NonNull Context context, String result) {
        UserIdentity userIdentity = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                // getJSONObject throws when response or data is missing or is not an object. The
                // throw lands in the catch with userIdentity still null, so an accepted but
                // wrongly shaped reply is reported on the ERR tag by handlerResult.
                jsonObject = jsonObject.getJSONObject("response").getJSONObject("data");
                userIdentity = new UserIdentity();
                // optString yields "" for an absent key, so every field of the record is non-null
                // even when the server leaves it out.
                userIdentity.setUserName(jsonObject.optString("userName"));
                userIdentity.setCertName(jsonObject.optString("certName"));
                userIdentity.setCertNo(jsonObject.optString("certNo"));
                userIdentity.setAlipayUserId(jsonObject.optString("alipayUserId"));
                userIdentity.setProvince(jsonObject.optString("province"));
                userIdentity.setCity(jsonObject.optString("city"));
                userIdentity.setGender(jsonObject.optString("gender"));
                userIdentity.setIsStudentCertified(jsonObject.optString("isStudentCertified"));
                userIdentity.setUserType(jsonObject.optString("userType"));
                userIdentity.setUserStatus(jsonObject.optString("userStatus"));
                userIdentity.setIsCertified(jsonObject.optString("isCertified"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return userIdentity;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, UserIdentity userIdentity) {
        if (userIdentity != null) {
            RxBus.get().post(BUS_TAG_GET_USERIDENT, userIdentity);
        } else {
            // The payload "1" is a fixed marker; the tag alone tells subscribers that no record
            // was parsed.
            RxBus.get().post(BUS_TAG_GET_USERIDENT_ERR, "1");
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        RxBus.get().post(BUS_TAG_GET_ERR, errMsg);
    }
}
