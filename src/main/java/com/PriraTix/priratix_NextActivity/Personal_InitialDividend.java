/*
 * Shows the user's bonus total and a paged list of bonus records loaded from the server, and
 * offers a way to share the app or invite friends. onCreate binds the views, queues the first
 * Volley request for page 1, and then builds the backing list and adapter that the response
 * listener fills. The listener also animates the total. Pull-to-refresh resets the page to 1 and
 * clears the list before requesting again, while load-more advances the page and appends the
 * results. The refresh flag and currentPage are shared with the error listener, which rolls the
 * page back after a failed load-more.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.Share.OneKeyShareCallback;
import com.PriraTix.priratix.Share.OnekeyShare;
import com.PriraTix.priratix.Share.ShareContentCustomizeCallback;
import com.PriraTix.priratix_Adapter.Personal_IDAdapter;
import com.PriraTix.priratix_Model.Personal_IDModel;
import com.PriraTix.priratix_Utils.NumAnim;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.XListView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 专属个人,平台红利（初始红利）
 */
public class Personal_InitialDividend extends Activity implements
		android.view.View.OnClickListener, XListView.IXListViewListener {
	TextView title_instructions;                //如何获取红利,跳转至说明介绍页面,进行说明
	ImageView title_back; 						//返回键
	ProgressDialog mDialog;
	RequestQueue mQueue;
	TextView layout_dividend_money;             //可提红利
	XListView detail_title_list; 				//初始红利 listview
	RelativeLayout dividend_detail_invitation; 	//邀请好友,领取红利
	/**
	 * Read only when the server answers "-100", where it becomes the animated total; it arrives as
	 * the string extra "MyIdividend".
	 */
	String moneyValue;                          //从上级页面传递过来的可提红利数值
	
	AlertDialog alertDialog; 					//分享App至社交工具中,对于选项的提示框
	
	/**
	 * The most recently parsed response page; only its sum and its message list are read.
	 */
	Personal_IDModel idModels;
	Personal_IDAdapter idAdapter;
	/**
	 * Rows gathered across all loaded pages. The adapter holds this same list, so addAll or clear
	 * followed by notifyDataSetChanged updates the view.
	 */
	ArrayList<Personal_IDModel.Msg> idModel;
	
	/**
	 * Page number sent in the request URL; it starts at 1, onLoadMore increments it and onRefresh
	 * resets it.
	 */
	int currentPage = 1; 						//listview,加载更多...加载更多次数
	/**
	 * True after a refresh and false after a load-more; the error listener rolls currentPage back
	 * only when it is false.
	 */
	boolean refresh = true;
	
	ImageView id_bgdetail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_initialdividend);
		moneyValue = getIntent().getStringExtra("MyIdividend");
	  //1.1---------------------------初始化控件---------------------------
		initialControl();
	  //1.2---------------------------网络请求提交数据---------------------------
		mQueue = Volley.newRequestQueue(this);
		// Without a network no request is sent, and the list stays empty until the user refreshes.
		if (isOpenNetwork(this)) {
			postInitialDividendJson();
		}else {
			Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	  //1.3--------------------list适配器------------------------------
		idModel = new ArrayList<Personal_IDModel.Msg>();
		
		detail_title_list.setPullLoadEnable(true);
		idAdapter = new Personal_IDAdapter(this, idModel);
		detail_title_list.setXListViewListener(this);
		detail_title_list.setAdapter(idAdapter);
	}
