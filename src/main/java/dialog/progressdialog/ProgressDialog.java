/*
 * Custom AlertDialog whose content is inflated from an asset layout and restyled in code as one of
 * four prompts picked by an integer type: single-button confirmation (0), two-button choice (1),
 * download with progress (2) or text-only notice (3). The constructor only stores settings; views
 * are looked up and styled in onCreate, so message setters take effect only after show(). For type
 * 2 the OK click swaps the content to a progress layout, and text updates go through a Handler
 * bound to the thread that ran onCreate. The last progress value is kept in
 * AppUpgreadeCommon.mProgressVal so a newly created dialog can restore it, and the back key is
 * swallowed.
 */
package dialog.progressdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dialog.Const;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;

import upgrade.AppUpgreadeCommon;
import upgrade.app.DownloadAppUtil;

import utils.MResource;
import utils.Utils;

public class ProgressDialog extends AlertDialog {
    private LinearLayout ly_dialog,ly_part1,ly_part2,ly_part3; //总外屏, 内容部分1，2, 按钮部分
    private ImageView sign_img;//图标

    private TextView warning_message;//警告文字说明
    private TextView notice_message;//通知文字说明
    private Button   okBtn;//确定按钮
    private Button   cancelBtn;//取消按钮
    /**
     * Divider beside the cancel button; hidden together with it whenever a button is styled as
     * center.
     */
    private View     view_line;
    private LinearLayout ly_content1,ly_content2;//内容部分1，2
    private ProgressBar      mProgress;   //进度条
    private TextView         mProgressNumber;//当前进度文字描述
    private TextView   mProgressPercent; //百分比的文字描述

    private String progressColor_background="#CCCCCC";//进度END颜色

    private String styleColor = "#FF6633";//默认颜色
    private String btn_textColor ="#F2F2F2";//按钮文字颜色
    private String btn_dj_textColor ="#999999";//置灰色描述
    private int cornerRadius= Const.cornerRadius; //圆角
    /**
     * Chooses the layout in initSetPageStyle and gates the OK-click page switch and progress
     * messages: 0 confirm, 1 choice, 2 download, 3 notice; any other value gets only the common
     * styling.
     */
    int dialogType=0; //弹框类型
    private String warning_imgName,down_imgName,okDesc,cancelDesc; //图片名称,按钮的文字描述
    private DialogInterface.OnClickListener okButtonClickListener;
    private DialogInterface.OnClickListener cancelButtonClickListener;

    private NumberFormat mProgressPercentFormat;//进度值计算格式

    /**
     * True between onStart and onStop; setProgress only touches the bar while it is set.
     */
    private boolean mHasStarted;//是否显示

    private Context con;

    /**
     * Root of the inflated layout, used as the content view and for every tag lookup.
     */
    View lyView;

