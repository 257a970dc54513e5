/*
 * Shows one house-for-rent entry taken from the launching Intent as a set of labelled text views
 * and a horizontal strip of photos. onCreate runs initData, which reads the "aitr" extra and takes
 * one of two serialized models from the "bundle" extra. It then runs initView, which inflates the
 * layout, binds the views and fills them from whichever model was chosen. Blank values show a
 * fixed fallback text. The photo and description sections are hidden when their source values are
 * blank. The call view is shown only when the entry's owner differs from the logged-in user.
 * Tapping a photo opens Act_Img_Bro with every photo url and the tapped position.
 */
package com.PriraTix.priratix_NextActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.CommonAdapter;
import com.PriraTix.priratix_Adapter.CommonViewHolder;
import com.PriraTix.priratix_Model.Bean_RentOut;
import com.PriraTix.priratix_Model.Modle_My_All_Demad;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.widget.Custom_TitleBar;

import java.util.ArrayList;

public class Act_RentOut_Detail extends AppCompatActivity {

    /**
     * Each bound field stays null until ButterKnife.bind runs in initView; the fields are
     * package-visible so the matching ViewBinder can assign them.
     */
    @Bind(R.id.titlebar)
    Custom_TitleBar titlebar;
    @Bind(R.id.lable_company_name)
    TextView lableCompanyName;
    @Bind(R.id.tv_house_type)
    TextView tvHouseType;
    @Bind(R.id.lable_phone)
    TextView lablePhone;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.lable_email)
    TextView lableEmail;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.layout_scale)
    RelativeLayout layoutScale;
    @Bind(R.id.tv_floor)
    TextView tvFloor;
    @Bind(R.id.lable_bring_in_position)
    TextView lableBringInPosition;
    @Bind(R.id.tv_xq_name)
    TextView tvXqName;
    @Bind(R.id.lable_bring_in_person_num)
    TextView lableBringInPersonNum;
    @Bind(R.id.tv_house_config)
    TextView tvHouseConfig;
    @Bind(R.id.lable_place)
    TextView lablePlace;
    @Bind(R.id.tv_place)
    TextView tvPlace;
    @Bind(R.id.lable_describe)
    ImageView lableDescribe;
    @Bind(R.id.tv_describe)
    TextView tvDescribe;
    @Bind(R.id.layout_describe)
    LinearLayout layoutDescribe;
    @Bind(R.id.lable_pics)
    ImageView lablePics;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.layout_pics)
    LinearLayout layoutPics;
    @Bind(R.id.tv_ren)
    TextView tvRen;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.layout_money)
    RelativeLayout layoutMoney;
    @Bind(R.id.lable_work_exprience)
    TextView lableWorkExprience;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.lable_education_demand)
    TextView lableEducationDemand;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.lable_welfare)
    TextView lableWelfare;
    @Bind(R.id.tv_identity)
    TextView tvIdentity;
    @Bind(R.id.tv_call)
    TextView tvCall;

    /**
     * Filled by initData only when aitr is not "1".
     */
    private Bean_RentOut bean;
    /**
     * Filled by initData only when aitr is "1".
     */
    private Modle_My_All_Demad beans;
    private CommonAdapter<String> mAdapter;
    /**
     * Photo urls built in initView before the adapter is created. The same list backs the
     * thumbnail adapter and is passed to the image viewer.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private int page=0;
    /**
     * uid holds the entry owner's id; aitr is the mode flag read from the Intent and checked again
     * in initView.
     */
    String uid,aitr;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to run first because initView reads aitr and the chosen model.
        initData();
        initView();
    }

    private void initData() {
        // An aitr of "1" selects the Modle_My_All_Demad model; any other value selects
        // Bean_RentOut. Both models come from the key "bean" inside the "bundle" extra.
        aitr=getIntent().getStringExtra("aitr");
        if(!aitr.equals("1")){
            bean = (Bean_RentOut)getIntent().getBundleExtra("bundle").getSerializable("bean");
        }else{
            beans= (Modle_My_All_Demad) getIntent().getBundleExtra("bundle").getSerializable("bean");
        }

    }

    private void initView() {
        // setContentView must run before ButterKnife.bind, which looks the views up in this
        // activity's content.
        setContentView(R.layout.act_rentout_detail);
        ButterKnife.bind(this);
        titlebar.setTitle("房屋出租");
        titlebar.setOnIvLeftListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The title bar's left icon closes this screen.
                finish();
            }
        });
        if(!aitr.equals("1")){
        //房屋出租
             tvHouseType.setText(((bean.getType()!=null&&!bean.getType().equals(""))?bean.getType():"不详"));
            tvMoney.setText(((bean.getMoney()!=null&&!bean.getMoney().equals(""))?bean.getMoney()+"元/月":"不详"));
            tvTime.setText(((bean.getTime()!=null&&!bean.getTime().equals(""))?bean.getTime():"不详"));
            tvArea.setText(((bean.getLabel()!=null&&!bean.getLabel().equals(""))?bean.getLabel()+"m²":"不详"));
            tvXqName.setText(((bean.getXqname()!=null&&!bean.getXqname().equals(""))?bean.getXqname():"不详"));
            tvFloor.setText(((bean.getLoor()!=null&&!bean.getLoor().equals(""))?bean.getLoor()+"层":"不详"));
            tvHouseConfig.setText(((bean.getConfig()!=null&&!bean.getConfig().equals(""))?bean.getConfig():"不详"));
            tvPlace.setText(((bean.getDz()!=null&&!bean.getDz().equals(""))?bean.getDz():"不详"));
            tvDescribe.setText(((bean.getDescription()!=null&&!bean.getDescription().equals(""))?bean.getDescription():"不详"));
            tvContact.setText(((bean.getUsername()!=null&&!bean.getUsername().equals(""))?bean.getUsername():"不详"));
            Log.e("username", "initView: "+bean.getUsername());
            tvPhone.setText(((bean.getPhone()!=null&&!bean.getPhone().equals(""))?bean.getPhone():"不详"));
            tvPlace.setText(((bean.getDz()!=null&&!bean.getDz().equals(""))?bean.getDz():"不详"));
            tvQq.setText(((bean.getQq()!=null&&!bean.getQq().equals(""))?bean.getQq():"不详"));
            tvIdentity.setText(((bean.getIdentity()!=null&&!bean.getIdentity().equals(""))?bean.getIdentity():"不详"));
            // With no photo string, the label and strip are hidden; urls stays empty, so the
            // adapter below is still built with zero items.
            if(bean.getPhoturl()==null||bean.getPhoturl().equals("")){
                lablePics.setVisibility(View.GONE);
                layoutPics.setVisibility(View.GONE);
            }else {
               // split takes a regex, so the bar is escaped to split on a literal "|".
               // "a.jpg|b.jpg" gives two names, each prefixed with the fixed base address.
               // Trailing empty pieces are dropped, so "a.jpg|" yields one url.
               String arr[]=bean.getPhoturl().split("\\|");
                for (String anArr : arr) {
                    urls.add("http://app.example/files/" + anArr);
                    Log.e("picUrl:", anArr);
                }
            }
            // tvDescribe has already been given the fallback text above, but here the whole
            // description section is hidden.
            if(bean.getDescription()==null||bean.getDescription().equals("")){
                lableDescribe.setVisibility(View.GONE);
                layoutDescribe.setVisibility(View.GONE);
            }
                // The owner id, compared below with the logged-in user's id.
                uid=bean.getU_id();
        }else{
            //我的需求
            tvHouseType.setText(((beans.getType()!=null&&!beans.getType().equals(""))?beans.getType():"不详"));
            tvMoney.setText(((beans.getMoney()!=null&&!beans.getMoney().equals(""))?beans.getMoney()+"元/月":"不详"));
            tvTime.setText(((beans.getTime()!=null&&!beans.getTime().equals(""))?beans.getTime():"不详"));
            tvArea.setText(((beans.getLabel()!=null&&!beans.getLabel().equals(""))?beans.getLabel()+"m²":"不详"));
            tvXqName.setText(((beans.getXqname()!=null&&!beans.getXqname().equals(""))?beans.getXqname():"不详"));
            tvFloor.setText(((beans.getLoor()!=null&&!beans.getLoor().equals(""))?beans.getLoor()+"层":"不详"));
            tvHouseConfig.setText(((beans.getConfig()!=null&&!beans.getConfig().equals(""))?beans.getConfig():"不详"));
            tvPlace.setText(((beans.getDz()!=null&&!beans.getDz().equals(""))?beans.getDz():"不详"));
            tvDescribe.setText(((beans.getDescription()!=null&&!beans.getDescription().equals(""))?beans.getDescription():"不详"));
            tvContact.setText(((beans.getUsername()!=null&&!beans.getUsername().equals(""))?beans.getUsername():"不详"));
            Log.e("username", "initView: "+beans.getUsername());
            tvPhone.setText(((beans.getPhone()!=null&&!beans.getPhone().equals(""))?beans.getPhone():"不详"));
            tvPlace.setText(((beans.getDz()!=null&&!beans.getDz().equals(""))?beans.getDz():"不详"));
            tvQq.setText(((beans.getQq()!=null&&!beans.getQq().equals(""))?beans.getQq():"不详"));
            tvIdentity.setText(((beans.getIdentity()!=null&&!beans.getIdentity().equals(""))?beans.getIdentity():"不详"));
            if(beans.getPhoturl()==null||beans.getPhoturl().equals("")){
                lablePics.setVisibility(View.GONE);
                layoutPics.setVisibility(View.GONE);
            }else {
                String arr[]=beans.getPhoturl().split("\\|");
                for (String anArr : arr) {
                    urls.add("http://app.example/files/" + anArr);
                    Log.e("picUrl:", anArr);
                }
            }
            if(beans.getDescription()==null||beans.getDescription().equals("")){
                lableDescribe.setVisibility(View.GONE);
                layoutDescribe.setVisibility(View.GONE);
            }
            uid=beans.getU_id();
        }

        // Shows the call view only for entries whose owner id differs from the id stored for the
        // logged-in user by UserInfoUtils, so users are not offered a call to themselves.
        if(!uid.equals(UserInfoUtils.readUserInfo(this).getId())){
            tvCall.setVisibility(View.VISIBLE);
        }else{
            tvCall.setVisibility(View.GONE);
        }
        // A horizontal layout manager lays the thumbnails out in one scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        swipeTarget.setLayoutManager(manager);
        // For each url, init loads the image into iv_item_rv of the item layout through the
        // holder.
        mAdapter = new CommonAdapter<String>(this, urls, R.layout.item_job_detail) {
            @Override
            public void init(CommonViewHolder holder, String bean, int position) {
                holder.setUrlImage(R.id.iv_item_rv, bean);
            }
        };
        swipeTarget.setAdapter(mAdapter);
        mAdapter.setOnItemClickLinster(new CommonAdapter.OnItemClickLinster() {
            @Override
            public void onItemClick(View view, int position) {
                // The viewer gets the full url list under "url", the tapped index under "page" and
                // the constant 2 under "type".
                Intent intent = new Intent(Act_RentOut_Detail.this, Act_Img_Bro.class);
                intent.putStringArrayListExtra("url",urls);
                intent.putExtra("page",position);
                intent.putExtra("type",2);
                startActivity(intent);

            }
        });

    }

    /**
     * The binder attaches this to tv_call. It passes the bean's phone, owner id, username and head
     * picture to Sundry.dialogs.
     */
    @OnClick(R.id.tv_call)
    public void onClick() {
        Sundry.dialogs(this,bean.getPhonea(),bean.getU_id(),bean.getUsername(),bean.getHeadpic());
    }
}
