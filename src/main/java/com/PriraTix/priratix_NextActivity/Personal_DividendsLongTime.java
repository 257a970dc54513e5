/*
 * Shows a paged list of the signed-in user's long-term dividend records with a total sum. onCreate
 * builds the views, creates the Volley queue and requests the first page. The response listener
 * appends that page's Msg rows to dltModel, the list the adapter was built on, and writes the sum
 * to the money label. Pull-to-refresh resets currentPage to 1 and clears the rows, load-more
 * advances currentPage, and both reuse the same request method. The invitation area opens a dialog
 * that either starts a ShareSDK share or opens the invite-friends screen.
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
import com.PriraTix.priratix_Adapter.Personal_DLTAdapter;
import com.PriraTix.priratix_Model.Personal_DLTModel;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 长期股权分红
 */
public class Personal_DividendsLongTime extends Activity implements View.OnClickListener, XListView.IXListViewListener {
	ImageView title_back;
	TextView title_instructions;
	TextView layout_dividends_money;
	ImageView ld_bgdetail;

	RequestQueue mQueue;
	/**
	 * Rows shown by the list; the adapter holds this same instance, so rows are added or cleared
	 * here and then the adapter is notified.
	 */
	ArrayList<Personal_DLTModel.Msg> dltModel;
	Personal_DLTModel dltModels;
	XListView detail_title_list;

	/**
	 * Page number placed at the end of the request URL; starts at 1, raised by load-more, reset by
	 * refresh, and stepped back when a load-more request fails.
	 */
	int currentPage = 1;

	RelativeLayout dividends_detail_invitation;

