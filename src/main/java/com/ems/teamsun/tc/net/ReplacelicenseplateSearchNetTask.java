/*
 * Fetches the detail of one replace-license-plate order and forwards it over RxBus. setBody sends
 * only the order number given through setOrderNo, and parserResult keeps the reply as an
 * OrderSearchModel only when isSuccess accepts it. handlerResult picks the bus tag from the type
 * passed to the constructor, so several screens can run the same query and each hears only its own
 * result.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplacelicenseplateSearchNetTask extends BaseNetTask<OrderSearchModel> {
    /**
     * One tag for each caller type from 1 to 7; handlerResult maps type n to the nth constant.
     */
    public final static String BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_ONE = "ReplacelicenseplateSearch_SuccessOne";
    public final static String BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_TWO  ="ReplacelicenseplateSearch_SuccessTwo";
    public final static String BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_THREE  ="ReplacelicenseplateSearch_Success_Three";
    public final static String BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_FOUR = "ReplacelicenseplateSearch_Success_Four";
    public final static String BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_FIVE = "ReplacelicenseplateSearch_Success_5";
    public final static String BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_SIX = "ReplacelicenseplateSearch_Success_Six";
    public final static String BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_SEVEN = "ReplacelicenseplateSearch_Success_Seven";

    /**
     * Must be set before the task runs; if it is left null, org.json's put drops the key and the
     * body becomes {}.
     */
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Fixed at construction and read only by handlerResult to choose the tag.
     */
    private int type;

    public ReplacelicenseplateSearchNetTask(Context context, int type) {
        super(context);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {

        String body=null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo",orderNo );
            body = jsonObject.toString();

        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+e.toString() );
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.replacelicenseplate.detail";
    }

    @NonNull
    @Override
    public OrderSearchModel parserResult(@NonNull Context context, String result) {
        // The raw reply is logged before parsing, so it is visible even when parsing fails.
        LogUtils.i("qqq",result);

        // Stays null for a rejected or malformed reply, which handlerResult then ignores.
        OrderSearchModel modle = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(isSuccess(jsonObject))
            {
                Gson gson = new Gson();
                modle = gson.fromJson(result, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modle;

    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OrderSearchModel orderSearchModel) {
        if(orderSearchModel!=null)
        {
            // The type selects the tag; for example, type 5 posts under
            // ReplacelicenseplateSearch_Success_5. A type outside 1 to 7 posts nothing. Testing 5
            // before 4 does not change the result, because each branch checks one distinct value.
            if(type==1)
            {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_ONE,orderSearchModel);
            }
            else if(type==2)
            {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_TWO,orderSearchModel);
            }
            else if(type==3)
            {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_THREE,orderSearchModel);

            }
            else if(type==5)
            {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_FIVE,orderSearchModel);

            }
            else if(type==4)
            {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_FOUR,orderSearchModel);

            }
            else if(type==6)
            {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_SIX,orderSearchModel);

            }
            else if(type==7)
            {
                RxBus.get().post(BUS_KEY_REPLACE_LICENSEPLATE_SEARCH_SUCCESS_SEVEN,orderSearchModel);

            }

        }

    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
