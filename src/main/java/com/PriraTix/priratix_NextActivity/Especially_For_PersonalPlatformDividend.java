/*
 * Shows the signed-in user's bonus summary. One Volley POST, sent only when a network is
 * available, returns JSON that Gson turns into a model. Its Hl entries fill the list and are
 * summed into the platform total. The size of its Sq list becomes the community member count, and
 * its Zs and Cs strings fill the two amount fields. The raw JSON is kept so a click can hand it to
 * the community screen. Other clicks open detail screens or a share dialog built on ShareSDK's
 * one-key share, with the SDK started on each share and stopped in onStop.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.Share.OneKeyShareCallback;
import com.PriraTix.priratix.Share.OnekeyShare;
import com.PriraTix.priratix.Share.ShareContentCustomizeCallback;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalPlatformDividend_Adapter;
import com.PriraTix.priratix_Model.Especially_For_PersonalPlatformDividend_Model;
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
import com.google.gson.JsonSyntaxException;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 带分红平台
 */
public class Especially_For_PersonalPlatformDividend extends Activity implements View.OnClickListener{
	/**
	 * Created in onCreate and stopped in onDestroy; postHongliJson adds its request here.
	 */
	RequestQueue mQueue;
	
	ImageView titleback;
	RelativeLayout personalPlatform_bg;//背景
	RelativeLayout personalPlatform_buttom_changqi;//长期查看
	RelativeLayout personalPlatform_buttom_zhishu;//指数详情
	RelativeLayout personalPlatform_buttom_chushi;//初始查看
	RelativeLayout title_communityNumber;//社区成员
	RelativeLayout personalPlatform_yaoqing;//邀请朋友
	
	ListView personalPlatform_list;//列表
	
	//模型
	Especially_For_PersonalPlatformDividend_Model model;
	//gson解析--集合
	ArrayList<Especially_For_PersonalPlatformDividend_Model> dividend_model;
	/**
	 * The adapter is built over this same list object, so the list shows the Hl rows that are
	 * added to it in place.
	 */
	ArrayList<Especially_For_PersonalPlatformDividend_Model.Hl> dividend_models;
	//社区成员集合
	ArrayList<Especially_For_PersonalPlatformDividend_Model.Sq> communityList;
	Especially_For_PersonalPlatformDividend_Adapter platformDividend_Adapter;
	
	//社区成员数目
	TextView title_communityNumber_number;
	int communityNumberValue;
	//平台总金额
	TextView PlatformAmount_number;
	String PlatformAmountValue;
	/**
	 * Running sum of every Hl money value parsed by this activity instance; it is never reset,
	 * only added to.
	 */
	Double value = 0.0;//总和
	//初始金额
	TextView InitialAmount_number;
	String InitialAmountValue;
	//初始金额
	TextView chushi_number;
	String chushiValue;
	
	//社区成员数据
	String communityValue;
	
	//分享的弹窗
	AlertDialog alertDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: the list's adapter is bound and every view field is looked up before
		// the request is queued, because the response handler writes into them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personalplatformdividend);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		//初始化Volley队列
		mQueue = Volley.newRequestQueue(this);
		
		titleback = (ImageView) findViewById(R.id.title_back);
		titleback.setOnClickListener(this);
		
		personalPlatform_bg = (RelativeLayout) findViewById(R.id.personalPlatform_bg);
		personalPlatform_buttom_changqi = (RelativeLayout) findViewById(R.id.personalPlatform_buttom_changqi);
		personalPlatform_buttom_changqi.setOnClickListener(this);
		personalPlatform_buttom_zhishu = (RelativeLayout) findViewById(R.id.personalPlatform_buttom_zhishu);
		personalPlatform_buttom_zhishu.setOnClickListener(this);
		personalPlatform_buttom_chushi = (RelativeLayout) findViewById(R.id.personalPlatform_buttom_chushi);
		personalPlatform_buttom_chushi.setOnClickListener(this);
		
		title_communityNumber = (RelativeLayout) findViewById(R.id.title_communityNumber);
		title_communityNumber.setOnClickListener(this);
		personalPlatform_yaoqing = (RelativeLayout) findViewById(R.id.personalPlatform_yaoqing);
		personalPlatform_yaoqing.setOnClickListener(this);
		
		personalPlatform_list = (ListView) findViewById(R.id.personalPlatform_list);
		
