/*
 * Shows one notice in a WebView and lets the user share a link to it with WeChat contacts or
 * Moments. Setup attaches an IsFirstPaymentPresenter and asks it about the current user, and its
 * onIsFirstPaymentSuccess callback builds the share URL into contentString. The share button opens
 * a bottom popup only once that URL exists; otherwise it repeats the query, so a tap made before
 * the reply only retries. Each share reports back through a PlatformActionListener that posts code
 * 1, 2 or 3 to handler, which shows the matching toast.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.service.bean.Notice;
import com.velteza.helpmehelpyou.service.contract.IsFirstPaymentContract;
import com.velteza.helpmehelpyou.service.presenter.IsFirstPaymentPresenter;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import java.util.HashMap;

public class WebShareShowActivity extends BaseMvpActivity implements IsFirstPaymentContract.View {

	@BindView(R.id.share_rl_back)
	RelativeLayout share_rl_back;
	@BindView(R.id.share_view_btn)
	Button share_view_btn;
	@BindView(R.id.webview)
	WebView mWebView;
	@BindView(R.id.share_title)
	TextView share_title;
	@BindView(R.id.main_layout)
	LinearLayout mMainView;
	IsFirstPaymentPresenter isFirstPaymentPresenter;

	/**
	 * Null until the presenter answers; clickMethod uses it to choose between opening the share
	 * popup and asking again.
	 */
	private String contentString=null;
	String notice_id;
	private MyDialog mDialog;
	/**
	 * Created without a looper argument, so it runs on the thread that builds the activity, the
	 * main thread, and share listeners post here so their toasts are shown from that thread. 1
	 * means success, 2 failure and 3 cancel; any other code is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ToastUtils.showShort(getString(R.string.share_view_share_suss));
				break;
			case 2:
				ToastUtils.showShort(getString(R.string.share_view_share_fail));
				break;
			case 3:
				ToastUtils.showShort(getString(R.string.share_view_share_cancel));
				break;
			default:
				break;
			}
		}
	};


	
	 /**
	  * Read from the "Notice" intent extra; it must be present for sharing, because both share
	  * methods call its title and introduction getters.
	  */
	 Notice mNotice = null;

	/**
	 * Starts at "0" and is replaced by the presenter's answer before it goes into the share URL.
	 */
	private String is_first_payment="0";
	/**
	 * showPop builds a new popup on every call, and the popup's listeners dismiss whichever
	 * instance this field holds when they are clicked.
	 */
	private PopupWindow mSetPhotoPop = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Closes the loading dialog if the page never reached 100% before the activity goes away,
		// so the dialog is not left on a destroyed window.
		if (mDialog != null) {
			mDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webshow;
	}


	@Override
	protected void initEventAndData() {

		// The presenter is created and attached before the first query is sent, and the query runs
		// alongside the page load below.
		isFirstPaymentPresenter=new IsFirstPaymentPresenter(this);
		isFirstPaymentPresenter.attachView(this);
		isFirstPaymentPresenter.initData();
		isFirstPaymentPresenter.isFirstPayment(MySharedPreferences.getUserId());

		// The id is read under the key "NOTUCEID", so the launching code must use exactly that
		// key.
		notice_id = getIntent().getStringExtra("NOTUCEID");
		mNotice = (Notice) getIntent().getSerializableExtra("Notice");
		getIntent().getIntExtra("URL",0);
		share_title.setText("快讯");
		share_view_btn.setVisibility(View.VISIBLE);

		// The page address is the base plus the id, so id "42" loads .../getNoticeDetail/id/42.
		initWebView(notice_id,"http://www.noticehub.example/index.php/home/notice/getNoticeDetail/id/");
	}



	@Override
	public void onError(String message) {

	}

	@OnClick({R.id.share_rl_back, R.id.share_view_btn})
	public void clickMethod(View v){
		switch (v.getId()) {
			case R.id.share_rl_back:
				finish();
				break;
			case R.id.share_view_btn:
				if(contentString!=null){
					showPop(contentString);
				}else{
					// No URL yet, so the query is sent again; the popup only opens on a later tap,
					// after onIsFirstPaymentSuccess has stored the URL.
					posWithdrawals();
				}
				break;
		}
	}

	private void posWithdrawals() {
		isFirstPaymentPresenter.isFirstPayment(MySharedPreferences.getUserId());
	}



	private void initWebView(String id,String userurl){
		// The loading dialog stays up until the progress callback sees 100 or onDestroy closes it.
		mDialog = MyDialog.showDialog(this);
		mDialog.show();
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.setWebViewClient(new webViewClient());
		webSettings.setSupportZoom(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// WebView progress runs from 0 to 100 and the activity progress bar from 0 to
				// 10000, hence the factor: 50 becomes 5000.
				WebShareShowActivity.this.setProgress(newProgress * 100);
				if (newProgress == 100 && mDialog!=null) {
					mDialog.dismiss();
				}
			}
		});

		// setMixedContentMode exists only from API 21, so older devices skip it.
		if (Build.VERSION.SDK_INT >= 21) {
			WebSettings webSettings1 = mWebView.getSettings();
			webSettings1.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		mWebView.loadUrl(userurl + id);
	}


	/**
	 * Loading the link in the same view and returning true keeps every navigation inside this
	 * WebView instead of handing it to another app.
	 */
	class  webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	public void onIsFirstPaymentSuccess(String is_first_payment) {
		this.is_first_payment=is_first_payment;
		// For user id 7, notice id 42 and answer "1", the URL is
		// .../noticeDetail/uid/7/id/42/ispay/1.
		contentString= "http://www.noticehub.example/index.php/home/notice/noticeDetail/uid/"+MySharedPreferences.getUserId() +"/id/" + notice_id+"/ispay/"+this.is_first_payment;
	}


	private void showPop(final String url) {
		// Each of the popup's three areas dismisses the popup first. The two share areas then
		// share the given URL, while the main_layout area only closes the popup.
		View conentView = LayoutInflater.from(this).inflate(R.layout.alert_share_menu_layout,null);
		((LinearLayout)conentView.findViewById(R.id.share_wechat)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSetPhotoPop.dismiss();
				share_wechat(url);
			}
		});
		((LinearLayout)conentView.findViewById(R.id.share_wechatmoments)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSetPhotoPop.dismiss();
				wechatShareProgram(url);
			}
		});
		((LinearLayout)conentView.findViewById(R.id.main_layout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSetPhotoPop.dismiss();
			}
		});
		//控制屏幕透明
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The activity window is dimmed to 40% while the popup is up, and the dismiss listener
		// below sets alpha back to 1.
		lp.alpha = 0.4f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
		mSetPhotoPop = new PopupWindow(this);
		// A background drawable together with outside touches enabled lets a touch outside the
		// popup close it.
		mSetPhotoPop.setBackgroundDrawable(new BitmapDrawable());
		mSetPhotoPop.setFocusable(true);
		mSetPhotoPop.setTouchable(true);
		mSetPhotoPop.setOutsideTouchable(true);
		mSetPhotoPop.setContentView(conentView);
		mSetPhotoPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mSetPhotoPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mSetPhotoPop.setAnimationStyle(R.style.bottomStyle);
		// mMainView serves only as the window anchor; the popup sits full width at the bottom of
		// the screen.
		mSetPhotoPop.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
		mSetPhotoPop.update();
		//添加pop窗口关闭事件
		mSetPhotoPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp=getWindow().getAttributes();
				lp.alpha=1f;
				getWindow().setAttributes(lp);
			}
		});
	}

	private void wechatShareProgram(String url) {
		// Uses the same parameters as share_wechat; only the target platform, WeChat Moments,
		// differs.
		final Platform.ShareParams sp = new Platform.ShareParams();

		sp.setTitle(mNotice.getTitle());
		sp.setText(mNotice.getIntroduction());
		sp.setUrl(url);
		sp.setImageUrl("http://www.noticehub.example/helpapp/Admin/Common/images/share_logo.png");

		sp.setWxMiniProgramType(1);
		sp.setWxWithShareTicket(true);
		sp.setShareType(4);

		// 分享回调
		Platform weibo = ShareSDK.getPlatform(WechatMoments.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onCancel(Platform arg0, int arg1) {
				// 取消分享
				Message msg = new Message();
				msg.what = 3;
				handler.sendMessage(msg);

			}
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				// 分享成功
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);

			}
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				arg2.getMessage();
				arg2.printStackTrace();
				// 分享失败
				Message msg = new Message();
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});
		// 执行图文分享
		weibo.share(sp);
	}

	private void share_wechat(String url) {
		// Shares the notice title, introduction, link and a fixed logo image with WeChat contacts,
		// and results reach the user as toasts through handler.
		final Platform.ShareParams sp = new Platform.ShareParams();

		sp.setTitle(mNotice.getTitle());
		sp.setText(mNotice.getIntroduction());
		sp.setUrl(url);
		sp.setImageUrl("http://www.noticehub.example/helpapp/Admin/Common/images/share_logo.png");

		sp.setWxMiniProgramType(1);
		sp.setWxWithShareTicket(true);
		sp.setShareType(4);

		// 分享回调
		Platform weibo = ShareSDK.getPlatform(Wechat.NAME);
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onCancel(Platform arg0, int arg1) {
				// 取消分享
				Message msg = new Message();
				msg.what = 3;
				handler.sendMessage(msg);

			}
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				// 分享成功
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);

			}
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				arg2.getMessage();
				arg2.printStackTrace();
				// 分享失败
				Message msg = new Message();
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});
		// 执行图文分享
		weibo.share(sp);
	}

}
