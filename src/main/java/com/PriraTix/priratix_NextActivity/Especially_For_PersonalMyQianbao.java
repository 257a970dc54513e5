/*
 * Shows wallet figures handed in by the launching screen as intent extras, and sends taps to the
 * balance, dividend or invite screens or to a share sheet. onCreate reads the four values before
 * titleInitialize writes them into their text views, so this screen makes no request for them. The
 * invite button opens a dialog from Sundry.getshare whose two buttons either start an OnekeyShare
 * share or open the invite-friends screen. A Volley queue is created in onCreate and stopped in
 * onDestroy, and the share SDK started in showShare is stopped in onStop.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.PriraTix.priratix_Model.Especially_For_PersonalMyQianbao_Model;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.LinkedList;

/***
 * 个人中我的钱包界面
 */
public class Especially_For_PersonalMyQianbao extends Activity implements View.OnClickListener{
	//控件
	ImageView title_back;//返回
	//钱数展示
	TextView text_number;
	//返回的红利值
	String hongliVolue;
	/**
	 * Read once from the intent in onCreate and passed unchanged to setText in titleInitialize;
	 * yueValue is also forwarded to the balance screen.
	 */
	String yueValue,cshongliValue,shouyiValue;
	//钱包余额
	TextView yue_number;
	TextView yue_hl_number;
	TextView yue_shouyi_number;
	//邀请
	RelativeLayout qianbao_btn_yaoqing;
	//获得集合类
	ArrayList<Especially_For_PersonalMyQianbao_Model> labelModel;
	Especially_For_PersonalMyQianbao_Model resource;
	LinkedList<Especially_For_PersonalMyQianbao_Model> resources;
	//队列
	RequestQueue mQueue;
	//跳转红利界面
	RelativeLayout text_hongli;
	//跳转余额界面
	RelativeLayout text_yue;
	//跳转到收益界面
	RelativeLayout text_shouyi_content;

	// 声明AlertDialog对象
	AlertDialog alertDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personalmyqianbao);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		//添加去队列
		mQueue=Volley.newRequestQueue(Especially_For_PersonalMyQianbao.this);
		//取出返回的红利值
		hongliVolue=getIntent().getStringExtra("hongliVolue");
		// yueValue and cshongliValue are read through getExtras() while the other two use
		// getStringExtra; both give the same string when the extra is present.
		yueValue=getIntent().getExtras().getString("yueValue");
		System.out.println(">>>>>>>>钱>>"+yueValue);
		cshongliValue=getIntent().getExtras().getString("cshongliValue");
		shouyiValue=getIntent().getStringExtra("shouyiValue");
		//初始化控件
		titleInitialize();
	}
	
	/**
	 * 初始化控件
	 */
	private void titleInitialize(){
		//返回
		title_back=(ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		//跳转余额界面
		text_yue=(RelativeLayout) findViewById(R.id.text_yue);
		text_yue.setOnClickListener(this);
		//跳转红利界面
		text_hongli=(RelativeLayout) findViewById(R.id.text_hongli);
		text_hongli.setOnClickListener(this);
		//跳转到收益界面
		text_shouyi_content=(RelativeLayout) findViewById(R.id.text_shouyi_content);
		text_shouyi_content.setOnClickListener(this);
		//按钮点击事件
		qianbao_btn_yaoqing=(RelativeLayout) findViewById(R.id.qianbao_btn_yaoqing);
		qianbao_btn_yaoqing.setOnClickListener(this);
		text_number=(TextView) findViewById(R.id.text_number);
		yue_number=(TextView) findViewById(R.id.yue_number);
		yue_hl_number=(TextView) findViewById(R.id.yue_hl_number);
		yue_shouyi_number=(TextView) findViewById(R.id.yue_shouyi_number);
		// Fills the views from values already read in onCreate, which is why titleInitialize runs
		// after those reads.
		text_number.setText(hongliVolue);
		yue_number.setText(yueValue);
		yue_hl_number.setText(cshongliValue);
		yue_shouyi_number.setText(shouyiValue);
	}
	
	/**
	 * 按钮控件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back://返回
			finish();
			break;
		case R.id.text_yue://钱包余额
			Intent intentSq=new Intent();
			intentSq.setClass(this, Especially_For_PersonalBalance.class);
			// Forwards the same balance string unchanged to the balance screen.
			intentSq.putExtra("yueValue", yueValue);
			startActivity(intentSq);
			break;
		case R.id.text_hongli://跳转到红利平台分红专业
			Intent intentHongli=new Intent();
			intentHongli.setClass(this, Especially_For_PersonalPlatformDividend_Initial.class);
			startActivity(intentHongli);
			break;
		case R.id.qianbao_btn_yaoqing://点击邀请更多好友
			// The first listener shares and the second opens the invite-friends screen;
			// alertDialog is assigned when getshare returns, before either button can be tapped,
			// so both listeners can dismiss it.
			alertDialog = Sundry.getshare(Especially_For_PersonalMyQianbao.this,new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShare();
					alertDialog.dismiss();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intentSq=new Intent();
					intentSq.setClass(Especially_For_PersonalMyQianbao.this, Especially_For_PersonalPlatformDividend_InviteFriends.class);
					startActivity(intentSq);
					alertDialog.dismiss();
				}
			});
			break;
		}
	}
	/**
	 * ShareSDK分享邀请码
	 */
	private void showShare() {
		// initSDK runs on every share because onStop calls stopSDK, so the SDK has to be started
		// again the next time.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		//Dialog模式，关闭sso授权
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		  // 隐藏新浪微博
		  oks.addHiddenPlatform(SinaWeibo.NAME);
		oks.setTitle("首个收益共享平台");
		// titleUrl是标题的网络链接，QQ和QQ空间等使用
		oks.setTitleUrl("http://app.example/shiping/index.php/Helpsm/share.html");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+UserInfoUtils.readUserInfo(Especially_For_PersonalMyQianbao.this).getId());
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://app.example/shiping/index.php/Helpsm/share.html");
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("分享应用");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(com.wang.avi.R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://app.example/shiping/index.php/Helpsm/share.html");
		
		// Path built by Sundry.initImagePath from the share picture name; the customize callback
		// below reuses it for every platform.
		String url=Sundry.initImagePath("/share_pic.png", this);

		OneKeyShareCallback callback = new OneKeyShareCallback();
		oks.setCallback(callback);

		oks.setSilent(false);
		oks.setImagePath(url);
		
		// 微信和朋友圈以网页形式分享
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// Wechat and WechatMoments get the same title and invite text and are shared as a
				// webpage; every other platform only gets the image path again and keeps the
				// values set on oks above.
				if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle("首个收益共享平台");
                    paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+UserInfoUtils.readUserInfo(Especially_For_PersonalMyQianbao.this).getId());
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setImagePath(url);
                } else if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle("首个收益共享平台");
                    paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+UserInfoUtils.readUserInfo(Especially_For_PersonalMyQianbao.this).getId());
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setImagePath(url);
                } else {
                	paramsToShare.setImagePath(url);
                }
			}
		});
		// Opens the share sheet; the result goes to the OneKeyShareCallback set above.
		oks.show(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with initSDK in showShare and runs whenever the screen stops, even if nothing was
		// shared.
		ShareSDK.stopSDK();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the Volley queue created in onCreate when the screen is destroyed.
		if (mQueue != null) {
			mQueue.stop();
		}
	}
}
