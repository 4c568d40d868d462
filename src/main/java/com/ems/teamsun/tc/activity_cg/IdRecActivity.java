/*
 * Takes a photo of an ID card with the yunmai camera and OCR library, recognizes it on a worker
 * thread and returns the recognized fields to the caller through setResult. surfaceCreated opens
 * the camera and builds the list of supported flash modes. The shutter button asks CameraManager
 * to capture side A. A handler message with what 1 stores the picture bytes, and the recognize
 * button then starts run() on a new Thread. run() posts either 111 or the engine's status code
 * back to mHandler, which on the main thread either finishes with RESULT_OK or restarts the
 * preview for another try.
 */
package com.ems.teamsun.tc.activity_cg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ems.teamsun.tc.R;
import com.yunmai.android.engine.OcrEngine;
import com.yunmai.android.other.CameraManager;
import com.yunmai.android.vo.IDCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份证识别（并没有调用Fragment）
 */
public class IdRecActivity extends AppCompatActivity implements SurfaceHolder.Callback, Runnable {
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    private CameraManager mCameraManager;
    /**
     * Bytes of the last captured photo. Null means nothing has been captured yet. The recognize
     * button checks this before starting a thread, and onResume clears it.
     */
    private byte[] idcardA = null;
    private ProgressDialog progressDialog;

    /**
     * Written by the worker thread in run() before it posts 111. The handler reads it only in case
     * 111.
     */
    private IDCard idCard;
    //拍摄正面控件
    private Button camera_shutter_a;
    //识别控件
    private Button camera_recog;
    //闪光灯
    private Button camera_flash;
    //闪光灯列表（列表有几个，显示字符串跟着变换）
    private List<String> flashList;
    //闪光灯标志
    private int flashPostion = 0;

    /**
     * Created with the no-argument constructor while the activity is built, so messages from the
     * worker thread are handled on the main thread. This is where dialog and view calls are
     * allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is exempt from the null check because photos arrive before the first
            // recognize tap, when no dialog exists yet.
            super.handleMessage(msg);
            // Recognition results that arrive after onDestroy cleared the dialog are dropped.
            if (msg.what != 1 && progressDialog == null) {
                return;
            }
            switch (msg.what) {
                // Posted by run() when recognize throws, including when it returns null. Like
                // every failure branch, it dismisses the dialog, re-enables the shutter and
                // restarts the preview so the user can capture again.
                case -2:
                    progressDialog.dismiss();
                    Toast.makeText(IdRecActivity.this, R.string.reco_dialog_blur, Toast.LENGTH_SHORT).show();
                    camera_shutter_a.setEnabled(true);
                    mCameraManager.initDisplay();
                    break;
                // A capture result, not a recognition result, so the dialog is left alone here.
                case 1:
                    // 拍照完成，保存图片数据
                    idcardA = msg.getData().getByteArray("picData");
                    break;
                case 3:
                    progressDialog.dismiss();
                    Toast.makeText(IdRecActivity.this, R.string.reco_dialog_blur, Toast.LENGTH_SHORT).show();
                    camera_shutter_a.setEnabled(true);
                    mCameraManager.initDisplay();
                    break;
                // Cases 3 and 5 to 10 are engine status codes, and each one shows its own string
                // resource. Any other status reaches the default branch.
                case 5:
                    progressDialog.dismiss();
                    Toast.makeText(IdRecActivity.this, R.string.reco_dialog_imei, Toast.LENGTH_SHORT).show();
                    camera_shutter_a.setEnabled(true);
                    mCameraManager.initDisplay();
                    break;
                case 6:
                    progressDialog.dismiss();
                    Toast.makeText(IdRecActivity.this, R.string.reco_dialog_cdma, Toast.LENGTH_SHORT).show();
                    camera_shutter_a.setEnabled(true);
                    mCameraManager.initDisplay();
                    break;
                case 7:
                    progressDialog.dismiss();
                    Toast.makeText(IdRecActivity.this, R.string.reco_dialog_time_out, Toast.LENGTH_SHORT).show();
                    camera_shutter_a.setEnabled(true);
                    mCameraManager.initDisplay();
                    break;
                case 8:
                    progressDialog.dismiss();
                    Toast.makeText(IdRecActivity.this, R.string.reco_dialog_licens, Toast.LENGTH_SHORT).show();
                    camera_shutter_a.setEnabled(true);
                    mCameraManager.initDisplay();
                    break;
                case 9:
                    progressDialog.dismiss();
                    Toast.makeText(IdRecActivity.this, R.string.reco_dialog_engine_init, Toast.LENGTH_SHORT).show();
                    camera_shutter_a.setEnabled(true);
                    mCameraManager.initDisplay();
                    break;
                case 10:
                    progressDialog.dismiss();
                    Toast.makeText(IdRecActivity.this, R.string.reco_dialog_fail_copy, Toast.LENGTH_SHORT).show();
                    camera_shutter_a.setEnabled(true);
                    mCameraManager.initDisplay();
                    break;
                // Success. Six text fields and the raw photo bytes go back to the calling
                // activity, and then the activity finishes.
                case 111:
                    progressDialog.dismiss();
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("idCardName", idCard.getName());
                    bundle.putString("idCardNo", idCard.getCardNo());
                    bundle.putString("idCardSex", idCard.getSex());
                    bundle.putString("idCardBirth", idCard.getBirth());
                    bundle.putString("idCardAddress", idCard.getAddress());
                    bundle.putString("idCardPeriod", idCard.getPeriod());
                    bundle.putByteArray("imgByteArray", idcardA);
                    Log.e("===", idCard.toString());
                    resultIntent.putExtras(bundle);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    break;
                default:
                    progressDialog.dismiss();
                    Toast.makeText(IdRecActivity.this, R.string.reco_dialog_blur, Toast.LENGTH_SHORT).show();
                    camera_shutter_a.setEnabled(true);
                    mCameraManager.initDisplay();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_rec);
        initView();
    }

    @Override
    protected void onResume() {
        // A freshly resumed screen always requires a new capture, and re-enabling the shutter
        // undoes the disable from an earlier tap.
        super.onResume();
        idcardA = null;
        camera_shutter_a.setEnabled(true);
    }

    private void initView() {
        surfaceView = (SurfaceView) findViewById(R.id.camera_preview);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // CameraManager is given mHandler so that camera events can reach the handler above.
        mCameraManager = new CameraManager(this, mHandler);

        camera_shutter_a = (Button) findViewById(R.id.camera_shutter_a);
        camera_recog = (Button) findViewById(R.id.camera_recog);
        camera_flash = (Button) findViewById(R.id.camera_flash);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            //点击切换闪光灯
            case R.id.camera_flash:
                if (flashList == null) {
                    break;
                }
                // Cycles through the supported modes. With [off, on, auto] and position 2, the
                // increment gives 3, which is not less than size 3, so the position resets to 0
                // and "off" is applied.
                flashPostion++;
                if (flashPostion < flashList.size()) {
                    setFlash(flashList.get(flashPostion));
                } else {
                    flashPostion = 0;
                    setFlash(flashList.get(flashPostion));
                }
                break;
            case R.id.camera_shutter_a:
                // Disabled so that repeated taps cannot start overlapping captures. A failure
                // message or onResume enables it again.
                camera_shutter_a.setEnabled(false);
                // The pending capture is marked as side A before focusing is requested.
                mCameraManager.setTakeIdcardA();
                mCameraManager.requestFocuse();
                break;
            case R.id.camera_recog:
                //转圈动画
                progressDialog = ProgressDialog.show(this, null, "识别中……");
                if (idcardA == null) {
                    Toast.makeText(this, "请先拍摄证件照", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                } else {
                    new Thread(this).start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置闪光灯的状态
     */
    private void setFlash(String model) {
        // The mode is applied to the camera first. Any value other than "on" or "off" is labelled
        // as automatic.
        mCameraManager.setCameraFlashMode(model);
        if (model.equals("on")) {
            camera_flash.setText("闪光灯开");
        } else if (model.equals("off")) {
            camera_flash.setText("闪光灯关");
        } else {
            camera_flash.setText("闪光灯自动");
        }
    }

