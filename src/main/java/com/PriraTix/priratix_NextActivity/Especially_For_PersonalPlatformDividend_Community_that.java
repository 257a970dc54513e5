/*
 * Shows a text screen whose body is read from a bundled UTF-8 classpath resource, and an invite
 * row that opens the two-choice dialog built by Sundry.getshare. The share choice runs showShare,
 * which configures a OnekeyShare dialog that carries the user's id as an invite code and tailors
 * the content per target platform. The other choice opens the invite-friends screen. Both choices
 * dismiss the dialog through the alertDialog field, so that field must already hold the dialog
 * returned by getshare when either button fires. ShareSDK is initialized on each share and stopped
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Especially_For_PersonalPlatformDividend_Community_that extends Activity {
	ImageView   title_back;
	TextView    content_two_two_name;
	RelativeLayout    longtime_yaoqing;
	 
	/**
	 * Holds the dialog from the latest click on the invite row; each new click replaces it, and
	 * the two button handlers dismiss whatever it holds.
	 */
	AlertDialog alertDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personalplatformdividend_community_that);
		title_back=(ImageView)findViewById(R.id.title_back);
		content_two_two_name=(TextView)findViewById(R.id.content_two_two_name);
		longtime_yaoqing = (RelativeLayout)findViewById(R.id.longtime_yaoqing); 
		/**直接永久邀请好友赚钱*/
		longtime_yaoqing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			// The first listener is the share choice and the second is the invite-page choice;
			// dismiss runs only after showShare or startActivity has been called.
			alertDialog= Sundry.getshare(Especially_For_PersonalPlatformDividend_Community_that.this, new OnClickListener() {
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
					intentSq.setClass(Especially_For_PersonalPlatformDividend_Community_that.this, Especially_For_PersonalPlatformDividend_InviteFriends.class);
					startActivity(intentSq);
					alertDialog.dismiss();
					}
			    });
			}
		});
		//点击返回
		title_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		// The leading slash makes the path absolute on the classpath rather than relative to this
		// class's package; if the resource can't be read, the view gets an empty string.
		content_two_two_name.setText(getresourceName("/assets/Communitythat.txt"));
	}
	/**
	 * Concatenates every line of the resource with a newline after each, so a resource holding "a"
	 * and "b" on two lines yields "a\nb\n"; an empty name returns "" without reading anything.
	 */
	public String getresourceName(String resourceName){
		String result = "";
		if(!resourceName.equals("")){
			InputStream abpath = null;
			try {
				abpath= getClass().getResourceAsStream(resourceName);
		        // A missing resource leaves abpath null, which makes this constructor throw; the
		        // catch then returns whatever had been gathered, which here is the empty string.
		        InputStreamReader In = new InputStreamReader(abpath, "UTF-8");
		        BufferedReader Bin = new BufferedReader(In);
		        String mimeTypeLine=null;
		        while ((mimeTypeLine = Bin.readLine()) != null) {
		        	result=result+mimeTypeLine+"\n";
		        }
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closing the underlying stream releases the only resource the two readers wrap,
				// so they are not closed separately.
				if (abpath != null) {
					try {
						abpath.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
	/**
	 * 初始化执行分享
	 */
	private void showShare()
	{
		// Called on every share because onStop calls stopSDK, so a later share from the same
		// screen needs the SDK started again.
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

		// 将快捷分享的操作结果将通过OneKeyShareCallback回调
		
		OneKeyShareCallback callback = new OneKeyShareCallback();
		oks.setCallback(callback);
		oks.setSilent(false);
		// Resolved once here and captured by the callback, so every platform gets the same image
		// path.
		final String url = Sundry.initImagePath("/share_pic.png",this);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			// No image path is set on oks itself, so each platform gets the image only from this
			// callback; the two WeChat targets also get the title, the invite text with a freshly
			// read user id, and share type 4.
			public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
				if ("Wechat".equals(platform.getName())) {
					paramsToShare.setTitle("首个收益共享平台");
					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend_Community_that.this).getId());
					paramsToShare.setShareType(4);
					paramsToShare.setImagePath(url);
				}else if ("WechatMoments".equals(platform.getName())) {
					paramsToShare.setTitle("首个收益共享平台");
					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend_Community_that.this).getId());
					paramsToShare.setShareType(4);
					paramsToShare.setImagePath(url);
				}else {
					paramsToShare.setImagePath(url);
				}
			}
		});

		// 启动分享GUI
		oks.show(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// 停止ShareSDK
		ShareSDK.stopSDK();
	}
	
}
