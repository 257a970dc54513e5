/*
 * Runs a personal sign-up screen: onCreate binds the phone, code, password, confirmation, ml and
 * yqm fields and sends clicks on the back, code, register and agreement buttons to onClick.
 * onClick checks the input locally and, when Sundry.isOpenNetwork reports a connection, queues
 * postYzmJson or postRegisterJson on the activity's Volley queue. Both requests read the form
 * again in getParams, when Volley builds the body, and turn the server's "state" value into a
 * toast. A register reply without a recognised error state opens showDialog, whose OK button
 * starts the login screen and finishes this one.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class Especially_For_Personal_Regsiter extends Activity implements
		View.OnClickListener {
	/**
	 * Each field holds the latest text copied from an edit field; onClick and both getParams
	 * methods overwrite them, so they show whichever read ran last.
	 */
	String phoneValue, pwdValue, qr_pwdValue, mlValue, yzmValue, yqmValue;
	ImageView title_back;
	RequestQueue mQueue;

	Button admin_btn_yzm;
	EditText admin_phone_edit, admin_yzm_edit;// 手机号，验证码
	EditText admin_pwd_edit, admin_qr_pwd_edit;// 密码，确认密码
	EditText admin_ml_edit, admin_yqm_edit;// 密令，邀请码
	Button register_btn, btn_xieyi;// 注册按钮，协议按钮


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personal_regsiter);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		// One queue belongs to this activity; onDestroy stops it when the screen goes away.
		mQueue = Volley.newRequestQueue(this);
		// 返回
		title_back = (ImageView) findViewById(R.id.title_back);
		admin_btn_yzm = (Button) findViewById(R.id.admin_btn_yzm);
		admin_phone_edit = (EditText) findViewById(R.id.admin_phone_edit);
		admin_yzm_edit = (EditText) findViewById(R.id.admin_yzm_edit);
		admin_pwd_edit = (EditText) findViewById(R.id.admin_pwd_edit);
		admin_qr_pwd_edit = (EditText) findViewById(R.id.admin_qr_pwd_edit);
		admin_ml_edit = (EditText) findViewById(R.id.admin_ml_edit);
		admin_yqm_edit = (EditText) findViewById(R.id.admin_yqm_edit);
		register_btn = (Button) findViewById(R.id.register_btn);

		btn_xieyi = (Button) findViewById(R.id.btn_xieyi);

		register_btn.setOnClickListener(this);
		title_back.setOnClickListener(this);
		admin_btn_yzm.setOnClickListener(this);

		btn_xieyi.setOnClickListener(this);

	}

	/**
	 * 注册成功提示对话框
	 */
	private void showDialog(final Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("注册");
		builder.setMessage("注册成功");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				// OK starts the login activity and then finishes this one, so Back from login does
				// not return to the filled-in form.
				Intent intent = new Intent();
				intent.setClass(Especially_For_Personal_Regsiter.this,
						Especially_For_Personal_Login.class);
				startActivity(intent);
				Especially_For_Personal_Regsiter.this.finish();
			}
		});
		// No cancelable flag is set on the builder, so the dialog keeps the builder's default and
		// can be dismissed with Back, which leaves the user on this screen.
		builder.show();
	}

	/**
	 * 验证码请求的 Json
	 */
	public void postYzmJson() {
		String url = "http://app.searchtask.example/shiping/android.php/Zhuche/yzm/id/APP_ID/key/APP_KEY";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.println(">>>>>>>>>>>>>>>>请求验证码成功"
								+ response);
						try {
							JSONObject obj = new JSONObject(response);
							// Only the states "-100" and "100" give feedback here; any other state
							// shows nothing, and the countdown started in onClick keeps running.
							if (obj.getString("state").equals("-100")) {
								Toast.makeText(
										Especially_For_Personal_Regsiter.this,
										"该账号已被注册!", Toast.LENGTH_SHORT)
										.show();
							} else if (obj.getString("state").equals("100")) {
								Toast.makeText(
										Especially_For_Personal_Regsiter.this,
										"请重新输入正确的手机号码!",
										Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							// A reply that is not a JSON object or has no "state" key lands here
							// and gets the same toast as a network error.
							e.printStackTrace();
							Toast.makeText(
									Especially_For_Personal_Regsiter.this,
									"获取验证码失败,请稍后再试!",
									Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println(">>>>>>>>>>>>>>>>请求验证码失败" + error);
						Toast.makeText(
								Especially_For_Personal_Regsiter.this,
								"获取验证码失败,请稍后再试!",
								Toast.LENGTH_SHORT).show();

					}
				}) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// getParams runs when Volley builds the request body, so the phone is read from
				// the field again at that moment rather than taken from the value onClick checked.
				phoneValue = admin_phone_edit.getText().toString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("phone", phoneValue);// 手机号

				return params;
			}

		};
		mQueue.add(postRequest);
	}
	/**
	 * 注册的 Json
	 */
	public void postRegisterJson() {
		String url = "http://app.searchtask.example/shiping/android.php/Zhuche/register/id/APP_ID/key/APP_KEY";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.println(">>>>>>>>>>>>>>>>请求验证码成功"
								+ response);
						try {
							JSONObject obj = new JSONObject(response);
							// The error states are tested in the order 101, 102, 250, 350; any
							// other value, for example "200", falls to the else branch and opens
							// the success dialog.
							if (obj.getString("state").equals("101")) {
								Toast.makeText(
										Especially_For_Personal_Regsiter.this,
										"该账号已被注册!", Toast.LENGTH_SHORT)
										.show();
							} else if (obj.getString("state").equals("102")) {
								Toast.makeText(
										Especially_For_Personal_Regsiter.this,
										"验证码无效,请重新输入！",
										Toast.LENGTH_SHORT).show();
							} else if (obj.getString("state").equals("250")) {
								Toast.makeText(
										Especially_For_Personal_Regsiter.this,
										"邀请码无效,请重新输入！",
										Toast.LENGTH_SHORT).show();
							} else if (obj.getString("state").equals("350")) {
								Toast.makeText(
										Especially_For_Personal_Regsiter.this,
										"邀请码不能为空!",
										Toast.LENGTH_SHORT).show();
							} else {
								showDialog(Especially_For_Personal_Regsiter.this);
							}
							

						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(
									Especially_For_Personal_Regsiter.this,
									"注册失败,请稍后再试!",
									Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println(">>>>>>>>>>>>>>>>请求验证码失败" + error);
						Toast.makeText(
								Especially_For_Personal_Regsiter.this,
								"注册失败,请稍后再试!",
								Toast.LENGTH_SHORT).show();

					}
				}) {
			@Override
			protected HashMap<String, String> getParams()
					throws AuthFailureError {
				// The form is read again here; the body carries phone, veri, password, secretorder
				// and invitation.
				phoneValue = admin_phone_edit.getText().toString();
				yzmValue = admin_yzm_edit.getText().toString();
				pwdValue = admin_pwd_edit.getText().toString();
				qr_pwdValue = admin_qr_pwd_edit.getText().toString();
				mlValue = admin_ml_edit.getText().toString();
				yqmValue = admin_yqm_edit.getText().toString();
				
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("phone", phoneValue);// 手机号
				params.put("veri", yzmValue);// 验证码
				params.put("password", pwdValue);// 密码
				params.put("secretorder", mlValue);// 密令
				params.put("invitation", yqmValue);// 邀请码
				return params;
			}

		};
		mQueue.add(postRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so requests still waiting in it are not
		// processed once the screen is gone.
		mQueue.stop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:// 返回
			this.finish();

			break;
		case R.id.admin_btn_yzm:// 获取验证码

			phoneValue = admin_phone_edit.getText().toString();
			// The empty check runs first, so an empty field gets its own toast instead of the
			// wrong-length one.
			if (phoneValue.equals("")) {
				Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_SHORT)
						.show();
			
			} else {
				// The two bounds together require exactly 11 characters: a 10- or 12-character
				// entry gets the error toast, and the characters themselves are not checked.
				if (phoneValue.length() >= 11 && phoneValue.length() <= 11) {
					if (Sundry.isOpenNetwork(this)) {
						postYzmJson();// 请求验证码
						// The helper is given the code button, 60 and 1, and starts right after
						// the request is queued, without waiting for the reply.
						CountDownButtonHelper helper = new CountDownButtonHelper(admin_btn_yzm, 60, 1);
						helper.start();
						
					} else {
						Toast.makeText(this, "无可用网络，请稍后在试！",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(this, "手机号码有误,请重新输入!",
							Toast.LENGTH_SHORT).show();
				}
			}

			
			break;

		case R.id.register_btn:// 注册
		
			phoneValue = admin_phone_edit.getText().toString();
			yzmValue = admin_yzm_edit.getText().toString();
			pwdValue = admin_pwd_edit.getText().toString();
			qr_pwdValue = admin_qr_pwd_edit.getText().toString();
			mlValue = admin_ml_edit.getText().toString();
			yqmValue = admin_yqm_edit.getText().toString();

			System.out.println("验证码的值>>>>>>>>>>" + yzmValue);
			System.out.println("邀请码的值>>>>>>>>>>" + yqmValue);
			// Checks run in the order phone, password, confirmation, ml, and the first failure
			// shows its toast and stops. The code and invitation are not checked here; empty ones
			// are still sent, and the server's 102 or 350 state reports them.
			if (phoneValue.equals("")) {
				Toast.makeText(this, "手机号码不能为空,请重新输入!",
						Toast.LENGTH_SHORT).show();
			} else {
				// The password length must lie in 6..16 inclusive: "abc12" (5) is rejected and
				// "abc123" (6) passes; an empty value would also fail the length < 6 test.
				if (pwdValue.equals("") || pwdValue.length() < 6
						|| pwdValue.length() > 16) {
					Toast.makeText(this, "密码不正确,请重新输入!",
							Toast.LENGTH_SHORT).show();
				} else {
					// The confirmation must match character for character, with case and spaces
					// included.
					if (!qr_pwdValue.equals(pwdValue)) {
						Toast.makeText(this, "密码不相同,请重新输入!",
								Toast.LENGTH_SHORT).show();
					} else {
						if (mlValue.equals("")) {
							Toast.makeText(this, "密令不能为空,请重新输入!",
									Toast.LENGTH_SHORT).show();
						} else {
							if (Sundry.isOpenNetwork(this)) {
								postRegisterJson();
							} else {
								Toast.makeText(this, "无可用网络，请稍后在试！",
										Toast.LENGTH_SHORT).show();
							}
							
						}
					}
				}
				

			}
		
		
			break;
			
		case R.id.btn_xieyi:// 协议
			// The agreement screen opens on top of this one without finishing it, so the form
			// keeps its input when the user returns.
			Intent Intent1 = new Intent();
			Intent1.setClass(this, UserAgreementActivity.class);
			startActivity(Intent1);

			break;
		default:
			break;
		}
	}

}
