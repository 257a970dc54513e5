/*
 * Shows one job-seeker record, read from the launching intent, as a read-only detail screen.
 * onCreate first pulls the record out of the intent, then inflates the layout, binds the views and
 * fills them. Each text field falls back to a fixed placeholder when its value is null or empty.
 * The record's production string is split into image URLs that feed a horizontal list. Tapping an
 * image opens Act_Img_Bro at that position, and the call view hands contact values from the record
 * to Sundry.dialog.
 */
package com.PriraTix.priratix_NextActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.PriraTix.priratix_Model.Bean_JobWanted;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.widget.Custom_TitleBar;

import java.util.ArrayList;

public class Act_Sell_Detail extends AppCompatActivity {

    @Bind(R.id.titlebar)
    Custom_TitleBar titlebar;

    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.layout_sex)
    RelativeLayout layoutSex;
    @Bind(R.id.layout_age)
    RelativeLayout layoutAge;
    @Bind(R.id.layout_education)
    RelativeLayout layoutEducation;
    @Bind(R.id.layout_special)
    RelativeLayout layoutSpecial;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.edt_email)
    TextView tvEmail;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_place)
    TextView tvPlace;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.tv_call)
    TextView tvCall;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.lable_intrest)
    TextView lableIntrest;
    @Bind(R.id.tv_intrest)
    TextView tvIntrest;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.lable_school)
    TextView lableSchool;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_education)
    TextView tvEducation;
    @Bind(R.id.lable_skill)
    TextView lableSkill;
    @Bind(R.id.tv_skill)
    TextView tvSkill;
    @Bind(R.id.lable_phone)
    TextView lablePhone;
    @Bind(R.id.lable_email)
    TextView lableEmail;
    @Bind(R.id.lable_position)
    TextView lablePosition;
    @Bind(R.id.lable_money)
    TextView lableMoney;
    @Bind(R.id.lable_place)
    TextView lablePlace;
    @Bind(R.id.lable_state)
    TextView lableState;
    @Bind(R.id.lable_self)
    TextView lableSelf;
    @Bind(R.id.lable_company_name)
    TextView lableCompanyName;
    @Bind(R.id.lable_position_name)
    TextView lablePositionName;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.lable_work_time)
    TextView lableWorkTime;
    @Bind(R.id.tv_work_time)
    TextView tvWorkTime;
    @Bind(R.id.tv_special)
    TextView tvSpecial;
    @Bind(R.id.tv_year)
    TextView tvYear;
    @Bind(R.id.lable_pics)
    ImageView lablePics;

    @Bind(R.id.layout_pics)
    LinearLayout layoutPics;
    /**
     * Set once by initData and read by initView and onClick; it must be non-null before either of
     * them runs.
     */
    private Bean_JobWanted bean;
    private CommonAdapter<String> mAdapter;
    /**
     * Filled once in initView and passed to both the adapter and the image-viewer intent, so both
     * work from the same URLs in the same order.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private int page = 0;
    @Bind(R.id.layout_name)
    RelativeLayout layoutName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come first, because every step of initView dereferences bean.
        initData();
        initView();
    }

    private void initData() {
        // Expects the record under the key "bean" inside a Bundle stored under "bundle". If the
        // bundle is missing, this line throws; if only the record is missing, bean stays null and
        // initView fails instead.
        bean = (Bean_JobWanted) this.getIntent().getBundleExtra("bundle").getSerializable("bean");
    }

    private void initView() {
        setContentView(R.layout.act_job_detail);
        // Binding has to follow setContentView, since the binder looks up each required id in the
        // inflated layout.
        ButterKnife.bind(this);

        titlebar.setTitle("简历");
        titlebar.setOnIvLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each field uses the same rule: show the value unless it is null or "", otherwise show
        // the fixed placeholder. A value made only of spaces counts as present and is shown as it
        // is.
        tvName.setText((bean.getUsername() != null && !bean.getUsername().equals("")) ? bean.getUsername() : "不详");
        tvSex.setText((bean.getSex() != null && !bean.getSex().equals("")) ? bean.getSex() : "不详");
        tvTime.setText((bean.getTime() != null && !bean.getTime().equals("")) ? bean.getTime() : "不详");
        tvAge.setText((bean.getAge() != null && !bean.getAge().equals("")) ? bean.getAge() : "不详");
        tvSchool.setText((bean.getGraduate() != null && !bean.getGraduate().equals("")) ? bean.getGraduate() : "不详");
        tvEducation.setText((bean.getEducation() != null && !bean.getEducation().equals("")) ? bean.getEducation() : "不详");
        tvSkill.setText((bean.getProfession() != null && !bean.getProfession().equals("")) ? bean.getProfession() : "不详");
        tvPhone.setText((bean.getPhone() != null && !bean.getPhone().equals("")) ? bean.getPhone() : "不详");
        tvEmail.setText((bean.getE_mail() != null && !bean.getE_mail().equals("")) ? bean.getE_mail() : "不详");
        tvJob.setText((bean.getJob() != null && !bean.getJob().equals("")) ? bean.getJob() : "不详");
        tvMoney.setText((bean.getSalary() != null && !bean.getSalary().equals("")) ? bean.getSalary() : "不详");
        tvPlace.setText((bean.getDz() != null && !bean.getDz().equals("")) ? bean.getDz() : "不详");
        tvState.setText((bean.getConditionjob() != null && !bean.getConditionjob().equals("")) ? bean.getConditionjob() : "不详");
        tvSpecial.setText((bean.getSpeciality() != null && !bean.getSpeciality().equals("")) ? bean.getSpeciality() : "不详");
        tvIntrest.setText((bean.getInterest() != null && !bean.getInterest().equals("")) ? bean.getInterest() : "不详");
        tvIntroduce.setText((bean.getIntroduce() != null && !bean.getIntroduce().equals("")) ? bean.getIntroduce() : "不详");
        tvCompany.setText((bean.getFirmname() != null && !bean.getFirmname().equals("")) ? bean.getFirmname() : "不详");
        tvPosition.setText((bean.getPositionname() != null && !bean.getPositionname().equals("")) ? bean.getPositionname() : "不详");
        tvWorkTime.setText((bean.getJobage() != null && !bean.getJobage().equals("")) ? bean.getJobage() : "不详");
        // A blank job age also hides tvYear, while tvWorkTime still shows the placeholder.
        if (bean.getJobage() == null || bean.getJobage().equals("")) {
            tvYear.setVisibility(View.GONE);
        }
        if (bean.getProduction() == null || bean.getProduction().equals("")) {
            lablePics.setVisibility(View.GONE);
            layoutPics.setVisibility(View.GONE);
        } else {
            // split takes a regex, so the bar is escaped to mean a literal '|'. For "a.jpg|b.jpg"
            // this gives two names and so two URLs. Trailing empty pieces are dropped, so "a.jpg|"
            // gives only one.
            String[] arr = bean.getProduction().split("\\|");
            //获得集合
            for (String anArr : arr) {
                // Each name is appended to a fixed base URL as it is, with no encoding or checks.
                urls.add("http://media.example/shiping/" + anArr);
            }
        }
        //初始化rv
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal, so the images scroll sideways. When production is blank, urls stays empty
        // and the list shows nothing.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        swipeTarget.setLayoutManager(manager);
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
                Intent intent = new Intent(Act_Sell_Detail.this, Act_Img_Bro.class);
                intent.putStringArrayListExtra("url", urls);
                // position indexes urls, since the adapter shows that list one item per row. type
                // is always 1 from this screen.
                intent.putExtra("page", position);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.tv_call)
    public void onClick() {
        // Passes the getPhonea value, not the getPhone value shown on screen, along with the
        // getU_id, username and head picture values from the same record.
        Sundry.dialog(this, bean.getPhonea(), bean.getU_id(), bean.getUsername(), bean.getHeadpic());

    }
}
