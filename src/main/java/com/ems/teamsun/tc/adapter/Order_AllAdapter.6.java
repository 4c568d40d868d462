package com.ems.teamsun.tc.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.activity_cg.DrivingUseActivity;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.carmag.ReceiveResidenceActivity;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverBodyRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverCheckRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverInfoRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverSafeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerlicenseLogout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * Adapter for the order list. Its event handlers receive order search results,
 * copy the order fields into a request object, save it and open the matching
 * screen.
 */
public class Order_AllAdapter extends RecyclerView.Adapter {

    /**
     * Used to build and start every intent below. It must be set before any tagged event arrives,
     * or the handlers throw a NullPointerException after the model is already saved.
     */
    private BaseActivity activity;

    /**
     * Shared by all five handlers and replaced on each event. It only holds the most recent intent
     * and carries nothing from one event to the next.
     */
    private Intent intent;


    /**
     * Copied into every request built below in place of any order number in the search result. The
     * value it holds when the event arrives is used, so it must be set first; if it is still null,
     * each saved request carries a null order number.
     */
    private String orderNo ;

    /**
     * RxBus calls this only for events posted under this tag, and only while this object is
     * registered with the bus. The tag string must match the poster's exactly.
     */
    @Subscribe(tags = {
            @Tag("DriverCheckSearchNetTask_SuccessSeven")
    })
    public void getSearchModify13(OrderSearchModel orderSearchModel) {
        // This handler and getSearchModify14 copy the same fields. They differ only in request
        // class, save key and "type" letter.
        CarManagerDriverCheckRequest carManagerSixYearRequest = new CarManagerDriverCheckRequest();
        // Every field is read through getResponse().getData(). If the response or its data is
        // null, this first read throws, so nothing is saved and no screen opens.
        carManagerSixYearRequest.setIdCardBefroeNo(orderSearchModel.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(orderSearchModel.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(orderSearchModel.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDrivingLicenseNo(orderSearchModel.getResponse().getData().getDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setDelayType(orderSearchModel.getResponse().getData().getDelayType());
        carManagerSixYearRequest.setEnlistProofNo(orderSearchModel.getResponse().getData().getEnlistProof());
        carManagerSixYearRequest.setPassportSignPhotoNo(orderSearchModel.getResponse().getData().getPassportSignPhoto());
        carManagerSixYearRequest.setPassportInfoPhotoNo(orderSearchModel.getResponse().getData().getPassportInfoPhoto());


        // The getSearchModify13 and getSearchModify14 handlers are the only ones that copy the
        // Info year, month, day and remark.
        carManagerSixYearRequest.setInfoYear(orderSearchModel.getResponse().getData().getInfoYear());
        carManagerSixYearRequest.setInfoMonth(orderSearchModel.getResponse().getData().getInfoMonth());
        carManagerSixYearRequest.setInfoDay(orderSearchModel.getResponse().getData().getInfoDay());
        carManagerSixYearRequest.setInfoRemark(orderSearchModel.getResponse().getData().getInfoRemark());


        // Every handler here sets this same fixed value, whatever the search result contains.
        carManagerSixYearRequest.setIsAllCome("全部");

        // The model is saved before startActivity is called. Keep that order if the opened screen
        // reads this key. The key string has to match its reader exactly, character for character.
        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", carManagerSixYearRequest, null);

        intent = new Intent(activity, ReceiveResidenceActivity.class);

        // All five handlers open ReceiveResidenceActivity for at least some orders. The "type"
        // letters m, n, o, p and q are what tell the handlers apart, so each handler needs a
        // distinct letter.
        intent.putExtra("type", "m");

        activity.startActivity(intent);

    }

    @Subscribe(tags = {
            @Tag("DriverBodySearchNetTask_SuccessSeven")
    })
    public void getSearchModify14(OrderSearchModel orderSearchModel) {
        CarManagerDriverBodyRequest carManagerSixYearRequest = new CarManagerDriverBodyRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(orderSearchModel.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(orderSearchModel.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(orderSearchModel.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDrivingLicenseNo(orderSearchModel.getResponse().getData().getDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setDelayType(orderSearchModel.getResponse().getData().getDelayType());
        carManagerSixYearRequest.setEnlistProofNo(orderSearchModel.getResponse().getData().getEnlistProof());
        carManagerSixYearRequest.setPassportSignPhotoNo(orderSearchModel.getResponse().getData().getPassportSignPhoto());
        carManagerSixYearRequest.setPassportInfoPhotoNo(orderSearchModel.getResponse().getData().getPassportInfoPhoto());

        carManagerSixYearRequest.setInfoYear(orderSearchModel.getResponse().getData().getInfoYear());
        carManagerSixYearRequest.setInfoMonth(orderSearchModel.getResponse().getData().getInfoMonth());
        carManagerSixYearRequest.setInfoDay(orderSearchModel.getResponse().getData().getInfoDay());
        carManagerSixYearRequest.setInfoRemark(orderSearchModel.getResponse().getData().getInfoRemark());
        carManagerSixYearRequest.setIsAllCome("全部");

        // The key is different from the one in getSearchModify13, so the two requests are stored
        // separately even though they hold the same fields.
        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", carManagerSixYearRequest, null);

        intent = new Intent(activity, ReceiveResidenceActivity.class);

        // Same target screen as getSearchModify13; only this letter tells the two apart.
        intent.putExtra("type", "n");

        activity.startActivity(intent);

    }

    /**
     * Copies the same identity, receive and fee fields as the previous handlers, but no Info date
     * fields. The target screen depends on isCredit.
     */
    @Subscribe(tags = {
            @Tag("DriverInfoSearchNetTask_SuccessSeven")
    })
    public void getSearchModify15(OrderSearchModel orderSearchModel) {
        CarManagerDriverInfoRequest carManagerSixYearRequest = new CarManagerDriverInfoRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(orderSearchModel.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(orderSearchModel.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(orderSearchModel.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDrivingLicenseNo(orderSearchModel.getResponse().getData().getDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setDelayType(orderSearchModel.getResponse().getData().getDelayType());
        carManagerSixYearRequest.setEnlistProofNo(orderSearchModel.getResponse().getData().getEnlistProof());
        carManagerSixYearRequest.setPassportSignPhotoNo(orderSearchModel.getResponse().getData().getPassportSignPhoto());
        carManagerSixYearRequest.setPassportInfoPhotoNo(orderSearchModel.getResponse().getData().getPassportInfoPhoto());

        carManagerSixYearRequest.setIsAllCome("全部");

        // The key is used exactly as written, including its letter case. Any reader must use the
        // identical string.
        MyApplication.saveModel("KEY_SAVE_MODEl_INFO", carManagerSixYearRequest, null);

        // "1".equals(...) is null-tolerant. A missing isCredit is treated like any other value and
        // leads to ReceiveResidenceActivity.
        if ("1".equals(orderSearchModel.getResponse().getData().getIsCredit())){
            intent = new Intent(activity, DrivingUseActivity.class);
        }else {
            intent = new Intent(activity, ReceiveResidenceActivity.class);
        }


        // Set after either branch, so both possible screens receive "o".
        intent.putExtra("type", "o");

        activity.startActivity(intent);

    }

    /**
     * Same field set as getSearchModify15, with its own save key and "type" letter. The target
     * screen again depends on isCredit.
     */
    @Subscribe(tags = {
            @Tag("DriverSafeSearchNetTask_SuccessSeven")
    })
    public void getSearchModify16(OrderSearchModel orderSearchModel) {
        CarManagerDriverSafeRequest carManagerSixYearRequest = new CarManagerDriverSafeRequest();
        carManagerSixYearRequest.setIdCardBefroeNo(orderSearchModel.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(orderSearchModel.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(orderSearchModel.getResponse().getData().getClientSignature());
        carManagerSixYearRequest.setDrivingLicenseNo(orderSearchModel.getResponse().getData().getDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());
        carManagerSixYearRequest.setDelayType(orderSearchModel.getResponse().getData().getDelayType());
        carManagerSixYearRequest.setEnlistProofNo(orderSearchModel.getResponse().getData().getEnlistProof());
        carManagerSixYearRequest.setPassportSignPhotoNo(orderSearchModel.getResponse().getData().getPassportSignPhoto());
        carManagerSixYearRequest.setPassportInfoPhotoNo(orderSearchModel.getResponse().getData().getPassportInfoPhoto());

        carManagerSixYearRequest.setIsAllCome("全部");

        MyApplication.saveModel("KEY_SAVE_MODEL_SAFE", carManagerSixYearRequest, null);

        // This handler tests for "2", while getSearchModify15 tests for "1". A null isCredit again
        // falls through to ReceiveResidenceActivity.
        if ("2".equals(orderSearchModel.getResponse().getData().getIsCredit())){
            intent = new Intent(activity, DrivingUseActivity.class);
        }else {
            intent = new Intent(activity, ReceiveResidenceActivity.class);
        }

        // Set after either branch, so both possible screens receive "p".
        intent.putExtra("type", "p");

        activity.startActivity(intent);

    }

    /**
     * Builds a CarManagerlicenseLogout rather than a driver request. Its field set differs from
     * the other handlers.
     */
    @Subscribe(tags = {
            @Tag("CancellationSearchNetTask_SuccessSeven")
    })
    public void getSearchModify17(OrderSearchModel orderSearchModel) {
        CarManagerlicenseLogout carManagerSixYearRequest = new CarManagerlicenseLogout();
        carManagerSixYearRequest.setIdCardBefroeNo(orderSearchModel.getResponse().getData().getIdCardBefore());
        carManagerSixYearRequest.setIdCardBackNo(orderSearchModel.getResponse().getData().getIdCardBack());
        carManagerSixYearRequest.setSignImgNo(orderSearchModel.getResponse().getData().getClientSignature());
        // Only this handler copies the face-recognition and old-licence images. It skips the
        // driving licence, delay type, enlistment proof, passport photos and Info fields that the
        // other handlers copy.
        carManagerSixYearRequest.setDrivingFaceImgNo(orderSearchModel.getResponse().getData().getDrivingFaceRecogn());
        carManagerSixYearRequest.setOldDrivingLicenseImgNo(orderSearchModel.getResponse().getData().getOldDrivingLicense());
        carManagerSixYearRequest.setOrderNo(orderNo);
        carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
        carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());
        carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());
        carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());
        carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());
        carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());
        carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());
        carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());
        carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
        carManagerSixYearRequest.setReceiveMobilePhone(orderSearchModel.getResponse().getData().getReceiveMobilePhone());
        carManagerSixYearRequest.setReceiveAdrs(orderSearchModel.getResponse().getData().getReceiveAdrs());
        carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());
        carManagerSixYearRequest.setPostFee(orderSearchModel.getResponse().getData().getPostFee());
        carManagerSixYearRequest.setCostFee(orderSearchModel.getResponse().getData().getCostFee());
        carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());

        carManagerSixYearRequest.setIsAllCome("全部");

        // Spelled as it stands. Changing the spelling here alone would stop any reader that looks
        // up this exact string from finding the model.
        MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT", carManagerSixYearRequest, null);

        intent = new Intent(activity, ReceiveResidenceActivity.class);

        // Always opens ReceiveResidenceActivity. Unlike getSearchModify15 and getSearchModify16,
        // there is no isCredit branch here.
        intent.putExtra("type", "q");

        activity.startActivity(intent);

    }
}
