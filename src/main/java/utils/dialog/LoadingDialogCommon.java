package utils.dialog;

import android.content.Context;

import utils.dialog.loadingdialog.LoadingDialog;

public class LoadingDialogCommon {
	
	/**
	 * Only one dialog is tracked; a second dialogShow replaces it without cancelling the first.
	 */
	static LoadingDialog dialog;
	/**
	 * 显示提示框
	 */
	public static void dialogShow(Context mcontext, String message) {
		dialog = new LoadingDialog(mcontext, message);
		dialog.show();
	}

	/**
	 * 取消提示框
	 */
	public static void cancel() {
		dialog.cancel();
	}
	   public static void setTitle(String message) {
		   dialog.setTitle(message);
	    }
}
