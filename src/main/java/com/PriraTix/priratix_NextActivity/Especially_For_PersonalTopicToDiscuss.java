/*
 * Shows the current user's subscribed topic labels in a list, loading them from a server on a
 * background thread when the screen opens. The background runnable posts the raw response to a
 * main-thread handler. The handler dismisses the progress dialog, parses the JSON with Gson and
 * fills the shared label list, the name and ID lists and the background image name. The item click
 * and posting button read those fields later, so they only hold data after a load succeeds, and
 * getrefresh clears the rows before loading again.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalTopicToDiscuss_Adapter;
import com.PriraTix.priratix_Model.Especially_For_PersonalTopicToDiscuss_Model;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class Especially_For_PersonalTopicToDiscuss extends Activity implements View.OnClickListener {
	
	ScrollView personalTopicToDiscuss_detail;
	ImageView titleback;
	RelativeLayout personalTopicToDiscuss_rm;
	ImageView PersonalTopicToDiscuss_bg;
	ListView personalTopicToDiscuss_rm_listview;
	/**
	 * Backing list owned by the adapter; rows are appended to it in place, so the adapter must be
	 * notified after each change.
	 */
	ArrayList<Especially_For_PersonalTopicToDiscuss_Model.Label> arraylist_model;
	Especially_For_PersonalTopicToDiscuss_Model model;
	Especially_For_PersonalTopicToDiscuss_Adapter array_adapter;
	Button personalTopicToDiscuss_posting_btn;
	View subscribeView;
	Button dy_btn;
	ImageView title_image;
	/**
	 * Built from the same label list as the IDs below, so index i in both lists refers to the same
	 * label.
	 */
	ArrayList<String> labelList;// 标签名字
	ArrayList<String> labelIDList;// 标签ID
	String bgImg;// 背景图
	String MembersOfTheValue;//成员数量
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personaltopictodiscuss);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		
		personalTopicToDiscuss_detail = (ScrollView) findViewById(R.id.personalTopicToDiscuss_Content);
		titleback = (ImageView) findViewById(R.id.title_back);
		titleback.setOnClickListener(this);
		personalTopicToDiscuss_rm = (RelativeLayout) findViewById(R.id.personalTopicToDiscuss_rm);
		personalTopicToDiscuss_rm.setOnClickListener(this);
		PersonalTopicToDiscuss_bg = (ImageView) findViewById(R.id.detail_bg_image);
		
		personalTopicToDiscuss_rm_listview = (ListView) findViewById(R.id.personalTopicToDiscuss_rm_listview);
		// The clicked position indexes the model's label list directly, which lines up with the
		// adapter rows because those rows were appended from that list in the same order.
		personalTopicToDiscuss_rm_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(Especially_For_PersonalTopicToDiscuss.this, Especially_For_PersonalTopicToDiscuss_Detail.class);
				intent.putExtra("detailID", model.getLabel().get(position).getId());
				intent.putExtra("detailBG", bgImg);
				intent.putExtra("detailLabel", model.getLabel().get(position).getLabel());
				intent.putExtra("detailIcon", model.getLabel().get(position).getPhotpath());
				intent.putExtra("detailHuati", model.getLabel().get(position).getU_count());
				intent.putExtra("labelList", labelList);
				System.out.println(">>>>>>>>>>>>>标签集合>>>" + labelList);
				intent.putExtra("detailIDList", labelIDList);
				System.out.println(">>>>>>>>>>>>>标签id集合>>>" + labelIDList);
				intent.putExtra("detailChengyuan", model.getLabel().get(position).getT_count());
				startActivity(intent);
			}
		});

		arraylist_model = new ArrayList<Especially_For_PersonalTopicToDiscuss_Model.Label>();
		array_adapter = new Especially_For_PersonalTopicToDiscuss_Adapter(this, arraylist_model);
		personalTopicToDiscuss_rm_listview.setAdapter(array_adapter);
		
		personalTopicToDiscuss_posting_btn = (Button) findViewById(R.id.personalTopicToDiscuss_posting_btn);
		personalTopicToDiscuss_posting_btn.setOnClickListener(this);
		
		title_image = (ImageView) findViewById(R.id.title_image);
		title_image.setOnClickListener(this);

		subscribeView = getLayoutInflater().inflate(R.layout.especially_for_personaltopictodiscuss_listview, null);
		dy_btn = (Button) subscribeView.findViewById(R.id.btn_yidingyue);//定义定阅按钮

		// 执行请求
		startMThread();
	}

	// 申明对话框
	private ProgressDialog mDialog;

	// 判断网路
	public boolean isOpenNetwork(Context mContext) {	
		// Returns false when there is no active network, otherwise whether the active one is
		// available.
		ConnectivityManager connManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connManager.getActiveNetworkInfo() != null ? connManager
				.getActiveNetworkInfo().isAvailable() : false;
	}

	/**
	 * 开启进度条
	 * 
	 * **/

	private void startMThread() {
		if (isOpenNetwork(this)) {
			// The dialog is indeterminate and cannot be cancelled, so it stays up until the
			// handler or onDestroy dismisses it.
			mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
			Thread mThread = new Thread(runnable);
			mThread.start();
		} else {
			// When offline no request runs, so the list stays empty and the label fields keep
			// their earlier values, null on first open.
			Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}

	// 服务器数据
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			String httpUrl;
			
			// The user ID is read from stored user info and appended as the last path segment.
			httpUrl = "http://app.topics.example/api/Subscription/jscount/id/"
					+ "YOUR_APP_ID/key/YOUR_APP_KEY/u_id/"
					+ (UserInfoUtils.readUserInfo(Especially_For_PersonalTopicToDiscuss.this)).getId();
			
			
			// Posts an empty body; whatever comes back, including null, is handed to the handler
			// unchanged.
			final String months = MyHttpcontent.postData(httpUrl, "");
			Message message = new Message();
			message.obj = months;
			handler.sendMessage(message);
		}

	};

	// 进度条处理
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			if (msg.obj != null) {
				String json = msg.obj.toString();
				System.out.println("》》》》》》》》》》》》订阅的数据》》" + json);
				Gson gson = new Gson();
				Especially_For_PersonalTopicToDiscuss_Model parsed = null;
				try {
					parsed = gson.fromJson(json,
							Especially_For_PersonalTopicToDiscuss_Model.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// On unparsable JSON the previous model is kept, and the rows shown are left as
				// they were.
				if (parsed == null) {
					array_adapter.notifyDataSetChanged();
					return;
				}
				model = parsed;
				ImageLoader.getInstance().displayImage(
						"http://app.topics.example/shiping/" + model.getConfig(),
						PersonalTopicToDiscuss_bg);

				/** 标签名称 */
				labelList = new ArrayList<String>();
				// Names and IDs are rebuilt from scratch on each successful load rather than
				// appended.
				if (model.getLabel() != null
						&& !model.getLabel().equals("null")) {

					for (int i = 0; i < model.getLabel().size(); i++) {
						labelList.add(model.getLabel().get(i).getLabel());
					}
					System.out.println(">>>>>>>>>>>>是否是我要的标签详情名称集合>>" + labelList);

					/** 标签ID值 */
					labelIDList = new ArrayList<String>();
					for (int i = 0; i < model.getLabel().size(); i++) {
						labelIDList.add(model.getLabel().get(i).getId());
					}
					System.out.println(">>>>>>>>>>>>是否是我要的标签ID值>>" + labelIDList);

					/** 背景图片*/
					bgImg = model.getConfig();
					System.out.println(">>>>>>>>>>>>是否是我要的背景图片>>" + bgImg);
					
					/**话题成员数量*/
					for (int i = 0; i < model.getLabel().size(); i++) {
						MembersOfTheValue = model.getLabel().get(i).getT_count();
					}
					System.out.println(">>>>>>>>>>>>是否是我要的话题成员数量>>" + MembersOfTheValue);
					
					//头像
					ImageLoader.getInstance().displayImage(
						"http://app.topics.example/shiping/" + model.getUser().getHeadpic(),
						title_image);//头像
					
					// Appends rather than replaces; getrefresh clears the list first so a reload
					// does not duplicate rows.
					arraylist_model.addAll(model.getLabel());
				}
			}
			array_adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Called on every return to the screen, together with a notify so the list redraws its
		// current rows.
		personalTopicToDiscuss_detail.smoothScrollBy(0, 0);
		array_adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// Dismissed here so the dialog does not outlive the activity's window; nulling it also
		// makes a late handler callback skip the dismiss.
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
		super.onDestroy();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.personalTopicToDiscuss_rm:
			Intent intent = new Intent();
			intent.setClass(this, Especially_For_PersonalTopicToDiscuss_More.class);
			startActivity(intent);
			break;	
		case R.id.personalTopicToDiscuss_posting_btn:		
			    Intent quintent = new Intent();	
				quintent.setClass(this, Especially_For_PersonalTopicToDiscuss_Posting.class);
				// Before a successful load these lists are still null and are passed to the
				// posting screen as such.
				quintent.putExtra("labelList", labelList);
				quintent.putExtra("labelIDList", labelIDList);	
				quintent.putExtra("detailTag", 20);
				System.out.println("得没得到标签ID>>>>>>>>>>>>>" + labelIDList);
				System.out.println("得没得到标签名称>>>>>>>>>>>>>" + labelList);
				startActivity(quintent);
			break;	
		default:
			break;
		}
	}
	
	/**
	 * Empties the rows and redraws the list before requesting again, so the new response fills an
	 * empty list.
	 */
	public void getrefresh(){
		arraylist_model.clear();
		array_adapter.notifyDataSetChanged();
		startMThread();
	}
}
