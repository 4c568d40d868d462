/*
 * Collects the user's agreement and handwritten signature for a driver physical-condition request,
 * then either places a new order and starts payment or resubmits an edited request. The request
 * object arrives over RxBus in MyEvent after onActivityCreated asks MyApplication for the saved
 * model, and it must be present before the upload button does anything. The intent extra type
 * picks the mode: "14" creates an order through DriverBodyCreateNetTask and hands its order number
 * to PayUtils, while "n" preloads the stored signature and sends DriverBodyModifyNetTask. A
 * signature can come from the capture Handler or from the background image download; the shared
 * image field holds whichever one came first.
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
import android.view.View.OnClickListener;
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
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverBodyRequest;
import com.ems.teamsun.tc.net.DriverBodyCreateNetTask;
import com.ems.teamsun.tc.net.DriverBodyModifyNetTask;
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

public class SignSubmitFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox cb1, cb2;

    private TextView tv_1, tv_2, tv_msg, tv_megg;
    private Button btn_upload;
    private ImageView img_sign;
    /**
     * Signature shown in img_sign. It is null until a capture or a download succeeds, and the "14"
     * path will not submit while it is null.
     */
    private Bitmap image;
    /**
     * Mode taken from the intent: "14" for a new paid order, "n" for editing an existing one. Any
     * other value leaves the upload button without an action.
     */
    private String type;
    /**
     * Read from the "sendType" extra, with 111 as the default when the extra is absent. Only the
     * value 1 changes the screen.
     */
    private int delayType;
    /**
     * Request being signed, delivered through MyEvent. While it is null, neither submit path in
     * onClick does anything.
     */
    private CarManagerDriverBodyRequest mCarManagerTemporaryRequest;
    /**
     * Passed through unchanged to ShowFaceActivity and PayUtils.
     */
    private String qian;
    private String orderNo;
    private double money;
    private CardView cardView;
    private String addr;
    public static final String BUS_KEY_SIGN_SUBMIT = "BUS_KEY_SIGN_SUBMIT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_submit;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // type is dereferenced below with equals, so the launching intent is expected to carry a
        // "type" extra.
        type = getBaseActivity().getIntent().getStringExtra("type");
        delayType = getBaseActivity().getIntent().getIntExtra("sendType", 111);
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        Log.e("+type+", type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        // With delayType 1 the first agreement text is replaced by a fixed deferral statement.
        // Every other value, including the default 111, keeps the layout's text.
        if (delayType == 1) {
            tv_1.setText("本人因服兵役导致无法按期提交身体条件证明，故申请将提交日期延后三年，并保证自申请之日起不再使用本驾驶证驾驶机动车");
        }
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        if (type.equals("14")) {
            btn_upload.setText("下单并支付");
        }

        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        String s = getString(R.string.agreement_sixyear_two);
        // The second agreement string goes through TextViewFormatUtils before it is displayed, so
        // the text shown is the formatted result, not the raw resource.
        final TextViewFormatUtils foramt = new TextViewFormatUtils(getContext(), s);
        tv_2.setText(foramt.format());

        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model) {
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                Activity activity = getActivity();
                // The fragment may be detached by the time the download ends. In that case the
                // result is dropped, since there is no activity to post to the UI thread.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps a signature that is already present, for example one the user drew
                        // while the download was running. A late download therefore never
                        // overwrites the newer capture.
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subscriber is registered before getModel runs, so that a model posted on
        // BUS_KEY_SIGN_SUBMIT during that call can reach MyEvent.
        myEvent = new MyEvent();
        RxBus.get().register(myEvent);
        // Asks for the model saved under the same key that onClick and applyOrder write to, naming
        // BUS_KEY_SIGN_SUBMIT as the tag MyEvent listens on.
        MyApplication.getModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", BUS_KEY_SIGN_SUBMIT);

    }

    @Override
    public void close() {

    }

    /**
     * Receives the signature taken through BraveRelCommon. Only what == 1 carries a Bitmap;
     * other codes are ignored. The Handler is built without a Looper, so it runs on the thread
     * that created the fragment.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // Starts signature capture. The result comes back through handlerSignature as
                // message code 1.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // New-order mode checks in a fixed order: agreement box cb2, then the signature,
                // then the request. A missing agreement shows the reminder dialog, and a missing
                // signature shows a toast. cb1 is not consulted.
                if (type.equals("14")) {
                    if (cb2.isChecked()) {
                        if (image != null) {
                            if (mCarManagerTemporaryRequest != null) {
                                mCarManagerTemporaryRequest.setSignAgreementImg(image);//证照签字的图片
                                // The request is saved with the signature attached before the
                                // confirm dialog opens, so the stored model already holds the
                                // image.
                                MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", mCarManagerTemporaryRequest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        initDialog();
                    }
                } else if (type.equals("n")) {
                    // Edit mode checks only cb2 and the request, then saves the request and sends
                    // it to the modify task. This path does not check the image.
                    if (cb2.isChecked()) {
                        if (mCarManagerTemporaryRequest != null) {
                            mCarManagerTemporaryRequest.setSignAgreementImg(image);//证照签字的图片
                            MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", mCarManagerTemporaryRequest, null);
                            DriverBodyModifyNetTask driverBodyModifyNetTask = new DriverBodyModifyNetTask(getContext());
                            driverBodyModifyNetTask.setCarManagerOverageRequest(mCarManagerTemporaryRequest);
                            driverBodyModifyNetTask.execute();
                        }
                    } else {
                        initDialog();
                    }
                }
                break;
        }
    }

    @Subscribe(tags = {@Tag("DriverBodyModifyNetTask_ModifySuccess")})
    public void registerSuccessa(OnlySuccessModle orderReceiveResidence) {
        String isAllCome = mCarManagerTemporaryRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Shows a reminder that the agreement has not been accepted. It is not cancelable, so the user
     * must close it with one of its two controls, and both only dismiss it.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, lp.y = 200 raises the dialog 200 pixels above the bottom edge of
        // the screen.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);
        img_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    /**
     * Confirm dialog for a new order. Its two buttons pass "1" or "0" to applyOrder as isVisaView,
     * and each closes the dialog after starting the request.
     */
    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button = (Button) view.findViewById(R.id.face_dialog_done);
        Button button1 = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;
        window.setAttributes(lp);

        // Tapping the message text opens ShowFaceActivity in mode "14" without closing the dialog,
        // so the user can return here and still choose.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "14");
                intent.putExtra("qian", qian);
                startActivity(intent);
            }
        });

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder("1");
                mAlerDialog.dismiss();
            }
        });

        button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applyOrder("0");
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    /**
     * Only reached from showDialog, which onClick opens only after checking that
     * mCarManagerTemporaryRequest is non-null. The isVisaView choice is saved into the stored
     * model before the create task is started.
     */
    private void applyOrder(String isVisaView) {
        mCarManagerTemporaryRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODLE_POST_PONE_SUBMIT", mCarManagerTemporaryRequest, null);
        DriverBodyCreateNetTask driverBodyCreateNetTask = new DriverBodyCreateNetTask(getContext(), 1);
        driverBodyCreateNetTask.setCarManagerOverageRequest(mCarManagerTemporaryRequest);
        driverBodyCreateNetTask.execute();
    }

    @Subscribe(tags = {@Tag("DriverBodyCreateNetTask_Success")})
    public void registerSuccess(DriverAllModel respons) {
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "14");
        payUtils.doPay();
    }

    /**
     * Separate subscriber object registered on RxBus in onActivityCreated and unregistered in
     * onDestroyView. It receives the saved request model on BUS_KEY_SIGN_SUBMIT.
     */
    public class MyEvent {
        @Subscribe(tags = {@Tag(BUS_KEY_SIGN_SUBMIT)})
        public void getModelUser(CarManagerDriverBodyRequest carManagerTemporaryRequest) {
            // A null model is ignored, so the submit paths stay inactive until a non-null request
            // arrives.
            if (carManagerTemporaryRequest != null) {
                mCarManagerTemporaryRequest = carManagerTemporaryRequest;
                // In edit mode both boxes are ticked, because the agreement was already accepted.
                // The stored signature is then looked up by its file number, and its image is
                // shown through GetImage1.
                if (type.equals("n")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg = mCarManagerTemporaryRequest.getSignImgNo();
                    QueryImageNetTask imageNetTask1 = new QueryImageNetTask(getContext(), 10);
                    imageNetTask1.setFileNo(signImg);
                    imageNetTask1.execute();
                }
            }
        }
    }

    /**
     * Kept so that onDestroyView can unregister the same instance that was registered.
     */
    MyEvent myEvent;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onActivityCreated, so the bus holds no reference to
        // MyEvent after the view is gone.
        RxBus.get().unregister(myEvent);
    }
}
