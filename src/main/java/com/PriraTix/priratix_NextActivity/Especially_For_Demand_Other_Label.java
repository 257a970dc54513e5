/*
 * Lets the user build one label, mark it as a need or an offer, and return both to the calling
 * screen. On start a background thread posts to the server, and the handler turns the JSON reply
 * into tappable suggestion chips in label_huoqu_label. Tapping a chip, or typing text and pressing
 * the add button, puts that one label in label_add_label and replaces any earlier label. The
 * submit button shows only once a label exists and a choice is made. Submitting returns the label
 * list and gx as result code 12.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_Demand_Other_Label_Model;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.Sundry;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

//其他编写标签页
public class Especially_For_Demand_Other_Label extends Activity implements View.OnClickListener {

	
	ImageView title_back;//返回
	
	EditText demandContent_describeTitle_edittext;//编辑框
	
	Button demandContent_describeTitle_btn;//添加按钮
	LinearLayout label_huoqu_label;//获取的标签
	
	LinearLayout label_add_label;//编辑好的添加进的标签
	
	ImageView label_delete;//删除添加进的标签(快捷键)
	
	RadioButton btn_tigong,btn_xuqiu;//单选实现标签//提供技术和我需技术
	
	RadioGroup labelRadioGroup;
	
	String editValue;//编辑内容
	Button label_tijiao;//提交按钮
	
	/**
	 * Built only on submit, from the chips in label_add_label.
	 */
	ArrayList<String> list;//TextView添加进的list还给第一个
	
	/**
	 * Set only by the radio group listener and never reset to 0. After a need or offer has been
	 * picked, deleting and re-adding a label shows submit again without a new choice.
	 */
	int gx=0;//0是默认值,1是需,2是供
	private ProgressDialog mDialog;//弹出框图标
	//标签实体类
	Especially_For_Demand_Other_Label_Model model;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_demand_other_label);
		
		PushAgent.getInstance(getBaseContext()).onAppStart();

		title_back=(ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		
		demandContent_describeTitle_edittext=(EditText) findViewById(R.id.demandContent_describeTitle_edittext);
		
		demandContent_describeTitle_btn=(Button) findViewById(R.id.demandContent_describeTitle_btn);
		demandContent_describeTitle_btn.setOnClickListener(this);
		
		label_add_label=(LinearLayout) findViewById(R.id.label_add_label);
		
		label_huoqu_label=(LinearLayout) findViewById(R.id.label_huoqu_label);
		label_huoqu_label.setOnClickListener(this);
		
		label_delete=(ImageView) findViewById(R.id.label_delete);
		label_delete.setOnClickListener(this);
		
		// Brings the delete icon in line with what label_add_label holds right after inflation.
		if(label_add_label.getChildCount()==0)
		{
			label_delete.setVisibility(View.GONE);
		}
		else 
		{
			label_delete.setVisibility(View.VISIBLE);
		}
		
		labelRadioGroup=(RadioGroup) findViewById(R.id.labelRadioGroup);
		
		btn_xuqiu=(RadioButton) findViewById(R.id.btn_xuqiu);
		btn_tigong=(RadioButton) findViewById(R.id.btn_tigong);
		


		label_tijiao=(Button) findViewById(R.id.label_tijiao);
		label_tijiao.setOnClickListener(this);
		
		btn_xuqiu.setOnClickListener(this);
		btn_tigong.setOnClickListener(this);
		
		
		// Submit starts hidden. Each place that shows it first checks the other condition, a label
		// for the radio listener and a non-zero gx for the add paths.
		label_tijiao.setVisibility(View.GONE);
		
		//edittext只能输入字母和中文
				demandContent_describeTitle_edittext.addTextChangedListener(new TextWatcher() {
		           
		            public void onTextChanged(CharSequence s, int start, int before,
		                    int count) {
		                // The text is rebuilt without any character outside ASCII letters and the
		                // CJK range. setText calls this watcher again, but then the text already
		                // equals its filtered form, so the branch is skipped and the calls stop.
		                String editable = demandContent_describeTitle_edittext.getText().toString();
		                
		                String str = stringFilter(editable.toString());
		                if(!editable.equals(str)){
		                	// The cursor goes after the kept part of the inserted text. With "ab"
		                	// and "c1d" pasted at start 2 with count 3, the insert filters to
		                	// "cd", so pos is 2 + 2 = 4 in the result "abcd". Math.min keeps it
		                	// inside the shortened text.
		                	int pos = start + stringFilter(s.subSequence(start, start + count).toString()).length();
		                	demandContent_describeTitle_edittext.setText(str);
		                	demandContent_describeTitle_edittext.setSelection(Math.min(pos, str.length()));
		                }
		            }
		            
		            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
		                    int arg3) {
		            }
		            
		            public void afterTextChanged(Editable arg0) {
		                
		            }
		        });
		
		
		//选择需求：1   提供：2   未选：0
		labelRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				
				
				// Only the two buttons set gx; any other id leaves it unchanged.
				if(arg1==btn_xuqiu.getId())
				{
					gx=1;
				}
				else if(arg1==btn_tigong.getId())
				{
					gx=2;
					
				}
				// Submit shows here only if a label is already in place.
				if(label_add_label.getChildCount()!=0)
				{
					label_tijiao.setVisibility(View.VISIBLE);
				}
				
				
			}
		});
		
		//加载图标
		DialogShow();
		// The spinner is already up. It is dismissed here when offline, or by the handler once the
		// thread posts its reply.
		if (Sundry.isOpenNetwork(Especially_For_Demand_Other_Label.this)) {
			Thread thread = new Thread(runnable);
			thread.start();
		} else {
			Toast.makeText(Especially_For_Demand_Other_Label.this,
					"无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}
	}
	
	
	
	//线程开启 获取标签数据
	private Runnable runnable = new Runnable() {

		@SuppressWarnings("static-access")
		@Override
		public void run() {
			//传给网络路径
			String AddressJson = "id/"+888+"/key/"+999;
			String address="http://app.example/shiping/android.php/Needs/sorta/"+AddressJson;
			// The blocking network call runs off the UI thread. Its result, possibly null, reaches
			// the UI through the handler's message.
			String JsonValue = MyHttpcontent.postData(address, AddressJson);
			
			Message message = new Message();
			message.obj = JsonValue;
			handler.sendMessage(message);
		}
	};
	
	//弹出框
	public void DialogShow() {
		mDialog = ProgressDialog.show(Especially_For_Demand_Other_Label.this, "提示","正在拼命加载中。。。");
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (mDialog != null) {
				mDialog.dismiss();
			}

			// A null reply still dismisses the spinner but adds no chips.
			if (msg.obj != null) {
				String Json = msg.obj.toString();
				Gson gson = new Gson();
				// Gson reports malformed JSON as a RuntimeException, so a bad reply is treated
				// like an empty one.
				try {
					model = gson.fromJson(Json, Especially_For_Demand_Other_Label_Model.class);
				} catch (RuntimeException e) {
					model = null;
				}
				if (model == null || model.getTy() == null) {
					return;
				}
				// One chip per entry of getTy, in list order.
				for (int i = 0; i < model.getTy().size(); i++) {

					//TextView放置的标签
					TextViewHuoquSet(model.getTy().get(i).getLabel());
					
				}

			}

		}
	};
	
	
	//添加的TextView
	public void TextViewAddSet(String Str)
	{
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 
                LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView textView=new TextView(this);//添加edittext编辑内容设置
				 params.setMargins(5, 5, 5, 5);
				  
				 textView.setLayoutParams(params);
				 textView.setGravity(Gravity.CENTER);
				 textView.setText(Str);
				 textView.setTextSize(14);
				 textView.setPadding(20, 10, 20, 10);
				 textView.setTextColor(getResources().getColor(R.color.white));
				 textView.setBackgroundResource(R.drawable.demand_other_label_bg_shape);
				 
				 //textView添加进linearlayout上
				 label_add_label.removeAllViews();//每次进来清空，再加入
				 label_add_label.addView(textView);
				 
		
				 
	}
	
	//获取的TextView
	public void TextViewHuoquSet(final String Str)
	{
		LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 
                LinearLayout.LayoutParams.WRAP_CONTENT);
		final TextView textView=new TextView(this);//添加edittext编辑内容设置
				 params.setMargins(5, 5, 5, 5);
				  
				 textView.setLayoutParams(params);
				 textView.setGravity(Gravity.CENTER);
				 textView.setText(Str);
				 textView.setTextSize(14);
				 textView.setPadding(20, 10, 20, 10);
				 textView.setTextColor(getResources().getColor(R.color.white));
				 textView.setBackgroundResource(R.drawable.demand_other_label_bg_shape);
				 
				 
				 //textView添加进linearlayout上
				 label_huoqu_label.addView(textView);
				 
				//textView添加点击事件
				 textView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						// Because the container holds at most one label, this compares Str with
						// the current label. On a match it shows a toast and leaves everything
						// unchanged.
						for(int i=0;i<label_add_label.getChildCount();i++)
						{
							
							if(Str.equals(((TextView)label_add_label.getChildAt(i)).getText().toString()))
							{
								Toast.makeText(Especially_For_Demand_Other_Label.this, "标签重复", Toast.LENGTH_SHORT).show();
								return;
							}
						}
						
						
							if(gx!=0)
							{
								label_tijiao.setVisibility(View.VISIBLE);
							}
							
							 TextViewAddSet(Str);
						
						
						
						 if(label_add_label.getChildCount()==0)
						 {
							 label_delete.setVisibility(View.GONE);
						 }
						 else
						 {
							 label_delete.setVisibility(View.VISIBLE);
						 }
						
					}
				});
				 
		
				 
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back://上面的返回入口
		{
			finish();
		}
			break;
			
		//编写按钮
		case R.id.demandContent_describeTitle_btn:
		{
			editValue=demandContent_describeTitle_edittext.getText().toString().trim();
			// A blank field shows a toast and adds nothing. Otherwise the typed text becomes the
			// single label, and the field is cleared.
			if(editValue.equals(""))
			{
				
				Toast.makeText(Especially_For_Demand_Other_Label.this, "标签不能为空!", Toast.LENGTH_LONG).show();
			}
			else
			{
				TextViewAddSet(editValue);//textView的执行入口
				
				demandContent_describeTitle_edittext.setText("");//每次进去，把editText变的干净

				//删除快捷键的显示
				 if(label_add_label.getChildCount()==0)
				 {
					 label_delete.setVisibility(View.GONE);
				 }
				 else
				 {
					 label_delete.setVisibility(View.VISIBLE);
				 }
				if(gx!=0)//判断是有提供或者有需求才能执行提交操作
				{
					label_tijiao.setVisibility(View.VISIBLE);
				}
				
			}
		}
			break;
			
		//删除全部标签
		case R.id.label_delete:
		{
			// removeAllViews empties the container on the first pass, so the body runs at most
			// once. With no label it does not run at all.
			for(int i=0;i<label_add_label.getChildCount();i++)
			{
				label_add_label.removeAllViews();
				label_delete.setVisibility(View.GONE);
			}
			label_tijiao.setVisibility(View.GONE);
		}break;
		
		//点击了提交按钮
		case R.id.label_tijiao:
		{
				// Collects the chip texts in order; with one label this holds a single entry.
				list=new ArrayList<String>();
				for (int i = 0; i <label_add_label.getChildCount(); i++) {
					 list.add(((TextView) label_add_label.getChildAt(i)).getText().toString());
					 System.out.println(">>>>>>>>>>>>>>>>到底有数据没有"+((TextView) label_add_label.getChildAt(i)).getText().toString());
					 
				}
				
				for (int i = 0; i <label_add_label.getChildCount(); i++)
				{
					  
					 if(((TextView)label_add_label.getChildAt(i)).getText().toString()==null)
					 {
						 Toast.makeText(Especially_For_Demand_Other_Label.this, "请填写完整!", Toast.LENGTH_SHORT).show();
					 }
				}
			
				// The caller gets gx, the label list and a fixed isValue of 20 with result code
				// 12.
				Intent intent=new Intent();
				intent.putExtra("gx", gx);/*需求值*/
				intent.putExtra("label", list);/*标签名*/
				intent.putExtra("isValue",20);/*界面识别*/
				System.out.println(">>>>>>>>>>>>>>这是传过去的标签名"+list);
				System.out.println(">>>>>>>>>>>>>>这是传过去的供需值"+gx);
				setResult(12, intent);
				finish();

		}break;
		// Radio choices are handled by the group listener, so these click cases do nothing.
		case R.id.btn_xuqiu:
		{
			
		}break;
		case R.id.btn_tigong:
		{
			
		}break;
		
		default:
			break;
		}
	}
	
	
	//限制editText只能输入中文和字母
		public static String stringFilter(String str)throws PatternSyntaxException {            
		   // The negated class matches any character that is not an ASCII letter or in
		   // U+4E00–U+9FA5, so replaceAll removes digits, spaces and punctuation. For example,
		   // "Java 8!" becomes "Java".
		   String regEx="[^a-zA-Z\u4e00-\u9fa5]";            
		   Pattern p=Pattern.compile(regEx);   
		   return p.matcher(str).replaceAll("");   
		}
}
