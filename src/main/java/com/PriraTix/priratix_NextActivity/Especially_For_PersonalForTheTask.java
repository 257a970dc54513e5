/*
 * Shows a pull-to-refresh list of tasks fetched from a server, using the device's current
 * coordinates as request fields. onCreate wires the list to an adapter over getelected and starts
 * continuous location updates; the first successful fix calls startThread. startThread shows a
 * progress dialog and posts the coordinates on a worker thread, then hands the reply string to the
 * handler tagged with a sequence number. The handler drops stale replies, parses JSON into models,
 * appends them to getelected and refreshes the adapter. Refresh, load-more, getsuaxin and onResume
 * (after a first load) clear the list and reload, and a tapped row opens a detail screen with that
 * task's fields.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalForTheTask_Adapter;
import com.PriraTix.priratix_Model.Especially_For_PersonalForTheTask_Model;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.ProgressDialog;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.XListView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class Especially_For_PersonalForTheTask extends Activity implements XListView.IXListViewListener, AMapLocationListener {
	/**
	 * Static handle on the live instance, set in onCreate; onDestroy clears it only if it still
	 * points at this instance, so an older instance being destroyed doesn't wipe a newer one's
	 * reference.
	 */
	public static  Especially_For_PersonalForTheTask especially_For_PersonalForTheTask;
	ImageView back;//返回键
	Especially_For_PersonalForTheTask_Adapter adapter;
	List<Especially_For_PersonalForTheTask_Model> getelected;// 存储任务的集合
	private XListView listview;
	private ProgressDialog mDialog;
	Especially_For_PersonalForTheTask_Model model;
	LinkedList<Especially_For_PersonalForTheTask_Model> resources;
	public AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;

	/**
	 * Filled with the string form of the coordinate on each successful fix and sent as the "lati"
	 * field; Slong below goes out as "long".
	 */
	private String Slat = "";//本地纬度
	private String Slong = "";//本地经度

	/**
	 * Stays 1 until the first successful fix starts a load, then becomes 2, so the fixes that keep
	 * arriving every 2 seconds don't trigger more loads.
	 */
	private int slo=1;
	/**
	 * Set to 2 once startThread passes its network check; onResume reloads only then, so the first
	 * resume after onCreate doesn't fire a second request before location is known.
	 */
	private int pro=1;
	/**
	 * Incremented per request and carried in Message.arg1; for example, if a refresh starts
	 * request 3 and onResume then starts 4, a late reply tagged 3 is ignored.
	 */
	private int requestSeq=0;

	boolean refresh = true; // 标志位，下拉刷新时为真，加载更多时为假
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personalforthetask);
		//统计应用启动数据
		PushAgent.getInstance(getBaseContext()).onAppStart();
		especially_For_PersonalForTheTask=this;
		back = (ImageView) findViewById(R.id.task_title_back);
		back.setOnClickListener(listener);
		listview = (XListView) findViewById(R.id.task_listview);
		listview.setPullLoadEnable(true);
		getelected = new ArrayList<Especially_For_PersonalForTheTask_Model>();
		adapter = new Especially_For_PersonalForTheTask_Adapter(this, getelected);
		listview.setXListViewListener(this);
		listview.setAdapter(adapter);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(clickListener);
		Log.e("好哈哈哈哈哈",""+listview.getCount());
		// Started after the adapter exists because the location callback can call startThread,
		// which leads to the handler updating the adapter.
		initLocation();
	}

	/**
	 * Requests high-accuracy, repeating updates every 2000 ms; the client keeps running until
	 * onDestroy stops and destroys it.
	 */
	public void initLocation() {
		mLocationClient = new AMapLocationClient(getApplicationContext());  //初始化定位
		mLocationClient.setLocationListener(this);  //设置定位回调监听
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置返回逆地理地址信息
		mLocationOption.setNeedAddress(true);
		//设置持续定位
		mLocationOption.setOnceLocation(false);
		//设置等待wifi刷新
		mLocationOption.setWifiActiveScan(true);
		//设置不使用虚拟定位
		mLocationOption.setMockEnable(false);
		//设置定位间隔为2秒
		mLocationOption.setInterval(2000);

		//给扫描器设置 相关的设置
		mLocationClient.setLocationOption(mLocationOption);
		//启动扫描
		mLocationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			// Error code 0 is success; any other code is only logged, so without a successful fix
			// the list is never loaded from here.
			if (amapLocation.getErrorCode()==0) {
				//定位成功回调信息，设置相关消息
				Slat = amapLocation.getLatitude() + "";//本地纬度
				Slong = amapLocation.getLongitude() + "";//本地经度
				// 只在第一次定位成功时加载数据
				if(slo==1&&!Slat.equals("")&&!Slong.equals("")){
					startThread();
					slo=2;
				}

			} else {
				//输出错误码和错误信息
				Log.e("AmapError","location Error, ErrCode:"
						+ amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo());
			}
		}
	}

	/**
	 * listview设置刷新、更多的动作
	 */
	@Override
	public void onRefresh() {
		// 刷新
		refresh = true;
		// Stops the header and footer spinners immediately, before the request finishes; the
		// progress dialog covers the wait instead.
		onLoad();
		getelected.clear();
		adapter.notifyDataSetChanged();
		startThread();

	}

	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String date = sdf.format(new Date());
		listview.stopRefresh();//刷新
		listview.stopLoadMore();
		listview.setRefreshTime(date);
	}

	/**
	 * Clears the list and sends the same request with the same fields as onRefresh, so the list is
	 * reloaded whole rather than extended with new rows.
	 */
	@Override
	public void onLoadMore() {
		// 更多
		refresh = false;
		onLoad();
		getelected.clear();
		adapter.notifyDataSetChanged();
		startThread();

	}

	/**
	 * Builds a multipart body of two UTF-8 text parts, "long" and "lati", putting "0.00000" in
	 * place of a null coordinate.
	 */
	private MultipartEntity getHttp() throws Exception {
		MultipartEntity multipartEntity = new MultipartEntity();
		if (Slong != null) {
			multipartEntity.addPart("long", new StringBody(Slong, Charset.forName("UTF-8")));
		} else {
			multipartEntity.addPart("long", new StringBody("0.00000", Charset.forName("UTF-8")));
		}
		if (Slat != null) {
			multipartEntity.addPart("lati", new StringBody(Slat, Charset.forName("UTF-8")));
		} else {
			multipartEntity.addPart("lati", new StringBody("0.00000", Charset.forName("UTF-8")));
		}
		return multipartEntity;
	}

	/**
	 * Without a network only a toast is shown, and pro and requestSeq stay unchanged.
	 */
	public void startThread() {
		if (Sundry.isOpenNetwork(Especially_For_PersonalForTheTask.this)) {
			// Any earlier dialog is dismissed first, so overlapping requests leave only one dialog
			// on screen.
			if (mDialog != null) {
				mDialog.dismiss();
			}
			// The timeout callback toasts and closes the dialog but doesn't stop the worker; a
			// reply arriving later is still applied if its sequence is current.
			mDialog = ProgressDialog.createProgressDialog(Especially_For_PersonalForTheTask.this, 10000, "提示", "数据加载中...", new ProgressDialog.OnTimeOutListener() {
				@Override
				public void onTimeOut(ProgressDialog dialog) {
					Toast.makeText(Especially_For_PersonalForTheTask.this, "网络超时!!", Toast.LENGTH_SHORT).show();
					mDialog.dismiss();
				}
			});
			mDialog.show();
			pro=2;
			// Bumped on the UI thread and captured as final, so the worker tags its reply with the
			// number current when it was started.
			final int seq = ++requestSeq;
			Thread mThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						MultipartEntity m = getHttp();
						// The URL path carries the stored user's id; the multipart body holds the
						// coordinates.
						String data = MyHttpcontent.getmultiUploadFile("http://app.example/api/Taskjx/bid/id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/" + UserInfoUtils.readUserInfo(Especially_For_PersonalForTheTask.this).getId(), m);
						Message message = new Message();
						message.obj = data;
						message.arg1 = seq;
						hand.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
						Message message = new Message();
						message.obj = "";
						message.arg1 = seq;
						hand.sendMessage(message);
					}
				}
			});
			mThread.start();
		} else {
			Toast.makeText(Especially_For_PersonalForTheTask.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}
	// 返回键
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			Log.e("pos",""+pos);

			// 减去列表头部占用的位置
			int index=pos-1;
			System.out.println(""+index);
			// 获取每个对应item中的id，由id跳转任务详情
			Intent intent = new Intent();
			intent.setClass(Especially_For_PersonalForTheTask.this, Especially_For_OrderTaskDetails.class);
			intent.putExtra("demand",getelected.get(index).getDemand());
			System.out.println(getelected.get(index).getDemand());
			intent.putExtra("info",getelected.get(index).getInfo());
			System.out.println(getelected.get(index).getInfo());
			intent.putExtra("photourl",getelected.get(index).getPhoto());
			System.out.println(getelected.get(index).getPhoto());
			intent.putExtra("label",getelected.get(index).getLabel());
			System.out.println(getelected.get(index).getLabel());
			intent.putExtra("site",getelected.get(index).getSite());
			System.out.println(getelected.get(index).getSite());
			// endtime and km are turned into strings by concatenation with an empty string before
			// being passed.
			intent.putExtra("endtime",""+getelected.get(index).getEndtime());
			System.out.println(getelected.get(index).getEndtime());
			intent.putExtra("money",getelected.get(index).getMoney());
			System.out.println(getelected.get(index).getMoney());
			intent.putExtra("offerareward",getelected.get(index).getOfferareward());
			intent.putExtra("km",""+getelected.get(index).getKm());
			System.out.println(getelected.get(index).getKm());
			intent.putExtra("bid",getelected.get(index).getBid());
			intent.putExtra("id",getelected.get(index).getId());
			intent.putExtra("u_id",getelected.get(index).getU_id());
			intent.putExtra("mark",getelected.get(index).getMark());
			intent.putExtra("tasktype",getelected.get(index).getTasktype());
			intent.putExtra("taskend",getelected.get(index).getTaskend());
			intent.putExtra("trusteeship",getelected.get(index).getTrusteeship());
			intent.putExtra("releasetime",getelected.get(index).getReleasetime());

			// A null name or the literal text "null" is passed as an empty string; headpic and
			// phone below follow the same rule.
			if(getelected.get(index).getName() != null && !getelected.get(index).getName().equals("null")) {
				intent.putExtra("name", getelected.get(index).getName());
			} else  {
				intent.putExtra("name", "");
			}

			if(getelected.get(index).getHeadpic() != null && !getelected.get(index).getHeadpic().equals("null")) {
				intent.putExtra("headpic", getelected.get(index).getHeadpic());
			} else  {
				intent.putExtra("headpic", "");
			}

			if(getelected.get(index).getPhone() != null && !getelected.get(index).getPhone().equals("null")) {
				intent.putExtra("phone", getelected.get(index).getPhone());
			} else  {
				intent.putExtra("phone", "");
			}
			intent.putExtra("countren",getelected.get(index).getCountren());
			// Fixed extras, the same for every row.
			intent.putExtra("alltas","1000");
			intent.putExtra("str","");
			startActivity(intent);
		}
	};
	//子线程发送的消息，主线程接受并处理
	@SuppressLint("HandlerLeak")
	private Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Replies from superseded requests are dropped before the dialog is touched, so a
			// stale reply can't close the dialog of the current request.
			if (msg.arg1 != requestSeq) {
				return;
			}
			if (mDialog != null) {
				mDialog.dismiss();
			}
			String json;
			if (msg.obj != null) {
				json = msg.obj.toString();
				System.out.println("中标页" + json);
				if(!json.equals("")) {
					// The bodies "-100" and "100" are not parsed; both only give the no-data
					// toast.
					if (json.equals("-100")) {
						Toast.makeText(Especially_For_PersonalForTheTask.this, "无数据加载！", Toast.LENGTH_SHORT).show();
					} else if (json.equals("100")) {
						Toast.makeText(Especially_For_PersonalForTheTask.this, "无数据加载！", Toast.LENGTH_SHORT).show();
					} else {
						java.lang.reflect.Type listType = new TypeToken<LinkedList<Especially_For_PersonalForTheTask_Model>>() {
						}.getType();
						Gson gson = new Gson();
						// A malformed body, or one Gson reads as null, leaves resources null,
						// which gives the toast and an early return with the list unchanged.
						try {
							resources = gson.fromJson(json, listType);
						} catch (JsonParseException e) {
							resources = null;
						}
						if (resources == null) {
							Toast.makeText(Especially_For_PersonalForTheTask.this, "无数据加载！", Toast.LENGTH_SHORT).show();
							return;
						}
						// Rows are appended to getelected, which every caller of startThread shown
						// here clears beforehand.
						Iterator<Especially_For_PersonalForTheTask_Model> iterator = resources.iterator();
						while (iterator.hasNext()) {
							model = iterator.next();
							getelected.add(model);

						}
						adapter.notifyDataSetChanged();
					}
				}else{
					Toast.makeText(Especially_For_PersonalForTheTask.this, "无数据加载！", Toast.LENGTH_SHORT).show();
				}

			}


		}


	};
	/**
	 * Public reload entry: clears the rows, tells the adapter, and starts a new request like the
	 * other reload paths.
	 */
	public void getsuaxin(){
		getelected.clear();
		adapter.notifyDataSetChanged();
		startThread();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 已加载过数据时，返回页面重新加载
		if(pro==2){
			getelected.clear();
			adapter.notifyDataSetChanged();
			startThread();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops location updates and then destroys the client, releasing what initLocation
		// created.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		if (especially_For_PersonalForTheTask == this) {
			especially_For_PersonalForTheTask = null;
		}
		super.onDestroy();
	}
}
