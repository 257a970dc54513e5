/*
 * Wires an Act_Job_Info screen to its layout. bind looks up each required view by id, casts it to
 * the field's type and stores it on the target. It then routes taps on the back and location icons
 * through debouncing listeners into the target's onClick. unbind clears the four view fields
 * afterwards.
 */
package com.PriraTix.priratix_NextActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.PriraTix.priratix.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class Act_Job_Info$$ViewBinder<T extends Act_Job_Info> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so each id here must
    // exist in the screen's layout. The quoted text only names the member in that failure message.
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = (EditText) finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The debouncing listener swallows rapid repeat taps, so a double tap cannot close the screen
    // or start the nearby search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared. Act_Job_Info's request callback checks swipeToLoadLayout
    // for null because a reply can land after this runs.
    target.edtSearch = null;
    target.tvSearch = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
