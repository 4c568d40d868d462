/*
 * Uploads one supplementary identity photo for an existing order and reports success on the bus.
 * The four setters fill the fields that setBody nests under the order number, parserResult keeps
 * the reply only when isSuccess accepts it, and handlerResult posts any non-null result under
 * BUS_KEY_ORDER_REPAIR_SUCCESS.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资格标记材料补传照片任务
 */

public class OrderRepairNetTask extends BaseNetTask<OnlySuccessModle> {
    public static final String BUS_KEY_ORDER_REPAIR_SUCCESS = "OrderRepairNetTask_RepairSuccess";

    private String orderNo;
    private String fileName;
    private String fileSuffix;
    /**
     * Placed in the body exactly as given; this task does not encode or check it.
     */
    private String fileBlob;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setFileBlob(String fileBlob) {
        this.fileBlob = fileBlob;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public OrderRepairNetTask(Context context) {
        super( context );
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put( "orderNo", orderNo );

            // The photo fields go into a nested identityPhoto object, giving {"orderNo":...,
            // "identityPhoto":{"fileName":..., "fileSuffix":..., "fileBlob":...}}, and a field
            // left null is dropped by JSONObject.put.
            JSONObject jsonObjectSon = new JSONObject();
            jsonObjectSon.put( "fileName", fileName );
            jsonObjectSon.put( "fileSuffix", fileSuffix );
            jsonObjectSon.put( "fileBlob", fileBlob );
            jsonObject.put( "identityPhoto", jsonObjectSon );

            body = jsonObject.toString();
        } catch (JSONException e) {
            Log.e( TAG, "setBody: " + e.toString() );
        }
        // Called after the try, so a null body left by a JSONException is passed to LogUtils.i as
        // well.
        LogUtils.i("zzz", body);
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.qualifymark.material.repairphoto";
    }

    @NonNull
    @Override
    public OnlySuccessModle parserResult(@NonNull Context context, String result) {
        OnlySuccessModle revise = null;
        LogUtils.i("zzz", result);
        try {
            // A malformed reply throws JSONException and a rejected one skips Gson; either way
            // null is returned.
            JSONObject jsonObject = new JSONObject( result );
            boolean success = isSuccess( jsonObject );
            if (success == true) {
                Gson gson = new Gson();
                revise = gson.fromJson( result, OnlySuccessModle.class );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return revise;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OnlySuccessModle revise) {
        // Only a non-null result is posted, so a rejected or malformed reply produces no event.
        if (revise != null) {
            RxBus.get().post( BUS_KEY_ORDER_REPAIR_SUCCESS, revise );
        }
    }

    @NonNull
    @Override
    public void handlerErr(String code, String msg) {
    }
}
