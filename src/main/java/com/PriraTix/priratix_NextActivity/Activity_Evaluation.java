/*
 * Lets the user rate a finished job on star bars and submit a written review to the server. The
 * verdict and tasktype extras decide the mode kept in evaluate: mode 1 hides the quality bar and
 * relabels the other two, mode 2 uses all three. Rating changes are stored as whole-star ints.
 * Publishing with non-blank text starts a worker thread that builds a multipart form, turns the
 * star total into a grade and posts it to the endpoint for the current mode. The reply travels as
 * a Message to reportsuchhandler, which closes the progress dialog and shows the result.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.ProgressDialog;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.umeng.message.PushAgent;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class Activity_Evaluation  extends Activity implements RatingBar.OnRatingBarChangeListener {
	private RatingBar mRtb_Quality, mRtb_Speed, mRtb_Manner;
	/**
	 * Whole-star scores copied from the bars by onRatingChanged; each stays 0 until its bar is
	 * changed.
	 */
	private int qualityScore, speedScore ,mannerScore;
	private EditText mEdt;
	private TextView mTv;
	/**
	 * mStr_Grade is set by getevaluate to "-1", "0" or "1" and sent as the comment part.
	 */
	private String mStr_Evaluation, mStr_Grade;
	private ProgressDialog mDialog;
	String verdict = "";//是否通过 100通过
	String tasktype = "";//工作类型
	String	t_id = "";
	String demand = "";//工作职位名称
	String u_id = "";
	/**
	 * Mode chosen in getinto: 1 sends speed and manner only, 2 also sends quality; it also selects
	 * the upload URL.
	 */
	public int evaluate = 1;
	private TextView rtb_speed_text ,rtb_manner_text,textView;//速度，态度
	private ImageView imageView;
	private LinearLayout rtb_quality_LinearLayout;
	/**
	 * Star total that getevaluate maps to a grade.
	 */
	private int Num_Stars;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);
		// Reports the app start to the Umeng push agent.
		PushAgent.getInstance(getBaseContext()).onAppStart();
		initView();
	}

	private void initView() {
		mRtb_Quality = (RatingBar) findViewById(R.id.rtb_quality);
		mRtb_Speed = (RatingBar) findViewById(R.id.rtb_speed);
		mRtb_Manner = (RatingBar) findViewById(R.id.rtb_manner);
		rtb_quality_LinearLayout = (LinearLayout) findViewById(R.id.rtb_quality_LinearLayout);
		rtb_speed_text = (TextView) findViewById(R.id.rtb_speed_text);
		rtb_manner_text = (TextView) findViewById(R.id.rtb_manner_text);
		textView = (TextView) findViewById(R.id.textView);
		imageView= (ImageView) findViewById(R.id.imageView);
		mRtb_Quality.setOnRatingBarChangeListener(this);//设置评分监听
		mRtb_Speed.setOnRatingBarChangeListener(this);
		mRtb_Manner.setOnRatingBarChangeListener(this);
		mEdt = (EditText) findViewById(R.id.edt_evaluation);
		mTv = (TextView) findViewById(R.id.tv_publish);
		mTv.setOnClickListener(clickListener);
		imageView.setOnClickListener(clickListener);
		// Runs after all views are bound, because it sets text and visibility on them.
		getinto();
	}
    
	
	/**
	 * Verdict "100" with tasktype "1", or any other verdict with tasktype "2", gives mode 1;
	 * verdict "100" with "2", or another verdict with "1", gives mode 2. Any other tasktype leaves
	 * evaluate at its default 1 with all three bars still shown.
	 */
	private void getinto(){
		Intent intent =getIntent();
		if(intent !=null){
			verdict = intent.getStringExtra("verdict");//是否通过
			demand = intent.getStringExtra("demand");//工作职位名称
			tasktype = intent.getStringExtra("tasktype");//工作类型
			u_id = intent.getStringExtra("u_id");
			t_id =intent.getStringExtra("t_id");
		}
		textView.setText(demand);
		//是否通过显示不同的界面
		if(verdict.equals("100")){
			if(tasktype.equals("1")){
				rtb_quality_LinearLayout.setVisibility(View.GONE);//隐藏质量评分
				rtb_speed_text.setText("付款及时性") ;
				rtb_manner_text.setText("合作愉快度") ;
				evaluate = 1;
			}else if(tasktype.equals("2")){
				evaluate =2; 
			}
		}else{
			if(tasktype.equals("1")){
				evaluate =2; 
			}else if(tasktype.equals("2")){
				rtb_quality_LinearLayout.setVisibility(View.GONE);
				rtb_speed_text.setText("付款及时性") ;
				rtb_manner_text.setText("合作愉快度") ;
				evaluate = 1;
			}
		}
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {//fromUser  是否手动改变 
		switch (ratingBar.getId()) {
		case R.id.rtb_quality:
			// The int cast truncates, so a rating of 3.5 is stored as 3.
			int opinion = (int) mRtb_Quality.getRating();//读取当前rating值
			qualityScore = opinion;
			break;
		case R.id.rtb_speed:
			int speed = (int) mRtb_Speed.getRating();//读取当前rating值
			speedScore = speed;
			break;
		case R.id.rtb_manner:
			int manner= (int) mRtb_Manner.getRating();//读取当前rating值
			mannerScore = manner;
			break;
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_publish:
				// Only the review text is checked; bars the user never touched are sent as 0.
				if(mEdt.getText().toString().trim().equals("")){
					Toast.makeText(Activity_Evaluation.this, "请填写评价", Toast.LENGTH_SHORT).show();
				}else{
					
					startreportsuchMThread();
				}
				break;
			case R.id.imageView:
				finish();
				break;

			}
		}

	};
	
	//等级判断
	public void getevaluate(){
		Log.e("a\nb\nc\n", ""+(qualityScore + speedScore + mannerScore));
		// Mode 1 sums two scores: under 4 is "-1", 4 to 6 is "0", 7 to 10 is "1"; e.g. speed 3 and
		// manner 4 give 7, grade "1". Mode 2 sums three: under 6 is "-1", 6 to 9 is "0", 10 to 15
		// is "1"; e.g. 2+3+4 = 9 gives "0". A total above the top bound matches no branch and
		// leaves mStr_Grade unchanged.
		if(evaluate == 1){
			
			Num_Stars = speedScore + mannerScore ;
			
			if(Num_Stars<4){
				mStr_Grade = "-1";
			}
			if(4<=Num_Stars && Num_Stars<7){
				mStr_Grade = "0";
			}
			if(7<=Num_Stars && Num_Stars<=10){
				mStr_Grade = "1";
			}
			
		}else{
			Num_Stars = qualityScore + speedScore + mannerScore ;
			
			if(Num_Stars<6){
				mStr_Grade = "-1";
			}
			if(6<=Num_Stars && Num_Stars<10){
				mStr_Grade = "0";
			}
			if(10<=Num_Stars && Num_Stars<=15){
				mStr_Grade = "1";
			}
			
		}
	
	}
	
	/** Http */
	@SuppressWarnings("deprecation")
	private MultipartEntity getreportsuchHttp() throws Exception {
		
		// Builds the form for the upload; every value is sent as a UTF-8 text part.
		MultipartEntity multipartEntity = new MultipartEntity();
		Log.e("t_id", "t_id="+t_id);
		// Grade has to be computed before the comment part is added, or mStr_Grade would still
		// hold null or an earlier value.
		getevaluate();
		// The t_id extra is sent as f_id, the logged-in user's stored id as u_id, and the u_id
		// extra as m_id.
		multipartEntity.addPart("f_id", new StringBody(t_id, Charset.forName("UTF-8")));// 被评价人id
		multipartEntity.addPart("u_id", new StringBody(UserInfoUtils.readUserInfo(Activity_Evaluation.this).getId(), Charset.forName("UTF-8")));// 评价人id
		multipartEntity.addPart("m_id", new StringBody(u_id, Charset.forName("UTF-8")));
		multipartEntity.addPart("comment", new StringBody(mStr_Grade, Charset.forName("UTF-8")));// 等级
		mStr_Evaluation = mEdt.getText().toString().trim();
		multipartEntity.addPart("info", new StringBody(mStr_Evaluation, Charset.forName("UTF-8")));// 评价内容
		
		
		// Mode 1 omits the quality part, matching the hidden quality bar.
		if(evaluate == 1){
			multipartEntity.addPart("speed", new StringBody(speedScore+"", Charset.forName("UTF-8")));// 速度
			multipartEntity.addPart("attitude", new StringBody(mannerScore+"", Charset.forName("UTF-8")));// 态度
		}else{
			multipartEntity.addPart("quality", new StringBody(qualityScore+"", Charset.forName("UTF-8")));// 质量
			multipartEntity.addPart("speed", new StringBody(speedScore+"", Charset.forName("UTF-8")));// 速度
			multipartEntity.addPart("attitude", new StringBody(mannerScore+"", Charset.forName("UTF-8")));// 态度
		}
		
		
		return multipartEntity;
	}

	@SuppressLint("HandlerLeak")
	private Handler reportsuchhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed for every reply, including a null one.
			if (null != mDialog) {
				mDialog.dismiss();
			}
			// A null reply, as when evaluate is neither 1 nor 2 and no request was sent, ends
			// silently; so does any reply other than "100", "150" or "200".
			if (null == msg.obj) {

			} else {
				String json = msg.obj.toString();
				if (json.equals("100")) {
					Toast.makeText(Activity_Evaluation.this, "评价失败！", Toast.LENGTH_SHORT).show();
				} else if (json.equals("150")) {
					Toast.makeText(Activity_Evaluation.this, "评价失败！", Toast.LENGTH_SHORT).show();
				}  else if (json.equals("200")) {
					if(verdict.equals("100")){//通过评价
						
					}else if(verdict.equals("101")){//不通过评价

					}
					finish();
					Toast.makeText(Activity_Evaluation.this, "评价成功！", Toast.LENGTH_SHORT).show();
				}
			}
		};
	};

	/** 线程 */
	private void startreportsuchMThread() {
		// Nothing is sent without a network; the progress dialog gets a 10000 ms timeout whose
		// listener only shows a toast.
		if (Sundry.isOpenNetwork(Activity_Evaluation.this)) {
			mDialog = ProgressDialog.createProgressDialog(this, 10000L, "提示",
					"数据加载中...", new ProgressDialog.OnTimeOutListener() {
						@Override
						public void onTimeOut(ProgressDialog dialog) {
							Toast.makeText(Activity_Evaluation.this, "网络超时!!", Toast.LENGTH_SHORT)
							.show();
						}
					});
			mDialog.show();

			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String data=null;
						// The form is built on the worker thread, which also runs getevaluate;
						// evaluate then picks the commenta endpoint for mode 1 and comment for
						// mode 2.
						MultipartEntity m=getreportsuchHttp();
						if(evaluate == 1){
							data = MyHttpcontent.getmultiUploadFile(
									"http://api.example/app/Comment/commenta/id/YOUR_APP_ID/key/YOUR_APP_KEY", m) ;
						}else if(evaluate == 2){
							data = MyHttpcontent.getmultiUploadFile(
									"http://api.example/app/Comment/comment/id/YOUR_APP_ID/key/YOUR_APP_KEY", m) ;
						}
						
						Message message = new Message();
						message.obj = data;
						reportsuchhandler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
						Message message = new Message();
						message.obj = "100";
						reportsuchhandler.sendMessage(message);
					}
				}
			}).start();
		} else {
			Toast.makeText(Activity_Evaluation.this, "无可用网络，请稍后在试！",
					Toast.LENGTH_SHORT).show();
		}
	}

	

	

}
