package dialog;

import android.content.Context;

import utils.dialog.loadingdialog.LoadingDialog;

public class LoadingDialogCommon {
	
	/**
	 * Only one dialog is tracked; a second dialogShow cancels the first before replacing it.
	 */
	static LoadingDialog dialog;
	/**
	 * 显示提示框
	 */
	public static void dialogShow(Context mcontext, String message) {
		cancel();
		dialog = new LoadingDialog(mcontext, message);
		dialog.show();
	}

	/**
	 * 取消提示框
	 */
	public static void cancel() {
		if (dialog != null) {
			dialog.cancel();
		}
	}
	   public static void setTitle(String message) {
		   dialog.setTitle(message);
	    }
}
