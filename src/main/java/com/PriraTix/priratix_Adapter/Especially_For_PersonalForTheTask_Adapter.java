/*
 * Binds a list of task records to list rows, choosing each row's status label, prompt texts,
 * button background and visible widgets from the task's type, end flag, review flags and mark
 * code, and wiring row clicks to actions. A click either opens another screen through an Intent or
 * posts to the server. That post is a Volley request for the mark "0" action of type "1" tasks, or
 * a worker thread with a multipart body for payment confirmation and deletion, whose reply string
 * returns to a Handler. On a "200" reply the host screen is asked to reload its list, and the two
 * confirm actions also send a push notice whose text is picked by the shared pot field. push_uid
 * and push_tid carry the push target from the click to the reply, so they must be set before the
 * request starts.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_PersonalForTheTask_Model;
import com.PriraTix.priratix_NextActivity.Act_My_All_Demand;
import com.PriraTix.priratix_NextActivity.Activity_Evaluation;
import com.PriraTix.priratix_NextActivity.Especially_For_Demand_Other_Pay_Settlement;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalForTheTask;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.ProgressDialog;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class Especially_For_PersonalForTheTask_Adapter extends BaseAdapter {
	/**
	 * Reassigned on every getView call, so it only refers to the row currently being bound and
	 * must not be read from click listeners.
	 */
	ViewHolder holder = null;
	private Context context;
	private List<Especially_For_PersonalForTheTask_Model> model;
	private LayoutInflater inflater;
	/**
	 * Created lazily by getdemandbidding on its first request and reused for later ones.
	 */
	RequestQueue mQueue;
	/**
	 * Shared by all three request paths: each new request replaces it, and whichever reply arrives
	 * dismisses the current one.
	 */
	private ProgressDialog mDialog;
	/**
	 * Holds the most recent confirm dialog from Sundry.getdialog so its confirm listener can
	 * dismiss it; opening another dialog overwrites the reference.
	 */
	AlertDialog getdialog = null;
	private int pos = 1;
	/**
	 * Picks the push text in getrepopushHttp: 2 selects the paid-and-confirmed message, any other
	 * value selects the task-finished-please-pay message. It is read on the push worker thread
	 * when the body is built.
	 */
	private int pot = 1;
	/**
	 * Receiving user id and task id for the next push, set in click handlers before a request and
	 * read when its "200" reply arrives.
	 */
	private String push_uid;
	private String push_tid;

	/**
	 * Handles the reply of the payment-confirm post. "200" reloads the host list, sets pot to 2
	 * and pushes the paid notice to push_uid. "100" and "-100" (the latter posted on any
	 * exception) show a failure toast, and any other string only dismisses the progress dialog.
	 */
	@SuppressLint("HandlerLeak")
	private Handler reportsuchhandler = new Handler() {
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			if (msg.obj != null) {
				String json = msg.obj.toString();
				System.out.println("选择成功=====================" + msg.obj.toString());
				if (json.equals("100")) {
					Toast.makeText(context, "选择失败！", Toast.LENGTH_SHORT).show();
				} else if (json.equals("-100")) {
					Toast.makeText(context, "选择失败！", Toast.LENGTH_SHORT).show();
				} else if (json.equals("200")) {
					getsuaxin();
					pot = 2;
					startMThreadpush(push_uid, push_tid);
					pos = 2;
					Toast.makeText(context, "选择成功！", Toast.LENGTH_SHORT).show();
				}

			}
		};
	};

	/**
	 * Handles the reply of the delete post: "200" reloads the host list and redraws rows, "100"
	 * (also posted on exception) and "150" show a failure toast.
	 */
	@SuppressLint("HandlerLeak")
	private Handler rehandler = new Handler() {
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			if (msg.obj != null) {
				String json = msg.obj.toString();
				if (json.equals("100")) {
					Toast.makeText(context, "删除失败！", Toast.LENGTH_SHORT).show();
				} else if (json.equals("150")) {
					Toast.makeText(context, "删除失败！", Toast.LENGTH_SHORT).show();
				} else if (json.equals("200")) {
					getsuaxin();
					notifyDataSetChanged();
					Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
				}
			}

		};
	};

	/**
	 * Keeps the caller's list reference itself, so getCount and getView read its current contents.
	 */
	public Especially_For_PersonalForTheTask_Adapter(Context context, List<Especially_For_PersonalForTheTask_Model> model) {
		this.context = context;
		this.model = model;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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

	@SuppressLint("NewApi")
	@Override
	public View getView(int pos, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.especially_for_personalforthetask_listitem, null);
			holder = new ViewHolder();
			holder.task_listitem_ReviewStatus_imageView = (ImageView) view.findViewById(R.id.task_listitem_ReviewStatus_imageView);
			holder.task_listitem_name = (TextView) view.findViewById(R.id.task_listitem_name);
			holder.task_listitem_NumberOfBids_text1 = (TextView) view.findViewById(R.id.task_listitem_NumberOfBids_text1);
			holder.task_listitem_NumberOfBids_number = (TextView) view.findViewById(R.id.task_listitem_NumberOfBids_number);
			holder.task_listitem_ReviewStatus_text1 = (TextView) view.findViewById(R.id.task_listitem_ReviewStatus_text1);
			holder.task_listitem_ReviewStatus_number = (TextView) view.findViewById(R.id.task_listitem_ReviewStatus_number);
			holder.task_listitem_ReviewStatus_number_yuan = (TextView) view.findViewById(R.id.task_listitem_ReviewStatus_number_yuan);
			holder.task_listitem_ReviewStatus_look = (LinearLayout) view.findViewById(R.id.task_listitem_ReviewStatus_look);
			holder.task_listitem_ReviewStatus_view = (TextView) view.findViewById(R.id.task_listitem_ReviewStatus_view);
			holder.task_listitem_NumberOfBids_LinearLayout = (LinearLayout) view.findViewById(R.id.task_listitem_NumberOfBids_LinearLayout);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final Especially_For_PersonalForTheTask_Model Details_model = model.get(pos);
		holder.task_listitem_name.setText(Details_model.getDemand());

		holder.task_listitem_ReviewStatus_number.setText(Details_model.getBidmoney() + "元");

		// getName must be non-null; an empty name falls back to the phone number as formatted by
		// Sundry.getphon.
		if (!Details_model.getName().equals("")) {
			holder.task_listitem_NumberOfBids_number.setText(Details_model.getName());
		} else {
			holder.task_listitem_NumberOfBids_number.setText(Sundry.getphon(Details_model.getPhone()));
		}
		// Captured as finals so the click listeners below use this row's values.
		final String tasktype = Details_model.getTasktype();
		final String mark = Details_model.getMark();
		final String offerareward = Details_model.getOfferareward();
		final String taskend = Details_model.getTaskend();
		final String t_id = Details_model.getId();
		final String pla = Details_model.getPla();
		final String plb = Details_model.getPlb();
		final String u_id = Details_model.getU_id();
		String Status_view = "";
		// All four start at 0, which is View.VISIBLE, so a recycled row shows every widget again
		// unless the branch below hides it.
		int numberVisibility = 0;
		int yuanVisibility = 0;
		int imageVisibility = 0;
		int bidsVisibility = 0;
		// Checks run in a fixed order: taskend "2" wins over the review flag (plb for type "1",
		// pla otherwise), which wins over mark. Example: taskend "2" with mark "0" shows the
		// completed state, and the click listener then does nothing.
		if (tasktype.equals("1")) {

			if (taskend.equals("2")) {
				Status_view = "已完成";

				numberVisibility = View.GONE;// 消失
				bidsVisibility = View.GONE;
				yuanVisibility = View.GONE;
				holder.task_listitem_ReviewStatus_text1.setText("交易已完成");
				holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);
			} else if (plb.equals("1")) {
				Status_view = "已评论";

				numberVisibility = View.GONE;// 消失
				yuanVisibility = View.GONE;
				bidsVisibility = View.GONE;
				imageVisibility = View.GONE;

				holder.task_listitem_ReviewStatus_text1.setText("交易已完成");
				holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);
			} else if (mark.equals("0")) {
				imageVisibility = View.GONE;
				bidsVisibility = View.GONE;
				Status_view = "完成任务";
				holder.task_listitem_ReviewStatus_number_yuan.setText("请尽快完成,完成后点击\"完成任务\"");

				holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task_listitem_button_shape);

			} else if (mark.equals("1")) {
				imageVisibility = View.GONE;
				Status_view = "等待付款";
				holder.task_listitem_ReviewStatus_number_yuan.setText("任务已完成,等待对方付款");

				holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);

			} else if (mark.equals("2")) {
				numberVisibility = View.GONE;
				bidsVisibility = View.GONE;
				imageVisibility = View.GONE;
				Status_view = "评论";
				holder.task_listitem_ReviewStatus_text1.setText("对方已确认,已付款");
				holder.task_listitem_ReviewStatus_number_yuan.setText("请为对方进行评价");

				holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task_listitem_button_shape);

			}
		} else {

			if (taskend.equals("2")) {
				Status_view = "已完成";

				numberVisibility = View.GONE;// 消失
				yuanVisibility = View.GONE;
				bidsVisibility = View.GONE;
				holder.task_listitem_ReviewStatus_text1.setText("交易已完成");
				holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);
			} else if (pla.equals("1")) {
				Status_view = "已评论";

				numberVisibility = View.GONE;// 消失
				yuanVisibility = View.GONE;
				bidsVisibility = View.GONE;
				imageVisibility = View.GONE;

				holder.task_listitem_ReviewStatus_text1.setText("交易已完成");
				holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);
			} else if (mark.equals("0")) {
				imageVisibility = View.GONE;
				bidsVisibility = View.GONE;
				Status_view = "资金托管";
				holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task_listitem_button_shape);
				holder.task_listitem_ReviewStatus_number_yuan.setText("任务已中标,请进行资金托管");

			} else if (mark.equals("1")) {
				imageVisibility = View.GONE;
				Status_view = "正在进行";
				holder.task_listitem_ReviewStatus_text1.setText("已托管金额：");
				holder.task_listitem_ReviewStatus_number_yuan.setText("等待对方完成任务");

				holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);

			} else if (mark.equals("2")) {
				imageVisibility = View.GONE;
				yuanVisibility = View.GONE;
				numberVisibility = View.GONE;
				Status_view = "确认支付";

				holder.task_listitem_ReviewStatus_text1.setText("对方任务已完成,请确认支付");

				holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task_listitem_button_shape);

			} else if (mark.equals("3")) {
				imageVisibility = View.GONE;
				numberVisibility = View.GONE;
				bidsVisibility = View.GONE;
				Status_view = "	评论	";
				holder.task_listitem_ReviewStatus_text1.setText("交易已完成");
				holder.task_listitem_ReviewStatus_number_yuan.setText("请为对方进行评价");

				holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task_listitem_button_shape);

			}
		}
		Log.e("Status_view", offerareward + "哈哈哈");
		// Status_view stays empty when no branch matches, for example an unlisted mark value.
		holder.task_listitem_ReviewStatus_view.setText(Status_view);

		holder.task_listitem_ReviewStatus_number.setVisibility(numberVisibility);
		holder.task_listitem_ReviewStatus_number_yuan.setVisibility(yuanVisibility);
		holder.task_listitem_ReviewStatus_imageView.setVisibility(imageVisibility);
		holder.task_listitem_NumberOfBids_LinearLayout.setVisibility(bidsVisibility);

		// Repeats the label's check order so the button action matches the state shown; states
		// without an action fall through with nothing done.
		holder.task_listitem_ReviewStatus_look.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tasktype.equals("1")) {
					if (taskend.equals("2") || plb.equals("1")) {
						// 交易已完成
					} else {
						if (mark.equals("0")) {
							Log.e("hahah", offerareward + "哈哈哈" + 0 + mark);
							// The push target must be stored before the request, because
							// getdemandbidding's reply reads push_uid.
							push_uid = u_id;
							push_tid = t_id;
							getdemandbidding(t_id);
						} else if (mark.equals("1")) {
							// 等待付款
							Log.e("hahah", offerareward + "哈哈哈" + 1 + mark);
						} else if (mark.equals("2")) {
							Log.e("hahah", offerareward + "哈哈哈" + 2 + mark);
							// The evaluation screen gets verdict "100" plus the task name, type,
							// the other user's id and the task id as extras.
							Intent intentunderway = new Intent();
							intentunderway.setClass(context, Activity_Evaluation.class);
							intentunderway.putExtra("verdict", "100");// 代表任务
							intentunderway.putExtra("demand", Details_model.getDemand());// 名称
							intentunderway.putExtra("tasktype", tasktype);// 评价类型
							intentunderway.putExtra("u_id", u_id);
							intentunderway.putExtra("t_id", t_id);
							context.startActivity(intentunderway);
						}
					}
				} else {
					if (taskend.equals("2") || pla.equals("1")) {
					} else {
						if (mark.equals("0")) {
							// On confirm, opens the settlement screen with QUOTA "900", the task
							// id, the current user's id, the other user's id and the bid amount,
							// then dismisses the dialog through getdialog.
							getdialog = Sundry.getdialog(context, "是否资金托管", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent();
									intent.setClass(context, Especially_For_Demand_Other_Pay_Settlement.class);
									intent.putExtra("QUOTA", "900");
									intent.putExtra("_id", t_id);
									intent.putExtra("uid", UserInfoUtils.readUserInfo(context).getId());
									intent.putExtra("m_id", u_id);
									intent.putExtra("qian", Details_model.getBidmoney());

									context.startActivity(intent);

									getdialog.dismiss();
								}

							});

						} else if (mark.equals("2")) {
							// 你是否确认 支付

							contactdialog(context, "是否确认，确认后当前任务费用将支付到对方账户", t_id, tasktype, u_id, Details_model.getBidmoney());
						} else if (mark.equals("3")) {
							// 评论
							Intent intentunderway = new Intent();
							// Same extras as the evaluation launch for type "1" tasks in mark "2".
							intentunderway.setClass(context, Activity_Evaluation.class);
							intentunderway.putExtra("verdict", "100");// 代表任务
							intentunderway.putExtra("demand", Details_model.getDemand());// 名称
							intentunderway.putExtra("tasktype", tasktype);// 评价类型
							intentunderway.putExtra("u_id", u_id);
							intentunderway.putExtra("t_id", t_id);
							context.startActivity(intentunderway);
						}
					}
				}
			}

		});

		// Tapping the bidder area opens Sundry's contact dialog with the task id, bid amount and
		// "100".
		holder.task_listitem_NumberOfBids_LinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 投标人数
				Sundry.contactdialog(context, t_id, Details_model.getBidmoney(), "100");
			}
		});

		// The delete icon asks for confirmation before startreMThread posts the deletion.
		holder.task_listitem_ReviewStatus_imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 删除
				getdialog = Sundry.getdialog(context, "确认删除任务", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 删除
						startreMThread(t_id, Details_model.getBidmoney());
						getdialog.dismiss();
					}

				});
			}
		});

		return view;
	}

	/**
	 * The layout is inflated for setView and set again as the window content after show(), and
	 * widgets are looked up from the window, so the listeners attach to the views actually
	 * displayed. The uid parameter receives the task id from getView and is sent as t_id.
	 */
	public AlertDialog contactdialog(Context context, String simg, final String uid, final String tasktype, final String u_id, final String qian) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		View merge_view = LayoutInflater.from(context).inflate(R.layout.personal_nicheng_customalert, null);// 获取自定义布局
		alertDialog.setView(merge_view);// 设置自定义AlertDialog样式
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.personal_nicheng_customalert);
		TextView tv_title = (TextView) window.findViewById(com.wang.avi.R.id.title);
		TextView tishi = (TextView) window.findViewById(R.id.tishi);
		Button positiveButton = (Button) window.findViewById(R.id.positiveButton);
		Button negativeButton = (Button) window.findViewById(R.id.negativeButton);
		EditText order_edittext = (EditText) window.findViewById(R.id.order_edittext);
		order_edittext.setVisibility(View.GONE);
		tv_title.setText("温馨提醒");
		tishi.setText(simg);
		// 点击确认订单
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 对方已确认
				pot = 2;
				push_uid = u_id;
				push_tid = uid;
				startreportsuchMThread(uid, tasktype, qian);
				alertDialog.dismiss();
			}
		});
		// The positive button only closes the dialog.
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}

	/***
	 * 已确认参数
	 */
	private MultipartEntity getreportsuchHttp(final String _id, String tasktype, String qian) throws Exception {
		// The body carries only t_id and the logged-in user's id read through UserInfoUtils.
		MultipartEntity multipartEntity = new MultipartEntity();
		System.out.println("t_id=" + _id + "u_id=" + UserInfoUtils.readUserInfo(context).getId());
		multipartEntity.addPart("t_id", new StringBody(_id, Charset.forName("UTF-8")));// 你需要传递给服务器的值
		multipartEntity.addPart("u_id", new StringBody(UserInfoUtils.readUserInfo(context).getId(), Charset.forName("UTF-8")));
		return multipartEntity;
	}

	/**
	 * 启动线程发送到服务器
	 */
	private void startreportsuchMThread(final String _id, final String tasktype, final String qian) {
		// Without a network only a toast is shown; no dialog is created and no request is sent.
		if (Sundry.isOpenNetwork(context)) {
			// The 1000 * 10 = 10000 timeout only shows a toast; the worker thread keeps running
			// and its reply still reaches the handler.
			mDialog = ProgressDialog.createProgressDialog(context, 1000 * 10, "提示", "数据加载中...", new ProgressDialog.OnTimeOutListener() {
				@Override
				public void onTimeOut(ProgressDialog dialog) {
					Toast.makeText(context, "网络超时!!", Toast.LENGTH_SHORT).show();
				}
			});
			mDialog.show();
			// The blocking upload runs off the UI thread, and its reply string goes back as a
			// Message so the handler can touch dialogs and toasts.
			new Thread(new Runnable() {
				public void run() {
					try {
						MultipartEntity m = getreportsuchHttp(_id, tasktype, qian);
						String data = MyHttpcontent.getmultiUploadFile("http://app.tasksite.example/app/Taskend/provide/id/YOUR_APP_ID/key/YOUR_APP_KEY", m);
						Message message = new Message();
						message.obj = data;
						reportsuchhandler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
						Message message = new Message();
						message.obj = "-100";
						reportsuchhandler.sendMessage(message);
					}
				}
			}).start();
		} else {
			Toast.makeText(context, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 删除的参数
	 */
	private MultipartEntity getreHttp(final String _id, String qian) throws Exception {
		// Same two parts as the confirm body: task id and the logged-in user's id.
		MultipartEntity multipartEntity = new MultipartEntity();
		Log.e("t_id", "t_id=" + _id);
		multipartEntity.addPart("t_id", new StringBody(_id, Charset.forName("UTF-8")));// 你需要传递给服务器的值
		multipartEntity.addPart("u_id", new StringBody(UserInfoUtils.readUserInfo(context).getId(), Charset.forName("UTF-8")));
		return multipartEntity;
	}

	/**
	 * 删除的
	 */
	private void startreMThread(final String _id, final String qian) {
		// Same flow as startreportsuchMThread, but against the delete endpoint, replying to
		// rehandler, with "100" as the exception code.
		if (Sundry.isOpenNetwork(context)) {
			mDialog = ProgressDialog.createProgressDialog(context, 1000 * 10, "提示", "数据加载中...", new ProgressDialog.OnTimeOutListener() {
				@Override
				public void onTimeOut(ProgressDialog dialog) {
					Toast.makeText(context, "网络超时!!", Toast.LENGTH_SHORT).show();
				}
			});
			mDialog.show();
			new Thread(new Runnable() {
				public void run() {
					try {
						MultipartEntity m = getreHttp(_id, qian);
						String data = MyHttpcontent.getmultiUploadFile("http://app.tasksite.example/app/Taskoff/bidoff/id/YOUR_APP_ID/key/YOUR_APP_KEY", m);
						Message message = new Message();
						message.obj = data;
						rehandler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
						Message message = new Message();
						message.obj = "100";
						rehandler.sendMessage(message);
					}
				}
			}).start();
		} else {
			Toast.makeText(context, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Receives the push reply, but none of its branches act on it, so the push result never
	 * reaches the user.
	 */
	@SuppressLint("HandlerLeak")
	private Handler pushhandler = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.obj != null) {
				String json = msg.obj.toString();
				if (json.equals("100")) {
				} else if (json.equals("-100")) {
				} else if (json.equals("200")) {
				}
			}
		};
	};

	/*** 推送的参数 */
	private MultipartEntity getrepopushHttp(String uid, String t_id) throws Exception {
		// u_id is the sender, m_id the recipient, f_id the task id; sourceinfo and the pot-chosen
		// info text are fixed strings.
		MultipartEntity multipartEntity = new MultipartEntity();
		multipartEntity.addPart("u_id", new StringBody(UserInfoUtils.readUserInfo(context).getId(), Charset.forName("UTF-8")));
		if (pot == 2) {
			System.out.println(uid + "对方已确认,款已付,去已发任为对方进行评价！" + t_id);
			multipartEntity.addPart("info", new StringBody("对方已确认,款已付,去已发任务为对方进行评价！", Charset.forName("UTF-8")));
		} else {
			System.out.println(uid + "\"对方任务已完成,去已发任务确认支付！" + t_id);
			multipartEntity.addPart("info", new StringBody("对方任务已完成,去已发任务确认支付！", Charset.forName("UTF-8")));
		}

		multipartEntity.addPart("m_id", new StringBody(uid, Charset.forName("UTF-8")));// 你需要传递给服务器的值
		multipartEntity.addPart("f_id", new StringBody(t_id, Charset.forName("UTF-8")));
		multipartEntity.addPart("sourceinfo", new StringBody("已发任务信息", Charset.forName("UTF-8")));

		return multipartEntity;
	}

	/**
	 * 推送
	 */
	private void startMThreadpush(final String uid, final String t_id) {
		pos = 1;
		// No progress dialog is shown for a push; exceptions are only printed, so no message
		// reaches pushhandler.
		if (Sundry.isOpenNetwork(context)) {

			new Thread(new Runnable() {
				public void run() {
					try {
						System.out.println("成功" + uid + "t_id=" + t_id);
						MultipartEntity m = getrepopushHttp(uid, t_id);
						String data = MyHttpcontent.getmultiUploadFile("http://app.tasksite.example/shiping/android.php/Androidpush/push/id/YOUR_PUSH_ID/key/YOUR_PUSH_KEY", m);
						Message message = new Message();
						message.obj = data;
						pushhandler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} else {
			Toast.makeText(context, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * One holder per inflated row, stored as its tag so recycled rows skip the findViewById
	 * lookups.
	 */
	class ViewHolder {
		public ImageView task_listitem_ReviewStatus_imageView;// 删除
		public TextView task_listitem_name;// 任务名称
		public TextView task_listitem_NumberOfBids_text1;
		public TextView task_listitem_NumberOfBids_number;

		public TextView task_listitem_ReviewStatus_text1;
		public TextView task_listitem_ReviewStatus_number;
		public LinearLayout task_listitem_ReviewStatus_look;
		public TextView task_listitem_ReviewStatus_view;
		public TextView task_listitem_ReviewStatus_number_yuan;

		public LinearLayout task_listitem_NumberOfBids_LinearLayout;
	}

	/**
	 * Posts u_id and t_id as form fields through Volley, which calls the listeners on the main
	 * thread. On "200" it reloads the host list, sets pot to 1 and pushes the task-finished notice
	 * to push_uid. "100" shows a failure toast, other non-empty replies only dismiss the dialog,
	 * and transport errors show a request-failed toast.
	 */
	private void getdemandbidding(final String tid) {
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(context);
		}
		mDialog = ProgressDialog.createProgressDialog(context, 1000 * 10, "提示", "数据加载中...", new ProgressDialog.OnTimeOutListener() {
			@Override
			public void onTimeOut(ProgressDialog dialog) {
				Toast.makeText(context, "网络超时!!", Toast.LENGTH_SHORT).show();
			}
		});
		mDialog.show();
		String url = "http://app.tasksite.example/app/Taskend/demand/id/YOUR_APP_ID/key/YOUR_APP_KEY";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				if (mDialog != null) {
					mDialog.dismiss();
				}
				System.out.println("正确" + response);
				if (response != null && !response.equals("")) {
					if (response.equals("100")) {
						Toast.makeText(context, "选择失败！", Toast.LENGTH_SHORT).show();
					} else if (response.equals("200")) {
						getsuaxin();
						pot = 1;
						startMThreadpush(push_uid, tid);
						Toast.makeText(context, "选择成功！", Toast.LENGTH_SHORT).show();
					}

				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (mDialog != null) {
					mDialog.dismiss();
				}
				System.out.println("错误" + error);
				Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				System.out.println("u_id=" + UserInfoUtils.readUserInfo(context).getId() + "tidtid=" + tid);
				params.put("u_id", UserInfoUtils.readUserInfo(context).getId());
				params.put("t_id", tid);
				return params;

			}
		};
		mQueue.add(postRequest);

	}

	/** 刷新宿主页面的列表 */
	private void getsuaxin() {
		// The host must be Act_My_All_Demand or Especially_For_PersonalForTheTask; any other
		// Context fails the cast with a ClassCastException.
		if (context instanceof Act_My_All_Demand) {
			((Act_My_All_Demand) context).getsuaxin();
		} else {
			((Especially_For_PersonalForTheTask) context).getsuaxin();
		}
	}
}
