/*
 * Shows one recruitment posting read from the launching Intent. initData reads the "aitr" extra
 * and, from the "bundle" extra, deserializes the "bean" entry as one of two model types:
 * Modle_My_All_Demad when aitr is "1", Bean_BringIn otherwise. initView then inflates the layout
 * and binds the fields. It fills each text view from whichever model was chosen, hides some labels
 * when their value is empty, and shows the call button only when the posting's user id differs
 * from the signed-in user's. onCreate must call initData before initView, since initView branches
 * on aitr and reads the loaded model.
 */
package com.PriraTix.priratix_NextActivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.CommonAdapter;
import com.PriraTix.priratix_Model.Bean_BringIn;
import com.PriraTix.priratix_Model.Modle_My_All_Demad;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.widget.Custom_TitleBar;

import java.util.ArrayList;

public class Act_Bringin_Detail extends AppCompatActivity {
    @Bind(R.id.titlebar)
    Custom_TitleBar titlebar;
    @Bind(R.id.lable_company_name)
    TextView lableCompanyName;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.layout_industry)
    RelativeLayout layoutIndustry;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.layout_scale)
    RelativeLayout layoutScale;
    @Bind(R.id.tv_scale)
    TextView tvScale;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.layout_property)
    RelativeLayout layoutProperty;
    @Bind(R.id.tv_property)
    TextView tvProperty;
    @Bind(R.id.lable_phone)
    TextView lablePhone;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.lable_email)
    TextView lableEmail;
    @Bind(R.id.edt_email)
    TextView tvEmail;
    @Bind(R.id.lable_place)
    TextView lablePlace;
    @Bind(R.id.tv_place)
    TextView tvPlace;
    @Bind(R.id.lable_bring_in_position)
    TextView lableBringInPosition;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.lable_bring_in_person_num)
    TextView lableBringInPersonNum;
    @Bind(R.id.tv_persons)
    TextView tvPersons;
    @Bind(R.id.layout_money)
    RelativeLayout layoutMoney;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.lable_work_exprience)
    TextView lableWorkExprience;
    @Bind(R.id.tv_job_age)
    TextView tvJobAge;
    @Bind(R.id.lable_education_demand)
    TextView lableEducationDemand;
    @Bind(R.id.tv_education)
    TextView tvEducation;
    @Bind(R.id.lable_welfare)
    TextView lableWelfare;
    @Bind(R.id.tv_welfare)
    TextView tvWelfare;
    @Bind(R.id.tv_call)
    TextView tvCall;
    /**
     * mAdapter, urls and page are declared here but never read or written by the code in this
     * class.
     */
    private CommonAdapter<String> mAdapter;
    private ArrayList<String> urls = new ArrayList<>();
    private int page = 0;
    private Bean_BringIn bean;
    private Modle_My_All_Demad beans;
    /**
     * aitr is set by initData and selects the bean or beans branch. uid is set by initView from
     * the chosen model and decides the call button's visibility.
     */
    String aitr, uid;
    @Bind(R.id.lable_person)
    TextView lablePerson;
    @Bind(R.id.lable_person2)
    TextView lablePerson2;
    @Bind(R.id.lable_money)
    TextView lableMoney;
    @Bind(R.id.lable_jobage)
    TextView lableJobage;
    @Bind(R.id.lable_education)
    TextView lableEducation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order is required: initView reads aitr and calls getters on bean or beans, which
        // only initData assigns.
        initData();
        initView();
    }

    private void initData() {
        aitr = getIntent().getStringExtra("aitr");
        // Only the exact string "1" selects Modle_My_All_Demad; any other value, such as "0",
        // deserializes Bean_BringIn. The other model field is left null.
        if (!aitr.equals("1")) {
            bean = (Bean_BringIn) getIntent().getBundleExtra("bundle").getSerializable("bean");
        } else {
            beans = (Modle_My_All_Demad) getIntent().getBundleExtra("bundle").getSerializable("bean");
        }
    }

    private void initView() {
        // setContentView must come before ButterKnife.bind, because binding looks the annotated
        // ids up in the content view just inflated.
        setContentView(R.layout.act_bringin_detail);
        ButterKnife.bind(this);
        titlebar.setTitle("招聘");
        // The title bar's left icon closes this screen.
        titlebar.setOnIvLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Act_Bringin_Detail.this.finish();
            }
        });
        if (!aitr.equals("1")) {
            // Each text view gets the getter's value when it is non-null and non-empty, otherwise
            // a fixed placeholder string. For example, getFirmname() returning "" or null shows
            // the placeholder, and returning "Acme" shows "Acme".
            tvCompany.setText(bean.getFirmname() != null && !bean.getFirmname().equals("") ? bean.getFirmname() : "不详");
            tvIndustry.setText(bean.getIndustry() != null && !bean.getIndustry().equals("") ? bean.getIndustry() : "不详");
            tvScale.setText(bean.getScale() != null && !bean.getScale().equals("") ? bean.getScale() : "不详");
            tvTime.setText(bean.getTime() != null && !bean.getTime().equals("") ? bean.getTime() : "不详");
            tvProperty.setText(bean.getNature() != null && !bean.getNature().equals("") ? bean.getNature() : "不详");
            tvPhone.setText(bean.getPhone() != null && !bean.getPhone().equals("") ? bean.getPhone() : "不详");
            // This model exposes the email through getEmail, while Modle_My_All_Demad uses
            // getE_mail.
            tvEmail.setText(bean.getEmail() != null && !bean.getEmail().equals("") ? bean.getEmail() : "不详");
            tvPlace.setText(bean.getDz() != null && !bean.getDz().equals("") ? bean.getDz() : "不详");
            tvPosition.setText(bean.getJob() != null && !bean.getJob().equals("") ? bean.getJob() : "不详");
            tvPersons.setText(bean.getNumber() != null && !bean.getNumber().equals("") ? bean.getNumber() : "不详");
            tvMoney.setText(bean.getTreatment() != null && !bean.getTreatment().equals("") ? bean.getTreatment() : "不详");
            tvPlace.setText(bean.getDz() != null && !bean.getDz().equals("") ? bean.getDz() : "不详");
            tvJobAge.setText(bean.getAge() != null && !bean.getAge().equals("") ? bean.getAge() : "不详");
            tvEducation.setText(bean.getEducation() != null && !bean.getEducation().equals("") ? bean.getEducation() : "不详");
            tvWelfare.setText(bean.getWelfare() != null && !bean.getWelfare().equals("") ? bean.getWelfare() : "不详");
            // The labels are only ever set to GONE here, never back to VISIBLE. A label stays in
            // whatever state the layout gives it unless its value is null or empty. lablePerson
            // follows the scale value, and lablePerson2 follows the number value.
            if (bean.getScale() == null || bean.getScale().equals("")) {
                lablePerson.setVisibility(View.GONE);
            }
            if (bean.getNumber() == null || bean.getNumber().equals("")) {
                lablePerson2.setVisibility(View.GONE);
            }
            if (bean.getTreatment() == null || bean.getTreatment().equals("")) {
                lableMoney.setVisibility(View.GONE);
            }
            if (bean.getAge() == null || bean.getAge().equals("")) {
                lableJobage.setVisibility(View.GONE);
            }
            // The education label is hidden in one more case: when the value equals the fixed
            // string compared here, besides null or empty.
            if (bean.getEducation() == null || bean.getEducation().equals("") || bean.getEducation().equals("不限")) {
                lableEducation.setVisibility(View.GONE);
            }

            // The poster's id is kept for the ownership check after both branches.
            uid = bean.getU_id();
        } else {
            // This mirrors the bean branch field for field, with the same placeholder fallback and
            // label rules, reading from Modle_My_All_Demad.
            tvCompany.setText(beans.getFirmname() != null && !beans.getFirmname().equals("") ? beans.getFirmname() : "不详");
            tvIndustry.setText(beans.getIndustry() != null && !beans.getIndustry().equals("") ? beans.getIndustry() : "不详");
            tvScale.setText(beans.getScale() != null && !beans.getScale().equals("") ? beans.getScale() : "不详");
            tvTime.setText(beans.getTime() != null && !beans.getTime().equals("") ? beans.getTime() : "不详");
            tvProperty.setText(beans.getNature() != null && !beans.getNature().equals("") ? beans.getNature() : "不详");
            tvPhone.setText(beans.getPhone() != null && !beans.getPhone().equals("") ? beans.getPhone() : "不详");
            tvEmail.setText(beans.getE_mail() != null && !beans.getE_mail().equals("") ? beans.getE_mail() : "不详");
            tvPlace.setText(beans.getDz() != null && !beans.getDz().equals("") ? beans.getDz() : "不详");
            tvPosition.setText(beans.getJob() != null && !beans.getJob().equals("") ? beans.getJob() : "不详");
            tvPersons.setText(beans.getNumber() != null && !beans.getNumber().equals("") ? beans.getNumber() : "不详");
            tvMoney.setText(beans.getTreatment() != null && !beans.getTreatment().equals("") ? beans.getTreatment() : "不详");
            tvPlace.setText(beans.getDz() != null && !beans.getDz().equals("") ? beans.getDz() : "不详");
            tvJobAge.setText(beans.getAge() != null && !beans.getAge().equals("") ? beans.getAge() : "不详");
            tvEducation.setText(beans.getEducation() != null && !beans.getEducation().equals("") ? beans.getEducation() : "不详");
            tvWelfare.setText(beans.getWelfare() != null && !beans.getWelfare().equals("") ? beans.getWelfare() : "不详");

            if (beans.getScale() == null || beans.getScale().equals("")) {
                lablePerson.setVisibility(View.GONE);
            }
            if (beans.getNumber() == null || beans.getNumber().equals("")) {
                lablePerson2.setVisibility(View.GONE);
            }
            if (beans.getTreatment() == null || beans.getTreatment().equals("")) {
                lableMoney.setVisibility(View.GONE);
            }
            if (beans.getAge() == null || beans.getAge().equals("")) {
                lableJobage.setVisibility(View.GONE);
            }
            if (beans.getEducation() == null || beans.getEducation().equals("") || beans.getEducation().equals("不限")) {
                lableEducation.setVisibility(View.GONE);
            }
            uid = beans.getU_id();

        }
        // The check compares the posting's u_id with the id of the user stored by UserInfoUtils.
        // The call button appears only for other people's postings: with uid "12" and a stored id
        // "12" it is hidden, and with a stored id "7" it is shown.
        if (!uid.equals(UserInfoUtils.readUserInfo(this).getId())) {
            tvCall.setVisibility(View.VISIBLE);
        } else {
            tvCall.setVisibility(View.GONE);
        }
    }


    /**
     * This is reached through the generated binder's debounced listener. The phone, user id, name
     * and head picture all come from bean.
     */
    @OnClick(R.id.tv_call)
    public void onClick() {
        // The phone passed here comes from getPhonea, a different getter from the getPhone value
        // shown in tvPhone.
        Sundry.dialogs(this, bean.getPhonea(), bean.getU_id(), bean.getName(), bean.getHeadpic());

    }
}