    /**
     * 该设备支持的闪光灯模式：off--关闭 on--开启 auto--自动
     */
    private List<String> getSupportFlashModel() {
        // Modes are probed in the order off, on, auto, so index 0, which surfaceCreated applies
        // first, is "off" whenever the device supports it. The result is empty, never null, when
        // nothing is supported.
        List<String> mList = new ArrayList<String>();
        if (mCameraManager.isSupportFlash("off")) {
            mList.add("off");
        }
        if (mCameraManager.isSupportFlash("on")) {
            mList.add("on");
        }
        if (mCameraManager.isSupportFlash("auto")) {
            mList.add("auto");
        }
        return mList;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any exception while opening the camera or reading its capabilities ends in a toast, and
        // the flash button keeps its layout state.
        try {
            mCameraManager.openCamera(holder);
            flashList = getSupportFlashModel();
            // With no supported modes the button is disabled, which keeps onClick from indexing an
            // empty list.
            if (flashList == null || flashList.size() == 0) {
                camera_flash.setText("闪光灯无法设置");
                camera_flash.setEnabled(false);
            } else {
                setFlash(flashList.get(0));
            }
            if (!mCameraManager.isSupportAutoFocus()) {
                Toast.makeText(getBaseContext(), "不支持自动对焦！", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The larger side is always passed first. For example, a portrait surface of 720x1280
        // gives setPreviewSize(1280, 720), after which the preview is restarted.
        if (width > height) {
            mCameraManager.setPreviewSize(width, height);
        } else {
            mCameraManager.setPreviewSize(height, width);
        }
        mCameraManager.initDisplay();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released every time the surface goes away, and surfaceCreated opens it
        // again.
        mCameraManager.closeCamera();
    }


    @Override
    public void run() {

        // A new engine is created for each recognition, fed the captured bytes.
        OcrEngine recogedEngine = new OcrEngine();
        try {
            idCard = recogedEngine.recognize(this, idcardA, null, null);
            // Status 1 is reported as 111 because what 1 is already taken by the capture message.
            // Any other status is forwarded unchanged as the message code.
            if (idCard.getRecogStatus() == 1) {
                // 识别成功，返回身份证信息
                mHandler.sendMessage(mHandler.obtainMessage(111, null));
            } else {
                mHandler.sendEmptyMessage(idCard.getRecogStatus());
            }
        } catch (Exception e) {
            mHandler.sendEmptyMessage(-2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the dialog makes the handler drop recognition results that arrive after
        // destruction.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
