/*
 * Static helpers that build and show ProgressDialog instances for three fixed kinds of prompt: a
 * two-button choice (type 1), a one-button confirmation with an asset image (type 0), and a
 * text-only notice (type 3). Each method stores the caller's listeners in static fields, creates a
 * new dialog in the static dialogCommon, shows it, and only then sets the message. The dialog gets
 * wrapper listeners that first cancel dialogCommon and then read the static listener fields at
 * click time, so each call replaces what earlier calls stored.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;

import dialog.progressdialog.ProgressDialog;

public class DialogCommon {
    /**
     * Latest dialog created by any method here; the wrapper listeners cancel whatever this refers
     * to at the moment they run.
     */
    static ProgressDialog dialogCommon;
    /**
     * Read by the wrappers at click time rather than captured at creation; null means the click
     * only closes the dialog.
     */
    private static DialogInterface.OnClickListener okButtonClickListener;
    /**
     * Set only by the selectShow overloads; the affirm and notice methods leave its earlier value
     * in place, since their dialogs hide the cancel button.
     */
    private static DialogInterface.OnClickListener cancelButtonClickListener;
    /**
     * 选择提示框（默认按钮的文字：确定/取消）
     * @param context 要设置为此时的Activity
     * @param msg 提示信息
     * @param styleColor 主体色彩
     * @param warning_imgName  弹框的图案名称（xxx.png）
     * @param okListener 确认按钮
     * @param cancelListener 取消按钮
     */
    public static void selectShow(Context context, String msg, String styleColor, String warning_imgName, DialogInterface.OnClickListener okListener,DialogInterface.OnClickListener cancelListener){
        okButtonClickListener=okListener;
        cancelButtonClickListener=cancelListener;
        // Type 1 with no progress-page image and null button texts, so ProgressDialog.onCreate
        // falls back to its default labels.
        dialogCommon = new ProgressDialog(context, 1,styleColor,warning_imgName,null,null,null, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog before notifying, so the caller's listener runs after the
                // dialog is already cancelled; it receives a null dialog and -1 as which.
                dialogCommon.cancel();
                if(okButtonClickListener!=null) {
                    okButtonClickListener.onClick(null, -1);
                }
            }
        }, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same order on the cancel side, with the same null and -1 arguments as the OK
                // side, so the two are told apart only by which listener was registered.
                dialogCommon.cancel();
                if(cancelButtonClickListener!=null) {
                    cancelButtonClickListener.onClick(null, -1);
                }
            }
        });
        // show() is what triggers ProgressDialog.onCreate, where the message views are looked up;
        // a message set before this would be dropped by the null check in setWarning_message.
        dialogCommon.show();
        dialogCommon.setWarning_message(msg);
    }
    /**
     * 选择提示框（自定义按钮的文字）
     * @param context 要设置为此时的Activity
     * @param msg 提示信息
     * @param styleColor 主体色彩
     * @param warning_imgName  弹框的图案名称（xxx.png）
     * @param okBtn_desc 确认按钮的文字描述
     * @param cancelBtn_desc 取消按钮的文字描述
     * @param okListener 确认按钮
     * @param cancelListener 取消按钮
     */
    public static void selectShow(Context context, String msg, String styleColor, String warning_imgName, String okBtn_desc, String cancelBtn_desc, DialogInterface.OnClickListener okListener,DialogInterface.OnClickListener cancelListener){
        okButtonClickListener=okListener;
        cancelButtonClickListener=cancelListener;
        // Same as the default-text overload except the two labels are passed through; an empty
        // label still falls back to the built-in text in onCreate.
        dialogCommon = new ProgressDialog(context, 1,styleColor,warning_imgName,null,okBtn_desc,cancelBtn_desc, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogCommon.cancel();
                if(okButtonClickListener!=null) {
                    okButtonClickListener.onClick(null, -1);
                }
            }
        }, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogCommon.cancel();
                if(cancelButtonClickListener!=null) {
                    cancelButtonClickListener.onClick(null, -1);
                }
            }
        });
        dialogCommon.show();
        dialogCommon.setWarning_message(msg);
    }
    /**
     * 确认提示框（只有按钮，一个确定按钮：确定）
     * @param context 要设置为此时的Activity
     * @param msg 提示信息
     * @param styleColor 主体色彩
     * @param warning_imgName  弹框的图案名称（xxx.png）
     * @param okListener 确认按钮
     */
    public static void affirmShow(Context context, String msg, String styleColor, String warning_imgName, DialogInterface.OnClickListener okListener){
        okButtonClickListener=okListener;
        // Type 0 styles OK as a single centered button and hides the cancel button and divider;
        // passing null as the cancel listener installs no cancel click handler.
        dialogCommon = new ProgressDialog(context, 0,styleColor,warning_imgName,null,null,null, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogCommon.cancel();
                if(okButtonClickListener!=null) {
                    okButtonClickListener.onClick(null, -1);
                }
            }
        }, null);
        dialogCommon.show();
        dialogCommon.setWarning_message(msg);
    }
    /**
     * 确认提示框（只有按钮，一个确定按钮：自定义文字描述）
     * @param context 要设置为此时的Activity
     * @param msg 提示信息
     * @param styleColor 主体色彩
     * @param warning_imgName  弹框的图案名称（xxx.png）
     * @param okBtn_desc 确认按钮的文本描述
     * @param okListener 确认按钮
     */
    public static void affirmShow(Context context, String msg, String styleColor, String warning_imgName, String okBtn_desc, DialogInterface.OnClickListener okListener){
        okButtonClickListener=okListener;
        // Only the OK label is custom; the hidden cancel button keeps its default text.
        dialogCommon = new ProgressDialog(context, 0,styleColor,warning_imgName,null,okBtn_desc,null, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogCommon.cancel();
                if(okButtonClickListener!=null) {
                    okButtonClickListener.onClick(null, -1);
                }
            }
        }, null);
        dialogCommon.show();
        dialogCommon.setWarning_message(msg);
    }
    /**
     * 通知提示框（只有确认按钮,按钮的文字：确定）
     * @param context 要设置为此时的Activity
     * @param msg 提示信息
     * @param styleColor 主体色彩
     * @param okListener 确认按钮
     */
    public static void noticeShow(Context context, String msg, String styleColor, DialogInterface.OnClickListener okListener){
        okButtonClickListener=okListener;
        // Type 3 hides the image part and shows the notice part, so no image name is passed and
        // the message goes to the notice text instead of the warning text.
        dialogCommon = new ProgressDialog(context, 3,styleColor,null,null,null,null, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogCommon.cancel();
                if(okButtonClickListener!=null) {
                    okButtonClickListener.onClick(null, -1);
                }
            }
        }, null);
        dialogCommon.show();
        dialogCommon.setNotice_message(msg);
    }
    /**
     * 通知提示框（只有确认按钮,按钮的文字：自定义）
     * @param context 要设置为此时的Activity
     * @param msg 提示信息
     * @param styleColor 主体色彩
     * @param okBtn_desc 确认按钮的文本描述
     * @param okListener 确认按钮
     */
    public static void noticeShow(Context context, String msg, String styleColor, String okBtn_desc, DialogInterface.OnClickListener okListener){
        okButtonClickListener=okListener;
        dialogCommon = new ProgressDialog(context, 3,styleColor,null,null,okBtn_desc,null, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogCommon.cancel();
                if(okButtonClickListener!=null) {
                    okButtonClickListener.onClick(null, -1);
                }
            }
        }, null);
        dialogCommon.show();
        dialogCommon.setNotice_message(msg);
    }
}
