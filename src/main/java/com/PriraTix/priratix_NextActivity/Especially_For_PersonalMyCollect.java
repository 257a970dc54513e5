/*
 * Shows the signed-in user's collected tasks in a pull-to-refresh list that is fetched page by
 * page from a collection endpoint. Every load starts a background thread running the shared
 * runnable, which posts the raw response to handler; handler parses it with Gson and appends the
 * models to collect_model, the same list the adapter draws. currentPage selects the page the
 * runnable asks for: onRefresh and getrefresh reset it to 1 and clear the list, while onLoadMore
 * increments it so the new results are appended. Tapping a row copies that model's fields into
 * extras and opens the order-task details screen.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_Personal_MyCollect_Adapter;
import com.PriraTix.priratix_Model.Especially_For_Personal_MyCollect_Model;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 收藏界面
 */
public class Especially_For_PersonalMyCollect extends Activity implements View.OnClickListener, XListView.IXListViewListener{
	ImageView title_back;//返回
	XListView collect_listview;
	/**
	 * Backing list shared with collect_adapter; handler appends to it and the refresh paths clear
	 * it, and each change is followed by notifyDataSetChanged.
	 */
	ArrayList<Especially_For_Personal_MyCollect_Model> collect_model;
	Especially_For_Personal_MyCollect_Adapter collect_adapter;
	private ProgressDialog mDialog;//进度条效果
	/**
	 * Holds the parsed result of the latest response and is replaced on each handler message.
	 */
	LinkedList<Especially_For_Personal_MyCollect_Model> resources;
	Especially_For_Personal_MyCollect_Model resource;
	/**
	 * Page number placed in the request URL; runnable reads it when its thread runs, so it must be
	 * set before the thread starts.
	 */
	int currentPage=1;
	boolean refresh=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order of calls below matters: titleInitialize finds collect_listview, which
		// listviewInitial and listener then use, and filling must come after listviewInitial
		// because handler appends to collect_model.
		setContentView(R.layout.especially_for_personalcollect);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		//调用初始化控件
		titleInitialize();
		//初始化列表
		listviewInitial();
		//数据填充过程
		filling();
		//点击事件监听
		listener();
	}
	/**
	 * 初始化控件
	 */
	private void titleInitialize(){
		title_back=(ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		collect_listview=(XListView) findViewById(R.id.collect_listview);
		collect_listview.setPullLoadEnable(true);
	}
	/**
	 * 点击事件监听
	 */
	private void listener(){
		collect_listview.setOnItemClickListener(clickListener);//listivew点击事件
	}
	/**
	 * 列表点击事件
	 */
	AdapterView.OnItemClickListener clickListener=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			Log.e("pos", ""+pos);
			// Subtracts one from the list position to get the collect_model index, e.g. a tap
			// reported as pos 1 reads element 0.
			int position=pos-1;
			System.out.println(""+position);
			Intent intent=new Intent();
			intent.setClass(Especially_For_PersonalMyCollect.this, Especially_For_OrderTaskDetails.class);
			intent.putExtra("demand", collect_model.get(position).getDemand());
			intent.putExtra("info", collect_model.get(position).getInfo());
			intent.putExtra("photourl", collect_model.get(position).getPhoto());
			intent.putExtra("label", collect_model.get(position).getLabel());
			intent.putExtra("site", collect_model.get(position).getSite());
			// endtime and km are turned into strings by concatenation, so the details screen
			// receives them as string extras.
			intent.putExtra("endtime", ""+collect_model.get(position).getEndtime());
			intent.putExtra("money", collect_model.get(position).getMoney());
			intent.putExtra("offerareward", collect_model.get(position).getOfferareward());
			intent.putExtra("km", ""+collect_model.get(position).getKm());
			intent.putExtra("bid", collect_model.get(position).getBid());
			intent.putExtra("id", collect_model.get(position).getId());
			intent.putExtra("u_id", collect_model.get(position).getU_id());
			intent.putExtra("mark", collect_model.get(position).getMark());
			intent.putExtra("tasktype", collect_model.get(position).getTasktype());
			intent.putExtra("taskend", collect_model.get(position).getTaskend());
			intent.putExtra("trusteeship", collect_model.get(position).getTrusteeship());
			intent.putExtra("releasetime", collect_model.get(position).getReleasetime());
			// name, headpic and phone are sent as empty strings when they are null or equal to the
			// literal text "null".
			if (collect_model.get(position).getName()!=null&&!collect_model.get(position).getName().equals("null")) {
				intent.putExtra("name", collect_model.get(position).getName());
			}else {
				intent.putExtra("name", "");
			}
			if (collect_model.get(position).getHeadpic()!=null&&!collect_model.get(position).getHeadpic().equals("null")) {
				intent.putExtra("headpic",  collect_model.get(position).getHeadpic());
			}else {
				intent.putExtra("headpic","");
			}
			if (collect_model.get(position).getPhone()!=null&&!collect_model.get(position).getPhone().equals("null")) {
				intent.putExtra("phone",  collect_model.get(position).getPhone());
			}else {
				intent.putExtra("phone","");
			}
			intent.putExtra("countren", collect_model.get(position).getCountren());
			// alltas and str are fixed values and do not come from the model.
			intent.putExtra("alltas", "1000");
			intent.putExtra("str", "");
			startActivity(intent);
		}
	};
	/**
	 * listview初始化
	 */
	private void listviewInitial(){
		collect_model=new ArrayList<Especially_For_Personal_MyCollect_Model>();//模块集合
		// The adapter keeps this same list instance, so later add and clear calls only need
		// notifyDataSetChanged to show.
		collect_adapter=new Especially_For_Personal_MyCollect_Adapter(Especially_For_PersonalMyCollect.this,collect_model);
		collect_listview.setXListViewListener(this);
		collect_listview.setAdapter(collect_adapter);
	}
	/**
	 * 数据填充过程
	 */
	private void filling(){
		
		// Without a network only a toast is shown and no request thread starts, so the list stays
		// empty.
		if (isOpenNetwork(Especially_For_PersonalMyCollect.this)) {
			//请求一下数据
			mDialog=ProgressDialog.show(Especially_For_PersonalMyCollect.this, "提示", "数据加载中...", true, false);
			Thread thread=new Thread(runnable);
			thread.start();
		}else {
			Toast.makeText(Especially_For_PersonalMyCollect.this,"无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 监听具体的网络
	 * @param mContext
	 * @return
	 */	
	public boolean isOpenNetwork(Context mContext) { 
		// Returns true only when there is an active network and it reports itself available; no
		// active network gives false.
		ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE); 
		if(connManager.getActiveNetworkInfo() != null) { 
			return connManager.getActiveNetworkInfo().isAvailable(); 
		} 
		return false; 
	}
	/**
	 * 请求收藏数据
	 */
	private Runnable runnable=new Runnable() {
		@Override
		public void run() {
			System.out.println(">>>>>>>>>>>>是否进入该方法");
			// Builds the URL from currentPage and the stored user id at run time and posts an
			// empty body.
			String data=MyHttpcontent.postData("http://app.example/api/Collection/jsoncollection/"+"id/YOUR_APP_ID/key/YOUR_APP_KEY/"+"p/"+currentPage+"/u_id/"+UserInfoUtils.readUserInfo(Especially_For_PersonalMyCollect.this).getId(), "");
			// Hands the raw response to handler, which was created on the main thread, so the
			// dialog and list are touched there and not on this worker thread.
			Message message=new Message();
			message.obj=data;
			handler.sendMessage(message);
		}
	};
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// mDialog is null if no dialog has ever been shown.
			if (mDialog!=null) {
				mDialog.dismiss();
			}
			// A null response skips parsing but still reaches the adapter notify below.
			if (msg.obj!=null) {
				String json = msg.obj.toString();
				System.out.println(">>>>>>>>>>>>>>>收藏的数据"+json);
				// A body of exactly "100" is treated as no data and shows a toast instead of being
				// parsed.
				if (json.equals("100")) {
					Toast.makeText(Especially_For_PersonalMyCollect.this, "没有数据!", Toast.LENGTH_SHORT).show();
				}else {
					Type listType = new TypeToken<LinkedList<Especially_For_Personal_MyCollect_Model>>() {}.getType();
					Gson gson = new Gson();
					// Malformed JSON or a null result becomes an empty list, so nothing is
					// appended and no exception escapes.
					try {
						resources = gson.fromJson(json, listType);
					} catch (JsonParseException e) {
						resources = null;
					}
					if (resources == null) {
						resources = new LinkedList<Especially_For_Personal_MyCollect_Model>();
					}
					for (Iterator<Especially_For_Personal_MyCollect_Model> iterator = resources.iterator(); iterator.hasNext();) {
						resource = iterator.next();
						// Null items are dropped; items are appended, so load-more pages pile up
						// after the earlier ones.
						if (resource!=null&&!resource.equals("null")&&!resource.equals("")) {
							collect_model.add(resource);
						}
					}
				}
			}
			// Runs for every message, including the null and "100" cases.
			collect_adapter.notifyDataSetChanged();
		};
	};
	
	
	
	/**
	 * 视图接口
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back://返回按钮
			finish();
			break;
		}
	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Resets to page 1 and clears the list before the new request, so results replace the old
		// ones instead of adding to them; no progress dialog is shown on this path.
		refresh=true;
		currentPage=1;
		// Stops the pull header and footer right away, before the request has finished.
		onLoad();
		/* 再次请求listview中的数据 */
		collect_model.clear();
		collect_adapter.notifyDataSetChanged();
		Thread thread=new Thread(runnable);
		thread.start();
		
	}
	/**
	 * 加载
	 */
	@Override
	public void onLoadMore() {
		refresh = false;
		// Advances the page before starting runnable, e.g. after page 1 a pull-up asks for page 2
		// and its items are added below the existing ones.
		currentPage++;
		onLoad();
		/* 再次请求listview中的数据 */
		Thread thread=new Thread(runnable);
		thread.start();
	}
	/**
	 * 结束动画
	 */
	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		// Formats the current local time as hours, minutes and seconds, e.g. 14:05:09, and passes
		// it to the list as its refresh time.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String date = sdf.format(new Date());
		collect_listview.stopRefresh();
		collect_listview.stopLoadMore();
		collect_listview.setRefreshTime(date);
	}
	/**
	 * 使用刷新
	 */
	public void getrefresh(){
		// Works like onRefresh, but it checks the network first and shows the progress dialog, and
		// it leaves the pull animations alone.
		if (isOpenNetwork(Especially_For_PersonalMyCollect.this)) {
			// The list is cleared and reloaded from page 1.
			currentPage=1;
			collect_model.clear();
			collect_adapter.notifyDataSetChanged();
			mDialog=ProgressDialog.show(Especially_For_PersonalMyCollect.this, "提示", "数据加载中...", true, false);
			Thread thread=new Thread(runnable);
			thread.start();
		}else {
			Toast.makeText(Especially_For_PersonalMyCollect.this,"无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}
}