   /*
    * @param context
    * @param type 窗口类型
    * @param styleColor 窗口颜色
    * @param warning_imgName 窗口提示图片名称
    * @param down_imgName 下载页面图片名称
    * @param okBtn_desc 确认按钮描述
    * @param cancelBtn_desc 取消按钮描述
    * @param okListener 确认按钮事件
    * @param cancelListener 取消回调事件（可传null）
    */
    public ProgressDialog(Context context, int type,String styleColor,String warning_imgName,String down_imgName,String okBtn_desc,String cancelBtn_desc,DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        super(context);
        con = context;
        // An empty styleColor keeps the default; a non-empty string that Color.parseColor cannot
        // read throws later in onCreate.
        if(!Utils.isEmpty(styleColor)){
            this.styleColor = styleColor;
        }
        this.dialogType =type;
        this.warning_imgName = warning_imgName;
        this.down_imgName = down_imgName;
        this.okDesc = okBtn_desc;
        this.cancelDesc = cancelBtn_desc;
        this.okButtonClickListener = okListener;
        this.cancelButtonClickListener = cancelListener;
        // Together with onKeyDown, this leaves closing to code such as the button listeners.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: every later step reads the fields it fills, and it installs the content
        // view.
        getElement(false);
        okBtn.clearFocus();
        okBtn.requestFocus();
        if(Utils.isEmpty(okDesc)) {
            okBtn.setText("确定");
        }else{
            okBtn.setText(okDesc);
        }
        if(Utils.isEmpty(cancelDesc)) {
            cancelBtn.setText("取消");
        }else{
            cancelBtn.setText(cancelDesc);
        }
        // Order matters: common colors first, content reset to the first layout, then the
        // type-specific step, which may restyle buttons and hide parts.
        initSetLinearLayoutStyle();
        initSetLinearLayoutContentStyle(true); //初始化为布局1
        initSetPageStyle(dialogType);
        // Without an OK listener no click handler is installed, so the button does nothing.
        if(okButtonClickListener!=null) {
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons are disabled before the listener runs so a second tap cannot
                    // fire it again; only handler message 1 enables them again.
                    okBtn.setEnabled(false);
                    okBtn.setFocusable(false);
                    cancelBtn.setEnabled(false);
                    cancelBtn.setFocusable(false);
                    okButtonClickListener.onClick(null, -1);
                    // For the download dialog the click starts the progress page: the download
                    // image replaces the warning one, the content switches to the bar, and both
                    // buttons turn gray to match their disabled state.
                    if(dialogType== 2) {
                        initSetImg(down_imgName);
                        initSetLinearLayoutContentStyle(false); //切换布局
                        setButtonStyle(okBtn, btn_dj_textColor,"left");
                        setButtonStyle(cancelBtn, btn_dj_textColor,"right");
                    }
                }
            });
        }
        if(cancelButtonClickListener!=null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel click neither disables the buttons nor closes the dialog itself;
                    // the listener decides what happens.
                    cancelButtonClickListener.onClick(null, -1);
                }
            });
        }
    }

    /**
     * 元素引用集合
     */
    private void getElement(boolean type){
        // Only false does anything. Lookups go by view tag, so each tag string must exist in the
        // asset layout, or the field stays null and later styling throws a NullPointerException.
        if(!type) {
            lyView = MResource.getLayoutXmlView(con, "assets_dialog_view.xml");//自定义对话框布局文件名称
            ly_dialog = (LinearLayout)lyView.findViewWithTag("ly_dialog");//总外屏
            ly_part1 = (LinearLayout)lyView.findViewWithTag("ly_part1");//内容部分1
            ly_part2 = (LinearLayout)lyView.findViewWithTag("ly_part2");//内容部分2
            ly_part3 = (LinearLayout)lyView.findViewWithTag("ly_part3");//按钮部分
            ly_content1 = (LinearLayout)lyView.findViewWithTag("ly_content1");//内容布局1
            ly_content2 = (LinearLayout)lyView.findViewWithTag("ly_content2");//下载进度布局

            sign_img = (ImageView) lyView.findViewWithTag("sign_img");//图标
            warning_message = (TextView)lyView.findViewWithTag("warning_message");//警告文字说明
            notice_message = (TextView)lyView.findViewWithTag("notice_message");//通知文字说明
            mProgress = (ProgressBar) lyView.findViewWithTag("progress");//进度条
            mProgressNumber = (TextView) lyView.findViewWithTag("progress_number");//当前进度文字描述
            mProgressPercent = (TextView) lyView.findViewWithTag("progress_percent");//百分比的文字描述
            okBtn = (Button)lyView.findViewWithTag("okButton");//确定按钮
            cancelBtn = (Button)lyView.findViewWithTag("cancelButton");//取消按钮
            view_line =  lyView.findViewWithTag("view_line");
            setContentView(lyView);
        }
    }

    /**
     * 按钮的圆角与文字颜色设置
     * @param Btn
     */
    private void setButtonStyle(Button Btn,String textColor, String type){
        // Each call replaces the background with a new drawable that rounds only bottom corners,
        // to sit inside the rounded bottom of ly_part3: left and right each round one bottom
        // corner, and center rounds both.
        GradientDrawable gd = new GradientDrawable();
        if("left".equals(type)){
            gd.setCornerRadii(new float[]{0, 0, 0, 0,cornerRadius,cornerRadius,0,0}); //左侧按钮圆角
        }else if("right".equals(type)){
            gd.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0,cornerRadius,cornerRadius}); //右侧按钮圆角
        }else if("center".equals(type)){ //实现单按钮圆角
            // Center style also hides the cancel button and divider, whichever button is passed.
            cancelBtn.setVisibility(View.GONE);//隐藏
            view_line.setVisibility(View.GONE);
            gd.setCornerRadii(new float[]{0, 0,0, 0,cornerRadius,cornerRadius,cornerRadius,cornerRadius});
        }
        Btn.setBackground(gd); //按钮背景
        int fillColor =  Color.parseColor(textColor);//设置颜色
        Btn.setTextColor(fillColor);//设置字体颜色
    }

    private void initSetLinearLayoutStyle(){
        int fillColor =  Color.parseColor("#FFFFFF");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadius(Const.cornerRadius);//渲染dialog顶级外框体
        ly_dialog.setBackground(gd);
        // The window background is made fully transparent so the rounded white corners of
        // ly_dialog show instead of a rectangular frame.
        fillColor = Color.parseColor("#00000000");
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(fillColor);
        getWindow().setBackgroundDrawable(gd1);//window主题透明
        // styleColor tints every message text and fills the button strip, whose bottom corners are
        // rounded to match the outer frame.
        fillColor =  Color.parseColor(styleColor);
        warning_message.setTextColor(fillColor);
        mProgressNumber.setTextColor(fillColor);
        mProgressPercent.setTextColor(fillColor);
        notice_message.setTextColor(fillColor);
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setColor(fillColor);
        gd2.setCornerRadii(new float[]{0, 0, 0, 0,cornerRadius,cornerRadius,cornerRadius,cornerRadius}); //底部两角圆角
        ly_part3.setBackground(gd2);//按钮所在布局圆角
    }

    /**
     * type true 初始化为切换布局1
     * type false 松开按钮后切换布局2
     */
    public void initSetLinearLayoutContentStyle(boolean isInit){
        if(isInit){//布局1
            ly_content1.setVisibility(View.VISIBLE);
            ly_content2.setVisibility(View.GONE);
        }else{//布局2 下载进度
            ly_content1.setVisibility(View.GONE);
            ly_content2.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 窗口类型设置
     * @param dialogType
     */
    public void initSetPageStyle(int dialogType){
        // The branch comes from the dialogType field; the parameter is not read.
        switch (this.dialogType){
            case 0://确认提示框
                initSetImg(warning_imgName);
                setButtonStyle(okBtn,btn_textColor,"center");//确定按钮
                break;
            case 1://选择提示框
                initSetImg(warning_imgName);
                setButtonStyle(okBtn,btn_textColor,"left");//确定按钮
                setButtonStyle(cancelBtn,btn_textColor,"right");//取消按钮
                break;
            case 2://下载
                initSetImg(warning_imgName);
                // When AppUpgreadeCommon.updataState is set, only a centered OK button is shown,
                // which also hides cancel.
                if(AppUpgreadeCommon.updataState){
                    setButtonStyle(okBtn,btn_textColor,"center");//确定按钮
                }else{
                    setButtonStyle(okBtn,btn_textColor,"left");//确定按钮
                    setButtonStyle(cancelBtn,btn_textColor,"right");//取消按钮
                }
                // The format is created before initProgress so the first refresh it triggers can
                // format the percent.
                initFormats();//进度条初始化
                initProgress();
                break;
            case 3://通知提示框
                // Notice dialogs load no image; only the notice text part is shown.
                ly_part1.setVisibility(View.GONE);//内容1隐藏
                ly_part2.setVisibility(View.VISIBLE);//内容2显示
                setButtonStyle(okBtn,btn_textColor,"center");//确定按钮
                break;
            default:
                break;
        }
    }
    private void initSetImg(String imgName){
        //设置图片
        Bitmap bmpback = null;
        InputStream is = null;
        // A missing asset is only logged: bmpback stays null, so the image view is cleared; the
        // stream is closed in every case.
        try {
            is = con.getAssets().open(imgName);
            bmpback = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        sign_img.setImageBitmap(bmpback);
    }
    private void initFormats() {//绑定上百分比格式
        // Whole percents only, in the default locale's percent format: 0.456 becomes 46 percent.
        mProgressPercentFormat = NumberFormat.getPercentInstance();
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }
    private Handler mViewUpdateHandler;
    private void initProgress(){
        //进度条背景色
        GradientDrawable gd = new GradientDrawable();
        int fillColor = Color.parseColor(progressColor_background);
        gd.setColor(fillColor);
        mProgress.setBackground(gd);
        // The Handler binds to the looper of the thread running onCreate, so onProgressChanged can
        // queue text updates that run on that thread.
        mViewUpdateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        // Update the percent
                        int progress = mProgress.getProgress();
                        // Message 0 refreshes the texts from the bar's own values; for example,
                        // progress 512 of max 2048 gives 0.25, shown as a bold 25%, while a max of
                        // 0 or less shows 0% and leaves the size text unchanged.
                        int max = getMax();
                        if (max > 0) {
                            mProgressNumber.setText(DownloadAppUtil.byteToMB(progress)+"/"+DownloadAppUtil.byteToMB(max));
                            if (mProgressPercentFormat != null) {
                                double percent = (double) progress / (double) max;
                                String s = mProgressPercentFormat.format(percent);
                                SpannableString tmp = new SpannableString(s);
                                tmp.setSpan(new StyleSpan(Typeface.BOLD),0,tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mProgressPercent.setText(tmp);
                            } else {
                                mProgressPercent.setText("");
                            }
                        } else {
                            mProgressPercent.setText("0%");
                        }
                        break;
                    case 1:
                        // Message 1 ends the download state: both buttons are enabled again, OK
                        // takes its label from AppUpgreadeCommon.btn_text, normal colors return,
                        // and the size text becomes AppUpgreadeCommon.processTitle.
                        okBtn.setEnabled(true);
                        okBtn.setFocusable(true);
                        cancelBtn.setEnabled(true);
                        cancelBtn.setFocusable(false);
                        okBtn.setText(AppUpgreadeCommon.btn_text);
                        setButtonStyle(okBtn,btn_textColor,"left");//确定按钮
                        setButtonStyle(cancelBtn,btn_textColor,"right");//取消按钮
                        mProgressNumber.setText(AppUpgreadeCommon.processTitle);
                        break;
                }
            }
        };
        // Starts the bar at max 0, which also tints the progress drawable and queues a refresh
        // that shows 0%.
        setMax(0);
        // Restores progress saved by an earlier dialog; setProgress puts it on the bar only once
        // onStart has set mHasStarted, and otherwise just stores the value again.
        if(AppUpgreadeCommon.mProgressVal>0){
            setProgress(AppUpgreadeCommon.mProgressVal);
        }
    }

    public void onProgressChanged(int what) {
        // Only type 2 creates mViewUpdateHandler, so other types skip the send; callers pass 0 to
        // refresh the texts or 1 for the finished state.
        if (dialogType== 2) {
                mViewUpdateHandler.sendEmptyMessage(what);
        }
    }
    /**
     * @return The max value of this dialog.
     */
    public int getMax() {
            return mProgress.getMax();
    }
    /**
     * Sets the max value of this dialog.
     * @param max The max value of this dialog.
     */
    public void setMax(int max) {
       try{
           // The progress drawable is a left-anchored horizontal clip of solid styleColor, so the
           // bar fills from the left in the theme color; any failure here is printed, and the max
           // is still applied below.
           int fillColor =  Color.parseColor(styleColor);//设置颜色
           ClipDrawable drawable = new ClipDrawable(new ColorDrawable(fillColor),Gravity.LEFT,ClipDrawable.HORIZONTAL); //设定横向为左对齐样式
           mProgress.setProgressDrawable(drawable);//设定进度条的样式为左对齐
           drawable.setLevel(max*100);
           mProgress.setProgressDrawable(drawable);
       }catch(Exception ex){
           System.out.println("mProgress"+ex.getStackTrace());
       }
        mProgress.setMax(max);
        onProgressChanged(0);
    }

    /**
     * Sets the current progress.
     * @param value The current progress
     */
    public void setProgress(int value) {
        // The value is written to AppUpgreadeCommon.mProgressVal in both branches, so progress
        // reported while the dialog is stopped or not yet shown is kept and restored by
        // initProgress on the next creation.
        if (mHasStarted) {//窗体是正在加载的
            mProgress.setProgress(value);
            AppUpgreadeCommon.mProgressVal = value;
            onProgressChanged(0);
        } else {
            AppUpgreadeCommon.mProgressVal = value;
        }
    }

    /**
     * Sets the warning message of this dialog
     * @param message 警告提示
     */
    public void setWarning_message(CharSequence message) {
        // Before onCreate this view field is null and the text is dropped, which is why callers
        // set it after show().
        if (warning_message != null) {
            warning_message.setText(message);
        }
    }
    /**
     * Sets the notice message of this dialog
     * @param message 文字描述
     */
    public void setNotice_message(CharSequence message) {
        if (notice_message != null) {
            notice_message.setText(message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHasStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHasStarted = false;
    }
    /**
     * 拦截【返回】按钮，弹窗不能通过【返回】关闭
     * @param keyCode
     * @param event
     * @return
     */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       if (keyCode == KeyEvent.KEYCODE_BACK) {
           return true;
       }
       //其他按键返回系统默认事件
       return super.onKeyDown(keyCode, event);
   }


}
