/*
 * Shows a user's profile page: avatar, background image, name, the sum of balance and bonus,
 * accumulated dividend, a message indicator and an ivPoint badge, plus entries that open other
 * screens. onCreateView inflates and wires the views, and each onResume checks login state and
 * either hides the logged-in panels or starts three loads. A worker thread posts the profile JSON
 * to a Handler that parses it into the static personal_model and fills the header; an xUtils GET
 * reads a mark that toggles ivPoint; a Volley POST reads the unread count that picks the message
 * icon. Fields the Handler sets are later sent as Intent extras by the click handlers, so they
 * stay null until the first profile response arrives.
 */
package com.PriraTix.priratix_Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.PriraTix.chatuidemo.activity.Especially_For_PersonalgoodFriend;
import com.PriraTix.priratix.MainActivity;
import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Bean_Ass_Point;
import com.PriraTix.priratix_Model.Especially_For_PersonalMyQianbao_Models;
import com.PriraTix.priratix_Model.Especially_For_Personal_Model;
import com.PriraTix.priratix_NextActivity.Act_My_All_Demand;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalForTheTask;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalMyCollect;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalPlatformDividend_Community;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalSet;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTaskHasBeenCompleted;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTopicToDiscuss;
import com.PriraTix.priratix_NextActivity.Especially_For_Personal_Login;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalhaveLabel;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalpersonalData;
import com.PriraTix.priratix_NextActivity.Especially_For_Xiaox;
import com.PriraTix.priratix_NextActivity.Personal_AccountBalance;
import com.PriraTix.priratix_NextActivity.Personal_DividendsLongTime;
import com.PriraTix.priratix_NextActivity.Personal_EarningsYesterday;
import com.PriraTix.priratix_NextActivity.Personal_InitialDividend;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.NumAnim;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 个人主页
 */
public class Especially_For_Personal extends Fragment implements View.OnClickListener{

	/**
	 * Root view inflated in onCreateView; initialControl looks up every child through it, so it
	 * must be set before that call.
	 */
	View layout;

	ImageView personal_msg,personal_shop, personal_icon,personal_bgImage;
	RelativeLayout per_loginLayout;
	Button noLogin_noButton;
	/**
	 * Loading dialog shown by startMThread and dismissed by the Handler when the profile response
	 * arrives; kept in a field so a repeated start can dismiss the previous one first.
	 */
	private ProgressDialog mDialog;
	ScrollView sView;
	/**
	 * Profile values sent as extras when the avatar is tapped; the Handler assigns userHeadpic,
	 * userName and userPhone.
	 */
	String userHeadpic,userName,userCasePhotos,userPhone,userCredibility,userAbility,userIntroduction,userHaveTask;
    /**
     * Last mark string read by postPoint; a value of "1" makes the community entry send the mark
     * request before opening its screen.
     */
    private String mark;

	//主页菜单栏参数
	RelativeLayout layout_assets,layout_taskcenter,layout_myfriend,layout_mycommunity,layout_collec,layout_set,layout_subscribe;
	TextView personal_name,cd_money;//名字，应领红利
    //头部布局参数
    RelativeLayout assetsDetail_balance,assetsDetail_dividend,assetsDetail_longdividend,assetsDetail_earnings;//我的余额，我的红利，我的平台 长期 昨日收益
	/**
	 * Shows the balance-plus-bonus total, animated by NumAnim from stValue.
	 */
	TextView moneyNumber_text;
	/**
	 * stValue is the two-decimal sum of balance and bonus, yueValue the raw money string,
	 * hongliVolue the raw csfbonus string and idiviValue that bonus reformatted to two decimals;
	 * each stays null until the first profile response.
	 */
	String stValue,yueValue,hongliVolue,abMoney,idiviValue;//余额 红利
	RelativeLayout assets_moneyNumberLayout;//切换动画
	Double cumulativeDividendValue;//累计红利
	/**
	 * Static, so one model is shared by every instance of this fragment; onCreateView replaces it
	 * with an empty model and each profile response replaces it again with the parsed one.
	 */
	public static Especially_For_Personal_Model personal_model;
	/**
	 * Volley queue created per view in onCreateView and stopped in onDestroyView; init adds the
	 * unread-count request to it.
	 */
	RequestQueue mQueue;//消息请求

	List<Especially_For_PersonalMyQianbao_Models> models;
	Especially_For_PersonalMyQianbao_Models myQianbao;
	List<Especially_For_PersonalMyQianbao_Models> csfbonu;
	Especially_For_PersonalMyQianbao_Models mycsfbonu;

