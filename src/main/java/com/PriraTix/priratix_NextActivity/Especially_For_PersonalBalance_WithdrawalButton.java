/*
 * Runs a withdrawal screen that loads the user's bank cards into a picker and keeps the chosen
 * card's id, number, holder name, cert and phone in fields used by the delete and withdraw
 * requests. Withdrawing goes through full-screen popups: the amount is checked, one popup asks for
 * the secret order, a "300" reply opens an error popup, and that popup leads to a password popup
 * which asks the server to send an SMS. Each server call is a Volley POST whose form parameters
 * are read when the body is built. Each call shows a progress dialog that both callbacks dismiss.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_PersonalBalance_WithdrawalButton_Model;
import com.PriraTix.priratix_Utils.PickView;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Especially_For_PersonalBalance_WithdrawalButton extends Activity implements View.OnClickListener{

	ImageView title_back,choose_add_btn,choose_subtract_btn;
	TextView type_choose;
	EditText tx_edit,order_edittext,order_edittext2;
	Button btn_tx;
	private View contentView;
	private ProgressDialog mDialog;
	PopupWindow popMl,popMlerror,popMM;//支付密令弹窗
	LayoutInflater popMlInflater,popMlerrorInflater,popMMInflater;
	View popMlLayout,popMlerrorLayout,popMMLayout;
	Button positiveButton,negativeButton,positiveButton1,negativeButton1,positiveButton2,negativeButton2;//关闭密令弹窗中的确定和取消按钮
	/**
	 * The card fields hold the card the next withdraw or delete uses: they are set from the first
	 * card after a list load, replaced on each picker selection, and blanked when the server
	 * reports no cards; ml and mm hold the last secret order and password typed, and mon holds the
	 * amount text.
	 */
	String deleteID,bankName,yongjin,ml,mm,userPhone,idCard,username,bankKahao,mon;
	/**
	 * yeValue is the parsed amount; YeValue is derived from it in TixianPostJson and posted as
	 * "ye".
	 */
	Double yeValue=0.00,YeValue=0.00;
	RequestQueue mQueue;
	Especially_For_PersonalBalance_WithdrawalButton_Model model;
	/**
	 * resources is the parsed reply; withdrawalButton_Model and data are filled from it in the
	 * same order, one holding full card models and the other the bank names shown in the picker,
	 * so a picker index also indexes withdrawalButton_Model.
	 */
	LinkedList<Especially_For_PersonalBalance_WithdrawalButton_Model> resources;
	List<String> data; 
	PickView pickerview;
	ArrayList<Especially_For_PersonalBalance_WithdrawalButton_Model> withdrawalButton_Model;//银行卡集合
	/**
	 * The three popups are inflated first because order_edittext2 and the popup buttons below are
	 * looked up in their layouts; the bank list is requested only when a network is available,
	 * otherwise the picker stays empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(Especially_For_PersonalBalance_WithdrawalButton.this, R.layout.especially_for_personalbalance_withdrawalbutton, null);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		setContentView(contentView);
		initMilingPopup();//支付密令弹窗
		initMilingErrorPopup();//密令错误弹窗
		initMMPopup();//密码验证弹窗
		mQueue = Volley.newRequestQueue(Especially_For_PersonalBalance_WithdrawalButton.this);
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		choose_add_btn = (ImageView) findViewById(R.id.choose_add_btn);
		choose_add_btn.setOnClickListener(this);
		choose_subtract_btn = (ImageView) findViewById(R.id.choose_subtract_btn);
		choose_subtract_btn.setOnClickListener(this);
		btn_tx = (Button) findViewById(R.id.btn_tx);
		btn_tx.setOnClickListener(this);
		tx_edit = (EditText) findViewById(R.id.tx_edit);
		order_edittext2 = (EditText) popMMLayout.findViewById(R.id.order_edittext2);
		//银行卡初始化显示
		type_choose = (TextView) findViewById(R.id.type_choose);
		type_choose.setOnClickListener(this);
		pickerview= (PickView) findViewById(R.id.selector_pickerview);
		withdrawalButton_Model = new ArrayList<Especially_For_PersonalBalance_WithdrawalButton_Model>();
		data = new ArrayList<String>();
		pickerview.setOnSelectListener(new PickView.onSelectListener(){
			@Override
			public void onSelect(String text) {
				Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "选择了 "+text, Toast.LENGTH_SHORT).show();
				bankName = text;
				type_choose.setText(bankName);
				// The picker's index is used directly in withdrawalButton_Model, which works only
				// because data, the picker's content, was filled in the same order.
				model = withdrawalButton_Model.get(pickerview.getSelected());//选中的银行卡
				deleteID = model.getId();
				bankKahao = model.getKahao();
				username = model.getUsername();
				idCard = model.getCert();
				userPhone = model.getPhone();
			}
		});
		//获取数据
		if (Sundry.isOpenNetwork(Especially_For_PersonalBalance_WithdrawalButton.this)) {
			LabelSubscriptionPostJson();//获取银行列表
		} else {
			Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
		//提现支付密码弹窗
		positiveButton = (Button)popMlLayout.findViewById(R.id.positiveButton);//关闭按钮
		positiveButton.setOnClickListener( this);
		negativeButton = (Button)popMlLayout.findViewById(R.id.negativeButton);//提现按钮
		negativeButton.setOnClickListener( this);
		order_edittext = (EditText) popMlLayout.findViewById(R.id.order_edittext);//密码
		//密令错误弹窗
		positiveButton1 = (Button)popMlerrorLayout.findViewById(R.id.positiveButton1);
		positiveButton1.setOnClickListener( this);
		negativeButton1 = (Button)popMlerrorLayout.findViewById(R.id.negativeButton1);
		negativeButton1.setOnClickListener( this);
		//密码验证弹窗
		positiveButton2 = (Button)popMMLayout.findViewById(R.id.positiveButton2);
		positiveButton2.setOnClickListener( this);
		negativeButton2 = (Button)popMMLayout.findViewById(R.id.negativeButton2);
		negativeButton2.setOnClickListener( this);
	}
	//----------------------### 加载网络数据 ###-----------------------
	//获取银行列表
	public void LabelSubscriptionPostJson(){
		// Requests the user's bank cards by posting u_id and rebuilds both card lists from the
		// reply; LabelDeleteBankPostJson's success callback calls it again to refresh the list
		// after a delete.
		String url = "http://app.example/shiping/android.php/Bank/jsonbankinfo/id/888/key/999";
		mDialog = ProgressDialog.show(Especially_For_PersonalBalance_WithdrawalButton.this, "提示", "数据加载中...", true, false);
		//创建一个请求对象
		StringRequest postRequest = new StringRequest(
				Request.Method.POST, url, new Response.Listener<String>()
				{
					@Override//请求监听器onResponse是网络请求成功的回调方法，response代表响应信息
					public void onResponse(String response) {
						if (mDialog != null) { //将创建的弹出对话框取消
							mDialog.dismiss();
						}
						System.out.println(">>>>>>>>>>>>>>>>请求成功" + response);
						//重新加载时清空旧的银行卡数据
						withdrawalButton_Model.clear();
						data.clear();
						// "100" means the user has no cards: the shown bank and every
						// selected-card field are blanked so that no later request sends a removed
						// card.
						if(response.equals("100")){ //判断response返回的值，是否达到进行下一步操作的条件
							Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "暂无账户数据,请添加!", Toast.LENGTH_SHORT).show();
							Log.e("respnce1等于100",response);
							type_choose.setText("");
							deleteID = "";
							bankKahao = "";
							username = "";
							idCard = "";
							userPhone = "";
						}else{
							Log.e("respnce2不等于100",response);
							//利用google的类进行解析，GSON
							Type listType = new TypeToken<LinkedList<Especially_For_PersonalBalance_WithdrawalButton_Model>>(){}.getType();
							Gson gson = new Gson();
							// A reply that Gson cannot parse as a list of cards leaves resources
							// null, and the method returns with both lists empty.
							try {
								resources = gson.fromJson(response, listType);
							} catch (JsonParseException e) {
								resources = null;
							}
							if (resources == null) {
								return;
							}
							//使用Iterator迭代器，返回值，如果不为空，则继续，通过iterator.next()获取
							for (Iterator iterator = resources.iterator(); iterator.hasNext();) {  
								model = (Especially_For_PersonalBalance_WithdrawalButton_Model) iterator.next();  
								withdrawalButton_Model.add(model);//将model中的内容加载到ArrayList集合中
								data.add(model.getBank());//获取银行名称数据
								// Each of these loop bodies reads index 0, so after every card is
								// added the selected-card fields hold the first card's values,
								// matching the first row shown in type_choose below.
								for (int l = 0; l < withdrawalButton_Model.size(); l++) {//获取删除用的id
									deleteID=withdrawalButton_Model.get(0).getId();
								}
								for (int m = 0; m < withdrawalButton_Model.size(); m++) {//银行卡号
									bankKahao=withdrawalButton_Model.get(0).getKahao();
								}
								for (int m = 0; m < withdrawalButton_Model.size(); m++) {//用户姓名
									username=withdrawalButton_Model.get(0).getUsername();
								}
								for (int m = 0; m < withdrawalButton_Model.size(); m++) {//身份证
									idCard=withdrawalButton_Model.get(0).getCert();
								}
								for (int m = 0; m < withdrawalButton_Model.size(); m++) {//用户手机
									userPhone=withdrawalButton_Model.get(0).getPhone();
								}
							}
							System.out.println(">>>>>>>>>>>>>>>>数据2>>"+data);	
							//进行选择器内容加载
							pickerview.setData(data);//选择器内容加载
							type_choose.setText(data.get(0));//默认显示列表第一行
							// Disabling type_choose removes its click, so the card selection
							// screen can then be opened only from choose_add_btn.
							type_choose.setEnabled(false);//取消点击事件
						}							
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (mDialog != null) {
							mDialog.dismiss();
						}
						System.out.println(">>>>>>>>>>>>>>>>请求失败" + error);
						Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "数据加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
					}
				}) 
		{// 进行参数传递，下面是复写StringRequest中的getParams()方法，返回值为map<K,V>
			@Override
			protected HashMap<String, String> getParams()
					throws AuthFailureError {// 复写getParams方法，
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("u_id", UserInfoUtils.readUserInfo(Especially_For_PersonalBalance_WithdrawalButton.this).getId());
				return params;// 返回一个Map，内部是我们要传递的参数
			}
		};
		// 使用请求队列的方式来进行请求的提交
		mQueue.add(postRequest);
	}
	//提现
	public void TixianPostJson(){
		// Posts the withdrawal for the selected card; replies "100" and "300" close the secret
		// order popup and then report insufficient funds or open the error popup, while any other
		// reply is taken as success.
		String url = "http://app.example/shiping/android.php/Bank/tx/id/888/key/999";
		mDialog = ProgressDialog.show(Especially_For_PersonalBalance_WithdrawalButton.this, "提示", "数据加载中...", true, false);
		//创建一个请求对象
		StringRequest postRequest = new StringRequest(
				Request.Method.POST, url, new Response.Listener<String>()
				{
					@Override//请求监听器onResponse是网络请求成功的回调方法，response代表响应信息
					public void onResponse(String response) {
						if (mDialog != null) { //将创建的弹出对话框取消
							mDialog.dismiss();
						}
						System.out.println(">>>>>>>>>>>>>>>>请求成功" + response);
						if(response.equals("100")){
							popMl.dismiss();
							Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "金额不足", Toast.LENGTH_SHORT).show();
						}else if(response.equals("300")){
							popMl.dismiss();
							popMlerror.showAtLocation(contentView,Gravity.CENTER, 0, 0);//密令错误时弹出错误提示弹窗
						}else{
							Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "提现成功", Toast.LENGTH_SHORT).show();
							popMl.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (mDialog != null) {
							mDialog.dismiss();
						}
						System.out.println(">>>>>>>>>>>>>>>>请求失败" + error);
						Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "提现请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
					}
				}) 
		{// 进行参数传递，下面是复写StringRequest中的getParams()方法，返回值为map<K,V>
			@Override
			protected HashMap<String, String> getParams()
					throws AuthFailureError {// 复写getParams方法，
				HashMap<String, String> params = new HashMap<String, String>();
				// getParams runs when Volley builds the request body, so the amount and secret
				// order are read from the views at send time; onClick has already checked that the
				// amount parses and is at least 2.
				yeValue = Double.valueOf(tx_edit.getText().toString().trim());
				ml = order_edittext.getText().toString().trim();
				mon = tx_edit.getText().toString().trim();
				// Amounts up to 100 give a flat 1.5 and larger ones give 1.5 percent, so the value
				// meets at 100: 50 gives 1.5, 100 gives 1.5, 400 gives 6.0.
				if(yeValue<=100){
					YeValue = 1.5;
				}else{
					YeValue = yeValue*0.015;
				}
				params.put("u_id", UserInfoUtils.readUserInfo(Especially_For_PersonalBalance_WithdrawalButton.this).getId());System.out.println("数据111"+UserInfoUtils.readUserInfo(Especially_For_PersonalBalance_WithdrawalButton.this).getId());
				// The bank name comes from type_choose's text, which is the first card's name
				// after a load or the picker's last selection.
				params.put("bank",type_choose.getText().toString());System.out.println("数据222"+type_choose.getText().toString());
				params.put("kahao", bankKahao);
				params.put("money", mon);System.out.println("数据444"+mon);
				params.put("secretorder", ml);
				params.put("username", username);
				params.put("cert", idCard);
				params.put("phone", userPhone);
				params.put("ye", YeValue+"");System.out.println("数据999"+YeValue);
				return params;// 返回一个Map，内部是我们要传递的参数
			}
		};
		// 使用请求队列的方式来进行请求的提交
		mQueue.add(postRequest);
	}
	//删除银行卡
	public void LabelDeleteBankPostJson(){
		// Deletes the selected card by posting deleteID as info_id; any successful reply, whatever
		// its content, triggers a reload of the card list, which again selects the first card.
		String url = "http://app.example/shiping/android.php/Bank/bankdelete/id/888/key/999";
		mDialog = ProgressDialog.show(Especially_For_PersonalBalance_WithdrawalButton.this, "提示", "数据加载中...", true, false);
		//创建一个请求对象
		StringRequest postRequest = new StringRequest(
				Request.Method.POST, url, new Response.Listener<String>()
				{
					@Override//请求监听器onResponse是网络请求成功的回调方法，response代表响应信息
					public void onResponse(String response) {
						if (mDialog != null) { //将创建的弹出对话框取消
							mDialog.dismiss();
						}
						LabelSubscriptionPostJson();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (mDialog != null) {
							mDialog.dismiss();
						}
						System.out.println(">>>>>>>>>>>>>>>>请求失败" + error);
						Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
					}
				}) 
		{// 进行参数传递，下面是复写StringRequest中的getParams()方法，返回值为map<K,V>
			@Override
			protected HashMap<String, String> getParams()
					throws AuthFailureError {// 复写getParams方法，
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("info_id", deleteID);
				return params;// 返回一个Map，内部是我们要传递的参数
			}
		};
		// 使用请求队列的方式来进行请求的提交
		mQueue.add(postRequest);
	}
	//忘记密码发送短信
	public void mimaPostJson(){
		// Posts u_id and the password typed in the password popup to request a verification SMS;
		// "500" reports a wrong password, "100" reports a failed SMS, and any other reply closes
		// the popup.
		String url = "http://app.example/shiping/android.php/Bank/fsml/id/888/key/999";
		mDialog = ProgressDialog.show(Especially_For_PersonalBalance_WithdrawalButton.this, "提示", "数据加载中...", true, false);
		//创建一个请求对象
		StringRequest postRequest = new StringRequest(
				Request.Method.POST, url, new Response.Listener<String>()
				{
					@Override//请求监听器onResponse是网络请求成功的回调方法，response代表响应信息
					public void onResponse(String response) {
						if (mDialog != null) { //将创建的弹出对话框取消
							mDialog.dismiss();
						}
						if (response.equals("500")) {
							Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "密码错误", Toast.LENGTH_SHORT).show();
						} else if(response.equals("100")){
							Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "短信发送失败", Toast.LENGTH_SHORT).show();
						}else {
							popMM.dismiss();
							Toast.makeText( Especially_For_PersonalBalance_WithdrawalButton.this, "验证短信已发送至您的手机，请注意查收", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (mDialog != null) {
							mDialog.dismiss();
						}
						Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "请求超时", Toast.LENGTH_SHORT).show();
					}
				}) 
		{// 进行参数传递，下面是复写StringRequest中的getParams()方法，返回值为map<K,V>
			@Override
			protected HashMap<String, String> getParams()
					throws AuthFailureError {// 复写getParams方法，
				HashMap<String, String> params = new HashMap<String, String>();
				mm = order_edittext2.getText().toString().trim();	
				params.put("u_id", UserInfoUtils.readUserInfo(Especially_For_PersonalBalance_WithdrawalButton.this).getId());
				params.put("password", mm);
				return params;// 返回一个Map，内部是我们要传递的参数
			}
		};
		// 5000 ms timeout, one retry, backoff multiplier 1.0; Volley grows the timeout by timeout
		// times multiplier, so the retry waits 10000 ms, and after that the error callback shows
		// the timeout toast for any kind of failure.
		postRequest.setRetryPolicy(new DefaultRetryPolicy(5000,1,1.0f));
		//请求队列的方式来进行请求的提交
		mQueue.add(postRequest);
	}
	//支付密令弹窗
	public void initMilingPopup() {
		// Builds the secret order popup once: it fills the screen, its root gets a
		// semi-transparent black background, it resizes for the soft keyboard, and it is focusable
		// so its text box can take input.
		popMlInflater = LayoutInflater.from(Especially_For_PersonalBalance_WithdrawalButton.this);
		popMlLayout = popMlInflater.inflate(R.layout.miling_layout, null);
		popMl = new PopupWindow(popMlLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// 设置动画
		popMl.setAnimationStyle(R.style.popwin_touxiang_anim_style);
		popMl.setBackgroundDrawable(new BitmapDrawable());
		popMl.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//获取影藏背景颜色
		ColorDrawable cd = new ColorDrawable(0xB0000000);
		popMlLayout.setBackgroundDrawable(cd);//初始化页面根控件背景颜色
		popMl.setFocusable(true);
		popMl.setOutsideTouchable(true);
	}
	/**
	 * Only reports whether Double.valueOf accepts the text; sign and size are not checked here,
	 * and onClick applies the minimum of 2 next.
	 */
	private boolean isAmount(String s) {
		try {
			Double.valueOf(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	//密码验证弹窗
	public void initMMPopup() {
		// Same setup as initMilingPopup for the password popup; it must run before onCreate looks
		// up order_edittext2 and the third pair of buttons.
		popMMInflater = LayoutInflater.from(Especially_For_PersonalBalance_WithdrawalButton.this);
		popMMLayout = popMMInflater.inflate(R.layout.mm_layout, null);
		popMM = new PopupWindow(popMMLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// 设置动画
		popMM.setAnimationStyle(R.style.popwin_touxiang_anim_style);
		popMM.setBackgroundDrawable(new BitmapDrawable());
		popMM.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//获取影藏背景颜色
		ColorDrawable cd = new ColorDrawable(0xB0000000);
		popMMLayout.setBackgroundDrawable(cd);//初始化页面根控件背景颜色
		popMM.setFocusable(true);
		popMM.setOutsideTouchable(true);
	}
	//支付密码错误弹窗
	public void initMilingErrorPopup() {
		// Same setup for the secret order error popup, which TixianPostJson shows on a "300"
		// reply.
		popMlerrorInflater = LayoutInflater.from(Especially_For_PersonalBalance_WithdrawalButton.this);
		popMlerrorLayout = popMlerrorInflater.inflate(R.layout.mlerror_layout, null);
		popMlerror = new PopupWindow(popMlerrorLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// 设置动画
		popMlerror.setAnimationStyle(R.style.popwin_touxiang_anim_style);
		popMlerror.setBackgroundDrawable(new BitmapDrawable());
		popMlerror.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//获取影藏背景颜色
		ColorDrawable cd = new ColorDrawable(0xB0000000);
		popMlerrorLayout.setBackgroundDrawable(cd);//初始化页面根控件背景颜色
		popMlerror.setFocusable(true);
		popMlerror.setOutsideTouchable(true);
	}
	/**
	 * Handles clicks for the main screen and for the buttons in all three popups, each of which
	 * onCreate registers with this listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.type_choose://从列表选择银行
			Intent intent1 = new Intent();
			intent1.setClass(Especially_For_PersonalBalance_WithdrawalButton.this, Especially_For_PersonalBalance_WithdrawalButtonSelectiveType.class);
			startActivity(intent1);
			break;
		case R.id.choose_add_btn://跳转到添加银行
			Intent intent = new Intent();
			intent.setClass(Especially_For_PersonalBalance_WithdrawalButton.this, Especially_For_PersonalBalance_WithdrawalButtonSelectiveType.class);
			startActivity(intent);
			break;
		case R.id.choose_subtract_btn://删除银行卡
			// A delete is sent only when at least one card is loaded.
			if (data.size()==0) {
			}else {
				LabelDeleteBankPostJson();
			}
			break;
		case R.id.btn_tx://点击提现按钮
			// Checks run in order: empty, not a number, below 2; "abc" stops at the second check,
			// "1.5" stops at the third, and a value such as "2" or "10.5" opens the secret order
			// popup.
			if(tx_edit.getText().toString().trim().equals("")){
				Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "金额不能为空", Toast.LENGTH_SHORT).show();
			}else if (!isAmount(tx_edit.getText().toString().trim())) {
				Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "金额格式不正确", Toast.LENGTH_SHORT).show();
			}else if ((Double.valueOf(tx_edit.getText().toString().trim())<2)) {
				Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "单笔提现最低2元起", Toast.LENGTH_SHORT).show();
			}else {
				popMl.showAtLocation(contentView,Gravity.CENTER, 0, 0);//点击提现后弹出支付密码输入弹窗
			}
			break;
		case R.id.positiveButton://支付密码弹窗关闭按钮点击事件
			popMl.dismiss();
			break;
		case R.id.negativeButton://支付密码弹窗提现按钮点击事件
			// The secret order is read here only to block an empty entry; TixianPostJson reads it
			// again when it builds the request.
			ml = order_edittext.getText().toString().trim();
			if (ml.equals("")) {
				Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "密令不能为空", Toast.LENGTH_SHORT).show();
			}else {
				if (Sundry.isOpenNetwork(Especially_For_PersonalBalance_WithdrawalButton.this)) {
					TixianPostJson();
				} else {
					Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.positiveButton1://密令错误弹窗关闭按钮点击事件
			popMlerror.dismiss();
			break;
		case R.id.negativeButton1://密令错误弹窗重置支付密码按钮点击事件
			popMlerror.dismiss();
			// The error popup's second button leads to the password popup, from which mimaPostJson
			// requests an SMS.
			popMM.showAtLocation(contentView,Gravity.CENTER, 0, 0);
			break;
		case R.id.positiveButton2://密码验证弹窗关闭按钮点击事件
			popMM.dismiss();
			break;
		case R.id.negativeButton2://密码验证弹窗完成按钮点击事件
			mm = order_edittext2.getText().toString().trim();
			if (mm.equals("")) {
				Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "密码不能为空", Toast.LENGTH_SHORT).show();
			}else {
				if (Sundry.isOpenNetwork(Especially_For_PersonalBalance_WithdrawalButton.this)) {
					mimaPostJson();
				} else {
					Toast.makeText(Especially_For_PersonalBalance_WithdrawalButton.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
				}	
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatcher threads when the screen is destroyed.
		mQueue.stop();
	}
}
