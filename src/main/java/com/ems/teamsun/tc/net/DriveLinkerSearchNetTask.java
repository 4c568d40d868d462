/*
 * Looks up the driving licence one-stop record for one order through
 * "shgv.cgs.change.drivelinker.search" and posts the parsed result on one of two bus keys. The
 * type given to the constructor picks the key. setOrderNo must be called first, because the order
 * number is the whole request body.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.DriveLinkerSearchModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class DriveLinkerSearchNetTask extends BaseNetTask<DriveLinkerSearchModel> {

    /**
     * Both keys carry the same DriveLinkerSearchModel; they differ only in which type value
     * selects them.
     */
    public static final String BUS_KEY_DRIVELINKER_SEARCH_SUCCESS_ONE = "DriveLinkerSearchNetTask_SearchSuccessOne";
    public static final String BUS_KEY_DRIVELINKER_SEARCH_SUCCESS_TWO = "DriveLinkerSearchNetTask_SearchSuccessTwo";

    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * A value of 1 routes results to the ONE key; any other value, such as 0 or 2, routes them to
     * the TWO key.
     */
    private int type;

    public DriveLinkerSearchNetTask(Context context, int type) {
        super(context);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            body = jsonObject.toString();

        } catch (JSONException e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.change.drivelinker.search";
    }

    @NonNull
    @Override
    public DriveLinkerSearchModel parserResult(@NonNull Context context, String result) {

        // Logs the raw reply before any parsing, whether the call succeeded or not.
        LogUtils.i("qqq",result);
        DriveLinkerSearchModel user = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The model stays null if the reply is not JSON or isSuccess rejects it, and
            // handlerResult then posts nothing.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                user = gson.fromJson(result,DriveLinkerSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, DriveLinkerSearchModel driveRollinSearchModel) {
        if (driveRollinSearchModel !=null){

            if (type==1){

                RxBus.get().post(BUS_KEY_DRIVELINKER_SEARCH_SUCCESS_ONE, driveRollinSearchModel);
            }else {

                RxBus.get().post(BUS_KEY_DRIVELINKER_SEARCH_SUCCESS_TWO, driveRollinSearchModel);
            }

        }
    }
    /**
     * Failures are not posted on the bus, so neither search subscriber is told when the lookup
     * fails.
     */
    @NonNull
    @Override
    public void handlerErr(String code, String errInfo) {



    }

}
