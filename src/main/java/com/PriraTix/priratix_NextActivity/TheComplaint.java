/*
 * Sends the user's appeal text for a task to the server and reports the outcome. The task id,
 * amount and verdict come from the starting intent. Tapping report with non-blank text builds a
 * multipart body on a background thread, posts it, and passes the reply string to a handler on the
 * main thread. On a "200" reply the handler, depending on verdict, asks one of two task screens to
 * reload through its static instance, then closes this screen.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * 平台申诉  
 */
 

@SuppressLint("HandlerLeak")
public class TheComplaint extends Activity{

	private EditText edittext;
	private ImageView thecom_title_back;
	private ProgressDialog mDialog;
	private Button report;
	
	/**
	 * These default to empty strings, but getInt overwrites them with whatever the intent holds,
	 * including null when an extra is absent.
	 */
	String t_id ="";
	String qian = "";
	String verdict = "";   //从任务完成,任务未完成页面获取的字符值,以便区分平台申诉
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thecomplaint);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		getiotn();
	}
	private void getiotn(){
		
		thecom_title_back = (ImageView) findViewById(R.id.thecom_title_back);
		report = (Button) findViewById(R.id.report);
		edittext = (EditText) findViewById(R.id.edittext);
		thecom_title_back.setOnClickListener(listener);
		report.setOnClickListener(listener);
		
		getInt();
	}
	private void getInt(){
		//从任务详情页获取的任务时的标识和t_id
		Intent intent = getIntent();
		if (null!=intent) {
			verdict = intent.getStringExtra("verdict");   //判断是任务完成,还是任务未完成的判断字符串
			t_id = intent.getStringExtra("t_id");
			qian = intent.getStringExtra("qian");
		}
		
	}
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.thecom_title_back:///获取返回键按钮控件       
				finish();  //返回上一层
				break;
			case R.id.report:///申诉按钮
					// Text made only of whitespace counts as empty, so no request is sent.
					if(!edittext.getText().toString().trim().equals("")){
						startreportsuchMThread();   
					}else{
						Toast.makeText(TheComplaint.this, "申诉内容不能为空", Toast.LENGTH_SHORT).show();
					}
				break;
			
			}
			
		}
	};
	/*网络请求申诉操作*/
	private MultipartEntity getreportsuchHttp() throws Exception{
		// Every value is sent as a UTF-8 text part. "mark" is always the fixed string "1" and
		// "reason" is the trimmed appeal text.
		MultipartEntity multipartEntity = new MultipartEntity();
		Log.e("t_id", "t_id="+t_id);
		multipartEntity.addPart("t_id", new StringBody(t_id, Charset.forName("UTF-8")));
		multipartEntity.addPart("mark", new StringBody("1", Charset.forName("UTF-8")));
		multipartEntity.addPart("u_id", new StringBody(UserInfoUtils.readUserInfo(TheComplaint.this).getId(), Charset.forName("UTF-8")));
		multipartEntity.addPart("money", new StringBody(qian, Charset.forName("UTF-8")));
		multipartEntity.addPart("reason", new StringBody(edittext.getText().toString().trim(), Charset.forName("UTF-8")));
		return multipartEntity;
	}
	private void startreportsuchMThread(){
		if (Sundry.isOpenNetwork(TheComplaint.this)) {///判断是否有网络
			// The dialog is given 10 * 1000 as its timeout along with a listener that only shows a
			// toast; the listener does not touch the request thread.
			mDialog = ProgressDialog.createProgressDialog(
					TheComplaint.this, 10 * 1000, "提示", "数据加载中...",
					new ProgressDialog.OnTimeOutListener() {
						@Override
						public void onTimeOut(ProgressDialog dialog) {
							Toast.makeText(TheComplaint.this, "网络超时!!", Toast.LENGTH_SHORT).show();
						}
					});
			mDialog.show();
			// The upload runs off the main thread, and its result comes back through
			// reportsuchhandler instead of touching views here.
			new Thread(new Runnable() {///进行网络请求
				@Override
				public void run() {
					try {
						MultipartEntity m = getreportsuchHttp(); 
						String data = MyHttpcontent.getmultiUploadFile("http://app.example/shiping/android.php/Needs/ard/id/888/key/999", m);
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
			///没有网络时提示无网络
		}else {
			Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Created in a field initializer on the main thread, so handleMessage runs there and can show
	 * toasts and finish the activity.
	 */
	private Handler reportsuchhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();///释放
			}
			if (null != msg.obj) {
				String json = msg.obj.toString();///得到网络请求返回来的字符串
				System.out.println("哈哈哈哈哈哈哈====================="+msg.obj.toString());
				// "100" and "-100" both end in the same failure toast and leave the screen open
				// for another try.
				if(json.equals("100")){
					Toast.makeText(TheComplaint.this, "申诉失败！", Toast.LENGTH_SHORT).show();
				}else if(json.equals("-100")){
					Toast.makeText(TheComplaint.this, "申诉失败！", Toast.LENGTH_SHORT).show();
				}else if(json.equals("200")){
					// With verdict "100", startThread is called on
					// Especially_For_PersonalForTheTask's static instance; with "101", on
					// Especially_For_PersonalTaskHasBeenCompleted's. Each instance is checked for
					// null first, and any other verdict only closes the screen.
					if(verdict.equals("100")){
						//申诉成功,从用户点击申诉-关闭申诉-重新显示同意用户申请任务的按钮,(判断是否申诉状态是完成还是未完成状态,完成状态就显示,未完成状态就隐藏)
						Especially_For_PersonalForTheTask forTheTask = Especially_For_PersonalForTheTask.especially_For_PersonalForTheTask;
						if (forTheTask != null) {
							forTheTask.startThread();
						}
					}else if (verdict.equals("101")) {
						//任务完成时,申诉成功,申诉页面同意任务按钮的显示与隐藏,需要更新
						//任务以及完成
						Especially_For_PersonalTaskHasBeenCompleted BeenCompleted = Especially_For_PersonalTaskHasBeenCompleted.especially_For_PersonalTaskHasBeenCompleted;
						if (BeenCompleted != null) {
							BeenCompleted.startThread();
						}
						
					}
					TheComplaint.this.finish();
					Toast.makeText(TheComplaint.this, "申诉成功！", Toast.LENGTH_SHORT).show();
				}
			}
		};
	};

}
