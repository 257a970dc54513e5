/*
 * Shows the user agreement page from Constant.XIEYI in a WebView under a bar titled 用户协议; the back
 * arrow closes the screen.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.Constant;
import com.umeng.message.PushAgent;

/**
 * 用户协议：注册页的"协议"按钮打开，显示 Constant.XIEYI 网页
 */
public class UserAgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same title bar and WebView page as the system-message and banner pages.
		setContentView(R.layout.viewflowimagewebsite);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		((TextView) findViewById(R.id.advertisement_title_name)).setText("用户协议");
		((ImageView) findViewById(R.id.advertisement_title_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The layout's WebView is used as it is, so JavaScript stays at the WebView default, which
		// is off.
		WebView webView = (WebView) findViewById(R.id.advertisement_webView1);
		// A plain WebViewClient keeps tapped links loading inside this WebView instead of handing
		// them to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(Constant.XIEYI);
	}
}
