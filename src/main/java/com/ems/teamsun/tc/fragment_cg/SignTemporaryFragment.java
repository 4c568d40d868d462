/*
 * Runs the signing step of a temporary license request in one of two modes, chosen by the "type"
 * intent extra: "10" creates a new order and then pays for it, and "j" resubmits an existing
 * request. The request model comes back from application storage through an RxBus reply to
 * MyEvent. The signature bitmap comes either from the capture handler or, in "j" mode, from
 * downloading the stored image. On upload, both agreement boxes must be checked; the signature is
 * attached, the model is saved again and a network task is started, and a bus event for that
 * task's result drives the next step (payment, or a revise dialog). MyEvent is registered in
 * onActivityCreated and unregistered in onDestroyView, so the bus can only reach it while the view
 * exists.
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
import com.ems.teamsun.tc.model.CarManagerTemporaryRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.TemplicenseCreateModle;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.net.TempLicenseModifyNetTask;
import com.ems.teamsun.tc.net.TemplicenseCreateNetTask;
import com.ems.teamsun.tc.utils.PayUtils;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

public class SignTemporaryFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox cb1;
    private CheckBox cb2;
    private CardView cardView;
    private ImageView img_sign;
    private TextView tv_msg, tv_megg, tv_2;
    /**
     * type selects the mode ("10" or "j"). qian is passed unchanged to ShowFaceActivity and
     * PayUtils.
     */
    private String type, qian;
    private Button btn_upload;
    /**
     * The current signature: null until a capture or the download delivers one, and replaced by
     * each new capture.
     */
    private Bitmap image;
    /**
     * Null until MyEvent receives the stored request; every submit path reads it.
     */
    private CarManagerTemporaryRequest mCarManagerTemporaryRequest;
    MyEvent myEvent;
    private String orderNo;
    private double money;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_view:
                // Tapping the agreement card starts signature capture, and the result comes back
                // through handlerSignature.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                if (type.equals("10")) {
                    if (cb1.isChecked() && cb2.isChecked()) {
                        if (image != null) {
                            // If the stored request has not arrived yet, the tap does nothing and
                            // shows no message.
                            if (mCarManagerTemporaryRequest != null) {
                                mCarManagerTemporaryRequest.setSignAgreementImg(image);
                                // Saving before the dialog means the stored copy already carries
                                // the signature when applyOrder saves it again.
                                MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY", mCarManagerTemporaryRequest, null);
                                showDialog();
                            }
                        } else {
                            // Shows "Please complete the signature first!".
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        initDialog();
                    }
                } else if (type.equals("j")) {
                    if (cb1.isChecked() && cb2.isChecked()) {
                        if (mCarManagerTemporaryRequest == null) {
                            break;
                        }
                        // This path does not require a signature; image is the captured one, the
                        // downloaded one, or null if neither has arrived.
                        mCarManagerTemporaryRequest.setSignAgreementImg(image);
                        MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY", mCarManagerTemporaryRequest, null);

                        String sex = mCarManagerTemporaryRequest.getIdCardSex();//1男0女
                        // Maps the sex value to the code the modify task expects: "男" becomes "1"
                        // and "女" becomes "0". Values already "1" or "0" stay the same, and any
                        // other value, such as "", passes through unchanged.
                        if ("男".equals(sex) || "1".equals(sex)) {
                            sex = "1";
                        } else if ("女".equals(sex) || "0".equals(sex)) {
                            sex = "0";
                        }
                        TempLicenseModifyNetTask task = new TempLicenseModifyNetTask(getContext());
                        task.setCarManagerTemporaryRequest(mCarManagerTemporaryRequest);
                        task.setIdCardSex(sex);
                        task.execute();
                    } else {
                        initDialog();
                    }
                }
                break;
        }
    }

    @Subscribe(tags = {@Tag("TempLicenseModify_ModifySuccess")})
    public void
    registerSuccessa(OnlySuccessModle orderReceiveResidence) {
        String isAllCome = mCarManagerTemporaryRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    /**
     * Built without a Looper argument, so it takes the looper of the thread that creates the
     * fragment. Only what == 1 (a finished signature, with the Bitmap in obj) is handled, and
     * other codes are ignored.
     */
    Handler handlerSignature = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    // Hiding both hint texts leaves the new signature visible in their place.
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Reply to the QueryImageNetTask built with 10 in MyEvent, which reloads the stored signature
     * on the "j" path. The bitmap is downloaded on a worker thread because network I/O is not
     * allowed on the main thread, and the view is updated back on the UI thread. The downloaded
     * image also becomes the signature sent on resubmit, unless a new one was captured first.
     */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model) {
        // The image URL arrives URL-encoded and is decoded before the download.
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                Activity activity = getActivity();
                // The fragment may have been detached while the download ran; in that case the
                // bitmap is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A signature captured while the download was running wins, and the
                        // downloaded bitmap is discarded.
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
        myEvent = new MyEvent();
        // Registering before getModel means MyEvent is already listening on BUS_KEY_TEMPOR_CAR,
        // the tag passed to getModel for its reply.
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_TEMPORARY", BUS_KEY_TEMPOR_CAR);
    }

    String addr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_temporary;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        // Defaults to 0.01 when the extra is absent.
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        Log.e("+type+", type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        if (type.equals("10")) {
            // In order mode the button reads "Place order and pay".
            btn_upload.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);

        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        String s = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s);
        // The agreement text is passed through TextViewFormatUtils before it is displayed.
        tv_2.setText(textViewFormatUtils.format());
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    public void close() {

    }

    /**
     * Shown when either agreement box is unchecked. The dialog cannot be cancelled by back or an
     * outside tap, so the close icon or the confirm button, both of which only dismiss it, must be
     * used.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With bottom gravity, y lifts the dialog 200 pixels above the bottom edge.
        lp.y = 200;
        window.setAttributes(lp);
        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlerDialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    /**
     * Offered after the signature is attached in order mode. Tapping the message text opens
     * ShowFaceActivity and leaves the dialog open. Confirm submits with isVisaView "1" and cancel
     * submits with "0", so either button places the order.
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
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ShowFaceActivity always receives type "10" here, together with the same qian.
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "10");
                intent.putExtra("qian", qian);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyOrder("1");
                mAlerDialog.dismiss();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyOrder("0");
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    /**
     * Records the visa choice, saves the model again so storage matches what is sent, then starts
     * the create task with mode 1.
     */
    private void applyOrder(String isVisaView) {
        mCarManagerTemporaryRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEL_TEMPORARY", mCarManagerTemporaryRequest, null);
        TemplicenseCreateNetTask task = new TemplicenseCreateNetTask(getContext(), 1);
        task.setCarManagerTemporaryRequest(mCarManagerTemporaryRequest);
        task.execute();
    }

    @Subscribe(tags = {@Tag("BUS_KEY_SIGN_CHENGGONG")})
    public void registerSuccess(TemplicenseCreateModle respons) {
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        // PayUtils gets the order number from the response, together with qian and type "10".
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "10");
        payUtils.doPay();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Pairs with the registration in onActivityCreated; without it, a late reply could reach
        // MyEvent and touch views that no longer exist.
        RxBus.get().unregister(myEvent);
    }

    public static final String BUS_KEY_TEMPOR_CAR = "BUS_KEY_TEMPOR_CAR";

    /**
     * The bus subscriber registered in onActivityCreated; it receives the stored request that
     * getModel returns.
     */
    public class MyEvent {
        @Subscribe(tags = {@Tag(BUS_KEY_TEMPOR_CAR)})
        public void getModelUser(CarManagerTemporaryRequest carManagerTemporaryRequest) {
            // A null reply is ignored, which leaves the request unset so the upload button has no
            // effect.
            if (carManagerTemporaryRequest != null) {
                mCarManagerTemporaryRequest = carManagerTemporaryRequest;
                // A "j" request was already signed, so both boxes are pre-checked and the stored
                // signature is fetched by its file number. The 10 passed to QueryImageNetTask
                // matches the QuerySuccess10 tag handled by GetImage1.
                if (type.equals("j")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg = mCarManagerTemporaryRequest.getSignImgNo();
                    QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 10);
                    task1.setFileNo(signImg);
                    task1.execute();
                }
            }
        }
    }
}
