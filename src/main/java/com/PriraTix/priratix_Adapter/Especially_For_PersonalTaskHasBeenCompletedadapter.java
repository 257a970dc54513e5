/*
 * Renders a user's task list, deriving each row's status text and visible controls from the
 * model's bid, tasktype, taskend, pla/plb and mark strings, and ties row taps to server calls.
 * Taps open the evaluation screen, post a confirmation through the Volley queue, run a background
 * multipart upload, or delete after a prompt. Background results reach Handlers on the adapter's
 * thread, which dismiss the shared progress dialog, toast, and on "200" reload the host through
 * getgen. A successful confirmation then calls startMThreadpush, whose message text follows the
 * pushType set just before it, addressed by push_uid and push_tid stored on the originating click.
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
import com.PriraTix.priratix_Model.Especially_For_PersonalTaskHasBeen_Model;
import com.PriraTix.priratix_NextActivity.Act_My_All_Demand;
import com.PriraTix.priratix_NextActivity.Activity_Evaluation;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTaskHasBeenCompleted;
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

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.protocol.HTTP;

public class Especially_For_PersonalTaskHasBeenCompletedadapter extends BaseAdapter {
	private Context context;
	private List<Especially_For_PersonalTaskHasBeen_Model> model;
	RequestQueue mQueue;
	private LayoutInflater inflater;		
	/**
	 * Reassigned on every getView call, so it only points at the row being bound; the click
	 * listeners rely on captured locals, not on this field.
	 */
	ViewHolder holder = null;
	/**
	 * One progress dialog shared by the delete, confirm and completion paths; each start
	 * overwrites it and each response path dismisses whatever it holds at that moment.
	 */
	private ProgressDialog mDialog;
	/**
	 * Set when the delete prompt opens and read by its confirm button to close that same prompt.
	 */
	AlertDialog getdialog= null;
	private int     pos=1;
	/**
	 * Chosen by a success path right before startMThreadpush; getrepopushHttp reads it to pick
	 * between its two notification texts.
	 */
	private int     pushType=1;
	/**
	 * Recipient and task for the follow-up notification, set on the tap that starts a confirmation
	 * and read when the reply arrives, so a second tap before then replaces them.
	 */
	private String push_uid;
	private String push_tid;
	/**
	 * The context must be one of the two activities getgen casts to; it also supplies the
	 * inflater, the request queue and the stored user id read by every request.
	 */
	public Especially_For_PersonalTaskHasBeenCompletedadapter(Context context,
			List<Especially_For_PersonalTaskHasBeen_Model> model) {
		this.context = context;
		this.model=model;	
		// getdemandPublished adds its Volley request to this queue; the other requests run on
		// plain threads instead.
		mQueue = Sundry.sharedQueue(context);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// model must be non-null; position n is bound from model.get(n) in getView.
		return model.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position itself, not the model entry; code that needs the task must index
		// model.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	
	
	@SuppressLint("NewApi")
	@Override
	public View getView(final int pos, View view, ViewGroup viewgroup) {
		
		// Views are looked up only when a row is first inflated; recycled rows get their
		// ViewHolder back from the tag.
		if (view == null) {
			
			
			view = inflater.inflate(R.layout.especially_for_personaltaskhasbeencompleted_listitem,
					null);
			holder = new ViewHolder();
			holder.task_listitem_ReviewStatus_imageView=(ImageView)view.findViewById(R.id.task_listitem_ReviewStatus_imageView);
			
			
			holder.completed_listitem_name=(TextView)view.findViewById(R.id.completed_listitem_name);
			holder.task_listitem_NumberOfBids_text1=(TextView)view.findViewById(R.id.task_listitem_NumberOfBids_text1);
			holder.task_listitem_ReviewStatus_text1=(TextView)view.findViewById(R.id.task_listitem_ReviewStatus_text1);
			holder.task_listitem_ReviewStatus_number_yuan=(TextView)view.findViewById(R.id.task_listitem_ReviewStatus_number_yuan);
			
			holder.task_listitem_ReviewStatus_look=(LinearLayout)view.findViewById(R.id.task_listitem_ReviewStatus_look);
			
			holder.task_listitem_ReviewStatus_view=(TextView)view.findViewById(R.id.task_listitem_ReviewStatus_view);
			
			holder.task_listitem_NumberOfBids_LinearLayout=(LinearLayout)view.findViewById(R.id.task_listitem_NumberOfBids_LinearLayout);
			view.setTag(holder);
		
		}else {
			holder = (ViewHolder) view.getTag();
		}
		
		
		// bid, tasktype, taskend, pla or plb and mark are compared with equals below, so each must
		// be non-null for the branches this row reaches, or binding throws.
		final Especially_For_PersonalTaskHasBeen_Model  Details_model=model.get(pos);
		holder.completed_listitem_name.setText(Details_model.getDemand());
		holder.task_listitem_ReviewStatus_text1.setText(Details_model.getName());
		
		final String  tasktype=Details_model.getTasktype();//任务类型
		final String  mark=Details_model.getMark();        //选币标记
		final String  offerareward=Details_model.getOfferareward();
		final String  taskend=Details_model.getTaskend();  //是否确认
		String bid=Details_model.getBid();//投标不投标
		
		final String t_id=Details_model.getId();//任务ID
		
		final String pla=Details_model.getPla();//是否评价
	
		final String  plb=Details_model.getPlb();//是否评价
		final String m_id=Details_model.getM_id();//u_id
		
		
		// Defaults show the delete icon and the bid-count row and hide the money hint line; each
		// branch below hides only what its state doesn't use.
		String        Status_view="";
		String        Status_text="";
		int              image_gone=View.VISIBLE;
		int              bid_gone=View.VISIBLE;
		int              one_gone=View.GONE;
		// Only bid "bid" walks the progress states; any other value gives the awaiting-selection
		// state with the bid-count row hidden and the delete icon left visible.
		if (bid.equals("bid")) {
			
			// tasktype "1" checks pla for its evaluated flag and every other tasktype checks plb;
			// in both, taskend "2" is tested first and overrides the flag and mark.
			if (tasktype.equals("1")) {
				if(taskend.equals("2")){
					bid_gone=View.GONE;
					Status_view="已完成";
					Status_text="交易已完成";		
					holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);
				}else{
					if (pla.equals("1")) {
						image_gone=View.GONE;
						bid_gone=View.GONE;
						Status_view="已评论";
						Status_text="交易已完成";		
						holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);
					}else{
						// For tasktype "1": mark "0" waits on the other side, "1" asks to confirm
						// payment and "2" asks for an evaluation; only "1" and "2" get the
						// tappable button background.
						if (mark.equals("0")) {
							image_gone=View.GONE;
							bid_gone=View.GONE;
							Status_view="正在进行";
							Status_text="已选中投标者,等待对方完成任务";							
							 holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);
						}else if (mark.equals("1")) {
							image_gone=View.GONE;
							Status_view="确认支付";
							Status_text="对方任务已完成,请确认支付";	
							holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task_listitem_button_shape);
						}else if (mark.equals("2")) {
							image_gone=View.GONE;
							Status_view="评论";
							Status_text="交易已完成,请为对方进行评价";
							holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task_listitem_button_shape);
						}					
					}
				}
			}else{
				if(taskend.equals("2")){
					bid_gone=View.GONE;
					Status_view="已完成";
					Status_text="交易已完成";		
					holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);
				}else{
					if (plb.equals("1")) {
						image_gone=View.GONE;
						bid_gone=View.GONE;
						Status_view="已评论";
						Status_text="交易已完成";		
						holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);
					}else{
						// Example: tasktype "2", taskend "0", plb "0", mark "1", money "50" gives
						// delete icon hidden, bid-count row shown, the hint line made visible, and
						// status text naming 50 as held.
						if (mark.equals("0")) {
							image_gone=View.GONE;
							bid_gone=View.GONE;
							Status_view="正在进行";
							Status_text="已选中投标者,等待对方资金托管";									
							holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);
						}else if (mark.equals("1")) {
							image_gone=View.GONE;
							Status_view="确认完成";
							one_gone=View.VISIBLE;
							Status_text="对方资金已托管："+ Details_model.getMoney() +"元";	
							// The hint view is filled and made visible only in the mark "1" to "3"
							// branches here, so text left by a recycled row stays hidden in every
							// other state.
							holder.task_listitem_ReviewStatus_number_yuan.setText("请尽快完成,完成后点击\"完成任务\"");						
							holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task_listitem_button_shape);
						}else if (mark.equals("2")) {
							image_gone=View.GONE;
							Status_view="等待付款";
							one_gone=View.VISIBLE;
							Status_text="对方资金已托管："+ Details_model.getMoney() +"元";
							holder.task_listitem_ReviewStatus_number_yuan.setText("任务已完成,等待对方付款");
							holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);	
						}else if (mark.equals("3")) {
							image_gone=View.GONE;
							Status_view="评论";
							one_gone=View.VISIBLE;
							Status_text="对方已确认,款已付";								
							holder.task_listitem_ReviewStatus_number_yuan.setText("请为对方进行评价");					
							holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task_listitem_button_shape);
						}
					}
										
				}
			}
			
		}else{
			bid_gone=View.GONE;
			Status_view="待选定";
			// With Countren "0" no one has bid yet, so the deadline from getTimeend is shown;
			// otherwise the user is prompted to choose a bidder.
			if (Details_model.getCountren().equals("0")) {
				Status_text="截止时间为："+Details_model.getTimeend();
			}else{
				Status_text="请选择满意的投标者";
			}
			holder.task_listitem_ReviewStatus_look.setBackgroundResource(R.drawable.personal_task);
		}
		
			
		// Visibilities and texts are applied only after branching, so each branch only had to
		// adjust the local defaults.
		holder.task_listitem_ReviewStatus_number_yuan.setVisibility(one_gone);
		
		Log.e("Status_view", offerareward+"哈哈哈");
		
		holder.task_listitem_ReviewStatus_view.setText(Status_view);
		holder.task_listitem_ReviewStatus_text1.setText(Status_text);
		holder.task_listitem_NumberOfBids_text1.setText("已有"+Details_model.getCountren()+"人投标");
		
		 holder.task_listitem_ReviewStatus_imageView.setVisibility(image_gone);
		
		holder.task_listitem_NumberOfBids_LinearLayout.setVisibility(bid_gone);
		

		
		
		
		// A new listener is set on each bind and captures this row's values, so a recycled view
		// always acts on the task it currently shows.
		holder.task_listitem_ReviewStatus_look.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Taps mirror the display states: taskend "2" or an evaluated flag of "1" do
				// nothing, and mark "0" only logs or does nothing.
				if (tasktype.equals("1")) {
					if(!taskend.equals("2")){
						if (pla.equals("1")) {	
						}else{
							if (mark.equals("0")) {
								Log.e("hahah", offerareward+"哈哈哈0"+mark);			
							}else if (mark.equals("1")) {
								Log.e("hahah", offerareward+"哈哈哈1"+mark);
								// For tasktype "1" the confirmation goes through a prompt; its
								// send button posts via getdemandPublished, which later notifies
								// m_id with pushType 2.
								contactdialog(context, t_id, "是否确认，确认后当前任务费用将支付到对方账户", m_id);							
							}else if (mark.equals("2")) {
								Log.e("hahah", offerareward+"哈哈哈2"+mark);
								// Activity_Evaluation receives verdict "101", demand, tasktype,
								// u_id taken from the model's m_id, and t_id; the mark "3" branch
								// below sends the same extras.
								Intent intentunderway=new Intent();
								 intentunderway.setClass(context, Activity_Evaluation.class);
								 intentunderway.putExtra("verdict", "101");
								 intentunderway.putExtra("demand", Details_model.getDemand());
								 intentunderway.putExtra("tasktype", tasktype);//任务类型
								 intentunderway.putExtra("u_id", m_id);//操作人
								 intentunderway.putExtra("t_id",t_id);//任务ID
								 context.startActivity(intentunderway);
							}				
						}					
					}
				}else{
					if(!taskend.equals("2")){
						if (plb.equals("1")) {
							
						}else{
							if (mark.equals("0")) {
								
							}else if (mark.equals("1")) {
								// Stored before the request starts because reportsuchhandler uses
								// them to address the notification only once the server answers.
								push_uid=m_id;
								push_tid=t_id;
								startreportsuchMThread(t_id);
							}else if (mark.equals("2")) {								
								
							}else if (mark.equals("3")) {
								//评论
								Intent intentunderway=new Intent();
								 intentunderway.setClass(context, Activity_Evaluation.class);
								 intentunderway.putExtra("verdict", "101");
								 intentunderway.putExtra("demand", Details_model.getDemand());
								 intentunderway.putExtra("tasktype", tasktype);//任务类型
								 intentunderway.putExtra("u_id", m_id);//操作人
								 intentunderway.putExtra("t_id",t_id);//任务ID
								 context.startActivity(intentunderway);	
							}
						}
					}
				}
				
				
			}
		});
		// Tapping the bid count hands the task id, its money and the code "101" to
		// Sundry.contactdialog.
		holder.task_listitem_NumberOfBids_LinearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Sundry.contactdialog(context, t_id, Details_model.getMoney(), "101");
			}

			
		});
    	
	    
        
		//删除
		holder.task_listitem_ReviewStatus_imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			
				
				// The prompt's confirm button posts the removal with the row's money as taskmoney,
				// then closes the prompt while the request keeps running.
				getdialog=Sundry.getdialog(context, "确认删除任务", new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						startreMThread(t_id,Details_model.getMoney());
						getdialog.dismiss();
					}
				});
				 
			
			}
		});

		
		
		return view;
	}


	/**
	 * Shows a custom prompt with srt as its message and the text field hidden. The negative button
	 * records u_id in push_uid and posts the confirmation via getdemandPublished; the positive
	 * button only dismisses.
	 */
	public AlertDialog contactdialog(final Context context,final String t_id,String srt,final String u_id) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();								
		final View merge_view = LayoutInflater.from(context).inflate(R.layout.personal_nicheng_customalert, null);
		alertDialog.setView(merge_view);
		// The window content is replaced after show(), so the title, message and buttons below are
		// looked up from the window rather than from merge_view.
		alertDialog.show();
		// 获得dialog的window窗口		
		Window window = alertDialog.getWindow();
		// 设置dialog的布局
		window.setContentView(R.layout.personal_nicheng_customalert);
		TextView tv_title = (TextView) window
				.findViewById(com.wang.avi.R.id.title);
		TextView tishi=(TextView)window
				.findViewById(R.id.tishi);
		Button positiveButton = (Button) window
				.findViewById(R.id.positiveButton);

		Button negativeButton = (Button) window
				.findViewById(R.id.negativeButton);
		
		final EditText order_edittext=(EditText)window
				.findViewById(R.id.order_edittext);
		order_edittext.setVisibility(View.GONE);
		tv_title.setText("温馨提示");	
		tishi.setText(srt);	

		negativeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				push_uid=u_id;
				getdemandPublished(t_id);
				alertDialog.dismiss();					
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
	 * Multipart body with the task id as t_id and the stored user id as u_id, both UTF-8;
	 * readUserInfo runs on the calling background thread.
	 */
	private MultipartEntity getreportsuchHttp(String t_id) throws Exception {
		MultipartEntity multipartEntity = new MultipartEntity();
		Log.e("t_id", "t_id="+t_id);
		multipartEntity.addPart("t_id", new StringBody(t_id,
				Charset.forName(HTTP.UTF_8)));
		multipartEntity.addPart("u_id", new StringBody(UserInfoUtils
				.readUserInfo(context).getId(), Charset
				.forName(HTTP.UTF_8)));	
		return multipartEntity;

	}
	/**
	 * The uid parameter carries the task id; it becomes t_id in getreportsuchHttp.
	 */
	private void startreportsuchMThread(final String uid) {
		if (Sundry.isOpenNetwork(context)) {

			// Progress dialog with a 10000 ms timeout whose listener does nothing on timeout.
			mDialog = ProgressDialog.createProgressDialog(context, 10000L, "提示",
					"数据加载中...", new ProgressDialog.OnTimeOutListener() {
						@Override
						public void onTimeOut(ProgressDialog dialog) {
							
						}
					});
			mDialog.show();
			// The upload runs off the UI thread and its reply, or "-100" on any exception, is
			// passed back through reportsuchhandler.
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						MultipartEntity m = getreportsuchHttp(uid);
						String data = MyHttpcontent
								.getmultiUploadFile("http://app.example/api/Taskend/provide/id/YOUR_APP_ID/key/YOUR_APP_KEY", m);
						Message message = new Message();
						message.obj = data;
						reportsuchhandler.sendMessage(message);

					} catch (Exception e) {
						e.printStackTrace();
						reportsuchhandler.obtainMessage(0, "-100").sendToTarget();
					}
				}
			}).start();

		} else {
			Toast.makeText(context, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler reportsuchhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			
			// Any reply other than "100", "-100" or "200" only dismisses the dialog, with no
			// toast.
			if (msg.obj!=null) {
				String json=msg.obj.toString();
				System.out.println("哈哈哈哈哈哈哈====================="+msg.obj.toString());
				if (json.equals("100")) {
					Toast.makeText(context, "选择失败！", Toast.LENGTH_SHORT)
					.show();
				}else if (json.equals("-100")) {
					Toast.makeText(context, "选择失败！", Toast.LENGTH_SHORT)
					.show();
				}else if (json.equals("200")) {
					// pushType must be set before startMThreadpush because that method builds its
					// body immediately and reads pushType then; notifyDataSetChanged redraws rows
					// from the current model.
					getgen();
					pushType=1;
					startMThreadpush(push_uid,push_tid);
					notifyDataSetChanged();
					Toast.makeText(context, "选择成功！", Toast.LENGTH_SHORT)
					.show();
				}	
			}		
		}
	};
	
	//删除
	private MultipartEntity getreHttp(String _id,String qian) throws Exception {
		MultipartEntity multipartEntity = new MultipartEntity();
		Log.e("t_id", "t_id="+_id);
		multipartEntity.addPart("t_id", new StringBody(_id,
				Charset.forName(HTTP.UTF_8)));
		multipartEntity.addPart("u_id", new StringBody(UserInfoUtils
				.readUserInfo(context).getId(), Charset
				.forName(HTTP.UTF_8)));	
		multipartEntity.addPart("taskmoney", new StringBody(qian,
				Charset.forName(HTTP.UTF_8)));	
		return multipartEntity;

	}
	private void startreMThread(final String _id, final String qian) {
		if (Sundry.isOpenNetwork(context)) {

			mDialog = ProgressDialog.createProgressDialog(context, 10000L, "提示",
					"数据加载中...", new ProgressDialog.OnTimeOutListener() {
						@Override
						public void onTimeOut(ProgressDialog dialog) {
							
							// On timeout only a toast is shown; the request thread is not stopped
							// and its reply still reaches rehandler.
							Toast.makeText(context, "网络超时!!", Toast.LENGTH_SHORT)
							.show();
						}
					});
			mDialog.show();
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						MultipartEntity m = getreHttp(_id, qian);
						String data = MyHttpcontent
								.getmultiUploadFile("http://app.example/api/Taskoff/Taskoff/id/YOUR_APP_ID/key/YOUR_APP_KEY", m);
						Message message = new Message();
						message.obj = data;
						rehandler.sendMessage(message);

					} catch (Exception e) {
						e.printStackTrace();
						// Any exception is reported as "100", so the user sees the delete-failure
						// toast.
						rehandler.sendMessage(rehandler.obtainMessage(0, "100"));
					}
				}
			}).start();

		} else {
			Toast.makeText(context, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler rehandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}
			
			System.out.println("删除"+msg.obj);
			if (msg.obj!=null) {
				String json=msg.obj.toString();				
				if (json.equals("100")) {
					Toast.makeText(context, "删除失败！", Toast.LENGTH_SHORT)
					.show();
				}else if (json.equals("150")) {
					Toast.makeText(context, "删除失败！", Toast.LENGTH_SHORT)
					.show();
				}else if (json.equals("200")) {
					getgen();
					notifyDataSetChanged();
					Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT)
					.show();
				}
			}									
		}

	};
	
	
	/**
	 * u_id is the current user, m_id the recipient, f_id the task; pushType 2 selects the text for
	 * a confirmed payment, any other value the text asking to confirm payment.
	 */
	private MultipartEntity getrepopushHttp(String uid,String t_id) throws Exception {
		MultipartEntity multipartEntity = new MultipartEntity();
		multipartEntity.addPart("u_id", new StringBody( UserInfoUtils
				.readUserInfo(context).getId(), Charset
				.forName(HTTP.UTF_8)));		
		
		if (pushType==2) {
			multipartEntity.addPart("info", new StringBody( "对方已确认,款已付,去已接任务为对方进行评价！", Charset
					.forName(HTTP.UTF_8)));	
		}else{
			multipartEntity.addPart("info", new StringBody( "对方任务已完成,去已接任务确认支付！", Charset
					.forName(HTTP.UTF_8)));	
		}
		
		multipartEntity.addPart("m_id", new StringBody( uid, Charset
				.forName(HTTP.UTF_8)));
		
		multipartEntity.addPart("f_id", new StringBody( t_id, Charset
				.forName(HTTP.UTF_8)));
		multipartEntity.addPart("sourceinfo", new StringBody( "已接任务信息", Charset
				.forName(HTTP.UTF_8)));
		return multipartEntity;

	}
	

	/**
	 * The body is built on the calling thread, so pushType and the user id are read at call time;
	 * if building fails the method returns with nothing sent and no message.
	 */
	private void startMThreadpush(final String uid,final String t_id) {

		pos = 1;
		final MultipartEntity m;
		try {
			m = getrepopushHttp(uid,t_id);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// Unlike the other requests this one shows no progress dialog, so nothing needs dismissing
		// when it ends.
		if (Sundry.isOpenNetwork(context)) {
			
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						System.out.println("成功"+uid+"t_id="+t_id);
						String data = MyHttpcontent
								.getmultiUploadFile("http://app.example/shiping/android.php/Androidpush/push/id/YOUR_PUSH_ID/key/YOUR_PUSH_KEY", m);

						Message message = new Message();
						message.obj = data;
						pushhandler.sendMessage(message);

					} catch (Exception e) {
						// Failures are only printed; no message is sent, so pushhandler never runs
						// for them.
						e.printStackTrace();
					}

				}

			}).start();

		} else {
			Toast.makeText(context, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	
	@SuppressLint("HandlerLeak")
	private Handler pushhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {				
		
			if (msg.obj != null) {
				String json = msg.obj.toString();
				
				if (json.equals("100")) {
					
				}else if(json.equals("-100")){
					
				}else if(json.equals("200")){	
				
				}
				
			}								
		}

	};
	
	/**
	 * Caches one row's child views so getView can skip findViewById on recycled rows.
	 */
	class ViewHolder {
		public  TextView completed_listitem_name;//左上名称
		public  TextView task_listitem_NumberOfBids_text1;
		public  TextView task_listitem_ReviewStatus_text1;//右侧文字
		public  TextView task_listitem_ReviewStatus_number_yuan;//右侧文字
		public LinearLayout task_listitem_ReviewStatus_look;//查看	
		public  TextView task_listitem_ReviewStatus_view;//查看			
		public  ImageView task_listitem_ReviewStatus_imageView;//删除
		public LinearLayout task_listitem_NumberOfBids_LinearLayout;//投标人数
	}
	/**
	 * Posts the confirmation for tid with the stored user id through the Volley queue; on "200" it
	 * reloads the host, sets pushType 2 and notifies push_uid, which contactdialog set just before
	 * calling.
	 */
	private void getdemandPublished(final String tid) {

	 
		
	  //加载等待框
        mDialog = ProgressDialog.createProgressDialog(context, 10000L, "提示",
            "数据加载中...", new ProgressDialog.OnTimeOutListener() {

             @Override
             public void onTimeOut(ProgressDialog dialog) {
              Toast.makeText(context, "网络超时!!", Toast.LENGTH_SHORT)
                .show();
              // The timeout only toasts and closes the dialog; the Volley request stays queued and
              // may still answer.
              mDialog.dismiss();
             }
            });
        mDialog.show();        
        //使用post请求,异步执行
    
        String url = "http://app.example/api/Taskend/demand/id/YOUR_APP_ID/key/YOUR_APP_KEY";
    // Volley calls onResponse and onErrorResponse on the main thread, so they can update views
    // directly.
    StringRequest postRequest = new StringRequest(Request.Method.POST, url,
      new Response.Listener<String>() {
       @Override
       public void onResponse(String response) {
    	   if (mDialog != null) {
        		mDialog.dismiss();
   			}
    	 
        System.out.println("正确" +response);
        // A null or empty reply, or any code other than "100" or "200", only closes the dialog.
        if (response != null&&!response.equals("")) {	      	
			if (response.equals("100")) {
				Toast.makeText(context, "选择失败！", Toast.LENGTH_SHORT)
				.show();
			}else if (response.equals("200")) {
				// No notifyDataSetChanged here; the list changes only through the host reload that
				// getgen triggers.
				getgen();
				pushType=2;
				startMThreadpush(push_uid,tid);
				Toast.makeText(context, "选择成功！", Toast.LENGTH_SHORT)
				.show();
			}
		}
       }
      }, new Response.ErrorListener() {
       @Override
       public void onErrorResponse(VolleyError error) {
    	   if (mDialog != null) {
        		mDialog.dismiss();
   			}
        System.out.println("错误" +error);
        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
       }
      }) {
   @Override
   protected Map<String, String> getParams() throws AuthFailureError {
    // Volley calls getParams when it builds the request body, so the stored user id is read at
    // send time as a form field.
    HashMap<String, String> params = new HashMap<String, String>();
    
       System.out.println("u_id="+UserInfoUtils.readUserInfo(context).getId()+"tidtid="+tid);
       params.put("u_id", UserInfoUtils.readUserInfo(context).getId());
       params.put("t_id", tid);
    
    
    return params;
   }
  };
  mQueue.add(postRequest);
  }
	


	/** 刷新宿主页面的列表 */
	private void getgen() {
		// Any context that isn't Act_My_All_Demand is cast to
		// Especially_For_PersonalTaskHasBeenCompleted, so a different host would throw
		// ClassCastException on the first successful reply.
		if (context instanceof Act_My_All_Demand) {
			((Act_My_All_Demand)context).getgen();
		} else {
			((Especially_For_PersonalTaskHasBeenCompleted)context).getgen();
		}
	}
}
