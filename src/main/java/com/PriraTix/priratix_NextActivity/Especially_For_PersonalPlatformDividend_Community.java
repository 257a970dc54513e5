/*
 * Shows community members in a grid. It sends its own POST for the bonus data, to the same URL and
 * with the same u_id parameter as the summary screen. Gson parses the JSON into one model, which
 * becomes the only element of the list handed to the grid's adapter. The back view finishes the
 * screen, and the Communitythat text opens an explanation screen.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalPlatformDividend_Community_Adapter;
import com.PriraTix.priratix_Model.Especially_For_PersonalPlatformDividend_Model;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Especially_For_PersonalPlatformDividend_Community extends Activity implements View.OnClickListener {
	ImageView title_back;// 返回
	TextView Communitythat;
	RequestQueue mQueue;
	// 用户信息
	String user_name;
	String user_pic;
	//社区成员
	ArrayList<Especially_For_PersonalPlatformDividend_Model> dividendModels;
	/**
	 * Looked up and given a new adapter only when a data response parses.
	 */
	GridView invitefriends_grid;
	Especially_For_PersonalPlatformDividend_Community_Adapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personalplatformdividend_community);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		Communitythat = (TextView) findViewById(R.id.Communitythat);
		Communitythat.setOnClickListener(this);
		// 初始化Volley队列
		mQueue = Volley.newRequestQueue(this);
		
		
		//判断网络
		if (Sundry.isOpenNetwork(Especially_For_PersonalPlatformDividend_Community.this)) {
			// With no network only a toast is shown and the grid stays without an adapter.
			postHongliJson();
		} else {
			Toast.makeText(Especially_For_PersonalPlatformDividend_Community.this, "无可用网络使用,请查找网络!", Toast.LENGTH_SHORT).show();
		}
	}

		
	//请求POST网络
	public void postHongliJson(){
		  // 创建一个请求
		String url = "http://app.dividend-share.example/shiping/android.php/Hongli/bonus/id/888/key/999";
		// The data is requested again here rather than taken from the intent; listeners run on the
		// main thread.
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
		        new Response.Listener<String>() {
		            @Override
		            public void onResponse(String response) {
		            	//打印
		            	System.out.println(">>>>>>>>>>>>>>>>请求成功"+response);
		                //解析response
		            	if (response.equals("100")) {
		            		// The exact string "100" means no data: a toast is shown and the grid
		            		// is left untouched.
		            		Toast.makeText(Especially_For_PersonalPlatformDividend_Community.this, "没有数据!", Toast.LENGTH_SHORT).show();
		            	} else {
		            		// 1.创建Gson对象
		            		Gson gson = new Gson();
		            		// 2.具体解析代码--(数据结果，要用什么解析)
		            		//单个
		            		Especially_For_PersonalPlatformDividend_Model bean;
		            		try {
		            			// A parse failure is only printed, with no toast, and the method
		            			// returns before the grid is set up.
		            			bean = gson.fromJson(response,Especially_For_PersonalPlatformDividend_Model.class );
		            		} catch (JsonSyntaxException e) {
		            			System.out.println(">>>>>>>>>>>>>>>>解析失败"+e);
		            			return;
		            		}
		            		//==================================================================
		            	    //gridview start
		            		invitefriends_grid = (GridView) findViewById(R.id.invitefriends_grid);
		            		// A new single-element list is built on each success, so the adapter
		            		// always gets the one parsed model whole and works out the grid rows
		            		// from it.
		            		dividendModels = new ArrayList<Especially_For_PersonalPlatformDividend_Model>();
		            		dividendModels.add(bean);
		            		adapter = new Especially_For_PersonalPlatformDividend_Community_Adapter(Especially_For_PersonalPlatformDividend_Community.this, dividendModels);
		            		invitefriends_grid.setAdapter(adapter);
		            		//gridview over
		            		//==================================================================
						}
		            }
		        }, new Response.ErrorListener() {
		            @Override
		            public void onErrorResponse(VolleyError error) {
		                 //打印
		            	System.out.println(">>>>>>>>>>>>>>>>请求失败"+error);
		            	Toast.makeText(Especially_For_PersonalPlatformDividend_Community.this, "请求失败，请稍后在试！", Toast.LENGTH_SHORT).show();
		                
		            }
		        }) {
		    //请求参数
		    @Override
		    protected Map<String, String> getParams() throws AuthFailureError {
		        // Called by Volley for the POST body; it sends only the stored user id as u_id.
		        Map<String, String> params = new HashMap<String, String>();
		      //读取用户ID
		        params.put("u_id", UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend_Community.this).getId());
		        return params;
		    }
		};
		// 3.加入Volley请求队列
		mQueue.add(postRequest);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue only if onCreate got as far as creating it.
		if (mQueue != null) {
			mQueue.stop();
		}
	}

	@Override
	public void onClick(View v) {
		// Two views are wired to this handler: the back view and the explanation text.
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		//说明
		case R.id.Communitythat:
			Intent intent = new Intent();
			intent.setClass(Especially_For_PersonalPlatformDividend_Community.this, Especially_For_PersonalPlatformDividend_Community_that.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
