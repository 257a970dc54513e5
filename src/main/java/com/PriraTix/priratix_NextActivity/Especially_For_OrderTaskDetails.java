/*
 * Shows one task's details, first from the extras of the launching Intent and then from the
 * server's reply for that task. onCreate binds the views and starts location updates. It then
 * reaches getinto, which copies the extras into fields, starts the detail request on a worker
 * thread and fills the fixed parts of the screen. The detail Handler parses the reply. getpushg
 * then drives the ad carousel, bidder list, winner panel, progress image and collect state, and
 * calls gettender and getdael for the winner and rating panels. Collecting and reporting each post
 * a multipart form on their own thread and answer through their own Handler, and all three
 * requests share the one mDialog. The value left in myoffer_btn by these steps decides what the
 * main action button does in onClick.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.OrderTaskDetails_MyAdapter;
import com.PriraTix.priratix_Adapter.Taskdetails_ListviewItmeAdapter;
import com.PriraTix.priratix_Adapter.ViewFlowImageAdapter;
import com.PriraTix.priratix_Model.Especially_For_OrderTaskDetails_model;
import com.PriraTix.priratix_Utils.Especially_For_OrderTaskDetails_JsonTools;
import com.PriraTix.priratix_Utils.HorizontalListView;
import com.PriraTix.priratix_Utils.InnerListview;
import com.PriraTix.priratix_Utils.MediaPlayerUtil;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.PlayVoiceListener;
import com.PriraTix.priratix_Utils.ProgressDialog;
import com.PriraTix.priratix_Utils.RoundedCornerImage;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.ViewFlow;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Handles its own button clicks and the AMap location callbacks. While it is alive, the static
 * especially_For_OrderTaskDetails field points at this instance.
 */
