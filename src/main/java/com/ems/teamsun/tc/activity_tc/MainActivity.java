/*
 * Hosts the two-tab main screen and turns new-message broadcasts into a system notification.
 * onCreate starts the timer and the update task, wires the bottom RadioGroup so that it swaps
 * between HomeFragment and MineFragment through replaceFragment, and registers scanReceiver for
 * ACTION. onDestroy unregisters the receiver, so those two calls must stay paired. A broadcast
 * whose msg_size extra is positive raises a notification and stores the count that getNum returns.
 * Update results arrive through the RxBus tag on isUpdate, and the back key is held behind a
 * confirm dialog.
 */
package com.ems.teamsun.tc.activity_tc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.broadcast.TimerBroadcast;
import com.ems.teamsun.tc.fragment_tc.BaseFragment;
import com.ems.teamsun.tc.fragment_tc.HomeFragment;
import com.ems.teamsun.tc.fragment_tc.MineFragment;
import com.ems.teamsun.tc.model.App;
import com.ems.teamsun.tc.model.UnUploadBean;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.db.tb_img;
import com.ems.teamsun.tc.net.AppUpdateNetTask;
import com.ems.teamsun.tc.utils.AppUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import dialog.DialogCommon;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import upgrade.AppUpgreadeCommon;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private int i = 0;
    private RadioGroup navigationView;

    private List<UnUploadBean.ResponseBean.DataBean> dataBeanList;
    private UnUploadBean.ResponseBean.DataBean dataBean;
    private tb_img tb_m;

    public static final String BUNDLE_KEY_MSG_SIZE = "msg_size";
    public static final String ACTION = "com.ems.teamsun.tc.shanghai.broadcast.MessageNewBroadcast";
    private ImageView message_iv;
    private TextView message_num;
   /**
    * Latest positive message count taken from a broadcast; it stays 0 until the first such
    * broadcast arrives.
    */
   private int num;
    private App myApp;
    public int getNum() {
        return num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimerBroadcast.startTimer(this);
        new AppUpdateNetTask(this).execute();
        dataBeanList = new ArrayList<UnUploadBean.ResponseBean.DataBean>();
        dataBean = new UnUploadBean.ResponseBean.DataBean();
        tb_m = new tb_img();

        navigationView = (RadioGroup) findViewById(R.id.navigation_group);
        message_iv = (ImageView) findViewById(R.id.message_iv);
        message_iv.setVisibility(View.VISIBLE);
        message_num = (TextView) findViewById(R.id.message_num);

        navigationView.setVisibility(View.VISIBLE);
        navigationView.setOnCheckedChangeListener(tabSelectListener);

        message_iv.setOnClickListener(this);

        initButton();
        AppUtils.fullScreen(this);
        // The home page is shown directly at start; tabSelectListener only reacts to later changes
        // in which button is checked.
        replaceFragment(new HomeFragment());

        User user = User.getUser();
        if (user != null){
            if (user.getUserName() != null){

            }
        }
        // The receiver is registered here and unregistered in onDestroy; dropping either call
        // leaks the receiver or fails on unregister.
        IntentFilter dynamic_filter = new IntentFilter();
        dynamic_filter.addAction(ACTION);
        registerReceiver(scanReceiver, dynamic_filter);

        // Reads every row of the tb_img table just to log how many rows there are.
        List<tb_img> tb = DataSupport.findAll(tb_img.class);
        Log.e("img_tb表中数据", "img_tb表中数据:" + tb.size() + "条");

    }

    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing msg_size extra reads as 0, so the size check below skips both the
            // notification and the count update.
            if (intent.getAction().equals(ACTION)) {
                int msgSize = intent.getIntExtra(BUNDLE_KEY_MSG_SIZE, 0);
                Log.e("msgSize", msgSize + "");
                if (msgSize > 0) {
                    showNotification(msgSize);
                    showmessagenum(msgSize);
                }
            }
        }
    };

    private void showmessagenum(int numm) {
        Log.e("num", numm +"");
        num = numm;
    }


    /**
     * 收到更新，提示自动下载，后台执行
     */
    @Subscribe(
            tags = {
                    @Tag("AppUpdateNetTask_isUpdate")
            }
    )
    public void isUpdate(App app){
        // The latest App is kept even when no update is flagged; a download starts only when
        // isUpdate() is true.
        myApp = app;
        if(app.isUpdate()){
            // A failing download is only logged, so an error here does not reach the bus
            // subscriber's caller.
            try{
                AppUpgreadeCommon.downLoadApp(this,app.getDownUrl(),"有新应用需要更新",getString(R.color.colorPrimary)
                        ,"app_update_ico.png","app_update_ico.png","");
            }catch (Exception e){
                Log.e("isUpdate", "downLoadApp failed", e);
            }

        }
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.message_iv:
                // The count badge is hidden before the message list opens.
                if (message_num.getVisibility() == View.VISIBLE) {
                    message_num.setVisibility(View.GONE);
                }
                Intent intent = new Intent(this, MessageActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    private RadioGroup.OnCheckedChangeListener tabSelectListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            BaseFragment baseFragment = null;
            // Each selection builds a new fragment instance, so a tab's page state is not kept
            // when switching back and forth.
            switch (checkedId) {
                case R.id.rb_home:

                    baseFragment = new HomeFragment();

                    break;
                case R.id.rb_mine:

                    baseFragment = new MineFragment();

                    break;
                default:

                    break;
            }

            replaceFragment(baseFragment);
        }
    };

    /**
     * 通知
     */
    private void showNotification(int numnnn) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String contentTitle = "通知";
        String contentText = "您有" + numnnn + "条新消息";
        Intent notificationIntent = new Intent(this, MessageActivity.class);
        PendingIntent contentItent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // Auto-cancel removes the notification once it is tapped, and the tap opens
        // MessageActivity through contentItent.
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.uz_icon)
                .setTicker(getString(R.string.app_name))
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setContentIntent(contentItent);
        Notification notification = builder.build();
        // A fixed id of 0 makes each new notification replace the previous one; broadcasts of 3
        // and then 5 leave a single notification reading 5.
        notificationManager.notify(0, notification);
    }

    /**
     * 底部Button设置大小
     */
    public void initButton(){
        // Resizes the top icon of each bottom button to a square whose side is this dimension, for
        // example 60 by 60 px when it resolves to 60.
        int dpWidth = getResources().getDimensionPixelSize(R.dimen.main_but_draw_new);
        for (int i = 0; i < navigationView.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) navigationView.getChildAt(i);
            Drawable[] drawables = radioButton.getCompoundDrawables();
            // Index 1 is the top compound drawable; explicit bounds are needed because
            // setCompoundDrawables draws with the drawable's existing bounds.
            drawables[1].setBounds(0, 0, dpWidth, dpWidth);//0,0是坐标，这边只设置了一个宽度，高度
            radioButton.setCompoundDrawables(null, drawables[1], null, null);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // The positive button finishes the activity and the negative one leaves it open;
            // returning true below consumes the back press either way.
            DialogCommon.selectShow(this, getString(R.string.dialog_msg_back), getString(R.color.colorPrimary)
                    ,"assets_dialog_ask.png",null,null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(scanReceiver);
    }
}
