/*
 * Shows one job-seeker resume read from the launching Intent, and lets the viewer open attached
 * images or contact the resume's owner. onCreate runs initData first. It takes the Serializable
 * "bean" from the "bundle" extra as either a Bean_JobWanted or a Modle_My_All_Demad, depending on
 * the "aitr" extra. Then initView inflates the layout, binds the views and fills the value
 * TextViews from whichever bean was loaded. Attached image names become URLs, shown in a
 * horizontal RecyclerView and handed to Act_Img_Bro on tap. The call button appears only when the
 * resume belongs to someone other than the logged-in user.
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
import com.PriraTix.priratix_Model.Modle_My_All_Demad;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.widget.Custom_TitleBar;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;

public class Act_Job_Detail extends AppCompatActivity {
    @Bind(R.id.titlebar)
    Custom_TitleBar titlebar;
    @Bind(R.id.layout_name)
    RelativeLayout layoutName;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.layout_age)
    RelativeLayout layoutAge;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.layout_sex)
    RelativeLayout layoutSex;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.lable_school)
    TextView lableSchool;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.layout_education)
    RelativeLayout layoutEducation;
    @Bind(R.id.tv_education)
    TextView tvEducation;
    @Bind(R.id.lable_skill)
    TextView lableSkill;
    @Bind(R.id.tv_skill)
    TextView tvSkill;
    @Bind(R.id.lable_phone)
    TextView lablePhone;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.lable_email)
    TextView lableEmail;
    /**
     * Bound to the edt_email id but declared as a TextView, so only TextView calls are made on it.
     */
    @Bind(R.id.edt_email)
    TextView tvEmail;
    @Bind(R.id.lable_position)
    TextView lablePosition;
    @Bind(R.id.tv_job)
    TextView tvJob;
    @Bind(R.id.lable_money)
    TextView lableMoney;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.lable_place)
    TextView lablePlace;
    @Bind(R.id.tv_place)
    TextView tvPlace;
    @Bind(R.id.lable_state)
    TextView lableState;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.layout_special)
    RelativeLayout layoutSpecial;
    @Bind(R.id.tv_special)
    TextView tvSpecial;
    @Bind(R.id.lable_intrest)
    TextView lableIntrest;
    @Bind(R.id.tv_intrest)
    TextView tvIntrest;
    @Bind(R.id.lable_self)
    TextView lableSelf;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.lable_company_name)
    TextView lableCompanyName;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.lable_position_name)
    TextView lablePositionName;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.lable_work_time)
    TextView lableWorkTime;
    @Bind(R.id.tv_work_time)
    TextView tvWorkTime;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * Its visibility depends on comparing uid with the logged-in user's id, and taps reach onClick
     * through the binder.
     */
    @Bind(R.id.tv_call)
    TextView tvCall;
    @Bind(R.id.tv_year)
    TextView tvYear;
    /**
     * Hidden together with layoutPics when the loaded bean has no production value.
     */
    @Bind(R.id.lable_pics)
    ImageView lablePics;
    @Bind(R.id.layout_pics)
    LinearLayout layoutPics;
    private CommonAdapter<String> mAdapter;
    /**
     * Filled once in initView before the adapter is built, then shared by the adapter and passed
     * whole to Act_Img_Bro.
     */
    private ArrayList<String> urls = new ArrayList<>();
    private int page = 0;
    /**
     * Only one of bean and beans is set by initData; the other stays null.
     */
    private Bean_JobWanted bean;
    private Modle_My_All_Demad beans;
    String uid;
    /**
     * The value "1" selects Modle_My_All_Demad, and any other value selects Bean_JobWanted.
     */
    String aitr;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because initView reads aitr and the loaded bean.
        initData();
        initView();
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, and the equals call below needs a
        // value.
        aitr=getIntent().getStringExtra("aitr");
        if(!aitr.equals("1")) {
            // Both branches read the same "bean" key from the "bundle" extra and differ only in
            // the cast.
            bean = (Bean_JobWanted) getIntent().getBundleExtra("bundle").getSerializable("bean");
        }else
        {
            beans=(Modle_My_All_Demad)getIntent().getBundleExtra("bundle").getSerializable("bean");
        }
    }

    private void initView() {
        // The layout has to be set before ButterKnife.bind, because the binder's required lookups
        // search the inflated views.
        setContentView(R.layout.act_job_detail);
        ButterKnife.bind(this);
        // The title text is fixed and does not depend on the loaded bean.
        titlebar.setTitle("简历");
        titlebar.setOnIvLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if(!aitr.equals("1")) {
            // Each value goes through the same rule: null or "" shows the placeholder "不详", and
            // anything else is shown unchanged. For example, a username of "" shows the
            // placeholder, while "abc" shows abc.
            tvName.setText(bean.getUsername() == null || bean.getUsername().equals("") ? "不详" : bean.getUsername());
            tvSex.setText(bean.getSex() == null || bean.getSex().equals("") ? "不详" : bean.getSex());
            tvTime.setText(bean.getTime() == null || bean.getTime().equals("") ? "不详" : bean.getTime());
            tvAge.setText(bean.getAge() == null || bean.getAge().equals("") ? "不详" : bean.getAge());
            tvSchool.setText(bean.getGraduate() == null || bean.getGraduate().equals("") ? "不详" : bean.getGraduate());
            tvEducation.setText(bean.getEducation() == null || bean.getEducation().equals("") ? "不详" : bean.getEducation());
            tvSkill.setText(bean.getProfession() == null || bean.getProfession().equals("") ? "不详" : bean.getProfession());
            tvPhone.setText(bean.getPhone() == null || bean.getPhone().equals("") ? "不详" : bean.getPhone());
            tvEmail.setText(bean.getE_mail() == null || bean.getE_mail().equals("") ? "不详" : bean.getE_mail());
            tvJob.setText(bean.getJob() == null || bean.getJob().equals("") ? "不详" : bean.getJob());
            tvMoney.setText(bean.getSalary() == null || bean.getSalary().equals("") ? "不详" : bean.getSalary());
            tvPlace.setText(bean.getDz() == null || bean.getDz().equals("") ? "不详" : bean.getDz());
            tvState.setText(bean.getConditionjob() == null || bean.getConditionjob().equals("") ? "不详" : bean.getConditionjob());
            tvSpecial.setText(bean.getSpeciality() == null || bean.getSpeciality().equals("") ? "不详" : bean.getSpeciality());
            tvIntrest.setText(bean.getInterest() == null || bean.getInterest().equals("") ? "不详" : bean.getInterest());
            tvIntroduce.setText(bean.getIntroduce() == null || bean.getIntroduce().equals("") ? "不详" : bean.getIntroduce());
            tvCompany.setText(bean.getFirmname() == null || bean.getFirmname().equals("") ? "不详" : bean.getFirmname());
            tvPosition.setText(bean.getPositionname() == null || bean.getPositionname().equals("") ? "不详" : bean.getPositionname());
            tvWorkTime.setText(bean.getJobage() == null || bean.getJobage().equals("") ? "不详" : bean.getJobage());
            // tvYear is hidden under the same empty-job-age condition that puts the placeholder
            // into tvWorkTime.
            if (bean.getJobage() == null || bean.getJobage().equals("")) {
                tvYear.setVisibility(View.GONE);
            }
            // With no production value, the image label and strip are hidden and urls stays empty,
            // so the adapter gets no items.
            if (bean.getProduction() == null || bean.getProduction().equals("")) {
                lablePics.setVisibility(View.GONE);
                layoutPics.setVisibility(View.GONE);
            }else
            {
                // split takes a regex, so the pipe is escaped; an unescaped "|" would match the
                // empty string and cut the text into single characters. For example, "a.jpg|b.jpg"
                // gives two names, while "a.jpg|" gives one because split drops trailing empty
                // strings.
                String[] arr = bean.getProduction().split("\\|");
                for (String anArr : arr) {
                    // Each name becomes a full URL by prefixing the fixed files base, and the
                    // order of the production text is kept.
                    urls.add("http://app.jobsite.example/files/" + anArr);
                }
            }
            // uid is taken from the same bean whose fields were shown, for the owner check below.
            uid = bean.getU_id();
        }else
        {
            // This branch mirrors the one above field for field, reading the getters of
            // Modle_My_All_Demad instead.
            tvName.setText(beans.getUsername() == null || beans.getUsername().equals("") ? "不详" : beans.getUsername());
            tvSex.setText(beans.getSex() == null || beans.getSex().equals("") ? "不详" : beans.getSex());
            tvTime.setText(beans.getTime() == null || beans.getTime().equals("") ? "不详" : beans.getTime());
            tvAge.setText(beans.getAge() == null || beans.getAge().equals("") ? "不详" : beans.getAge());
            tvSchool.setText(beans.getGraduate() == null || beans.getGraduate().equals("") ? "不详" : beans.getGraduate());
            tvEducation.setText(beans.getEducation() == null || beans.getEducation().equals("") ? "不详" : beans.getEducation());
            tvSkill.setText(beans.getProfession() == null || beans.getProfession().equals("") ? "不详" : beans.getProfession());
            tvPhone.setText(beans.getPhone() == null || beans.getPhone().equals("") ? "不详" : beans.getPhone());
            tvEmail.setText(beans.getE_mail() == null || beans.getE_mail().equals("") ? "不详" : beans.getE_mail());
            tvJob.setText(beans.getJob() == null || beans.getJob().equals("") ? "不详" : beans.getJob());
            tvMoney.setText(beans.getSalary() == null || beans.getSalary().equals("") ? "不详" : beans.getSalary());
            tvPlace.setText(beans.getDz() == null || beans.getDz().equals("") ? "不详" : beans.getDz());
            tvState.setText(beans.getConditionjob() == null || beans.getConditionjob().equals("") ? "不详" : beans.getConditionjob());
            tvSpecial.setText(beans.getSpeciality() == null || beans.getSpeciality().equals("") ? "不详" : beans.getSpeciality());
            tvIntrest.setText(beans.getInterest() == null || beans.getInterest().equals("") ? "不详" : beans.getInterest());
            tvIntroduce.setText(beans.getIntroduce() == null || beans.getIntroduce().equals("") ? "不详" : beans.getIntroduce());
            tvCompany.setText(beans.getFirmname() == null || beans.getFirmname().equals("") ? "不详" : beans.getFirmname());
            tvPosition.setText(beans.getPositionname() == null || beans.getPositionname().equals("") ? "不详" : beans.getPositionname());
            tvWorkTime.setText(beans.getJobage() == null || beans.getJobage().equals("") ? "不详" : beans.getJobage());
            if (beans.getJobage() == null || beans.getJobage().equals("")) {
                tvYear.setVisibility(View.GONE);
            }
            if (beans.getProduction() == null || beans.getProduction().equals("")) {
                lablePics.setVisibility(View.GONE);
                layoutPics.setVisibility(View.GONE);
            }else
            {
                String[] arr = beans.getProduction().split("\\|");
                for (String anArr : arr) {
                    urls.add("http://app.jobsite.example/files/" + anArr);
                }
            }
            uid = beans.getU_id();
        }
        // The call button appears only when the resume's owner differs from the user stored by
        // UserInfoUtils, so users cannot call themselves.
        if(!uid.equals(UserInfoUtils.readUserInfo(this).getId())) {
            tvCall.setVisibility(View.VISIBLE);
        }else
        {
            tvCall.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The horizontal orientation lays the images out in one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        swipeTarget.setLayoutManager(manager);
        // The adapter gets the urls list after it has been filled, so no change notification is
        // needed for the first display.
        mAdapter = new CommonAdapter<String>(this, urls, R.layout.item_job_detail) {

            @Override
            public void init(CommonViewHolder holder, String bean, int position) {
                // The image options load at 480 by 800 with CENTER_CROP, show ic_launcher while
                // loading and on failure, and allow the memory cache. They are rebuilt for each
                // item shown.
                ImageOptions options = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP).setSize(480, 800)
                        .setCrop(false).setRadius(0).setCircular(false).setSquare(false).setIgnoreGif(false).setFadeIn(false)
                        .setAnimation(null).setAutoRotate(false).setFailureDrawableId(R.mipmap.ic_launcher).setLoadingDrawableId(R.mipmap.ic_launcher)
                        .setUseMemCache(true).build();
                // The item's URL and options are passed to the holder's setUrlImage for the
                // iv_item_rv view of item_job_detail.
                holder.setUrlImage(R.id.iv_item_rv, bean, options);
            }
        };

        swipeTarget.setAdapter(mAdapter);
        // A tap opens the image browser at the tapped index.
        mAdapter.setOnItemClickLinster(new CommonAdapter.OnItemClickLinster() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(Act_Job_Detail.this, Act_Img_Bro.class);
                // The full URL list is sent along with the tapped position, so the browser can
                // start at that image and move through the others.
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("page", position);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.tv_call)
    public void onClick() {
        // Reads phonea, u_id, username and headpic from bean, the Bean_JobWanted field, and passes
        // them to Sundry.dialogs.
        Sundry.dialogs(this,bean.getPhonea(),bean.getU_id(),bean.getUsername(),bean.getHeadpic());
    }
}
