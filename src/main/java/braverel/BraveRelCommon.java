/*
 * Builds a signature dialog in code: a title, a SignatureView inside a grey frame, and clear,
 * cancel and confirm buttons in one row. Clear wipes the pad and cancel closes the dialog without
 * a message. Confirm shows a toast while the pad is still empty. Otherwise it sends the pad's
 * bitmap to the caller's handler, then closes the dialog.
 */
package braverel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.Utils;

/**
 * 手写签名与图片选择的入口
 */
public class BraveRelCommon {

	/**
	 * BraveRelActivity 选择图片完成后通知的 Handler（what=1，obj=图片列表）
	 */
	public static Handler handlerTakePictures;

	/**
	 * 打开手写签名板；确定后向 handler 发送 what=1、obj=签名图片（Bitmap）的消息，取消时不发送
	 */
	public static void takePictrues(Activity activity, final Handler handler) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = activity.getResources().getDisplayMetrics().density;
		// Sizes are given in dp and scaled by screen density; at density 2.0, 12 dp becomes 24 px
		// of padding.
		int padding = (int) (12 * density);

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(padding, padding, padding, padding);

		TextView title = new TextView(activity);
		title.setText("请在下方空白处签名");
		title.setTextColor(Color.parseColor("#333333"));
		title.setTextSize(16);
		title.setGravity(Gravity.CENTER);
		root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		final SignatureView signatureView = new SignatureView(activity);
		LinearLayout.LayoutParams padParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (240 * density));
		padParams.topMargin = padding;
		padParams.bottomMargin = padding;
		// 签名区域加一圈灰色边框
		LinearLayout frame = new LinearLayout(activity);
		frame.setBackgroundColor(Color.parseColor("#888888"));
		// One pixel of padding lets the grey background show as a 1 px border around the white
		// pad.
		frame.setPadding(1, 1, 1, 1);
		frame.addView(signatureView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(frame, padParams);

		LinearLayout buttons = new LinearLayout(activity);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button clear = new Button(activity);
		clear.setText("清除");
		Button cancel = new Button(activity);
		cancel.setText("取消");
		Button done = new Button(activity);
		done.setText("确定");
		// Zero width with weight 1 splits the row into three equal buttons; this one params object
		// is shared by all three.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		buttons.addView(clear, buttonParams);
		buttons.addView(cancel, buttonParams);
		buttons.addView(done, buttonParams);
		root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signatureView.clear();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pad stops being empty on the first touch down, so even a single tap counts
				// as a signature.
				if (signatureView.isEmpty()) {
					Utils.Toast(v.getContext(), "请先签名", true);
					return;
				}
				// obtainMessage takes a pooled message already targeted at this handler; what = 1
				// marks a finished signature.
				Message message = handler.obtainMessage();
				message.what = 1;
				// getBitmap renders the current strokes onto a new bitmap the size of the pad.
				message.obj = signatureView.getBitmap();
				handler.sendMessage(message);
				dialog.dismiss();
			}
		});

		dialog.setContentView(root);
		dialog.show();
		// The size is set after show() so that it replaces the dialog's default window size;
		// MATCH_PARENT width stretches the dialog across the screen.
		Window window = dialog.getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
}
