/*
 * Shows a payment web page in a WebView under a progress bar and turns two callback URLs loaded by
 * that page into a native payment flow. MyWebViewClient catches either URL, maps it to a pay type
 * and calls getPayinfo with the order details read from the intent extras. getPayinfo posts a
 * request built with getReqHead, stores return_url from the response and hands the account data to
 * PayCommon.alipay together with payHandler. payHandler then loads return_url with a success flag,
 * so return_url must be set by a successful getPayinfo before the handler gets a result.
 */
package pay.cust;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ems.teamsun.tc.R;

import dialog.LoadingDialogCommon;

import java.util.Map;

import org.json.JSONException;

import pay.PayCommon;
import pay.alipay.apppay.PayResult;
import pay.cust.model.ReqPayInfo;
import pay.cust.model.ResPayInfo;

import garlara.JSONHelper;
import garlara.http.Communication;
import garlara.http.ListenerHttpTask;
import garlara.model.HeadModel;

import utils.Utils;

public class H5PayActivity extends Activity {

	private WebView mWebView;
	private ProgressBar progressBar;
	/**
	 * Page shown after payment; stays null until a getPayinfo response arrives.
	 */
	private String return_url = null;
	String subject = "";// 标题
	String customerId = "";
	String appId = "";
	String payPrice = "";
	String orderId = "";// 订单号
	String id = "";
	
	/**
	 * Expects what 1 with a String map as obj; status "9000" loads return_url with success=1, any
	 * other status with success=0. The progress bar is shown again because it was hidden when the
	 * earlier page reached 100.
	 */
	private Handler payHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				progressBar.setVisibility(View.VISIBLE);
				if (TextUtils.equals(resultStatus, "9000")) {
					
					mWebView.loadUrl(return_url+"?success=1");
				} else {
					
					mWebView.loadUrl(return_url+"?success=0");
				}
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			Bundle extras = getIntent().getExtras();
			
