/*
 * Loads the page passed as the "url" extra into a WebView titled 详情, with JavaScript on. The Back
 * key walks back through the pages visited in the WebView before it closes the screen.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.PriraTix.priratix.R;

/**
 * 轮播图点击后的网页：加载 ViewFlowImageAdapter 传来的 "url"
 */
public class ViewFlowImageWebsite extends Activity {

	WebView advertisement_webView1;//网页
	TextView advertisement_title_name;//标题
	ImageView advertisement_title_back;//返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewflowimagewebsite);
		advertisement_title_back = (ImageView) findViewById(R.id.advertisement_title_back);
		advertisement_webView1 = (WebView) findViewById(R.id.advertisement_webView1);
		advertisement_title_name = (TextView) findViewById(R.id.advertisement_title_name);
		advertisement_title_name.setText("详情");
		advertisement_title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// JavaScript is on for these pages, unlike on the user agreement screen, which uses the
		// same layout.
		advertisement_webView1.getSettings().setJavaScriptEnabled(true);
		// Links open inside this WebView, as in Espcially_For_Xiaox_Web.
		advertisement_webView1.setWebViewClient(new WebViewClient());
		advertisement_webView1.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first.
		if (keyCode == KeyEvent.KEYCODE_BACK && advertisement_webView1.canGoBack()) {
			advertisement_webView1.goBack();
			// Returning true consumes the key, so the activity stays open; once canGoBack is
			// false, the activity's normal Back handling runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
