/*
 * Keeps one shared download-style (type 2) dialog in a public static field and forwards title,
 * max, progress and cancel calls to it. dialogShow must run first; until then each forwarding
 * method finds the field null and does nothing.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;

import dialog.progressdialog.ProgressDialog;

public class ProgressDialogCommon {
    public static ProgressDialog progressDialog;
    /**
     * 显示初始化
     * @param context 要设置为此时的Activity
     * @param msg 提示信息
     * @param styleColor 主体色彩
     * @param warning_imgName  弹框的图案名称（xxx.png）
     * @param down_imgName 下载页面的图案名称
     * @param okListener 确认按钮
     * @param cancelListener 取消按钮
     */
    public static void dialogShow(Context context, String msg, String styleColor, String warning_imgName, String down_imgName, String okBtn_desc,String cancelBtn_desc,DialogInterface.OnClickListener okListener,DialogInterface.OnClickListener cancelListener){
        // Unlike DialogCommon, the caller's listeners go straight to the dialog, so an OK click
        // switches it to the progress layout instead of closing it.
        progressDialog = new ProgressDialog(context, 2,styleColor,warning_imgName,down_imgName,okBtn_desc,cancelBtn_desc
                ,okListener ,cancelListener);
        progressDialog.show();
        // Called after show() so the warning text view already exists.
        setTitle(msg);
    }
    /**
     * 关闭页面
     */
    public  static void cancel(){
        if(progressDialog!=null){
            progressDialog.cancel();
        }
    }
    /**
     * 修改提示文字
     * @param title
     */
    public static void setTitle(String title){
        if(progressDialog!=null){
            progressDialog.setWarning_message(title);
        }
    }
    /**
     * 设置进度最大值
     */
    public static void setMax(int max){
        if(progressDialog!=null){
            progressDialog.setMax(max);
        }
    }
    /**
     * 设置进度值
     */
    public static void setProgress(int value){
        if(progressDialog!=null){
            progressDialog.setProgress(value);
        }
    }
}
