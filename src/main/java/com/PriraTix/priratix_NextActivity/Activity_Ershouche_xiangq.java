/*
 * Shows the detail page of one second-hand car listing, filling text views, a horizontal photo
 * strip and a contact button from the launching Intent. onCreate reads the "aitr" extra to pick a
 * data source. Any value other than "1" means each field arrives as its own string extra. "1"
 * means a serialized Modle_My_All_Demad bean arrives inside the "bundle" extra. Both paths end by
 * setting userId, which decides whether the contact button is shown, and a contact click passes
 * the phone, user id, contact name and avatar fields to Sundry.dialog.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.OrderTaskDetails_MyAdapter;
import com.PriraTix.priratix_Model.Modle_My_All_Demad;
import com.PriraTix.priratix_Utils.HorizontalListView;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;

/**
 * 二手车详情
 * 
 */
public class Activity_Ershouche_xiangq  extends Activity { 
	/**
	 * Root scroller, moved back to the top once the views are bound so the page opens at its first
	 * rows.
	 */
	private ScrollView scroll_view;
	
	/**
	 * One display view per listing attribute; each is filled once in onCreate from whichever
	 * source "aitr" selects.
	 */
	private TextView tv_pinpai,tv_qian,tv_shangpai,tv_shengchan,
	                 tv_baoxian,tv_licheng,tv_daipai,
	                 tv_shigu,tv_guohu,tv_chengliangq,
	                 cheliang_txt,tv_lianxir,tv_lianxid,
	                 tv_qq,tv_shushou,fabu_shijian;
	
	/**
	 * Raw values copied from separate Intent extras; they are only filled on the path where "aitr"
	 * is not "1".
	 */
	private String tvt_pinpai,tvt_qian,tvt_shangpai,tvt_shengchan,
    tvt_baoxian,tvt_licheng,tvt_daipai,
    tvt_shigu,tvt_guohu,tvt_chengliangq,
    cheliang_txtt,tvt_lianxir,tvt_lianxid,
    tvt_qq,tvt_shushou,cheliang_zhaopiant,fabu_shijiant;
	
	/**
	 * userId is the publisher's id and is set on both paths; tel and headpic come only from extras
	 * and are handed to the contact dialog.
	 */
	private String userId,tel,headpic;
	private ImageView but_back;
	private Button but_lianxi;
	
	/**
	 * Source selector read from the "aitr" extra: "1" picks the bean, anything else the per-field
	 * extras.
	 */
	String aitr ;
	private Modle_My_All_Demad beans;
	private HorizontalListView cheliang_zhaopian;
	
