/*
 * Pays an amount from the user's balance. onCreate starts a balance query, and the pay button
 * first checks the balance and then posts a multipart request to an endpoint chosen by QUOTA. Both
 * requests run on background threads and report to one Handler through the message what, 0 or 1. A
 * "200" answer closes this screen; for "1000" the two earlier publish screens close too, and for
 * "999" the order detail screen reloads. "250" reports a missing task.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Fragment.Especially_For_Demand_Other;
import com.PriraTix.priratix_Model.Especially_For_Demand_Other_Pay_Settlement_Model;
import com.PriraTix.priratix_Utils.Constant;
import com.PriraTix.priratix_Utils.Especially_For_OrderTaskDetails_JsonTools;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.ProgressDialog;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.umeng.message.PushAgent;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 支付: pays from the user's balance. QUOTA "1000" publishes a reward task (from
 * Especially_For_Demand_Other_Pay), "900" puts a bid's money in escrow, "999" chooses a bidder.
 */
public class Especially_For_Demand_Other_Pay_Settlement extends Activity implements View.OnClickListener {

	/**
	 * quota chooses the flow and the endpoint; qian is the amount as text, used both for display
	 * and for the bidmoney or money part.
	 */
	String quota, qian, t_id, uid, mid, userId;
	/**
	 * Stays 0.0 until the balance answer is parsed, so a tap before then is refused for any
	 * positive amount.
	 */
	double balance;
	TextView settle_balance;
	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_demand_other_pay_settlement);
		PushAgent.getInstance(getBaseContext()).onAppStart();

		Intent i = getIntent();
		quota = i.getStringExtra("QUOTA");
		// For "1000" the amount comes trimmed from "payvalue"; the other flows pass it as "qian".
		qian = quota.equals("1000") ? i.getStringExtra("payvalue").trim() : i.getStringExtra("qian");
		t_id = i.getStringExtra("_id");
		uid = i.getStringExtra("uid");
		// The publisher comes as "m_id" from 900 and as "mid" from 999.
		mid = i.hasExtra("m_id") ? i.getStringExtra("m_id") : i.getStringExtra("mid");
		userId = UserInfoUtils.readUserInfo(this).getId();

		((TextView) findViewById(R.id.settle_money)).setText("支付金额：" + qian + "元");
		settle_balance = (TextView) findViewById(R.id.settle_balance);
		findViewById(R.id.settle_back).setOnClickListener(this);
		findViewById(R.id.settle_pay).setOnClickListener(this);
		// The balance is requested right away so that the check in onClick has a value.
		request(0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.settle_back) {
			finish();
		} else if (balance < Double.parseDouble(qian)) {
			Toast.makeText(this, "余额不足，请先充值！", Toast.LENGTH_SHORT).show();
		} else {
			// The 10000 ms timeout listener only shows a toast; the payment thread keeps running
			// and its answer is still handled.
			mDialog = ProgressDialog.createProgressDialog(this, 10000, "提示", "正在支付...",
					new ProgressDialog.OnTimeOutListener() {
						@Override
						public void onTimeOut(ProgressDialog dialog) {
							Toast.makeText(Especially_For_Demand_Other_Pay_Settlement.this, "网络超时!!", Toast.LENGTH_SHORT).show();
						}
					});
			mDialog.show();
			request(1);
		}
	}

	/** what 0 reads the balance, what 1 pays; the answer goes to handler with the same what. */
	private void request(final int what) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String data = null;
				try {
					if (what == 0) {
						// The balance is fetched with the user id in the URL path and an empty
						// body.
						data = MyHttpcontent.postData(Constant.MONEY + "u_id/" + userId, "");
					} else {
						// "1000" publishes a quotation, "900" goes to the escrow endpoint, and any
						// other quota to the choose-bidder endpoint.
						String url = quota.equals("1000") ? Constant.QUOTATION
								: quota.equals("900") ? Constant.ISSUEDACHIEVE : Constant.HISCHOICE;
						data = MyHttpcontent.getmultiUploadFile(url, getHttp());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// data is null when the request threw an exception; for a payment that falls
				// through to "支付失败！".
				handler.sendMessage(handler.obtainMessage(what, data));
			}
		}).start();
	}

	@SuppressWarnings("unchecked")
	private MultipartEntity getHttp() throws Exception {
		MultipartEntity entity = new MultipartEntity();
		if (quota.equals("1000")) {
			// The task as Especially_For_Demand_Other_MyOffer publishes it, but as a paid, escrowed reward.
			Intent i = getIntent();
			part(entity, "u_id", userId);
			part(entity, "demand", i.getStringExtra("tetlevalue"));
			part(entity, "info", i.getStringExtra("detailvalue"));
			// The pictures arrive as a serialized ArrayList of file paths, which is the reason for
			// the unchecked cast, and each one becomes a "photo[]" file part.
			for (String path : (ArrayList<String>) i.getSerializableExtra("picvalue")) {
				entity.addPart("photo[]", new FileBody(new File(path)));
			}
			part(entity, "offerareward", "1");
			part(entity, "label", i.getStringExtra("labelListvalue"));
			part(entity, "tasktype", i.getStringExtra("gongxuValue"));
			part(entity, "site", i.getStringExtra("addressvalue"));
			part(entity, "money", qian);
			part(entity, "trusteeship", "1");
			part(entity, "timeend", i.getStringExtra("dayvalue"));
			String lon = i.getStringExtra("longstring"), lat = i.getStringExtra("latstring");
			// Missing coordinates are sent as "0.00000" instead of leaving the part out.
			part(entity, "longitude", lon != null ? lon : "0.00000");
			part(entity, "latitude", lat != null ? lat : "0.00000");
			part(entity, "ordernumber", "0");
		} else {
			part(entity, "t_id", t_id);
			part(entity, "u_id", uid);
			part(entity, "m_id", mid);
			part(entity, "bidmoney", qian);
			if (quota.equals("999")) {
				// As Taskdetails_ListviewItmeAdapter chooses a bidder, with the money paid here.
				part(entity, "indent", "0");
				part(entity, "pay", "1");
			}
		}
		return entity;
	}

	private static void part(MultipartEntity entity, String name, String value) throws Exception {
		// Unlike Act_JobaddText, this adds every part, empty values included.
		entity.addPart(name, new StringBody(value, Charset.forName("UTF-8")));
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String data = (String) msg.obj;
			if (msg.what == 0) {
				List<Especially_For_Demand_Other_Pay_Settlement_Model> list =
						Especially_For_OrderTaskDetails_JsonTools.getmoneys(data);
				if (list != null) {
					// The first model's money is taken as the balance; a null list leaves the
					// balance at 0.0.
					balance = Double.parseDouble(list.get(0).getMoney());
					settle_balance.setText("账户余额：" + list.get(0).getMoney() + "元");
				}
				return;
			}
			// Only payment answers reach this point, and the dialog was shown before the request
			// started.
			mDialog.dismiss();
			if ("200".equals(data)) {
				Toast.makeText(Especially_For_Demand_Other_Pay_Settlement.this, "支付成功！", Toast.LENGTH_SHORT).show();
				if (quota.equals("1000")) {
					// Closes the two earlier publish screens through their static references, so
					// the user returns past the whole publish flow.
					Especially_For_Demand_Other_Pay.EspeciallyForDemandOtherPay.finish();
					Especially_For_Demand_Other.EspeciallyForDemandOther.finish();
				} else if (quota.equals("999")) {
					// Reloads the order detail screen so that it shows the chosen bidder.
					Especially_For_OrderTaskDetails.especially_For_OrderTaskDetails.startMThread();
				}
				finish();
			} else {
				Toast.makeText(Especially_For_Demand_Other_Pay_Settlement.this, "250".equals(data) ? "任务不存在！" : "支付失败！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};
}