    /**
     * Filled by ButterKnife.bind through the generated ViewBinder and cleared by
     * ButterKnife.unbind; postPoint switches it between GONE and VISIBLE.
     */
    @Bind(R.id.iv_point)
    ImageView ivPoint;
	TextView img_renewal,img_weidu;
	//获得服务器上的头像请求

	String path ="http://app.service.example/shiping/";
	/**
	 * handler开启线程
	 */
	private Runnable runnable = new Runnable() {
		// postData returns the response body directly, so the request completes on this worker
		// thread, which is why startMThread runs it on its own Thread instead of the UI thread.
		public void run() {
			String data = MyHttpcontent
					.postData(
							"http://app.service.example/app/User/jsonhead/id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/"
                                    +UserInfoUtils.readUserInfo(getActivity()).getId(),
							"");
			// Hands the body to the Handler, since views may only be changed on the thread that
			// owns them; a null body still reaches handleMessage and is skipped there.
			Message message = new Message();
			message.obj = data;
			handler.sendMessage(message);
		}
	};
	/**
	 * hander()回调函数
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Runs on the looper of the thread that constructed this fragment; the view updates below
		// rely on that being the UI thread. The dialog is dismissed first so it closes whether or
		// not a body arrived.
		public void handleMessage(Message msg) {
			if(mDialog != null)
				mDialog.dismiss();

			if (msg.obj != null) {
				String json = msg.obj.toString();
				System.out.println(">>>>>>>>>>>>>>>>请求成功"+json);
				Gson gson = new Gson();
				// Replaces the shared static model; every read below takes the first element of
				// the user list and the first of the config list.
				personal_model = gson.fromJson(json,Especially_For_Personal_Model.class);
				//用户头像

				if (personal_model.getUser().get(0).getHeadpic() == null || personal_model.getUser().get(0).getHeadpic().equals("")) {
					personal_icon.setImageResource(R.drawable.no_icon);
				}else {
					ImageLoader.getInstance().displayImage(path+personal_model.getUser().get(0).getHeadpic(),personal_icon);
				}
				//背景头像
				ImageLoader.getInstance().displayImage(path+personal_model.getConfig().get(0).getUseradphot(), personal_bgImage);
				//余额+红利
				yueValue = personal_model.getUser().get(0).getMoney();

				// money and csfbonus arrive as strings and are parsed here; a non-numeric value
				// makes parseDouble throw NumberFormatException.
				double balance = Double.parseDouble(yueValue);
				hongliVolue = personal_model.getUser().get(0).getCsfbonus();

				double bonus = Double.parseDouble(hongliVolue);

				// Locale.US symbols keep the decimal separator a dot, which Float.valueOf below
				// needs; the pattern shows at most two fraction digits and forces no integer
				// digit. Example: money 12.5 and csfbonus 3.456 sum to 15.956, formatted as 15.96.
				DecimalFormat df =new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));//保留两位小数

				stValue = df.format(balance+bonus);

				// Re-parses the formatted string so the animation ends on the rounded value, 15.96
				// in the example above, with 500 as the duration argument.
				NumAnim.startAnim(moneyNumber_text,Float.valueOf(stValue), 500);//动画渐变
				//用户头像
				userHeadpic = personal_model.getUser().get(0).getHeadpic();
				System.out.println(">>>>>>>用户头像>>>"+userHeadpic);
				//用户名称
				userName = personal_model.getUser().get(0).getName();
				userPhone = personal_model.getUser().get(0).getPhone();
				System.out.println(">>>>>>>用户名称>>>"+userName);
				// An empty name shows the phone number passed through Sundry.getphon instead.
				if (!userName.equals("")) {
					personal_name.setText(userName);
				}else {
					//获取自己手机号
					personal_name.setText(Sundry.getphon(personal_model.getUser().get(0).getPhone()));
				}
				//我的累计红利
				cumulativeDividendValue = personal_model.getMoney();
				// No symbols are given here, so the separator follows the device's default locale,
				// unlike the two US-formatted values.
				DecimalFormat dF = new DecimalFormat(".##");
				String st = dF.format(cumulativeDividendValue);
				cd_money.setText(st);
				//初始红利
				Double iddb = Double.parseDouble(personal_model.getUser().get(0).getCsfbonus());
				DecimalFormat iddf = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
				idiviValue = iddf.format(iddb);
			}
		}
	};

	//顶部小消息监听
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The message screen opens without a login check; the two task screens open only when
			// readLoginState is true, otherwise the not-logged-in dialog is shown.
			switch (v.getId()) {
			case R.id.personal_msg:
				/*小消息*/
				Intent intentxiaox = new Intent();
				intentxiaox.setClass(getActivity(), Especially_For_Xiaox.class);
				startActivity(intentxiaox);
				break;
			case R.id.personal_login_TaskSituation_underway:
				/*正在进行的任务*/
				Intent intentunderway = new Intent();
				intentunderway.setClass(getActivity(), Especially_For_PersonalForTheTask.class);
				if (UserInfoUtils.readLoginState(getActivity())) {
					startActivity(intentunderway);
				} else {
					Sundry.getNotLogindialog(getActivity());
				}
				break;
			case R.id.personal_login_TaskSituation_complete:
				/*已完成的任务*/
				Intent intentcomplete = new Intent();
				intentcomplete.setClass(getActivity(), Especially_For_PersonalTaskHasBeenCompleted.class);
				if (UserInfoUtils.readLoginState(getActivity())) {
					startActivity(intentcomplete);
				} else {
					Sundry.getNotLogindialog(getActivity());
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Bind must follow inflation since ButterKnife looks ivPoint up inside layout; the static
	 * model is reset to an empty instance before initialControl wires the views.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.erpecially_for_personallayout,
				container, false);
		ButterKnife.bind(this, layout);
		//获得请求队列
		mQueue = Volley.newRequestQueue(getActivity());
		personal_model = new Especially_For_Personal_Model();
		initialControl();
		return layout;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // The mark request is sent only when readLoginState is true; onResume sends it again on
        // each resume.
        if (UserInfoUtils.readLoginState(getActivity())){
            postPoint("http://app.service.example/app/User/jsonhead/"+"id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/"+UserInfoUtils.readUserInfo(getActivity()).getId());
        }

	}

    /**
     * Sends a GET to the given address and applies the mark in the response to ivPoint; the same
     * callback also handles the community mark address sent from the layout_mycommunity listener.
     */
    private void postPoint(String Adress){
        Log.d("Especially_For_Personal",UserInfoUtils.readUserInfo(getActivity()).getId());
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(Adress);
        params.setConnectTimeout(10000);
        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure only logs and shows a short snackbar; mark and ivPoint keep their
                // previous state.
                Log.e("onError:", String.valueOf(ex.getMessage()));
                SnackbarManager.show(
                        Snackbar.with(getActivity())
                                .text("请求失败!")
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                .animation(true)
                                .textTypeface(Typeface.SANS_SERIF)
                                .actionLabelTypeface(Typeface.DEFAULT_BOLD),getActivity());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                Log.e("onCancelled:", cex.getMessage());

            }

            @Override
            public void onFinished() {
                Log.e("onFinished:", "onFinished");
            }

            @Override
            public void onSuccess(String result) {
                Log.e("Especially_For_Personal", result);
                if (result != null) {
                    Bean_Ass_Point bean_ass_point = new Gson().fromJson(result, Bean_Ass_Point.class);
                    mark = bean_ass_point.getUser().get(0).getMark();
                    // Uses the first user's mark: "0" hides ivPoint, "1" shows it, and any other
                    // value leaves its visibility unchanged.
                    switch (mark) {
                        case"0":
                            ivPoint.setVisibility(View.GONE);
                            break;
                        case"1":
                            ivPoint.setVisibility(View.VISIBLE);
                            break;
                    }
                }

            }




        });
    }
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView is non-null here because onCreateView has already returned layout.
		sView = (ScrollView) getView().findViewById(R.id.personal_scrollView);
	}

	@Override
	public void onResume() {
		// Login state is rechecked on every resume, so logging in or out on another screen updates
		// this page on return: logged in shows the panels and starts the mark, profile and
		// message-count loads; logged out hides the panels and shows the login button.
		if (UserInfoUtils.readLoginState(getActivity())) {
			per_loginLayout.setVisibility(View.VISIBLE);
			noLogin_noButton.setVisibility(View.GONE);
			assets_moneyNumberLayout.setVisibility(View.VISIBLE);
            postPoint("http://app.service.example/app/User/jsonhead/"+"id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/"+UserInfoUtils.readUserInfo(getActivity()).getId());
			startMThread();
			init();
		} else {
			per_loginLayout.setVisibility(View.GONE);
			noLogin_noButton.setVisibility(View.VISIBLE);
			assets_moneyNumberLayout.setVisibility(View.GONE);
		}
		super.onResume();
	}


	/**
	 * 找到ID
	 */
	public void initialControl() {
		/*
		 * 顶部消息及商城
		 */
		personal_shop = (ImageView) layout.findViewById(R.id.personal_shop);
		personal_shop.setOnClickListener(this);
		personal_msg = (ImageView) layout.findViewById(R.id.personal_msg);
		// personal_msg and the two task rows use clickListener; most other entries use this
		// fragment's onClick.
		personal_msg.setOnClickListener(clickListener);
		/*
		 * 用户端口头像
		 */
		personal_icon = (ImageView) layout.findViewById(R.id.personal_icon);
		personal_icon.setOnClickListener(this);
		personal_name = (TextView) layout.findViewById(R.id.personal_name);
		cd_money = (TextView) layout.findViewById(R.id.cd_money);
		/*
		 * 资产明细
		 */
		layout_assets = (RelativeLayout) layout.findViewById(R.id.layout_assets);
		layout_assets.setOnClickListener(this);
		//我的账户余额
		assetsDetail_balance = (RelativeLayout) layout.findViewById(R.id.assetsDetail_balance);
		assetsDetail_balance.setOnClickListener(this);
		//我的初始红利
		assetsDetail_dividend = (RelativeLayout) layout.findViewById(R.id.assetsDetail_dividend);
		assetsDetail_dividend.setOnClickListener(this);
		//我的平台长期
		assetsDetail_longdividend = (RelativeLayout) layout.findViewById(R.id.assetsDetail_longdividend);
		assetsDetail_longdividend.setOnClickListener(this);
		//我的昨日收益
		assetsDetail_earnings = (RelativeLayout) layout.findViewById(R.id.assetsDetail_earnings);
		assetsDetail_earnings.setOnClickListener(this);
		/*
		 * 任务中心
		 */
		layout_taskcenter = (RelativeLayout) layout.findViewById(R.id.layout_taskcenter);
		layout_taskcenter.setOnClickListener(this);
		/*
		 * 我的好友
		 */
		layout_myfriend = (RelativeLayout) layout.findViewById(R.id.layout_myfriend);
		layout_myfriend.setOnClickListener(this);
		/*
		 * 我的社群
		 */
		layout_mycommunity = (RelativeLayout) layout.findViewById(R.id.layout_mycommunity);
		// Has its own listener: when the last mark was "1" it first sends the mark request, whose
		// response is applied to ivPoint like any other postPoint response, then opens the
		// community screen if logged in.
		layout_mycommunity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//改变服务端状态
                if (mark!=null&&mark.equals("1")){
                    postPoint("http://app.service.example/app/Association/mark/id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/"+UserInfoUtils.readUserInfo(getActivity()).getId());
                }

				if (UserInfoUtils.readLoginState(getActivity())) {
					startActivity(new Intent(getActivity(),
                            Especially_For_PersonalPlatformDividend_Community.class));
				} else {
					Sundry.getNotLogindialog(getActivity());
				}
			}

		});
		/*
		 * 我的收藏
		 */
		layout_collec = (RelativeLayout) layout.findViewById(R.id.layout_collec);
		layout_collec.setOnClickListener(this);
		/*
		 * 我的订阅
		 */
		layout_subscribe = (RelativeLayout) layout.findViewById(R.id.layout_subscribe);
		layout_subscribe.setOnClickListener(this);
		/*
		 * 设置
		 */
		layout_set = (RelativeLayout) layout.findViewById(R.id.layout_set);
		layout_set.setOnClickListener(this);
		/*
		 * 已做任务，正在进行及已完成的任务
		 */
		layout.findViewById(R.id.personal_content_two_haveLabel).setOnClickListener(this);
		layout.findViewById(R.id.personal_login_TaskSituation_underway).setOnClickListener(clickListener);
		layout.findViewById(R.id.personal_login_TaskSituation_complete).setOnClickListener(clickListener);
		/*
		 * 未登录状态
		 */
		noLogin_noButton = (Button) layout.findViewById(R.id.per_noLoginButton);
		// Shown only while logged out; a tap opens the login screen.
		noLogin_noButton.setOnClickListener(this);
		/*
		 * 登录用户头像
		 */
		per_loginLayout = (RelativeLayout) layout.findViewById(R.id.per_loginLayout);
		personal_bgImage = (ImageView) layout.findViewById(R.id.personal_bgImage);
		assets_moneyNumberLayout = (RelativeLayout) layout.findViewById(R.id.assets_moneyNumberLayout);
		moneyNumber_text = (TextView) layout.findViewById(R.id.moneyNumber_text);
		cd_money = (TextView) layout.findViewById(R.id.cd_money);
		img_weidu = (TextView) layout.findViewById(R.id.img_weidu);
		img_renewal = (TextView) layout.findViewById(R.id.img_renewal);
		MainActivity activity = new MainActivity();
		System.out.println("更新数据"+activity.json);
		if (!activity.json.equals("")) {
			img_renewal.setVisibility(View.VISIBLE);
		}else {
			img_renewal.setVisibility(View.GONE);
		}
	}

	/**
	 * 检测网络是否可用
	 */
	public boolean isOpenNetwork(Context mContext) {
		// Returns false when there is no active network, otherwise whether the active one reports
		// itself available.
		ConnectivityManager connManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager.getActiveNetworkInfo() != null) {
			return connManager.getActiveNetworkInfo().isAvailable();
		}

		return false;
	}

	/**
	 * 网络可用时开启线程加载数据
	 */
	private void startMThread() {
		// Offline, only a toast is shown and neither the dialog nor the thread starts.
		if (isOpenNetwork(getActivity())) {
			if (mDialog != null)
				mDialog.dismiss();
			// Indeterminate and not cancelable, so the screen stays blocked until the Handler
			// dismisses it.
			mDialog = ProgressDialog.show(getActivity(), "提示", "数据加载中...",
					true, false);
			// A new Thread per call; each one posts its own Message to the Handler.
			Thread mThread = new Thread(runnable);

			mThread.start();
		} else {
			Toast.makeText(getActivity(), "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onClick(View v) {
		// Every entry except the avatar and the login button checks readLoginState first and shows
		// the not-logged-in dialog instead of opening the screen.
		switch (v.getId()) {
		case R.id.personal_icon:
			/*头像上面的信息*/
			Intent intent = new Intent();
			intent.setClass(getActivity(), Especially_For_PersonalpersonalData.class);
			// Extras come from fields the Handler fills, so a tap before the first profile
			// response sends nulls.
			intent.putExtra("userPic", userHeadpic);
			intent.putExtra("userName", userName);
			intent.putExtra("userPhone", userPhone);
			intent.putExtra("userAbility", userAbility);
			intent.putExtra("userCredibility", userCredibility);
			intent.putExtra("userIntroduction", userIntroduction);
			intent.putExtra("userCasePhotos", userCasePhotos);
			intent.putExtra("userHaveTask", userHaveTask);
			System.out.println("用户界面传递过去的头像值:"+userHeadpic+">>名称值:"+
					userName+">>号码值:"+userPhone+">>能力值:"+userAbility+">>信誉值:"+
					userCredibility+">>简介:"+userIntroduction+">>案例照片:"+userCasePhotos
					+">>已做任务:"+userHaveTask);
			startActivity(intent);
			break;
		case R.id.per_noLoginButton:
			/* 点击登录界面 */
			Intent intentlogin = new Intent();
			intentlogin.setClass(getActivity(),Especially_For_Personal_Login.class);
			startActivity(intentlogin);
			break;
		case R.id.assetsDetail_balance:
			/*我的余额*/
			Intent intentBalance = new Intent();
			intentBalance.setClass(getActivity(),Personal_AccountBalance.class);
			if (UserInfoUtils.readLoginState(getActivity())) {
				// yueValue is the raw money string as received, not rounded.
				intentBalance.putExtra("MyBalance", yueValue);
				startActivity(intentBalance);
			}else {
				Sundry.getNotLogindialog(getActivity());
			}
			break;
		case R.id.assetsDetail_dividend:
			/*初始红利*/
			Intent intentIDividend = new Intent();
			intentIDividend.setClass(getActivity(),Personal_InitialDividend.class);
			if (UserInfoUtils.readLoginState(getActivity())) {
				// idiviValue is the bonus rounded to two decimals by the Handler.
				intentIDividend.putExtra("MyIdividend", idiviValue);
				startActivity(intentIDividend);
			}else {
				Sundry.getNotLogindialog(getActivity());
			}
			break;
		case R.id.assetsDetail_longdividend:
			/*平台长期*/
			Intent intentCQ = new Intent();
			intentCQ.setClass(getActivity(),Personal_DividendsLongTime.class);
			if (UserInfoUtils.readLoginState(getActivity())) {
				startActivity(intentCQ);
			}else {
				Sundry.getNotLogindialog(getActivity());
			}
			break;
		case R.id.assetsDetail_earnings:
			/*昨日收益*/
			Intent intentZR = new Intent();
			intentZR.setClass(getActivity(),Personal_EarningsYesterday.class);
			if (UserInfoUtils.readLoginState(getActivity())) {
				// Sends the balance-plus-bonus sum under the same MyBalance key the balance screen
				// receives.
				intentZR.putExtra("MyBalance", stValue);
				startActivity(intentZR);
			}else {
				Sundry.getNotLogindialog(getActivity());
			}
			break;
		case R.id.layout_taskcenter: {
			/*任务中心*/
			Intent intenthaveLabel = new Intent();
			intenthaveLabel.setClass(getActivity(), Act_My_All_Demand.class);
			intenthaveLabel.putExtra("infos","1");

			if (UserInfoUtils.readLoginState(getActivity())) {
				startActivity(intenthaveLabel);
			} else {
				Sundry.getNotLogindialog(getActivity());
			}
			break;
		}
		case R.id.layout_myfriend:
			/*我的朋友*/
			Intent intentfeedback = new Intent();
			intentfeedback.setClass(getActivity(), Especially_For_PersonalgoodFriend.class);
			if (UserInfoUtils.readLoginState(getActivity())) {
				startActivity(intentfeedback);
			} else {
				Sundry.getNotLogindialog(getActivity());
			}
			break;
		case R.id.layout_mycommunity:
			/*我的社群*/
			Intent intenthelp = new Intent();
			Intent intentSq = new Intent();
			intentSq.setClass(getActivity(),Especially_For_PersonalPlatformDividend_Community.class);
			if (UserInfoUtils.readLoginState(getActivity())) {
				startActivity(intenthelp);
			} else {
				Sundry.getNotLogindialog(getActivity());
			}
			break;
		case R.id.layout_collec:
			/*我的收藏*/
			Intent intentcomplete = new Intent();
			intentcomplete.setClass(getActivity(),Especially_For_PersonalMyCollect.class);
			if (UserInfoUtils.readLoginState(getActivity())) {
				startActivity(intentcomplete);
			} else {
				Sundry.getNotLogindialog(getActivity());
			}
			break;
		case R.id.layout_subscribe:
			/*我的订阅*/
			Intent intentTask = new Intent();
			intentTask.setClass(getActivity(),Especially_For_PersonalTopicToDiscuss.class);
			if (UserInfoUtils.readLoginState(getActivity())) {
				startActivity(intentTask);
			} else {
				Sundry.getNotLogindialog(getActivity());
			}
			break;
		case R.id.layout_set:
			/*设置*/
			Intent intentset = new Intent();
			intentset.setClass(getActivity(), Especially_For_PersonalSet.class);
			if (UserInfoUtils.readLoginState(getActivity())) {
				startActivity(intentset);
			}else {
				Sundry.getNotLogindialog(getActivity());
			}
			break;
		case R.id.personal_content_two_haveLabel: {
			/*已做任务*/
			Intent intenthaveLabel = new Intent();
			intenthaveLabel.setClass(getActivity(), Especially_For_PersonalhaveLabel.class);
			if (UserInfoUtils.readLoginState(getActivity())) {
				startActivity(intenthaveLabel);
			}else {
				Sundry.getNotLogindialog(getActivity());
			}
			break;
		}
		default:
			break;
		}
	}

	//顶部消息网络请求
	public void init() {
		// Builds the unread-count address from the stored user id; onResume calls this only when
		// logged in.
		String url = "http://app.service.example/app/News/count/"+"id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/"+UserInfoUtils.readUserInfo(getActivity()).getId();

		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>kankan"+response);
						// A body of exactly "0" selects no_message; any other body, including one
						// with extra whitespace, selects yes_message. Volley delivers this
						// callback on the main thread.
						if (response.equals("0")) {
							personal_msg.setBackgroundResource(R.drawable.no_message);
						}else {
							personal_msg.setBackgroundResource(R.drawable.yes_message);
						}
					}
				}, new Response.ErrorListener() {
			// Errors are ignored, leaving the icon as it was.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				// The POST sends an empty parameter map; every value travels in the URL.
				Map<String, String> params = new HashMap<String, String>();

				return params;
			}
		};
		mQueue.add(postRequest);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the queue's dispatchers for the destroyed view; unbind then clears ivPoint through
		// the ViewBinder.
		if (mQueue != null)
			mQueue.stop();
		ButterKnife.unbind(this);
	}
}
