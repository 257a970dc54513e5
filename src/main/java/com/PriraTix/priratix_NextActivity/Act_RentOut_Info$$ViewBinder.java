/*
 * Wires an Act_RentOut_Info instance to its layout. bind looks up four required views by id, casts
 * each into the matching target field, and gives the back and location views debounced click
 * listeners that both call target.onClick. unbind nulls those four fields. It does not clear the
 * click listeners.
 */
package com.PriraTix.priratix_NextActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.PriraTix.priratix.R;

public class Act_RentOut_Info$$ViewBinder<T extends com.PriraTix.priratix_NextActivity.Act_RentOut_Info> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so layout and field names must stay in step.
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks. Both listeners pass the clicked view,
    // so target.onClick tells the buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Once these fields are null, later asynchronous callbacks in the activity must null-check them.
   */
  @Override
  public void unbind(T target) {
    target.edtSearch = null;
    target.tvSearch = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
