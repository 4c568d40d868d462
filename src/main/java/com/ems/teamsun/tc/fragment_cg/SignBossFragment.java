/*
 * Collects a handwritten signature and the user's agreement to the terms, then submits an
 * enterprise identity request that was saved before this screen opened. When the activity is
 * created the stored request is requested and arrives through the MyEvent receiver, which keeps it
 * in mCarManagerQiyeIdentityRequest. Tapping the card opens the signature pad, whose Bitmap comes
 * back through handlerSignature. The upload button then attaches the signature, saves the request
 * again and sends a PledgeOwnerSureNetTask configured by the intent's type. Two success events
 * follow: one opens PayActivity, the other shows a completion dialog that leads to
 * CarManagerSelectActivity.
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
import com.ems.teamsun.tc.activity_cg.CarManagerSelectActivity;
import com.ems.teamsun.tc.activity_tc.PayActivity;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.model.CarManagerQiyeIdentityRequest;
import com.ems.teamsun.tc.model.PledgeOwnerSureModle;
import com.ems.teamsun.tc.net.PledgeOwnerSureNetTask;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import braverel.BraveRelCommon;

/**
 * 签约老板
 */
public class SignBossFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Bus tag shared by MyEvent's subscriber and the getModel call in onActivityCreated; its
     * string value differs from the field name, so both sides must use this constant rather than a
     * literal.
     */
    public final static String BUS_KEY_QUEREN_JICHUDIYA = "BUS_KEY_SHENQING_JICHUDIYA";

    /**
     * Separate receiver object registered on RxBus while the view exists; it is reset to null in
     * onDestroyView.
     */
    MyEvent myEvent;
    public class MyEvent{
        @Subscribe(tags = {@Tag(BUS_KEY_QUEREN_JICHUDIYA)})
        public void getModelUser(CarManagerQiyeIdentityRequest carManagerQiyeIdentityRequest){
            if(carManagerQiyeIdentityRequest != null) {
                mCarManagerQiyeIdentityRequest=carManagerQiyeIdentityRequest ;
            }
        }
    }
    /**
     * Enterprise identity request this screen completes; onClick and querySuccess both read it, so
     * it has to be delivered before the user taps upload.
     */
    private CarManagerQiyeIdentityRequest mCarManagerQiyeIdentityRequest;

    private CardView cardView;
    private Button btn_upload;
    private CheckBox cb1,cb2;
    /**
     * Latest signature from handlerSignature; it stays null until the user signs, and while it is
     * null upload only shows a toast.
     */
    private Bitmap image;
    private ImageView img_sign;
    private TextView tv_msg,tv_megg,tv_1;
    /**
     * type, car and ownerPhone come from the launching intent; orderNo is filled at upload time
     * and later forwarded to PayActivity.
     */
    private String orderNo,type,car,ownerPhone,staffPhone;
    private String money;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myEvent = new MyEvent();
        // Registering first puts the receiver for BUS_KEY_QUEREN_JICHUDIYA in place before the
        // model saved under KEY_SAVE_MODEL_QIYE_MESG is requested on that tag.
        RxBus.get().register(myEvent);
        MyApplication.getModel("KEY_SAVE_MODEL_QIYE_MESG", BUS_KEY_QUEREN_JICHUDIYA);
    }

    @Override
    public void onDestroyView() {
        // The null check together with the reset below keeps a second call from unregistering the
        // same receiver twice.
        if (myEvent != null) {
            RxBus.get().unregister(myEvent);
            myEvent = null;
        }
        super.onDestroyView();
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_boss;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void init() {
        // type selects the request settings in onClick and the success text in showSucsess; the
        // values handled there are 01 to 04.
        type = getBaseActivity().getIntent().getStringExtra("type");

        car = getBaseActivity().getIntent().getStringExtra("car");
        ownerPhone = getBaseActivity().getIntent().getStringExtra("ownerPhone");
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);
        String s = getString(R.string.agreement_sixyear_two);
        TextViewFormatUtils textViewFormatUtils = new TextViewFormatUtils(getContext(),s);
        tv_1.setText(textViewFormatUtils.format());

        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    public void close() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_view:
                // Opens the signature pad; its result comes back as a message to handlerSignature.
                BraveRelCommon.takePictrues(getActivity(),handlerSignature);
                break;
            case R.id.btn_upload:
                // Submission needs the agreement box ticked (otherwise the agreement dialog opens)
                // and a signature (otherwise a toast asks the user to sign first).
                if (cb1.isChecked()){
                    if (image!=null){
                        // Kept in a field because querySuccess later forwards it to PayActivity.
                        orderNo = mCarManagerQiyeIdentityRequest.getOrderNo();

                        mCarManagerQiyeIdentityRequest.setSignImg(image);
                        // Writes the signed request back under the same key it was loaded from.
                        MyApplication.saveModel("KEY_SAVE_MODEL_QIYE_MESG",mCarManagerQiyeIdentityRequest, null);

                        // type sets two task values: 01 and 02 build the task with 1, and 03 and
                        // 04 build it with 2; 01 and 03 send company nature 1, and 02 and 04 send
                        // 2. For example, type 04 gives task value 2 with nature 2. Every branch
                        // sends auth type 2 and the same car and owner phone, and any other type
                        // sends nothing.
                        if (type.equals("01")){
                            PledgeOwnerSureNetTask mPledgeOwnerSureNetTasklss = new PledgeOwnerSureNetTask(getContext(),1);
                            mPledgeOwnerSureNetTasklss.setCarManagerQiyeIdentityRequest(mCarManagerQiyeIdentityRequest);
                            mPledgeOwnerSureNetTasklss.setAuthType("2");
                            mPledgeOwnerSureNetTasklss.setCompanyNature("1");
                            mPledgeOwnerSureNetTasklss.setCar(car);
                            mPledgeOwnerSureNetTasklss.setOwnerPhone(ownerPhone);
                            mPledgeOwnerSureNetTasklss.execute();
                        }else if(type.equals("02")){
                            PledgeOwnerSureNetTask mPledgeOwnerSureNetTasklss = new PledgeOwnerSureNetTask(getContext(),1);
                            mPledgeOwnerSureNetTasklss.setCarManagerQiyeIdentityRequest(mCarManagerQiyeIdentityRequest);
                            mPledgeOwnerSureNetTasklss.setAuthType("2");
                            mPledgeOwnerSureNetTasklss.setCompanyNature("2");
                            mPledgeOwnerSureNetTasklss.setCar(car);
                            mPledgeOwnerSureNetTasklss.setOwnerPhone(ownerPhone);
                            mPledgeOwnerSureNetTasklss.execute();
                        }else if (type.equals("03")){
                            PledgeOwnerSureNetTask mPledgeOwnerSureNetTasklss = new PledgeOwnerSureNetTask(getContext(),2);
                            mPledgeOwnerSureNetTasklss.setCarManagerQiyeIdentityRequest(mCarManagerQiyeIdentityRequest);
                            mPledgeOwnerSureNetTasklss.setAuthType("2");
                            mPledgeOwnerSureNetTasklss.setCompanyNature("1");
                            mPledgeOwnerSureNetTasklss.setCar(car);
                            mPledgeOwnerSureNetTasklss.setOwnerPhone(ownerPhone);
                            mPledgeOwnerSureNetTasklss.execute();
                        }else if (type.equals("04")){
                            PledgeOwnerSureNetTask mPledgeOwnerSureNetTasklss = new PledgeOwnerSureNetTask(getContext(),2);
                            mPledgeOwnerSureNetTasklss.setCarManagerQiyeIdentityRequest(mCarManagerQiyeIdentityRequest);
                            mPledgeOwnerSureNetTasklss.setAuthType("2");
                            mPledgeOwnerSureNetTasklss.setCompanyNature("2");
                            mPledgeOwnerSureNetTasklss.setCar(car);
                            mPledgeOwnerSureNetTasklss.setOwnerPhone(ownerPhone);
                            mPledgeOwnerSureNetTasklss.execute();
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
    /**
     * 查看协议
     */
    private void initDialog() {
        // Shows the agreement layout in a dialog that cannot be cancelled from outside. The close
        // icon and the confirm button only dismiss it, so the user still has to tick the box
        // afterwards.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        TextView tv_Text = (TextView) view.findViewById(R.id.tv_Text);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With bottom gravity, y is an upward offset in pixels from the bottom edge.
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
    /**
     * Receives the signature pad result on the looper of the thread that created the fragment.
     * Only what 1 is handled: its obj Bitmap becomes the signature and replaces the two hint
     * texts.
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
    /**
     * Runs when a BUS_KEY_SIGN_SUECSS event is delivered. It opens PayActivity with type 01, the
     * car, the order number stored at upload and the request's cost fee as qian, then closes the
     * bus activity stack.
     */
    @Subscribe(tags = {@Tag("BUS_KEY_SIGN_SUECSS")})
    public void querySuccess(PledgeOwnerSureModle model) {
        money = mCarManagerQiyeIdentityRequest.getCostFee();
        Intent intent = new Intent(getActivity(), PayActivity.class);
        intent.putExtra("type","01");
        intent.putExtra("car",car);
        intent.putExtra("orderNo",orderNo);
        intent.putExtra("qian",money);
        startActivity(intent);
        getBaseActivity().closeBusActivityStack();
    }
    /**
     * Runs on the second success tag; it only shows the completion dialog.
     */
    @Subscribe(tags = {@Tag("BUS_KEY_SIGN_CHENGGONG_TWO")})
    public void querySuccess2(PledgeOwnerSureModle model) {
        showSucsess();
    }
    public void showSucsess() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement, null, false);
        ImageView img_cancle = (ImageView) view.findViewById(R.id.dialog_cancle);
        Button button = (Button) view.findViewById(R.id.dialog_comfirm);
        TextView tv_Text = (TextView) view.findViewById(R.id.tv_Text);
        // The close icon is hidden, so the confirm button, which leaves this flow, is the only way
        // out.
        img_cancle.setVisibility(View.INVISIBLE);

        // Types 03 and 04 replace the layout's default text with a mortgage-release or
        // pledge-release success message; other types keep the default.
        if (type.equals("03")){
            tv_Text.setText("解除抵押成功");
        }else if(type.equals("04")){
            tv_Text.setText("解除质押成功");
        }
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view).create();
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
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts CarManagerSelectActivity before the bus stack is closed and this activity
                // finishes; the dialog is dismissed last.
                gotoActivity(CarManagerSelectActivity.class);
                getBaseActivity().closeBusActivityStack();
                getActivity().finish();
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }
}