/** 
*2.2---------------------------判断网络是否可用---------------------------
*/
public boolean isOpenNetwork(Context mContext) {
	ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	// getActiveNetworkInfo returns null when there is no active network, so this check yields
	// false in that case instead of dereferencing null.
	if (connManager.getActiveNetworkInfo() != null) {
		return connManager.getActiveNetworkInfo().isAvailable();
	}
	return false;
}
	/**
	 * 1.2------------------------初始化控件-------------------------
	 */
	public void initialControl (){
		title_back = (ImageView) findViewById(R.id.title_back); 		//返回键
		title_back.setOnClickListener(this);
		title_instructions = (TextView) findViewById(R.id.title_instructions); //如何获取红利,跳转至说明介绍页面,进行说明
		title_instructions.setOnClickListener(this);
		layout_dividend_money = (TextView) findViewById(R.id.layout_dividend_money);
		detail_title_list = (XListView) findViewById(R.id.detail_title_list);
		detail_title_list.setHeaderDividersEnabled(false);
		detail_title_list.setFooterDividersEnabled(false);
		dividend_detail_invitation = (RelativeLayout) findViewById(R.id.dividend_detail_invitation); //邀请好友,领取红利
		dividend_detail_invitation.setOnClickListener(this);
		
		id_bgdetail = (ImageView) findViewById(R.id.id_bgdetail);
	}
	/** 2.4-------------------网络请求提交数据-----------------------------------*/
	public void postInitialDividendJson(){
		// The user id and current page are appended to the URL path, so a request for page 2 ends
		// in "/p/2". The POST body carries no parameters because getParams returns an empty map.
		String url = "http://app.example/api/Earnings/bonus/id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/"
				+ UserInfoUtils.readUserInfo(Personal_InitialDividend.this).getId()
				+ "/p/"+currentPage;
		// An indeterminate, non-cancelable dialog; both the response listener and the error
		// listener dismiss it.
		mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if (mDialog != null) {
							mDialog.dismiss();
						}
						// On "-100" the list is left untouched and the total falls back to the
						// value passed in by the previous page.
						if (response.equals("-100")) {
							NumAnim.startAnim(layout_dividend_money, Float.valueOf(moneyValue), 500);
							Toast.makeText(Personal_InitialDividend.this, "暂无有效数据！！！", Toast.LENGTH_SHORT).show();
						}else if(response.equals("100")){
							detail_title_list.setVisibility(View.GONE);
							id_bgdetail.setVisibility(View.VISIBLE);
						}else {
							// Any other body is parsed as JSON into the page model.
							detail_title_list.setVisibility(View.VISIBLE);
							id_bgdetail.setVisibility(View.GONE);
							Gson gson = new Gson();
							idModels = gson.fromJson(response,
									Personal_IDModel.class);
							System.out.println("初始红利是：>>"+idModels.getSummoney());
							Double db = Double.valueOf(idModels.getSummoney());
							// Locale.US forces a '.' separator so that Float.valueOf can parse the
							// result. The ".##" pattern keeps at most two decimals and drops the
							// leading zero: 3.456 becomes "3.46" and 0.5 becomes ".5", and
							// Float.valueOf accepts both.
							DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
							String stValue = df.format(db);
							NumAnim.startAnim(layout_dividend_money, Float.valueOf(stValue), 500);
							// Rows are appended rather than replaced, so load-more pages
							// accumulate; onRefresh clears the list first so that it can start
							// over.
							idModel.addAll(idModels.getMsg());
							System.out.println("List的长度是多少>>"+idModel.size());
							idAdapter.notifyDataSetChanged();			//更新视图
							
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println(">>>>>>>>>>>>>>>>请求失败"+error);
						if (mDialog != null) {
							mDialog.dismiss();
						}
						// Undoes the page advance from a failed load-more so the next attempt asks
						// for the same page. For example, if page 3 fails, currentPage returns to
						// 2 and the next load-more requests 3 again; a failed refresh leaves the
						// page at 1.
						if (!refresh && currentPage > 1) {
							currentPage--;
						}
						Toast.makeText(Personal_InitialDividend.this, "数据加载失败，请稍后在试！", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		mQueue.add(postRequest);
	}
	
	/**1点击事件---------------------------------------------------------*/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_instructions:
			Intent intentCs = new Intent();
			intentCs.setClass(this, Especially_For_PersonalPlatformDividend_Initial.class);
			startActivity(intentCs);
			break;
		case R.id.dividend_detail_invitation:
			//启动分享
			alertDialog = Sundry.getshare(this, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//分享到朋友圈
					showShare();
					alertDialog.dismiss();
				}
			}, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//邀请好友
					Intent intentSq = new Intent();
					intentSq.setClass(Personal_InitialDividend.this, Especially_For_PersonalPlatformDividend_InviteFriends.class);
					startActivity(intentSq);
					alertDialog.dismiss();
				}
			});
			break;
		}
	}
	/**
	 * Sets up and shows the one-key share panel in dialog mode, with Sina Weibo hidden and the
	 * user's id placed in the text as the invitation code.
	 */
	private void showShare() {
		 ShareSDK.initSDK(this);
		 OnekeyShare oks = new OnekeyShare();
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();//关闭sso授权
		
		oks.addHiddenPlatform(SinaWeibo.NAME);
		oks.setTitle("首个收益共享平台");
		oks.setTitleUrl("http://app.example/shiping/index.php/Helpsm/share.html");
		oks.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+UserInfoUtils.readUserInfo(Personal_InitialDividend.this).getId());
		oks.setUrl("http://app.example/shiping/index.php/Helpsm/share.html");
		oks.setComment("分享应用");
		oks.setSite(getString(com.wang.avi.R.string.app_name));
		oks.setSiteUrl("http://app.example/shiping/index.php/Helpsm/share.html");
		//细节---------------------点击分享回调--------------------------------- 
		OneKeyShareCallback callback = new OneKeyShareCallback();
		oks.setCallback(callback);
		// 设置为true仅保存图片, 或直接进行分享
	    oks.setSilent(false);
		// path是图片的本地路径，除Linked-In以外的平台都支持此参数 
		String url = Sundry.initImagePath("/share_pic.png", this);
	    oks.setImagePath(url);
	    //单独对微信朋友圈和微信朋友进行分享
	    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
	    			
	    			@Override
	    			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
	    				if ("Wechat".equals(platform.getName()))
	    				{ 			 
	    				// 不仅仅是分享网络图片，分享本地图片一样的方法
	    						//设置title
	    					paramsToShare.setTitle("首个收益共享平台");
	    						//设置text,分享的文本字段位置,效果不是很明显,两个文本相似时,看不出区别
	    					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+UserInfoUtils.readUserInfo(Personal_InitialDividend.this).getId());
	    						//设置分享的类型
	    					paramsToShare.setShareType(4);
	    					paramsToShare.setImagePath(url);
	    				}
	    				else if ("WechatMoments".equals(platform.getName()))
	    				{
	    						//设置title 
	    						paramsToShare.setTitle("首个收益共享平台");
	    						//设置text,分享的文本字段位置,效果不是很明显,两个文本相似时,看不出区别
	    						paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+UserInfoUtils.readUserInfo(Personal_InitialDividend.this).getId());
	    						//设置分享的类型
	    						paramsToShare.setShareType(4);
	    						paramsToShare.setImagePath(url);
	    				}
	    				else 
	    				{
	    					paramsToShare.setImagePath(url);
	    				}
	    			}
	    		});
		// 启动分享GUI
		 oks.show(this);
		 }
	
	/**
	 * 3,刷新前加载数据---------------------------------------------------
	 */
	@Override
	public void onRefresh() {
		// Resets paging so the next response rebuilds the list from page 1.
		refresh = true;
		currentPage=1;
		onLoad();//方法终端停止底部刷新
		idModel.clear();   //数据更新时需要先清除然后在刷新，否则数据会累加
		idAdapter.notifyDataSetChanged();
		postInitialDividendJson();
	}
	/**
	 * 3.1设置--------------------结束{底部刷新,顶部刷新}--------------------
	 */
	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		// onLoad runs for both refresh and load-more, so it stops both indicators and stamps the
		// current time as the refresh time.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");  
	       String date = sdf.format(new java.util.Date());  
		detail_title_list.stopRefresh();
		detail_title_list.stopLoadMore();
		detail_title_list.setRefreshTime(date);
	}
	/**
	 * 3.2-----------------------------加载更多--------------------------
	 */
	@Override
	public void onLoadMore() {
		refresh = false;
		// The page is advanced before the request is sent; the error listener steps it back if the
		// request fails.
		currentPage ++ ;
		System.out.println(">>>>>>>>>>>>>>>>请求页数》》"+currentPage);
		onLoad();
		postInitialDividendJson();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the ShareSDK.initSDK call in showShare.
		ShareSDK.stopSDK();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the Volley queue created in onCreate.
		mQueue.stop();
	}
}
