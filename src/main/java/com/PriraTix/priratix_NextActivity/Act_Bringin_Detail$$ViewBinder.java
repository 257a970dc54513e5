/*
 * Attaches the views of one detail screen to its activity and detaches them again. bind runs one
 * fixed sequence: for each field it finds the view by resource id in source, casts it to the
 * field's type and stores it on target. Along the way it attaches a click listener on tv_call that
 * calls target.onClick(). unbind sets the same fields back to null, so bind must run before any of
 * them are used, and the fields must not be touched after unbind.
 */
package com.PriraTix.priratix_NextActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.PriraTix.priratix.R;

public class Act_Bringin_Detail$$ViewBinder<T extends com.PriraTix.priratix_NextActivity.Act_Bringin_Detail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: ButterKnife's findRequiredView fails with an exception naming the
   * quoted description when the id is absent from source, so a layout missing any of these ids
   * stops binding at that point.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // into castView or setOnClickListener.
    View view;
    // castView takes the same id and description so that a view whose class does not match the
    // field's declared type is reported by name.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.lable_company_name, "field 'lableCompanyName'");
    target.lableCompanyName = finder.castView(view, R.id.lable_company_name, "field 'lableCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.layout_industry, "field 'layoutIndustry'");
    target.layoutIndustry = finder.castView(view, R.id.layout_industry, "field 'layoutIndustry'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.layout_scale, "field 'layoutScale'");
    target.layoutScale = finder.castView(view, R.id.layout_scale, "field 'layoutScale'");
    view = finder.findRequiredView(source, R.id.tv_scale, "field 'tvScale'");
    target.tvScale = finder.castView(view, R.id.tv_scale, "field 'tvScale'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.layout_property, "field 'layoutProperty'");
    target.layoutProperty = finder.castView(view, R.id.layout_property, "field 'layoutProperty'");
    view = finder.findRequiredView(source, R.id.tv_property, "field 'tvProperty'");
    target.tvProperty = finder.castView(view, R.id.tv_property, "field 'tvProperty'");
    view = finder.findRequiredView(source, R.id.lable_phone, "field 'lablePhone'");
    target.lablePhone = finder.castView(view, R.id.lable_phone, "field 'lablePhone'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.lable_email, "field 'lableEmail'");
    target.lableEmail = finder.castView(view, R.id.lable_email, "field 'lableEmail'");
    // The id edt_email is stored in the field tvEmail; the description quotes the field name, so
    // errors for this view name tvEmail rather than the id.
    view = finder.findRequiredView(source, R.id.edt_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.edt_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.lable_place, "field 'lablePlace'");
    target.lablePlace = finder.castView(view, R.id.lable_place, "field 'lablePlace'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.lable_bring_in_position, "field 'lableBringInPosition'");
    target.lableBringInPosition = finder.castView(view, R.id.lable_bring_in_position, "field 'lableBringInPosition'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.lable_bring_in_person_num, "field 'lableBringInPersonNum'");
    target.lableBringInPersonNum = finder.castView(view, R.id.lable_bring_in_person_num, "field 'lableBringInPersonNum'");
    view = finder.findRequiredView(source, R.id.tv_persons, "field 'tvPersons'");
    target.tvPersons = finder.castView(view, R.id.tv_persons, "field 'tvPersons'");
    view = finder.findRequiredView(source, R.id.layout_money, "field 'layoutMoney'");
    target.layoutMoney = finder.castView(view, R.id.layout_money, "field 'layoutMoney'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.lable_work_exprience, "field 'lableWorkExprience'");
    target.lableWorkExprience = finder.castView(view, R.id.lable_work_exprience, "field 'lableWorkExprience'");
    view = finder.findRequiredView(source, R.id.tv_job_age, "field 'tvJobAge'");
    target.tvJobAge = finder.castView(view, R.id.tv_job_age, "field 'tvJobAge'");
    view = finder.findRequiredView(source, R.id.lable_education_demand, "field 'lableEducationDemand'");
    target.lableEducationDemand = finder.castView(view, R.id.lable_education_demand, "field 'lableEducationDemand'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'");
    target.tvEducation = finder.castView(view, R.id.tv_education, "field 'tvEducation'");
    view = finder.findRequiredView(source, R.id.lable_welfare, "field 'lableWelfare'");
    target.lableWelfare = finder.castView(view, R.id.lable_welfare, "field 'lableWelfare'");
    view = finder.findRequiredView(source, R.id.tv_welfare, "field 'tvWelfare'");
    target.tvWelfare = finder.castView(view, R.id.tv_welfare, "field 'tvWelfare'");
    // The description names both the field and the onClick method, because this one view serves as
    // a bound field and as a click source.
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
    // The listener is set on the view that findRequiredView returned, before the variable is
    // reused for the next lookup. After that line the listener is reachable only through the view
    // itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled and re-enabled, so a double tap yields one doClick.
        @Override
        public void doClick(View p0) {
          // The clicked view p0 is not passed on, because the target method takes no arguments.
          target.onClick();
        }
      });
    // These five labels are bound after tv_call. Their order matters only for which missing id is
    // reported first.
    view = finder.findRequiredView(source, R.id.lable_person, "field 'lablePerson'");
    target.lablePerson = finder.castView(view, R.id.lable_person, "field 'lablePerson'");
    view = finder.findRequiredView(source, R.id.lable_person2, "field 'lablePerson2'");
    target.lablePerson2 = finder.castView(view, R.id.lable_person2, "field 'lablePerson2'");
    view = finder.findRequiredView(source, R.id.lable_money, "field 'lableMoney'");
    target.lableMoney = finder.castView(view, R.id.lable_money, "field 'lableMoney'");
    view = finder.findRequiredView(source, R.id.lable_jobage, "field 'lableJobage'");
    target.lableJobage = finder.castView(view, R.id.lable_jobage, "field 'lableJobage'");
    view = finder.findRequiredView(source, R.id.lable_education, "field 'lableEducation'");
    target.lableEducation = finder.castView(view, R.id.lable_education, "field 'lableEducation'");
  }

  /**
   * Clears the fields that bind set, in the same order, so the activity no longer holds view
   * references after it is torn down.
   */
  @Override
  public void unbind(T target) {
    // Only fields are cleared here. The click listener stays on the tv_call view itself.
    target.titlebar = null;
    target.lableCompanyName = null;
    target.tvCompany = null;
    target.layoutIndustry = null;
    target.tvIndustry = null;
    target.layoutScale = null;
    target.tvScale = null;
    target.tvTime = null;
    target.layoutProperty = null;
    target.tvProperty = null;
    target.lablePhone = null;
    target.tvPhone = null;
    target.lableEmail = null;
    target.tvEmail = null;
    target.lablePlace = null;
    target.tvPlace = null;
    target.lableBringInPosition = null;
    target.tvPosition = null;
    target.lableBringInPersonNum = null;
    target.tvPersons = null;
    target.layoutMoney = null;
    target.tvMoney = null;
    target.lableWorkExprience = null;
    target.tvJobAge = null;
    target.lableEducationDemand = null;
    target.tvEducation = null;
    target.lableWelfare = null;
    target.tvWelfare = null;
    target.tvCall = null;
    target.lablePerson = null;
    target.lablePerson2 = null;
    target.lableMoney = null;
    target.lableJobage = null;
    target.lableEducation = null;
  }
}
