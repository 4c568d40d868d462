/*
 * Shows a two-button screen that finishes one of nineteen application flows: it stamps a stored
 * request model with a yes/no flag, submits it, and starts payment with the order number from the
 * success event. The intent extra "type" picks the flow. A null type means the six-year request,
 * and "1" to "18" each pick their own request class, storage key, bus tag, holder object and
 * network task. When the activity is created, the matching holder is registered on RxBus and
 * MyApplication.getModel is asked to deliver the stored model under that holder's tag, and the
 * holder copies it into this fragment's field. A button click sets the flag, saves the model, runs
 * the task, and the success subscribers then hand the order number and the amount in qian to
 * PayUtils. onDestroyView unregisters the holder that the same type picked.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.CarManagerDamageRequest;
import com.ems.teamsun.tc.model.CarManagerExpirationRequest;
import com.ems.teamsun.tc.model.CarManagerInspectionRequest;
import com.ems.teamsun.tc.model.CarManagerLossRequest;
import com.ems.teamsun.tc.model.CarManagerOverageRequest;
import com.ems.teamsun.tc.model.CarManagerRenewalRequest;
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.CarManagerReplacePlateRequest;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.CarManagerTemporaryRequest;
import com.ems.teamsun.tc.model.ChangeCarlicesel;
import com.ems.teamsun.tc.model.DriveRollinCreateModle;
import com.ems.teamsun.tc.model.DriverAllModel;
import com.ems.teamsun.tc.model.DriverDamageCreate;
import com.ems.teamsun.tc.model.DriverDelayCreateModle;
import com.ems.teamsun.tc.model.DriverExpirationCreate;
import com.ems.teamsun.tc.model.DriverLossCreate;
import com.ems.teamsun.tc.model.DriverOverageCreate;
import com.ems.teamsun.tc.model.Inspenction;
import com.ems.teamsun.tc.model.MesData;
import com.ems.teamsun.tc.model.Renewal;
import com.ems.teamsun.tc.model.Replace;
import com.ems.teamsun.tc.model.ReplaceCarlicense;
import com.ems.teamsun.tc.model.SubPayCreatModle;
import com.ems.teamsun.tc.model.TemplicenseCreateModle;
import com.ems.teamsun.tc.model.newbusinessModle.CancellationCreateModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverBodyRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverCheckRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverInfoRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverPayReuest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverSafeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerPostPoneChangRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerlicenseLogout;
import com.ems.teamsun.tc.net.CancellationCreateNetTask;
import com.ems.teamsun.tc.net.ChangeCarliceselNetTask;
import com.ems.teamsun.tc.net.DriveRollinCreateNetTask;
import com.ems.teamsun.tc.net.DriverBodyCreateNetTask;
import com.ems.teamsun.tc.net.DriverCheckCreateNetTask;
import com.ems.teamsun.tc.net.DriverDamageCreateNetTask;
import com.ems.teamsun.tc.net.DriverDelayCreateNetTask;
import com.ems.teamsun.tc.net.DriverExpirationCreateNetTask;
import com.ems.teamsun.tc.net.DriverInfoCreateNetTask;
import com.ems.teamsun.tc.net.DriverLossCreateNetTask;
import com.ems.teamsun.tc.net.DriverOverageCreateNetTask;
import com.ems.teamsun.tc.net.DriverSafeCreateNetTask;
import com.ems.teamsun.tc.net.InspenctionNeTask;
import com.ems.teamsun.tc.net.MsgUpData;
import com.ems.teamsun.tc.net.RenewalNeTask;
import com.ems.teamsun.tc.net.ReplaceCarlicenseNeTask;
import com.ems.teamsun.tc.net.ReplaceNetTask;
import com.ems.teamsun.tc.net.SubPayCreatNetTask;
import com.ems.teamsun.tc.net.TemplicenseCreateNetTask;
import com.ems.teamsun.tc.utils.PayUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * Acts as the click listener for both of its buttons, so a single onClick serves them and tells
 * them apart by view id.
 */
public class FaceShowFragment extends BaseFragment implements View.OnClickListener {
    /**
     * type is only assigned in init. onActivityCreated, applyOrder and onDestroyView each branch
     * on it with their own if/else chain, so adding a flow means extending all three chains with
     * the same value. qian is passed unchanged as the amount to every PayUtils call made here.
     */
    private String qian, type;
    private double money;
    /**
     * Holds the order number from the most recent success event. Each success handler overwrites
     * it just before starting payment, so it never mixes values from two events.
     */
    private String orderNo;
    /**
     * Read from the "addr" extra and used only by the type "2" branch, which forwards it to the
     * renewal task.
     */
    private String addr;
    private Button button1;
    private Button button2;
    /**
     * Each request field is paired with the tag constant right after it. The field is written only
     * by the matching holder's subscriber, and stays null until a non-null model arrives on that
     * tag.
     */
    private CarManagerSixYearRequest mCarManagerSixYearRequest;
    public static final String BUS_KEY_GET_SHOW_FACE = "showface_getSixYear";


