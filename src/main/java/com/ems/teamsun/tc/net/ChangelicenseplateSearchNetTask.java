/*
 * Fetches the details of one plate-change order by its number and passes the parsed
 * OrderSearchModel to RxBus subscribers. The type given to the constructor picks which of seven
 * bus keys handlerResult posts on, so subscribers on different keys receive only the replies from
 * tasks built with their number. setBody sends only orderNo, parserResult keeps a Gson model only
 * when isSuccess accepts the reply, and handlerErr is empty.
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

/**
 * 订单详情
 */

public class ChangelicenseplateSearchNetTask extends BaseNetTask<OrderSearchModel> {

    /**
     * One key for each accepted type value from 1 to 7; a task built with type 4, for example,
     * posts only under the SuccessFour key.
     */
    public static final String BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_ONE = "ChangelicenseplateSearch_SuccessOne";
    public static final String BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_TWO = "ChangelicenseplateSearch_SuccessTwo";
    public static final String BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_THREE = "ChangelicenseplateSearch_SuccessThree";
    public static final String BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_FOUR = "ChangelicenseplateSearch_SuccessFour";
    public static final String BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_FIVE = "ChangelicenseplateSearch_SuccessFive";
    public static final String BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_SIX = "ChangelicenseplateSearch_SuccessSix";
    public static final String BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_SEVEN = "ChangelicenseplateSearch_SuccessSeven";

    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Set only in the constructor and read only in handlerResult; there is no setter, so one
     * instance always posts to the same key.
     */
    private int type;

    public ChangelicenseplateSearchNetTask(Context context,int type) {
        super(context);
        this.type=type;
    }

    @Override
    @NonNull
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject=new JSONObject();
            // A null orderNo removes the key, which leaves the body as an empty JSON object.
            jsonObject.put("orderNo", orderNo);
            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "setBody: "+e.toString() );
        }
        // Logged at error level under a fixed tag even on normal calls.
        Log.e("入参",body);
        return body;
    }

    @Override
    @NonNull
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.changelicenseplate.detail";
    }

    @Override
    @NonNull
    public OrderSearchModel parserResult(@NonNull Context context, String result) {
        LogUtils.i("qqq",result);
        // Null unless the reply parses and isSuccess accepts it; the whole reply text is then
        // mapped onto OrderSearchModel.
        OrderSearchModel modle=null;
        JSONObject jsonObject;
        try {
            jsonObject=new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                modle=gson.fromJson(result, OrderSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return modle;
    }

    @Override
    @NonNull
    public void handlerResult(@NonNull Context context, OrderSearchModel model) {
        // A null model, or a type outside 1 to 7 such as 0 or 8, falls through every branch and
        // posts nothing.
        if(model!=null){
            if(type==1){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_ONE,model);
            }else if(type==2){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_TWO,model);
            }else if(type==3){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_THREE,model);
            }else if(type==4){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_FOUR,model);
            }else if(type==5){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_FIVE,model);
            }else if(type==6){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_SIX,model);
            }else if(type==7){
                RxBus.get().post(BUS_KEY_CHANGE_LICENSEPLATE_SEARCH_SUCCESS_SEVEN,model);
            }
        }
    }

    @Override
    @NonNull
    public void handlerErr(String errCode, String errMsg) {

    }
}