		//红利bonus集合
		dividend_model = new ArrayList<Especially_For_PersonalPlatformDividend_Model>();
		dividend_models = new ArrayList<Especially_For_PersonalPlatformDividend_Model.Hl>();
		communityList = new ArrayList<Especially_For_PersonalPlatformDividend_Model.Sq>();
		platformDividend_Adapter = new Especially_For_PersonalPlatformDividend_Adapter(this, dividend_models);
		personalPlatform_list.setAdapter(platformDividend_Adapter);
		//社区成员数目
		title_communityNumber_number = (TextView) findViewById(R.id.title_communityNumber_number);
		//平台总金额
		PlatformAmount_number = (TextView) findViewById(R.id.PlatformAmount_number);
		//初始金额
		InitialAmount_number = (TextView) findViewById(R.id.InitialAmount_number);
		//初始金额
		chushi_number = (TextView) findViewById(R.id.chushi_number);
		
		
		//请求POST网络
		if (Sundry.isOpenNetwork(Especially_For_PersonalPlatformDividend.this)) {
			// With no network only a toast is shown, and the labels keep whatever the layout gives
			// them.
			postHongliJson();
		}else {
			Toast.makeText(Especially_For_PersonalPlatformDividend.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
		}
		
		
	}
	
	
	//=========================================================================请求POST网络 start
	/**
	 * 请求POST网络
	 */
	public void postHongliJson() {
		  // 创建一个请求
		String url = "http://app.dividend-share.example/shiping/android.php/Hongli/bonus/id/888/key/999";
		// Volley delivers both listeners on the main thread, so they can touch views directly; the
		// body comes from getParams below.
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
		        new Response.Listener<String>() {
		            @Override
		            public void onResponse(String response) {
		            	//打印
		            	System.out.println(">>>>>>>>>>>>>>>>请求成功"+response);
		                //解析
		            	//判断是否有数据
		            	if (response.equals("100")) {
		            		// A body that is exactly the string "100" counts as "no data": a toast
		            		// is shown and no field or view is changed.
		            		Toast.makeText(Especially_For_PersonalPlatformDividend.this, "没有数据!", Toast.LENGTH_SHORT).show();
						}else {
							//给“社区成员数据”赋值
							communityValue = response;
							// 1.创建Gson对象
							Gson gson = new Gson();
							// 2.具体解析代码--(数据结果，要用什么解析)
							//单个
							try {
								// On malformed JSON the handler toasts and returns before anything
								// is added, so the model list, the total and the labels stay as
								// they were.
								model = gson.fromJson(response,Especially_For_PersonalPlatformDividend_Model.class );
							} catch (JsonSyntaxException e) {
								Toast.makeText(Especially_For_PersonalPlatformDividend.this, "数据异常，请稍后在试！", Toast.LENGTH_SHORT).show();
								return;
							}
							//5.集合 model添加
							dividend_model.add(model);
							
							//有红利数据时隐藏背景
							if (dividend_model.get(0).getHl().size()!=0) {
								//显示隐藏
								personalPlatform_bg.setVisibility(View.GONE);
								// The background stays visible when the Hl list is empty;
								// otherwise it is hidden and all Hl rows are appended to the
								// adapter's list.
								dividend_models.addAll(dividend_model.get(0).getHl());
							}
							//解析红利
							for (int i = 0; i <dividend_model.get(0).getHl().size(); i++) {
								//累加平台总金额
								PlatformAmountValue = (dividend_model.get(0).getHl().get(i).getMoney());
								// Each money string is parsed as a Double and added to value; for
								// entries "1.5" and "2" the total becomes 3.5 and the label shows
								// "3.5". Only JsonSyntaxException is caught above, so a
								// non-numeric money string is not handled here.
								value += Double.valueOf(PlatformAmountValue);
							}
							//解析社区成员数量
							communityNumberValue = dividend_model.get(0).getSq().size();
							//解析初始金额
							InitialAmountValue = (dividend_model.get(0).getZs());
							//解析初始
							chushiValue = (dividend_model.get(0).getCs());
							//给控件赋值	
							//社区成员
							title_communityNumber_number.setText(""+communityNumberValue);
							System.out.println(">>>>>>>>>>>钱1>>"+communityNumberValue);
							//平台总金额
							PlatformAmount_number.setText(""+value);
							System.out.println(">>>>>>>>>>>钱2>>"+value);
							//初始金额
							InitialAmount_number.setText(""+InitialAmountValue);
							System.out.println(">>>>>>>>>>>钱3>>"+InitialAmountValue);
							//初始
							chushi_number.setText(""+chushiValue);
							System.out.println(">>>>>>>>>>>钱4>>"+chushiValue);
						}
		            }
		        }, new Response.ErrorListener() {
		            @Override
		            public void onErrorResponse(VolleyError error) {
		                System.out.println(">>>>>>>>>>>>>>>>请求失败"+error);
		                Toast.makeText(Especially_For_PersonalPlatformDividend.this, "请求失败，请稍后在试！", Toast.LENGTH_SHORT).show();
		            }
		        }) {
		    //请求参数
		    @Override
		    protected Map<String, String> getParams() throws AuthFailureError {
		        // Volley calls this when it builds the POST body; the only parameter is u_id, the
		        // id read from the stored user info.
		        Map<String, String> params = new HashMap<String, String>();
		      //读取用户ID
		        params.put("u_id", UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend.this).getId());
		        return params;
		    }
		};
		// 3.加入Volley请求队列
		mQueue.add(postRequest);
	}
	//=========================================================================请求POST网络 over
	

	@Override
	public void onClick(View v) {
		// Each case starts a screen or closes this one; only the invite case builds a dialog
		// first.
		switch (v.getId()) {
		//返回
		case R.id.title_back:
			finish();
			break;
			//社区成员数
		case R.id.title_communityNumber:
			// The community screen gets the raw JSON as the "community" extra; it is null if no
			// data response has arrived yet.
			Intent intent_sq = new Intent();
			intent_sq.setClass(Especially_For_PersonalPlatformDividend.this, Especially_For_PersonalPlatformDividend_Community.class);
			//传递社区成员数据
			intent_sq.putExtra("community", communityValue);
			System.out.println(">>>>>>>>>>数据11111>>"+communityValue);
			startActivity(intent_sq);
			break;
			//长期查看
		case R.id.personalPlatform_buttom_changqi:
			Intent intent_changqi = new Intent();
			intent_changqi.setClass(Especially_For_PersonalPlatformDividend.this, Especially_For_PersonalPlatformDividend_LongTime.class);
			startActivity(intent_changqi);
			break;
			//指数查看
		case R.id.personalPlatform_buttom_zhishu:
			Intent intent_zhishu = new Intent();
			intent_zhishu.setClass(Especially_For_PersonalPlatformDividend.this, Especially_For_PersonalPlatformDividend_Index.class);
			startActivity(intent_zhishu);
			break;
			//初始查看
		case R.id.personalPlatform_buttom_chushi:
			Intent intent_chushi = new Intent();
			intent_chushi.setClass(Especially_For_PersonalPlatformDividend.this, Especially_For_PersonalPlatformDividend_Initial.class);
			startActivity(intent_chushi);
			break;
			//邀请朋友
		case R.id.personalPlatform_yaoqing:
			// Sundry.getshare receives two click handlers and returns the dialog: the first
			// handler shares, the second opens the invite screen. Both dismiss the dialog through
			// the alertDialog field, which is assigned by the time a click can happen.
			alertDialog = Sundry.getshare(Especially_For_PersonalPlatformDividend.this, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShare();
					alertDialog.dismiss();
					
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent_yaoqing = new Intent();
					intent_yaoqing.setClass(Especially_For_PersonalPlatformDividend.this, Especially_For_PersonalPlatformDividend_InviteFriends.class);
					startActivity(intent_yaoqing);
					alertDialog.dismiss();
				}
			});
			
			break;
		default:
			break;
		}
	}
	//三方分享============================================================================== start
		private void showShare() {
			// The SDK is initialised again on every share because onStop stops it.
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			oks.setDialogMode();
	        
			// 关闭sso授权  
			oks.disableSSOWhenAuthorize();
			
	        // 隐藏新浪微博  
	        oks.addHiddenPlatform(SinaWeibo.NAME);     
			// title标题  
			oks.setTitle("首个收益共享平台");
			oks.setTitleUrl("http://app.dividend-share.example/shiping/index.php/Helpsm/share.html");  
			// 分享文本  
			oks.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend.this).getId());
			// 分享链接  
			oks.setUrl("http://app.dividend-share.example/shiping/index.php/Helpsm/share.html"); 
			// 评论  
			oks.setComment("分享应用");  
			// 网站名称  
			oks.setSite(getString(R.string.app_name));  
			// 网站地址  
			oks.setSiteUrl("http://app.dividend-share.example/shiping/index.php/Helpsm/share.html");
			
			//分享回调
			OneKeyShareCallback callback = new OneKeyShareCallback();
			oks.setCallback(callback);
			
			// 显示编辑页  
			oks.setSilent(false);
			
			//分享图片的本地路径
	        String imagePath = Sundry.initImagePath("/share_pic.png",Especially_For_PersonalPlatformDividend.this);
	        
	        // The same local image path is set as the default and is captured again below for each
	        // platform's params.
	        oks.setImagePath(imagePath);
	        System.out.println("分享0");
	        
			//按平台定制分享内容
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {   
		        @Override   
		        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {   
		            // Wechat and WechatMoments get the title, the invite text with the user id and
		            // webpage share type set again on their params; every platform, these two
		            // included, gets the same image path.
		            if ("Wechat".equals(platform.getName())) {   
		                paramsToShare.setTitle("首个收益共享平台");
		                paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend.this).getId());
		                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);   
		                System.out.println("分享");
		                paramsToShare.setImagePath(imagePath);
		            }else if ("WechatMoments".equals(platform.getName())) {
		                paramsToShare.setTitle("首个收益共享平台");
		                paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend.this).getId());
		                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
		                System.out.println("分享1");
		                paramsToShare.setImagePath(imagePath);
		            }else{
		            	System.out.println("分享2");
		            	paramsToShare.setImagePath(imagePath);
		            }
		            	   
		        }   
		    }); 
			// Shows the share UI; the result goes to the OneKeyShareCallback set above.
			oks.show(this);
		}
		

	
	//三方分享======================================================================================== over
	
	@Override  
	protected void onStop() {  
	    // Stops ShareSDK whenever the screen leaves view, which is why showShare starts it again.
	    super.onStop();  
	    //==========三方分享
	    ShareSDK.stopSDK();
	} 
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so queued requests are not processed once the activity is
		// gone.
		mQueue.stop();
	}
	

}
