/*
 * Profile screen that shows the stored user's name and phone in read-only fields, lets them be
 * changed through bottom dialogs, and uploads them. init looks up the views and loads the user
 * once; the dialogs only rewrite the on-screen fields. The upload button sends the field values
 * through UserInfoAlterTask and shows a loading overlay. RxBus success or failure events hide the
 * overlay again, and only on success are the new values copied into the User object and saved.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.UserInfoAlterTask;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both fields are disabled in init, so their text changes only through init and the two edit
     * dialogs.
     */
    private EditText et_name ,et_phone;
    private CircleImageView head_photo;
    private View loadView;
    /**
     * Set once in init from User.getUser(). When nobody is stored it is null, so the fields stay
     * empty and uploads are skipped.
     */
    private User user;
    private RelativeLayout rl_progress;
    private ImageView imageView_1,imageView_2;
    private RelativeLayout relativeLayout_01,relativeLayout_02;

    @Override
    public int settingViewById() {
        return R.layout.fragment_user;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.main_tab_name_mine;
    }

    /**
     * Shows the given bitmap in the round portrait view; head_photo must already have been set by
     * init.
     */
    public void getBitmapMsg(Bitmap bitmap,byte[] bytes){
      head_photo.setImageBitmap(bitmap);
    }



    @Override
    public void init() {
        RelativeLayout rl_head= (RelativeLayout) getMainView().findViewById(R.id.rl_portrait);
        rl_head.setOnClickListener(this);//头像按钮
        Button button= (Button) getMainView().findViewById(R.id.btn_upload);
        button.setOnClickListener(this);
        et_name= (EditText) getMainView().findViewById(R.id.et_name);
        et_phone= (EditText) getMainView().findViewById(R.id.et_phone);
        // Disabling prevents direct typing; the values are changed through the dialogs opened from
        // the two rows.
        et_name.setEnabled(false);
        et_phone.setEnabled(false);
        head_photo= (CircleImageView) getMainView().findViewById(R.id.ico_portrait);
        loadView = getMainView().findViewById(R.id.home_loading);
        rl_progress= (RelativeLayout) getMainView().findViewById(R.id.home_bg_loading);
        imageView_1= (ImageView) getMainView().findViewById(R.id.img_01);
        imageView_1.setOnClickListener(this);
        imageView_2= (ImageView) getMainView().findViewById(R.id.img_02);
        imageView_2.setOnClickListener(this);
        relativeLayout_01= (RelativeLayout) getMainView().findViewById(R.id.relay_01);
        relativeLayout_01.setOnClickListener(this);
        relativeLayout_02= (RelativeLayout) getMainView().findViewById(R.id.relay_02);
        relativeLayout_02.setOnClickListener(this);

        user = User.getUser();
        if(user != null){
            et_name.setText(user.getName());
            et_phone.setText(user.getTelephone());
        }
    }

    private void alterUserMsg(){
        // Reads what the fields show now, whether that came from the stored user or from a dialog.
        String userName = et_name.getText().toString();
        String userPhone = et_phone.getText().toString();
        if(user != null){
            UserInfoAlterTask userInfoAlterTask = new UserInfoAlterTask(getContext(), false);
            userInfoAlterTask.setName(userName);
            userInfoAlterTask.setTelephone(userPhone);
            // The user id comes from the stored user's phone_num, not from the edited phone field.
            userInfoAlterTask.setUserid(user.getPhone_num());
            userInfoAlterTask.setUsertype("SH");
            userInfoAlterTask.execute();
            // The overlay stays visible until one of the two RxBus handlers below hides it.
            startLoadView();
        }

    }

    private void startLoadView() {
        rl_progress.setVisibility(View.VISIBLE);
        // Loads the loding animation resource and plays it on the spinner view inside the
        // now-visible overlay.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loding);
        loadView.startAnimation(animation);
    }

    @Subscribe(tags = {
            @Tag("UserInfoAlterTask_ALTER_SUCCESS")

    })
    public void alterSuccess(Boolean isSuccess){
        Toast.makeText(getContext(),"个人信息修改成功", Toast.LENGTH_SHORT).show();
        rl_progress.setVisibility(View.GONE);
        user.setName(et_name.getText().toString());
        user.setTelephone(et_phone.getText().toString());
        user.save();
    }

    @Subscribe(tags={
            @Tag("UserInfoAlterTask_ALTER_FAIL")
    })
    public void alterFail(String msg){
        rl_progress.setVisibility(View.GONE);
    }

    @Override
    public void close() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids without a case here fall to default and are ignored.
        switch (v.getId()){
            case R.id.btn_upload:
                alterUserMsg();
                break;
            case R.id.relay_01:
                changeName();
                break;
            case R.id.relay_02:
                changePhone();
                break;
            default:
                break;
        }
    }

    //改名字
    public void changeName(){
        // Inflated without a parent because the dialog supplies its own container; changePhone
        // uses the same layout.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.change_name_dilog, null, false);

        final EditText editText = (EditText) view.findViewById(R.id.base_dialog_msgshow);  //获取editText
        Button doneButton = (Button) view.findViewById(R.id.face_dialog_done);
        Button cancelButton = (Button) view.findViewById(R.id.face_dialog_cancle);
        // The dialog is not cancelable, so back presses and outside taps do not close it. Only
        // cancel, or done with non-empty text, dismisses it.
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, lp.y is the distance from the bottom edge, so the dialog sits 200
        // pixels above the bottom, centered horizontally.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;   //下边距
        window.setAttributes(lp);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a hint toast and leaves the dialog open. Non-empty text
                // replaces the name field but is not sent until the upload button is pressed.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    et_name.setText(editText.getText().toString());
                    mAlerDialog.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });

        mAlerDialog.show();
    }

    //改电话号码
    public void changePhone(){
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.change_name_dilog, null, false);
        final TextView textView= (TextView) view.findViewById(R.id.base_dialog_msg);  //获取textView
            // Reuses the name dialog layout, so the title and hint are overwritten here for phone
            // input.
            textView.setText("修改电话号码");

        final EditText editText = (EditText) view.findViewById(R.id.base_dialog_msgshow);  //获取editText
            editText.setHint(R.string.change_phone_item);
        Button doneButton = (Button) view.findViewById(R.id.face_dialog_done);
        Button cancelButton = (Button) view.findViewById(R.id.face_dialog_cancle);
        final AlertDialog mAlerDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
        Window window = mAlerDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 200;   //下边距
        window.setAttributes(lp);
        doneButton.setOnClickListener(new View.OnClickListener()

        {
            @SuppressLint("ShowToast")
            @Override
            public void onClick(View v) {
                // Same rule as the name dialog: empty text keeps the dialog open, and any
                // non-empty text goes into the phone field with no format check.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(getContext(), "请输入电话号码", Toast.LENGTH_SHORT)
                            .show();
                }else {
                    et_phone.setText(editText.getText().toString());
                    mAlerDialog.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlerDialog.dismiss();
            }
        });

        mAlerDialog.show();
    }

}
