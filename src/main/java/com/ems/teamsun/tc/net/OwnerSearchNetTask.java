/*
 * Searches cars by owner phone, company nature and a status value, then posts either the parsed
 * OwnerSearchModel under BUS_KEY_SUSESS or the server's error message under BUS_KEY_ERR. Callers
 * fill the three fields through the setters before setBody reads them; the getters return whatever
 * was last set. parserResult produces a model only when isSuccess accepts the reply, and
 * handlerResult drops a null model. Subscribers to the two keys receive different payload types:
 * the model on success and a String on error.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ems.teamsun.tc.model.OwnerSearchModel;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnerSearchNetTask extends BaseNetTask<OwnerSearchModel> {
    private String ownerPhone;
    private String companyNature;
    /**
     * This field is sent to the server under the JSON key "status", not under its own name.
     */
    private String zhuangtai;

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public static final String BUS_KEY_SUSESS = "buskeyshowsecuss";
    public static final String BUS_KEY_ERR = "BUSKEYSHOWSHIBAILE";

    public OwnerSearchNetTask(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        // The JSONObject is created outside the try because only put can raise JSONException; if
        // put throws, body stays null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ownerPhone",ownerPhone);
            jsonObject.put("companyNature",companyNature);
            jsonObject.put("status",zhuangtai);
            body = jsonObject.toString();
            LogUtils.i("录入", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        // The two literals join into the single method name shgv.cgs.pledge.owner.search.car.
        return "shgv.cgs.pledge.owner" +
                ".search.car";
    }

    @NonNull
    @Override
    public OwnerSearchModel parserResult(@NonNull Context context, String result) {
        OwnerSearchModel  myCar = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)){
                Gson gson = new Gson();
                myCar = gson.fromJson(result,OwnerSearchModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return  myCar;
    }



    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, OwnerSearchModel ownerSearchModel) throws FileNotFoundException, OutOfMemoryError {
        // An unparsable reply arrives here as null and is not posted.
        if (ownerSearchModel == null) {
            return;
        }
        RxBus.get().post(BUS_KEY_SUSESS,ownerSearchModel);
    }

    /**
     * Only errMsg is posted to BUS_KEY_ERR; errCode is not forwarded.
     */
    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        RxBus.get().post(BUS_KEY_ERR,errMsg);
    }
}
