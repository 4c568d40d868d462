/*
 * Screen where the user ticks agreement checkboxes and captures a signature image, then either
 * places and pays for an order (type "4") or submits a modification (type "d"). On creation it
 * registers an inner RxBus subscriber and asks MyApplication for the request model saved under a
 * shared key, passing the tag that subscriber listens on. For modifications that subscriber
 * pre-ticks the boxes and starts a download of the stored signature. The shared image field is
 * filled either by the capture handler or by that download, and the upload button writes it into
 * the request before saving and sending. For new orders a dialog sets the isVisaView flag and the
 * order task runs; its success event supplies the order number that starts payment.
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
import com.ems.teamsun.tc.model.CarManagerReplaceCarlicenseRequest;
import com.ems.teamsun.tc.model.OnlySuccessModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.ReplaceCarlicense;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.net.ReplaceCarlicenseNeTask;
import com.ems.teamsun.tc.net.ReplacelicenseplateModifyNetTask;
import com.ems.teamsun.tc.utils.PayUtils;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

public class SignRenewaLicenselFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox cb1;
    private CheckBox cb2;
    private CardView cardView;
    private ImageView img_sign;
    private Button btn_upload;
    private TextView tv_msg;
    private TextView tv_megg;
    private TextView tv_2;
    private String addr;
    private Bitmap image;
    /**
     * RxBus tag for delivering the saved request model; MyEvent subscribes with this same
     * constant, so both sides must keep using it.
     */
    public static final String BUS_KEY_RENEWALLICE_CAR = "String BUS_KEY_renSSSewal_CAR";
    /**
     * Stays null until MyEvent receives the model; the type "d" upload path and applyOrder
     * dereference it without a null check.
     */
    private CarManagerReplaceCarlicenseRequest mCarManagerReplaceCarlicenseRequest;
    private String type;
    private double money;
    private String qian;
    /**
     * Only set by registerSuccess, so the face screen started from showDialog gets null until an
     * order has been created.
     */
    private String orderNo;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // Signature capture reports back through handlerSignature, which stores the bitmap
                // in image.
                BraveRelCommon.takePictrues(getActivity(),handlerSignature);
                break;
            case R.id.btn_upload:
                // New-order path: both agreements must be ticked and a signature present;
                // otherwise a toast or the agreement dialog is shown instead of saving.
                if (type.equals("4")) {
                    if (cb1.isChecked() && cb2.isChecked()) {
                        if (image != null) {
                            if (mCarManagerReplaceCarlicenseRequest != null) {
                                mCarManagerReplaceCarlicenseRequest.setSignAgreementImg(image);
                                // The signed request is saved under the shared key before the
                                // choice dialog, and saved again in applyOrder after isVisaView is
                                // set.
                                MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        initDialog();
                    }
                } else if (type.equals("d")) {  //修改
                    // Modification path requires only the first checkbox, and image may still be
                    // null if neither capture nor download has finished.
                    if (cb1.isChecked()) {
                        mCarManagerReplaceCarlicenseRequest.setSignAgreementImg(image);
                        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
                        ReplacelicenseplateModifyNetTask task = new ReplacelicenseplateModifyNetTask(getActivity());
                        task.setCarManagerReplaceCarlicenseRequest(mCarManagerReplaceCarlicenseRequest);
                        task.execute();
                    } else {
                        initDialog();
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 注册RxBus
        myEvent = new MyEvent();
        RxBus.get().register(myEvent);
        // Registration comes first so MyEvent is already subscribed when the model is requested
        // with its tag.
        MyApplication.getModel("KEY_SAVE_MODEL_REPLACELICENSE", BUS_KEY_RENEWALLICE_CAR);
    }

    MyEvent myEvent;

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_renewa_licensel;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // The intent must carry a "type" extra: init and onClick call equals on it directly, and
        // any value other than "4" or "d" makes the upload button do nothing.
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        // Falls back to 0.01 when the intent has no "money" extra.
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        Log.e("type", type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        if (type.equals("4")) {
            btn_upload.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        String s = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s);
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
     * Reminder dialog shown when the required checkboxes are unticked; both its controls only
     * dismiss it.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, lp.y = 200 lifts the dialog 200 pixels above the bottom edge.
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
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
     * Non-cancelable choice dialog for the new-order path; each button places the order with a
     * different isVisaView value, while tapping the message opens the face screen without
     * dismissing.
     */
    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button = (Button) view.findViewById(R.id.face_dialog_done);
        Button button1 = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        lp.y = 200;
        window.setAttributes(lp);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("qian", qian);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm sends "1", cancel below sends "0"; both dismiss after starting the
                // order.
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
     * Stores the flag, saves the model again, and runs the order task; its success is expected
     * back on the "BUS_KEY_REPLACE_lice_SUCSESS" tag handled by registerSuccess.
     */
    private void applyOrder(String isVisaView) {
        mCarManagerReplaceCarlicenseRequest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEL_REPLACELICENSE", mCarManagerReplaceCarlicenseRequest, null);
        ReplaceCarlicenseNeTask replaceNetTask = new ReplaceCarlicenseNeTask(getContext(), 1);
        replaceNetTask.setCarManagerSixYearRequest(mCarManagerReplaceCarlicenseRequest);
        replaceNetTask.execute();
    }

    @Subscribe(tags = {@Tag("BUS_KEY_REPLACE_lice_SUCSESS")})
    public void registerSuccess(ReplaceCarlicense respons) {
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        // Payment uses qian and the returned order number with the fixed type "4".
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "4");
        payUtils.doPay();
    }

    @Subscribe(tags = {@Tag("ReplacelicenseplateModifyNetTaskk_Success")})
    public void registerSuccess(OnlySuccessModle respons) {
        // After a modification succeeds, the request's isAllCome value picks how the result dialog
        // is shown.
        String isAllCome = mCarManagerReplaceCarlicenseRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }


    /**
     * Registered and unregistered by the fragment itself; it receives the saved request model.
     */
    public class MyEvent {
        @Subscribe(tags = {@Tag(BUS_KEY_RENEWALLICE_CAR)})
        public void getModelUser(CarManagerReplaceCarlicenseRequest carManagerRenewalRequest) {
            // A null model is ignored, leaving the previous request and checkboxes as they were.
            if (carManagerRenewalRequest != null) {
                mCarManagerReplaceCarlicenseRequest = carManagerRenewalRequest;
                // Modifications start with both agreements ticked and fetch the previously stored
                // signature by its file number.
                if (type.equals("d")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String orderNo = mCarManagerReplaceCarlicenseRequest.getOrderNo();
                    Log.e("orderNo", orderNo);
                    String signImg = mCarManagerReplaceCarlicenseRequest.getSignImg();
                    // The 10 here matches the suffix of the "QueryImageNetTask_QuerySuccess10" tag
                    // that GetImage1 subscribes to.
                    QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 10);
                    task1.setFileNo(signImg);
                    task1.execute();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated so the subscriber is not left on the
        // bus after the view is gone.
        RxBus.get().unregister(myEvent);
    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model) {
        // The single-argument URLDecoder.decode uses the platform default charset.
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        // The download runs on a separate thread because Android does not allow network access on
        // the main thread; the view update is posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                Activity activity = getActivity();
                // The fragment may have been detached while downloading; then the bitmap is
                // dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A signature already set, for example one drawn while the download was
                        // running, takes priority over the downloaded one.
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
     * Created with no explicit Looper, so it binds to the thread that constructs the fragment;
     * only what == 1 is handled, with the Bitmap in obj.
     */
    Handler handlerSignature = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    image = (Bitmap) msg.obj;
                    img_sign.setImageBitmap(image);
                    // Hiding both hint texts shows that a signature is now present, the same as
                    // after a download.
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };
}
