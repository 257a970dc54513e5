/*
 * Shows a list of labels fetched from the server and opens a detail screen for the tapped one.
 * onCreate starts a worker thread that posts to Constant.LABEL and hands the body, or null, to the
 * handler as message 0. The handler runs on the main thread, parses the body into rows and only
 * then sets the adapter, so rows and the adapter's data are the same list. The item click reads
 * rows by position and passes the label's name, id and icon path, plus the app-wide longitude and
 * latitude, to the detail screen.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.application;
import com.PriraTix.priratix_Adapter.Especially_For_Order_Label_Adapter;
import com.PriraTix.priratix_Model.Especially_For_Order_Label_Model;
import com.PriraTix.priratix_Utils.Constant;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * 标签订阅: the label catalogue (Needs/sorta); a label opens its tasks and subscribe button.
 */
public class Especially_For_Order_Label extends Activity {

	ListView catalogue_list;
	ArrayList<Especially_For_Order_Label_Model> rows;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_order_label);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		findViewById(R.id.catalogue_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		catalogue_list = (ListView) findViewById(R.id.catalogue_list);
		catalogue_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Especially_For_Order_Label_Model label = rows.get(position);
				Intent intent = new Intent(Especially_For_Order_Label.this, Especially_For_Order_Label_Detail.class);
				intent.putExtra("labelName", label.getLabel());
				intent.putExtra("labelID", label.getId());
				intent.putExtra("labelIcon", label.getPhotpath());
				// Concatenating with "" turns the doubles into text, so 116.4 arrives as "116.4"
				// and has to be read back as a String extra.
				intent.putExtra("long", "" + application.getInstance().getLon());
				intent.putExtra("lati", "" + application.getInstance().getLat());
				startActivity(intent);
			}
		});
		// postData blocks, so it runs off the main thread; the Handler, built while the activity
		// is constructed on the main thread, brings the result back there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendMessage(handler.obtainMessage(0, MyHttpcontent.postData(Constant.LABEL, Constant.IDKEY)));
			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj is null when postData failed or got a non-200 status; the list then stays
			// empty.
			if (msg.obj != null) {
				// {"ty":[{id,label,sort,time,photpath}]}
				rows = new Gson().fromJson(JsonParser.parseString(msg.obj.toString()).getAsJsonObject().get("ty"),
						new TypeToken<ArrayList<Especially_For_Order_Label_Model>>() {}.getType());
				catalogue_list.setAdapter(new Especially_For_Order_Label_Adapter(Especially_For_Order_Label.this, rows));
			}
		}
	};
}
