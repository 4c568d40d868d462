/*
 * Drives an agreement-signing screen: the user ticks two agreement checkboxes and signs, then
 * either places and pays for a new order or submits a modification, depending on the "type" intent
 * extra. MyEvent receives the working request on the BUS_KEY_SIGN_SHIFT tag, the same tag
 * onActivityCreated hands to MyApplication.getModel with the KEY_SAVE_MODEL_SHIFT key. In "k" mode
 * the signature already stored in the request is queried and downloaded. The signature bitmap,
 * drawn or downloaded, is kept in image and copied into the request on upload. Network results
 * come back on RxBus tags handled by the @Subscribe methods, which move on to the revise dialog or
 * to payment.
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
import com.ems.teamsun.tc.model.DriveRollinCreateModle;
import com.ems.teamsun.tc.model.DriverRollinModifyModle;
import com.ems.teamsun.tc.model.QueryImageModel;
import com.ems.teamsun.tc.model.newbusinessModle.CarManagerShiftToChangeRequest;
import com.ems.teamsun.tc.net.DriveRollinCreateNetTask;
import com.ems.teamsun.tc.net.DriverRollinModifyNetTask;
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

public class SignShiftInChangeFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * RxBus tag on which MyEvent receives the request; onActivityCreated passes the same constant
     * to MyApplication.getModel, so the two always match.
     */
    public static final String BUS_KEY_SIGN_SHIFT = "BUS_KEY_SIGN_SHIFT";
    MyEvent myEvent;
    private String type;
    private CheckBox cb1;
    private CheckBox cb2;
    private CardView cardView;  //签名点击事件区域
    private ImageView img_sign;
    private Button btn_upload;
    /**
     * Current signature bitmap, set either by handlerSignature after signing or by GetImage1 after
     * a download; both upload branches refuse to go on while it is null.
     */
    private Bitmap image;
    private double money;
    private TextView tv_msg;
    private TextView tv_megg;
    private TextView tv_1;
    private TextView tv_2;
    /**
     * Working request, assigned only from MyEvent and only with a non-null value; the upload
     * branches and applyOrder write the signature and flag into it and re-save it under
     * KEY_SAVE_MODEL_SHIFT.
     */
    private CarManagerShiftToChangeRequest mCarManagerTemporaryRequest;
    private String qian;
    private String orderNo;
    private String addr;

    /**
     * Separate subscriber object, registered with RxBus in onActivityCreated and unregistered in
     * onDestroyView.
     */
    public class MyEvent {
        @Subscribe(tags = {
                @Tag(BUS_KEY_SIGN_SHIFT)}
        )
        public void getModelUser(CarManagerShiftToChangeRequest carManagerTemporaryRequest) {
            if (carManagerTemporaryRequest != null) {
                mCarManagerTemporaryRequest = carManagerTemporaryRequest;
                // In mode "k" both boxes are pre-ticked and the signature stored in the request is
                // fetched by its file number; the 10 passed to the task matches the suffix of the
                // tag GetImage1 subscribes to.
                if (type.equals("k")) {
                    cb1.setChecked(true);
                    cb2.setChecked(true);
                    String signImg = mCarManagerTemporaryRequest.getSignImgNo();
                    QueryImageNetTask task1 = new QueryImageNetTask(getContext(), 10);
                    task1.setFileNo(signImg);
                    task1.execute();  //查询签名图片

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_shift_in_change;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // type selects the upload branch: "11" places a new order and pays, "k" submits a
        // modification, and any other value makes the upload button do nothing. type.equals is
        // called on it here and in onClick, so the extra must be present.
        type = getBaseActivity().getIntent().getStringExtra("type");
        qian = getBaseActivity().getIntent().getStringExtra("qian");
        money = getBaseActivity().getIntent().getDoubleExtra("money", 0.01);
        Log.e("+type+", type);
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cb2 = (CheckBox) getMainView().findViewById(R.id.rb2);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        if (type.equals("11")) {
            btn_upload.setText("下单并支付");
        }
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        tv_2 = (TextView) getMainView().findViewById(R.id.agreement_btn2);
        String s1 = getString(R.string.agreament_damage);
        String s2 = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(), s1);
        tv_1.setText(textViewFormatUtils.format());
        TextViewFormatUtils textViewFormatUtils2 = new TextViewFormatUtils(getContext(), s2);
        tv_2.setText(textViewFormatUtils2.format());
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);

    }

    //定义图片拍照/相册回调
    Handler handlerSignature = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs the fragment,
        // so a signature bitmap posted to it is applied on that thread; only what == 1 carries a
        // signature, and other codes are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //签名
                    image = (Bitmap) msg.obj;  //拍照
                    img_sign.setImageBitmap(image);
                    tv_msg.setVisibility(View.GONE);
                    tv_megg.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        // Registration comes before the getModel call so that MyEvent is already listening if the
        // model is posted on BUS_KEY_SIGN_SHIFT during that call.
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_SHIFT",
                BUS_KEY_SIGN_SHIFT);
    }

    @Subscribe(tags = {@Tag("QueryImageNetTask_QuerySuccess10")})
    public void GetImage1(QueryImageModel model) {
        String urlImage = model.getImgUrl();
        // The single-argument URLDecoder.decode uses the platform default charset; the result is
        // final so the worker thread below can read it.
        final String imgIDZhengUrl = URLDecoder.decode(urlImage);
        //进行对图片的单独的进行拉取
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Assigning image on the UI thread (unless the user has signed meanwhile) lets a
                // later upload reuse the downloaded signature without signing again.
                final Bitmap bitmap = UrlGetBitmapUtils.returnBitMap(imgIDZhengUrl);
                // The download runs off the main thread because Android forbids network I/O there;
                // if the fragment has been detached by the time it finishes, getActivity() returns
                // null and the bitmap is dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
    public void close() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // handlerSignature is passed here, and a case-1 message on it is what sets the
                // signature and hides the hint texts.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                if (type.equals("11")) {
                    // Checks run in order: both agreement boxes, then the signature, then the
                    // request. Unticked boxes open the reminder dialog, a missing signature shows
                    // a toast, and a null request does nothing at all.
                    if (cb1.isChecked() && cb2.isChecked()) {
                        if (image != null) {
                            if (mCarManagerTemporaryRequest != null) {
                                mCarManagerTemporaryRequest.setSignAgreementImg(image);
                                // Saved before the confirmation dialog appears, so the stored
                                // model already holds the signature whichever of its buttons is
                                // pressed.
                                MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT", mCarManagerTemporaryRequest, null);
                                showDialog();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        initDialog();
                    }

                } else if (type.equals("k")) {
                    if (cb1.isChecked() && cb2.isChecked()) {
                        if (image == null) {
                            Toast.makeText(getActivity(), "请先完成签名！", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // No request has arrived yet from MyEvent, so there is nothing to modify
                        // and the click is silently ignored.
                        if (mCarManagerTemporaryRequest == null) {
                            break;
                        }
                        mCarManagerTemporaryRequest.setSignAgreementImg(image);
                        MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT", mCarManagerTemporaryRequest, null);
                        //调用变更申请接口
                        String sex = mCarManagerTemporaryRequest.getIdCardSex();
                        // Normalises sex to the codes "1" and "0". For example, "女" becomes "0"
                        // and "1" stays "1"; any other value, null included, is passed on
                        // unchanged.
                        if ("男".equals(sex) || "1".equals(sex)) {
                            sex = "1";
                        } else if ("女".equals(sex) || "0".equals(sex)) {
                            sex = "0";
                        }
                        String code = mCarManagerTemporaryRequest.getReceiveDistCode();
                        Log.e("code", code);
                        // registerSuccessa handles the DriverRollinModifyModle result on the
                        // BUS_BUS_KEY_QUERY_XG_SUCCESS tag.
                        DriverRollinModifyNetTask task = new DriverRollinModifyNetTask(getContext());
                        task.setCarManagerSixYearRequest(mCarManagerTemporaryRequest);
                        task.setIdCardSex(sex);
                        task.execute();
                    } else {
                        initDialog();
                    }
                }
                break;
        }
    }

    @Subscribe(
            tags = {
                    @Tag("BUS_BUS_KEY_QUERY_XG_SUCCESS")
            }
    )
    public void registerSuccessa(DriverRollinModifyModle orderReceiveResidence) {
        // The request is non-null whenever the modify task has run, because onClick starts that
        // task only after its null check; isAllCome is passed straight to the revise dialog.
        String isAllCome = mCarManagerTemporaryRequest.getIsAllCome();
        ShowDialogUtils.showBusReviseDialog(getBaseActivity(), isAllCome);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    private void initDialog() {
        //对话框
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        // setCancelable(false) stops back presses from closing it, so only the close icon or the
        // confirm button removes it; both just dismiss and change no state.
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view)
                .create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置dialog显示的位置为底部居中
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 设置dialog 距离底部的距离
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

    private void showDialog() {
        //对话框
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.face_show_dilog, null, false);
        TextView textView = (TextView) view.findViewById(R.id.base_dialog_msgshow);
        Button button = (Button) view.findViewById(R.id.face_dialog_done);
        Button button1 = (Button) view.findViewById(R.id.face_dialog_cancle);

        // Non-cancelable, so the user must press one of its two buttons; both place the order and
        // differ only in the isVisaView flag, "1" for done and "0" for cancel.
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view)
                .create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置dialog显示的位置为底部居中
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 设置dialog 距离底部的距离
        lp.y = 200; // 新位置Y坐标
        window.setAttributes(lp);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ShowFaceActivity with type "11" and the same qian while leaving this
                // dialog showing.
                Intent intent = new Intent(getActivity(), ShowFaceActivity.class);
                intent.putExtra("type", "11");
                intent.putExtra("qian", qian);
                startActivity(intent);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示已同意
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
     * Sets the flag and saves the request under KEY_SAVE_MODEL_SHIFT, the key the upload also uses.
     * It then sends the create-order request, whose result
     * arrives in registerSuccess.
     */
    private void applyOrder(String isVisaView) {
        //保存数据
        mCarManagerTemporaryRequest.setIsVisaView(isVisaView);
        // mCarManagerTemporaryRequest is non-null here because showDialog, the only caller, is
        // reached only after the null check in onClick.
        MyApplication.saveModel("KEY_SAVE_MODEL_SHIFT", mCarManagerTemporaryRequest, null);
        //创建订单网络请求
        DriveRollinCreateNetTask task = new DriveRollinCreateNetTask(getContext(), 1);
        task.setCarManagerSixYearRequest(mCarManagerTemporaryRequest);
        task.execute();
    }

    @Subscribe(
            tags = {
                    @Tag("BUS_BUS_KEY_QUERY_SUCCESS")
            }
    )
    public void registerSuccess(DriveRollinCreateModle respons) {
        // Reads the new order number through the response's data block; PayUtils gets it together
        // with qian and the "11" type of this flow, and doPay starts the payment.
        orderNo = respons.getResponse().getData().getOrderNo();
        Log.e("orderNo", orderNo);
        PayUtils payUtils = new PayUtils(getBaseActivity(), qian, orderNo, "11");
        payUtils.doPay();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onActivityCreated; each view recreation makes a new MyEvent, so
        // unregistering here stops the earlier one from receiving further requests.
        RxBus.get().unregister(myEvent);
    }
}
