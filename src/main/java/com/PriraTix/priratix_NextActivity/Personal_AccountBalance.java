/*
 * Shows the user's account balance and a paged list of balance details. The balance passed in by
 * the starting Intent is formatted at creation, and the whole list is then fetched page by page
 * from a server over Volley. Pull-to-refresh resets to page 1 and clears the list, while load-more
 * advances the shared currentPage before each request. A response either switches to an
 * empty-state image, shows the passed-in balance, or appends parsed items and animates the
 * server's total. Buttons open top-up, withdrawal and an invite dialog that can share through
 * ShareSDK.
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
import android.widget.Button;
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
import com.PriraTix.priratix_Adapter.Personal_ABAdapter;
import com.PriraTix.priratix_Model.Personal_ABModel;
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

//账户余额
public class Personal_AccountBalance extends Activity implements View.OnClickListener,XListView.IXListViewListener{
	ImageView title_back;
	TextView layout_balance_money;
	Button function_topup,function_withdrawal;
	XListView detail_title_list;
	RelativeLayout balance_detail_invitation;
	RelativeLayout balance_detail;
	ImageView ab_bgdetail;
	Personal_ABAdapter abAdapter;
	ArrayList<Personal_ABModel.Msg> abModel;
	Personal_ABModel abModels;
	RequestQueue mQueue;
	ProgressDialog mDialog;
	/**
	 * Page number sent in the request URL; onRefresh resets it to 1 and onLoadMore increments it
	 * before each request.
	 */
	int currentPage = 1;// 当前页面  
	/**
	 * Only the error listener reads this, to tell a failed load-more apart from a failed refresh.
	 */
	boolean refresh = true;// 刷新数据标志位
	String myBalance;//从个人界面传递过来的账户余额字段,通过接收再把初始值给textview
	/**
	 * Formatted copy of myBalance, shown only when the server answers "-100".
	 */
	String stvalue;
	AlertDialog alertDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_accountbalance);
		myBalance=getIntent().getStringExtra("MyBalance");
		// Pattern ".##" keeps at most two fraction digits and needs no integer digit, so "12.5"
		// becomes "12.5" and "0.5" becomes ".5"; the default locale's separator is used here
		// because this string is only displayed.
		Double db=Double.valueOf(myBalance);
		DecimalFormat df = new DecimalFormat(".##"); 
		stvalue=df.format(db);
		initialControl();
		mQueue = Volley.newRequestQueue(this);
		if(isOpenNetwork(Personal_AccountBalance.this)){
			// The list and adapter are created below this call; Volley delivers responses on the
			// main thread, so the callback runs only after onCreate returns and they exist.
			postAccountBalanceJson();
		}else{
			Toast.makeText(Personal_AccountBalance.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
		abModel=new ArrayList<Personal_ABModel.Msg>();
		// Lets the XListView footer trigger onLoadMore; the activity is registered as its listener
		// two lines down.
		detail_title_list.setPullLoadEnable(true);
		abAdapter=new Personal_ABAdapter(Personal_AccountBalance.this,abModel);
		detail_title_list.setXListViewListener(this);
		detail_title_list.setAdapter(abAdapter);
	}
	/**
	 * Looks up every view the activity uses and registers this activity as click listener for the
	 * back, top-up, withdrawal and invite controls.
	 */
	public void initialControl(){
		title_back=(ImageView)findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		layout_balance_money=(TextView)findViewById(R.id.layout_balance_money);
		function_topup=(Button)findViewById(R.id.function_topup);
		function_topup.setOnClickListener(this);
		function_withdrawal=(Button)findViewById(R.id.function_withdrawal);
		function_withdrawal.setOnClickListener(this);
		detail_title_list=(XListView)findViewById(R.id.detail_title_list);
		detail_title_list.setHeaderDividersEnabled(false);
		detail_title_list.setFooterDividersEnabled(false);
		balance_detail_invitation=(RelativeLayout)findViewById(R.id.balance_detail_invitation);
		balance_detail_invitation.setOnClickListener(this);
		balance_detail=(RelativeLayout)findViewById(R.id.balance_detail);
		ab_bgdetail=(ImageView)findViewById(R.id.ab_bgdetail); 
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_back:
			finish();
			break;
		case R.id.function_topup:
			Intent intent=new Intent();
			intent.setClass(Personal_AccountBalance.this, Especially_For_PersonalBalance_PrepaidPhoneButton.class);
			startActivity(intent);
			break;
		case R.id.function_withdrawal:
			Intent intent1=new Intent();
			intent1.setClass(Personal_AccountBalance.this, Especially_For_PersonalBalance_WithdrawalButton.class);
			startActivity(intent1);
			break;
		case R.id.balance_detail_invitation:
			// Sundry.getshare gets two listeners: the first opens the share panel and the second
			// opens the invite-friends screen; each closes the dialog kept in alertDialog.
			alertDialog=Sundry.getshare(this,new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShare();
					alertDialog.dismiss();
				}
			},new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intentSq=new Intent();
					intentSq.setClass(Personal_AccountBalance.this, Especially_For_PersonalPlatformDividend_InviteFriends.class);
					startActivity(intentSq);
					alertDialog.dismiss();
				}
			});
			break;
		default:
			break;
		}
		
	}
	/**
	 * 
	 * 开启分享
	 * */
	 private void showShare() {
		
			 // SDK is initialised on every share; onStop stops it again, so a later share starts
			 // it afresh.
			 ShareSDK.initSDK(this);
		        OnekeyShare oks = new OnekeyShare();
		        oks.setDialogMode();
		        //关闭sso授权
		        oks.disableSSOWhenAuthorize();
		        // Keeps Sina Weibo out of the platform list shown in the share panel.
		        oks.addHiddenPlatform(SinaWeibo.NAME);	
		        // title标题
		        oks.setTitle("首个收益共享平台");
		        // titleUrl是标题的网络链接
		        oks.setTitleUrl("http://app.earnings-share.example/shiping/index.php/Helpsm/share.html");
		        // text是分享文本
		        oks.setText("注册即可长期坐享平台收益,我已注册,邀请码:" +UserInfoUtils.readUserInfo(this).getId());
		        // url是分享的链接
		        oks.setUrl("http://app.earnings-share.example/shiping/index.php/Helpsm/share.html");
		        // comment是对这条分享的评论
		        oks.setComment("分享应用");
		        // site是分享此内容的网站名称
		        oks.setSite(getString(com.wang.avi.R.string.app_name));
		        // siteUrl是分享此内容的网站地址
		        oks.setSiteUrl("http://app.earnings-share.example/shiping/index.php/Helpsm/share.html");
		 
		        OneKeyShareCallback callback = new OneKeyShareCallback();  
		        oks.setCallback(callback);
		        oks.setSilent(false);
		        // The same local image path is reused by the per-platform callback below.
		        final String url=Sundry.initImagePath("/share_pic.png",Personal_AccountBalance.this);
		        oks.setImagePath(url);
		        
		      //定制分享内容（微信）-  
		        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {  
		  			@Override
		  			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {  
		  				// Wechat and WechatMoments get the title, invite text, an image and
		  				// webpage share type; any other platform only gets the image path set
		  				// again.
		  				if ("Wechat".equals(platform.getName())) {  
		  					paramsToShare.setTitle("首个收益共享平台");
		  					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" +UserInfoUtils.readUserInfo(Personal_AccountBalance.this).getId());  
		  					paramsToShare.setShareType(Platform.SHARE_WEBPAGE);  
		  					paramsToShare.setImagePath(url);  
		  				} else if ("WechatMoments".equals(platform.getName())) {  
		  					paramsToShare.setTitle("首个收益共享平台");
		  					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" +UserInfoUtils.readUserInfo(Personal_AccountBalance.this).getId());  
		  					paramsToShare.setShareType(Platform.SHARE_WEBPAGE); 
		  					paramsToShare.setImagePath(url);  
		  				} else {  
		  					paramsToShare.setImagePath(url);  
		  				}  
		  			}  
		  		});
		        oks.show(Personal_AccountBalance.this);
	 }
	 //检查当前网络是否可用
		public boolean isOpenNetwork(Context mContext) {
			ConnectivityManager connManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// No active network means false; otherwise the result is that network's availability.
			if (connManager.getActiveNetworkInfo() != null) {
				return connManager.getActiveNetworkInfo().isAvailable();
			}
			return false;
		}
		
