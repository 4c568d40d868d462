/*
 * Shows an agreement with a tick box and lets the user draw a signature, checking both when the
 * upload button is pressed. init binds the views and formats the notice text, and tapping the card
 * starts signature capture. The captured Bitmap arrives through handlerSignature and is kept in
 * image. On upload, an unticked box brings up the reminder dialog and a missing signature shows a
 * toast. The fragment keeps no request model and makes no network call.
 */
package com.ems.teamsun.tc.fragment_cg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.utils.TextViewFormatUtils;

import braverel.BraveRelCommon;

public class SignRelieveFragment extends BaseFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    private CheckBox cb1, cb2;
    private TextView tv_1, tv_msg,tv_megg;
    private CardView cardView;
    private ImageView img_sign;

    private Button btn_upload;
    /**
     * Holds the last signature from handlerSignature; it stays null until one is drawn, which is
     * what the upload check tests.
     */
    private Bitmap image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_sign_relieve;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.sign_an_agreement;
    }

    @Override
    public void close() {

    }

    @Override
    public void init() {
        cb1 = (CheckBox) getMainView().findViewById(R.id.rb1);
        cardView = (CardView) getMainView().findViewById(R.id.agreement_view);
        img_sign = (ImageView) getMainView().findViewById(R.id.img_ico);
        btn_upload = (Button) getMainView().findViewById(R.id.btn_upload);
        tv_msg = (TextView) getMainView().findViewById(R.id.tv_msg);
        tv_megg = (TextView) getMainView().findViewById(R.id.tv_megg);
        tv_1 = (TextView) getMainView().findViewById(R.id.agreement_btn1);

        // The notice heading is a literal here and is formatted by TextViewFormatUtils before tv_1
        // shows it.
        String s = "《须知》  详情：";
        TextViewFormatUtils textViewFormatUtils=new TextViewFormatUtils(getContext(),s);
        tv_1.setText(textViewFormatUtils.format());
        cardView.setOnClickListener(this);
        cb1.setOnCheckedChangeListener(this);
        btn_upload.setOnClickListener(this);
    }

    /**
     * Bound to the looper of the thread that creates the fragment. Only what == 1 is handled,
     * which stores the signature and hides both hint texts.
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
            case R.id.agreement_view://选取图片
                // The signature comes back later on handlerSignature, not as a result of this
                // call.
                BraveRelCommon.takePictrues(getActivity(), handlerSignature);
                break;
            case R.id.btn_upload:
                // The tick box is tested before the signature, so an unticked box shows the
                // reminder even when a signature exists.
                if (cb1.isChecked()){
                    if (image==null){
                        Toast.makeText(getActivity(),"请先完成签名！",Toast.LENGTH_SHORT).show();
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
     * Non-cancelable reminder whose close icon and confirm button both only dismiss it, leaving
     * the user to tick the box.
     */
    private void initDialog(){
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_agreement,null,false);
        ImageView img_cancle=(ImageView)view.findViewById(R.id.dialog_cancle);
        Button button=(Button)view.findViewById(R.id.dialog_comfirm);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(view)
                .create();
        // The window is set up after create() so that getWindow() is available. BOTTOM gravity
        // with lp.y = 200 places the dialog 200 pixels above the bottom edge.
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
                mAlerDialog.dismiss();
            }
        });
        mAlerDialog.show();
    }
}
