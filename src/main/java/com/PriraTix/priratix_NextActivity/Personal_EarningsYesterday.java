/*
 * Shows a paged list of the signed-in user's yesterday earnings and their total. onCreate reads a
 * balance passed by the caller, creates the Volley queue and views, and requests the first page.
 * The response listener appends the page's Msg rows to eyModel, which the adapter shares, and
 * hands the rounded total to NumAnim for the money label. onRefresh starts again from page 1 with
 * an empty list, onLoadMore asks for the next page, and both go through postEarningYesterdayJson.
 * The invitation area offers sharing through ShareSDK or the invite-friends screen.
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
import com.PriraTix.priratix_Adapter.Personal_EYAdapter;
import com.PriraTix.priratix_Model.Personal_EYModel;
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
 * 昨日收益
 * 
 */
public class Personal_EarningsYesterday extends Activity implements View.OnClickListener, XListView.IXListViewListener {
	RequestQueue mQueue;
	/**
	 * Rows backing the adapter; the same list object is filled or cleared and then announced with
	 * notifyDataSetChanged.
	 */
	ArrayList<Personal_EYModel.Msg> eyModel;
	Personal_EYModel eyModels;
	XListView detail_title_list;
	/**
	 * Last path segment of the request URL; 1 after a refresh, one higher per load-more, one lower
	 * again when that load-more fails.
	 */
	int currentPage = 1;

	RelativeLayout earings_detail_invitation;
	TextView layout_earings_money;
	/**
	 * Raw "MyBalance" extra from the starting Intent; it must be a numeric string because onCreate
	 * parses it with Double.valueOf.
	 */
	String balanceMoney;
	Personal_EYAdapter eyAdapter;
	/**
	 * Tells a refresh from a load-more; only the error listener reads it.
	 */
	boolean refresh = true;
	ImageView title_back;
	ImageView ey_bgdetail;

