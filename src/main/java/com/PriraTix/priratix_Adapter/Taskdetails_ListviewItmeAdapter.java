/*
 * Lists the bids on one task as rows and lets the task's owner pick a bidder. getView compares the
 * signed-in user's id from UserInfoUtils with the owner id u_id and with each row's bidder id, and
 * reads the bid and getBida flags, to decide which buttons, icon and panels show. The select
 * button opens contactdialog, whose confirm button either posts the choice through
 * startreportsuchMThread or opens the pay screen. The worker thread hands the server's reply to
 * reportsuchhandler on the UI thread, which on "200" reloads the host screen and starts a push
 * through startMThreadpush.
 */
package com.PriraTix.priratix_Adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_OrderTaskDetails_model;
import com.PriraTix.priratix_NextActivity.Especially_For_Demand_Other_Pay_Settlement;
import com.PriraTix.priratix_NextActivity.Especially_For_OrderTaskDetails;
import com.PriraTix.priratix_Utils.InnerListview;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class Taskdetails_ListviewItmeAdapter extends BaseAdapter {
	private List<Especially_For_OrderTaskDetails_model> model;
	private LayoutInflater inflater;
	private Context context;
	DisplayImageOptions options;
	/**
	 * u_id is the task owner's id, compared with the signed-in user, and _id is the task id sent
	 * as t_id. bid, offerareward and tasktype are flag strings compared only with "1". moneys is
	 * the fixed amount shown when offerareward is "1", and countren is shown unchanged in every
	 * row.
	 */
	String u_id, _id,bid,offerareward,tasktype,moneys,countren;
	InnerListview taskdetails_Listview;

	/**
	 * Every argument is stored as given and none is checked. model, u_id, bid, offerareward and
	 * tasktype must be non-null, because getView and the click handlers call methods on them. The
	 * image options are built once here and shared by all rows.
	 */
	public Taskdetails_ListviewItmeAdapter(Context context,
			List<Especially_For_OrderTaskDetails_model> model, String u_id,
			String _id, InnerListview taskdetails_Listview,String bid,String offerareward,String tasktype,String moneys,String countren) {
		this.context = context;
		this.model = model;
		this.u_id = u_id;
		this._id = _id;
		System.out.println("t_id1="+_id);
		System.out.println("u_id1="+u_id);
		this.taskdetails_Listview = taskdetails_Listview;
		this.bid=bid;
		this.inflater = LayoutInflater.from(context);
		this.offerareward=offerareward;
		this.tasktype=tasktype;
		this.moneys=moneys;
		this.countren=countren;
		setImgLoadOption();
	}

	@Override
	public int getCount() {
		// model must be non-null; each entry becomes one row.
		return model.size();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		// A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row is
		// first inflated. Because rows are reused, the code below must reset any view state it
		// changes, or a reused row shows another bid's state.
		if (view == null) {
			view = inflater.inflate(R.layout.taskdetails_listviewitme, null);
			holder = new ViewHolder();
			holder.taskdetails_listviewitme_Headportrai = (ImageView) view
					.findViewById(R.id.taskdetails_listviewitme_Headportrai);
			holder.task_bidContent = (RelativeLayout) view
					.findViewById(R.id.task_bidContent);
			holder.task_bidConten = (RelativeLayout) view
					.findViewById(R.id.task_bidConten);
			holder.taskdetails_listviewitme_name = (TextView) view
					.findViewById(R.id.taskdetails_listviewitme_name);
			holder.taskdetails_listviewitme_money = (TextView) view
					.findViewById(R.id.taskdetails_listviewitme_money);
			holder.task_ability_number = (TextView) view
					.findViewById(R.id.task_ability_number);
			holder.task_credibility_number = (TextView) view
					.findViewById(R.id.task_credibility_number);
			holder.task_tenderNumber_number = (TextView) view
					.findViewById(R.id.task_tenderNumber_number);
			holder.task_bid_time = (TextView) view
					.findViewById(R.id.task_bid_time);
			holder.taskdetails_listviewitme_bidding = (ImageView) view
					.findViewById(R.id.taskdetails_listviewitme_bidding);
			holder.taskdetails_listviewitme_phone=(Button) view
					.findViewById(R.id.taskdetails_listviewitme_phone);
			holder.taskdetails_listitme=(Button) view
					.findViewById(R.id.taskdetails_listitme);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final Especially_For_OrderTaskDetails_model Details_model = model.get(pos);

		// For the owner, the price, call and select buttons start visible. When bid is "1", the
		// select button is hidden on every row, and only the row whose getBida is "bid" shows the
		// winner icon. Otherwise the winning row hides its select button and shows the icon, while
		// every other row keeps its select button.
		if (u_id.equals(UserInfoUtils.readUserInfo(context).getId())) {

			System.out.println("中标人显示1");
			holder.taskdetails_listviewitme_money.setVisibility(View.VISIBLE);
			holder.taskdetails_listviewitme_phone
					.setVisibility(View.VISIBLE);
			holder.taskdetails_listitme.setVisibility(View.VISIBLE);
			if (bid.equals("1")) {
				if (Details_model.getBida().equals("bid")) {
					holder.taskdetails_listitme
							.setVisibility(View.GONE);
					holder.taskdetails_listviewitme_bidding
							.setVisibility(View.VISIBLE);
					System.out.println("中标人显示2");
				}else {
					holder.taskdetails_listitme
							.setVisibility(View.GONE);
					holder.taskdetails_listviewitme_bidding
							.setVisibility(View.GONE);
					System.out.println("中标人显示3");
				}
			}else {
				if (Details_model.getBida().equals("bid")) {
					System.out.println("中标人显示4");
					holder.taskdetails_listitme
							.setVisibility(View.GONE);
					holder.taskdetails_listviewitme_bidding
							.setVisibility(View.VISIBLE);
				}else {
					System.out.println("中标人显示5");
					holder.taskdetails_listitme
							.setVisibility(View.VISIBLE);
					holder.taskdetails_listviewitme_bidding
							.setVisibility(View.GONE);
				}
			}
		} else {
			// Users other than the owner get INVISIBLE rather than GONE call and select buttons,
			// so the row keeps their space. The task_bidConten panel shows only on the row holding
			// the viewer's own bid.
			holder.taskdetails_listviewitme_phone.setVisibility(View.INVISIBLE);
			holder.taskdetails_listitme.setVisibility(View.INVISIBLE);
			if (Details_model.getU_id().equals(
					UserInfoUtils.readUserInfo(context).getId())) {
				System.out.println("中标人显示6");
				holder.task_bidConten.setVisibility(View.VISIBLE);
			} else {
				System.out.println("中标人显示7");
				holder.task_bidConten.setVisibility(View.GONE);
			}
			// For these users the winner icon follows getBida alone, and both bid branches give
			// the same result.
			if (bid.equals("1")) {
				if (Details_model.getBida().equals("bid")) {
					System.out.println("中标人显示8");
					holder.taskdetails_listviewitme_bidding
							.setVisibility(View.VISIBLE);
				}else {
					System.out.println("中标人显示9");
					holder.taskdetails_listviewitme_bidding
							.setVisibility(View.GONE);
				}
			}else {
				if (Details_model.getBida().equals("bid")) {
					System.out.println("中标人显示10");
					holder.taskdetails_listviewitme_bidding
							.setVisibility(View.VISIBLE);
				}else {
					System.out.println("中标人显示11");
					holder.taskdetails_listviewitme_bidding
							.setVisibility(View.GONE);
				}
			}
		}
		// The owner sees task_bidContent on every row. Anyone else sees it only on their own bid
		// and on the winning bid; for example, a user who did not bid sees it on the winner's row
		// only.
		if( u_id.equals(UserInfoUtils.readUserInfo(context).getId())){
			holder.task_bidContent.setVisibility(View.VISIBLE);
		}else{
			if (Details_model.getU_id().equals(
					UserInfoUtils.readUserInfo(context).getId())) {
				holder.task_bidContent.setVisibility(View.VISIBLE);
			}else {
				if (Details_model.getBida().equals("bid")) {
					holder.task_bidContent.setVisibility(View.VISIBLE);
				}else {
					holder.task_bidContent.setVisibility(View.GONE);
				}
			}
		}
		
		// An empty bidder name is replaced with a fixed default label; a null name would throw
		// here.
		if (Details_model.getName().equals("")) {
			holder.taskdetails_listviewitme_name.setText("盖帮新弟子");
		} else {
		holder.taskdetails_listviewitme_name.setText(Details_model.getName());
		}
		// With offerareward "1", every row shows the task's fixed amount moneys. Otherwise the row
		// shows its own bid money, or "0元" when that is empty; for example, getBidmoney "35" shows
		// "35元".
		if(offerareward.equals("1")){
			holder.taskdetails_listviewitme_money.setText(moneys+"元");
		}else {
			if (!Details_model.getBidmoney().equals("")) {
				holder.taskdetails_listviewitme_money.setText(Details_model.getBidmoney()
						+ "元");
				} else {
				holder.taskdetails_listviewitme_money.setText("0元");
				}
			}
		holder.task_ability_number.setText(Details_model.getCreditm());
		holder.task_credibility_number.setText(Details_model.getCredit());
		// 时间
		String time = Sundry.showTime(Details_model.getTime());
		// 投标次数
		holder.task_tenderNumber_number.setText(countren);
		// 投标时间
		holder.task_bid_time.setText(time);
		System.out.println("http://app.taskhall.example/shiping/"+Details_model.getHeadpic());
		// The avatar path from getHeadpic is appended to a fixed base address. The options show a
		// default avatar while loading, for an empty address and on failure.
		ImageLoader.getInstance().displayImage("http://app.taskhall.example/shiping/"+Details_model.getHeadpic(),
				holder.taskdetails_listviewitme_Headportrai, options);
		// The listener is set again on every getView call so that a recycled button acts on this
		// row's Details_model. It passes that bid's name, bidder id and bid money to
		// contactdialog.
		holder.taskdetails_listitme.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.e("第几个", ""+pos);
				contactdialog(context,Details_model.getName(),Details_model.getU_id(),Details_model.getBidmoney());
			}
		});
		//直接打电话
		holder.taskdetails_listviewitme_phone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sundry.dialog receives the bidder's phone, id, name and avatar path.
				Sundry.dialog(context, Details_model.getPhone(), Details_model.getU_id(), Details_model.getName(), Details_model.getHeadpic());
			}
		});
		return view;
	}

	/**
	 * The default avatar serves as stub, empty-URI and failure image, with memory and disk caching
	 * turned on.
	 */
	public void setImgLoadOption() {
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defaultavatar)
				.showImageForEmptyUri(R.drawable.defaultavatar)
				.showImageOnFail(R.drawable.defaultavatar).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/**
	 * Holds a row's child views; getView stores it as the row's tag.
	 */
	class ViewHolder {
		public ImageView taskdetails_listviewitme_Headportrai,
				taskdetails_listviewitme_bidding;
		public TextView taskdetails_listviewitme_name,
		taskdetails_listviewitme_money;
		public TextView task_ability_number,
		task_credibility_number,
		task_tenderNumber_number,
		task_bid_time;
		public Button taskdetails_listviewitme_phone,taskdetails_listitme;
		public RelativeLayout task_bidContent,task_bidConten;
	}
	
	/**
	 * Asks the owner to confirm the bidder named simg, where uid is that bidder's id and qian the
	 * bid money. The dialog is shown before setContentView replaces its window content with the
	 * custom layout, and the views are looked up in that window afterwards, so show,
	 * setContentView and findViewById must run in that order. The text field is hidden, leaving a
	 * yes or no choice. Returns the dialog already shown.
	 */
	public AlertDialog contactdialog(final Context context,final String simg,final String uid,final String qian) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context)
				.create();
		View merge_view = LayoutInflater.from(context).inflate(
				R.layout.personal_nicheng_customalert, null);
		alertDialog.setView(merge_view);
		alertDialog.show();

		final Window window = alertDialog.getWindow();
		window.setContentView(R.layout.personal_nicheng_customalert);
		TextView tv_title = (TextView) window
				.findViewById(R.id.title);
		TextView tishi = (TextView) window
				.findViewById(R.id.tishi);
		Button positiveButton = (Button) window
				.findViewById(R.id.positiveButton);
		Button negativeButton = (Button) window
				.findViewById(R.id.negativeButton);
		EditText order_edittext = (EditText) window.findViewById(R.id.order_edittext);
		order_edittext.setVisibility(View.GONE);
		tv_title.setText("温馨提醒");
		tishi.setText("是否选择"+simg+"中标");

		// negativeButton confirms the choice. When tasktype is "1" and offerareward is not "1",
		// the choice goes to the payment screen with the task id, the bidder id, the owner id as
		// mid and the bid money. Every other combination posts the selection directly, and the
		// dialog closes in both cases.
		negativeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.e("offerareward",offerareward);
				//判断是否免费//offerareward中标免费
				if (tasktype.equals("1")) {
					if (offerareward.equals("1")) {
						startreportsuchMThread(uid,qian);
					}else {
						// 转向支付
						Intent intent=new Intent();
						intent.setClass(context, Especially_For_Demand_Other_Pay_Settlement.class);
						System.out.println("t_id="+_id);
						System.out.println("u_id="+uid);
						intent.putExtra("QUOTA", "999");
						intent.putExtra("_id",_id);
						intent.putExtra("uid",uid);
						intent.putExtra("mid", u_id);
						intent.putExtra("qian", qian);
						context.startActivity(intent);
					}
				}else {
					startreportsuchMThread(uid,qian);
				}
				alertDialog.dismiss();
			}
		});

		// positiveButton only closes the dialog and changes nothing.
		positiveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});

		return alertDialog;
	}
	
	
	
	
	

	// 联网
	private MultipartEntity getreportsuchHttp(String uid,String qian) throws Exception {
		// Builds the selection request: t_id is the task, u_id the chosen bidder, m_id the task
		// owner and bidmoney the amount. indent and pay are fixed at "0", and every part is UTF-8
		// text.
		MultipartEntity multipartEntity = new MultipartEntity();
		System.out.println("t_id="+_id);
		System.out.println("u_id=u_id"+uid);
		System.out.println("m_id="+u_id);
		multipartEntity.addPart("t_id",
				new StringBody(_id , Charset.forName("UTF-8")));
		multipartEntity.addPart("u_id",
				new StringBody(uid , Charset.forName("UTF-8")));
		multipartEntity.addPart("m_id",
				new StringBody(u_id, Charset.forName("UTF-8")));
		multipartEntity.addPart("bidmoney",
				new StringBody(qian, Charset.forName("UTF-8")));
		multipartEntity.addPart("indent",
				new StringBody("0", Charset.forName("UTF-8")));
		multipartEntity.addPart("pay",
				new StringBody("0", Charset.forName("UTF-8")));

		return multipartEntity;
	}

	// 异步加载
	private void startreportsuchMThread(final String uid,final String qian) {
		// With no network the request is skipped and only a toast shows. The upload runs on a new
		// thread because the call blocks.
		if (Sundry.isOpenNetwork(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						MultipartEntity m = getreportsuchHttp(uid,qian);
						String data = MyHttpcontent
								.getmultiUploadFile("http://app.taskhall.example/api/Bid/pitchon/id/YOUR_APP_ID/key/YOUR_APP_KEY",
										m);
						Message message = new Message();
						message.obj = data;
						// The bidder id travels to the handler in what, so that a "200" reply can
						// name the push recipient. A non-numeric uid throws here and ends in the
						// failure toast below.
						message.what =Integer.parseInt(uid);
						reportsuchhandler.sendMessage(message);

					} catch (Exception e) {
						e.printStackTrace();
						// The failure toast is posted through the handler so that it runs on the
						// UI thread rather than the worker thread.
						reportsuchhandler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "选择失败！", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}).start();
		} else {
			Toast.makeText(context, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Created in a field initializer, this Handler binds to the looper of the thread that builds
	 * the adapter, so the adapter must be built on the UI thread. Replies "100" and "150" show a
	 * failure toast, "250" closes the host screen, and "200" reloads it and sends the push. Any
	 * other reply, or a null body, is ignored. The host context must be an
	 * Especially_For_OrderTaskDetails for the casts below.
	 */
	@SuppressLint("HandlerLeak")
	private Handler reportsuchhandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				String json = msg.obj.toString();
				System.out.println("哈哈哈哈哈哈哈====================="						+ msg.obj.toString());
				if (json.equals("100")) {
					Toast.makeText(context, "选择失败！", Toast.LENGTH_SHORT).show();
				} else if (json.equals("150")) {
					Toast.makeText(context, "选择失败！", Toast.LENGTH_SHORT).show();
				} else if (json.equals("250")) {
					Toast.makeText(context, "任务不存在！", Toast.LENGTH_SHORT).show();
					((Especially_For_OrderTaskDetails) context).finish();
				} else if (json.equals("200")) {
					// 刷新
					((Especially_For_OrderTaskDetails) context).startMThread();
					//推送
					startMThreadpush(""+msg.what,_id);
					Toast.makeText(context, "选择成功！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	
	//推送
	// 联网
		private MultipartEntity getrepopushHttp(String uid,String t_id) throws Exception {
			// Builds the notice: u_id is the signed-in user, m_id the chosen bidder and f_id the
			// task, with a fixed message text and source label.
			MultipartEntity multipartEntity = new MultipartEntity();
			System.out.println("成功m_id="+uid+"f_id="+t_id+"u_id="+UserInfoUtils.readUserInfo(context).getId());
			multipartEntity.addPart("u_id", new StringBody(UserInfoUtils
					.readUserInfo(context).getId(), Charset.forName("UTF-8")));
			multipartEntity.addPart("info", new StringBody("你已成功接单，去已接任务看看吧！", Charset.forName("UTF-8")));
			multipartEntity.addPart("m_id", new StringBody(uid, Charset.forName("UTF-8")));
			multipartEntity.addPart("f_id", new StringBody(t_id, Charset.forName("UTF-8")));
			multipartEntity.addPart("sourceinfo", new StringBody("任务信息", Charset.forName("UTF-8")));
			
			return multipartEntity;
		}
		
	// 异步加载
		private void startMThreadpush(final String uid,final String t_id) {
			// Follows the same pattern as startreportsuchMThread, but failures are only printed,
			// so a failed push shows nothing to the user.
			if (Sundry.isOpenNetwork(context)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							MultipartEntity m = getrepopushHttp(uid,t_id);
							String data = MyHttpcontent
									.getmultiUploadFile(
											"http://app.taskhall.example/shiping/android.php/Androidpush/push/id/888/key/999", m);
							Message message = new Message();
							message.obj = data;
							pushhandler.sendMessage(message);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else {
				Toast.makeText(context, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
						.show();
			}
		}

		/**
		 * The push reply is only logged; none of the compared codes triggers any action.
		 */
		@SuppressLint("HandlerLeak")
		private Handler pushhandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.obj != null) {
					String json = msg.obj.toString();
					System.out.println("推送"+json);
					if (json.equals("100")) {
					} else if (json.equals("-100")) {
					} else if (json.equals("200")) {

					} else {

					}
				}
			}
		};
}
