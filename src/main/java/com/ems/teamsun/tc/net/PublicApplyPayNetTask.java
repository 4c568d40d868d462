/*
 * Sends a pay-application request built from roleType, company and the car list held in a
 * SaveMeseegeModle, and broadcasts the parsed PublicApplyPayModle on the RxBus. setModle and the
 * role and company setters must run before setBody reads them. The int passed to the constructor
 * picks the bus key that handlerResult posts under, so each subscriber listens on the key that
 * matches the type its task was created with. A reply that is not valid JSON, or that isSuccess
 * rejects, gives a null model, and nothing is posted for it.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerQiyeIdentityRequest;
import com.ems.teamsun.tc.model.PublicApplyPayModle;
import com.ems.teamsun.tc.model.SaveMeseegeModle;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.FileNotFoundException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicApplyPayNetTask extends BaseNetTask<PublicApplyPayModle> {


    public static final String BUS_KEY_GET_MONEY_SUCUESS_ONE = "PublicApplyPayNetTaskOne——sucuess";
    /**
     * Keys are matched by string value, and TWO and THREE share one value, so subscribers on
     * either key receive the same posts.
     */
    public static final String BUS_KEY_GET_MONEY_SUCUESS_TWO = "PublicApplyPayNetTaskThree——sucuess";
    public static final String BUS_KEY_GET_MONEY_SUCUESS_THREE = "PublicApplyPayNetTaskThree——sucuess";
    public static final String BUS_KEY_GET_MONEY_SUCUESS_FOUR = "PublicApplyPayNetTaskFour——sucuess";
    public static final String BUS_KEY_GET_MONEY_SUCUESS_FIVE = "PublicApplyPayNetTaskFve——sucuess";
    public static final String BUS_KEY_GET_MONEY_SUCUESS_SIX = "PublicApplyPayNetTaskSix——sucuess";


    /**
     * Chooses the bus key in handlerResult: values 1 to 6 map to the constants, and any other
     * value posts nothing.
     */
    private int type;
    private String roleType;
    private String company;
    private String car;
    private String authType;
    private String cars;
    private CarManagerQiyeIdentityRequest mCarManagerQiyeIdentityRequest;
    /**
     * This is the source of the car list in the body. setBody dereferences it with no null check,
     * so it must be set first or setBody throws NullPointerException.
     */
    private SaveMeseegeModle modle;

    public CarManagerQiyeIdentityRequest getmCarManagerQiyeIdentityRequest() {
        return mCarManagerQiyeIdentityRequest;
    }

    public void setmCarManagerQiyeIdentityRequest(CarManagerQiyeIdentityRequest mCarManagerQiyeIdentityRequest) {
        this.mCarManagerQiyeIdentityRequest = mCarManagerQiyeIdentityRequest;
    }

    public SaveMeseegeModle getModle() {
        return modle;
    }

    public void setModle(SaveMeseegeModle modle) {
        this.modle = modle;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getCars() {
        return cars;
    }

    public void setCars(String cars) {
        this.cars = cars;
    }

    public PublicApplyPayNetTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("roleType", roleType);
            jsonObject.put("company", company);
            // This value is replaced by the array that is put under the same key at the end,
            // because JSONObject.put overwrites an existing mapping.
            jsonObject.put("cars", modle.getCars());
            JSONArray jsonArray = new JSONArray();
            // Each entry of modle.getCars() becomes an object holding just its car and authType,
            // in list order. For example, two cars give a two-element array, and an empty list
            // gives an empty array.
            for (int i = 0; i < modle.getCars().size(); i++) {
                JSONObject j = new JSONObject();
                j.put("car", modle.getCars().get(i).getCar());
                j.put("authType", modle.getCars().get(i).getAuthType());
                jsonArray.put(j);
            }
            jsonObject.put("cars", jsonArray);
            body = jsonObject.toString();
        } catch (JSONException e) {
            // On JSONException the stack trace and message are logged, and null is returned as the
            // body.
            e.printStackTrace();
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.pledge.public.apply.pay";
    }

    @NonNull
    @Override
    public PublicApplyPayModle parserResult(@NonNull Context context, String result) {
        PublicApplyPayModle modle = null;
        try {
            // Malformed JSON throws here and is caught below, so the result stays null. A reply
            // that isSuccess rejects also leaves it null.
            JSONObject jsonObject = new JSONObject(result);
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson parses the raw string a second time into the model class; the JSONObject is
                // used only for the success check.
                modle = gson.fromJson(result, PublicApplyPayModle.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw reply is logged at error level on every call, whether or not it parsed.
        Log.e("modle", result);
        return modle;

    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, PublicApplyPayModle publicApplyPayModle) throws FileNotFoundException, OutOfMemoryError {
        // Types 2 and 3 both post under BUS_KEY_GET_MONEY_SUCUESS_THREE. A null result posts
        // nothing; otherwise it is posted exactly as parserResult returned it.
        if (publicApplyPayModle == null) {
            return;
        }
        if (type == 1) {
            RxBus.get().post(BUS_KEY_GET_MONEY_SUCUESS_ONE, publicApplyPayModle);
        } else if (type == 2) {
            RxBus.get().post(BUS_KEY_GET_MONEY_SUCUESS_THREE, publicApplyPayModle);
        } else if (type == 3) {
            RxBus.get().post(BUS_KEY_GET_MONEY_SUCUESS_THREE, publicApplyPayModle);
        } else if (type == 4) {
            RxBus.get().post(BUS_KEY_GET_MONEY_SUCUESS_FOUR, publicApplyPayModle);
        } else if (type == 5) {
            RxBus.get().post(BUS_KEY_GET_MONEY_SUCUESS_FIVE, publicApplyPayModle);
        } else if (type == 6) {
            RxBus.get().post(BUS_KEY_GET_MONEY_SUCUESS_SIX, publicApplyPayModle);
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
    }
}
