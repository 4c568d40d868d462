/*
 * Collects a signature and two agreement confirmations for a vehicle-change request, then either
 * submits it as a new order or sends it as a modification. The request model is loaded through
 * MyApplication and delivered over RxBus to the inner MyEvent subscriber, which in edit mode also
 * ticks both boxes and queries the stored signature image by file number. The signature bitmap
 * comes either from BraveRelCommon through handlerSignature or from that image query, and the
 * upload button reads the shared image, request and type fields. Network results come back as
 * RxBus events that show the success dialogs.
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
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerChangeCarRequest;
import com.ems.teamsun.tc.model.CarManagerChangeCarRespons;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.CarLinkerModifyNetTask;
import com.ems.teamsun.tc.net.OrderChangeCarApplyNetTask;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

public class ChangeCarSignFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * RxBus tag handed to MyApplication.getModel; the loaded request comes back to
     * MyEvent.getModelUser under it.
     */
    public static final String BUS_KEY_GET_MODLE = "ChangeCarSignFragment_getModel";

    private TextView tv_2, tv_msg,tv_mess;
    private ImageView img_sign;
    /**
     * Current signature bitmap; a non-null value here is what the upload button requires, and it
     * blocks the downloaded image from overwriting it.
     */
    private Bitmap image;


    private CheckBox cb1, cb2;

    /**
     * Request model received over RxBus; while it is still null, pressing upload after the checks
     * does nothing.
     */
    private CarManagerChangeCarRequest mCarManagerChangeCarRequest;

    /**
     * Held so onDestroyView can unregister the same instance that onActivityCreated registered.
     */
    MyEvent myEvent;
    /**
     * Intent extra "type"; its value selects edit mode, the upload button text and which network
     * task runs on upload.
     */
    private String type;

    private Button btn_upload;
    private CardView cardView;
    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_car_change;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }


    // Receives the signature bitmap captured by BraveRelCommon
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 carries a bitmap; it replaces any earlier signature and hides both
            // hint texts.
            switch (msg.what) {
                case 1:
                    image = (Bitmap) msg.obj;
                    tv_msg.setVisibility(View.GONE);
                    tv_mess.setVisibility(View.GONE);
                    img_sign.setImageBitmap(image);
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model){
        // The image URL arrives URL-encoded, so it is decoded before the download.
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download runs on a new thread, and the view updates are posted back to the
                // UI thread.
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                Activity activity = getActivity();
                // Returns without touching views if the fragment has already lost its activity by
                // the time the download finishes.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A signature already drawn or set keeps priority over the downloaded one.
                        if (image != null) {
                            return;
                        }
                        image = bitmap;
                        tv_msg.setVisibility(View.GONE);
                        tv_mess.setVisibility(View.GONE);
                        img_sign.setImageBitmap(image);
                    }
                });
            }
        }).start();
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        RxBus.get().register(myEvent);
        // The load is requested only after MyEvent is registered, so a reply posted on
        // BUS_KEY_GET_MODLE can reach getModelUser.
        MyApplication.getModel("KEY_SAVE_MODEL_CHANGE_CAR", BUS_KEY_GET_MODLE);
    }

    /**
     * Inner subscriber object registered with RxBus separately from the fragment.
     */
    public class MyEvent {
        @Subscribe(tags = {
                @Tag(BUS_KEY_GET_MODLE)
        })
        public void getModelUser(CarManagerChangeCarRequest carManagerChangeCarRequest) {
            if(carManagerChangeCarRequest!=null){
                mCarManagerChangeCarRequest = carManagerChangeCarRequest;

                // In edit mode the agreements count as already accepted, and the stored signature
                // is fetched by its file number; query id 10 matches the QuerySuccess10 tag
                // handled by GetImage1.
                if (type.equals("变更机动车修改")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg = mCarManagerChangeCarRequest.getClientSignature();
                    QueryImageNetTask query10 = new QueryImageNetTask(getContext(),10);
                    query10.setFileNo(signImg);
                    query10.execute();
                }
            }
        }
    }


    @Override
    public void init() {
        Intent intent = getBaseActivity().getIntent();
        // Reads the mode from the host activity's intent; the later comparisons with equals depend
        // on this value.
        type = intent.getStringExtra("type");
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);

        if (type.equals("变更机动车修改")){
            btn_upload.setText("确认修改");
        }

        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_mess = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        String string2 = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils2 = new TextViewFormatUtils(getContext(), string2);
        tv_2.setText(textViewFormatUtils2.format());

        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }



    /**
     * Bottom-centered dialog raised 200 pixels from the bottom edge; it cannot be cancelled by
     * back or outside touch, so one of its two buttons must be used, and both only dismiss it.
     */
    private void initDialog() {
        View myView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        final ImageView img_cancle = (ImageView) myView.findViewById(R.id.dialog_cancle);
        Button button1 = (Button) myView.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(myView)
                .create();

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
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }



    @Override
    public void close() {

    }

    /**
     * Runs when the new-order submission from applyOrder reports success.
     */
    @Subscribe(tags = {
            @Tag("OrderChangeCarApplyNetTask_applySucc")
    })
    public void registerSuccess(CarManagerChangeCarRespons carManagerChangeCarRespons) {

        ShowDialogUtils.showBusSuccDialog(getBaseActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // Starts signature capture; the bitmap returns asynchronously through
                // handlerSignature.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;

            case R.id.btn_upload:
                // Checks run in order: both boxes checked, otherwise the agreement dialog opens;
                // then a signature, otherwise a toast; then a loaded request, otherwise nothing
                // happens.
                if (cb1.isChecked() && cb2.isChecked()) {
                    if (image != null) {

                        if (mCarManagerChangeCarRequest != null) {
                            // Only the exact value "变更机动车" creates a new order; every other type
                            // value, edit mode included, goes to the modification branch.
                            if (type.equals("变更机动车")) {
                                applyOrder("0");
                            } else {
                                // The signature is attached and the model saved before the
                                // modification is sent.
                                mCarManagerChangeCarRequest.setSignAgreementImg(image);
                                MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", mCarManagerChangeCarRequest, null);

                                CarLinkerModifyNetTask carLinkerModifyNetTask = new CarLinkerModifyNetTask(getContext());
                                String idCardSex = mCarManagerChangeCarRequest.getIdCardSex();

                                // "男" and "女" are converted to "1" and "0"; any other value, null
                                // included, is passed through unchanged.
                                if ("男".equals(idCardSex)) {
                                    idCardSex = "1";
                                    carLinkerModifyNetTask.setIdCardSex(idCardSex);
                                } else if ("女".equals(idCardSex)) {
                                    idCardSex = "0";
                                    carLinkerModifyNetTask.setIdCardSex(idCardSex);
                                } else {
                                    carLinkerModifyNetTask.setIdCardSex(idCardSex);
                                }
                                carLinkerModifyNetTask.setCarManagerChangeCarRequest(mCarManagerChangeCarRequest);
                                carLinkerModifyNetTask.execute();
                            }
                        }
                    }else {
                        Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    initDialog();
                }
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public void protocolClick(View view) {
    }

    /**
     * Stores the flag and signature on the request, saves it under the same key that
     * onActivityCreated loads, then submits it; for example applyOrder("0") sends isVisaView "0".
     */
    private void applyOrder(String isVisaView) {
        mCarManagerChangeCarRequest.setIsVisaView(isVisaView);
        mCarManagerChangeCarRequest.setSignAgreementImg(image);
        MyApplication.saveModel("KEY_SAVE_MODEL_CHANGE_CAR", mCarManagerChangeCarRequest, null);
        OrderChangeCarApplyNetTask orderChangeCarApplyNetTask = new OrderChangeCarApplyNetTask(getContext());
        orderChangeCarApplyNetTask.setCarManagerChangeCarRequest(mCarManagerChangeCarRequest);
        orderChangeCarApplyNetTask.execute();
    }

    /**
     * Runs when the modification sent from the upload button reports success.
     */
    @Subscribe(tags = {
            @Tag("CarLinkerModifyNetTask_ModifySuccess")})
    public void getData(OnlySuccessModle modle){
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), "123");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters MyEvent so a later BUS_KEY_GET_MODLE post cannot reach this fragment's
        // released views.
        RxBus.get().unregister(myEvent);
    }
}