	private OrderTaskDetails_MyAdapter myAdapter ;
	/**
	 * Photo names joined by "|" in one string; split holds the separate names given to the
	 * adapter.
	 */
	String photo="";
	String []split ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ershouche_xiangq);
		
		scroll_view=(ScrollView) findViewById(R.id.scroll_view);
		
		scroll_view.smoothScrollTo(0, 0);  
		
		tv_pinpai  = (TextView) findViewById(R.id.tv_pinpai);//品牌
		tv_qian = (TextView) findViewById(R.id.tv_qian);//最低报价
		tv_shangpai = (TextView) findViewById(R.id.tv_shangpai);//上牌时间
		tv_shengchan = (TextView) findViewById(R.id.tv_shengchan);//出厂时间
		tv_baoxian = (TextView) findViewById(R.id.tv_baoxian);//交强险时间
		tv_licheng = (TextView) findViewById(R.id.tv_licheng);//行驶里程
		tv_daipai = (TextView) findViewById(R.id.tv_daipai);//是否待派单
		tv_shigu = (TextView) findViewById(R.id.tv_shigu);//是否出过事故
		tv_guohu = (TextView) findViewById(R.id.tv_guohu);//是否只手过户
		tv_chengliangq = (TextView) findViewById(R.id.tv_chengliangq);//车况
		cheliang_txt = (TextView) findViewById(R.id.cheliang_txt);//车辆说明
		tv_lianxir = (TextView) findViewById(R.id.tv_lianxir);//联系人
		tv_lianxid = (TextView) findViewById(R.id.tv_lianxid);//联系电话
		tv_qq = (TextView) findViewById(R.id.tv_qq);//QQ
		tv_shushou= (TextView) findViewById(R.id.tv_shushou);//是否属授
		fabu_shijian= (TextView) findViewById(R.id.fabu_shijian);//发布时间
		
		cheliang_zhaopian=(HorizontalListView) findViewById(R.id.cheliang_zhaopian);
		but_lianxi= (Button) findViewById(R.id.but_lianxi);	
		but_back=(ImageView) findViewById(R.id.but_back);
		
		aitr = getIntent().getStringExtra("aitr");
		
		 if(!aitr.equals("1")){//数据逐项从Intent中读取
			userId= getIntent().getStringExtra("userId");//获取用户Id
			//获取需求
			
			tvt_pinpai= getIntent().getStringExtra("brand");
			
			tvt_qian=  getIntent().getExtras().getString("quote");//最低报价
			tvt_shangpai= getIntent().getStringExtra("sptime");//上牌时间
			tvt_shengchan= getIntent().getStringExtra("sctime");//出厂时间
			tvt_baoxian= getIntent().getStringExtra("bxtime");//交强险时间
			tvt_licheng= getIntent().getStringExtra("mileage");//行驶里程
			tvt_daipai= getIntent().getStringExtra("dpsell");//是否待派单
			tvt_shigu=getIntent().getStringExtra("accident");//是否出过事故
    		tvt_guohu=  getIntent().getStringExtra("transfer");//是否只手过户
    		tvt_chengliangq= getIntent().getStringExtra("condition");//车况
    		cheliang_txtt= getIntent().getStringExtra("describe");//车辆说明
    		tvt_lianxir= getIntent().getStringExtra("name");//联系人
    		tvt_lianxid= getIntent().getStringExtra("phone");//联系电话
    		tvt_qq= getIntent().getStringExtra("qq");//QQ
    		tvt_shushou= getIntent().getStringExtra("identity");//是否属授
    		
    		cheliang_zhaopiant= getIntent().getStringExtra("photo");//车辆照片 
    		fabu_shijiant=  getIntent().getStringExtra("time");//发布时间 
    		tel=  getIntent().getStringExtra("tel");//电话
    		headpic=  getIntent().getStringExtra("headpic");//头像
    		
    		System.out.println(">>>>>>>>>>>>>>>>>>>>>>"+cheliang_zhaopiant);
    		
    		tv_pinpai.setText(tvt_pinpai);
    		tv_qian.setText(tvt_qian);
    		tv_shangpai.setText(tvt_shangpai);
    		tv_shengchan.setText(tvt_shengchan);
    		tv_baoxian.setText(tvt_baoxian);
    		tv_licheng.setText(tvt_licheng);
    		tv_daipai.setText(tvt_daipai);
    		tv_shigu.setText(tvt_shigu);
    		tv_guohu.setText(tvt_guohu);
    		tv_chengliangq.setText(tvt_chengliangq);
    		cheliang_txt.setText(cheliang_txtt);
    		tv_lianxir.setText(tvt_lianxir);
    		tv_lianxid.setText(tvt_lianxid);
    		tv_qq.setText(tvt_qq);
    		tv_shushou.setText(tvt_shushou);
    		fabu_shijian.setText(fabu_shijiant);
    		
    		// Empty photo string hides the strip with INVISIBLE, which keeps its space in the
    		// layout, unlike GONE.
    		photo = cheliang_zhaopiant;
			if(!photo.equals("")){
				cheliang_zhaopian.setVisibility(View.VISIBLE);
				// Bar is escaped because it is regex alternation; e.g. "a.jpg|b.jpg" splits into
				// {"a.jpg", "b.jpg"}, and the adapter gets both this array and the joined string.
				split = photo.split("\\|");  
				myAdapter =new OrderTaskDetails_MyAdapter(Activity_Ershouche_xiangq.this, split, photo);
				cheliang_zhaopian.setAdapter(myAdapter);
			}else{
				cheliang_zhaopian.setVisibility(View.INVISIBLE);
			}
    		
		}else{
			// Bean path: the serializable value is stored under key "bean" in a Bundle that is
			// itself the "bundle" extra.
			beans=(Modle_My_All_Demad) getIntent().getBundleExtra("bundle").getSerializable("bean");


			// Each field shows its bean value only when it is non-null and non-empty; otherwise it
			// falls back to "不详" for some fields and to an empty string for the dates, mileage,
			// transfer, phone and QQ.
			tv_pinpai.setText((beans.getBrand() != null)&&!beans.getBrand().equals("")?beans.getBrand():"不详");
			tv_qian.setText((beans.getQuote() != null)&&!beans.getQuote().equals("")?beans.getQuote():"不详");
			tv_shangpai.setText((beans.getSptime() != null)&&!beans.getSptime().equals("")?beans.getSptime():"");
			tv_shengchan.setText((beans.getSctime() != null)&&!beans.getSctime().equals("")?beans.getSctime():"");
			tv_baoxian.setText((beans.getBxtime() != null)&&!beans.getBxtime().equals("")?beans.getBxtime():"");
			tv_licheng.setText((beans.getMileage() != null)&&!beans.getMileage().equals("")?beans.getMileage():"");
			tv_daipai.setText((beans.getDpsell() != null)&&!beans.getDpsell().equals("")?beans.getDpsell():"不详");
			tv_shigu.setText((beans.getAccident() != null)&&!beans.getAccident().equals("")?beans.getAccident():"不详");
			tv_guohu.setText((beans.getTransfer() != null)&&!beans.getTransfer().equals("")?beans.getTransfer():"");
			tv_chengliangq.setText((beans.getCondition() != null)&&!beans.getCondition().equals("")?beans.getCondition():"不详");
			cheliang_txt.setText((beans.getDescribe() != null)&&!beans.getDescribe().equals("")?beans.getDescribe():"不详");
			tv_lianxir.setText((beans.getName() != null)&&!beans.getName().equals("")?beans.getName():"不详");
			tv_lianxid.setText((beans.getPhone() != null)&&!beans.getPhone().equals("")?beans.getPhone():"");
			tv_qq.setText((beans.getQq() != null)&&!beans.getQq().equals("")?beans.getQq():"");
			tv_shushou.setText((beans.getIdentity() != null)&&!beans.getIdentity().equals("")?beans.getIdentity():"不详");
			fabu_shijian.setText((beans.getTime() != null)&&!beans.getTime().equals("")?beans.getTime():"不详");
			
			// Same null-or-empty test as the text fields: a missing photo string hides the strip
			// instead of building an adapter.
			if((beans.getPhoto() != null)&&!beans.getPhoto().equals("")){
				cheliang_zhaopian.setVisibility(View.VISIBLE);
				split = beans.getPhoto().split("\\|");  
				myAdapter =new OrderTaskDetails_MyAdapter(Activity_Ershouche_xiangq.this, split, beans.getPhoto());
				cheliang_zhaopian.setAdapter(myAdapter);
			}else{
				cheliang_zhaopian.setVisibility(View.INVISIBLE);
			}
			
			// Publisher id used by the ownership check below.
			userId =beans.getU_id();
		}
		
		
		but_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		
			// Compares the publisher id with the id stored for the logged-in user through
			// UserInfoUtils; GONE removes the button from the layout rather than only hiding it.
			if (! userId.equals(UserInfoUtils.readUserInfo(Activity_Ershouche_xiangq.this).getId())) {
				//不是当前用户发布的，显示联系按钮
				but_lianxi.setVisibility(View.VISIBLE);
			}else{
				//当前用户自己发布的，隐藏联系按钮
				but_lianxi.setVisibility(View.GONE);
			}
		
		// Contact dialog receives the phone, publisher id, contact name and avatar captured in
		// onCreate; tel, headpic and tvt_lianxir are read only on the per-extra path.
		but_lianxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				Sundry.dialog(Activity_Ershouche_xiangq.this,tel,userId,tvt_lianxir,headpic);

			} 
		});
		
	}
	
}
