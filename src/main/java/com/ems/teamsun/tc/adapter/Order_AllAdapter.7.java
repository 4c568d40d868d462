package com.ems.teamsun.tc.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.activity_cg.CarLinkerSearchActivity;
import com.ems.teamsun.tc.activity_cg.DrivingChangeSearchActivity;
import com.ems.teamsun.tc.activity_cg.OrderSearchCancelActivity;
import com.ems.teamsun.tc.activity_cg.OrderSearchWaitGetActivity;
import com.ems.teamsun.tc.activity_cg.OrderSearchWaitPayActivity;
import com.ems.teamsun.tc.activity_cg.VisaViewSearchActivity;
import com.ems.teamsun.tc.activity_tc.BaseActivity;
import com.ems.teamsun.tc.carmag.ReceiveResidenceActivity;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.CarManagerFaceRequest;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.CarlinkerSearchModel;
import com.ems.teamsun.tc.model.DriveLinkerSearchModel;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.OrderSearchModel;
import com.ems.teamsun.tc.model.SixYearSearchModel;
import com.ems.teamsun.tc.model.VisaviewSearchModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverPayReuest;
import com.ems.teamsun.tc.utils.LogUtils;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class Order_AllAdapter extends RecyclerView.Adapter{
    /**
     * This is the payload sent with every "KEY_ALL_ORDER_REFURBISH" post from this class.
     */
    private String BusKey = "text";
    /**
     * This is the Context for every Intent and toast here. It must be set before any event
     * arrives, or every handler fails on null.
     */
    private BaseActivity activity;
    //数据
    private boolean isDetailed ;
    /**
     * This is passed only on the detail path, as the "isCancel" extra.
     */
    private boolean isCancel;
    private String cancelStatus;
    /**
     * This is read by getSearchModify18 and by the detail branch of GetDataSuccess.
     */
    private String orderNo ;
    /**
     * Holds the order status as text, "1" to "3". GetDataSuccess reads it and clears it after use.
     */
    private String state;
    private String orderTypeName;
    /**
     * Only getSearchModify18 and the edit branch of GetDataSuccess write this shared field. The
     * other handlers use a local Intent of the same name.
     */
    private Intent intent;
    /**
     * Unlike the other search handlers, this one ignores isDetailed and always opens the edit
     * screen with type "r". It takes the order number from the orderNo field, not from the
     * response, so orderNo must already hold the order this result belongs to.
     */
    @Subscribe(tags = {@Tag("SubPaySearchNetTask_SuccessSeven")})
    public void getSearchModify18(OrderSearchModel new18Moidel) {//订单查询成功, 进入修改界面
        CarManagerDriverPayReuest carManagerSixYearRequest = new CarManagerDriverPayReuest();
        // Every field comes from getResponse().getData(). A result with no response or no data
        // throws before any screen opens.
        carManagerSixYearRequest.setIdCardBefroeNo(new18Moidel.getResponse().getData().getIdCardBefore());//身份证正面照
        carManagerSixYearRequest.setIdCardBackNo(new18Moidel.getResponse().getData().getIdCardBack());//身份证反面照
        carManagerSixYearRequest.setSignImgNo(new18Moidel.getResponse().getData().getClientSignature());//签名

        carManagerSixYearRequest.setOrderNo(orderNo);//订单号
        carManagerSixYearRequest.setUserName(new18Moidel.getResponse().getData().getUserName());//姓名
        carManagerSixYearRequest.setIdCardNo(new18Moidel.getResponse().getData().getIdCardNo());//身份证号
        carManagerSixYearRequest.setIdCardName(new18Moidel.getResponse().getData().getIdCardName());//证件名称
        carManagerSixYearRequest.setIdCardSex(new18Moidel.getResponse().getData().getIdCardSex());//性别
        carManagerSixYearRequest.setIdCardBirthDate(new18Moidel.getResponse().getData().getIdCardBirthDate());//出生日期
        carManagerSixYearRequest.setIdCardRegisterAdrs(new18Moidel.getResponse().getData().getIdCardRegisterAdrs());//户籍所在地
        carManagerSixYearRequest.setIdCardExpiryStart(new18Moidel.getResponse().getData().getIdCardExpiryStart());//证件生效日期
        carManagerSixYearRequest.setIdCardExpiryEnd(new18Moidel.getResponse().getData().getIdCardExpiryEnd());//证件失效日期
        carManagerSixYearRequest.setReceiveLinker(new18Moidel.getResponse().getData().getReceiveLinker());//收件联系人
        carManagerSixYearRequest.setReceiveMobilePhone(new18Moidel.getResponse().getData().getReceiveMobilePhone());//收件联系电话
        carManagerSixYearRequest.setReceiveAdrs(new18Moidel.getResponse().getData().getReceiveAdrs());//收货地址
        carManagerSixYearRequest.setReceiveDistCode(new18Moidel.getResponse().getData().getReceiveDistCode());//收货区县
        carManagerSixYearRequest.setPostFee(new18Moidel.getResponse().getData().getPostFee());//邮寄费用
        carManagerSixYearRequest.setCostFee(new18Moidel.getResponse().getData().getCostFee());//业务费用
        carManagerSixYearRequest.setPayFee(new18Moidel.getResponse().getData().getPayFee());//实际付费

        carManagerSixYearRequest.setReceiveDistName(new18Moidel.getResponse().getData().getReceiveDistName());//区县名称
        carManagerSixYearRequest.setSchoolName(new18Moidel.getResponse().getData().getSchoolName());//驾校名称
        carManagerSixYearRequest.setPaymentType(new18Moidel.getResponse().getData().getPaymentType());//付费方式

        //添加子订单与付费
        carManagerSixYearRequest.setSub1Fee(new18Moidel.getResponse().getData().getSub1Fee());
        carManagerSixYearRequest.setSub2Fee(new18Moidel.getResponse().getData().getSub2Fee());
        carManagerSixYearRequest.setSub3Fee(new18Moidel.getResponse().getData().getSub3Fee());
        carManagerSixYearRequest.setSub4Fee(new18Moidel.getResponse().getData().getSub4Fee());


        //全部业务的
        carManagerSixYearRequest.setIsAllCome("全部");//为全部业务第一级目录下的

        // The next screen gets only the "type" extra. The request object itself is passed through
        // MyApplication under this key.
        MyApplication.saveModel("KEY_SAVE_MODEL_TESTPAY",carManagerSixYearRequest,null);

        intent = new Intent(activity, ReceiveResidenceActivity.class);
        intent.putExtra("type","r");
        activity.startActivity(intent);
    }

    ///驾驶证业务接收订单数据
    @Subscribe(tags = {@Tag("DriveLinkerSearchNetTask_SearchSuccessOne")})
    public void getSearchData(DriveLinkerSearchModel modle) {
        // isDetailed is cleared before anything else, so it works once per request. The next
        // result on this tag goes to the edit branch unless the flag is set again first.
        if(isDetailed){
            isDetailed = false;

            Intent intent = new Intent(activity, DrivingChangeSearchActivity.class);
            intent.putExtra("search",modle);
            intent.putExtra("isCancel",isCancel);//是否有取消按钮,//是否可以跳转到修改界面
            intent.putExtra("cancelStatus",cancelStatus);//是否可以跳转到修改界面
            activity.startActivity(intent);
        }else {
            CarManagerChangeCarRequest carManagerChangeCarRequest = new CarManagerChangeCarRequest();
            // This model exposes getData() directly. The car and visa models go through
            // getResponse() first.
            DriveLinkerSearchModel.DataBean data = modle.getData();
            carManagerChangeCarRequest.setIdCardBefore(data.getIdCardBefore());//身份证正面照
            carManagerChangeCarRequest.setIdCardBack(data.getIdCardBack());//身份证反面照
            carManagerChangeCarRequest.setClientSignature(data.getClientSignature());//签名

            carManagerChangeCarRequest.setOrderNo(data.getOrderNo());//订单号
            carManagerChangeCarRequest.setIdCardNo(data.getIdCardNo());//身份证号
            carManagerChangeCarRequest.setIdCardName(data.getIdCardName());//证件名称
            carManagerChangeCarRequest.setIdCardSex(data.getIdCardSex());//性别

            carManagerChangeCarRequest.setMailBox(data.getMailBox());//电子邮箱
            carManagerChangeCarRequest.setIdCardBirthDate(data.getIdCardBirthDate());//出生日期
            carManagerChangeCarRequest.setIdCardRegisterAdrs(data.getIdCardRegisterAdrs());//户籍所在地
            carManagerChangeCarRequest.setIdCardExpiryStart(data.getIdCardExpiryStart());//证件生效日期
            carManagerChangeCarRequest.setIdCardExpiryEnd(data.getIdCardExpiryEnd());//证件失效日期
            carManagerChangeCarRequest.setMobilePhone(data.getMobilePhone());//联系手机
            carManagerChangeCarRequest.setFixPhone(data.getFixPhone());//固定电话
            carManagerChangeCarRequest.setReceiveDistCode(data.getReceiveDistCode());//收货区县
            carManagerChangeCarRequest.setReceiveAdrs(data.getReceiveAdrs());//收货地址
            carManagerChangeCarRequest.setDriveLicense(data.getDriveLicense());//驾驶证

            carManagerChangeCarRequest.setReceiveDistName(data.getReceiveDistName());//区县名称

            // This path does not call setIsAllCome, unlike the car, visa and six-year edit paths.
            MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR",carManagerChangeCarRequest,null);
            Intent intent = new Intent(activity, ReceiveResidenceActivity.class);
            intent.putExtra("type","变更驾驶证修改");//变更驾驶证修改
            activity.startActivity(intent);

        }






    }


    //////取消反馈
    @Subscribe(tags = {@Tag("DriveLinkerCancel_CancelSuccess")})
    public void drivingCancel(OnlySuccessModle onlySuccessModle) {
        ToastUtils.showShort(activity,"驾驶证业务撤销申请成功");
        // Every cancel handler posts this refresh with BusKey as its payload, so the order list
        // reloads after a cancel.
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);
    }
    //////取消反馈
    @Subscribe(tags = {@Tag("CarLinkerCancelNetTask_CancelSuccess")})
    public void vehicCancel(OnlySuccessModle onlySuccessModle) {
        ToastUtils.showShort(activity,"机动车业务撤销申请成功");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);
    }
    //////取消反馈
    @Subscribe(tags = {@Tag("VisaviewCancel_CancelSuccess")})
    public void visaCancel(OnlySuccessModle onlySuccessModle) {
        ToastUtils.showShort(activity,"面签业务撤销申请成功");
        RxBus.get().post("KEY_ALL_ORDER_REFURBISH",BusKey);
    }

    //////机动车业务接收数据
    @Subscribe(tags = {@Tag("CarLinkerSearchNetTask_searchSuccessOne")})
    public void getVehicleSearchData(CarlinkerSearchModel modle) {
        if(isDetailed){
            isDetailed = false;

            Intent intent = new Intent(activity, CarLinkerSearchActivity.class);
            intent.putExtra("search",modle);
            intent.putExtra("isCancel",isCancel);//是否有取消按钮,//是否可以跳转到修改界面
            intent.putExtra("cancelStatus",cancelStatus);//是否可以跳转到修改界面
            activity.startActivity(intent);
        }else {

            CarManagerChangeCarRequest carManagerChangeCarRequest = new CarManagerChangeCarRequest();
            // A null response or data here throws before saveModel runs.
            CarlinkerSearchModel.ResponseBean.DataBean data = modle.getResponse().getData();
            carManagerChangeCarRequest.setIdCardBefore(data.getIdCardBefore());//身份证正面照
            carManagerChangeCarRequest.setIdCardBack(data.getIdCardBack());//身份证反面照
            carManagerChangeCarRequest.setClientSignature(data.getClientSignature());//签名

            carManagerChangeCarRequest.setOrderNo(data.getOrderNo());//订单号
            carManagerChangeCarRequest.setIdCardNo(data.getIdCardNo());//身份证号
            carManagerChangeCarRequest.setIdCardName(data.getIdCardName());//证件名称
            carManagerChangeCarRequest.setIdCardSex(data.getIdCardSex());//性别
            carManagerChangeCarRequest.setMailBox(data.getMailBox());//电子邮箱
            carManagerChangeCarRequest.setIdCardBirthDate(data.getIdCardBirthDate());//出生日期
            carManagerChangeCarRequest.setIdCardRegisterAdrs(data.getIdCardRegisterAdrs());//户籍所在地
            carManagerChangeCarRequest.setIdCardExpiryStart(data.getIdCardExpiryStart());//证件生效日期
            carManagerChangeCarRequest.setIdCardExpiryEnd(data.getIdCardExpiryEnd());//证件失效日期
            carManagerChangeCarRequest.setMobilePhone(data.getMobilePhone());//联系手机
            carManagerChangeCarRequest.setFixPhone(data.getFixPhone());//固定电话
            carManagerChangeCarRequest.setReceiveDistCode(data.getReceiveDistCode());//收货区县
            carManagerChangeCarRequest.setReceiveAdrs(data.getReceiveAdrs());//收货地址
            carManagerChangeCarRequest.setCarLicense(data.getCarLicense());//机动车行驶证照

            carManagerChangeCarRequest.setReceiveDistName(data.getReceiveDistName());//区县名称

            //全部业务的
            carManagerChangeCarRequest.setIsAllCome("全部");//为全部业务第一级目录下的

            MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR",carManagerChangeCarRequest,null);
            Intent intent = new Intent(activity, ReceiveResidenceActivity.class);
            intent.putExtra("type","变更机动车修改");//变更机动车修改
            activity.startActivity(intent);

        }






    }
    ////////面签业务接收数据
    @Subscribe(tags = {@Tag("VisaviewSearchNetTask_searchSuccessOne")})
    public void getVisaSearchData(VisaviewSearchModle modle) {
if(isDetailed){
    isDetailed = false;


    Intent intent = new Intent(activity, VisaViewSearchActivity.class);
    intent.putExtra("search",modle);
    intent.putExtra("isCancel",isCancel);//是否有取消按钮,//是否可以跳转到修改界面
    intent.putExtra("cancelStatus",cancelStatus);//是否可以跳转到修改界面
    activity.startActivity(intent);
}else {
    CarManagerFaceRequest carManagerFaceRequest = new CarManagerFaceRequest();
    // A null response or data here throws before saveModel runs.
    VisaviewSearchModle.ResponseBean.DataBean data = modle.getResponse().getData();

    carManagerFaceRequest.setIdCardBefore(data.getIdCardBefore());//身份证正面照
    carManagerFaceRequest.setIdCardBack(data.getIdCardBack());//身份证反面照
    carManagerFaceRequest.setClientSignature(data.getClientSignature());//签名

    carManagerFaceRequest.setOrderNo(data.getOrderNo());//订单号
    carManagerFaceRequest.setIdCardNo(data.getIdCardNo());//身份证号
    carManagerFaceRequest.setIdCardName(data.getIdCardName());//证件名称
    carManagerFaceRequest.setIdCardSex(data.getIdCardSex());//性别
    carManagerFaceRequest.setMailBox(data.getMailBox());//电子邮箱
    carManagerFaceRequest.setIdCardBirthDate(data.getIdCardBirthDate());//出生日期
    carManagerFaceRequest.setIdCardRegisterAdrs(data.getIdCardRegisterAdrs());//户籍所在地
    carManagerFaceRequest.setIdCardExpiryStart(data.getIdCardExpiryStart());//证件生效日期
    carManagerFaceRequest.setIdCardExpiryEnd(data.getIdCardExpiryEnd());//证件失效日期
    carManagerFaceRequest.setMobilePhone(data.getMobilePhone());//联系手机
    carManagerFaceRequest.setFixPhone(data.getFixPhone());//固定电话
    carManagerFaceRequest.setReceiveDistCode(data.getReceiveDistCode());//收货区县
    carManagerFaceRequest.setReceiveAdrs(data.getReceiveAdrs());//收货地址

    carManagerFaceRequest.setReceiveDistName(data.getReceiveDistName());//区县名称

    //全部业务的
    carManagerFaceRequest.setIsAllCome("全部");//为全部业务第一级目录下的

    MyApplication.saveModel("KEY_SAVE_MODEL_FACE",carManagerFaceRequest,null);
    Intent intent = new Intent(activity, ReceiveResidenceActivity.class);
    intent.putExtra("type","面签修改");//面签修改
    activity.startActivity(intent);

}





    }

    @Subscribe(tags = {@Tag("OrderNumberNetTask_allDataSuccess")})
    public void GetDataSuccess(SixYearSearchModel orderSearchModel) {
        LogUtils.i("全部详情","6年免检");
        if(isDetailed){
            isDetailed = false;
            Intent intent ;
            // Only "1", "2" and "3" choose a screen. Null or any other value shows a toast and
            // returns, with isDetailed already cleared and state left as it was.
            if(state!=null&&"1".equals(state)){
                intent = new Intent(activity, OrderSearchWaitPayActivity.class);
            }else if(state!=null&&"2".equals(state)){
                intent = new Intent(activity, OrderSearchWaitGetActivity.class);
            }else if(state!=null&&"3".equals(state)){
                intent = new Intent(activity, OrderSearchCancelActivity.class);
            }else {
                ToastUtils.showShort(activity,"代码出错了,联系开发人员");
                return;
            }
            // state is cleared only after a screen has been chosen, so an old value cannot pick
            // the screen for a later result.
            state = null;

            intent.putExtra("six",orderSearchModel);
            // The order number comes from the orderNo field, while the edit branch below reads it
            // from the response data.
            intent.putExtra("orderNo",orderNo);
            intent.putExtra("orderTypeName",orderTypeName);
            intent.putExtra("all","全部");
            activity.startActivity(intent);

        }else {

            // These five values are read first and then stored under their "No" setters.
            String idCardBefroeNo    = orderSearchModel.getResponse().getData().getIdCardBefore();
            String idCardBackNo = orderSearchModel.getResponse().getData().getIdCardBack();
            String signatureNo = orderSearchModel.getResponse().getData().getClientSignature();
            String drivingLicenseNo = orderSearchModel.getResponse().getData().getDrivingLicense();
            String insuranceAcsNo = orderSearchModel.getResponse().getData().getInsuranceAcs();

            CarManagerSixYearRequest carManagerSixYearRequest = new CarManagerSixYearRequest();
            carManagerSixYearRequest.setIdCardBeforeNo(idCardBefroeNo);//身份证正面照
            carManagerSixYearRequest.setIdCardBackNo(idCardBackNo);//身份证反面照
            carManagerSixYearRequest.setSignatureNo(signatureNo);//签名
            carManagerSixYearRequest.setDrivingLicenseNo(drivingLicenseNo);
            carManagerSixYearRequest.setInsuranceAcsNo(insuranceAcsNo);

            carManagerSixYearRequest.setOrderNo(orderSearchModel.getResponse().getData().getOrderNo());//订单号
            carManagerSixYearRequest.setUserName(orderSearchModel.getResponse().getData().getUserName());
            carManagerSixYearRequest.setIdCardNo(orderSearchModel.getResponse().getData().getIdCardNo());//身份证号
            carManagerSixYearRequest.setIdCardName(orderSearchModel.getResponse().getData().getIdCardName());//证件名称
            carManagerSixYearRequest.setIdCardSex(orderSearchModel.getResponse().getData().getIdCardSex());//性别
            carManagerSixYearRequest.setIdCardBirthDate(orderSearchModel.getResponse().getData().getIdCardBirthDate());//出生日期
            carManagerSixYearRequest.setIdCardRegisterAdrs(orderSearchModel.getResponse().getData().getIdCardRegisterAdrs());//户籍所在地
            carManagerSixYearRequest.setIdCardExpiryStart(orderSearchModel.getResponse().getData().getIdCardExpiryStart());//证件生效日期
            carManagerSixYearRequest.setIdCardExpiryEnd(orderSearchModel.getResponse().getData().getIdCardExpiryEnd());//证件失效日期
            carManagerSixYearRequest.setMobilePhone(orderSearchModel.getResponse().getData().getMobilePhone());//联系手机
            carManagerSixYearRequest.setFixPhone(orderSearchModel.getResponse().getData().getFixPhone());//固定电话
            carManagerSixYearRequest.setMailBox(orderSearchModel.getResponse().getData().getMailBox());//电子邮件
            carManagerSixYearRequest.setLicensePlateType(orderSearchModel.getResponse().getData().getLicensePlateType());//号牌种类
            carManagerSixYearRequest.setLicensePlateNo(orderSearchModel.getResponse().getData().getLicensePlateNo());//号牌号码

            carManagerSixYearRequest.setSendLinker(orderSearchModel.getResponse().getData().getSendLinker());
            carManagerSixYearRequest.setSendLinkMobile(orderSearchModel.getResponse().getData().getSendLinkMobile());
            carManagerSixYearRequest.setSendtAddr(orderSearchModel.getResponse().getData().getSendAddr());
            carManagerSixYearRequest.setReceiveLinker(orderSearchModel.getResponse().getData().getReceiveLinker());
            carManagerSixYearRequest.setReceiveLinkMobile(orderSearchModel.getResponse().getData().getReceiveLinkMobile());
            carManagerSixYearRequest.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAddr());

            carManagerSixYearRequest.setAgentName(orderSearchModel.getResponse().getData().getAgentName());
            carManagerSixYearRequest.setAgentMobilePhone(orderSearchModel.getResponse().getData().getAgentMobilePhone());

            carManagerSixYearRequest.setReceivetAddr(orderSearchModel.getResponse().getData().getReceiveAddr());
            carManagerSixYearRequest.setSendtAddr(orderSearchModel.getResponse().getData().getSendAddr());
            carManagerSixYearRequest.setReceiveDistCode(orderSearchModel.getResponse().getData().getReceiveDistCode());//邮寄收件区县
            carManagerSixYearRequest.setSendDistCode(orderSearchModel.getResponse().getData().getSendDistCode());//上门取件区县


            //全部业务的
            carManagerSixYearRequest.setIsAllCome("全部");//为全部业务第一级目录下的

            carManagerSixYearRequest.setReceiveDistName(orderSearchModel.getResponse().getData().getReceiveDistName());//区县名称

            // The six-year edit screen gets its data only through this key. The Intent carries
            // just the type.
            MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR",carManagerSixYearRequest,null);
            intent = new Intent(activity,ReceiveResidenceActivity.class);
            intent.putExtra("type","六年免检修改");//六年免检信息修改
            activity.startActivity(intent);

        }


    }




}
