/*
 * Creates a vehicle-management order at shgv.cgs.qualifymark.order.create and then uploads its
 * pictures. The caller sets a CarManagerSixYearRequest, whose fields setBody copies into a flat
 * JSON body, and parserResult maps an accepted reply into MesData. handlerResult posts that model
 * on one of two success tags chosen by type. It then starts six ImgFIleUploadNetTask uploads, each
 * pairing a picture from the request with a file number the server returned. handlerErr posts the
 * error message on BUS_KEY_QUERY_ORDER_ERR.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.MesData;
import com.ems.teamsun.tc.utils.LogUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgUpData extends BaseNetTask<MesData> {

	/**
	 * 为1时发布首次成功事件，否则发布第二种成功事件
	 */
	private int type;

	/**
	 * Holds the form data and the pictures. It is read both when building the body and, after
	 * success, when starting the uploads, so it must stay set for the task's whole life.
	 */
	private CarManagerSixYearRequest carManagerSixYearRequest;

	public MsgUpData(Context context, int type) {
		super(context);
		this.type=type;
	}

	/**
	 * 设置请求参数
	 * 
	 * @param request
	 */
	public void setCarManagerSixYearRequest(
			CarManagerSixYearRequest request) {
		carManagerSixYearRequest = request;
	}

	@Override
	@NonNull
	public String setBody(@NonNull Context context) {
		String body = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// setBody dereferences the request on this first put, so setCarManagerSixYearRequest
			// must be called before the task runs.
			jsonObject.put("userName", carManagerSixYearRequest.getUserName());
			jsonObject.put("idCardNo", carManagerSixYearRequest.getIdCardNo());
			jsonObject.put("idCardName",
					carManagerSixYearRequest.getIdCardName());
			// Sex is sent as a code: the exact text 男 becomes 1, and any other value, including
			// null or an empty field, becomes 0.
			jsonObject.put(
					"idCardSex",
							( "男".equals(carManagerSixYearRequest.getIdCardSex()) ? "1"
									: "0") );
			jsonObject.put("idCardBirthDate",
					carManagerSixYearRequest.getIdCardBirthDate());
			jsonObject.put("idCardRegisterAdrs",
					carManagerSixYearRequest.getIdCardRegisterAdrs());
			jsonObject.put("idCardExpiryStart",
					carManagerSixYearRequest.getIdCardExpiryStart());
			jsonObject.put("idCardExpiryEnd",
					carManagerSixYearRequest.getIdCardExpiryEnd());
			jsonObject.put("mobilePhone",
					carManagerSixYearRequest.getMobilePhone());
			jsonObject.put("fixPhone", carManagerSixYearRequest.getFixPhone());
			jsonObject.put("mailBox", carManagerSixYearRequest.getMailBox());
			jsonObject.put("agentName",
					carManagerSixYearRequest.getAgentName());
			jsonObject.put("agentMobilePhone",
					carManagerSixYearRequest.getAgentMobilePhone());
			jsonObject.put("licensePlateType",
					carManagerSixYearRequest.getLicensePlateType());
			jsonObject.put("licensePlateNo",
					carManagerSixYearRequest.getLicensePlateNo());
			jsonObject.put("orderTypeCode",
					carManagerSixYearRequest.getOrderTypeCode());
			jsonObject.put("receiveLinker",
					carManagerSixYearRequest.getReceiveLinker());
			jsonObject.put("receiveLinkMobile",
					carManagerSixYearRequest.getReceiveLinkMobile());
			jsonObject.put("receiveDistCode",
					carManagerSixYearRequest.getReceiveDistCode());
			jsonObject.put("receiveAddr",
					carManagerSixYearRequest.getReceivetAddr());
			jsonObject.put("sendLinker",
					carManagerSixYearRequest.getSendLinker());
			jsonObject.put("sendLinkMobile",
					carManagerSixYearRequest.getSendLinkMobile());
			jsonObject.put("sendDistCode",
					carManagerSixYearRequest.getSendDistCode());
			jsonObject.put("sendAddr", carManagerSixYearRequest.getSendtAddr());
			jsonObject.put("mailFee", carManagerSixYearRequest.getMailFee());
			jsonObject.put("payFee", carManagerSixYearRequest.getPayFee());
			jsonObject.put("paymentAccount",
					carManagerSixYearRequest.getPaymentAccount());
			jsonObject.put("weight", carManagerSixYearRequest.getWeight());
			jsonObject.put("insuredAccount",
					carManagerSixYearRequest.getInsuredAccount());
			jsonObject.put("insuranceAccount",
					carManagerSixYearRequest.getInsuranceAccount());
			jsonObject.put("returnLinker",
					carManagerSixYearRequest.getReturnLinker());
			jsonObject.put("returnLinkMobile",
					carManagerSixYearRequest.getReturnLinkMobile());
			jsonObject.put("returnDistCode",
					carManagerSixYearRequest.getReturnDistCode());
			jsonObject.put("returnAddr",
					carManagerSixYearRequest.getReturnAddr());
			jsonObject.put("isVisaView",
					carManagerSixYearRequest.getIsVisaView());
			// A JSONException from any put skips the remaining fields and returns null instead of
			// a partial body.
			body = jsonObject.toString();
			LogUtils.i("录入",body);
		} catch (JSONException e) {
			Log.e(TAG, "setBody: " + e.toString());
		}
		return body;
	}

	@Override
	@NonNull
	public String setMethod(@NonNull Context context) {
		return "shgv.cgs.qualifymark.order.create";
	}

	@Override
	@NonNull
	public MesData parserResult(@NonNull Context context, String result) {
		MesData loginModel = null;

		Log.e("msg", result);

		try {
			JSONObject jsonObject = new JSONObject(result);
			// Gson maps the whole reply only when isSuccess accepts it. A rejected or malformed
			// reply returns null, which handlerResult ignores.
			if (isSuccess(jsonObject)) {
				Gson gson = new Gson();
				loginModel = gson.fromJson(result, MesData.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return loginModel;
	}

	@Override
	@NonNull
	public void handlerResult(@NonNull Context context, MesData loginModel) {
		if (loginModel == null) {
			return;
		}
		// A type of 1 posts on BUS_KEY_QUERY_MSGDATA; any other value, for example 2 or 0, posts
		// on BUS_KEY_QUERY_MSGDATA_TWO.
		if (type == 1) {
			RxBus.get().post(BUS_KEY_QUERY_MSGDATA, loginModel);
		} else {
			RxBus.get().post(BUS_KEY_QUERY_MSGDATA_TWO, loginModel);
		}

        // The server-assigned order number ties each of the six uploads to the order just created.
        String orderNo = loginModel.getResponse().getData().getOrderNo();

        // Each upload follows the same steps: construct it with the activity and order number, set
        // the picture, set the file number from the reply, then call execute.
        ImgFIleUploadNetTask mImgIDZhengUploadTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        mImgIDZhengUploadTask.setBitmap(carManagerSixYearRequest.getIdentityImgZheng());
        mImgIDZhengUploadTask.setFileNo(loginModel.getResponse().getData().getIdCardBefore());
        mImgIDZhengUploadTask.execute();

        ImgFIleUploadNetTask mImgIDFanUploadTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        mImgIDFanUploadTask.setBitmap(carManagerSixYearRequest.getIdentityImgFan());
        mImgIDFanUploadTask.setFileNo(loginModel.getResponse().getData().getIdCardBack());
        mImgIDFanUploadTask.execute();

        // Only the signature upload passes the reply's clientSignature to the constructor as well
        // as to setFileNo.
        ImgFIleUploadNetTask mImgSignAgreUploadTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false,loginModel.getResponse().getData().getClientSignature());
        mImgSignAgreUploadTask.setBitmap(carManagerSixYearRequest.getSignAgreementImg());
        mImgSignAgreUploadTask.setFileNo(loginModel.getResponse().getData().getClientSignature());
        mImgSignAgreUploadTask.execute();


        ImgFIleUploadNetTask mImgDRUploadTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        mImgDRUploadTask.setBitmap(carManagerSixYearRequest.getDrivingLicenceImg());
        mImgDRUploadTask.setFileNo(loginModel.getResponse().getData().getDrivingLicense());
        mImgDRUploadTask.execute();


        ImgFIleUploadNetTask mImgInsuranceUploadTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        mImgInsuranceUploadTask.setBitmap(carManagerSixYearRequest.getInsuranceImg());
        mImgInsuranceUploadTask.setFileNo(loginModel.getResponse().getData().getInsuranceAcs());
        mImgInsuranceUploadTask.execute();

        ImgFIleUploadNetTask mImgIdentityUploadTask = new ImgFIleUploadNetTask(getBaseActivity(), orderNo, false);
        // The picture from getIdentityImgBan is paired with the faceRecogn file number from the
        // reply.
        mImgIdentityUploadTask.setBitmap(carManagerSixYearRequest.getIdentityImgBan());
        mImgIdentityUploadTask.setFileNo(loginModel.getResponse().getData().getFaceRecogn());
        mImgIdentityUploadTask.execute();



	}



	@Override
	@NonNull
	public void handlerErr(String errCode, String errMsg) {

		// Errors are posted on a single tag whatever type is. Subscribers get only the message
		// text, not errCode.
		RxBus.get().post(BUS_KEY_QUERY_ORDER_ERR, errMsg);
    }


	public static final String BUS_KEY_QUERY_ORDER_ERR = "MsgUpData_Errer";

	/**
	 * Both success tags carry the MesData reply. Which one fires depends on type, not on the
	 * reply.
	 */
	public static final String BUS_KEY_QUERY_MSGDATA = "MsgUpData_success";

	public static final String BUS_KEY_QUERY_MSGDATA_TWO = "MsgUpData_success_two";

	String srcPath = "";

	private String orderNo;
}
