/*
 * Asks the server to check images for one file number and broadcasts the parsed QueryImageModel on
 * the RxBus. setFileNo must be called before setBody, which sends that number as the only body
 * field. The type given to the constructor picks one of seventeen bus keys in handlerResult, so
 * each listener receives only the results of tasks created with its type. A reply that fails to
 * parse, or that fails isSuccess, gives null, and nothing is posted for it.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.QueryImageModel;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryImageNetTask extends BaseNetTask<QueryImageModel> {
    /**
     * Keys are matched by exact string, and their suffixes do not follow one pattern. FOUR ends in
     * lowercase "four", and SIX onward use digits. Subscribers should reference these constants
     * rather than retype the text.
     */
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_ONE = "QueryImageNetTask_QuerySuccessOne";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_TWO = "QueryImageNetTask_QuerySuccessTwo";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_THREE = "QueryImageNetTask_QuerySuccessThree";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_FOUR = "QueryImageNetTask_QuerySuccessfour";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_FIVE = "QueryImageNetTask_QuerySuccessFive";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_SIX = "QueryImageNetTask_QuerySuccess6";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_SEVEN = "QueryImageNetTask_QuerySuccess7";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_EIGHT = "QueryImageNetTask_QuerySuccess8";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_NINE = "QueryImageNetTask_QuerySuccess9";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_TEN = "QueryImageNetTask_QuerySuccess10";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_ELEVEN = "QueryImageNetTask_QuerySuccess11";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_TWELVE = "QueryImageNetTask_QuerySuccess12";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_THIRTEEN = "QueryImageNetTask_QuerySuccess13";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_FOURTEEN = "QueryImageNetTask_QuerySuccess14";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_FIFTEEN = "QueryImageNetTask_QuerySuccess15";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_SIXTEEN = "QueryImageNetTask_QuerySuccess16";
    public static final String BUS_KEY_QUERY_IMAGE_SUCCESS_SEVENTEEN = "QueryImageNetTask_QuerySuccess17";

    /**
     * This is the only request parameter. If it is never set, put with null drops the key and the
     * body is the empty object "{}".
     */
    private  String fileNo;

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    /**
     * The field is public and non-final, so it can be changed after construction, and its value at
     * handlerResult time decides the key. Values 1 to 17 map to the matching constant; any other
     * value posts nothing.
     */
    public int type;
    public QueryImageNetTask(Context context, int type) {
        super(context);
        this.type=type;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fileNo",fileNo);
            body = jsonObject.toString();
        } catch (JSONException e) {
            // On failure body stays null, and that null is returned.
            Log.e(TAG, "setBody: " + e.toString());
        }
        return body;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.material.checkimg";
    }


    @NonNull
    @Override
    public QueryImageModel parserResult(@NonNull Context context, String result) {
        QueryImageModel queryImageModel = null;
        try {

            // Malformed JSON throws JSONException, which is caught below, so the method returns
            // null instead of propagating the error.
            JSONObject jsonObject = new JSONObject(result);
            // isSuccess comes from BaseNetTask; the full model is built only when it accepts the
            // reply.
            if (isSuccess(jsonObject)) {
                Gson gson = new Gson();
                // Gson parses the raw string again; the JSONObject above serves only for the
                // check.
                queryImageModel = gson.fromJson(result, QueryImageModel.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryImageModel;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, QueryImageModel queryImageModel) {
        // A null model, from a reply that failed to parse or was rejected, skips every post.
        if (queryImageModel != null) {
           // Example: a task built with type 12 posts under BUS_KEY_QUERY_IMAGE_SUCCESS_TWELVE,
           // whose text is "QueryImageNetTask_QuerySuccess12". Type 0 or 18 matches no branch.
           if (type==1){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_ONE, queryImageModel);
           }else  if (type==2){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_TWO, queryImageModel);
           }else  if (type==3){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_THREE, queryImageModel);
           }else  if (type==4){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_FOUR, queryImageModel);
           }else if (type==5){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_FIVE, queryImageModel);
           }else if (type==6){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_SIX, queryImageModel);
           }else if (type==7){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_SEVEN, queryImageModel);
           }else if (type==8){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_EIGHT, queryImageModel);
           }else if (type==9){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_NINE, queryImageModel);
           }else if (type==10){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_TEN,queryImageModel);
           }else if (type==11){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_ELEVEN,queryImageModel);
           }else if (type==12){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_TWELVE,queryImageModel);
           }else if (type==13){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_THIRTEEN,queryImageModel);
           }else if (type==14){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_FOURTEEN,queryImageModel);
           }else if (type==15){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_FIFTEEN,queryImageModel);
           }else if (type==16){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_SIXTEEN,queryImageModel);
           }else if (type==17){
               RxBus.get().post(BUS_KEY_QUERY_IMAGE_SUCCESS_SEVENTEEN,queryImageModel);
           }
        }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {

    }
}
