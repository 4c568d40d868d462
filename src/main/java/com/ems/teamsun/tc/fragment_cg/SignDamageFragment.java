/*
 * Runs an agreement-and-signature screen for a damage request, in one of two flows chosen by the
 * "type" intent extra: "7" creates a new order and starts payment, and "g" sends changes to an
 * existing request. onActivityCreated registers MyEvents and asks MyApplication for the saved
 * request on BUS_KEY_DAMAGE_CAR. getModelUser stores that request and, for "g", ticks the boxes
 * and fetches the stored signature, which GetImage1 then displays. A signature can also come from
 * BraveRelCommon through handlerSignature. Both image and mCarManagerRenewalRequest are filled
 * asynchronously, and the upload button reads them only when clicked.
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
import com.ems.teamsun.tc.model.CarManagerDamageRequest;
import com.ems.teamsun.tc.model.DriverDamageCreate;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.net.DriverDamageCreateNetTask;
import com.ems.teamsun.tc.net.DriverDamageModifyNetTask;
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

/**
 * Acts as its own click and checkbox listener, so every click is dispatched in onClick by view id.
 */
public class SignDamageFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView tv_1, tv_2, tv_msg, tv_megg;
    private ImageView img_sign;
    private Button btn_upload7;
    private CheckBox cb1, cb2, cb3;
    private String addr;
    /**
     * The signature bitmap, written by GetImage1 and handlerSignature and read by the upload
     * button. For type "7" it must be non-null before the request is saved.
     */
    private Bitmap image;
    private String type;
    /**
     * Null until MyEvents.getModelUser receives the saved request. The upload and success paths
     * all read this field.
     */
    private CarManagerDamageRequest mCarManagerRenewalRequest;
    private String qian;
    private double money;
    private CardView cardView;
    private String orderNo;
    public final static String BUS_KEY_DAMAGE_CAR = "BUS_KEY_DAMAGE_CAR";

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model) {
        // The image URL arrives encoded, and the single-argument decode uses the platform default
        // charset.
        String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                // The download runs off the UI thread and may finish after the fragment has
                // detached. In that case there is no activity to post to, so the result is
                // dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps whichever signature arrived first, so a later server image never
                        // replaces one already drawn or loaded.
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
        }).start();

    }

    /**
     * Receives the signature captured by BraveRelCommon. Only what == 1 carries a Bitmap; other
     * codes are ignored. Like GetImage1, it fills image, which the upload button requires.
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvents();
        RxBus.get().register(myEvent);
        // The tag passed here is the one MyEvents.getModelUser subscribes to, so the saved request
        // is routed back to that method.
        MyApplication.getModel("KEY_SAVE_MODEL_DAMAGED", BUS_KEY_DAMAGE_CAR);
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_damage;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // "type" must be present: it is logged and then compared with equals, both here and in
        // onClick and getModelUser.
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        // Falls back to 0.01 when the extra is absent.
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        Log.e("type", type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cb3 = (CheckBox) getMainView().findViewById(R.id.rb3);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload7 = (Button) getMainView().findViewById(R.id.btn_upload7);
        // Only type "7" changes the button label to the place-order-and-pay text. Other types keep
        // the layout's label.
        if (type.equals("7")) {
            btn_upload7.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);

        String s1 = getString(R.string.agreament_damage);
        String s2 = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(),s1);
        tv_1.setText(textViewFormatUtils.format());
        TextViewFormatUtils textViewFormatUtils12 = new TextViewFormatUtils(getContext(),s2);
        tv_2.setText(textViewFormatUtils12.format());
        // Tapping the agreement card starts signature capture, not navigation.
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        cb3.setOnCheckedChangeListener(this);
        btn_upload7.setOnClickListener(this);
    }

    @Override
    public void close() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                //拍照处理
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload7:
                // Type 7 needs all three agreements and a signature. It then saves the request and
                // asks whether to create the order with visa viewing.
                if (type.equals("7")) {
                    if (cb1.isChecked() && cb2.isChecked() && cb3.isChecked()) {
                        if (image != null) {
                            // If the saved request has not arrived yet, the click does nothing and
                            // shows no message.
                            if (mCarManagerRenewalRequest != null) {
                                mCarManagerRenewalRequest.setSignAgreementImg(image);
                                MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED", mCarManagerRenewalRequest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Any of the three boxes left unticked shows the agreement reminder
                        // instead.
                        initDialog();
                    }
                } else if (type.equals("g")) {
                    // Type "g" checks only the first box and does not require a signature. Its
                    // boxes are ticked automatically by getModelUser.
                    if (cb1.isChecked()) {
                        mCarManagerRenewalRequest.setSignAgreementImg(image);
                        MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED",mCarManagerRenewalRequest,null);
                        DriverDamageModifyNetTask driverDamageModifyNetTask=new DriverDamageModifyNetTask(getActivity());
                        driverDamageModifyNetTask.setCarManagerDamageRequest(mCarManagerRenewalRequest);
                        driverDamageModifyNetTask.execute();
                    }

                }
                break;
        }
    }

    @Subscribe(tags = {@Tag("BUS_KEY_DAMAGE_CAR_SUCSEE")})
    public void registerSuccess(DriverDamageCreate respons) {
        // Reads the order number from the create response. The whole chain assumes the response
        // data is present.
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        // Payment uses the "qian" intent extra, the new order number and the fixed flow code "7".
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "7");
        payUtils.doPay();
    }

    @Subscribe(tags = {@Tag("DriverDamageModifyNetTask_ModifySuccess")})
    public void registerSuccessa(OnlySuccessModle orderReceiveResidence) {
        // After a successful modify, the dialog is driven by the isAllCome value of the request
        // received in getModelUser.
        String isAllCome = mCarManagerRenewalRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }


    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        // The dialog cannot be dismissed by back or an outside tap. Only the close icon or confirm
        // button closes it, and both just dismiss.
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false)
                .setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With BOTTOM gravity, y is an offset from the bottom edge, so the dialog sits 200 px
        // above it.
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

    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button = (Button) view.findViewById(R.id.face_dialog_done);
        Button button1 = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false)
                .setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);

        // Tapping the message opens ShowFaceActivity with the same type and qian. It leaves this
        // dialog open, so the user can still choose afterwards.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "7");
                intent.putExtra("qian", qian);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm creates the order with visa viewing set to "1". Cancel does the same
                // with "0", so either choice submits the order.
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

    private void applyOrder(String isVisaView) {
        // The flag is stored on the request and saved again before the create task sends it. This
        // keeps the saved copy in step with what was submitted.
        mCarManagerRenewalRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEL_DAMAGED", mCarManagerRenewalRequest, null);
        DriverDamageCreateNetTask replaceNetTask = new DriverDamageCreateNetTask(getContext(), 1);
        replaceNetTask.setCarManagerDamageRequest(mCarManagerRenewalRequest);
        replaceNetTask.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onActivityCreated. Since the view is rebuilt before that
        // callback runs again, each registration gets one unregister.
        RxBus.get().unregister(myEvent);
    }

    MyEvents myEvent;
    /**
     * An inner class so the bus callback can write the fragment's fields directly.
     */
    public class MyEvents {
        @Subscribe(tags = @Tag(BUS_KEY_DAMAGE_CAR))
        public void getModelUser(CarManagerDamageRequest carManagerRenewalRequest) {
            // A null payload is ignored, which leaves the previous request, if any, in place.
            if (carManagerRenewalRequest != null) {
                mCarManagerRenewalRequest = carManagerRenewalRequest;
                // Editing an existing request ("g") treats the agreements as already accepted and
                // reloads its stored signature. That signature is looked up by its file number
                // from getSignImg.
                if (type.equals("g")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    cb3.setChecked(true);
                    String signImg = mCarManagerRenewalRequest.getSignImg();
                    // Uses 10, the same number that ends the tag GetImage1 listens on.
                    QueryImageNetTask queryImageNetTask = new QueryImageNetTask(getContext(), 10);
                    queryImageNetTask.setFileNo(signImg);
                    queryImageNetTask.execute();
                }

            }
        }
    }

}
