/*
 * Wires the detail screen's views to the fields of an Act_Sell_Detail instance, and unwires them
 * later. bind walks a fixed list of view ids inside source. It looks up each one, casts it to the
 * type of the matching field and stores it on target. One view, tv_call, also gets a click handler
 * that forwards to target.onClick(). unbind then sets every one of those fields back to null. bind
 * must run after the target's layout is in place, because every lookup is required and fails when
 * its id is absent.
 */
package com.PriraTix.priratix_NextActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.PriraTix.priratix.R;

/**
 * Typed on T so the same binder serves Act_Sell_Detail and any subclass. The fields it writes have
 * no access modifier on the activity, so this class has to sit in the same package to assign them
 * directly.
 */
public class Act_Sell_Detail$$ViewBinder<T extends Act_Sell_Detail> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches; ButterKnife.bind(this) on an activity passes the
   * activity itself. Each field takes two calls: findRequiredView fails with the quoted
   * description when the id is missing, and castView fails with it when the view is not of the
   * field's type. A layout change therefore shows up here at bind time rather than later as a null
   * field or a bad cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch slot for each lookup. Its value only matters after the tv_call lookup,
    // because the click listener is attached through it.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'layoutName'");
    target.layoutName = finder.castView(view, R.id.layout_name, "field 'layoutName'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_age, "field 'layoutAge'");
    target.layoutAge = finder.castView(view, R.id.layout_age, "field 'layoutAge'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'layoutSex'");
    target.layoutSex = finder.castView(view, R.id.layout_sex, "field 'layoutSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.lable_school, "field 'lableSchool'");
    target.lableSchool = finder.castView(view, R.id.lable_school, "field 'lableSchool'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.layout_education, "field 'layoutEducation'");
    target.layoutEducation = finder.castView(view, R.id.layout_education, "field 'layoutEducation'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'");
    target.tvEducation = finder.castView(view, R.id.tv_education, "field 'tvEducation'");
    view = finder.findRequiredView(source, R.id.lable_skill, "field 'lableSkill'");
    target.lableSkill = finder.castView(view, R.id.lable_skill, "field 'lableSkill'");
    view = finder.findRequiredView(source, R.id.tv_skill, "field 'tvSkill'");
    target.tvSkill = finder.castView(view, R.id.tv_skill, "field 'tvSkill'");
    view = finder.findRequiredView(source, R.id.lable_phone, "field 'lablePhone'");
    target.lablePhone = finder.castView(view, R.id.lable_phone, "field 'lablePhone'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.lable_email, "field 'lableEmail'");
    target.lableEmail = finder.castView(view, R.id.lable_email, "field 'lableEmail'");
    // The id edt_email is stored in the field tvEmail. The description names the field, not the
    // id, so an error here mentions tvEmail.
    view = finder.findRequiredView(source, R.id.edt_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.edt_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.lable_position, "field 'lablePosition'");
    target.lablePosition = finder.castView(view, R.id.lable_position, "field 'lablePosition'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.lable_money, "field 'lableMoney'");
    target.lableMoney = finder.castView(view, R.id.lable_money, "field 'lableMoney'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.lable_place, "field 'lablePlace'");
    target.lablePlace = finder.castView(view, R.id.lable_place, "field 'lablePlace'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.lable_state, "field 'lableState'");
    target.lableState = finder.castView(view, R.id.lable_state, "field 'lableState'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.layout_special, "field 'layoutSpecial'");
    target.layoutSpecial = finder.castView(view, R.id.layout_special, "field 'layoutSpecial'");
    view = finder.findRequiredView(source, R.id.tv_special, "field 'tvSpecial'");
    target.tvSpecial = finder.castView(view, R.id.tv_special, "field 'tvSpecial'");
    view = finder.findRequiredView(source, R.id.lable_intrest, "field 'lableIntrest'");
    target.lableIntrest = finder.castView(view, R.id.lable_intrest, "field 'lableIntrest'");
    view = finder.findRequiredView(source, R.id.tv_intrest, "field 'tvIntrest'");
    target.tvIntrest = finder.castView(view, R.id.tv_intrest, "field 'tvIntrest'");
    view = finder.findRequiredView(source, R.id.lable_self, "field 'lableSelf'");
    target.lableSelf = finder.castView(view, R.id.lable_self, "field 'lableSelf'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.lable_company_name, "field 'lableCompanyName'");
    target.lableCompanyName = finder.castView(view, R.id.lable_company_name, "field 'lableCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.lable_position_name, "field 'lablePositionName'");
    target.lablePositionName = finder.castView(view, R.id.lable_position_name, "field 'lablePositionName'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.lable_work_time, "field 'lableWorkTime'");
    target.lableWorkTime = finder.castView(view, R.id.lable_work_time, "field 'lableWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'tvWorkTime'");
    target.tvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'tvWorkTime'");
    // swipe_target is cast to whatever type the field declares; the activity declares it as a
    // RecyclerView.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    // This description names the method as well, because the view serves both the field and the
    // click binding; a missing tv_call fails for both at once.
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
    // The listener closes over target, so the view keeps a reference to the activity for as long
    // as it holds the listener. Debouncing drops a second tap that arrives before the first has
    // been handled on the main thread, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is ignored; onClick takes no arguments, so it cannot tell which view was tapped.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.lable_pics, "field 'lablePics'");
    target.lablePics = finder.castView(view, R.id.lable_pics, "field 'lablePics'");
    view = finder.findRequiredView(source, R.id.layout_pics, "field 'layoutPics'");
    target.layoutPics = finder.castView(view, R.id.layout_pics, "field 'layoutPics'");
  }

  /**
   * Clears each reference set by bind, in the same order, so target no longer holds the views. The
   * click listener stays on the tv_call view itself. After this, any use of these fields on target
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.layoutName = null;
    target.tvName = null;
    target.layoutAge = null;
    target.tvSex = null;
    target.tvTime = null;
    target.layoutSex = null;
    target.tvAge = null;
    target.lableSchool = null;
    target.tvSchool = null;
    target.layoutEducation = null;
    target.tvEducation = null;
    target.lableSkill = null;
    target.tvSkill = null;
    target.lablePhone = null;
    target.tvPhone = null;
    target.lableEmail = null;
    target.tvEmail = null;
    target.lablePosition = null;
    target.tvJob = null;
    target.lableMoney = null;
    target.tvMoney = null;
    target.lablePlace = null;
    target.tvPlace = null;
    target.lableState = null;
    target.tvState = null;
    target.layoutSpecial = null;
    target.tvSpecial = null;
    target.lableIntrest = null;
    target.tvIntrest = null;
    target.lableSelf = null;
    target.tvIntroduce = null;
    target.lableCompanyName = null;
    target.tvCompany = null;
    target.lablePositionName = null;
    target.tvPosition = null;
    target.lableWorkTime = null;
    target.tvWorkTime = null;
    target.swipeTarget = null;
    target.tvCall = null;
    target.tvYear = null;
    target.lablePics = null;
    target.layoutPics = null;
  }
}