			String url;
			try {
				url = extras.getString("payUrl");
				subject = extras.getString("subject");// 标题
				customerId = extras.getString("customerId");
				payPrice = extras.getString("payPrice");
				appId = extras.getString("appId");
				orderId = extras.getString("orderId");// 订单号
				id = extras.getString("id");
			} catch (Exception e) {
				finish();
				return;
			}
			// An empty url only shows a toast, and setup goes on.
			if (TextUtils.isEmpty(url)) {
				Utils.Toast(this, "\u5fc5\u987b\u914d\u7f6e\u9700\u8981\u6253\u5f00\u7684url \u7ad9\u70b9", true);
			}
			// Vertical layout: the progress bar at index 0, then the WebView with weight 1 filling
			// the rest of the height.
			LinearLayout anim = new LinearLayout(getApplicationContext());
			new LinearLayout.LayoutParams(-1, -1);
			anim.setOrientation(LinearLayout.VERTICAL);
			progressBar = createProgressBar(this, null);
			anim.addView(progressBar, 0);
			setContentView(anim);
			android.widget.LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(-1, -1);
			mWebView = new WebView(getApplicationContext());
			layoutparam.weight = 1;
			mWebView.setVisibility(View.VISIBLE);
			anim.addView(mWebView, layoutparam);
			WebSettings settings = mWebView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			// Raises the minimum font size by 8 over the WebView's current setting.
			settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
			settings.setAllowFileAccess(false);
			mWebView.setWebViewClient(new MyWebViewClient());
			mWebView.loadUrl(url);
			// Hides the bar once a page reaches 100 and otherwise shows the current progress.
			mWebView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					if (newProgress == 100) {
						progressBar.setVisibility(View.GONE);
					} else {
						progressBar.setProgress(newProgress);
					}
				}
			});
			if (extras == null) {
				finish();
			}
		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * These three overrides only delegate to Activity.
	 */
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void finish() {
		super.finish();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy, errors from destroy are ignored, and the field
		// is nulled to drop the reference.
		if (mWebView != null) {
			mWebView.removeAllViews();
			try {
				mWebView.destroy();
			} catch (Throwable ex) {
			}
			mWebView = null;
		}
	}

	private ProgressBar createProgressBar(Activity activity, Drawable customIndeterminateDrawable) {
		@SuppressWarnings("deprecation")
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, 15);
		lp.gravity = Gravity.CENTER;
		ProgressBar progressBar = new ProgressBar(this,null,android.R.attr.progressBarStyleHorizontal);
		Drawable progressDrawable = this.getResources().getDrawable(R.drawable.abc_btn_radio_material);
		progressBar.setProgressDrawable(progressDrawable);
		progressBar.setLayoutParams(lp);
		// The only caller passes null, so the default indeterminate drawable is kept.
		if (customIndeterminateDrawable != null)
			progressBar.setIndeterminateDrawable(customIndeterminateDrawable);
		return progressBar;
	}
	
	public void getPayinfo(String payType, String subject, String customerId, String appId, String payPrice, String orderId, String id,
			Activity activity,Handler payHandler){
		// orderId fills both the pay and the business order number, and the pay scene is fixed at
		// "1".
		ReqPayInfo reqPayInfo= new ReqPayInfo();
		reqPayInfo.setPayType(payType);
		reqPayInfo.setCustomerId(customerId);
		reqPayInfo.setAppId(appId);
		reqPayInfo.setPayOrderNo(orderId);
		reqPayInfo.setBizOrderNo(orderId);
		reqPayInfo.setPayScene("1");
		reqPayInfo.setId(id);
		String strbody = JSONHelper.toJSON(reqPayInfo);
		
		String str = getReqHead("com.ems.pay.mobileplugin.ali.getAccount");
		// The loading dialog shown here is cancelled in each success and failure path below.
		LoadingDialogCommon.dialogShow(activity, "\u7f51\u7edc\u8bf7\u6c42\u4e2d...");
		Communication.sendMessage(activity, str, strbody, new ListenerHttpTask() {
			@Override
			public void success(String strResult) {
				try {
					// Parses the response into ResPayInfo; a parse failure cancels the dialog and
					// shows a toast, and no payment starts.
					ResPayInfo resPayInfo = JSONHelper.parseObject(strResult, ResPayInfo.class);
					String APPID = resPayInfo.getAliAppId();
					String RSA2_PRIVATE = resPayInfo.getAliKey();
					String notify_url = resPayInfo.getRecallAsynUrl();
					return_url = resPayInfo.getRecallSynUrl();
					LoadingDialogCommon.cancel();
					PayCommon.alipay(APPID, RSA2_PRIVATE, notify_url, subject ,
							payPrice, orderId, H5PayActivity.this, payHandler);
					
				} catch (JSONException e) {
					e.printStackTrace();
					LoadingDialogCommon.cancel();
					Utils.Toast(H5PayActivity.this, "\u6570\u636e\u89e3\u6790\u5931\u8d25", true);
				}
			}

			@Override
			public void fail(String strResult, String errorType) {
				Utils.Toast(H5PayActivity.this, strResult, true);
				LoadingDialogCommon.cancel();
			}
		});
	}

	/**
	 * 获取请求头
	 */
	public static String getReqHead(String type) {
		// Builds the JSON request head from fixed field values plus the given interface method
		// name; getPayinfo sends it as the head of its request.
		HeadModel headModel = new HeadModel();
		headModel.setUrl("");
		headModel.setKey("123");
		headModel.setAppName("0");
		headModel.setInterfaceVersion("1.1");
		headModel.setInterfaceMethod(type);
		String strhead = JSONHelper.toJSON(headModel);
		return strhead;
	}

	/**
	 * Checks every resource the page loads: the payWay=1 URL starts payment with pay type "201"
	 * and the payWay=2 URL with "301", after stopping the page load. Any other URL gets the
	 * default handling.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onLoadResource(WebView view, String url) {
			if (url.equals("http://pay-callback.example/?payWay=1") || url.equals("http://pay-callback.example/?payWay=2")) {
				view.stopLoading();
				String payType;
				if (url.equals("http://pay-callback.example/?payWay=1")) {
					payType = "201";
				} else {
					payType = "301";
				}
				getPayinfo(payType, subject, customerId, appId, payPrice, orderId, id, H5PayActivity.this, payHandler);
			} else {
				super.onLoadResource(view, url);
			}
		}
	}
}
