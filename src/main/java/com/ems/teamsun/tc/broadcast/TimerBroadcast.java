/*
 * Schedules itself with AlarmManager to fire every INTERVAL. On each firing with a logged-in user,
 * it starts a message fetch for that user and starts an upload for every row currently stored in
 * tb_img.
 */
package com.ems.teamsun.tc.broadcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.model.db.tb_img;
import com.ems.teamsun.tc.net.ImgFIleUploadNetTask;
import com.ems.teamsun.tc.net.MsgGetNetTask;

import org.litepal.crud.DataSupport;

/**
 * The heartbeat: every minute, for the logged-in user, asks for new messages (a new one raises
 * MainActivity's notification) and uploads again the images whose upload failed.
 */
public class TimerBroadcast extends BroadcastReceiver {

    /**
     * Sixty thousand milliseconds, used both as the first delay and as the repeat period.
     */
    public static final long INTERVAL = 60 * 1000;

    public static void startTimer(Context context) {
        Intent intent = new Intent(context, TimerBroadcast.class);
        // Request code 0 with the same intent gives a matching PendingIntent, so calling
        // startTimer again replaces the alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts time since boot and does not wake the device, so a firing due
        // during sleep is delivered when the device wakes.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL,
                INTERVAL, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The tasks get the application context rather than the receiver's context.
        Context appContext = context.getApplicationContext();
        User user = User.getUser();
        // With no logged-in user, neither messages nor uploads are attempted on this tick.
        if (user == null) {
            return;
        }
        MsgGetNetTask msgGetNetTask = new MsgGetNetTask(appContext, true);
        msgGetNetTask.setUniqueId(user.getUserName());
        msgGetNetTask.execute();
        // Each stored row becomes an upload: the bitmap is decoded from its saved path and sent
        // with its order id and file number.
        for (tb_img img : DataSupport.findAll(tb_img.class)) {
            ImgFIleUploadNetTask upload = new ImgFIleUploadNetTask(appContext, img.getOrderId(), true);
            upload.setBitmap(BitmapFactory.decodeFile(img.getImgPath()));
            upload.setFileNo(img.getImgNum());
            upload.execute();
        }
    }
}
