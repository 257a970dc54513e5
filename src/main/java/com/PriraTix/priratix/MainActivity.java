/*
 * Main screen with a four-tab bottom bar: three tabs swap fragments inside one frame, and the
 * demand tab launches a separate activity. onCreate creates a Volley queue and posts the installed
 * version to an update endpoint. It then enables push messaging, binds the tab views, recovers any
 * fragments already attached by tag and shows the order tab. SelectTab hides every known fragment,
 * then shows or lazily adds the chosen one in a single transaction, and each caller repaints all
 * four icons and labels. The demand activity's result code picks the tab to show on return, and an
 * update response is parsed as XML to offer a download dialog.
 */
package com.PriraTix.priratix;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PriraTix.priratix_Fragment.Especially_For_Demand_Other;
import com.PriraTix.priratix_Fragment.Especially_For_Order;
import com.PriraTix.priratix_Fragment.Especially_For_Personal;
import com.PriraTix.priratix_Fragment.Especially_For_ReleaseTheTask;
import com.PriraTix.priratix_Fragment.Especially_For_Surround;
import com.PriraTix.priratix_Utils.Config;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UpdateService;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MainActivity extends FragmentActivity implements OnClickListener { 
	
	//声明本界面的Fragment  -- - 界面
	 Especially_For_Order ac_order;
	 Especially_For_ReleaseTheTask ac_release;
	 Especially_For_Personal ac_personal;
	 Especially_For_Surround ac_surround; 
	 
	//声明Fragment管理器，用来管理Acticity中Fragment
	FragmentManager fragmentManager;//Fragment实例管理器
	/**
	 * Replaced by SelectTab on every call, so it is only meaningful during that call.
	 */
	FragmentTransaction ft; //事务管理
	
	FrameLayout frameLayout;
	ImageView btn_order,btn_demand,btn_personal,btn_zhoubian;    //声明全部变量 --- 控件
	TextView btn_order_text,btn_demand_text,btn_personal_text,btn_zhoubian_text;  	   //声明全部变量 ---- 
	/**
	 * Taps are caught on these RelativeLayouts, not on the icons or labels, which are only
	 * recolored.
	 */
	RelativeLayout relative_buttom_order,relative_buttom_demand,relative_buttom_personal,relative_buttom_zhoubian;  	   //声明全部变量 ---- 
	
	 /**
	  * Static, so it outlives this activity instance; it holds the last update response whose
	  * parse did not throw.
	  */
	 public static   String json="";
	
	 /**
	  * Created before getinit queues the update request and stopped in onDestroy.
	  */
	 RequestQueue mQueue;
	//定义控件颜色

	int DJcolor = Color.parseColor("#FFFFFF"); 
	/**
	 * Labels of unselected tabs use this grey, while the selected tab's label uses the white
	 * DJcolor above.
	 */
	int WDJcolor = Color.parseColor("#859291"); 
	
	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		// The queue must exist before getinit runs, because getinit adds the update request to it.
		mQueue = Volley.newRequestQueue(this); 
		getinit();
		
		//推送消息
		PushAgent mPushAgent = PushAgent.getInstance(getBaseContext());
  		mPushAgent.enable();
  		PushAgent.getInstance(getBaseContext()).onAppStart();
  		
  		String device_token = UmengRegistrar.getRegistrationId(getBaseContext());
  		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>2"+device_token);
  		 
        
        
		 // Must run before the label and icon calls below, which would otherwise dereference null
		 // fields.
		 init();
		 
		//创建Fragment管理
		 fragmentManager =  getSupportFragmentManager();
		 // After the activity is recreated, the fragment manager may already hold these fragments.
		 // Finding them by the same tags SelectTab uses keeps them from being added a second time.
		 ac_order = (Especially_For_Order) fragmentManager.findFragmentByTag("order");
		 ac_surround = (Especially_For_Surround) fragmentManager.findFragmentByTag("surround");
		 ac_personal = (Especially_For_Personal) fragmentManager.findFragmentByTag("personal");
	 		
	  		SelectTab(1);   	 //默认是点击的第一个   订单
	  		
	  		//修改图标与文字的颜色
	  		btn_order.setImageResource(R.drawable.task_color);
	  		btn_order_text.setTextColor(DJcolor);
			 
			btn_demand_text.setTextColor(WDJcolor);
			btn_personal_text.setTextColor(WDJcolor);
			btn_zhoubian_text.setTextColor(WDJcolor);
	}
	
	
	//初始化按钮
	public void init(){
		frameLayout = (FrameLayout) findViewById(R.id.frame);   // -- --- 关联主界面
		
		//按钮下面的一格格
		relative_buttom_order = (RelativeLayout) findViewById(R.id.relative_buttom_order); 
		relative_buttom_demand = (RelativeLayout) findViewById(R.id.relative_buttom_demand); 
		relative_buttom_personal = (RelativeLayout) findViewById(R.id.relative_buttom_personal); 
		relative_buttom_zhoubian = (RelativeLayout) findViewById(R.id.relative_buttom_zhoubian); 
		
		//底部图标按钮
		btn_order = (ImageView) findViewById(R.id.btn_order);   
		btn_demand = (ImageView) findViewById(R.id.btn_demand); 
		btn_personal = (ImageView) findViewById(R.id.btn_personal); 
		btn_zhoubian = (ImageView) findViewById(R.id.btn_zhoubian); 
		 
		//底部按钮文字
		btn_order_text = (TextView) findViewById(R.id.btn_order_text); 
		btn_demand_text = (TextView) findViewById(R.id.btn_demand_text); 
		btn_personal_text = (TextView) findViewById(R.id.btn_personal_text); 
		btn_zhoubian_text = (TextView) findViewById(R.id.btn_zhoubian_text); 
		
		relative_buttom_order.setOnClickListener(this);
		relative_buttom_demand.setOnClickListener(this);
		relative_buttom_personal.setOnClickListener(this);
		relative_buttom_zhoubian.setOnClickListener(this);
		
	}
	
	/**
	 * 选择显示-隐藏
	 * @param num
	 */
	public void SelectTab(int num) {
	    // A new transaction on each call hides every non-null fragment first, so at most one is
	    // visible afterwards. For num 2, or any value outside 1 to 4, nothing is shown and the
	    // frame is left empty.
	    ft =fragmentManager.beginTransaction(); //启动一次事务
	    
	    if (ac_order != null) 
	    	ft.hide(ac_order);
	    
	    if (ac_release != null) 
	      ft.hide(ac_release);
	    
	    if (ac_personal != null) 
	      ft.hide(ac_personal);

	    if (ac_surround != null) 
	      ft.hide(ac_surround);

	    switch (num) {
		    // A fragment created here is added under the same tag that onCreate looks up, so it is
		    // found again after recreation.
		    case 1: //首页 
		      if (ac_order != null) {
		    	   ft.show(ac_order);
		      } else {
		    	  ac_order = new Especially_For_Order();
		          ft.add(R.id.frame, ac_order, "order");  //在frameout这个位置，添加ac_order
		      }
		      break;
		    case 2:   //招工
			    	// The fragments were already hidden above and the commit below still runs, so
			    	// the frame behind the demand activity is empty. Request code 0 is matched in
			    	// onActivityResult.
			    	Intent intent = new Intent(MainActivity.this,Especially_For_Demand_Other.class);	  					
			  		startActivityForResult(intent, 0);
		      break;    
		    case 3://周边
		      if (ac_surround != null)
		        ft.show(ac_surround);  
		      else {
		    	  ac_surround = new Especially_For_Surround();
		        ft.add(R.id.frame, ac_surround, "surround");
		      }
		      break;
		    case 4://个人
		      if (ac_personal != null)
		        ft.show(ac_personal);
		      else {
		    	  ac_personal = new Especially_For_Personal();
		        ft.add(R.id.frame, ac_personal, "personal");
		      }
		      break;
	    }    
	    ft.commit(); // 这个方法本身就是异步的
	 }
	
	 /**
	     * 生命周期的处理
	     */
	    @Override
	    protected void onResume() {
	    	 // An extra value of 1 switches to the surround tab once. Removing the extra from this
	    	 // activity's intent stops later resumes from switching again.
	    	 if(getIntent().getIntExtra("userlogin", 0)==1){	    	  		
			  		getIntent().removeExtra("userlogin");
			  		SelectTab(3);  //刷新界面   		
			  		btn_personal.setImageResource(R.drawable.geren_nocolor);
			  		btn_demand.setImageResource(R.drawable.demand_nocolor);
			  		btn_order.setImageResource(R.drawable.task_nocolor);
			  		btn_zhoubian.setImageResource(R.drawable.surround_color);
			  		
			  		///修改图标与文字的颜色
			  		btn_order_text.setTextColor(WDJcolor);
					
					btn_demand_text.setTextColor(WDJcolor);
					btn_personal_text.setTextColor(WDJcolor);
					btn_zhoubian_text.setTextColor(DJcolor);
	    	 }
	    	super.onResume();
	    		 	
	    }
	    
	    
	
		@Override
	public void onClick(View v) { // -- -- 根据ID匹配到相应的fragment 显示
			// Each branch selects a tab and then resets all four labels and icons, so only the
			// chosen tab is highlighted.
			switch (v.getId()) {
			case R.id.relative_buttom_order:				
				SelectTab(1);
				
				btn_order_text.setTextColor(DJcolor);
				btn_demand_text.setTextColor(WDJcolor);
				btn_personal_text.setTextColor(WDJcolor);
				btn_zhoubian_text.setTextColor(WDJcolor);
				btn_order.setImageResource(R.drawable.task_color);
				btn_demand.setImageResource(R.drawable.demand_nocolor);
				btn_personal.setImageResource(R.drawable.geren_nocolor);
				btn_zhoubian.setImageResource(R.drawable.zhoubian_nocolor);
				break;
			case R.id.relative_buttom_demand:  				
				// The demand tab opens only for a logged-in user. Otherwise a dialog is shown, and
				// the current tab and its colors stay unchanged.
				if(UserInfoUtils.readLoginState(MainActivity.this)){
					SelectTab(2);
					
					btn_order_text.setTextColor(WDJcolor);
					
					btn_demand_text.setTextColor(DJcolor);
					btn_personal_text.setTextColor(WDJcolor);
					btn_zhoubian_text.setTextColor(WDJcolor);
					///	颜色变化
					btn_demand.setImageResource(R.drawable.demand_color);
					btn_order.setImageResource(R.drawable.task_nocolor);
					btn_personal.setImageResource(R.drawable.geren_nocolor);
					btn_zhoubian.setImageResource(R.drawable.zhoubian_nocolor);
				}else{
					Sundry.getNotLogindialog(MainActivity.this);
				}
				
				break;
			case R.id.relative_buttom_zhoubian:
				SelectTab(3);
				
				btn_order_text.setTextColor(WDJcolor);
				btn_demand_text.setTextColor(WDJcolor);
				btn_personal_text.setTextColor(WDJcolor);
				btn_zhoubian_text.setTextColor(DJcolor);
				
				btn_personal.setImageResource(R.drawable.geren_nocolor);
				btn_demand.setImageResource(R.drawable.demand_nocolor);
				btn_order.setImageResource(R.drawable.task_nocolor);
				btn_zhoubian.setImageResource(R.drawable.surround_color);
				break;
			case R.id.relative_buttom_personal:
				SelectTab(4);
				
				btn_order_text.setTextColor(WDJcolor);
				btn_demand_text.setTextColor(WDJcolor);
				btn_personal_text.setTextColor(DJcolor);
				btn_zhoubian_text.setTextColor(WDJcolor);
				
				btn_personal.setImageResource(R.drawable.geren_color);
				btn_demand.setImageResource(R.drawable.demand_nocolor);
				btn_order.setImageResource(R.drawable.task_nocolor);
				btn_zhoubian.setImageResource(R.drawable.zhoubian_nocolor);
				break;
			}  
		}
		
	
	 //------------------ 升级更新-----------------------------
	 AlertDialog alertDialog;
	/**
	 * Posts the installed version as "ver" to the update endpoint; the response arrives on
	 * Volley's listener.
	 */
	public void getinit(){
		String url = "http://app.taskapp.example/update/update.php"; 
		
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>kankan"+url);
	 	
	 	StringRequest postRequest = new StringRequest(Request.Method.POST, url,
	 	                new Response.Listener<String>() {
	 	                    @Override
	 	                    public void onResponse(String response) {
	 	                    	System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>kankan"+response);
	 	                    	// A body of exactly "100" is ignored. Any other body is parsed,
	 	                    	// and json is updated only if get returns without throwing, so a
	 	                    	// failed parse keeps the previous value.
	 	                    	if(!response.equals("100")){
	 	                    		try {
										get(response); //解析xml
										
										json=response;
									} catch (XmlPullParserException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
	 	                    	}
	 	                    	
	 	                    }
	 	                },
	 	                new Response.ErrorListener() {
	 	                    @Override
	 	                   
	 	                    public void onErrorResponse(VolleyError error) {
	 	                    	 // Network errors are only printed; no dialog appears and json is
	 	                    	 // unchanged.
	 	                    	 System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>error"+error);
	 	                    }
	 	                }
	 	            ) {
	 	                @Override
	 	               protected Map<String, String> getParams() throws AuthFailureError { 
	 	                    HashMap<String, String> params = new HashMap<String, String>();
	 	                    
	 	                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>kankan"+Config.localVersion);
	 	                    
	 	                    params.put("ver", Config.localVersion);
	 	                    return params;
	 	                }
	 	              };
	 	              
	 	              mQueue.add(postRequest);
	}
	
	/**
	 * Walks the XML with a pull parser and keeps the text of the last updateFileName,
	 * updateFileUrl, version and name elements at any depth. Missing elements stay empty strings.
	 * For example, <r><version>2</version><name>x</name></r> leads to checkVersion("", "", "2",
	 * "x").
	 */
	public void get(String xml) throws XmlPullParserException, IOException{
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(new StringReader(xml));
		int eventType = xpp.getEventType();
		
		String Name="";
		String FileUrl="";
		String version="";
		String name="";
		
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_DOCUMENT) {
			} else if (eventType == XmlPullParser.END_DOCUMENT) {
			} else if (eventType == XmlPullParser.START_TAG) {	
				if ("updateFileName".equals(xpp.getName())) {
					// nextText leaves the parser on the element's end tag, so the next() at the
					// bottom of the loop continues after that element.
					Name = xpp.nextText();
				}else if("updateFileUrl".equals(xpp.getName())){
					FileUrl= xpp.nextText();
				}else if("version".equals(xpp.getName())){
					version= xpp.nextText();
				}else if ("name".equals(xpp.getName())) {
					name = xpp.nextText();
				}
			}
			eventType = xpp.next();
		}
		
		// Reached for any document that parses to the end, even one with none of the four tags, in
		// which case a dialog is offered with empty fields.
		checkVersion(Name,FileUrl,version,name);
	}
	    
	    /**
	     * 检查版本:升级版本
	     */
	public  void  checkVersion( final String Name,final String FileUrl,String version,String name){
		
		String result = "";
		 try {
			// Re-reads name's ISO-8859-1 bytes as UTF-8, so UTF-8 text that was decoded as Latin-1
			// gets its original characters back. If this throws, result stays empty.
			result = new String(name.getBytes("ISO-8859-1"), "utf-8");
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		} 
	
		alertDialog = Sundry.getupdate(this,result,"发现新版本"+version, new OnClickListener() {
	         	 @Override
	         	 public void onClick(View arg0) {
	         		 Intent updateIntent = new Intent(MainActivity.this,UpdateService.class);
	         		updateIntent.putExtra("titleId",Name);
	         		updateIntent.putExtra("FileUrl","http://"+FileUrl);
		         	startService(updateIntent);// 启动服务
		         	// Close the dialog
		         	alertDialog.dismiss();
		         	 }
	        });
	}

	 /**
	  * getorder, getzhoubian and getpersonal repeat the selection and recoloring of the matching
	  * onClick branches, so onActivityResult can switch tabs without a tap.
	  */
	 public void getorder(){
			SelectTab(1);
			System.out.println("requestCode=1111");
			btn_order_text.setTextColor(DJcolor);
			btn_demand_text.setTextColor(WDJcolor);
			btn_personal_text.setTextColor(WDJcolor);
			btn_zhoubian_text.setTextColor(WDJcolor);
			btn_order.setImageResource(R.drawable.task_color);
			btn_demand.setImageResource(R.drawable.demand_nocolor);
			btn_personal.setImageResource(R.drawable.geren_nocolor);
			btn_zhoubian.setImageResource(R.drawable.zhoubian_nocolor);
					
	 }
	 public void getzhoubian(){   					 
				SelectTab(3);  //刷新界面   		
				
				///修改图标与文字的颜色
				btn_order_text.setTextColor(WDJcolor);
				btn_demand_text.setTextColor(WDJcolor);
				btn_personal_text.setTextColor(WDJcolor);
				btn_zhoubian_text.setTextColor(DJcolor);
				
				btn_personal.setImageResource(R.drawable.geren_nocolor);
				btn_demand.setImageResource(R.drawable.demand_nocolor);
				btn_order.setImageResource(R.drawable.task_nocolor);
				btn_zhoubian.setImageResource(R.drawable.surround_color);
		 	 
}
	 public void getpersonal(){
					SelectTab(4);
					
					btn_order_text.setTextColor(WDJcolor);
					btn_demand_text.setTextColor(WDJcolor);
					btn_personal_text.setTextColor(DJcolor);
					btn_zhoubian_text.setTextColor(WDJcolor);
					
					btn_personal.setImageResource(R.drawable.geren_color);
					btn_demand.setImageResource(R.drawable.demand_nocolor);
					btn_order.setImageResource(R.drawable.task_nocolor);
					btn_zhoubian.setImageResource(R.drawable.zhoubian_nocolor);
					 	
	}
	 
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("resultCode="+resultCode);	
		// Only results from the demand activity are handled. Result 0 goes to the order tab, which
		// is also what a back press returns because RESULT_CANCELED is 0. Result 1 goes to
		// surround and result 2 to personal. Any other code leaves the frame empty with the demand
		// highlight still set.
		if(requestCode == 0/*招工*/ ){	
			System.out.println("requestCode=222"+requestCode);
			switch (resultCode) {				
							
			case 0:		//返回
				System.out.println("requestCode=3333"+requestCode);
				 getorder();
				break;
			case 1://返回值是 周边
				System.out.println("requestCode=4444222"+requestCode);
				getzhoubian();
				break;
			case 2:
				System.out.println("requestCode=25552"+requestCode);			
				getpersonal();
				break;
			} 
		}	  
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers once the activity is gone, so the update request is not
		// processed after destruction.
		mQueue.stop();
	}
}