    private CarManagerReplacePlateRequest mCarManagerReplacePlateRequest;
    public static final String BUS_KEY_GET_SHOW_FACE2 = "showface_getSixYear2";

    private CarManagerRenewalRequest mCarManagerRenewalRequest;
    public static final String BUS_KEY_GET_SHOW_FACE3 = "showface_getSixYear3";

    private CarManagerInspectionRequest mCarManagerInspectionRequest;
    public static final String BUS_KEY_GET_SHOW_FACE4 = "showface_getSixYear4";

    private CarManagerReplaceCarlicenseRequest mCarManagerReplaceCarlicenseRequest;
    public static final String BUS_KEY_GET_SHOW_FACE5 = "showface_getSixYear5";

    private CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest;
    public static final String BUS_KEY_GET_SHOW_FACE6 = "showface_getSixYear6";

    private CarManagerLossRequest mCarManagerLossRequest;
    public static final String BUS_KEY_GET_SHOW_FACE7 = "showface_getSixYear7";

    private CarManagerDamageRequest mCarManagerDamageRequest;
    public static final String BUS_KEY_GET_SHOW_FACE8 = "showface_getSixYear8";

    private CarManagerExpirationRequest mCarManagerExpirationRequest;
    public static final String BUS_KEY_GET_SHOW_FACE9 = "showface_getSixYear9";

    private CarManagerOverageRequest mCarManagerOverageRequest;
    public static final String BUS_KEY_GET_SHOW_FACE10 = "showface_getSixYear10";

    private CarManagerTemporaryRequest mCarManagerTemporaryRequest;
    public static final String BUS_KEY_GET_SHOW_FACE11 = "showface_getSixYear11";

    private CarManagerShiftToChangeRequest mCarManagerShiftToChangeRequest;
    public static final String BUS_KEY_GET_SHOW_FACE12 = "showface_getSixYear12";

    private CarManagerPostPoneChangRequest mCarManagerPostPoneChangRequest;
    public static final String BUS_KEY_GET_SHOW_FACE13 = "showface_getSixYear13";

    private CarManagerDriverCheckRequest mCarManagerDriverCheckRequest;
    public static final String BUS_KEY_GET_SHOW_FACE14 = "showface_getSixYear14";

    private CarManagerDriverBodyRequest mCarManagerDriverBodyRequest;
    public static final String BUS_KEY_GET_SHOW_FACE15 = "showface_getSixYear15";

    private CarManagerDriverInfoRequest mCarManagerDriverInfoRequest;
    public static final String BUS_KEY_GET_SHOW_FACE16 = "showface_getSixYear16";

    private CarManagerDriverSafeRequest mCarManagerDriverSafeRequest;
    public static final String BUS_KEY_GET_SHOW_FACE17 = "showface_getSixYear17";


    private CarManagerlicenseLogout mCarManagerlicenseLogout;
    public static final String BUS_KEY_GET_SHOW_FACE18 = "showface_getSixYear18";

    private CarManagerDriverPayReuest mCarManagerDriverPayReuest;
    public static final String BUS_KEY_GET_SHOW_FACE19 = "showface_getSixYear19";


    /**
     * Holder for the six-year flow, which is the null type. Holders are created only inside the
     * branch of onActivityCreated that their type selects, so on any one screen at most one holder
     * field is non-null.
     */
    MyEvent myEvent;
    MyEvents myEvents;
    /**
     * Layout for this screen. init looks up face_dialog_done1 and face_dialog_cancle1 in it, so
     * both ids have to exist or the findViewById results are null.
     */
    @Override
    public int settingViewById() {
        return R.layout.fragment_face_show;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.show_face;
    }