	AlertDialog alertDialog;
	ProgressDialog mDialog;
	Personal_DLTAdapter dltAdapter;
	/**
	 * True after a refresh and false after a load-more; read only by the error listener to decide
	 * whether to undo a page step.
	 */
	boolean refresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_longtimedividends);

		initialControl();

		// The queue must exist before the first request below is added to it.
		mQueue = Volley.newRequestQueue(this);

		// With no network reported, the first page is never requested, so the list stays empty
		// until the user pulls to refresh.
		if (isOpenNetwork(this) == true) {
			postDividendsLongTimeJson();
		} else {
			Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}

		// Created after the request is queued; Volley posts the response to the main thread, so it
		// is handled after onCreate returns and this list exists by then.
		dltModel = new ArrayList<Personal_DLTModel.Msg>();
		detail_title_list.setPullLoadEnable(true);
		dltAdapter = new Personal_DLTAdapter(this, dltModel);
		detail_title_list.setXListViewListener(this);
		detail_title_list.setAdapter(dltAdapter);

	}

	public void initialControl() {
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);

		title_instructions = (TextView) findViewById(R.id.title_instructions);
		title_instructions.setOnClickListener(this);

		layout_dividends_money = (TextView) findViewById(R.id.layout_dividends_money);

		ld_bgdetail = (ImageView) findViewById(R.id.ld_bgdetail);

		// 数据列表
		detail_title_list = (XListView) findViewById(R.id.detail_title_list);

		dividends_detail_invitation = (RelativeLayout) findViewById(R.id.dividends_detail_invitation);
		dividends_detail_invitation.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.title_back:
			finish();
			break;
		// 说明
		case R.id.title_instructions:
			Intent intentCq = new Intent();
			intentCq.setClass(this, Especially_For_PersonalPlatformDividend_LongTime.class);
			startActivity(intentCq);
			break;
		// 邀请朋友
		case R.id.dividends_detail_invitation:
			// Kept in a field so each choice's listener can dismiss the dialog after acting: the
			// first starts a share, the second opens the invite-friends screen.
			alertDialog = Sundry.getshare(this, new View.OnClickListener() {
				public void onClick(View v) {
					showShare();
					alertDialog.dismiss();
				}
			}, new View.OnClickListener() {
				public void onClick(View v) {
					Intent intentSq = new Intent();
					intentSq.setClass(Personal_DividendsLongTime.this, Especially_For_PersonalPlatformDividend_InviteFriends.class);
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
	 * Configures a ShareSDK one-key share whose text ends with the user's id and whose image path
	 * comes from Sundry.initImagePath; the SDK is initialised on every call here and stopped in
	 * onStop.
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
				// Platforms named "Wechat" and "WechatMoments" get the same title, text, share
				// type 4 and image; every other platform only gets the image and keeps the text
				// set on oks above.
				if ("Wechat".equals(platform.getName())) {
					paramsToShare.setTitle("首个收益共享平台");
					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(Personal_DividendsLongTime.this).getId());
					paramsToShare.setShareType(4);
					paramsToShare.setImagePath(url);
				} else if ("WechatMoments".equals(platform.getName())) {
					paramsToShare.setTitle("首个收益共享平台");
					paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(Personal_DividendsLongTime.this).getId());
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
		// Returns false when there is no active network; otherwise whether that network reports
		// itself available.
		return connManager.getActiveNetworkInfo() != null ? connManager.getActiveNetworkInfo().isAvailable() : false;
	}

	/**
	 * post请求
	 * 
	 */
	public void postDividendsLongTimeJson() {
		// All inputs travel in the URL path, ending with the user id and the page, e.g.
		// .../u_id/42/p/3 for page 3; getParams below adds no form fields.
		String websiteUrl = "http://app.example/api/Earnings/cqbonus/id/APP_ID_PLACEHOLDER/key/APP_KEY_PLACEHOLDER/u_id/" + UserInfoUtils.readUserInfo(this).getId()
				+ "/p/" + currentPage;
		System.out.println(">>>>>>>>>>>>>>>>请求成功sss" + UserInfoUtils.readUserInfo(this).getId());
		// Indeterminate and not cancelable, so the user waits until the response or error listener
		// dismisses it; each call replaces the dialog held in mDialog.
		mDialog = ProgressDialog.show(Personal_DividendsLongTime.this, "提示", "数据加载中...", true, false);
		StringRequest postRequest = new StringRequest(Request.Method.POST, websiteUrl, new Response.Listener<String>() {
			public void onResponse(String response) {
				System.out.println(">>>>>>>>>>>>>>>>请求成功" + response);
				if (mDialog != null) {
					mDialog.dismiss();
				}
				// The server answers with a plain code or a JSON body: "100" means no records, so
				// the list is hidden and the empty-state image shown; "-100" only shows a toast
				// and leaves the views as they are; anything else is parsed as JSON.
				if (response.equals("100")) {// 暂无数据
					detail_title_list.setVisibility(View.GONE);
					ld_bgdetail.setVisibility(View.VISIBLE);
				} else if (response.equals("-100")) {
					Toast.makeText(Personal_DividendsLongTime.this, "暂无有效数据！！！", Toast.LENGTH_SHORT).show();
				} else {
					detail_title_list.setVisibility(View.VISIBLE);
					ld_bgdetail.setVisibility(View.GONE);
					Gson gson = new Gson();
					dltModels = gson.fromJson(response, Personal_DLTModel.class);
					// Rows are appended, not replaced, so pages pile up in load order; refresh
					// empties the list before page 1 comes back.
					dltModel.addAll(dltModels.getMsg());
					// The sum is shown with four decimals, e.g. "12.5" becomes 12.5000; a
					// non-numeric summoney makes Double.valueOf throw.
					Double db = Double.valueOf(dltModels.getSummoney());
					DecimalFormat df = new DecimalFormat(".####");
					// 格式化
					layout_dividends_money.setText(String.format("%.4f", db));

					dltAdapter.notifyDataSetChanged();
				}

			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				System.out.println(">>>>>>>>>>>>>>>>请求失败" + error);
				if (mDialog != null) {
					mDialog.dismiss();
				}
				// A failed load-more steps the page back so the next load-more asks for the same
				// page again, e.g. page 3 fails, currentPage returns to 2 and the next pull
				// requests 3; a failed refresh stays on page 1.
				if (!refresh && currentPage > 1) {
					currentPage--;
				}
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

	@Override
	public void onRefresh() {
		refresh = true;
		currentPage = 1;
		onLoad();
		// Clearing before the request keeps page 1 from being appended after the old rows and
		// shown twice.
		dltModel.clear();
		dltAdapter.notifyDataSetChanged();
		postDividendsLongTimeJson();
	}

	/**
	 * 停止刷新
	 */
	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		// Stops both pull indicators at once, before the request finishes, and stamps the current
		// time as HH:mm:ss; the progress dialog covers the wait instead.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String date = sdf.format(new Date());
		detail_title_list.stopRefresh();
		detail_title_list.stopLoadMore();
		detail_title_list.setRefreshTime(date);
	}

	@Override
	public void onLoadMore() {
		refresh = false;
		// Raised before the request so the URL carries the next page; the error listener lowers it
		// again on failure.
		currentPage++;
		onLoad();
		postDividendsLongTimeJson();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with ShareSDK.initSDK in showShare.
		ShareSDK.stopSDK();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so requests still queued are not sent after the screen is
		// gone.
		mQueue.stop();
	}
}
