/*
 * Runs the agreement-signing step of an expiration request in one of two modes, chosen by the
 * intent's type extra: "8" creates an order and then pays, and "h" modifies an existing request.
 * On activity creation an inner subscriber is registered, and MyApplication is asked to deliver
 * the saved request on a bus tag. When the request arrives it is kept, and in "h" mode the stored
 * signature is fetched and shown. The user signs through BraveRelCommon, whose handler fills the
 * shared image field. The upload button then puts the image into the request, saves it, and starts
 * a create or modify network task, whose success callbacks start payment or show a revise dialog.
 */
package com.ems.teamsun.tc.fragment_cg;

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
import com.ems.teamsun.tc.model.CarManagerExpirationRequest;
import com.ems.teamsun.tc.model.DriverExpirationCreate;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.DriverExpirationCreateNetTask;
import com.ems.teamsun.tc.net.DriverExpirationModifyNetTask;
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

public class SignExpiraFragment extends BaseFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    private CheckBox cb1, cb2;
    private CardView cardView;
    private Button btn_upload;
    private ImageView img_sign;
    /**
     * Current signature bitmap, written by the signature handler or by GetImage1 and read by the
     * upload button; it stays null until one of them supplies it.
     */
    private Bitmap image;
    /**
     * Mode from the intent, either "8" (create and pay) or "h" (modify); with any other value the
     * upload button does nothing. It must not be null, because init and onClick call equals on it.
     */
    private String type;
    private String qian;
    /**
     * Request delivered through MyEvent; until it arrives, the upload click does nothing in either
     * mode.
     */
    private CarManagerExpirationRequest mCarManagerExpirationRequest;
    private TextView tv_1, tv_2, tv_msg, tv_megg;
    MyEvent myEvent;
    private String orderNo,addr;
    /**
     * Tag on which MyApplication.getModel is asked to deliver the saved request; MyEvent's
     * subscriber listens on the same tag.
     */
    public static final String BUS_KEY_EXPRI_CAR = "BUS_KEY_EXPRI_CAR";
    private double money;
    /**
     * Handles the result of the signature query started with id 10 in MyEvent: the decoded URL is
     * downloaded off the main thread, and the bitmap is applied on the UI thread.
     */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model) {
        final String imgIDZhengUrl =  URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                // If the fragment was detached during the download, getActivity is null and the
                // result is dropped.
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A signature the user has already drawn takes precedence, so a slow
                            // download cannot overwrite it.
                            if (image != null) {
                                return;
                            }
                            image = bitmap;
                            img_sign.setImageBitmap(image);
                            tv_msg.setVisibility(View.GONE);
                            tv_megg.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * The subscriber is registered before getModel is called, so a delivery triggered by that call
     * has a receiver; onDestroyView unregisters it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        RxBus.get().register(myEvent);
        String key = "KEY_SAVE_MODEL_EXPIRE";
        String busKey = BUS_KEY_EXPRI_CAR;
        MyApplication.getModel(key, busKey);
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_expira;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // Reads the mode and the qian value that is later passed to payment and to the face
        // screen; money falls back to 0.01 when the extra is missing.
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        money= getBaseActivity().getIntent().getDoubleExtra("money",0.01);
        Log.e("type",type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // In create mode the button is relabelled to say that it places the order and pays.
        if (type.equals("8")) {
            btn_upload.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        //设置协议Textview
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        String s1 = getString(R.string.agreament_damage);
        String s2 = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s1);
        tv_1.setText(textViewFormatUtils.format());
        TextViewFormatUtils textViewFormatUtils2 = new TextViewFormatUtils(getContext(), s2);
        tv_2.setText(textViewFormatUtils2.format());

        // The card opens the signature pad. onCheckedChanged is empty, so the boxes are only read
        // when upload is tapped.
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    public void close() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // The drawn signature comes back through handlerSignature.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // Create mode checks in this order: both agreements ticked (otherwise the
                // agreement dialog), then a signature present (otherwise a toast), then the
                // request loaded. Only then is the image stored, the request saved and the visa
                // choice dialog shown.
                if (type.equals("8")) {
                    if (cb1.isChecked() && cb2.isChecked()) {
                        if (image != null) {
                            if (mCarManagerExpirationRequest != null) {
                                mCarManagerExpirationRequest.setSignAgreementImg(image);
                                String key = "KEY_SAVE_MODEL_EXPIRE";
                                MyApplication.saveModel(key, mCarManagerExpirationRequest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        initDialog();
                    }
                } else if (type.equals("h")){
                    if (cb1.isChecked() && cb2.isChecked()) {
                        // In modify mode the image may be the one fetched from the server in
                        // GetImage1; until it and the request have arrived, the click does nothing.
                        if (mCarManagerExpirationRequest != null && image != null) {
                            mCarManagerExpirationRequest.setSignAgreementImg(image);
                            String key = "KEY_SAVE_MODEL_EXPIRE";
                            MyApplication.saveModel(key, mCarManagerExpirationRequest, null);
                            DriverExpirationModifyNetTask trade = new DriverExpirationModifyNetTask(getContext());
                            trade.setCarManagerExpirationRequest(mCarManagerExpirationRequest);
                            trade.execute();
                        }
                    }
                }
                break;
        }
    }
    /**
     * Success of the create task: the order number from the response is paid through PayUtils,
     * again with type "8".
     */
    @Subscribe(tags = {@Tag("BUS_KEY_EXPRI_CAR_SUCSEE")})
    public void registerSuccess(DriverExpirationCreate respons) {
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo",orderNo);
        PayUtils payUtils = new PayUtils(getBaseActivity(),qian,orderNo,"8");
        payUtils.doPay();
    }
    /**
     * Success of the modify task: isAllCome is read from the request, which must be non-null here,
     * and passed to the revise dialog.
     */
    @Subscribe(tags = {@Tag("DriverExpirationModifyNetTask_ModifySuccess")})
    public void registerSuccessa(OnlySuccessModle model) {
        String isAllCome = mCarManagerExpirationRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(),isAllCome);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    /**
     * Shown in create mode when an agreement box is unticked. Both the close icon and the confirm
     * button only dismiss it, and the boxes stay as they were.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, lp.y lifts the dialog 200 pixels above the bottom edge.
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

    // Receives the saved expiration request from the bus
    public class MyEvent {
        /**
         * Keeps the request. In modify mode it also pre-ticks both agreements and queries the
         * stored signature by its file number; the result returns to GetImage1 through the id-10
         * tag. It reads type and the checkboxes, so init must have run before the request arrives.
         */
        @Subscribe(tags = {@Tag(BUS_KEY_EXPRI_CAR)})
        public void getModelUser(CarManagerExpirationRequest carManagerExpirationRequest) {
            if (carManagerExpirationRequest != null) {
                mCarManagerExpirationRequest = carManagerExpirationRequest;
                if (type.equals("h")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg = mCarManagerExpirationRequest.getSignImg();
                    QueryImageNetTask task = new QueryImageNetTask(getContext(), 10);
                    task.setFileNo(signImg);
                    task.execute();
                }

            }
        }

    }

    // Message 1 carries the signature bitmap
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Replaces any earlier image, including one fetched in modify mode, and hides
                    // the two hint texts; other message codes are ignored.
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Asks for the visa-view choice before the order is created: confirm sends "1" and cancel
     * sends "0". Tapping the message opens ShowFaceActivity with type "8" and the same qian,
     * without closing the dialog.
     */
    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button = (Button) view.findViewById(R.id.face_dialog_done);
        Button cancelButton = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type","8");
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
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder("0");
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }
    /**
     * Stores the choice and saves the request before starting the create task, so the saved copy
     * matches what is sent; success arrives on BUS_KEY_EXPRI_CAR_SUCSEE. The request must be
     * non-null, which the upload click checks before this dialog appears.
     */
    private void applyOrder(String isVisaView) {
        mCarManagerExpirationRequest.setIsVisaView(isVisaView);
        String key = "KEY_SAVE_MODEL_EXPIRE";
        MyApplication.saveModel(key, mCarManagerExpirationRequest, null);
        DriverExpirationCreateNetTask replaceNetTask = new DriverExpirationCreateNetTask(getContext(),1);
        replaceNetTask.setCarManagerExpirationRequest(mCarManagerExpirationRequest);
        replaceNetTask.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onActivityCreated, so a later delivery cannot reach views
        // that have been destroyed.
        RxBus.get().unregister(myEvent);
    }
}
