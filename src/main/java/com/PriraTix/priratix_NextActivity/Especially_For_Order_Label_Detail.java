/*
 * Shows one label's task list, fetched page by page by POSTing the label name, user id and
 * coordinates to the task service, and merges each page into the list the adapter draws from.
 * Pull-to-refresh clears that list and starts again at page 1, while load-more advances the page
 * counter, and the shared refresh flag tells the response handler which case it is in. A separate
 * Volley request toggles the label subscription. Tapping a row opens a task-details screen,
 * passing every field of the tapped task as an Intent extra.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_Order_Label_Detail_Adapter;
import com.PriraTix.priratix_Model.Especially_For_Order_Label_Detail_Model;
import com.PriraTix.priratix_Utils.ProgressDialog;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.XListView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Especially_For_Order_Label_Detail extends Activity implements View.OnClickListener, XListView.IXListViewListener { 

	/**
	 * Built over mDatas, so the adapter and this activity share one list; every change to mDatas
	 * needs a notify call before the list view shows it.
	 */
	Especially_For_Order_Label_Detail_Adapter detail_Adapter;
	XListView content_listview;
	ImageView title_back;
	Button choose_label, choose_Ht, title_dy_btn;
	String labelName, labelID, longValue, latiValue, dingyueValue, labelIcon;
	Especially_For_Order_Label_Detail_Model resource;
	LinkedList<Especially_For_Order_Label_Detail_Model> resources;
	TextView title_name;
	String tag;
	/**
	 * The page requested next, starting at 1; onRefresh resets it, onLoadMore raises it, and a
	 * failed load-more lowers it again.
	 */
	int currentPage = 1;
	android.app.ProgressDialog pro;
	/**
	 * True for the first load and pull-to-refresh, false for load-more; read by both the success
	 * and error callbacks of initData.
	 */
	boolean refresh = true;// 是否刷新

	/**
	 * The rows currently shown; each successful page is appended here and only onRefresh empties
	 * it.
	 */
	private ArrayList<Especially_For_Order_Label_Detail_Model.Msg> mDatas = new ArrayList<Especially_For_Order_Label_Detail_Model.Msg>();
	ArrayList<Especially_For_Order_Label_Detail_Model> detail_Model;
	RequestQueue mQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// xUtils must be initialised before initView, because initView may call initData, which
		// uses x.http(), straight away.
		x.Ext.init(getApplication());
		initView();

	}

	private void initView() {
		setContentView(R.layout.especially_for_order_label_detail);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		mQueue = Volley.newRequestQueue(this);

		// All of label name, id, icon and the coordinate strings come from the launching Intent
		// and are reused by every request this screen sends.
		labelName = getIntent().getExtras().getString("labelName");
		labelID = getIntent().getExtras().getString("labelID");
		labelIcon = getIntent().getExtras().getString("labelIcon");
		tag = getIntent().getStringExtra("key");
		longValue = getIntent().getExtras().getString("long");
		latiValue = getIntent().getExtras().getString("lati");

		Log.e("LLLLLL", longValue);
		Log.e("lalalal", latiValue);
		// The first page is requested only when a network is available; otherwise the list stays
		// empty until the user pulls to refresh.
		if (Sundry.isOpenNetwork(Especially_For_Order_Label_Detail.this)) {
			initData("http://app.labels.example/service/Task/label/id/API_ID_PLACEHOLDER/key/API_KEY_PLACEHOLDER/p/"
					+ currentPage);
		} else {
			Toast.makeText(Especially_For_Order_Label_Detail.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}

		title_back = (ImageView) findViewById(R.id.title_image);
		title_back.setOnClickListener(this);
		title_name = (TextView) findViewById(R.id.title_name);
		choose_Ht = (Button) findViewById(R.id.choose_Ht);
		choose_Ht.setOnClickListener(this);
		title_dy_btn = (Button) findViewById(R.id.title_dy_btn);
		title_dy_btn.setOnClickListener(this);
		content_listview = (XListView) findViewById(R.id.content_listview);
		content_listview.setPullLoadEnable(true);
		choose_label = (Button) findViewById(R.id.choose_label);

		title_name.setText(labelName);
		content_listview = (XListView) findViewById(R.id.content_listview);
		content_listview.setHeaderDividersEnabled(false);
		content_listview.setFooterDividersEnabled(false);
		content_listview.setPullLoadEnable(true);
		content_listview.setOnItemClickListener(listener);
		// The adapter gets the same mDatas instance the callbacks append to, so appending plus a
		// notify call is enough to update the screen.
		detail_Adapter = new Especially_For_Order_Label_Detail_Adapter(
				Especially_For_Order_Label_Detail.this, mDatas);
		content_listview.setAdapter(detail_Adapter);
		detail_Model = new ArrayList<Especially_For_Order_Label_Detail_Model>();
		content_listview.setXListViewListener(this);
	}

	/**
	 * Posts one page request; the page number is already built into the URL by the caller, and the
	 * body carries label, user id and coordinates. The callbacks merge results into mDatas or roll
	 * back currentPage on error.
	 */
	private void initData(String url) {
		RequestParams params = new RequestParams(url);
		Log.e("url", url);
		Log.e("label", labelName);
		Log.e("l_id", labelID);
		Log.e("u_id", UserInfoUtils.readUserInfo(Especially_For_Order_Label_Detail.this).getId());
		Log.e("long", longValue);
		Log.e("lati", latiValue);
		params.addBodyParameter("label", labelName);
		params.addBodyParameter("u_id", UserInfoUtils.readUserInfo(Especially_For_Order_Label_Detail.this).getId());
		params.addBodyParameter("long", longValue);
		params.addBodyParameter("lati", latiValue);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String response) {
				if (mDialog != null) {
					mDialog.dismiss();
				}
				Log.e("response:", response);
				System.out.println(labelName + labelID + response);
				if (response != null) {
					resource = new Gson().fromJson(response,
							Especially_For_Order_Label_Detail_Model.class);
					ArrayList<Especially_For_Order_Label_Detail_Model.Msg> mList = (ArrayList<Especially_For_Order_Label_Detail_Model.Msg>) resource.getMsg();
					String error = resource.getError();
					Log.e("error:", error);
					// The server's error code picks the outcome: "100" means no data at all, "200"
					// means no further pages, and "300" carries rows in msg; any other code
					// changes nothing.
					switch (error) {
					case "100":
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(
										Especially_For_Order_Label_Detail.this,
										"没有数据", Toast.LENGTH_SHORT).show();
							}
						});
						break;
					case "200":
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(
										Especially_For_Order_Label_Detail.this,
										"没有更多数据", Toast.LENGTH_SHORT).show();
							}
						});
						break;
					case "300":
						// Both branches append the page; for a refresh mDatas was already cleared
						// in onRefresh, so the result holds only page 1, whereas a load-more keeps
						// earlier pages. Refresh uses notifyDataSetInvalidated, load-more uses
						// notifyDataSetChanged.
						if (refresh) {
							mDatas.addAll(mList);
							detail_Adapter.list = (mDatas);
							System.out.println("哈哈哈哈哈哈1" + mDatas.size());
							Log.e("mlist.size:", String.valueOf(mDatas.size()));
							detail_Adapter.notifyDataSetInvalidated();
						} else {
							System.out.println("哈哈哈哈哈哈2" + response);
							mDatas.addAll(mList);
							detail_Adapter.list = (mDatas);
							Log.e("mlist.size:", String.valueOf(mDatas.size()));
							detail_Adapter.notifyDataSetChanged();
						}
						break;
					default:
						break;
					}

					// Runs for every non-null response, whatever the error code, so the label
					// button and subscription button are refreshed even when no rows came back.
					choose_label.setText(labelName);
					resource = new Gson()
					.fromJson(
							response,
							Especially_For_Order_Label_Detail_Model.class);
					// The mark field reports whether the user already subscribes: "200" sets the
					// button to the cancel-subscription text, anything else to the subscribe text.
					dingyueValue = resource.getMark();
					if(dingyueValue.equals("200")){
						title_dy_btn.setText("取消订阅");
					}else{ title_dy_btn.setText("订阅");}
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("onError:", String.valueOf(ex.getMessage()));
				// Only a failed load-more undoes its increment, so the next load-more asks for the
				// same page again; for example page 3 fails, currentPage returns to 2, and the
				// next pull-up requests 3 once more.
				if (!refresh) {
					currentPage--;
				}
				Toast.makeText(Especially_For_Order_Label_Detail.this,
						"网络超时!", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(CancelledException cex) {
				Log.e("onCancelled:", cex.getMessage());

			}

			@Override
			public void onFinished() {
				Log.e("onFinished:", "onFinished");
			}
		});

	}

	/**
	 * Sends the user id and label name to the subscription service; the server toggles the state
	 * and answers with a bare string, and a modal progress dialog blocks the screen until either
	 * listener dismisses it.
	 */
	public void LabelSubscriptionPostJson() {

		String url = "http://app.labels.example/service/Collection/orderlabel/id/API_ID_PLACEHOLDER/key/API_KEY_PLACEHOLDER";
		pro = android.app.ProgressDialog.show(this, "提示", "数据加载中...", true, false);
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,

				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						if (pro != null) {
							pro.dismiss();
						}
						System.out.println(response);
						// Exactly "200" means the label is now subscribed; any other body is
						// treated as unsubscribed, matching how the mark field is read after a
						// page load.
						if (response.equals("200")) {
							title_dy_btn.setText("取消订阅");
							Toast.makeText(
									Especially_For_Order_Label_Detail.this,
									"订阅成功!", Toast.LENGTH_SHORT).show();
						} else {
							title_dy_btn.setText("订阅");
							Toast.makeText(
									Especially_For_Order_Label_Detail.this,
									"已取消订阅!", Toast.LENGTH_SHORT).show();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (pro != null) {
							pro.dismiss();
						}
						Toast.makeText(Especially_For_Order_Label_Detail.this,
								"网络超时!", Toast.LENGTH_SHORT).show();
					}
				}) {
			// Volley sends these pairs as a form-encoded POST body; the user id is read from
			// stored user info on each call.
			@Override
			protected HashMap<String, String> getParams()
					throws AuthFailureError {

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("u_id", UserInfoUtils.readUserInfo(
						Especially_For_Order_Label_Detail.this).getId());
				map.put("label", labelName);
				return map;
			}
		};
		// A 5000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
		postRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(postRequest);
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen; the subscription and discussion buttons both require a logged-in
		// user and show the not-logged-in dialog otherwise.
		switch (v.getId()) {
		case R.id.title_image:
			finish();
			break;
		case R.id.title_dy_btn:
			if (UserInfoUtils.readLoginState(this)) {
				if (Sundry.isOpenNetwork(Especially_For_Order_Label_Detail.this)) {
					LabelSubscriptionPostJson();
				} else {
					Toast.makeText(Especially_For_Order_Label_Detail.this,
							"无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();

				}
			} else {
				Sundry.getNotLogindialog(this);
			}
			break;
		case R.id.choose_Ht:
			if (UserInfoUtils.readLoginState(this)) {
				// The button is recoloured before the discussion screen opens, and nothing in this
				// activity restores its colour afterwards.
				choose_Ht.setBackgroundColor(Color.parseColor("#C5BA3D"));
				Intent intent = new Intent();
				intent.setClass(Especially_For_Order_Label_Detail.this,
						Especially_For_PersonalTopicToDiscuss_Detail.class);
				
				intent.putExtra("labelSubscribeID", labelID);
				intent.putExtra("labelicon", labelIcon);
				// The discussion screen receives the label id, icon and name plus the fixed tag
				// 15.
				intent.putExtra("labelSubscribeTag", 15);
				intent.putExtra("labelName", labelName);
				startActivity(intent);
			} else {
				Sundry.getNotLogindialog(this);
			}

			break;
		}

	}

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			System.out.println("额点击" + pos);
			
			if(UserInfoUtils.readLoginState(Especially_For_Order_Label_Detail.this)){
				// the list header takes position 0
				int index = pos - 1;
				Intent intent = new Intent();
				intent.setClass(Especially_For_Order_Label_Detail.this,
						Especially_For_OrderTaskDetails.class);
				intent.putExtra("demand", mDatas.get(index).getDemand());
				intent.putExtra("info", mDatas.get(index).getInfo());
				intent.putExtra("photourl", mDatas.get(index).getPhotourl());
				intent.putExtra("label", mDatas.get(index).getLabel());
				intent.putExtra("site", mDatas.get(index).getSite());
				intent.putExtra("endtime", mDatas.get(index).getEndtime() + "");
				intent.putExtra("money", mDatas.get(index).getMoney());
				intent.putExtra("offerareward", mDatas.get(index)
						.getOfferareward());
				intent.putExtra("km", mDatas.get(index).getKm() + "");
				intent.putExtra("bid", mDatas.get(index).getBid());
				intent.putExtra("id", mDatas.get(index).getId());
				intent.putExtra("u_id", mDatas.get(index).getU_id());
				intent.putExtra("mark", mDatas.get(index).getMark());
				intent.putExtra("tasktype", mDatas.get(index).getTasktype());
				intent.putExtra("taskend", mDatas.get(index).getTaskend());
				intent.putExtra("trusteeship", mDatas.get(index).getTrusteeship());
				intent.putExtra("releasetime", mDatas.get(index).getTimea());// 发布时间
				// A missing value and the literal string "null" are both sent as an empty string,
				// for example a row whose getName() returns "null" passes "" as name; headpic and
				// phone follow the same rule.
				if (mDatas.get(index).getName() != null && !mDatas.get(index).getName().equals("null")) {
					intent.putExtra("name", mDatas.get(index).getName());// 发布人
				} else {
					intent.putExtra("name", "");// 发布人
				}
				
				if (mDatas.get(index).getHeadpic() != null && !mDatas.get(index).getHeadpic().equals("null")) {
					intent.putExtra("headpic", mDatas.get(index).getHeadpic());// 头像
				} else {
					intent.putExtra("headpic", "");// 头像
				}
				if (mDatas.get(index).getPhone() != null && !mDatas.get(index).getPhone().equals("null")) {
					intent.putExtra("phone", mDatas.get(index).getPhone());// 电话
				} else {
					intent.putExtra("phone", "");// 电话
				}
				intent.putExtra("countren", mDatas.get(index).getCountren() );
				// The target screen receives these two fixed extras along with the task fields.
				intent.putExtra("alltas", "1005");
				intent.putExtra("str", "");
				startActivity(intent);
				
				
			}else{
				Toast.makeText(Especially_For_Order_Label_Detail.this, "未登录,请登录后使用", Toast.LENGTH_LONG).show();
			}

			
		}
	};
	private ProgressDialog mDialog;

	@Override
	public void onRefresh() {
		refresh = true;
		currentPage = 1;
		mDatas.clear();
		detail_Adapter.notifyDataSetChanged();
		initData("http://app.labels.example/service/Task/label/id/API_ID_PLACEHOLDER/key/API_KEY_PLACEHOLDER/p/"
				+ currentPage);
		onLoad();
	}

	/**
	 * Stops both the refresh and load-more indicators and stamps the header with the current time
	 * as HH:mm:ss; callers run it right after sending the request, so the indicators stop before
	 * the response comes back.
	 */
	@SuppressLint("SimpleDateFormat") private void onLoad() {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		// 获取当前时间
		String date = sdf.format(new java.util.Date());
		content_listview.stopRefresh();
		content_listview.stopLoadMore();
		content_listview.setRefreshTime(date);

	}

	@Override
	protected void onDestroy() {
		// Stopping the Volley queue halts its dispatcher threads when the screen closes; the
		// xUtils page request is not part of this queue.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * Sets the load-more mode before raising the page, so that a failure can lower currentPage
	 * again in onError.
	 */
	@Override
	public void onLoadMore() {
		refresh = false;
		currentPage++;
		initData("http://app.labels.example/service/Task/label/id/API_ID_PLACEHOLDER/key/API_KEY_PLACEHOLDER/p/"
				+ currentPage);
		onLoad();

	}



}
