/*
 * Binds each view of the rent-out detail screen to the matching field of the target activity, and
 * sends clicks on the call view to the activity's onClick. bind looks each resource id up in the
 * source and casts the result to the field's type, so it can only run once the source holds the
 * inflated layout. unbind clears the same fields. The lists in bind and unbind match one to one,
 * so a field added to the activity needs an entry in both.
 */
package com.PriraTix.priratix_NextActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.PriraTix.priratix.R;

/**
 * Typed on T so one binder serves Act_RentOut_Detail and any subclass; it assigns the fields
 * directly, which is why they are package-visible in the activity.
 */
public class Act_RentOut_Detail$$ViewBinder<T extends Act_RentOut_Detail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn; every lookup passes a description naming the
    // field, so a missing id fails at bind time with that field named in the error.
    View view;
    // findRequiredView throws when the id is absent, so a layout without any of these ids stops
    // binding there and leaves the fields after it null.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.lable_company_name, "field 'lableCompanyName'");
    target.lableCompanyName = finder.castView(view, R.id.lable_company_name, "field 'lableCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'tvHouseType'");
    target.tvHouseType = finder.castView(view, R.id.tv_house_type, "field 'tvHouseType'");
    view = finder.findRequiredView(source, R.id.lable_phone, "field 'lablePhone'");
    target.lablePhone = finder.castView(view, R.id.lable_phone, "field 'lablePhone'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.lable_email, "field 'lableEmail'");
    target.lableEmail = finder.castView(view, R.id.lable_email, "field 'lableEmail'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    // castView casts to the type of the field being assigned, here a RelativeLayout, so a layout
    // that declares a different view type for this id fails at bind time instead of later.
    view = finder.findRequiredView(source, R.id.layout_scale, "field 'layoutScale'");
    target.layoutScale = finder.castView(view, R.id.layout_scale, "field 'layoutScale'");
    view = finder.findRequiredView(source, R.id.tv_floor, "field 'tvFloor'");
    target.tvFloor = finder.castView(view, R.id.tv_floor, "field 'tvFloor'");
    view = finder.findRequiredView(source, R.id.lable_bring_in_position, "field 'lableBringInPosition'");
    target.lableBringInPosition = finder.castView(view, R.id.lable_bring_in_position, "field 'lableBringInPosition'");
    view = finder.findRequiredView(source, R.id.tv_xq_name, "field 'tvXqName'");
    target.tvXqName = finder.castView(view, R.id.tv_xq_name, "field 'tvXqName'");
    view = finder.findRequiredView(source, R.id.lable_bring_in_person_num, "field 'lableBringInPersonNum'");
    target.lableBringInPersonNum = finder.castView(view, R.id.lable_bring_in_person_num, "field 'lableBringInPersonNum'");
    view = finder.findRequiredView(source, R.id.tv_house_config, "field 'tvHouseConfig'");
    target.tvHouseConfig = finder.castView(view, R.id.tv_house_config, "field 'tvHouseConfig'");
    view = finder.findRequiredView(source, R.id.lable_place, "field 'lablePlace'");
    target.lablePlace = finder.castView(view, R.id.lable_place, "field 'lablePlace'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.lable_describe, "field 'lableDescribe'");
    target.lableDescribe = finder.castView(view, R.id.lable_describe, "field 'lableDescribe'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.layout_describe, "field 'layoutDescribe'");
    target.layoutDescribe = finder.castView(view, R.id.layout_describe, "field 'layoutDescribe'");
    view = finder.findRequiredView(source, R.id.lable_pics, "field 'lablePics'");
    target.lablePics = finder.castView(view, R.id.lable_pics, "field 'lablePics'");
    // The RecyclerView that the activity fills with horizontal photo thumbnails.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.layout_pics, "field 'layoutPics'");
    target.layoutPics = finder.castView(view, R.id.layout_pics, "field 'layoutPics'");
    view = finder.findRequiredView(source, R.id.tv_ren, "field 'tvRen'");
    target.tvRen = finder.castView(view, R.id.tv_ren, "field 'tvRen'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.layout_money, "field 'layoutMoney'");
    target.layoutMoney = finder.castView(view, R.id.layout_money, "field 'layoutMoney'");
    view = finder.findRequiredView(source, R.id.lable_work_exprience, "field 'lableWorkExprience'");
    target.lableWorkExprience = finder.castView(view, R.id.lable_work_exprience, "field 'lableWorkExprience'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.lable_education_demand, "field 'lableEducationDemand'");
    target.lableEducationDemand = finder.castView(view, R.id.lable_education_demand, "field 'lableEducationDemand'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    view = finder.findRequiredView(source, R.id.lable_welfare, "field 'lableWelfare'");
    target.lableWelfare = finder.castView(view, R.id.lable_welfare, "field 'lableWelfare'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
    target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
    // The description names both the field and the method because this one view is assigned to
    // tvCall and also receives the click listener set below.
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending, so a quick double tap on the call view runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the activity's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Sets each field bound above back to null, so the activity drops its references to the views;
    // any use of these fields after unbind fails with a null dereference.
    target.titlebar = null;
    target.lableCompanyName = null;
    target.tvHouseType = null;
    target.lablePhone = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.lableEmail = null;
    target.tvArea = null;
    target.layoutScale = null;
    target.tvFloor = null;
    target.lableBringInPosition = null;
    target.tvXqName = null;
    target.lableBringInPersonNum = null;
    target.tvHouseConfig = null;
    target.lablePlace = null;
    target.tvPlace = null;
    target.lableDescribe = null;
    target.tvDescribe = null;
    target.layoutDescribe = null;
    target.lablePics = null;
    target.swipeTarget = null;
    target.layoutPics = null;
    target.tvRen = null;
    target.tvContact = null;
    target.layoutMoney = null;
    target.lableWorkExprience = null;
    target.tvPhone = null;
    target.lableEducationDemand = null;
    target.tvQq = null;
    target.lableWelfare = null;
    target.tvIdentity = null;
    target.tvCall = null;
  }
}
