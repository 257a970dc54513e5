/*
 * Screen that reports app start to the Umeng push agent, fills a text view from a bundled UTF-8
 * classpath resource, and routes back and invite clicks through a single onClick switch on view
 * id. The invite row opens the two-choice dialog from Sundry.getshare. Its share choice runs
 * showShare, which builds a OnekeyShare dialog with the user's id as an invite code, and its other
 * choice opens the invite-friends screen. Both choices close the dialog through the alertDialog
 * field, so that field must be set before they fire. ShareSDK is started on each share and stopped
 * in onStop.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.Share.OneKeyShareCallback;
import com.PriraTix.priratix.Share.OnekeyShare;
import com.PriraTix.priratix.Share.ShareContentCustomizeCallback;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.umeng.message.PushAgent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Especially_For_PersonalPlatformDividend_Initial extends Activity implements OnClickListener{
	 
	
	ImageView  title_back;
	TextView  content_two_two_name;
	RelativeLayout initial_yaoqing;
	 
	/**
	 * Replaced on every invite-row click and read later by the dialog's button handlers to dismiss
	 * it.
	 */
	AlertDialog alertDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personalplatformdividend_initial);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		title_back=(ImageView)findViewById(R.id.title_back);
		content_two_two_name=(TextView)findViewById(R.id.content_two_two_name);
		title_back.setOnClickListener(this);
		initial_yaoqing = (RelativeLayout)findViewById(R.id.initial_yaoqing); 
		/**直接永久邀请好友赚钱*/
		initial_yaoqing.setOnClickListener(this);
		// The path is absolute on the classpath; any read failure leaves the text empty instead of
		// crashing the screen.
		content_two_two_name.setText(getresourceName("/assets/Theinitialdividendthat.txt"));
	}
	@Override
	public void onClick(View v) {
		// Clicks from views with any other id are ignored.
		switch(v.getId()){
		case R.id.title_back:
			finish();
			break;
		case R.id.initial_yaoqing:
			alertDialog= Sundry.getshare(Especially_For_PersonalPlatformDividend_Initial.this, new OnClickListener() {
					@Override
					public void onClick(View v) {
			//点击分享微信好友，开始执行分享
						showShare();
					alertDialog.dismiss();
					}
					},new OnClickListener() {
					@Override
					public void onClick(View v) {
			//点击跳转到邀请好友页面
					Intent intentSq= new Intent();
					intentSq.setClass(Especially_For_PersonalPlatformDividend_Initial.this, Especially_For_PersonalPlatformDividend_InviteFriends.class);
					startActivity(intentSq);
					alertDialog.dismiss();
					}
			    });
			break;
		}
	}
	/**
	 * 初始化执行分享
	 */
	private void showShare()
	{
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setDialogMode();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 隐藏新浪微博平台
		oks.addHiddenPlatform(SinaWeibo.NAME);
		
		oks.setTitle("首个收益共享平台");
		oks.setTitleUrl("http://share.example/shiping/index.php/Helpsm/share.html");
		oks.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(this).getId());
		oks.setUrl("http://share.example/shiping/index.php/Helpsm/share.html");
		oks.setComment("分享应用");
		// site是分享此内容的网站名称
		oks.setSite(getString(com.wang.avi.R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://share.example/shiping/index.php/Helpsm/share.html");
		OneKeyShareCallback callback = new OneKeyShareCallback();
		oks.setCallback(callback);
		oks.setSilent(false);
		// Computed once per share and captured by the callback, so every platform receives the
		// same image path.
		final String url = Sundry.initImagePath("/share_pic.png",this);
		oks.setImagePath(url);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
				// Platform names are compared as exact strings. WeChat friends and Moments get the
				// title, the invite text with a freshly read user id, and share type 4, while
				// every other platform only gets the image that is already set on oks.
				if ("Wechat".equals(platform.getName())) {
					paramsToShare.setTitle("首个收益共享平台");
					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend_Initial.this).getId());
					paramsToShare.setShareType(4);
					paramsToShare.setImagePath(url);
				}else if ("WechatMoments".equals(platform.getName())) {
					paramsToShare.setTitle("首个收益共享平台");
					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend_Initial.this).getId());
					paramsToShare.setShareType(4);
					paramsToShare.setImagePath(url);
				}else {
					paramsToShare.setImagePath(url);
				}
			}
		});
		oks.show(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Stops the SDK that showShare initializes, so every share must reinitialize it first.
		ShareSDK.stopSDK();
	}
	/**
	 * Reads the resource line by line and appends "\n" after each line, so two lines "x" and "y"
	 * give "x\ny\n"; an empty name skips reading and returns "".
	 */
	public String getresourceName(String resourceName){
		String result = "";
		if(!resourceName.equals("")){
			InputStream abpath = null;
			try {
				// Returns null when the resource is absent, which makes the reader constructor
				// throw; the catch then leaves result holding whatever had been read so far.
				abpath= getClass().getResourceAsStream(resourceName);
		        InputStreamReader In = new InputStreamReader(abpath, "UTF-8");
		        BufferedReader Bin = new BufferedReader(In);
		        String mimeTypeLine=null;
		        while ((mimeTypeLine = Bin.readLine()) != null) {
		        	result=result+mimeTypeLine+"\n";
		        }
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closing the stream underneath releases the only resource that the readers wrap,
				// so they are not closed on their own.
				if (abpath != null) {
					try {
						abpath.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
}
