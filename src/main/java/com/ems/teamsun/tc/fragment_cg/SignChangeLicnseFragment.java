/*
 * Collects the signature and agreement for a car licence change request, then either places a new
 * order or sends an update, depending on the intent's type. onActivityCreated registers MyEvent
 * and requests the model saved under KEY_SAVE_MODEL_RENEWALLICENSE. For type e, the receiver also
 * ticks the box and fetches the stored signature image, which GetImage1 downloads on a background
 * thread. For type 5, upload asks about face signing before ChangeCarliceselNetTask runs, and its
 * success starts payment. For type e, upload runs ChangecarlicenseModifyNetTask, and its success
 * shows a dialog.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_cg.ShowFaceActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarliceselRequest;
import com.ems.teamsun.tc.model.ChangeCarlicesel;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.ChangeCarliceselNetTask;
import com.ems.teamsun.tc.net.ChangecarlicenseModifyNetTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.PayUtils;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

public class SignChangeLicnseFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CardView cardView;
    private Button btn_upload;
    private CheckBox cb1;
    private Bitmap image;
    private ImageView img_sign;
    private TextView tv_msg,tv_megg,tv_1;
    /**
     * type chooses the flow (5 or e); qian is the amount passed to face signing and to PayUtils;
     * orderNo comes from the order response.
     */
    private String type,userName,addr,orderNo,qian;
    private double money;

    /**
     * Request delivered through MyEvent; it is null until delivery, and while it is null the type
     * 5 upload does nothing.
     */
    private CarManagerChangeCarliceselRequest mCarManagerChangeCarliceselRequest = null;
    /**
     * Tag joining MyEvent with the getModel call in onActivityCreated; both must use this
     * constant.
     */
    public final static String BUS_KEY_RENEWALLICEC_CAR = "String BUS_KEY_renSSSewCal_CAR";
    MyEvent myEvent;
    public class MyEvent{
        @Subscribe(tags = {@Tag(BUS_KEY_RENEWALLICEC_CAR)})
        public void getModelUser(CarManagerChangeCarliceselRequest carManagerChangeCarliceselRequest){
            // A null delivery shows a toast and leaves the current request unchanged.
            if(carManagerChangeCarliceselRequest != null) {
                mCarManagerChangeCarliceselRequest=carManagerChangeCarliceselRequest ;
                // Type e works on an existing request, so the box is pre-ticked and the saved
                // signature is fetched by its file number. Task id 10 matches the
                // QueryImageNetTask_QuerySuccess10 tag handled by GetImage1.
                if (type.equals("e")){
                    cb1.setChecked(true);
                    String signImg = mCarManagerChangeCarliceselRequest.getSignImg();
                    QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 10);
                    task1.setFileNo(signImg);
                    task1.execute();
                }

            }else {
                Toast.makeText(getContext(),"carManagerChangeCarliceselRequest=null",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // The signature pad result comes back to handlerSignature.
                BraveRelCommon.takePictrues(getActivity(),handlerSignature);
                break;
            case R.id.btn_upload:
                // Type "5" needs the checked box, a signature and a received request. It then
                // asks whether to order with face sign.
                if (type.equals("5")){
                    if (cb1.isChecked()){
                        if (image!=null){
                            if (mCarManagerChangeCarliceselRequest != null) {
                                mCarManagerChangeCarliceselRequest.setSignAgreementImg(image);
                                MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE",mCarManagerChangeCarliceselRequest, null);
                                showDialog();

                            }

                        }else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        initDialog();
                    }
                    return;
                }else if(type.equals("e")) {
                    // Unlike type 5, this path checks only the ticked box and the request. image
                    // may be the downloaded signature, a newly drawn one or null, and it is stored
                    // as it is before the modify task is sent.
                    if (cb1.isChecked() && mCarManagerChangeCarliceselRequest != null){
                        mCarManagerChangeCarliceselRequest.setSignAgreementImg(image);

                        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE", mCarManagerChangeCarliceselRequest, null);

                        ChangecarlicenseModifyNetTask mChangecarlicenseModifyNetTask = new ChangecarlicenseModifyNetTask(getActivity());
                        mChangecarlicenseModifyNetTask.setmCarManagerChangeCarliceselRequest(mCarManagerChangeCarliceselRequest);
                        mChangecarlicenseModifyNetTask.execute();
                    }
                }
                break;
        }
    }



    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(final QueryImageModel model) {
        // The image URL arrives encoded and is decoded with the platform default charset before
        // download.
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download runs off the main thread, and views are touched only through
                // runOnUiThread.
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                final Activity activity = getActivity();
                // If the fragment has been detached during the download, there is no activity to
                // post to, so the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A signature drawn while the download was running takes priority: the
                        // downloaded bitmap is applied only while image is still null.
                        if (image != null) {
                            return;
                        }
                        image = bitmap;
                        //在这里更新UI
                        img_sign.setImageBitmap(image);
                        tv_msg.setVisibility(View.GONE);
                        tv_megg.setVisibility(View.GONE);
                    }
                });
            }
        }).start();

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        // Registered before getModel, so the receiver on BUS_KEY_RENEWALLICEC_CAR is in place when
        // the saved request is requested on that tag.
        RxBus.get().register(myEvent);
        //获取上个界面传值
        MyApplication.getModel("KEY_SAVE_MODEL_RENEWALLICENSE", BUS_KEY_RENEWALLICEC_CAR);
    }


    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_change_licnse;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // MyEvent, onClick and init itself all read type, so it must be set before any of them use
        // it.
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        money = getBaseActivity().getIntent().getDoubleExtra("money",0.01);
        Log.e("type",type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // Type 5 places a new order, so the button is relabelled to order-and-pay.
        if (type.equals("5")){
            btn_upload.setText("下单并付款");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        String s = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(),s);
        tv_1.setText(textViewFormatUtils.format());

        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    public void close() {

    }

    /**
     * 查看协议
     */
    private void initDialog() {
        // Shows the agreement layout at the bottom of the screen, 200 pixels above the edge; both
        // controls only dismiss it, so the box still has to be ticked by hand.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);

        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }
    /**
     * Signature pad result on the creating thread's looper; only what 1 is handled, and its obj
     * Bitmap replaces the hint texts.
     */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Offers the face-sign choice. Tapping the message opens ShowFaceActivity with type 5 and qian
     * and leaves the dialog open. Confirm places the order with isVisaView 1 and cancel with 0;
     * both buttons close the dialog after sending.
     */
    private void showDialog() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button = (Button) view.findViewById(R.id.face_dialog_done);
        Button button1 = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type","5");
                intent.putExtra("qian",qian);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder("1");
                mAlerDialog.dismiss();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder("0");
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    //是否上传人脸
    private void applyOrder(String isVisaView){
        // The flag is stored on the request, and the request is saved again before the network
        // task reads it.
        mCarManagerChangeCarliceselRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEL_RENEWALLICENSE",mCarManagerChangeCarliceselRequest, null);

        // Success is posted on BUS_KEY_REnPLACE_lice_SUCSESS and handled by
        // registerSuccess(ChangeCarlicesel).
        ChangeCarliceselNetTask replaceNetTask= new ChangeCarliceselNetTask(getContext(),1);
        replaceNetTask.setmCarManagerChangeCarliceselRequest(mCarManagerChangeCarliceselRequest);
        replaceNetTask.execute();
    }

    @Subscribe(tags = {@Tag("BUS_KEY_REnPLACE_lice_SUCSESS")})
    public void registerSuccess(ChangeCarlicesel respons)
    {
        // The order number from the response is paid with qian under type 5 through PayUtils.
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils = new PayUtils(getBaseActivity(),qian,orderNo,"5");
        payUtils.doPay();
    }

    @Subscribe(tags = {@Tag("ChangecarlicenseModifyNetTask_ModifySuccess")})
    public void registerSuccess(OnlySuccessModle respons)
    {
        // The request's isAllCome value is passed to ShowDialogUtils once the modification has
        // succeeded.
        String isAllCome = mCarManagerChangeCarliceselRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(),isAllCome);
    }
    @Override
    public void onDestroyView() {
        // Unregisters the receiver created in onActivityCreated, so later deliveries on the
        // request tag no longer reach this fragment.
        super.onDestroyView();
        RxBus.get().unregister(myEvent);
    }
}