    /**
     * Reads the three intent extras, then wires both buttons to this fragment. getStringExtra
     * returns null for an absent extra, so a missing "type" silently means the six-year flow in
     * every later branch. A missing "qian" passes null as the amount to PayUtils.
     */
    @Override
    public void init() {
        type = getBaseActivity().getIntent().getStringExtra("type");
        addr = getBaseActivity().getIntent().getStringExtra("addr");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        // Logs the chosen type and qian. The log text calls qian the fee.
        Log.e("面签获取", "业务种类：" + type + "费用：" + qian);
        button1 = (Button) getMainView().findViewById(R.id.face_dialog_done1);
        button2 = (Button) getMainView().findViewById(R.id.face_dialog_cancle1);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
    }
    /**
     * Registers exactly one holder, then asks MyApplication for the stored model under the flow's
     * storage key, naming that holder's tag as where to deliver it. Registering before the request
     * means a reply posted while getModel is still running already has a subscriber to reach. A
     * type outside null and "1" to "18", for example "19", matches no branch, so nothing is
     * registered, no model is requested, and later clicks do nothing.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null test has to come before any type.equals call, because equals on a null
        // reference throws. Null here is a valid flow, not an error.
        if (type==null){
            myEvent=new MyEvent();
            RxBus.get().register(myEvent);
            MyApplication.getModel("KEY_SAVE_MODEL_SIXYEAR", BUS_KEY_GET_SHOW_FACE);
        }else if (type.equals("1")){
            myEvents=new MyEvents();
            RxBus.get().register(myEvents);
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACE", BUS_KEY_GET_SHOW_FACE2);
        }else if (type.equals("2")){
            myEventss=new MyEventss();
            RxBus.get().register(myEventss);
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWAL", BUS_KEY_GET_SHOW_FACE3);
        }else if (type.equals("3")){
            myEventsss=new MyEventsss();
            RxBus.get().register(myEventsss);
            MyApplication.getModel("KEY_SAVE_MODEL_INSPECTION", BUS_KEY_GET_SHOW_FACE4);
        }else if (type.equals("4")){
            myEvente=new MyEvente();
            RxBus.get().register(myEvente);
            MyApplication.getModel("KEY_SAVE_MODEL_REPLACELICENSE", BUS_KEY_GET_SHOW_FACE5);
        }else if (type.equals("5")){
            myEventee=new MyEventee();
            RxBus.get().register(myEventee);
            MyApplication.getModel("KEY_SAVE_MODEL_RENEWALLICENSE", BUS_KEY_GET_SHOW_FACE6);
        }else if (type.equals("6")){
            myEvent7=new MyEvent7();
            RxBus.get().register(myEvent7);
            MyApplication.getModel("KEY_SAVE_MODEL_LOSTLICENSE", BUS_KEY_GET_SHOW_FACE7);
        }else if (type.equals("7")){
            myEvent8=new MyEvent8();
            RxBus.get().register(myEvent8);
            MyApplication.getModel("KEY_SAVE_MODEL_DAMAGED", BUS_KEY_GET_SHOW_FACE8);
        }else if (type.equals("8")){
            myEvent9=new MyEvent9();
            RxBus.get().register(myEvent9);
            MyApplication.getModel("KEY_SAVE_MODEL_EXPIRE", BUS_KEY_GET_SHOW_FACE9);
        }else if (type.equals("9")){
            myEvent10=new MyEvent10();
            RxBus.get().register(myEvent10);
            MyApplication.getModel("KEY_SAVE_MODEL_OVER", BUS_KEY_GET_SHOW_FACE10);
        }else if (type.equals("10")){
            myEvenTemporary=new MyEvenTemporary();
            RxBus.get().register(myEvenTemporary);
            MyApplication.getModel("KEY_SAVE_MODEL_TEMPORARY", BUS_KEY_GET_SHOW_FACE11);
        }else if (type.equals("11")){
            myEven12=new MyEven12();
            RxBus.get().register(myEven12);
            MyApplication.getModel("KEY_SAVE_MODEL_SHIFT", BUS_KEY_GET_SHOW_FACE12);
        }else if (type.equals("12")){
            myEven13=new MyEven13();
            RxBus.get().register(myEven13);
            MyApplication.getModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE", BUS_KEY_GET_SHOW_FACE13);
        }else if (type.equals("13")){
            myEven14=new MyEven14();
            RxBus.get().register(myEven14);
            // The key spellings here, including "MODLE", "MODEl" and "MADEL" further down, must
            // match the keys applyOrder saves under exactly, since each pair names the same stored
            // entry.
            MyApplication.getModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE", BUS_KEY_GET_SHOW_FACE14);
        }else if (type.equals("14")){
            myEven15=new MyEven15();
            RxBus.get().register(myEven15);
            MyApplication.getModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", BUS_KEY_GET_SHOW_FACE15);
        }else if (type.equals("15")){
            myEven16=new MyEven16();
            RxBus.get().register(myEven16);
            MyApplication.getModel("KEY_SAVE_MODEl_INFO", BUS_KEY_GET_SHOW_FACE16);
        }else if (type.equals("16")){
            myEven17=new MyEven17();
            RxBus.get().register(myEven17);
            MyApplication.getModel("KEY_SAVE_MODEL_SAFE", BUS_KEY_GET_SHOW_FACE17);
        }else if (type.equals("17")){
            myEven18=new MyEven18();
            RxBus.get().register(myEven18);
            MyApplication.getModel("KEY_SAVE_MADEL_LOGOUT", BUS_KEY_GET_SHOW_FACE18);
        }else if (type.equals("18")){
            myEven19=new MyEven19();
            RxBus.get().register(myEven19);
            MyApplication.getModel("KEY_SAVE_MODEL_TESTPAY", BUS_KEY_GET_SHOW_FACE19);
        }

    }

    @Override
    public void close() {

    }
    /**
     * Walks the same chain as onActivityCreated, so the holder unregistered is the one that was
     * registered. Both chains read the same type, which only init assigns. For a type with no
     * branch nothing is unregistered, just as nothing was registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (type==null){
            RxBus.get().unregister(myEvent);
        }else if (type.equals("1")){
            RxBus.get().unregister(myEvents);
        }else if (type.equals("2")){
            RxBus.get().unregister(myEventss);
        }else if (type.equals("3")){
            RxBus.get().unregister(myEventsss);
        }else if (type.equals("4")){
            RxBus.get().unregister(myEvente);
        }else if (type.equals("5")){
            RxBus.get().unregister(myEventee);
        }else if (type.equals("6")){
            RxBus.get().unregister(myEvent7);
        }else if (type.equals("7")){
            RxBus.get().unregister(myEvent8);
        }else if (type.equals("8")){
            RxBus.get().unregister(myEvent9);
        }else if (type.equals("9")){
            RxBus.get().unregister(myEvent10);
        }else if (type.equals("10")){
            RxBus.get().unregister(myEvenTemporary);
        }else if (type.equals("11")){
            RxBus.get().unregister(myEven12);
        }else if (type.equals("12")){
            RxBus.get().unregister(myEven13);
        }else if (type.equals("13")){
            RxBus.get().unregister(myEven14);
        }else if (type.equals("14")){
            RxBus.get().unregister(myEven15);
        }else if (type.equals("15")){
            RxBus.get().unregister(myEven16);
        }else if (type.equals("16")){
            RxBus.get().unregister(myEven17);
        }else if (type.equals("17")){
            RxBus.get().unregister(myEven18);
        }else if (type.equals("18")){
            RxBus.get().unregister(myEven19);
        }
    }
    /**
     * Both buttons submit the order, and they differ only in the flag value. face_dialog_done1
     * passes "1" and face_dialog_cancle1 passes "0", so the cancel button still sends the request,
     * marked with "0".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.face_dialog_done1:
                applyOrder("1");
                break;
            case R.id.face_dialog_cancle1:
                applyOrder("0");
                break;

        }
    }

    /**
     * For the selected flow, writes isface into the request's visa-view field, saves the model
     * again under the key it was loaded from, attaches it to that flow's network task and executes
     * the task. Every task gets the same second constructor argument, 2. This relies on the holder
     * having filled the request field before the click. Example: type "6" with the cancel button
     * sets mCarManagerLossRequest's flag to "0", saves it under KEY_SAVE_MODEL_LOSTLICENSE, and
     * runs DriverLossCreateNetTask.
     */
    private void applyOrder(String isface) {
        // A null type falls to the six-year request, in the same way as in onActivityCreated.
        // Payment for any flow starts only when a success event later reaches one of the
        // subscriber methods below; this method never calls PayUtils itself.
        if (type==null){

            mCarManagerSixYearRequest.setIsVisaView(isface);//是否面审
            // The save happens after the flag is set and before the task runs, so the stored entry
            // already holds the flag whether or not the task succeeds.
            MyApplication.saveModel("KEY_SAVE_MODEL_SIXYEAR",mCarManagerSixYearRequest,null);
            MsgUpData msgUpDate = new MsgUpData(getContext(), 2);
            msgUpDate.setCarManagerSixYearRequest(mCarManagerSixYearRequest);
            msgUpDate.execute();


        }else if (type.equals("1")){

            mCarManagerReplacePlateRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_REPLACE",mCarManagerReplacePlateRequest,null);
            ReplaceNetTask replaceNetTask=new ReplaceNetTask(getContext(),2);
            replaceNetTask.setCarManagerSixYearRequest(mCarManagerReplacePlateRequest);
            replaceNetTask.execute();
        }else if (type.equals("2")){

            mCarManagerRenewalRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_RENEWAL",mCarManagerRenewalRequest,null);

            // The renewal task is the only one here given an extra value besides the request
            // model.
            RenewalNeTask renewalNeTask=new RenewalNeTask(getContext(),2);
            renewalNeTask.setCarManagerSixYearRequest(mCarManagerRenewalRequest);
            // If the "addr" extra was missing, null is passed here.
            renewalNeTask.setReceiveAdrs(addr);
            renewalNeTask.execute();
        }else if (type.equals("3")){

            mCarManagerInspectionRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_INSPECTION",mCarManagerInspectionRequest,null);
            InspenctionNeTask replaceNetTask=new InspenctionNeTask(getContext(),2);
            replaceNetTask.setCarManagerSixYearRequest(mCarManagerInspectionRequest);
            replaceNetTask.execute();
        }else if (type.equals("4")){

            mCarManagerReplaceCarlicenseRequest.setIsVisaView(isface);//是否面审

            ReplaceCarlicenseNeTask replaceNetTask=new ReplaceCarlicenseNeTask(getContext(),2);
            replaceNetTask.setCarManagerSixYearRequest(mCarManagerReplaceCarlicenseRequest);
            replaceNetTask.execute();
        }else if (type.equals("5")){

            mCarManagerChangeCarliceselRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE",mCarManagerChangeCarliceselRequest,null);
            ChangeCarliceselNetTask replaceNetTask=new ChangeCarliceselNetTask(getContext(),2);
            replaceNetTask.setmCarManagerChangeCarliceselRequest(mCarManagerChangeCarliceselRequest);
            replaceNetTask.execute();
        }else if (type.equals("6")){

            mCarManagerLossRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_LOSTLICENSE",mCarManagerLossRequest,null);
            DriverLossCreateNetTask replaceNetTask=new DriverLossCreateNetTask(getContext(),2);
            replaceNetTask.setCarManagerLossRequest(mCarManagerLossRequest);
            replaceNetTask.execute();
        }else if (type.equals("7")){

            mCarManagerDamageRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED",mCarManagerDamageRequest,null);
            DriverDamageCreateNetTask replaceNetTask=new DriverDamageCreateNetTask(getContext(),2);
            replaceNetTask.setCarManagerDamageRequest(mCarManagerDamageRequest);
            replaceNetTask.execute();
        }else if (type.equals("8")){

            mCarManagerExpirationRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_EXPIRE",mCarManagerExpirationRequest,null);
            DriverExpirationCreateNetTask replaceNetTask=new DriverExpirationCreateNetTask(getContext(),2);
            replaceNetTask.setCarManagerExpirationRequest(mCarManagerExpirationRequest);
            replaceNetTask.execute();
        }else if (type.equals("9")){

            mCarManagerOverageRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_OVER",mCarManagerOverageRequest,null);
            DriverOverageCreateNetTask replaceNetTask=new DriverOverageCreateNetTask(getContext(),2);
            replaceNetTask.setCarManagerOverageRequest(mCarManagerOverageRequest);
            replaceNetTask.execute();
        }else if (type.equals("10")){

            mCarManagerTemporaryRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY",mCarManagerTemporaryRequest,null);
            TemplicenseCreateNetTask task=new TemplicenseCreateNetTask(getContext(),2);
            task.setCarManagerTemporaryRequest(mCarManagerTemporaryRequest);
            task.execute();
        }else if (type.equals("11")){

            mCarManagerShiftToChangeRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT",mCarManagerShiftToChangeRequest,null);
            DriveRollinCreateNetTask task=new DriveRollinCreateNetTask(getContext(),2);
            task.setCarManagerSixYearRequest(mCarManagerShiftToChangeRequest);
            task.execute();
        }else if (type.equals("12")){

            mCarManagerPostPoneChangRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_POST_PONE_CHANAGE",mCarManagerPostPoneChangRequest,null);
            DriverDelayCreateNetTask task=new DriverDelayCreateNetTask(getContext(),2);
            task.setmCarManagerTemporaryRequest(mCarManagerPostPoneChangRequest);
            task.execute();
        }else if (type.equals("13")){

            mCarManagerDriverCheckRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_EXAMINE",mCarManagerDriverCheckRequest,null);
            DriverCheckCreateNetTask task=new DriverCheckCreateNetTask(getContext(),2);
            task.setCarManagerOverageRequest(mCarManagerDriverCheckRequest);
            task.execute();
        }else if (type.equals("14")){

            mCarManagerDriverBodyRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT",mCarManagerDriverBodyRequest,null);
            DriverBodyCreateNetTask task=new DriverBodyCreateNetTask(getContext(),2);
            task.setCarManagerOverageRequest(mCarManagerDriverBodyRequest);
            task.execute();
        }else if (type.equals("15")){

            mCarManagerDriverInfoRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEl_INFO",mCarManagerDriverInfoRequest,null);
            DriverInfoCreateNetTask task=new DriverInfoCreateNetTask(getActivity(),2);
            task.setCarManagerOverageRequest(mCarManagerDriverInfoRequest);
            task.execute();
        }else if (type.equals("16")){

            mCarManagerDriverSafeRequest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_SAFE",mCarManagerDriverSafeRequest,null);
            DriverSafeCreateNetTask task=new DriverSafeCreateNetTask(getContext(),2);
            task.setCarManagerOverageRequest(mCarManagerDriverSafeRequest);
            task.execute();
        }else if (type.equals("17")){

            mCarManagerlicenseLogout.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT",mCarManagerlicenseLogout,null);
            CancellationCreateNetTask task=new CancellationCreateNetTask(getContext(),2);
            task.setCarManagerlicenseLogout(mCarManagerlicenseLogout);
            task.execute();
        }else if (type.equals("18")){

            mCarManagerDriverPayReuest.setIsVisaView(isface);//是否面审
            MyApplication.saveModel("KEY_SAVE_MODEL_TESTPAY",mCarManagerDriverPayReuest,null);
            SubPayCreatNetTask task=new SubPayCreatNetTask(getContext(),2);
            task.setCarManagerDriverPayReuest(mCarManagerDriverPayReuest);
            task.execute();
        }
    }
    /**
     * Every success handler follows the same three steps: take the order number from the response
     * data, keep it in orderNo, and start PayUtils with qian, that number and a category string.
     * Across all handlers the categories are "1" to "18" plus "sixYear", which is the set of type
     * values with the null case named. This handler receives DriveRollinCreateModle on its tag and
     * pays with category "11".
     */
    @Subscribe(tags = {@Tag("BUS_BUS_KEY_QUERY_SUCCESS_2")})
    public void registerSuccess(DriveRollinCreateModle respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo,"11");
        payUtils.doPay();
    }
    /********************************下单后*****************/
    @Subscribe(tags = {@Tag("MsgUpData_success_two")})
    public void registerSuccess(MesData mesData){
        orderNo=mesData.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo,"sixYear");
        payUtils.doPay();
    }
    /********************************下单失败*****************/
    @Subscribe(tags = {@Tag("MsgUpData_Errer")})
    public void registerErrer(String errMsg){
        Toast.makeText(getActivity(), "下单失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives Replace and pays with category "1". RxBus chooses the method by tag and parameter
     * type, so overloading registerSuccess with different model classes is fine as long as each
     * tag and type pair is distinct.
     */
    @Subscribe(tags = {@Tag("BUS_KEY_REPLACE_SUCSESS_2")})
    public void registerSuccess(Replace respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo,"1");
        payUtils.doPay();
    }
    /**
     * Receives Renewal and pays with category "2", the same number as the branch in applyOrder
     * that forwards addr.
     */
    @Subscribe(tags = {@Tag("BUS_KEY_RENEWAL_SUCSESS_2")})
    public void registerSuccess(Renewal respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo,"2");
        payUtils.doPay();
    }
    /**
     * Receives Inspenction and pays with category "3".
     */
    @Subscribe(tags = {@Tag("BUS_KEY_INS_SUCSESS_2")})
    public void registerSuccess(Inspenction respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo,"3");
        payUtils.doPay();
    }
    /**
     * Receives ReplaceCarlicense and pays with category "4". It logs the order number first, like
     * the other handlers.
     */
    @Subscribe(tags = {@Tag("BUS_KEY_REPLACE_lice_SUCSESS_2")})
    public void registerSuccess(ReplaceCarlicense respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo,"4");
        payUtils.doPay();
    }
    /**
     * Method names such as registerSuccessee, registerSuccessD and registerSuccess7 have no effect
     * on delivery, since only the tag and parameter type matter. This one takes ChangeCarlicesel
     * and pays with category "5".
     */
    @Subscribe(tags = {@Tag("BUS_KEY_REnPLACE_lice_SUCSESS_2")})
    public void registerSuccessee(ChangeCarlicesel respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo,"5");
        payUtils.doPay();
    }

    /**
     * Receives DriverLossCreate and pays with category "6".
     */
    @Subscribe(tags = {@Tag("BUS_KEY_LOSS_SUCSESS_2")})
    public void registerSuccessD(DriverLossCreate respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo,"6");
        payUtils.doPay();
    }

    /**
     * Receives DriverDamageCreate and pays with category "7".
     */
    @Subscribe(tags = {@Tag("BUS_KEY_DAMAGE_CAR_SUCSEE_2")})
    public void registerSuccess7(DriverDamageCreate respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo,"7");
        payUtils.doPay();
    }

    /**
     * Receives DriverExpirationCreate and pays with category "8".
     */
    @Subscribe(tags = {@Tag("BUS_KEY_EXPRI_CAR_SUCSEE_2")})
    public void registerSuccess8(DriverExpirationCreate respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo,"8");
        payUtils.doPay();
    }
    /**
     * Receives DriverOverageCreate and pays with category "9".
     */
    @Subscribe(tags = {@Tag("BUS_KEY_OVERAGE_SUSESS_2")})
    public void registerSuccess9(DriverOverageCreate respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo,"9");
        payUtils.doPay();
    }
    /**
     * Receives TemplicenseCreateModle and pays with category "10".
     */
    @Subscribe(tags = {@Tag("BUS_KEY_SIGN_CHENGGONG_2")})
    public void registerSuccess10(TemplicenseCreateModle respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo, "10");
        payUtils.doPay();
    }
    /**
     * Receives DriverDelayCreateModle and pays with category "12". It is the only handler for that
     * model class, so the tag alone does not need to disambiguate it.
     */
    @Subscribe(tags = {@Tag("BUS_KEY_CREAT_SUESESS_2")})
    public void registerSuccess(DriverDelayCreateModle respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo, "12");
        payUtils.doPay();
    }
    /**
     * Four handlers take DriverAllModel, so the tag alone decides which category is paid: this tag
     * gives "13", "D2riverBodyCreateNetTask_Success" gives "14",
     * "DriverInfoCreateNetTask_Success_2" gives "15", and "DriverSafeCreateN2etTask_Success" gives
     * "16". These tag strings have to match what is posted character for character, including the
     * unusual digits.
     */
    @Subscribe(tags = {@Tag("DriverCheckCreateNetTask_Success_2")})
    public void registerSuccess(DriverAllModel respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo, "13");
        payUtils.doPay();
    }
    /**
     * Same steps as the handler above for the "14" category. Its name differs by one letter
     * because Java forbids two methods with the same name and parameter list.
     */
    @Subscribe(tags = {@Tag("D2riverBodyCreateNetTask_Success")})
    public void registerSucces(DriverAllModel respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo, "14");
        payUtils.doPay();
    }
    /**
     * Pays with category "15" when a DriverAllModel arrives on this tag.
     */
    @Subscribe(tags = {@Tag("DriverInfoCreateNetTask_Success_2")})
    public void registerSuccessa(DriverAllModel respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo, "15");
        payUtils.doPay();
    }
    /**
     * Pays with category "16" when a DriverAllModel arrives on this tag.
     */
    @Subscribe(tags = {@Tag("DriverSafeCreateN2etTask_Success")})
    public void registerSuccesss(DriverAllModel respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo, "16");
        payUtils.doPay();
    }
    /**
     * Receives SubPayCreatModle and pays with category "18". The order of the handler methods in
     * the class has no effect on dispatch.
     */
    @Subscribe(tags = {@Tag("BUS_KEY_SUBPAY_SUCC_TWO")})
    public void registerSuccess18(SubPayCreatModle respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo, "18");
        payUtils.doPay();
    }
    /**
     * Receives CancellationCreateModle and pays with category "17".
     */
    @Subscribe(tags = {@Tag("wangluoqingqiuchenggonger")})
    public void registerSuccess17(CancellationCreateModle respons){
        orderNo=respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils=new PayUtils(getBaseActivity(),qian,orderNo, "17");
        payUtils.doPay();
    }
    /********************************获取成功后绑定数据*****************/

    public class MyEvent {
        /**
         * Each holder is an inner, non-static class, so its subscriber can assign the enclosing
         * fragment's request field directly. A null model is ignored, which leaves the field
         * unchanged rather than clearing a value that is already set.
         */
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE)})
        public void getModelUser(CarManagerSixYearRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest!=null){
                mCarManagerSixYearRequest=carManagerSixYearRequest;
            }
        }
    }
    /**
     * Holder for type "1". It fills mCarManagerReplacePlateRequest from BUS_KEY_GET_SHOW_FACE2,
     * which applyOrder then hands to ReplaceNetTask.
     */
    public class MyEvents {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE2)})
        public void getModelUser2(CarManagerReplacePlateRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest!=null){
                mCarManagerReplacePlateRequest=carManagerSixYearRequest;
            }
        }
    }
    /**
     * From here on, each holder's field is declared just above its class. It is non-null only when
     * onActivityCreated chose that holder's type.
     */
    MyEventss myEventss;
    /**
     * Holder for type "2". It fills mCarManagerRenewalRequest from BUS_KEY_GET_SHOW_FACE3.
     */
    public class MyEventss {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE3)})
        public void getModelUser3(CarManagerRenewalRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest!=null){
                mCarManagerRenewalRequest=carManagerSixYearRequest;
            }
        }
    }
    MyEventsss myEventsss;
    /**
     * Holder for type "3". It fills mCarManagerInspectionRequest from BUS_KEY_GET_SHOW_FACE4.
     */
    public class MyEventsss {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE4)})
        public void getModelUser4(CarManagerInspectionRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest!=null){
                mCarManagerInspectionRequest =carManagerSixYearRequest;
            }
        }
    }
    MyEvente myEvente;
    /**
     * Holder for type "4". Unlike the others, it logs the id card name when a model arrives and
     * logs a marker when the delivered model is null, in which case the field keeps its old value.
     */
    public class MyEvente {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE5)})
        public void getModelUser(CarManagerReplaceCarlicenseRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest!=null){
                mCarManagerReplaceCarlicenseRequest =carManagerSixYearRequest;
                String name = mCarManagerReplaceCarlicenseRequest.getIdCardName();
                Log.e("name",name);
            }else {
                Log.e("HHHH","modle==null");
            }
        }
    }
    MyEventee myEventee;
    /**
     * Holder for type "5". It fills mCarManagerChangeCarliceselRequest from
     * BUS_KEY_GET_SHOW_FACE6.
     */
    public class MyEventee {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE6)})
        public void getModelUser(CarManagerChangeCarliceselRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest!=null){
                mCarManagerChangeCarliceselRequest =carManagerSixYearRequest;
            }
        }
    }
    MyEvent7 myEvent7;
    /**
     * Holder for type "6". It fills mCarManagerLossRequest from BUS_KEY_GET_SHOW_FACE7.
     */
    public class MyEvent7 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE7)})
        public void getModelUser(CarManagerLossRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest!=null){
                mCarManagerLossRequest =carManagerSixYearRequest;
            }
        }
    }
    MyEvent8 myEvent8;
    /**
     * Holder for type "7". It fills mCarManagerDamageRequest from BUS_KEY_GET_SHOW_FACE8.
     */
    public class MyEvent8 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE8)})
        public void getModelUser(CarManagerDamageRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest!=null){
                mCarManagerDamageRequest =carManagerSixYearRequest;
            }
        }
    }
    MyEvent9 myEvent9;
    /**
     * Holder for type "8". It fills mCarManagerExpirationRequest from BUS_KEY_GET_SHOW_FACE9.
     */
    public class MyEvent9 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE9)})
        public void getModelUser(CarManagerExpirationRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest!=null){
                mCarManagerExpirationRequest =carManagerSixYearRequest;
            }
        }
    }
    MyEvent10 myEvent10;
    /**
     * Holder for type "9". It fills mCarManagerOverageRequest from BUS_KEY_GET_SHOW_FACE10.
     */
    public class MyEvent10 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE10)})
        public void getModelUser(CarManagerOverageRequest carManagerSixYearRequest) {
            if (carManagerSixYearRequest!=null){
                mCarManagerOverageRequest =carManagerSixYearRequest;
            }
        }
    }
    MyEvenTemporary myEvenTemporary;
    /**
     * Holder for type "10". It fills mCarManagerTemporaryRequest from BUS_KEY_GET_SHOW_FACE11.
     */
    public class MyEvenTemporary{
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE11)})
        public void getModelUser(CarManagerTemporaryRequest carManagerTemporaryRequest) {
            if (carManagerTemporaryRequest!=null){
                mCarManagerTemporaryRequest =carManagerTemporaryRequest;
            }
        }
    }
    MyEven12 myEven12;
    /**
     * Holder for type "11". It fills mCarManagerShiftToChangeRequest from BUS_KEY_GET_SHOW_FACE12,
     * which applyOrder passes to DriveRollinCreateNetTask.
     */
    public class MyEven12 {
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE12)})
        public void getModelUser(CarManagerShiftToChangeRequest carManagerShiftToChangeRequest) {
            if (carManagerShiftToChangeRequest!=null){
                mCarManagerShiftToChangeRequest =carManagerShiftToChangeRequest;
            }
        }
    }
    MyEven13 myEven13;
    /**
     * Holder for type "12". It fills mCarManagerPostPoneChangRequest from BUS_KEY_GET_SHOW_FACE13.
     */
    public class MyEven13{
    @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE13)})
    public void getModelUser(CarManagerPostPoneChangRequest carManagerPostPoneChangRequest) {
        if (carManagerPostPoneChangRequest!=null){
            mCarManagerPostPoneChangRequest =carManagerPostPoneChangRequest;
        }
    }
    }
    MyEven14 myEven14;
    /**
     * Holder for type "13". It fills mCarManagerDriverCheckRequest from BUS_KEY_GET_SHOW_FACE14.
     */
    public class MyEven14{
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE14)})
        public void getModelUser(CarManagerDriverCheckRequest carManagerDriverCheckRequest) {
            if (carManagerDriverCheckRequest!=null){
                mCarManagerDriverCheckRequest =carManagerDriverCheckRequest;
            }
        }
    }
    MyEven15 myEven15;
    /**
     * Holder for type "14". It fills mCarManagerDriverBodyRequest from BUS_KEY_GET_SHOW_FACE15.
     */
    public class MyEven15{
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE15)})
        public void getModelUser(CarManagerDriverBodyRequest carManagerDriverBodyRequest) {
            if (carManagerDriverBodyRequest!=null){
                mCarManagerDriverBodyRequest =carManagerDriverBodyRequest;
            }
        }
    }
    MyEven16 myEven16;
    /**
     * Holder for type "15". It fills mCarManagerDriverInfoRequest from BUS_KEY_GET_SHOW_FACE16.
     */
    public class MyEven16{
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE16)})
        public void getModelUser(CarManagerDriverInfoRequest carManagerDriverInfoRequest) {
            if (carManagerDriverInfoRequest!=null){
                mCarManagerDriverInfoRequest =carManagerDriverInfoRequest;
            }
        }
    }
    MyEven17 myEven17;
    /**
     * Holder for type "16". It fills mCarManagerDriverSafeRequest from BUS_KEY_GET_SHOW_FACE17.
     */
    public class MyEven17{
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE17)})
        public void getModelUser(CarManagerDriverSafeRequest carManagerDriverSafeRequest) {
            if (carManagerDriverSafeRequest!=null){
                mCarManagerDriverSafeRequest =carManagerDriverSafeRequest;
            }
        }
    }
    MyEven18 myEven18;
    /**
     * Holder for type "17". It fills mCarManagerlicenseLogout from BUS_KEY_GET_SHOW_FACE18, which
     * applyOrder passes to CancellationCreateNetTask.
     */
    public class MyEven18{
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE18)})
        public void getModelUser(CarManagerlicenseLogout carManagerlicenseLogout) {
            if (carManagerlicenseLogout!=null){
                mCarManagerlicenseLogout =carManagerlicenseLogout;
            }
        }
    }
    MyEven19 myEven19;
    /**
     * Holder for type "18", the last flow. It fills mCarManagerDriverPayReuest from
     * BUS_KEY_GET_SHOW_FACE19, which applyOrder passes to SubPayCreatNetTask.
     */
    public class MyEven19{
        @Subscribe(tags = {@Tag(BUS_KEY_GET_SHOW_FACE19)})
        public void getModelUser(CarManagerDriverPayReuest carManagerDriverPayReuest) {
            if (carManagerDriverPayReuest!=null){
                mCarManagerDriverPayReuest =carManagerDriverPayReuest;
            }
        }
    }
}
