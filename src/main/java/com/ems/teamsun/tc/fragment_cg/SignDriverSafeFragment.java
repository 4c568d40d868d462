/*
 * A two-step screen for a driver-safety request: the user ticks the agreement checkbox and signs,
 * then either creates a new order and pays (type "16") or submits a modification (type "p"). The
 * saved CarManagerDriverSafeRequest comes in over RxBus to MyEvent once onActivityCreated asks
 * MyApplication for it. In "p" mode the stored signature is then fetched and shown. The signature
 * bitmap, whether drawn or downloaded, is kept in image and written into the request before it is
 * saved under KEY_SAVE_MODEL_SAFE and sent. Network results come back as tagged RxBus events that
 * open the payment flow or the revise dialog.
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
import com.ems.teamsun.tc.model.DriverAllModel;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverSafeRequest;
import com.ems.teamsun.tc.net.DriverSafeCreateNetTask;
import com.ems.teamsun.tc.net.DriverSafeModifyNetTask;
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

public class SignDriverSafeFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox cb1, cb2;
    private CardView cardView;
    /**
     * Current signature bitmap, set either by handlerSignature after drawing or by GetImage1 after
     * download; null means nothing has been signed yet, and both upload paths refuse to proceed
     * then.
     */
    private Bitmap image;
    private ImageView img_sign;
    private Button btn_upload;
    private String addr;
    /**
     * qian is passed on unchanged to ShowFaceActivity and PayUtils; type picks the mode, and only
     * "16" and "p" have branches in onClick.
     */
    private String qian, type;
    private double money;
    MyEvent myEvent;
    /**
     * Set only by MyEvent.getModelUser, so it stays null until the bus delivers the saved request;
     * the upload paths check it before use.
     */
    private CarManagerDriverSafeRequest mCarManagerTemporaryRequest;
    public static final String BUS_KEY_SIGN_SAFE = "BUS_KEY_SIGN_SAFRT";
    private TextView tv_msg, tv_megg, tv_1;
    private String orderNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_driver_safe;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // The launching intent must carry a "type" extra, because type.equals is called below and
        // in onClick without a null check.
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        // Falls back to 0.01 when the intent has no "money" extra.
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        Log.e("+type+", type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // In create mode the upload button is relabelled as "place order and pay".
        if (type.equals("16")) {
            btn_upload.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        String s = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s);
        tv_1.setText(textViewFormatUtils.format());
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model) {
        // The image URL arrives encoded and is decoded before download, which runs on a plain
        // thread so the network call stays off the UI thread.
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                // The fragment may have been detached while downloading; without this check the UI
                // post would hit a null activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A signature drawn while the download was in progress is kept, and
                            // the downloaded one is dropped.
                            if (image == null) {
                                image = bitmap;
                                img_sign.setImageBitmap(image);
                                tv_msg.setVisibility(View.GONE);
                                tv_megg.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        RxBus.get().register(myEvent);
        // Passes the tag that MyEvent subscribes to, so the stored request reaches getModelUser.
        MyApplication.getModel("KEY_SAVE_MODEL_SAFE", BUS_KEY_SIGN_SAFE);


    }

    @Override
    public void close() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_view:
                // Starts signature capture; the result comes back through handlerSignature.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // Create mode checks three things in turn: agreement ticked (otherwise the
                // reminder dialog), signature present (otherwise a toast), request loaded
                // (otherwise nothing happens).
                if (type.equals("16")) {
                    if (cb1.isChecked()) {
                        if (image != null) {
                            // The signature goes into the request and is persisted before the
                            // dialog, so applyOrder later sends the same request with the image
                            // attached.
                            if (mCarManagerTemporaryRequest != null) {
                                mCarManagerTemporaryRequest.setSignAgreementImg(image);
                                MyApplication.saveModel("KEY_SAVE_MODEL_SAFE", mCarManagerTemporaryRequest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        initDialog();
                    }
                } else if (type.equals("p")) {
                    if (cb1.isChecked()) {
                        if (image == null) {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        } else if (mCarManagerTemporaryRequest != null) {
                            mCarManagerTemporaryRequest.setSignAgreementImg(image);
                            MyApplication.saveModel("KEY_SAVE_MODEL_SAFE", mCarManagerTemporaryRequest, null);
                            DriverSafeModifyNetTask driverSafeModifyNetTask = new DriverSafeModifyNetTask(getContext());
                            driverSafeModifyNetTask.setCarManagerOverageRequest(mCarManagerTemporaryRequest);
                            driverSafeModifyNetTask.execute();
                        }
                    } else {
                        initDialog();
                    }
                }
                break;
        }
    }

    /**
     * Only message what == 1 carries a signature bitmap in obj; it replaces any earlier image and
     * hides the two hint text views.
     */
    Handler handlerSignature = new Handler() {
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
     * Opens the revise dialog using the request's isAllCome flag; the modify task only runs when
     * the request is non-null, so it is set here.
     */
    @Subscribe(tags = {@Tag("DriverSafeModifyNetTask_ModifySuccess")})
    public void registerSuccessa(OnlySuccessModle orderReceiveResidence) {
        String isAllCome = mCarManagerTemporaryRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    /* * 自定义 一个AlertDialog  */
    private void initDialog() {
        // Builds a non-cancelable agreement reminder shown near the bottom of the screen.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With bottom gravity this y offset raises the dialog 200 pixels above the bottom edge.
        lp.y = 200;
        window.setAttributes(lp);
        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlerDialog.dismiss();
            }
        });
        // Both the close icon and the confirm button only dismiss; neither ticks the checkbox.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onActivityCreated, so a recreated view does not leave an old
        // MyEvent receiving requests.
        RxBus.get().unregister(myEvent);
    }

    public class MyEvent {

        /**
         * Null payloads are ignored, so an earlier request is never cleared.
         */
        @Subscribe(tags = {@Tag(BUS_KEY_SIGN_SAFE)})
        public void getModelUser(CarManagerDriverSafeRequest carManagerTemporaryRequest) {
            if (carManagerTemporaryRequest != null) {
                mCarManagerTemporaryRequest = carManagerTemporaryRequest;
                // In modify mode the agreement was already accepted, so the box is pre-ticked and
                // the signature saved under getSignImgNo is looked up.
                if (type.equals("p")) {
                    cb1.setChecked(true);
                    String signImg = mCarManagerTemporaryRequest.getSignImgNo();
                    // The 10 here matches the suffix of the tag GetImage1 subscribes to.
                    QueryImageNetTask queryTask = new QueryImageNetTask(getContext(), 10);
                    queryTask.setFileNo(signImg);
                    queryTask.execute();
                }
            }

        }
    }

    /**
     * Asks the user, before the order is created, whether to view the face record; the answer is
     * sent as the isVisaView flag.
     */
    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button = (Button) view.findViewById(R.id.face_dialog_done);
        Button button11 = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);
        // Tapping the message opens ShowFaceActivity in type "16" mode without dismissing the
        // dialog, so the user can still choose afterwards.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "16");
                intent.putExtra("qian", qian);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done sends "1" and cancel sends "0"; either way the order is created.
                applyOrder("1");
                mAlerDialog.dismiss();
            }
        });

        button11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyOrder("0");
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    /**
     * The flag is saved into the request before the create task runs, so the stored copy and the
     * sent copy agree; success is handled in registerSuccess.
     */
    private void applyOrder(String isVisaView) {
        mCarManagerTemporaryRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEL_SAFE", mCarManagerTemporaryRequest, null);
        DriverSafeCreateNetTask driverSafeCreateNetTask = new DriverSafeCreateNetTask(getContext(), 1);
        driverSafeCreateNetTask.setCarManagerOverageRequest(mCarManagerTemporaryRequest);
        driverSafeCreateNetTask.execute();
    }

    @Subscribe(tags = {@Tag("DriverSafeCreateNetTask_Success")})
    public void registerSuccess(DriverAllModel respons) {
        // The new order number is kept in orderNo and passed to payment.
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        // Payment always uses the "16" business type together with the qian value from the
        // launching intent.
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo,"16");
        payUtils.doPay();
    }
}
