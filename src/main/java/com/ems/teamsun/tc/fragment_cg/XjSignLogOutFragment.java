/*
 * Collects the applicant's agreement and handwritten signature for a vehicle deregistration order,
 * then submits it either as a new order followed by payment or as a modification. The order model
 * arrives in MyEvent from MyApplication's store over RxBus. In modify mode (type "q") the three
 * agreement boxes are pre-checked and the saved signature image is downloaded. A signature drawn
 * through BraveRelCommon always replaces the image, while a downloaded one is used only if none is
 * set yet. New orders pass through showDialog, applyOrder and CancellationCreateNetTask to
 * registerSuccess, which starts payment.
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
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.newbusinessModle.CancellationCreateModle;
import com.ems.teamsun.tc.model.newbusinessModle.CancellationModifyModle;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerlicenseLogout;
import com.ems.teamsun.tc.net.CancellationCreateNetTask;
import com.ems.teamsun.tc.net.CancellationModifyNetTask;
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
 * 注销登记电子签名
 * // 电子协议签字页
 */
public class XjSignLogOutFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    // 注销登记 从内存读取model时使用的key
    public static final String BUS_KEY_CAR_LOGOUT = "String bus_key_car_logout";

    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CardView cardView;
    private ImageView img_sign;
    private Button btn_upload;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_msg;
    private TextView tv_megg;
    private String type;//区别是修改还是新建
    private CarManagerlicenseLogout mCarManagerlicenseLogout;
    private Bitmap image;//签名图片
    /**
     * Passed unchanged from the launching intent to ShowFaceActivity and PayUtils.
     */
    private String qian;
    private String orderNo;
    /**
     * Read from the intent, with 0.01 as the default when the extra is absent.
     */
    private double money;
    /**
     * Registered in onActivityCreated and unregistered in onDestroyView, and kept in a field so
     * the same instance is the one unregistered.
     */
    MyEvent myEvent;
    /**
     * Receives the signature from BraveRelCommon. Only what == 1 carries a Bitmap in obj; other
     * codes are ignored.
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
                default:
                    break;
            }
        }
    };


    /**
     * The tag suffix 10 matches the code passed to QueryImageNetTask in getModelUser. The URL is
     * decoded and the bitmap is fetched on a new thread, then applied on the UI thread.
     */
    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model) {
        //        获取签名图片url
        final String imgIDZhengUrl = URLDecoder.decode(model.getImgUrl());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                Activity activity = getActivity();
                // The fragment may have been detached while the download ran, and without an
                // activity there is no UI thread to post to.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A signature drawn in the meantime wins. The downloaded image only fills
                        // an empty slot and never overwrites a newer one.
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
        // 第一步 注册广播
        myEvent = new MyEvent();
        // Registration has to come before the request: getModel is given BUS_KEY_CAR_LOGOUT, the
        // tag MyEvent listens on, so a reply on that tag needs a subscriber already in place.
        RxBus.get().register(myEvent);

        // 第二步 发送消息 read
        MyApplication.getModel("KEY_SAVE_MADEL_LOGOUT", BUS_KEY_CAR_LOGOUT);
    }

    // 第三步 接受处理消息
    public class MyEvent {
        // 从内存中取modle
        @Subscribe(tags = {@Tag(BUS_KEY_CAR_LOGOUT)})
        public void getModelUser(CarManagerlicenseLogout carManagerlicenseLogout) {
            // A null model is ignored and mCarManagerlicenseLogout stays unset. This handler
            // relies on type having been read in init.
            if (carManagerlicenseLogout != null) {
                mCarManagerlicenseLogout = carManagerlicenseLogout;
                if (type.equals("q")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    cb3.setChecked(true);
                    // In modify mode the stored signature is referenced only by file number, so it
                    // is fetched again through QueryImageNetTask and shown by GetImage1.
                    String signImg = mCarManagerlicenseLogout.getSignImgNo();
                    QueryImageNetTask task = new QueryImageNetTask(getContext(), 10);
                    task.setFileNo(signImg);
                    task.execute();
                }
            }
        }
    }


    @Override
    public int settingViewById() {
        return R.layout.fragment_xj_sign_log_out;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // Type "17" means a new order and "q" a modification; with any other value, upload sends
        // nothing.
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cb3 = (CheckBox) getMainView().findViewById(R.id.rb3);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        // In modify mode the button reads as a confirm-change action.
        if (type.equals("q")) {
            btn_upload.setText("确认修改");
        }
        btn_upload.setEnabled(true);
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.tv_1);
        tv_3 = (TextView) getMainView().findViewById(R.id.tv_3);

        // Each agreement text is passed through TextViewFormatUtils before it is displayed.
        String s1 = "我已阅读申告的义务和内容，并承诺本人不具有所列的不准申请的情形  " + "详情:";
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s1);
        tv_1.setText(textViewFormatUtils.format());
        String s3 = "我已同意并委托乌鲁木齐EMS全权代为办理本人申请的业务 " + "详情:";
        TextViewFormatUtils textViewFormatUtils1 = new TextViewFormatUtils(getContext(), s3);
        tv_3.setText(textViewFormatUtils1.format());

        // The card is the signature area; tapping it calls BraveRelCommon.takePictrues with
        // handlerSignature.
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        cb3.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    public void close() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // Disabled at once to block repeat taps. It is re-enabled only on the two
                // validation failures below, so a submitted request leaves it off.
                btn_upload.setEnabled(false);
                if (cb1.isChecked() && cb2.isChecked() && cb3.isChecked()) {
                    if (image != null) {
                        if (type.equals("17")) {
                            // 新建
                            if (mCarManagerlicenseLogout != null) {
                                // The signature bitmap travels inside the model, which is saved
                                // back before the submit dialog so the stored copy includes it.
                                mCarManagerlicenseLogout.setSignAgreementImg(image);

                                // 第三步 写入内存
                                MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT", mCarManagerlicenseLogout, null);
                                showDialog();
                            }
                        } else if (type.equals("q")) {
                            // 修改
                            mCarManagerlicenseLogout.setSignAgreementImg(image);
                            MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT", mCarManagerlicenseLogout, null);
                            // A modification skips the dialog and payment. registerSuccessa, which
                            // subscribes to bus_key_modify_secsee, then shows the revise result
                            // dialog using the order's isAllCome value.
                            CancellationModifyNetTask task = new CancellationModifyNetTask(getActivity());
                            task.setCarManagerlicenseLogout(mCarManagerlicenseLogout);
                            task.execute();
                        }
                    } else {
                        btn_upload.setEnabled(true);
                        Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    btn_upload.setEnabled(true);
                    // If any box is unchecked, the agreement reminder dialog is shown instead of
                    // submitting.
                    initDialog();
                }
                break;
        }
    }

    @Subscribe(tags = {@Tag("bus_key_modify_secsee")})
    public void registerSuccessa(CancellationModifyModle orderReceiveResidence) {
        String isAllCome = mCarManagerlicenseLogout.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }

    /**
     * Reminder shown when not all three boxes are checked. Both the close icon and the confirm
     * button only dismiss it.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, y is measured up from the bottom edge, so the dialog sits 200
        // pixels above it.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200; // 新位置Y坐标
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

    // 注销申报提交dialog
    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        final Button button = (Button) view.findViewById(R.id.face_dialog_done);
        final Button buttonCanle = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200; // 新位置Y坐标
        window.setAttributes(lp);


        // Tapping the message opens ShowFaceActivity with type 17 and qian, and the dialog stays
        // open.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "17");
                intent.putExtra("qian", qian);
                startActivity(intent);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button disables itself before submitting so a second tap cannot create a
                // second order. Done sends isVisaView "1" and cancel sends "0".
                button.setEnabled(false);
                applyOrder("1");
                mAlerDialog.dismiss();
            }
        });
        buttonCanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonCanle.setEnabled(false);
                applyOrder("0");
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }

    private void applyOrder(String isVisaView) {
        // Stores the choice on the model and saves it back under KEY_SAVE_MADEL_LOGOUT before
        // creating the order, so the saved copy is the same object the task sends.
        mCarManagerlicenseLogout.setIsVisaView(isVisaView);
        // 第三步 写入内存
        MyApplication.saveModel("KEY_SAVE_MADEL_LOGOUT", mCarManagerlicenseLogout, null);
        // 启动网络请求创建订单
        CancellationCreateNetTask task = new CancellationCreateNetTask(getContext(), 1);
        task.setCarManagerlicenseLogout(mCarManagerlicenseLogout);
        task.execute();

    }

    /**
     * Receives the created order and hands its order number, qian and business type 17 to
     * PayUtils, so payment starts only after creation succeeds.
     */
    @Subscribe(tags = {@Tag("wangluoqingqiuchenggong")})
    public void registerSuccess(CancellationCreateModle respons) {

        // 获取订单号
        orderNo = respons.getResponse().getData().getOrderNo();

        // 启动支付
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "17");
        payUtils.doPay();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated. Without it the bus would keep a
        // reference to MyEvent, an inner class, and through it to this fragment.
        RxBus.get().unregister(myEvent);
    }
}
