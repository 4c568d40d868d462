/*
 * Builds a non-cancelable loading dialog from an asset layout, finding its spinner and message
 * label by view tag. The constructor inflates and styles the window, show displays it and then
 * starts the spinner, and cancel stops the spinner and dismisses the window. setTitle changes the
 * label text.
 */
package utils.dialog.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import utils.MResource;

public class LoadingDialog {
    View lyView;
    LVCircularRing mLoadingView;
    TextView loadingText;
    Dialog mLoadingDialog;

    public LoadingDialog(Context mcontext , String message) {
    	lyView = MResource.getLayoutXmlView(mcontext,"assets_loading_dialog_view.xml");
        mLoadingView= (LVCircularRing) lyView.findViewWithTag("lv_circularring");
        loadingText= (TextView)  lyView.findViewWithTag("loading_text");
        loadingText.setText(message );

        mLoadingDialog = new Dialog(mcontext);
        mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses do not close the dialog, so cancel() is the way this class closes it.
        mLoadingDialog.setCancelable(false);
        WindowManager.LayoutParams wmParams=mLoadingDialog.getWindow().getAttributes();

        wmParams.alpha=0.8f;//透明度设置
        mLoadingDialog.getWindow().setAttributes(wmParams);


        GradientDrawable gd = new GradientDrawable();  //创建drawable
        // ARGB value with alpha 0x88, a translucent black that the 0.8 window alpha fades further.
        int fillColor = Color.parseColor("#88000000");
        gd.setColor(fillColor);
        float radius=8.0f;
        gd.setCornerRadius(radius);
        mLoadingDialog.getWindow().setBackgroundDrawable(gd);
        lyView.setBackground(gd);

        mLoadingDialog.setContentView(lyView);
        
    }

 
    public void setTitle(CharSequence message) {
        if (loadingText != null) {
            loadingText.setText(message);
        }
    }
    
    public void show() {
    	mLoadingDialog.show();
    	mLoadingView.startAnim();
    }
    
    public void cancel() {
    	if(mLoadingDialog != null) {
    		mLoadingView.stopAnim();
    		mLoadingDialog.dismiss();
    		// Clearing the field makes a repeated cancel() skip the whole block.
    		mLoadingDialog = null;
    	}
    }

}
