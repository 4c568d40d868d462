/*
 * Runs the agreement-signing step of a payment request: the user ticks two consent boxes, draws a
 * signature and submits. init reads the mode from the launching intent, where "18" creates a new
 * order and "r" modifies an existing one. onActivityCreated registers MyEvent and asks
 * MyApplication for the request model saved under KEY_SAVE_MODEL_TESTPAY, and MyEvent keeps that
 * model in mCarManagerDriverPayReuest, which later steps read and save again. Signatures arrive
 * through handlerSignature or, in modify mode, by downloading the stored image. Submitting either
 * goes through showDialog and applyOrder to a create task, whose success starts payment, or goes
 * straight to a modify task, with results handled by the RxBus-tagged methods.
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
import com.ems.teamsun.tc.activity_cg.ShowFaceActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.DriverRollinModifyModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.SubPayCreatModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerDriverPayReuest;
import com.ems.teamsun.tc.net.QueryImageNetTask;
import com.ems.teamsun.tc.net.SubPayCreatNetTask;
import com.ems.teamsun.tc.net.SubPayModifyNetTask;
import com.ems.teamsun.tc.utils.PayUtils;
import com.ems.teamsun.tc.utils.ShowDialogUtils;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.ems.teamsun.tc.utils.UrlGetBitmapUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.net.URLDecoder;

import braverel.BraveRelCommon;

/*
* 代取件签订协议！
* */
public class SignSubPayFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CardView cardView;
    private TextView tv_1, tv_2, tv_msg, tv_megg;
    private CheckBox cb1, cb2;
    private ImageView img_sign;
    private Button btn_upload;
    /**
     * Signature bitmap shown in img_sign; it stays null until one is drawn or loaded, and an
     * upload in mode "18" is refused while it is null.
     */
    private Bitmap image;
    /**
     * Bus tag on which MyEvent receives the saved request model; it is also passed to
     * MyApplication.getModel.
     */
    public static final String BUS_KEY_SIGN_SUB_SIGN = "BUS_KEY_SIGN_SUB_SIGN";
    MyEvent myEvent;
    /**
     * Request model received through MyEvent and saved again under KEY_SAVE_MODEL_TESTPAY after
     * each change; it is null until that event arrives.
     */
    private CarManagerDriverPayReuest mCarManagerDriverPayReuest;
    private double money;
    /**
     * Mode from the launching intent: "18" for a new order, "r" for a modify; with any other value
     * the upload button does nothing.
     */
    private String type;
    private String orderNo;
    /**
     * Intent extra passed on unchanged to ShowFaceActivity and to PayUtils.
     */
    private String qian;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_sub_pay;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    /**
     * Receives the result of BraveRelCommon.takePictrues; only what == 1 is handled, whose obj
     * Bitmap replaces any earlier signature and hides both hint texts.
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

    /*
    *
    * 加载已保存的签名图片
    * */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model) {
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                // The fragment may have been detached while downloading; in that case the result
                // is dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If a signature was drawn while the download ran, it is kept rather than
                        // overwritten by the stored one.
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
        // MyEvent is registered before the model is requested, so it is already listening if the
        // model is posted on BUS_KEY_SIGN_SUB_SIGN during that call; onDestroyView unregisters it.
        myEvent = new MyEvent();
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_TESTPAY", BUS_KEY_SIGN_SUB_SIGN);
    }


    @Override
    public void init() {
        // type is dereferenced later in onClick and MyEvent, so the launching intent must carry
        // it.
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        tv_1.setText(new TextViewFormatUtils(getContext(), "我已阅读补考缴费须知，并确认所选考试科目无误  详情：").format());

        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);

        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        String s = "我已同意并委托德州EMS全权代为办理本人申请的业务  详情：";
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s);
        tv_2.setText(textViewFormatUtils.format());
        // Tapping the card opens signature capture.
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
                //跳转签名页面。
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);

                break;
            case R.id.btn_upload:
                // New order: both boxes, a signature and a loaded model are required, and the
                // model is saved with the signature before showDialog lets the user pick
                // isVisaView; if the model has not arrived yet the tap has no effect.
                if (type.equals("18")) {
                    if (cb1.isChecked() && cb2.isChecked()) {
                        if (image != null) {
                            if (mCarManagerDriverPayReuest != null) {
                                mCarManagerDriverPayReuest.setSignAgreementImg(image);
                                MyApplication.saveModel("KEY_SAVE_MODEL_TESTPAY", mCarManagerDriverPayReuest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // One or both boxes unticked: the reminder dialog is shown instead.
                        initDialog();
                    }
                } else if (type.equals("r")) {
                    //修改
                    if (cb1.isChecked() && cb2.isChecked()) {
                        mCarManagerDriverPayReuest.setSignAgreementImg(image);
                        MyApplication.saveModel("KEY_SAVE_MODEL_TESTPAY", mCarManagerDriverPayReuest, null);
                        String sex = mCarManagerDriverPayReuest.getIdCardSex();
                        // Normalises sex for the modify task: 男 or 1 becomes 1, 女 or 0 becomes 0,
                        // and any other value, null included, passes through unchanged.
                        if ("男".equals(sex) || "1".equals(sex)) {
                            sex = "1";
                        } else if ("女".equals(sex) || "0".equals(sex)) {
                            sex = "0";
                        }
                        SubPayModifyNetTask task = new SubPayModifyNetTask(getContext());
                        task.setIdCardSex(sex);
                        task.setCarManagerDriverPayReuest(mCarManagerDriverPayReuest);
                        task.execute();
                    } else {
                        initDialog();
                    }
                }
                break;
        }
    }

    /**
     * Runs after a modify succeeds and shows the revise dialog with the request's isAllCome value.
     */
    @Subscribe(tags = {@Tag("BUS_KEY_SUBPAY_MODIFY_SUCC")})
    public void registerSuccessa(DriverRollinModifyModle orderReceiveResidence) {
        String isAllCome = mCarManagerDriverPayReuest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }

    /**
     * Reminder shown when a consent box is unticked; it cannot be cancelled, so only its close
     * icon or confirm button, which both just dismiss it, will close it.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With bottom gravity, lp.y lifts the window 200 pixels above the bottom edge, centred
        // horizontally.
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

    //签名后的确认弹窗，两个按钮分别以 isVisaView 为 1 / 0 提交订单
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
        // Tapping the message text opens ShowFaceActivity in mode 18 with qian, and leaves the
        // dialog open.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "18");
                intent.putExtra("qian", qian);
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

    /**
     * Stores the user's choice in isVisaView, saves the model again so the stored copy matches,
     * and starts the create task; registerSuccess handles the BUS_KEY_SUBPAY_SUCC event.
     */
    private void applyOrder(String isVisaView) {
        mCarManagerDriverPayReuest.setIsVisaView(isVisaView);
        MyApplication.saveModel("KEY_SAVE_MODEL_TESTPAY", mCarManagerDriverPayReuest, null);
        SubPayCreatNetTask task = new SubPayCreatNetTask(getContext(), 1);
        task.setCarManagerDriverPayReuest(mCarManagerDriverPayReuest);
        task.execute();
    }


    /**
     * Intentionally empty: box states are read only when the upload button is tapped.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Separate subscriber object registered in onActivityCreated; a null model is ignored. In
     * modify mode it pre-ticks both boxes and fetches the stored signature by its number, which
     * GetImage1 then displays.
     */
    public class MyEvent {
        @Subscribe(tags = {@Tag(BUS_KEY_SIGN_SUB_SIGN)})
        public void getModelUser(CarManagerDriverPayReuest carManagerDriverPayReuest) {
            if (carManagerDriverPayReuest != null) {
                mCarManagerDriverPayReuest = carManagerDriverPayReuest;
                if (type.equals("r")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg = mCarManagerDriverPayReuest.getSignImgNo();
                    QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 10);
                    task1.setFileNo(signImg);
                    task1.execute();
                }
            }
        }
    }

    /**
     * After the order is created, takes the order number from the response and starts payment with
     * qian, that number and mode 18.
     */
    @Subscribe(tags = {@Tag("BUS_KEY_SUBPAY_SUCC")})
    public void registerSuccess(SubPayCreatModle respons) {
        orderNo = respons.getResponse().getData().getOrderNo();
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo,"18");
        payUtils.doPay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated, so the bus stops delivering models
        // once this fragment's views are gone.
        RxBus.get().unregister(myEvent);
    }
}
