/*
 * Handles phone-and-password login and a full-screen popup for resetting a forgotten password. The
 * login button checks the input and the network, then posts the credentials through one shared
 * Volley queue. On a success state it stores the first returned user, creates a chat account on a
 * worker thread, uploads the push token and logs into the chat server. Chat login success loads
 * groups, conversations and contacts before finishing. The popup posts a phone number for a
 * verification code, and its confirm button posts the reset. Request bodies are built from fields
 * read when Volley sends each request.
 */
package com.PriraTix.priratix_NextActivity;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.PriraTix.chatuidemo.db.UserDao;
import com.PriraTix.chatuidemo.domain.User;
import com.PriraTix.priratix.R;
import com.PriraTix.priratix.application;
import com.PriraTix.priratix_Model.UserInfo;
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
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面，含忘记密码弹窗
 */
public class Especially_For_Personal_Login extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	Button admin_btn_register;// 注册
	Button admin_btn_login;// 登录按钮
	ImageView title_back;// 退出按钮
	EditText admin_zh_exit;// 账号登录
	EditText admin_pwd_exit;// 密码登录
	Button btn_wangjiPwd;// 忘记密码
	RelativeLayout login_title;
	PopupWindow popupwindow;

	/**
	 * True while the chat-login progress dialog should count; cancelling that dialog sets it
	 * false, so the chat callbacks return early without saving the user or finishing.
	 */
	private boolean progressShow;

	Button admin_btn_yzm;// 点击后获取验证码
	EditText admin_phone_edit;// 获取手机号码
	EditText admin_yzm_edit;// 获取验证码
	EditText admin_pwd_edit;// 重置密码
	EditText admin_qr_pwd_edit;// 重置密码确认
	EditText admin_ml_edit;// 密令输入
	Button admin_ml_wj;// 忘记密令
	Button buttom_btn_cancal;// 取消按钮
	Button buttom_btn_qr;// 确认按钮
	View pop_view;
	PopupWindow popPassWord;
    View popPassWordLayout;//popPassWord的xml布局
	LayoutInflater popPassWordInflater;
	/**
	 * Root view kept from onCreate so the reset popup can be anchored to it in showAtLocation; it
	 * must be set before the forgot-password button is used.
	 */
	private View contentView;

	/**
	 * One queue for every request in this class; it is created in onCreate, before any click can
	 * post.
	 */
	RequestQueue mQueue;

	/**
	 * Id of the first user in the login response; it is the chat account name and the u_id sent
	 * with the device token, and the worker thread reads it too.
	 */
	String strid;// 登陆后返回的id值

	/**
	 * Read by the login and token requests when Volley builds their bodies; postRememberYzmJson
	 * also overwrites it with the popup phone number when its request is sent.
	 */
	String phoneValue;// 电话号码的值
	String pwdValue;// 密码的值

	/**
	 * These five hold the popup inputs; onClick fills them before validating, and
	 * RememberPasswordPostJson refills them when its request is sent.
	 */
	String adminPhoneValue;
	String adminYzmValue;
	String adminPwdValue;
	String adminQrPwdValue;
	String adminMlValue;

	/**
	 * Shown as the message of the customer-service dialog.
	 */
	String kfPhone = "000-12345678";// 客服电话

	DisplayImageOptions options;

	
	private ToggleButton mTgBtnShowPsw;// 显示密码按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated by hand rather than by layout id so the root view stays available as the popup
		// anchor.
		contentView = View.inflate(this, R.layout.especially_for_personal_login,  null);
		setContentView(contentView);

		// 友盟推送
		PushAgent mPushAgent = PushAgent.getInstance(getBaseContext());
		// Push is enabled before the app-start statistics call.
		mPushAgent.enable();
		// 应用统计接口
		PushAgent.getInstance(getBaseContext()).onAppStart();

		mQueue = Volley.newRequestQueue(this);

		// Builds the popup before the main views; its buttons report to the same onClick as the
		// main screen.
		initChangePasswordPopup();

		admin_btn_register = (Button) findViewById(R.id.admin_btn_register);
		admin_btn_register.setOnClickListener(this);

		admin_btn_login = (Button) findViewById(R.id.admin_btn_login);
		admin_btn_login.setOnClickListener(this);

		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);

		admin_zh_exit = (EditText) findViewById(R.id.admin_zh_exit);
		admin_pwd_exit = (EditText) findViewById(R.id.admin_pwd_exit);

		btn_wangjiPwd = (Button) findViewById(R.id.btn_wangjiPwd);
		btn_wangjiPwd.setOnClickListener(this);

		login_title = (RelativeLayout) findViewById(R.id.login_title);

		mTgBtnShowPsw = (ToggleButton) findViewById(R.id.tgbtn_show_psw);
		// Toggle changes drive onCheckedChanged, which switches how the login password is shown.
		mTgBtnShowPsw.setOnCheckedChangeListener(this);

		
	}

	/**
	 * Builds the reset popup once; later clicks on the forgot-password button show this same
	 * instance, so typed text stays between openings.
	 */
	public void initChangePasswordPopup() {
		popPassWordInflater = LayoutInflater.from(this);
		popPassWordLayout = popPassWordInflater.inflate(R.layout.login_remember_the_password_popwindow, null);
		// The popup fills the screen, and the dark layout background covers the activity behind
		// it.
		popPassWord = new PopupWindow(popPassWordLayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popPassWord.setAnimationStyle(R.style.popwin_touxiang_anim_style);

		// A non-null background, together with setOutsideTouchable below, lets the popup react to
		// touches outside its content.
		popPassWord.setBackgroundDrawable(new BitmapDrawable());// 点击外部popuWindow消失
		// The popup resizes when the soft keyboard opens, so its lower fields stay reachable.
		popPassWord.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Semi-transparent black (alpha 0xB0 out of 0xFF) behind the popup content.
		ColorDrawable cd = new ColorDrawable(0xB0000000);
		popPassWordLayout.setBackgroundDrawable(cd);

		// Focusable so the popup's EditTexts can take keyboard input.
		popPassWord.setFocusable(true);
		popPassWord.setOutsideTouchable(true);

		admin_phone_edit = (EditText) popPassWordLayout.findViewById(R.id.admin_phone_edit);
		admin_yzm_edit = (EditText) popPassWordLayout.findViewById(R.id.admin_yzm_edit);
		admin_pwd_edit = (EditText) popPassWordLayout.findViewById(R.id.admin_pwd_edit);
		admin_qr_pwd_edit = (EditText) popPassWordLayout.findViewById(R.id.admin_qr_pwd_edit);
		admin_ml_edit = (EditText) popPassWordLayout.findViewById(R.id.admin_ml_edit);
		admin_btn_yzm = (Button) popPassWordLayout.findViewById(R.id.admin_btn_yzm);
		admin_ml_wj = (Button) popPassWordLayout.findViewById(R.id.admin_ml_wj);
		buttom_btn_cancal = (Button) popPassWordLayout.findViewById(R.id.buttom_btn_cancal);
		buttom_btn_qr = (Button) popPassWordLayout.findViewById(R.id.buttom_btn_qr);

		admin_btn_yzm.setOnClickListener(this);
		admin_ml_wj.setOnClickListener(this);
		buttom_btn_cancal.setOnClickListener(this);
		buttom_btn_qr.setOnClickListener(this);
	}

	/**
	 * post登陆数据，成功后注册并登录环信
	 */
	public void postLoginJson() {
		String url = "http://app.example/shiping/android.php/Login/login/id/888/key/999";
		// Volley delivers these listeners on the main thread, so the Toasts and dialogs here can
		// be shown directly.
		StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				System.out.println(">>>>>>>>>>>>>>>>登录成功" + response);
				try {
					JSONObject obj = new JSONObject(response);

					// State "-100" means wrong credentials and "-250" means an unknown account;
					// any other state value is treated as success.
					if (obj.getString("state").equals("-100")) {
						Toast.makeText(Especially_For_Personal_Login.this, "请检查你的账号和密码是否正确!", Toast.LENGTH_SHORT).show();
					} else if (obj.getString("state").equals("-250")) {
						Toast.makeText(Especially_For_Personal_Login.this, "你输入的账号不存在,请重新输入!", Toast.LENGTH_SHORT).show();
					} else {

						Gson gson = new Gson();
						// The whole response is mapped with Gson; the user list must hold at least
						// one entry, because get(0) on an empty list throws
						// IndexOutOfBoundsException, which the JSONException catch does not
						// handle.
						UserInfo userInfo = gson.fromJson(response, UserInfo.class);
						strid = userInfo.getUser().get(0).getId();
						UserInfoUtils.writeUserInfo(Especially_For_Personal_Login.this, userInfo.getUser().get(0));
						System.out.println(">>>>>>>>>>>>>>>>user集合的所有数据" + String.valueOf(userInfo.getUser().get(0)));
						// Account creation is attempted only when an id came back.
						if (!TextUtils.isEmpty(strid) && !TextUtils.isEmpty("111111")) {
							final ProgressDialog pd = new ProgressDialog(Especially_For_Personal_Login.this);
							pd.setMessage("正在注册");
							pd.show();
							// The SDK account call blocks, so it runs on a new thread and posts
							// its UI work back through runOnUiThread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										// 调用sdk注册方法
										EMChatManager.getInstance().createAccountOnServer(strid, "111111");
										// On success it dismisses the dialog, stores strid as the
										// user name and finishes the activity.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// The dialog is dismissed only while the activity is
												// not finishing.
												if (!Especially_For_Personal_Login.this.isFinishing())
													pd.dismiss();
												// 保存用户名
												application.getInstance().setUserName(strid);
												finish();
											}
										});
									} catch (EaseMobException e) {
										// A failure only dismisses the dialog; the chat login
										// below has already started independently.
										runOnUiThread(new Runnable() {
											public void run() {
												if (!Especially_For_Personal_Login.this.isFinishing())
													pd.dismiss();
											}
										});
									}
								}
							}).start();
						}
						// The token upload and the chat login start right after the thread is
						// spawned, without waiting for account creation.
						posttookenJson(strid);// 上传本次登录设备的token
						HxLogin();

						/*
						 * 此处开始登陆环信服务器
						 */
						progressShow = true;
						// This is a second dialog; cancelling it clears progressShow, which the
						// callbacks check.
						final ProgressDialog pd = new ProgressDialog(Especially_For_Personal_Login.this);
						pd.setCanceledOnTouchOutside(false);
						pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								progressShow = false;
							}
						});
						pd.setMessage(getString(R.string.Is_landing));
						pd.show();

						// 记录登录时间
						final long start = System.currentTimeMillis();

						// 调用sdk登陆方法登陆聊天服务器
						EMChatManager.getInstance().login(strid, "111111", new EMCallBack() {

							@Override
							public void onSuccess() {
								// If the user cancelled the dialog, nothing is saved and the
								// screen stays open.
								if (!progressShow) {
									return;
								}
								// 登陆成功，保存用户名密码
								application.getInstance().setUserName(strid);
								// The same fixed password used for account creation is stored as
								// the chat password.
								application.getInstance().setPassword("111111");
								try {
									// 第一次登录或者之前logout后，加载所有本地群和会话
									EMGroupManager.getInstance().loadAllGroups();
									// Groups and conversations are loaded before contacts are
									// built; any exception in this block stops the login.
									EMChatManager.getInstance().loadAllConversations();

									// 处理好友和群组
									initializeContacts();
								} catch (Exception e) {
									// On failure the session is logged out and a failure Toast is
									// shown; the activity is not finished.
									e.printStackTrace();
									// 取好友或者群聊失败，不让进入主页面
									runOnUiThread(new Runnable() {
										public void run() {
											pd.dismiss();
											application.getInstance().logout(null);
											Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_SHORT).show();
										}
									});
									return;
								}
								// 更新当前用户的nickname
								boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(application.currentUserNick.trim());
								// A failed nickname update is only logged; login still completes.
								if (!updatenick) {
									Log.e("LoginActivity", "update current user nick fail");
								}

								// Dismisses only a dialog that is still showing on a live
								// activity, then finishes in either case.
								if (!Especially_For_Personal_Login.this.isFinishing() && pd.isShowing()) {
									pd.dismiss();
								}
								finish();
							}

							@Override
							public void onProgress(int progress, String status) {

							}

							@Override
							public void onError(final int code, final String message) {
								// A cancelled login ignores errors; otherwise the SDK message is
								// appended to the failure text.
								if (!progressShow) {
									return;
								}
								runOnUiThread(new Runnable() {
									public void run() {

										pd.dismiss();
										Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
									}
								});
							}
						});

					}

				} catch (JSONException e) {
					// A body that is not JSON or has no "state" key ends up here and is only
					// logged, so the user sees no message.
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println(">>>>>>>>>>>>>>>>登录失败" + error);
				// Network or HTTP errors reach this listener, not the JSON branch.
				Toast.makeText(Especially_For_Personal_Login.this, "登录失败,请查找原因!", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley calls getParams when it builds the body, so phoneValue and pwdValue are
				// read at send time.
				Map<String, String> params = new HashMap<String, String>();
				params.put("phone", phoneValue);
				params.put("password", pwdValue);
				return params;
			}

		};
		mQueue.add(postRequest);

	}

	private void HxLogin() {
		
	}

	/**
	 * 忘记密码(请求验证码)
	 */
	public void postRememberYzmJson() {
		String url = "http://app.example/shiping/android.php/Login/yzm/id/888/key/999";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The response is only logged; its state is not checked and no message is shown.
				System.out.println(">>>>>>>>>>>>>>>>请求验证码成功" + response);

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println(">>>>>>>>>>>>>>>>请求验证码失败" + error);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Reads the popup phone into phoneValue, the same field the login and token
				// requests send.
				phoneValue = admin_phone_edit.getText().toString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("phone", phoneValue);
				return params;
			}

		};
		mQueue.add(postRequest);

	}

	/** 客服电话提示框 */
	private void dialogShowOKCancel() {
		// Title and buttons are fixed text; the message is kfPhone.
		new AlertDialog.Builder(this).setTitle("客服电话").setMessage(kfPhone).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "000-12345678"));
				// From API 23 the call starts only if CALL_PHONE is already granted; otherwise the
				// click does nothing and no permission is requested.
				if (Build.VERSION.SDK_INT >= 23) {
					if (checkSelfPermission(permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						startActivity(intent);
					}

				} else {
					// Below API 23 the intent is started directly.
					startActivity(intent);
				}

			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

	/**
	 * 提交重置密码的数据
	 */
	public void RememberPasswordPostJson() {
		String url = "http://app.example/shiping/android.php/Login/forget/id/888/key/999";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				System.out.println(">>>>>>>>>>>>>>>>请求验证码成功" + response);

				// The countdown on the code button restarts on every response, before the state is
				// checked.
				CountDownButtonHelper helper = new CountDownButtonHelper(admin_btn_yzm, 60, 1);
				helper.start();
				try {
					// Only state "200" counts as success: the popup closes and the return skips
					// the failure Toast.
					if (new JSONObject(response).getString("state").equals("200")) {
						popPassWord.dismiss();
						Toast.makeText(Especially_For_Personal_Login.this, "修改成功", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (JSONException e) {
					// A parse error falls through to the failure Toast below.
					e.printStackTrace();
				}
				Toast.makeText(Especially_For_Personal_Login.this, "修改失败", Toast.LENGTH_SHORT).show();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println(">>>>>>>>>>>>>>>>请求验证码失败" + error);
				Toast.makeText(Especially_For_Personal_Login.this, "修改失败", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected HashMap<String, String> getParams() throws AuthFailureError {
				// The confirm field is not sent; it is only compared in onClick.
				adminPhoneValue = admin_phone_edit.getText().toString();// 获取
																		// 手机号码
				adminYzmValue = admin_yzm_edit.getText().toString();// 获取
																	// 验证码
				adminPwdValue = admin_pwd_edit.getText().toString();// 获取设置的新密码
				adminMlValue = admin_ml_edit.getText().toString();// 获取密令
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("phone", adminPhoneValue);
				params.put("veri", adminYzmValue);
				params.put("password", adminPwdValue);
				params.put("secretorder", adminMlValue);
				return params;
			}

		};
		mQueue.add(postRequest);

	}

	@Override
	public void onClick(View v) {
		// One dispatch serves the main-screen buttons and the popup buttons, since all of them
		// register this listener.
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.admin_btn_register:// 注册
				Intent intentregister = new Intent();
				intentregister.setClass(this, Especially_For_Personal_Regsiter.class);
				startActivity(intentregister);
			break;
		case R.id.admin_btn_login:// 登录按钮
			// Checks run in order: empty phone, empty password, password length, then phone
			// length.
			phoneValue = admin_zh_exit.getText().toString();
			pwdValue = admin_pwd_exit.getText().toString();
			System.out.println("验证码的值>>>>>>>>>>" + phoneValue);

			if (phoneValue.equals("")) {
				Toast.makeText(this, "手机号码不能为空,请重新输入!", Toast.LENGTH_SHORT).show();
			} else if (pwdValue.equals("")) {
				Toast.makeText(this, "密码不能为空,请重新输入!", Toast.LENGTH_SHORT).show();
			} else if (pwdValue.equals("") || pwdValue.length() < 6 || pwdValue.length() > 16) {
				Toast.makeText(this, "密码不正确,请重新输入!", Toast.LENGTH_SHORT).show();
			} else {
				// The phone must be exactly 11 characters; only the length is checked, not whether
				// they are digits.
				if (phoneValue.length() < 11 || phoneValue.length() > 11) {
					Toast.makeText(this, "手机号码有误,请重新输入!", Toast.LENGTH_SHORT).show();

				} else {
					// The login request is posted only when Sundry.isOpenNetwork returns true.
					if (Sundry.isOpenNetwork(this)) {
						postLoginJson();
					} else{
						Toast.makeText(this, "无可用网络，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
						
				}
			}

			break;
		case R.id.btn_wangjiPwd:
			// Shows the prebuilt popup centred over the activity root.
			popPassWord.showAtLocation(contentView, Gravity.CENTER, 0, 0);
			break;
		case R.id.admin_btn_yzm:
			adminPhoneValue = admin_phone_edit.getText().toString();
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>" + adminPhoneValue);
			if (adminPhoneValue.equals("")) {
				Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				// Same 11-character rule as login.
				if (adminPhoneValue.length() < 11 || adminPhoneValue.length() > 11) {
					Toast.makeText(this, "手机号码有误,请重新输入!", Toast.LENGTH_SHORT).show();
				} else {
					if (Sundry.isOpenNetwork(this)) {
						postRememberYzmJson();
						// The countdown starts right after the request is queued, without waiting
						// for its response.
						CountDownButtonHelper helper = new CountDownButtonHelper(admin_btn_yzm, 60, 1);
						helper.start();
					} else{
						Toast.makeText(this, "无可用网络，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
						
				}
			}

			break;
		case R.id.admin_ml_wj:
			// Opens the customer-service call dialog.
			dialogShowOKCancel();
			break;
		case R.id.buttom_btn_cancal:
			popPassWord.dismiss();
			break;
		case R.id.buttom_btn_qr:
			// Checks run in order: phone, password length, confirmation, secret, code; the first
			// failing one shows its message.
			adminPhoneValue = admin_phone_edit.getText().toString();
			adminYzmValue = admin_yzm_edit.getText().toString();
			adminPwdValue = admin_pwd_edit.getText().toString();
			adminQrPwdValue = admin_qr_pwd_edit.getText().toString();
			adminMlValue = admin_ml_edit.getText().toString();
			System.out.println("验证码的值>>>>>>>>>>" + adminYzmValue);
			System.out.println("手机号码的值>>>>>>>>>>" + adminPhoneValue);

			// This message is also shown for a wrong length, e.g. a 10-character phone.
			if (adminPhoneValue.equals("") || adminPhoneValue.length() < 11 || adminPhoneValue.length() > 11) {
				Toast.makeText(this, "手机号码不能为空,请重新输入!", Toast.LENGTH_SHORT).show();
			} else if (adminPwdValue.equals("") || adminPwdValue.length() < 6 || adminPwdValue.length() > 16) {
				Toast.makeText(this, "密码不正确,请重新输入!", Toast.LENGTH_SHORT).show();
			} else if (!adminPwdValue.equals(adminQrPwdValue)) {
				Toast.makeText(this, "密码不相同,请重新输入!", Toast.LENGTH_SHORT).show();
			} else if (adminMlValue.equals("")) {
				Toast.makeText(this, "密令不能为空,请重新输入!", Toast.LENGTH_SHORT).show();
			} else if (adminYzmValue.equals("")) {
				Toast.makeText(this, "验证码不能为空,请重新输入!", Toast.LENGTH_SHORT).show();
			} else {
				if (Sundry.isOpenNetwork(this)) {
					RememberPasswordPostJson();
				} else{
					Toast.makeText(this, "无可用网络，请稍后再试！", Toast.LENGTH_SHORT).show();
				}
					
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 初始化联系人数据
	 */
	private void initializeContacts() {
		// The map is keyed by user name and starts with a single placeholder entry.
		Map<String, User> userlist = new HashMap<String, User>();
		// 添加user"申请与通知"
		User newFriends = new User();
		newFriends.setUsername("item_new_friends");
		String strChat = getResources().getString(R.string.Application_and_notify);
		newFriends.setNick(strChat);

		// The key matches the user name set above.
		userlist.put("item_new_friends", newFriends);
		// 存入内存
		application.getInstance().setContactList(userlist);
		// 存入db
		UserDao dao = new UserDao(this);
		// Memory and the database both receive the same single-entry contact list.
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveContactList(users);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Only the login password field is switched; the popup password fields keep their own
		// display.
		if (isChecked) {
			// 显示为普通文本
			admin_pwd_exit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			// 隐藏为密码形式
			admin_pwd_exit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

	}

	/**
	 * 上传本次登录设备的推送token
	 */
	public void posttookenJson(final String u_id) {
		// Called after a successful login with the id from the response.
		String url = "http://app.example/shiping/android.php/Zhuche/logintoken/id/888/key/999";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				System.out.println(">>>>>>>>>>>>>>>>请求成功1111111" + response);
				// The raw body is compared to "100" as plain text, not parsed as JSON.
				if (response.equals("100")) {
					Toast.makeText(Especially_For_Personal_Login.this, "没有更多相关数据!", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println(">>>>>>>>>>>>>>>>请求失败" + error);
				Toast.makeText(Especially_For_Personal_Login.this, "请求失败,请查找原因!", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// The push registration id is read when the request is sent, not when it is
				// queued.
				String device_token = UmengRegistrar.getRegistrationId(Especially_For_Personal_Login.this.getBaseContext());
				System.out.println(">>>>>>>>>>>>>>>>phone" + phoneValue + "\ntooken" + device_token + "\nu_id" + u_id);
				// phoneValue holds whatever was last assigned to it when the body is built.
				params.put("phone", phoneValue);
				params.put("tooken", device_token);// 保存本次登陆的设备
				params.put("u_id", u_id);
				return params;
			}

		};

		// Queued on the same queue as the login request.
		mQueue.add(postRequest);

	}

}
