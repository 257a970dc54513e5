/*
 * Entry screen that reports app start to the Umeng push agent and routes clicks from its back
 * button and invite row through a single onClick switch keyed on view id. The invite row opens the
 * two-choice dialog from Sundry.getshare. Its share choice runs showShare, which configures a
 * OnekeyShare dialog with the user's id as an invite code, and its other choice opens the
 * invite-friends screen. Either choice dismisses the dialog through the alertDialog field, which
 * the click must have set first.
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

public class Especially_For_PersonalPlatformDividend_Index extends Activity implements OnClickListener{
	ImageView title_back;
	RelativeLayout index_yaoqing;
	/**
	 * Assigned on each invite-row click; the nested handlers dismiss whatever dialog it holds at
	 * the moment they fire.
	 */
	AlertDialog alertDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personalplatformdividend_index);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		title_back=(ImageView)findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		index_yaoqing=(RelativeLayout)findViewById(R.id.index_yaoqing);
		index_yaoqing.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// A view with any id other than these two falls through the switch with no effect.
		switch(v.getId()){
		case R.id.title_back:
			finish();
			break;
		case R.id.index_yaoqing:
			alertDialog=Sundry.getshare(Especially_For_PersonalPlatformDividend_Index.this, new OnClickListener() {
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
					intentSq.setClass(Especially_For_PersonalPlatformDividend_Index.this, Especially_For_PersonalPlatformDividend_InviteFriends.class);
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
		// Paired with stopSDK in onStop, so each share starts the SDK anew.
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
		oks.setSite(getString(com.wang.avi.R.string.app_name));
		oks.setSiteUrl("http://share.example/shiping/index.php/Helpsm/share.html");
		OneKeyShareCallback callback = new OneKeyShareCallback();
		oks.setCallback(callback);
		oks.setSilent(false);
		final String url = Sundry.initImagePath("/share_pic.png",this);
		// Sets the image for every platform by default; the callback below repeats it and adds
		// platform-specific fields.
		oks.setImagePath(url);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
				// Only the two WeChat targets get the title, the invite text rebuilt with the
				// current user id, and share type 4; every other platform just reuses the same
				// image path.
				if ("Wechat".equals(platform.getName())) {
					paramsToShare.setTitle("首个收益共享平台");
					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend_Index.this).getId());
					paramsToShare.setShareType(4);
					paramsToShare.setImagePath(url);
				}else if ("WechatMoments".equals(platform.getName())) {
					paramsToShare.setTitle("首个收益共享平台");
					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend_Index.this).getId());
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
		ShareSDK.stopSDK();
	}
}