public class Especially_For_OrderTaskDetails extends Activity implements
		View.OnClickListener, AMapLocationListener {

	private ImageView orderTaskDetails_title_back; // 返回
	private TextView taskdetails_name; // 名称
	private TextView taskdetails_postReward_price; // 金额
	private TextView taskdetails_locationOrlabel_distance; // 同城
	private TextView taskdetails_locationOrlabel_location; // 地址
	private TextView taskdetails_TaskSituation_complete_text;// 剩余天数
	private TextView taskdetails_taskdetails_detail;
	private TextView task_priceFh, task_hostingText;
	private ImageView task_hostingFh;
	// 标签
	private TextView task_labelText;
	// 发布人头像
	private RoundedCornerImage task_peopleIcon;
	// 发布人
	private TextView task_releasePeople, task_releaseTime;
	/**
	 * Row holding the take-order and collect controls. getpushg hides it when a winner exists and
	 * the viewer published the task.
	 */
	private LinearLayout task_orderOrCollection;
	private HorizontalListView cameraListView;
	Button collect, myoffer_btn_submit;

	InnerListview taskdetails_Listview;
	// 图片适配器
	private OrderTaskDetails_MyAdapter myAdapter;
	RequestQueue mQueue; // 请求队列
	/**
	 * Parsed records from the detail reply. getguanli holds the top-level records, gettbr the
	 * bidders (the list adapter and the item click both index into it), getpushgg the ads, and
	 * getpla and getplb the two rating lists.
	 */
	List<Especially_For_OrderTaskDetails_model> gettbr, getpushgg, getplb,
			getpla, getguanli;
	// 任务的描述
	String demand = "", info = "", photourl = "", infovoice = "";
	// 类别/地址
	String label = "", site = "";
	// 时间/距离
	String endtime = "", money = "", offerareward = "", km = "";
	// 记录标记
	String bid = "", _id = "", u_id = "", mark = "", alltas = "", tasktype = "";
	/**
	 * getinto fills all of these from Intent extras. Later code compares them with equals against
	 * short codes such as "1" and "2", so each is expected to be non-null.
	 */
	String taskend = "", trusteeship = "", releasetime = "", countren = "";
	RelativeLayout thebidder, ping, task_schedule;
	//任务进度
	ImageView progress;
	//详情主页滚动
	ScrollView orderTaskDetails_scrollview;
	// 语音播放动画
	private AnimationDrawable anim = null;
	/**
	 * Collect state: 1 means not collected and 2 means collected. getpushg sets it from the
	 * server's code, and collecthandler flips it after each successful toggle.
	 */
	private int collectsu = 1;
	TextView schedule_releasePeople, schedule_releaseTime,
			schedule_locationOrlabel_location, taskdetails_listviewitme_money,
			taskdetails_taskdetails_detai;
	RoundedCornerImage schedule_peopleIcon;
	//自定评价控件
	TextView placom, plaInfo, name, time, PlaComment, plaspeed, plaattitude,
			plapltime, plbcom, plbInfo, PlbComment, plbspeed, plbattitude,
			plbquality, plbtime;
	RelativeLayout pingjia, schedule_publisherInformation, task_detai;
	Button myoffer;
	ImageView report, demandimageView;
	// 详情查看几张图片
	HorizontalListView demand_other_horizo;
	// 默认加载图
	DisplayImageOptions options;
	/**
	 * Set in onCreate. onDestroy clears it only if it still points at the instance being
	 * destroyed, so an older instance's destroy cannot clear a newer one.
	 */
	public static Especially_For_OrderTaskDetails especially_For_OrderTaskDetails;
	Taskdetails_ListviewItmeAdapter itmeAdapter;
	ViewFlow viewflow;
	ImageView defaults, defaultsr;
	/**
	 * The winner* fields come from the last winner record in gettender and feed the contact-winner
	 * dialog. namepho, headpicpho and phone describe the publisher and come from the Intent.
	 */
	String str, winnerName, winnerPhone, winnerHeadpic, winnerId, namepho, headpicpho, phone;
	TextView askdetails_detail;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.especially_for_ordertaskdetails);
		// Reports the start to the Umeng push agent.
		PushAgent.getInstance(getBaseContext())
					.onAppStart();
		especially_For_OrderTaskDetails = this;
		// The Volley queue is created here and stopped in onDestroy.
		mQueue = Volley.newRequestQueue(this);
		orderTaskDetails_scrollview=(ScrollView) this
				.findViewById(R.id.orderTaskDetails_scrollview);
		// Starts the detail page scrolled to the top.
		orderTaskDetails_scrollview.smoothScrollTo(0, 0);
		setImgLoadOption();
		// Location updates start before initControl triggers the detail request. Fixes arrive
		// asynchronously, so the first request can go out with Province still null, and getHttp
		// then sends an empty province.
		initLocation();
		initControl();
	}

	/**
	 * Binds every view and listener and ends by calling getinto. getinto writes into these views,
	 * so the bindings must all be in place before it runs.
	 */
	public void initControl() {
		// 返回
		orderTaskDetails_title_back = (ImageView) this
				.findViewById(R.id.orderTaskDetails_title_back);
		orderTaskDetails_title_back.setOnClickListener(this);
		// 名称
		taskdetails_name = (TextView) this.findViewById(R.id.taskdetails_name);
		// 金额
		taskdetails_postReward_price = (TextView) this
				.findViewById(R.id.taskdetails_postReward_price);
		// 同城
		taskdetails_locationOrlabel_distance = (TextView) this
				.findViewById(R.id.taskdetails_locationOrlabel_distance);
		// 定位
		taskdetails_locationOrlabel_location = (TextView) this
				.findViewById(R.id.taskdetails_locationOrlabel_location);
		// 时间
		taskdetails_TaskSituation_complete_text = (TextView) this
				.findViewById(R.id.taskdetails_TaskSituation_complete_text);
		// 任务详情
		taskdetails_taskdetails_detail = (TextView) this
				.findViewById(R.id.taskdetails_taskdetails_detail);
		// 没图提供赏金
		task_priceFh = (TextView) this.findViewById(R.id.task_priceFh);
		// 判断是否已托管图片
		task_hostingFh = (ImageView) this.findViewById(R.id.task_hostingFh);
		// 判断托管
		task_hostingText = (TextView) this.findViewById(R.id.task_hostingText);
		// 类别标签Text
		task_labelText = (TextView) this.findViewById(R.id.task_labelText);
		// 发布时间
		task_releaseTime = (TextView) this.findViewById(R.id.task_releaseTime);
		// 我要接单
		myoffer_btn_submit = (Button) this
				.findViewById(R.id.myoffer_btn_submit);
		// 图像
		task_peopleIcon = (RoundedCornerImage) this
				.findViewById(R.id.task_peopleIcon);
		// 姓名
		task_releasePeople = (TextView) this
				.findViewById(R.id.task_releasePeople);
		// 收藏
		collect = (Button) this.findViewById(R.id.collect);
		// 举报
		report = (ImageView) this.findViewById(R.id.report);
		// 滚动图片
		viewflow = (ViewFlow) findViewById(R.id.viewflow);
		// 图片集合
		cameraListView = (HorizontalListView) this
				.findViewById(R.id.demand_other_horizon);
		// 投标人列表
		taskdetails_Listview = (InnerListview) this
				.findViewById(R.id.taskdetails_Listview);
		// 默认图
		defaults = (ImageView) this.findViewById(R.id.defaults);
		// 自定义评价
		pingjia = (RelativeLayout) this.findViewById(R.id.pingjia);
		// 评价 姓名
		name = (TextView) this.findViewById(R.id.name);
		// 时间
		time = (TextView) this.findViewById(R.id.time);
		// 对方评价管标题
		placom = (TextView) this.findViewById(R.id.placom);
		// 好
		PlaComment = (TextView) this.findViewById(R.id.PlaComment);
		// 交易速度
		plaspeed = (TextView) this.findViewById(R.id.plaspeed);
		// 服务态度
		plaattitude = (TextView) this.findViewById(R.id.plaattitude);
		// 沟通及时
		plapltime = (TextView) this.findViewById(R.id.plapltime);
		// 交易顺利
		plaInfo = (TextView) this.findViewById(R.id.plaInfo);
		// 我的评价
		plbcom = (TextView) this.findViewById(R.id.plbcom);
		// 中差好
		PlbComment = (TextView) this.findViewById(R.id.PlbComment);
		// 交易速度
		plbspeed = (TextView) this.findViewById(R.id.plbspeed);
		// 服务态度
		plbattitude = (TextView) this.findViewById(R.id.plbattitude);
		// 成功质量
		plbquality = (TextView) this.findViewById(R.id.plbquality);
		// 时间
		plbtime = (TextView) this.findViewById(R.id.plbtime);
		// 交易顺利
		plbInfo = (TextView) this.findViewById(R.id.plbInfo);
		
		// Progress image, switched by the plan code in getpushg.
		progress=(ImageView) this.findViewById(R.id.progress);
		// 调整流程图
		// 流程图 中标前
		task_schedule = (RelativeLayout) this
				.findViewById(R.id.task_schedule);
		// 中标后
		thebidder = (RelativeLayout) this.findViewById(R.id.thebidder);
		// 任务评价
		ping = (RelativeLayout) this.findViewById(R.id.ping);
		// 任务详情布局
		task_detai = (RelativeLayout) this.findViewById(R.id.task_detai);
		// 任务详情 中标后姓名
		schedule_peopleIcon = (RoundedCornerImage) this
				.findViewById(R.id.schedule_peopleIcon);
		schedule_releasePeople = (TextView) this
				.findViewById(R.id.schedule_releasePeople);
		schedule_releaseTime = (TextView) this
				.findViewById(R.id.schedule_releaseTime);
		schedule_locationOrlabel_location = (TextView) this
				.findViewById(R.id.schedule_locationOrlabel_location);
		// 中标方报价
		taskdetails_listviewitme_money = (TextView) this
				.findViewById(R.id.taskdetails_listviewitme_money);
		// 中标方详情
		taskdetails_taskdetails_detai = (TextView) this
				.findViewById(R.id.taskdetails_taskdetails_detai);
		// 默认结构标识没图
		defaultsr = (ImageView) findViewById(R.id.defaultsr);
		// 没详情
		askdetails_detail = (TextView) this.findViewById(R.id.askdetails_detail);
		// 详情查看更多图片
		demand_other_horizo = (HorizontalListView) this
				.findViewById(R.id.demand_other_horizo);
		// 发布人资料
		schedule_publisherInformation = (RelativeLayout) this
				.findViewById(R.id.schedule_publisherInformation);
		// 联系中标人
		myoffer = (Button) findViewById(R.id.myoffer_btn);
		// 判断
		task_orderOrCollection = (LinearLayout) this
				.findViewById(R.id.task_orderOrCollection);
		// 判断标记
		demandimageView = (ImageView) findViewById(R.id.demandimageView);
		// 初始化获取焦点
		taskdetails_name.setFocusable(true);
		taskdetails_name.setFocusableInTouchMode(true);
		taskdetails_name.requestFocus();
		// Created here because playVoice sets its path and listener on this same instance.
		player = new MediaPlayerUtil();
		collect.setOnClickListener(this);
		report.setOnClickListener(this);
		myoffer_btn_submit.setOnClickListener(this);
		// Clicking a bidder row opens that bidder's details from gettbr at the clicked position.
		taskdetails_Listview.setOnItemClickListener(listener);
		myoffer.setOnClickListener(this);
		// Must stay last: getinto reads the views bound above and starts the network request.
		getinto();
	}

	// 响应窗口改变方法
	public void onConfigurationChanged(Configuration newConfig) {
		// Forwards the configuration change to the ad carousel so it can adjust to the new window.
		super.onConfigurationChanged(newConfig);
		viewflow.onConfigurationChanged(newConfig);
	}
	/**
	 * Latest province from a successful location fix. It stays null until the first fix and is
	 * read on the worker thread by getHttp.
	 */
	String Province;
	/**
	 * Copies every extra into fields, starts the detail request, then fills the static parts of
	 * the screen. The extras used below with equals (namepho, offerareward, releasetime, tasktype,
	 * trusteeship, u_id, bid, photourl, taskend) and endtime, which is parsed as an integer, are
	 * expected to be present.
	 */
	public void getinto() {
		Intent intent = getIntent();
		if (intent != null) {
			// 需要显示任务的描述
			demand = intent.getStringExtra("demand");
			info = intent.getStringExtra("info");
			photourl = intent.getStringExtra("photourl");
			label = intent.getStringExtra("label");
			site = intent.getStringExtra("site");
			endtime = intent.getStringExtra("endtime");
			money = intent.getStringExtra("money");
			offerareward = intent.getStringExtra("offerareward");
			km = intent.getStringExtra("km");
			bid = intent.getStringExtra("bid");
			_id = intent.getStringExtra("id");
			u_id = intent.getStringExtra("u_id");
			mark = intent.getStringExtra("mark");
			tasktype = intent.getStringExtra("tasktype");
			taskend = intent.getStringExtra("taskend");
			trusteeship = intent.getStringExtra("trusteeship");
			releasetime = intent.getStringExtra("releasetime");
			namepho = intent.getStringExtra("name");
			headpicpho = intent.getStringExtra("headpic");
			phone = intent.getStringExtra("phone");
			countren = intent.getStringExtra("countren");
			alltas = intent.getStringExtra("alltas");
			str = intent.getStringExtra("str");
		}
		// The request runs on a worker thread while the rest of this method fills the views. The
		// reply, handled later on the main thread, can override the button text, myoffer_btn and
		// panel visibility set here.
		startMThread();
		ImageLoader.getInstance().displayImage(
				"http://api.tasksite.example/shiping/" + headpicpho, task_peopleIcon,
				options);
		// 发布人
		if (namepho.equals("")) {
			// An empty publisher name falls back to the phone number as formatted by
			// Sundry.getphon.
			task_releasePeople.setText(Sundry.getphon(phone));
		} else {
			task_releasePeople.setText(namepho);
		}

		// 名称
		taskdetails_name.setText(demand);
		// 赏金
		if (offerareward.equals("1")) {
			// offerareward "1" means a fixed reward, so the amount is shown. Any other value shows
			// a label saying the taker quotes the price.
			taskdetails_postReward_price.setText(money);
			task_priceFh.setVisibility(View.VISIBLE);
		} else {
			task_priceFh.setVisibility(View.GONE);
			taskdetails_postReward_price.setText("接单方报价");
		}

		// 标签
		task_labelText.setText(label);
		// 小数点
		String kms = Sundry.RoundOf(km, 2);
		// 距离
		taskdetails_locationOrlabel_distance.setText(kms + "KM");
		// 地址
		
		taskdetails_locationOrlabel_location.setText(site);
		// 发布时间
		String time = "";
		// An empty release time leaves the label blank instead of passing it to Sundry.showTime.
		if (!releasetime.equals("")) {
			time = Sundry.showTime(releasetime);
		}
		task_releaseTime.setText(time);
		// 计算剩余天数
		if (Integer.valueOf(endtime) < 0) {
			// endtime is the remaining day count. A negative value shows an ended label, and
			// anything else shows the count with a days-later suffix, so "3" shows 3 days and "0"
			// shows 0 days.
			taskdetails_TaskSituation_complete_text.setText("已");
		} else {
			taskdetails_TaskSituation_complete_text.setText(endtime + "天后");
		}
		// tasktype "1" shows the demand badge and takes the hosting state from trusteeship: "1"
		// means hosted and "2" not hosted, while any other value leaves both views unchanged.
		// Every other tasktype shows the provide badge and always not hosted.
		if (tasktype.equals("1")) {
			
			demandimageView
					.setBackgroundResource(R.drawable.demand);
			if (trusteeship.equals("2")) {
				task_hostingText.setText("未托管");
				task_hostingFh.setImageResource(R.drawable.untuoguan);
			} else if (trusteeship.equals("1")) {
				task_hostingText.setText("已托管");
				task_hostingFh.setImageResource(R.drawable.tuoguan);
			}
		} else {
			task_hostingText.setText("未托管");
			task_hostingFh.setImageResource(R.drawable.untuoguan);
			demandimageView.setBackgroundResource(R.drawable.provide);
		}
		// 详情
		taskdetails_taskdetails_detail.setText(info);
		// The viewer is the publisher when the task's u_id equals the stored user id. The
		// publisher gets no take, collect or report controls, and the two rating headers swap so
		// each reads from the viewer's side. getdael sets these headers again for tasktype "2".
		if (u_id.equals(UserInfoUtils.readUserInfo(this).getId())) {
			//我要接单隐藏
			myoffer_btn_submit.setVisibility(View.GONE);
			collect.setVisibility(View.GONE);
			report.setVisibility(View.GONE);
			placom.setText("对方评价");
			plbcom.setText("我的评价");
		} else {
			// 进行报名或者查看
			myoffer_btn_submit.setVisibility(View.VISIBLE);
			collect.setVisibility(View.VISIBLE);
			report.setVisibility(View.VISIBLE);
			placom.setText("我的评价");
			plbcom.setText("对方评价");
		}
		// Initial button mode from the Intent: 1 (nothing happens on tap) when bid is "bid", else
		// 0 (open the bid screen). getpushg may replace it once the reply arrives.
		if (bid.equals("bid")) {
			myoffer_btn = 1;
			myoffer_btn_submit.setText("任务已进行");

		} else {
			myoffer_btn = 0;
			myoffer_btn_submit.setText("确认接单");
		}
		// 判断是否有图
		if (!photourl.equals("")) {
			// With photos, the placeholder is hidden and the horizontal list shows one entry per
			// URL.
			defaults.setVisibility(View.GONE);
			cameraListView.setVisibility(View.VISIBLE);
			// The pipe is escaped because split takes a regular expression and a bare | is
			// alternation. For example "a.jpg|b.jpg" gives two entries.
			split = photourl.split("\\|");
			myAdapter = new OrderTaskDetails_MyAdapter(this, split, photourl);
			cameraListView.setAdapter(myAdapter);
		} else {
			defaults.setVisibility(View.VISIBLE);
			cameraListView.setVisibility(View.INVISIBLE);
		}
		// taskend "2" shows the rating panel and hides the winner details and bidder list.
		// getpushg still makes the list visible again when the reply has bidders.
		if (taskend.equals("2")) {
			// 评价
			ping.setVisibility(View.VISIBLE);
			task_detai.setVisibility(View.GONE);
			taskdetails_Listview.setVisibility(View.GONE);

		} else {
			ping.setVisibility(View.GONE);
			taskdetails_Listview.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Dispatches the clicks of the back button, the main action button, report, contact-winner and
	 * collect.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.orderTaskDetails_title_back:
			finish();
			break;
		// Acts only once the reply has set off_com: "888" allows the action and "999" shows a
		// closed notice. Before the reply arrives off_com is "", so a tap does nothing.
		case R.id.myoffer_btn_submit:
			// 调转报名
			if (off_com.equals("888")) {
				// Mode 0 opens the bid screen with request code 1000, mode 1 does nothing, and
				// mode 2 opens the contact dialog for the publisher.
				if (myoffer_btn == 0) {
					Intent intent = new Intent(this,
							Especially_For_OrderTaskDetails_Wanttobid.class);
					intent.putExtra("offerareward", offerareward);
					intent.putExtra("_id", _id);
					intent.putExtra("namepho", namepho);
					intent.putExtra("headpicpho", headpicpho);
					intent.putExtra("phone", phone);
					intent.putExtra("qian", money);
					intent.putExtra("u_id", u_id);
					intent.putExtra("tasktype", tasktype);
					System.out.println("哈哈哈哈哈哈哈=====================" + tasktype);
					// The bid screen's result comes back through onActivityResult.
					startActivityForResult(intent, 1000);
				} else if (myoffer_btn == 1) {

				} else if (myoffer_btn == 2) {

					Sundry.dialog(Especially_For_OrderTaskDetails.this,
							phone, u_id, namepho, headpicpho);

				}
			}else if(off_com.equals("999")){
				Toast.makeText(this, "任务以关闭", Toast.LENGTH_SHORT).show();
			}
			break;
		// Opens the report dialog; its send button starts the report request.
		case R.id.report:
			// 举报
			dialog(Especially_For_OrderTaskDetails.this, "");
			break;
		// Uses the winner details stored by gettender, which are null until a reply with a winner
		// has been handled.
		case R.id.myoffer_btn:
			// 联系中标人
			Sundry.dialog(Especially_For_OrderTaskDetails.this, winnerPhone, winnerId,
					winnerName, winnerHeadpic);
			break;
		// The toggle request picks its endpoint from the current collection code.
		case R.id.collect:
			// 收藏
			startcollectMThread();
			break;
		}
	}

	/**
	 * Reloads the details only when the child returns resultCode 1000. A child that returns the
	 * standard RESULT_OK does not trigger a refresh.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.e("resultCode12", "resultCode21=" + resultCode + "requestCode="
				+ requestCode);
		// The request code is not checked, so any child returning 1000 causes a reload.
		if (resultCode == 1000) {
			startMThread();
		}
	}

	/**
	 * Shared player. playVoice sets its path and hooks its start and stop callbacks to the playing
	 * animation.
	 */
	MediaPlayerUtil player;

	// 播放语音
	private void playVoice(String path) {
		// 执行播放
		player.SetRecordPath(path);
		// 添加播放监听事件
		player.setmPlayVoiceListener(new PlayVoiceListener() {
			@Override
			public void startRecord() {
				// 开始播放动画
				startRecordAnimation();
			}

			@Override
			public void stopRecord() {
				// 停止播放动画
				stopRecordAnimation();
			}
		});
	}

	// 投标人列表点击的监听器
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		// Maps the row position straight into gettbr. This works because the adapter was built
		// from that same list in getpushg.
		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {
			Especially_For_OrderTaskDetails_model Details_mo = gettbr
					.get(pos);
			Intent intent = new Intent();
			intent.setClass(Especially_For_OrderTaskDetails.this,
					ItemTheTenderDetails.class);
			intent.putExtra("info", Details_mo.getInfo()); // 描述
			intent.putExtra("photo", Details_mo.getPhoto());// 图片
			intent.putExtra("dz", Details_mo.getDz());// 地址

			intent.putExtra("name", Details_mo.getName());// 姓名
			intent.putExtra("time", Details_mo.getTime());// 时间
			intent.putExtra("headpic", Details_mo.getHeadpic());// 头像
			intent.putExtra("phone", Details_mo.getPhone());// 电话
			Especially_For_OrderTaskDetails.this.startActivity(intent);

		}
	};

	// 执行动画
	private void startRecordAnimation() {
		// Runs from the player's start callback and starts the voice animation.
		anim.start();
	}

	// 停止播放动画
	private void stopRecordAnimation() {
		if (anim != null) {
			anim.stop();
		}
	}

	// 任务详情请求参数
	private MultipartEntity getHttp() throws Exception {
		// Detail request form: t_id is the task id, u_id the current user, and sheng the province.
		// sheng is sent as an empty string while no location fix has arrived.
		MultipartEntity multipartEntity = new MultipartEntity();
		multipartEntity.addPart("t_id", new StringBody(_id, Charset
				.forName("UTF-8")));
		multipartEntity.addPart("u_id", new StringBody(UserInfoUtils
				.readUserInfo(this).getId(), Charset.forName("UTF-8")));

		if (Province != null) {
			multipartEntity.addPart("sheng", new StringBody(Province, Charset
					.forName("UTF-8")));
		} else {
			multipartEntity.addPart("sheng", new StringBody("", Charset
					.forName("UTF-8")));
		}
		return multipartEntity;
	}

	/**
	 * Photo URLs from the task's photourl, split in getinto.
	 */
	String[] split;
	/**
	 * One dialog shared by all three requests. Each start replaces it, and each handler dismisses
	 * whichever dialog is current.
	 */
	private ProgressDialog mDialog;

	/**
	 * Without a network only a notice is shown and no request is made. Otherwise the progress
	 * dialog shows, with a 10000 ms timeout that only shows a notice, and the worker thread
	 * starts.
	 */
	public void startMThread() {
		if (Sundry.isOpenNetwork(this)) {
			mDialog = ProgressDialog.createProgressDialog(this, 10000, "提示",
					"数据加载中...", new ProgressDialog.OnTimeOutListener() {
						@Override
						public void onTimeOut(ProgressDialog dialog) {
							Toast.makeText(Especially_For_OrderTaskDetails.this,
									"网络超时!!", Toast.LENGTH_SHORT).show();
						}
					});
			mDialog.show();

			Thread mThread = new Thread(runnable);
			mThread.start();
		} else {
			Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Posts the form on a worker thread. On success the reply string travels in msg.obj. On an
	 * exception an empty message with a null obj is sent, so the handler only dismisses the
	 * dialog.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			MultipartEntity m;
			try {
				m = getHttp();
				String data = MyHttpcontent.getmultiUploadFile(
						"http://api.tasksite.example/app/Bid/jsonbid/id/YOUR_APP_ID/key/YOUR_APP_KEY",
						m);
				Message message = new Message();
				message.obj = data;
				handler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(0);
			}
		}
	};
	/**
	 * Runs on the main thread, where the Activity and this field are created, so it can touch
	 * views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (mDialog != null) {
				mDialog.dismiss();
			}
			// A null obj means the request failed and nothing is parsed.
			if (msg.obj != null) {
				String json = msg.obj.toString();
				System.out.println(json);
				// "-250" is the server's no-data code. Any other reply is parsed and handed to
				// getpushg.
				if (json.equals("-250")) {
					Toast.makeText(Especially_For_OrderTaskDetails.this, "无数据加载！", Toast.LENGTH_SHORT)
							.show();
				} else {
					getguanli = Especially_For_OrderTaskDetails_JsonTools
							.getguanli(json);
					getpushg();
				}

			}
		}

	};
	// 中标人
	List<Especially_For_OrderTaskDetails_model> zbrgettbr;
	/**
	 * Raw JSON fragments and codes taken from the top-level reply record. They start as "", so the
	 * equals checks in getpushg work even if a field is never filled.
	 */
	String pushgg = "", tbr = "", pla = "", plb = "", zbr = "";
	String plan = "";
	String name_com = "";
	String collection = "";
	/**
	 * Gate code for the main action button: "888" allows actions and "999" means closed.
	 */
	String off_com = "";
	/**
	 * Lays out the screen from the reply. It parses winners, ads and bidders, chooses the button
	 * mode and panels from the viewer's role, then sets the collect state and progress image. It
	 * ends with gettender and getdael, which need zbrgettbr, pla and plb filled here.
	 */
	private void getpushg() {
		int i;
		String bidl = "";// 是否已有中标人
		// Only the last record's values survive the loop. With an empty list the fields keep their
		// previous values.
		for (i = 0; i < getguanli.size(); i++) {
			Especially_For_OrderTaskDetails_model model = getguanli.get(i);
			pushgg = model.getPushgg();
			tbr = model.getTbr();
			pla = model.getPla();
			plb = model.getPlb();
			zbr = model.getZbr();
			off_com = model.getOff();
			collection = model.getCollect();
			plan = model.getPlan();

		}
		// 已中标
		if (!zbr.equals("")) {
			// A non-empty winner fragment that parses sets bidl to "1", which tells the bidder
			// adapter that a winner exists.
			zbrgettbr = Especially_For_OrderTaskDetails_JsonTools.getzbr(zbr);
			if (zbrgettbr != null) {
				bidl = "1";
			}
		}
		// 广告
		if (!pushgg.equals("")) {
			Log.e("tupian2 ", pushgg);
			// Ads without a photo are skipped for both lists, so image URLs and links stay aligned
			// index by index.
			getpushgg = Especially_For_OrderTaskDetails_JsonTools
					.getpushgg(pushgg);
			if (getpushgg != null) {

				ArrayList<String> imageUrlList = new ArrayList<String>();
				ArrayList<String> linkUrlArray = new ArrayList<String>();

				for (i = 0; i < getpushgg.size(); i++) {
					Log.e("tupian3 ", getpushgg.size() + "");
					Especially_For_OrderTaskDetails_model gghome = getpushgg.get(i);
					if (!gghome.getPhot().equals("")) {
						Log.e("tupian4 ", gghome.getPhot());
						imageUrlList.add("http://api.tasksite.example/shiping/" + gghome.getPhot());
						// 获取网址
						linkUrlArray.add(gghome.getWebsite());
					}
				}
				// 设置适配器
				viewflow.setAdapter(new ViewFlowImageAdapter(
						Especially_For_OrderTaskDetails.this, imageUrlList,
						linkUrlArray));
				// The side buffer and start position use the full ad count, skipped ads included.
				viewflow.setmSideBuffer(getpushgg.size());
				viewflow.setTimeSpan(4000);// 设置时间间隔
				// Starts at a multiple of the ad count far from zero, for example 3000 for three
				// ads, and then flips every 4000 ms.
				viewflow.setSelection(getpushgg.size() * 1000);
				viewflow.startAutoFlowTimer();
			}
		}
		// 投标人
		if (!tbr.equals("")) {
			System.out.println("中标tbr=" + tbr);
			// An empty bidder fragment leaves the list as getinto set it. A fragment that fails to
			// parse hides the list.
			gettbr = Especially_For_OrderTaskDetails_JsonTools.gettbr(tbr);
			if (gettbr != null) {
				taskdetails_Listview.setVisibility(View.VISIBLE);
				System.out.println("t_id=" + _id);
				System.out.println("u_id=" + u_id);
				itmeAdapter = new Taskdetails_ListviewItmeAdapter(this, gettbr,
						u_id, _id, taskdetails_Listview, bidl, offerareward,
						tasktype, money, countren);
				taskdetails_Listview.setAdapter(itmeAdapter);
			} else {
				taskdetails_Listview.setVisibility(View.GONE);
			}
		}
		// Ends as the user id of the last winner record and is compared with the viewer below.
		String id = "";// 当前中标用户id ，判断是否中标
		if (zbrgettbr != null) {

			for (i = 0; i < zbrgettbr.size(); i++) {
				Especially_For_OrderTaskDetails_model zbr = zbrgettbr.get(i);
				id = zbr.getU_id();
			}

		}
		// With a winner there are three viewer roles: the publisher, a non-winner and the winner.
		// Each gets its own set of panels and its own button mode.
		if (zbrgettbr != null) {

			// The publisher sees the schedule, winner details, ratings and the contact-winner
			// button. Mode 2 is set, but the main button is hidden.
			if (u_id.equals(UserInfoUtils.readUserInfo(this).getId())) {
				task_schedule.setVisibility(View.VISIBLE);
				task_detai.setVisibility(View.VISIBLE);
				pingjia.setVisibility(View.VISIBLE);
				myoffer_btn_submit.setVisibility(View.GONE);
				schedule_publisherInformation.setVisibility(View.VISIBLE);
				myoffer_btn = 2;
				myoffer_btn_submit.setText("联系他");
				thebidder.setVisibility(View.GONE);
				System.out.println("接单人1");
				myoffer.setVisibility(View.VISIBLE);
				task_orderOrCollection.setVisibility(View.GONE);

			} else if (!id.equals(UserInfoUtils.readUserInfo(this).getId())) {
				// Someone who is not the winner sees only the bidder panel, and mode 1 makes the
				// button inert with an in-progress label.
				task_detai.setVisibility(View.GONE);
				thebidder.setVisibility(View.VISIBLE);
				task_schedule.setVisibility(View.GONE);
				System.out.println("接单人2");
				myoffer_btn = 1;
				myoffer_btn_submit.setText("任务进行中");
			} else if (id.equals(UserInfoUtils.readUserInfo(this).getId())) {
				// The winner sees the schedule and details. The main button appears as a
				// contact-publisher button only when the alltas extra is "1000"; otherwise it is
				// hidden.
				thebidder.setVisibility(View.GONE);
				task_schedule.setVisibility(View.VISIBLE);
				task_detai.setVisibility(View.VISIBLE);
				System.out.println("接单人3");
				if (alltas.equals("1000")) {
					myoffer_btn_submit.setVisibility(View.VISIBLE);
					myoffer_btn = 2;
					myoffer_btn_submit.setText("联系他");
					myoffer_btn_submit.setTextSize(16);
				} else {
					System.out.println("接单人2用户=" + id);
					myoffer_btn_submit.setVisibility(View.GONE);
				}
			} else {
				System.out.println("接单人4");
				thebidder.setVisibility(View.GONE);
				task_schedule.setVisibility(View.VISIBLE);
				myoffer_btn_submit.setVisibility(View.GONE);
			}
		} else {
			// Without a winner, the publisher sees the progress image. Anyone else gets the
			// take-order button unless their id is already among the bidders.
			String uid = "";
			System.out.println("接单人5");
			task_schedule.setVisibility(View.GONE);
			task_detai.setVisibility(View.GONE);
			if (u_id.equals(UserInfoUtils.readUserInfo(this).getId())) {
				task_schedule.setVisibility(View.VISIBLE);
				progress.setVisibility(View.VISIBLE);
				schedule_publisherInformation.setVisibility(View.GONE);
				pingjia.setVisibility(View.GONE);
			} else {
				if (gettbr != null) {
					// Joins the bidder ids into one comma-separated string, for example "12,7,30".
					for ( i = 0; i < gettbr.size(); i++) {
						Especially_For_OrderTaskDetails_model OrderTaskDetails_model = gettbr
								.get(i);
						if (uid.equals("")) {
							uid = OrderTaskDetails_model.getU_id();
							
						} else {
							uid = uid + "," + OrderTaskDetails_model.getU_id();
						}
						System.out.println("接单人6");

					}
					Log.e("id", "id=" + id);
					Log.e("u_id", "=" + UserInfoUtils.readUserInfo(this).getId());
					// 逗号分隔的投标人id中按整项匹配当前用户
					if (("," + uid + ",").indexOf("," + UserInfoUtils.readUserInfo(this).getId() + ",") != -1) {
						// The check wraps both sides in commas so only whole ids match.
						// ",12,7,30," contains ",7,", so user 7 is treated as already bidding,
						// while user 3 does not match inside "30".
						myoffer_btn_submit.setVisibility(View.GONE);
						System.out.println("接单人9");
					} else {
						System.out.println("接单人8");
						myoffer_btn = 0;
						myoffer_btn_submit.setText("确认接单");
					}

				} else {
					System.out.println("接单人7");
					myoffer_btn = 0;
					myoffer_btn_submit.setText("确认接单");
				}
			}
		}
		// "200" means collected and "-200" means not collected. Any other code leaves the button
		// text and collectsu unchanged.
		if (collection.equals("200")) {
			collect.setText("取消收藏");
			collectsu = 2;
		} else if (collection.equals("-200")) {
			collect.setText("收藏");
			collectsu = 1;
		}
		System.out.println("plan=" + plan);
		// plan "1" to "5" picks the progress stage image, and "5" also hides the winner details.
		// Other values leave the image as it was.
		if (plan.equals("1")) {
			progress.setImageResource(R.drawable.fabu);
		}else if (plan.equals("2")) {
			progress.setImageResource(R.drawable.zhongbiao);
		}else if (plan.equals("3")) {
			progress.setImageResource(R.drawable.wanchengrenwu);
		}else if (plan.equals("4")) {
			progress.setImageResource(R.drawable.zhifushoukuan);
		}else if (plan.equals("5")) {
			task_detai.setVisibility(View.GONE);
			progress.setImageResource(R.drawable.pingjia);
		}
		
		// Runs after the layout choices above, using zbrgettbr, pla and plb from this pass.
		gettender();
		getdael();
	}

	// 已中标
	private void gettender() {
		// Fills the winner panel from each winner record. With several records the last one sets
		// both the panel and the stored winner* fields.
		if (zbrgettbr != null) {

			for (int i = 0; i < zbrgettbr.size(); i++) {
				Especially_For_OrderTaskDetails_model OrderTaskDetails_model = zbrgettbr
						.get(i);
				ImageLoader.getInstance().displayImage(
						"http://api.tasksite.example/shiping/"
								+ OrderTaskDetails_model.getHeadpic(),
						schedule_peopleIcon, options);
				if (!OrderTaskDetails_model.getName().equals("")) {
					schedule_releasePeople.setText(OrderTaskDetails_model
							.getName());
				} else {
					schedule_releasePeople.setText(Sundry
							.getphon(OrderTaskDetails_model.getPhone()));
				}
				winnerName = OrderTaskDetails_model.getName();
				winnerPhone = OrderTaskDetails_model.getPhone();
				winnerHeadpic = OrderTaskDetails_model.getHeadpic();
				winnerId = OrderTaskDetails_model.getU_id();
				schedule_locationOrlabel_location
						.setText(OrderTaskDetails_model.getDz());
				// A fixed reward shows the task's own amount. Otherwise the winner's bid is shown,
				// or "0元" when the bid is empty.
				if (offerareward.equals("1")) {
					taskdetails_listviewitme_money.setText(money + "元");
				} else {
					if(!OrderTaskDetails_model.getBidmoney().equals("")){
						taskdetails_listviewitme_money
						.setText(OrderTaskDetails_model.getBidmoney()
								+ "元");
					}else{
						taskdetails_listviewitme_money
						.setText("0元");
					}
				}
				String time = Sundry.showTime(OrderTaskDetails_model
						.getTime());
				schedule_releaseTime.setText(time);

				if (!OrderTaskDetails_model.getInfo().equals("")) {
					taskdetails_taskdetails_detai
							.setText(OrderTaskDetails_model.getInfo());
					askdetails_detail.setVisibility(View.GONE);

				} else {
					taskdetails_taskdetails_detai.setText("");
					askdetails_detail.setVisibility(View.VISIBLE);
				}
				// The winner's photos are split on the pipe the same way as the task photos. An
				// empty value shows the placeholder instead.
				if (!OrderTaskDetails_model.getPhoto().equals("")) {
					defaultsr.setVisibility(View.GONE);
					demand_other_horizo.setVisibility(View.VISIBLE);
					String[] splits = OrderTaskDetails_model.getPhoto()
							.split("\\|");
					myAdapter = new OrderTaskDetails_MyAdapter(this, splits, OrderTaskDetails_model.getPhoto());
					demand_other_horizo.setAdapter(myAdapter);
				} else {
					defaultsr.setVisibility(View.VISIBLE);
					demand_other_horizo.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Parses both rating fragments with the same parser, then picks the panel for each by tasktype
	 * and viewer role. Checked across all four cases, pla always lands under the other-party
	 * header and plb under the my-rating header, whichever panel holds that header. A tasktype
	 * other than "1" or "2" fills nothing.
	 */
	public void getdael() {

		getpla = Especially_For_OrderTaskDetails_JsonTools.getpla(pla);
		getplb = Especially_For_OrderTaskDetails_JsonTools.getpla(plb);

		// For tasktype "1" the headers are the ones set in getinto; for tasktype "2" they are set
		// again below.
		if (tasktype.equals("1")) {

			// 需求任务
			if (u_id.equals(UserInfoUtils.readUserInfo(this).getId())) {
				// 自己发布
				if (getpla != null) {
					for (int i = 0; i < getpla.size(); i++) {
						Especially_For_OrderTaskDetails_model getpla_model = getpla
								.get(i);
						// Comment code "-1", "0" or "1" maps to poor, medium or good. Any other
						// code leaves the previous text.
						if (getpla_model.getComment().equals("-1")) {
							PlaComment.setText("差");
						} else if (getpla_model.getComment().equals("0")) {
							PlaComment.setText("中");
						} else if (getpla_model.getComment().equals("1")) {
							PlaComment.setText("好");
						}
						// The Pla panel has no quality field, so a list shown there drops its
						// quality score.
						plaspeed.setText(getpla_model.getSpeed() + "分");
						plaattitude.setText(getpla_model.getAttitude() + "分");
						plapltime.setText(getpla_model.getTime());
						plaInfo.setText(getpla_model.getInfo());
					}
				}
				if (getplb != null) {

					for (int i = 0; i < getplb.size(); i++) {
						Especially_For_OrderTaskDetails_model getplb_model = getplb
								.get(i);
						if (getplb_model.getComment().equals("-1")) {
							PlbComment.setText("差");
						} else if (getplb_model.getComment().equals("0")) {
							PlbComment.setText("中");
						} else if (getplb_model.getComment().equals("1")) {
							PlbComment.setText("好");
						}
						plbspeed.setText(getplb_model.getSpeed() + "分");
						plbattitude.setText(getplb_model.getAttitude() + "分");
						plbquality.setText(getplb_model.getQuality() + "分");
						plbtime.setText(getplb_model.getTime());
						plbInfo.setText(getplb_model.getInfo());
					}
				}
			} else {
				// 别人发布
				if (getpla != null) {
					for (int i = 0; i < getpla.size(); i++) {
						Especially_For_OrderTaskDetails_model getpla_model = getpla
								.get(i);
						if (getpla_model.getComment().equals("-1")) {
							PlbComment.setText("差");
						} else if (getpla_model.getComment().equals("0")) {
							PlbComment.setText("中");
						} else if (getpla_model.getComment().equals("1")) {
							PlbComment.setText("好");
						}
						plbspeed.setText(getpla_model.getSpeed() + "分");
						plbattitude.setText(getpla_model.getAttitude() + "分");
						plbquality.setText(getpla_model.getQuality() + "分");
						plbtime.setText(getpla_model.getTime());
						plbInfo.setText(getpla_model.getInfo());
					}
				}
				if (getplb != null) {

					for (int i = 0; i < getplb.size(); i++) {
						Especially_For_OrderTaskDetails_model getplb_model = getplb
								.get(i);
						if (getplb_model.getComment().equals("-1")) {
							PlaComment.setText("差");
						} else if (getplb_model.getComment().equals("0")) {
							PlaComment.setText("中");
						} else if (getplb_model.getComment().equals("1")) {
							PlaComment.setText("好");
						}
						plaspeed.setText(getplb_model.getSpeed() + "分");
						plaattitude.setText(getplb_model.getAttitude() + "分");
						plapltime.setText(getplb_model.getTime());
						plaInfo.setText(getplb_model.getInfo());
					}
				}
			}
		} else if (tasktype.equals("2")) {
			if (u_id.equals(UserInfoUtils.readUserInfo(this).getId())) {
				placom.setText("我的评价");
				plbcom.setText("对方评价");
				// 自己任务
				if (getpla != null) {
					for (int i = 0; i < getpla.size(); i++) {
						Especially_For_OrderTaskDetails_model getpla_model = getpla
								.get(i);
						if (getpla_model.getComment().equals("-1")) {
							PlbComment.setText("差");
						} else if (getpla_model.getComment().equals("0")) {
							PlbComment.setText("中");
						} else if (getpla_model.getComment().equals("1")) {
							PlbComment.setText("好");
						}
						plbspeed.setText(getpla_model.getSpeed() + "分");
						plbattitude.setText(getpla_model.getAttitude() + "分");
						plbquality.setText(getpla_model.getQuality() + "分");
						plbtime.setText(getpla_model.getTime());
						plbInfo.setText(getpla_model.getInfo());
					}
				}
				if (getplb != null) {

					for (int i = 0; i < getplb.size(); i++) {
						Especially_For_OrderTaskDetails_model getplb_model = getplb
								.get(i);
						if (getplb_model.getComment().equals("-1")) {
							PlaComment.setText("差");
						} else if (getplb_model.getComment().equals("0")) {
							PlaComment.setText("中");
						} else if (getplb_model.getComment().equals("1")) {
							PlaComment.setText("好");
						}
						plaspeed.setText(getplb_model.getSpeed() + "分");
						plaattitude.setText(getplb_model.getAttitude() + "分");
						plapltime.setText(getplb_model.getTime());
						plaInfo.setText(getplb_model.getInfo());
					}
				}
			} else {
				placom.setText("对方评价");
				plbcom.setText("我的评价");
				// 别人的任务
				if (getpla != null) {
					for (int i = 0; i < getpla.size(); i++) {
						Especially_For_OrderTaskDetails_model getpla_model = getpla
								.get(i);
						if (getpla_model.getComment().equals("-1")) {
							PlaComment.setText("差");
						} else if (getpla_model.getComment().equals("0")) {
							PlaComment.setText("中");
						} else if (getpla_model.getComment().equals("1")) {
							PlaComment.setText("好");
						}
						plaspeed.setText(getpla_model.getSpeed() + "分");
						plaattitude.setText(getpla_model.getAttitude() + "分");
						plapltime.setText(getpla_model.getTime());
						plaInfo.setText(getpla_model.getInfo());

					}
				}
				if (getplb != null) {
					for (int i = 0; i < getplb.size(); i++) {
						Especially_For_OrderTaskDetails_model getplb_model = getplb
								.get(i);
						if (getplb_model.getComment().equals("-1")) {
							PlbComment.setText("差");
						} else if (getplb_model.getComment().equals("0")) {
							PlbComment.setText("中");
						} else if (getplb_model.getComment().equals("1")) {
							PlbComment.setText("好");
						}
						plbspeed.setText(getplb_model.getSpeed() + "分");
						plbattitude.setText(getplb_model.getAttitude() + "分");
						plbquality.setText(getplb_model.getQuality() + "分");
						plbtime.setText(getplb_model.getTime());
						plbInfo.setText(getplb_model.getInfo());
					}
				}
			}
		}
	}

	/**
	 * Builds the report dialog. The negative button sends the report when the trimmed text is
	 * non-empty, and the positive button only closes the dialog.
	 */
	public AlertDialog dialog(Context context, String simg) {
		// 加载dialog 布局
		final AlertDialog alertDialog = new AlertDialog.Builder(context)
				.create();
		View merge_view = LayoutInflater.from(this).inflate(
				R.layout.personal_nicheng_customalert, null);
		alertDialog.setView(merge_view);
		// The window content is replaced only after show(), because the dialog builds its own
		// content when first shown. The views are therefore looked up from the window, not from
		// merge_view.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.personal_nicheng_customalert);
		// 获得标题和要修改的id
		TextView tv_title = (TextView) window.findViewById(R.id.title);
		TextView tishi = (TextView) window.findViewById(R.id.tishi);
		// 获得Button
		Button positiveButton = (Button) window
				.findViewById(R.id.positiveButton);
		Button negativeButton = (Button) window
				.findViewById(R.id.negativeButton);
		final EditText order_edittext = (EditText) window
				.findViewById(R.id.order_edittext);
		// The hint ends as GONE two lines below, so it takes no space.
		tishi.setVisibility(View.INVISIBLE);
		tv_title.setText("举报");
		tishi.setVisibility(View.GONE);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Stored in a field because getreportsuchHttp reads it on the worker thread, so it
				// must be set before the thread starts. Empty text keeps the dialog open and shows
				// a notice.
				reportsuch = order_edittext.getText().toString().trim();
				if (!reportsuch.equals("")) {

					startreportsuchMThread();
					alertDialog.dismiss();
				} else {
					Toast.makeText(Especially_For_OrderTaskDetails.this, "请填写举报内容！",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				alertDialog.dismiss();
			}
		});
		return alertDialog;

	}

	/**
	 * Collect form: u_id is the current user and f_id the task id.
	 */
	@SuppressLint("NewApi")
	private MultipartEntity getcollectHttp() throws Exception {
		MultipartEntity multipartEntity = new MultipartEntity();
		Log.e("u_id", UserInfoUtils.readUserInfo(this).getId());
		Log.e("f_id", _id);
		multipartEntity.addPart("u_id", new StringBody(UserInfoUtils
				.readUserInfo(this).getId(), Charset.forName("UTF-8")));
		multipartEntity.addPart("f_id", new StringBody(_id, Charset
				.forName("UTF-8")));

		return multipartEntity;
	}

	/**
	 * Same pattern as startMThread, but runs collectrunnable and reports to collecthandler.
	 */
	private void startcollectMThread() {
		if (Sundry.isOpenNetwork(this)) {
			mDialog = ProgressDialog.createProgressDialog(this, 10000, "提示",
					"数据加载中...", new ProgressDialog.OnTimeOutListener() {
						@Override
						public void onTimeOut(ProgressDialog dialog) {
							Toast.makeText(Especially_For_OrderTaskDetails.this,
									"网络超时!!", Toast.LENGTH_SHORT).show();
						}
					});
			mDialog.show();
			Thread mThread = new Thread(collectrunnable);
			mThread.start();
		} else {
			Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}

	private Runnable collectrunnable = new Runnable() {
		@Override
		public void run() {
			MultipartEntity m;
			try {
				m = getcollectHttp();
				String data = null;
				// "200" calls the cancel endpoint and "-200" the collect endpoint. Any other code,
				// such as "" before the detail reply, sends nothing and leaves data null, so the
				// handler only dismisses the dialog.
				if (collection.equals("200")) {
					// 已收藏 进行取消
					data = MyHttpcontent
							.getmultiUploadFile(
									"http://api.tasksite.example/app/Collection/qxcollection/id/YOUR_APP_ID/key/YOUR_APP_KEY",
									m);
				} else if (collection.equals("-200")) {
					// 没有收藏
					data = MyHttpcontent.getmultiUploadFile(
							"http://api.tasksite.example/app/Collection/collection/id/YOUR_APP_ID/key/YOUR_APP_KEY",
							m);
				}

				Message message = new Message();
				message.obj = data;
				collecthandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
				// An exception is reported as code "100", which the handler shows as a failure.
				collecthandler.sendMessage(collecthandler.obtainMessage(0, "100"));
			}
		}
	};
	/**
	 * "100" and "-100" count as failure. Any other reply counts as success and flips collectsu and
	 * collection, so the next tap hits the other endpoint.
	 */
	@SuppressLint("HandlerLeak")
	private Handler collecthandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (mDialog != null) {
				mDialog.dismiss();
			}
			if (msg.obj != null) {
				String json = msg.obj.toString();
				if (json.equals("100")) {
					Toast.makeText(Especially_For_OrderTaskDetails.this,
							"收藏失败！", Toast.LENGTH_SHORT).show();
				} else if (json.equals("-100")) {
					Toast.makeText(Especially_For_OrderTaskDetails.this,
							"收藏失败！", Toast.LENGTH_SHORT).show();
				} else if (collectsu == 1) {
					// From not collected (1): the button now offers to cancel, and collection
					// becomes "200".
					Log.e("collectsuaaa1=", collectsu + "");
					collect.setText("取消收藏");
					collectsu = 2;
					collection="200";
				} else if (collectsu == 2) {
					Log.e("collectsuaaa2=", collectsu + "");
					collect.setText("收藏");
					collectsu = 1;
					collection="-200";
				}

			}
		}

	};
	// 举报的
	private MultipartEntity getreportsuchHttp() throws Exception {
		// Report form: t_id is the task, f_id the publisher, mark the fixed "1", u_id the reporter
		// and reason the entered text.
		MultipartEntity multipartEntity = new MultipartEntity();
		multipartEntity.addPart("t_id", new StringBody(_id, Charset
				.forName("UTF-8")));
		multipartEntity.addPart("f_id", new StringBody(u_id, Charset
				.forName("UTF-8")));
		multipartEntity.addPart("mark", new StringBody("1", Charset
				.forName("UTF-8")));
		multipartEntity.addPart("u_id", new StringBody(UserInfoUtils
				.readUserInfo(this).getId(), Charset.forName("UTF-8")));
		multipartEntity.addPart("reason", new StringBody(reportsuch, Charset
				.forName("UTF-8")));
		return multipartEntity;
	}

	/**
	 * Same pattern as startMThread, but runs reportsuchrunnable and reports to reportsuchhandler.
	 */
	private void startreportsuchMThread() {
		if (Sundry.isOpenNetwork(this)) {
			mDialog = ProgressDialog.createProgressDialog(this, 10000, "提示",
					"数据加载中...", new ProgressDialog.OnTimeOutListener() {
						@Override
						public void onTimeOut(ProgressDialog dialog) {
							Toast.makeText(Especially_For_OrderTaskDetails.this,
									"网络超时!!", Toast.LENGTH_SHORT).show();
						}
					});
			mDialog.show();

			Thread mThread = new Thread(reportsuchrunnable);
			mThread.start();
		} else {
			Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}

	private Runnable reportsuchrunnable = new Runnable() {
		@Override
		public void run() {
			MultipartEntity m;
			try {
				m = getreportsuchHttp();
				String data = MyHttpcontent.getmultiUploadFile(
						"http://api.tasksite.example/shiping/android.php/Photopic/report/id/YOUR_REPORT_ID/key/YOUR_REPORT_KEY",
						m);
				Message message = new Message();
				message.obj = data;
				reportsuchhandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
				// An exception is reported as "100", which the handler shows as a failure.
				reportsuchhandler.sendMessage(reportsuchhandler.obtainMessage(0, "100"));
			}
		}
	};
	@SuppressLint("HandlerLeak")
	private Handler reportsuchhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (mDialog != null) {
				mDialog.dismiss();
			}
			if (msg.obj != null) {
				String json = msg.obj.toString();
				// "100" and "-100" mean failure, "200" success, and "-250" already reported. Any
				// other reply shows nothing.
				if (json.equals("100")) {
					Toast.makeText(Especially_For_OrderTaskDetails.this,
							"举报失败！", Toast.LENGTH_SHORT).show();
				} else if (json.equals("-100")) {
					Toast.makeText(Especially_For_OrderTaskDetails.this,
							"举报失败！", Toast.LENGTH_SHORT).show();
				} else if (json.equals("200")) {
					Toast.makeText(Especially_For_OrderTaskDetails.this,
							"举报成功！", Toast.LENGTH_SHORT).show();
				} else if (json.equals("-250")) {
					Toast.makeText(Especially_For_OrderTaskDetails.this,
							"您已举报过该任务！", Toast.LENGTH_SHORT).show();
				}

			}
		}

	};
	/**
	 * Main button mode read in onClick: 0 opens the bid screen, 1 does nothing, 2 opens the
	 * contact-publisher dialog.
	 */
	int myoffer_btn = 0;
	/**
	 * Report text set by the dialog and read by getreportsuchHttp.
	 */
	String reportsuch = "";

	public AMapLocationClient mLocationClient = null;
	// 定位参数
	public AMapLocationClientOption mLocationOption = null;

	/**
	 * Continuous high-accuracy updates every 2000 ms, with address data on so the province is
	 * filled. They run until onDestroy stops the client.
	 */
	public void initLocation() {

		mLocationClient = new AMapLocationClient(getApplicationContext());
		// 设置定位回调监听
		mLocationClient.setLocationListener(this);
		// 初始化定位参数
		mLocationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置是否需要显示地址信息
		mLocationOption.setNeedAddress(true);
		// 设置是否只定位一次
		mLocationOption.setOnceLocation(false);
		// 设置是否强制刷新WIFI
		mLocationOption.setWifiActiveScan(true);
		// 设置是否允许模拟位置
		mLocationOption.setMockEnable(false);
		// 设置定位间隔,单位毫秒
		mLocationOption.setInterval(2000);

		// 给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mLocationClient.startLocation();
	}
	/**
	 * 1 until the first fix with a non-empty province, then 2. Province itself is updated on every
	 * successful fix either way.
	 */
	int pro = 1;
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Error code 0 is a good fix. Other codes are only logged, and Province keeps its last
		// good value.
		if (amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {
				Province = amapLocation.getProvince();
				if (pro == 1) {
					if (Province != null && !Province.equals("")) {
						pro = 2;
					}
				}

			} else {
				Log.e("AmapError", "location Error, ErrCode:"
						+ amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo());
			}

		}
	}
	//返回键关闭页面
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean result;
		 // Back finishes the page directly; every other key gets the default handling.
		 if(keyCode == KeyEvent.KEYCODE_BACK ) {
				finish();
			    result = true;
			}else {
			    result = super.onKeyDown(keyCode, event);
			}
		 return result;
			}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops and releases the location client so no callbacks arrive after destruction, then
		// stops the Volley queue.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mQueue.stop();
		if (especially_For_OrderTaskDetails == this) {
			especially_For_OrderTaskDetails = null;
		}
	}
	/**
	 * Avatar options: the default avatar shows while loading, for an empty URI and on failure, and
	 * images are cached in memory and on disk. Used for the publisher and winner avatars.
	 */
	public void setImgLoadOption() {
		// 图片加载设置
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defaultavatar).showImageForEmptyUri(
						R.drawable.defaultavatar)
				.showImageOnFail(R.drawable.defaultavatar).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}
	
}
