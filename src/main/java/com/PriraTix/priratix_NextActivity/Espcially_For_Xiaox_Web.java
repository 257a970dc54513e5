/*
 * Shows one system message in a WebView. onCreate inflates the layout, then getinitControl binds
 * the views, sets the fixed title, loads the page and makes the back icon close the screen. The
 * "id" extra from the launching Intent is URL-encoded and appended to a fixed server path to build
 * the page address. The hardware back key steps back through the WebView's history before it
 * leaves the activity.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.PriraTix.priratix.R;

//系统消息内容页
public class Espcially_For_Xiaox_Web extends Activity{
	
	WebView advertisement_webView1;//显示消息内容
	TextView advertisement_title_name;//消息标题
	
	ImageView advertisement_title_back;//返回
	
	String url="";
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewflowimagewebsite);
		getinitControl();
	}
	
	private void getinitControl()
	{
		
		advertisement_title_back=(ImageView)findViewById(R.id.advertisement_title_back);
		advertisement_webView1=(WebView)findViewById(R.id.advertisement_webView1);
		advertisement_title_name=(TextView)findViewById(R.id.advertisement_title_name);
		
		advertisement_title_name.setText("系统消息");//系统消息标题名称
		
		getinto();
		advertisement_title_back.setOnClickListener(new View.OnClickListener() {//点击返回响应事件
			
			@Override
			public void onClick(View arg0) {
				
				Espcially_For_Xiaox_Web.this.finish();
			}
		});
	}
	private void getinto()
	{
		Intent intent=getIntent();
		if(intent!=null)
		{
		
	     // url keeps its empty default only when there is no Intent; if the Intent lacks the "id"
	     // extra, getStringExtra gives null.
	     url=intent.getStringExtra("id");
		}
	 System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+url);
	 advertisement_webView1.loadUrl("http://app.example/shiping/android.php/Helpsm/xtnews/id/"+Uri.encode(url));
	 
	 advertisement_webView1.getSettings().setJavaScriptEnabled(true);
	 // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to a
	 // browser, so the pages build the history that onKeyDown walks back through.
	 advertisement_webView1.setWebViewClient(new WebViewClient());
	}
	public boolean onKeyDown(int keyCode,KeyEvent event)
	  {
	   boolean flags;
	   // Back pops WebView history while there is any; only on the first page does the default
	   // handling close the activity.
	   if(keyCode==KeyEvent.KEYCODE_BACK && advertisement_webView1.canGoBack())
	   {
	    advertisement_webView1.goBack();
	    
	    flags=true;
	   }
	   else
	   {
	    flags=super.onKeyDown(keyCode, event);
	   }
	   return flags;
	  } 
	
	

	
}