//*********************************获取账户余额和余额明细数据************************************************//
		public void postAccountBalanceJson(){
			// Page and user id are placed in the URL path; getParams below returns an empty map,
			// so the POST carries no form fields.
			String url="http://app.earnings-share.example/api/Earnings/detailed"+
					"/id/YOUR_APP_ID"+
					"/key/YOUR_APP_KEY"+
					"/u_id/"+UserInfoUtils.readUserInfo(Personal_AccountBalance.this).getId()+
					"/p/"+currentPage;
			// Non-cancelable modal dialog; both listeners dismiss it, so it stays up until Volley
			// answers.
			mDialog = ProgressDialog.show(Personal_AccountBalance.this, "提示", "数据加载中...", true, false);
			StringRequest  postRequest=new StringRequest(Request.Method.POST, url,
					//请求成功的监听器
					new Response.Listener<String>(){
						@Override
						public void onResponse(String response) {
							System.out.println(">>>>>>>>>>>>>>>>请求成功111111:"+response+"");
							if(mDialog != null){
								mDialog.dismiss();
							}
							// Exact response string "100" hides the detail area and shows the
							// background image instead of the list.
							if(response.equals("100")){
								balance_detail.setVisibility(View.GONE);
								ab_bgdetail.setVisibility(View.VISIBLE);
							}else	if(response.equals("-100")){
								// On "-100" the balance shown is the one passed in by the Intent,
								// not a server value.
								layout_balance_money.setText(stvalue);
								Toast.makeText(Personal_AccountBalance.this,"暂无有效数据！！！", Toast.LENGTH_SHORT).show();
							}else {
								balance_detail.setVisibility(View.VISIBLE);
								ab_bgdetail.setVisibility(View.GONE);
								Gson gson=new Gson();
								// Any other response is parsed as JSON; new items are appended to
								// the adapter's list, so one refresh must clear it before its
								// request.
								abModels=gson.fromJson(response, Personal_ABModel.class);
								abModel.addAll(abModels.getMsg());
								System.out.println(">>>>>>>>>>>>>>>>qianqian请求成功111111:"+abModels.getSummoney());
								Double db=abModels.getSummoney();
								// US symbols force a "." separator so Float.valueOf can parse the
								// result; e.g. 7.25 becomes "7.25" and animates to 7.25 over 500
								// ms.
								DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US)); 
								String stValue=df.format(db);
								NumAnim.startAnim(layout_balance_money,Float.valueOf(stValue),500);
								abAdapter.notifyDataSetChanged();
							}
						}
					},
					//请求失败的监听 
					new Response.ErrorListener(){
						@Override
						public void onErrorResponse(VolleyError error) {
							System.out.println(">>>>>>>>>>>>>>>>请求失败"+error+"");
							if(mDialog != null){
								mDialog.dismiss();
							}
							// Undoes the increment of a failed load-more, e.g. page 2 fails,
							// currentPage returns to 1, and the next load-more asks for page 2
							// again.
							if (!refresh && currentPage > 1) {
								currentPage--;
							}
						}
					}){
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> params=new HashMap<String, String>();
					return params;
				}
			};
			mQueue.add(postRequest);
		}
	
		// 下拉刷新事件
		@Override
		public void onRefresh() {
			refresh = true;
			// Clearing the list before the request keeps page 1's items from being appended after
			// stale entries.
			currentPage = 1;
			onLoad();
			abModel.clear();
			abAdapter.notifyDataSetChanged();
			postAccountBalanceJson();
		}
		/**
		 * Stops the header and footer animations at once, before the request answers, and stamps
		 * the list with the current HH:mm:ss time.
		 */
		@SuppressLint("SimpleDateFormat") 
		private void onLoad() {
			// 显示时间
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			String date = sdf.format(new Date());
			detail_title_list.stopRefresh();
			detail_title_list.stopLoadMore();
			detail_title_list.setRefreshTime(date);
		}
		// 加载更多页面事件
		@Override
		public void onLoadMore() {
			refresh = false;
	        // Page moves forward before the request is built, so the URL asks for the next page.
	        currentPage++;
			onLoad();
			postAccountBalanceJson();
		}
		@Override  
		protected void onStop() {  
			super.onStop();  
			// Pairs with the initSDK call in showShare.
			ShareSDK.stopSDK();  
		} 
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Stops the request queue so no further responses are handled once the activity is
			// gone.
			mQueue.stop();
		}
}