	AlertDialog alertDialog;
	ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_earningsyesterday);

		balanceMoney = getIntent().getStringExtra("MyBalance");
		Double db = Double.valueOf(balanceMoney);
		System.out.println("我需要的余额值：" + balanceMoney);
		// 格式化小数
		DecimalFormat df = new DecimalFormat(".##");
		String formatNum = df.format(db);

		// Must be created before postEarningYesterdayJson adds its request to it.
		mQueue = Volley.newRequestQueue(this);

		initialControl();
		// Checked only here; with no network the list stays empty until the user pulls to refresh.
		if (isOpenNetwork(this) == true) {
			postEarningYesterdayJson();
		} else {
			Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}

		// Built after the request is queued; Volley delivers the response on the main thread after
		// onCreate returns, so eyModel is set by then.
		eyModel = new ArrayList<Personal_EYModel.Msg>();
		detail_title_list.setPullLoadEnable(true);
		eyAdapter = new Personal_EYAdapter(this, eyModel);
		detail_title_list.setXListViewListener(this);
		detail_title_list.setAdapter(eyAdapter);

	}

	public void initialControl() {
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);

		earings_detail_invitation = (RelativeLayout) findViewById(R.id.earings_detail_invitation);
		earings_detail_invitation.setOnClickListener(this);

		detail_title_list = (XListView) findViewById(R.id.detail_title_list);
		layout_earings_money = (TextView) findViewById(R.id.layout_earings_money);
		ey_bgdetail = (ImageView) findViewById(R.id.ey_bgdetail);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.earings_detail_invitation:
			// The dialog is stored so both listeners can close it; the first runs showShare, the
			// second opens the invite-friends screen.
			alertDialog = Sundry.getshare(this, new View.OnClickListener() {
				public void onClick(View v) {
					showShare();
					alertDialog.dismiss();
				}
			}, new View.OnClickListener() {
				public void onClick(View v) {
					Intent intentSq = new Intent();
					intentSq.setClass(Personal_EarningsYesterday.this, Especially_For_PersonalPlatformDividend_InviteFriends.class);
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
	 * post请求
	 * 
	 */
	public void postEarningYesterdayJson() {
		// User id and page sit in the URL path, e.g. page 2 ends in /p/2; getParams sends no form
		// fields.
		String websiteUrl = "http://app.example/api/Earnings/zrearnings/id/APP_ID_PLACEHOLDER/key/APP_KEY_PLACEHOLDER/u_id/" + UserInfoUtils.readUserInfo(this).getId()
				+ "/p/" + currentPage;
		// Not cancelable, so it blocks the screen until one of the listeners dismisses it.
		mDialog = ProgressDialog.show(Personal_EarningsYesterday.this, "提示", "数据加载中...", true, false);
		StringRequest postRequest = new StringRequest(Request.Method.POST, websiteUrl, new Response.Listener<String>() {
			public void onResponse(String response) {
				System.out.println(">>>>>>>>>>>>>>>>初始请求成功" + response);
				if (mDialog != null) {
					mDialog.dismiss();
				}
				// "-100" gives a toast with the views unchanged; "100" hides the list and shows
				// the empty-state image; any other body is parsed as JSON into Personal_EYModel.
				if (response.equals("-100")) {
					Toast.makeText(Personal_EarningsYesterday.this, "暂无有效数据！！！", Toast.LENGTH_SHORT).show();
				} else if (response.equals("100")) {
					detail_title_list.setVisibility(View.GONE);
					ey_bgdetail.setVisibility(View.VISIBLE);
				} else {
					detail_title_list.setVisibility(View.VISIBLE);
					ey_bgdetail.setVisibility(View.GONE);
					Gson gson = new Gson();
					eyModels = gson.fromJson(response, Personal_EYModel.class);
					System.out.println("List的长度是多少>>" + eyModels.getSummoney());
					Double db = Double.valueOf(eyModels.getSummoney());
					// US symbols make the decimal separator a dot, so Float.valueOf can read the
					// string back: 3.456 gives "3.46", and 0.5 gives ".5", which parses as 0.5.
					DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
					String stValue = df.format(db);
					// The label gets the rounded value together with 500 through NumAnim.startAnim
					// rather than a direct setText.
					NumAnim.startAnim(layout_earings_money, Float.valueOf(stValue), 500);
					// Appending lets load-more pages pile up under earlier ones; onRefresh empties
					// the list first.
					eyModel.addAll(eyModels.getMsg());
					System.out.println("List的长度是多少>>" + eyModel.size());
					eyAdapter.notifyDataSetChanged();
				}

			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				System.out.println(">>>>>>>>>>>>>>>>请求失败" + error);
				if (mDialog != null) {
					mDialog.dismiss();
				}
				// Undoes the page step of a failed load-more so the same page is requested next
				// time, e.g. 4 falls back to 3; after a refresh the page stays 1.
				if (!refresh && currentPage > 1) {
					currentPage--;
				}
				// Every failure shows the no-network toast, whatever the VolleyError was.
				Toast.makeText(Personal_EarningsYesterday.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				return params;
			}
		};
		mQueue.add(postRequest);
	}

	/**
	 * Builds the same one-key share as the invitation dialog expects: title, share page, text
	 * ending in the user's id, and the image from Sundry.initImagePath; ShareSDK is initialised on
	 * each call.
	 */
	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		// 隐藏新浪微博
		oks.addHiddenPlatform(SinaWeibo.NAME);

		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle("首个收益共享平台");
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl("http://app.example/shiping/index.php/Helpsm/share.html");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(this).getId());
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://app.example/shiping/index.php/Helpsm/share.html");
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("分享应用");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(com.wang.avi.R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://app.example/shiping/index.php/Helpsm/share.html");
		OneKeyShareCallback callback = new OneKeyShareCallback();
		oks.setCallback(callback);

		oks.setSilent(false);

		String url = Sundry.initImagePath("/share_pic.png", this);
		// 定义分享时候的图片展示
		oks.setImagePath(url);

		// 自定义微信和朋友圈的分享内容和分享类型
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// "Wechat" and "WechatMoments" get title, invite text, share type 4 and the image;
				// other platforms only get the image and keep the text set earlier on oks.
				if ("Wechat".equals(platform.getName())) {
					paramsToShare.setTitle("首个收益共享平台");
					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(Personal_EarningsYesterday.this).getId());
					paramsToShare.setShareType(4);
					paramsToShare.setImagePath(url);
				} else if ("WechatMoments".equals(platform.getName())) {
					paramsToShare.setTitle("首个收益共享平台");
					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(Personal_EarningsYesterday.this).getId());
					paramsToShare.setShareType(4);
					paramsToShare.setImagePath(url);
				} else {
					paramsToShare.setImagePath(url);
				}
			}
		});
		oks.show(this);
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param mContext
	 * @return 有可用网络时为true
	 */

	public boolean isOpenNetwork(Context mContext) {
		ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection, so false; otherwise the network's own
		// isAvailable result.
		return connManager.getActiveNetworkInfo() != null ? connManager.getActiveNetworkInfo().isAvailable() : false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Matches the initSDK call in showShare, which runs again on each share.
		ShareSDK.stopSDK();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so pending requests are not sent after the screen is
		// destroyed.
		mQueue.stop();
	}

	@Override
	public void onRefresh() {
		refresh = true;
		currentPage = 1;
		onLoad();
		// Without this clear, page 1 would be appended after the rows already shown.
		eyModel.clear();
		eyAdapter.notifyDataSetChanged();
		postEarningYesterdayJson();
	}

	/**
	 * 停止刷新
	 */
	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		// Ends both pull animations at once and sets the refresh time to the current HH:mm:ss
		// while the request is still running.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String date = sdf.format(new Date());
		detail_title_list.stopRefresh();
		detail_title_list.stopLoadMore();
		detail_title_list.setRefreshTime(date);
	}

	@Override
	public void onLoadMore() {
		refresh = false;
		// Raised before the request so the URL names the new page; the error listener lowers it if
		// the request fails.
		currentPage++;
		System.out.println(">>>>>>>>>>>>>>>>请求页数》》" + currentPage);
		onLoad();
		postEarningYesterdayJson();
	}

}
