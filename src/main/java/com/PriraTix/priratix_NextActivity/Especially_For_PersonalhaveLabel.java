/*
 * Lists the labels the logged-in user has subscribed to, and opens a label's detail screen
 * together with the device position. onCreate starts a one-shot AMap location request and, if a
 * network is available, posts to the collection endpoint with the stored user id. The reply is
 * parsed with Gson and appended to label_Models, which backs both the ListView adapter and the
 * count text. onLocationChanged fills latitude_value and longitude_value, which item clicks
 * forward as strings, so a click before the first fix sends them unset. onDestroy stops the
 * location client and the Volley queue.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalhaveLabel_Adapter;
import com.PriraTix.priratix_Model.Especially_For_PersonalhaveLabel_Model;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class Especially_For_PersonalhaveLabel extends Activity implements
		View.OnClickListener, AMapLocationListener {
	/**
	 * These boxed Doubles stay null until a successful fix; String.valueOf on a null Double
	 * returns "null", so a click before the fix passes the text "null" as long and lati.
	 */
	Double latitude_value, longitude_value;// 纬度值，经度值
	Button title_ToSubscribeToMore;
	ImageView title_back;
	RequestQueue mQueue;
	int currentPage = 1;

	ListView personalhaveLable_listview;// 已订阅的标签的ListView
	/**
	 * resources holds the most recent parsed reply, while label_Models is the list the adapter
	 * shows and only grows, because each reply is appended to it.
	 */
	LinkedList<Especially_For_PersonalhaveLabel_Model> resources;
	Especially_For_PersonalhaveLabel_Adapter label_Adapter;
	Especially_For_PersonalhaveLabel_Model resource;
	ArrayList<Especially_For_PersonalhaveLabel_Model> label_Models;
	TextView title_labelNumber_number;
	/*
	 * 标签名，标签ID
	 */
	String labName, labId;

	ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personalhavelabel);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		mQueue = Volley.newRequestQueue(this);
		// 定位
		initLocation();

		title_back = (ImageView) findViewById(R.id.title_back);// 返回
		title_back.setOnClickListener(this);
		title_ToSubscribeToMore = (Button) findViewById(R.id.title_ToSubscribeToMore);// 跳转添加标签
		title_ToSubscribeToMore.setOnClickListener(this);

		title_labelNumber_number = (TextView) findViewById(R.id.title_labelNumber_number);// 已订阅的标签总数
		// 已订阅的标签的ListView显示
		personalhaveLable_listview = (ListView) findViewById(R.id.personalhaveLable_listview);
		// The same list instance is handed to the adapter, so adding to label_Models and then
		// calling notifyDataSetChanged updates the rows.
		label_Models = new ArrayList<Especially_For_PersonalhaveLabel_Model>();
		// 实例化ListView的Adapter;
		label_Adapter = new Especially_For_PersonalhaveLabel_Adapter(this,
				label_Models);
		personalhaveLable_listview.setAdapter(label_Adapter);
		personalhaveLable_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The extras are read from label_Models at the clicked position, and that
						// matches the row because the adapter is built on the same list.
						Intent intent = new Intent();
						intent.setClass(
								Especially_For_PersonalhaveLabel.this,
								Especially_For_Order_Label_Detail.class);
						intent.putExtra("labelName",
								label_Models.get(position).getLabel());
						System.out
								.println(">>>>>>>>>>>>>>>这是传递故去的Name>>>"
										+ label_Models.get(position).getLabel());
						// The ID extra comes from getF_id, while labId in the response handler is
						// taken from getId.
						intent.putExtra("labelID",
								label_Models.get(position).getF_id());
						System.out
								.println(">>>>>>>>>>>>>>>这是传递故去的ID>>>"
										+ label_Models.get(position).getF_id());
						intent.putExtra("labelIcon",
								label_Models.get(position).getPhotpath());
						System.out
								.println(">>>>>>>>>>>>>>>这是传递故去的头像>>>"
										+ label_Models.get(position).getPhotpath());

						intent.putExtra("long", String.valueOf(longitude_value));
						System.out.println(">>>>>>>>>>>>>>>这是传递故去的经度"
								+ longitude_value);
						intent.putExtra("lati", String.valueOf(latitude_value));
						System.out.println(">>>>>>>>>>>>>>>这是传递故去的纬度"
								+ latitude_value);

						// The "key" extra is the fixed string "35" on every click.
						intent.putExtra("key", "35");
						startActivity(intent);

					}
				});

		// 已订阅的标签的 json
		if (Sundry.isOpenNetwork(this)) {
			postHaveLabelJson();
		} else {
			Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 定位
	 */
	public AMapLocationClient mLocationClient = null;
	/**
	 * Both location objects are public fields that initLocation fills; onDestroy checks
	 * mLocationClient for null before stopping it.
	 */
	public AMapLocationClientOption mLocationOption = null;

	/*
	 * 初始化定位
	 */
	public void initLocation() {
		// 初始化定位
		mLocationClient = new AMapLocationClient(getApplicationContext());
		// 设置定位回调监听
		mLocationClient.setLocationListener(this);
		// 初始化AMapLocationClientOption对象
		mLocationOption = new AMapLocationClientOption();
		// 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 获取地址信息
		mLocationOption.setNeedAddress(true);
		// 是否获取单次定位。
		mLocationOption.setOnceLocation(true);
		// 是否允许扫描WiFi
		mLocationOption.setWifiActiveScan(true);
		// 不允许模拟位置
		mLocationOption.setMockEnable(false);
		// 设置定位间隔时间
		mLocationOption.setInterval(10000);
		// 给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mLocationClient.startLocation();
	}

	/**
	 * 已订阅的标签 Json
	 */
	public void postHaveLabelJson() {
		// The user id goes into the URL path, and getParams returns an empty map, so the POST body
		// carries no fields.
		String url = "http://app.searchtask.example/portal/Collection/jsonorderlabel/id/COLLECTION_ID/key/COLLECTION_KEY/u_id/"
				+ UserInfoUtils.readUserInfo(this).getId();
		// The dialog is indeterminate and not cancelable, so Back cannot close it; only the
		// response or error listener dismisses it.
		mDialog = ProgressDialog
				.show(Especially_For_PersonalhaveLabel.this, "提示",
						"数据加载中...", true, false);
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.println(">>>>>>>>>>>>>>>>请求成功" + response);
						if (mDialog != null) {// 数据加载完成
							mDialog.dismiss();
						}
						// A body of exactly "100" means there is no data; any other body is handed
						// to Gson as a JSON array of label models.
						if (response.equals("100")) {
							Toast.makeText(
									Especially_For_PersonalhaveLabel.this,
									"没有更多相关数据!", Toast.LENGTH_SHORT).show();
						} else {

							Type listType = new TypeToken<LinkedList<Especially_For_PersonalhaveLabel_Model>>() {
							}.getType();
							Gson gson = new Gson();
							resources = gson.fromJson(response, listType);
							Iterator<Especially_For_PersonalhaveLabel_Model> iterator = resources
									.iterator();
							// Items are appended without clearing the list first, so a second
							// successful call would list the labels twice.
							while (iterator.hasNext()) {
								resource = iterator
										.next();
								label_Models.add(resource);
							}
							personalhaveLable_listview.setAdapter(label_Adapter);
							// 已订阅的标签的总数
							title_labelNumber_number.setText(label_Models
									.size() + "");
							// 获取已关注的标签的名字
							for (int labIndex = 0; labIndex < label_Models
									.size(); labIndex++) {
								// After the loop, labName holds the last label's name; an empty
								// reply leaves the earlier value in place. The loop below does the
								// same for labId.
								labName = label_Models.get(labIndex).getLabel();
							}
							// 获取已关注的标签的ID
							for (int labIndex = 0; labIndex < label_Models
									.size(); labIndex++) {
								labId = label_Models.get(labIndex).getId();
							}
							label_Adapter.notifyDataSetChanged();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println(">>>>>>>>>>>>>>>>请求失败" + error);
						// The dialog is dismissed on failure too, so the screen does not stay
						// blocked after a network error.
						if (mDialog != null) {
							mDialog.dismiss();
						}
						Toast.makeText(
								Especially_For_PersonalhaveLabel.this,
								"请求失败,请查找原因!", Toast.LENGTH_SHORT)
								.show();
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:// 返回
			this.finish();
			break;
		case R.id.title_ToSubscribeToMore:// 跳转添加标签
			Intent intent1 = new Intent();
			intent1.setClass(this, Especially_For_Order_Label.class);
			startActivity(intent1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped and destroyed first, then the queue, and super.onDestroy
		// runs last.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * 高德地图获取经纬度的监听事件
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A null callback is ignored, and error code 0 marks a successful fix. Only then are the
		// coordinates stored; on failure they keep their earlier values, or stay null.
		if (amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {
				// 定位成功回调信息，设置相关消息
				amapLocation.getLocationType();// 获取当前定位结果来源
				latitude_value = amapLocation.getLatitude();// 获取纬度
				longitude_value = amapLocation.getLongitude();// 获取经度
				amapLocation.getAccuracy();// 获取精度信息
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date(amapLocation.getTime());
				df.format(date);// 定位时间
				amapLocation.getAddress();// 地址
				amapLocation.getCountry();// 国家信息
				amapLocation.getProvince();// 省信息
				amapLocation.getCity();// 城市信息
				amapLocation.getDistrict();// 城区信息
				amapLocation.getStreet();// 街道信息
				amapLocation.getStreetNum();// 街道门牌号信息
				amapLocation.getCityCode();// 城市编码
				amapLocation.getAdCode();// 地区编码
			} else {
				// 定位失败提示
				Toast.makeText(getApplicationContext(), "定位失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
