/*
 * Lets the signed-in user move their account to a new phone number. One button posts the typed
 * number to request a verification code and starts a countdown on that button. The other posts the
 * user id, new number, code and password to make the change. Both requests go through one Volley
 * queue, created in onCreate and stopped in onDestroy, and each request reads the fields again
 * inside getParams. On a success reply the activity hands the new number back to its caller under
 * result code 15 and closes.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.CountDownButtonHelper;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Especially_For_PersonalpersonalData_ChangeThePhone extends Activity
		implements View.OnClickListener {
	EditText phone_edittext, yzm_edittext, pwd_edittext;
	ImageView title_back;
	/**
	 * Trimmed copies of the field text, overwritten each time a request builds its parameters.
	 * phone_edittext_value is also what the success path returns to the caller.
	 */
	String phone_edittext_value, yzm_edittext_value, pwd_edittext_value;
	Button yzm_commit_btn, changethephone_commit_btn;
	/**
	 * The only queue, shared by both requests.
	 */
	RequestQueue mQueue;// volley

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personalpersonaldata_changethephone);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		// Views must be bound before the field reads below, or getText would run on null
		// references.
		initControlView();
		mQueue = Volley.newRequestQueue(Especially_For_PersonalpersonalData_ChangeThePhone.this);
		// These reads run before the user can type, so they capture only the text the layout
		// starts with. getParams reads the fields again before each request.
		phone_edittext_value = phone_edittext.getText().toString().trim();
		System.out.println(">>>>>>>>>>>>:" + phone_edittext_value);
		yzm_edittext_value = yzm_edittext.getText().toString().trim();
		pwd_edittext_value = pwd_edittext.getText().toString().trim();
	}

	/**
	 * Binds the views and registers this activity as the click listener for both buttons and the
	 * back image, which onClick tells apart by view id.
	 */
	public void initControlView() {
		phone_edittext = (EditText) this
				.findViewById(R.id.phone_edittext);
		yzm_edittext = (EditText) this.findViewById(R.id.yzm_edittext);
		pwd_edittext = (EditText) this
				.findViewById(R.id.pwd_edittext);
		yzm_commit_btn = (Button) this.findViewById(R.id.yzm_commit_btn);
		yzm_commit_btn.setOnClickListener(this);
		changethephone_commit_btn = (Button) this
				.findViewById(R.id.changethephone_commit_btn);
		changethephone_commit_btn.setOnClickListener(this);
		title_back = (ImageView) this.findViewById(R.id.title_back);
		title_back.setOnClickListener(this);

	}

	// 提交修改数据
	public void PostCommitJson() {
		String url = "http://app.service.example/shiping/android.php/Modi/Modi/id/YOUR_APP_ID/key/YOUR_APP_KEY";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.println(">>>>>>>>>>>>>>>>请求成功"
								+ response);
						try {
							JSONObject obj = new JSONObject(response);
							// "150" shows a change-failed toast, while "100" and "300" both show
							// the wrong-password toast. Any other state value counts as success. A
							// non-JSON body or a reply without "state" throws JSONException, which
							// is only printed, so the user sees nothing.
							if (obj.getString("state").equals("150")) {
								Toast.makeText(
										Especially_For_PersonalpersonalData_ChangeThePhone.this,
										"更换手机账号失败!", Toast.LENGTH_SHORT)
										.show();
							} else if (obj.getString("state").equals("100")) {
								Toast.makeText(
										Especially_For_PersonalpersonalData_ChangeThePhone.this,
										"你输入的密码错误,请重新输入!", Toast.LENGTH_SHORT)
										.show();
							} else if (obj.getString("state").equals("300")) {
								Toast.makeText(
										Especially_For_PersonalpersonalData_ChangeThePhone.this,
										"你输入的密码错误,请重新输入!", Toast.LENGTH_SHORT)
										.show();
							} else {
								Toast.makeText(
										Especially_For_PersonalpersonalData_ChangeThePhone.this,
										"更换号码成功!", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								// phone_edittext_value was last set when getParams built this
								// request's body, so the returned number is what the field held at
								// send time.
								intent.putExtra("phone",phone_edittext_value);
								// The caller gets result code 15 with the number under the "phone"
								// extra, then finish closes this screen.
								setResult(15, intent);
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network or HTTP error only shows a toast; nothing is retried.
						Toast.makeText(
								Especially_For_PersonalpersonalData_ChangeThePhone.this,
								"请求失败,请查找原因!", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				phone_edittext_value = phone_edittext.getText().toString()
						.trim();
				System.out.println(">>>>>>>>>>>>:" + phone_edittext_value);
				yzm_edittext_value = yzm_edittext.getText().toString().trim();
				pwd_edittext_value = pwd_edittext.getText().toString().trim();
				Map<String, String> map = new HashMap<String, String>();
				map.put("u_id", UserInfoUtils.readUserInfo(
						Especially_For_PersonalpersonalData_ChangeThePhone.this).getId());
				map.put("phone", phone_edittext_value);
				map.put("veri", yzm_edittext_value);
				map.put("password", pwd_edittext_value);
				return map;
			}

		};
		mQueue.add(postRequest);
	}

	// 输入手机号获取验证码
	public void PostVerificationCodeJson() {
		String url = "http://app.service.example/shiping/android.php/Modi/yzm/id/YOUR_APP_ID/key/YOUR_APP_KEY";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.println(">>>>>>>>>>>>>>>>返回值:>>"
								+ response);
						try {
							JSONObject obj = new JSONObject(response);
							// Only state "100" gets a message (invalid phone number). Any other
							// reply is silent, and the countdown has already started either way.
							if (obj.getString("state").equals("100")) {
								Toast.makeText(
										Especially_For_PersonalpersonalData_ChangeThePhone.this,
										"输入的手机号有误,请重新输入!", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(
								Especially_For_PersonalpersonalData_ChangeThePhone.this,
								"请求验证码失败,请查找原因!", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				phone_edittext_value = phone_edittext.getText().toString()
						.trim();
				System.out.println(">>>>>>>>>>>>:" + phone_edittext_value);
				Map<String, String> map = new HashMap<String, String>();
				// Only the phone number is sent for the code request.
				map.put("phone", phone_edittext_value);
				return map;
			}
		};
		mQueue.add(postRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.yzm_commit_btn:
			// 获取验证码
			if (phone_edittext.getText().toString().equals("")) {
				Toast.makeText(this, "手机号不能为空,请输入手机号码!", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The request is queued and the countdown started together, before any reply. The
				// button counts down even when the request later fails.
				if (Sundry.isOpenNetwork(this)) {
					PostVerificationCodeJson();
					CountDownButtonHelper helper = new CountDownButtonHelper(
							yzm_commit_btn, 60, 1);
					helper.start();
				} else {
					Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		case R.id.changethephone_commit_btn:
			// No field is checked for emptiness before the change request; whatever is typed is
			// sent.
			if (Sundry.isOpenNetwork(this)) {
				PostCommitJson();
			} else {
				Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue keeps it from dispatching requests after the activity is gone.
		mQueue.stop();
	}
}
