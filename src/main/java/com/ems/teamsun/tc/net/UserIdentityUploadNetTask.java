/*
 * Uploads a real-name identity record and reports the outcome on the RxBus. setUserIdentity must
 * be called before the body is built, because setBody reads every field of that object. The reply
 * is reduced to a Boolean by the inherited isSuccess check. handlerResult posts either the
 * uploaded object or a new empty UserIdentity, both under the same tag; handlerErr posts nothing.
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
 * 实名认证信息向上传
 */

public class UserIdentityUploadNetTask extends BaseNetTask<Boolean> {

    public static final String BUS_TAG_USERIDEN_AUTH_RESUT = "UserIdentityUploadNetTask_userIdenUpload";

    /**
     * Kept for the whole request so that handlerResult can post this same instance back on
     * success.
     */
    private UserIdentity userIdentity;

    public void setUserIdentity(UserIdentity userIdentity) {
        this.userIdentity = userIdentity;
    }

    public UserIdentityUploadNetTask(Context mContext) {
        super(mContext);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        // A getter that returns null just drops its key, but a null userIdentity throws
        // NullPointerException, which the JSONException catch does not handle.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userIdentity.getUserName());
            jsonObject.put("certName", userIdentity.getCertName());
            jsonObject.put("certNo", userIdentity.getCertNo());
            jsonObject.put("alipayUserId", userIdentity.getAlipayUserId());
            jsonObject.put("province", userIdentity.getProvince());
            jsonObject.put("city", userIdentity.getCity());
            jsonObject.put("gender", userIdentity.getGender());
            jsonObject.put("isStudentCertified", userIdentity.getIsStudentCertified());
            jsonObject.put("userType", userIdentity.getUserType());
            jsonObject.put("userStatus", userIdentity.getUserStatus());
            jsonObject.put("isCertified", userIdentity.getIsCertified());
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.alipay.grant.create";
    }

    @NonNull
    @Override
    public Boolean parserResult(@NonNull Context context, String result) {
        // False for invalid JSON as well as for a rejected reply, so parserResult never returns
        // null and handlerResult can unbox it directly.
        boolean isSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            isSuccess = isSuccess(jsonObject);
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        return isSuccess;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, Boolean aBoolean) {
        if (aBoolean) {
            RxBus.get().post(BUS_TAG_USERIDEN_AUTH_RESUT, userIdentity);
        } else {
            // On failure a new UserIdentity without the uploaded values goes out on the same tag,
            // so subscribers must tell success from failure by the object's contents.
            RxBus.get().post(BUS_TAG_USERIDEN_AUTH_RESUT, new UserIdentity());
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
