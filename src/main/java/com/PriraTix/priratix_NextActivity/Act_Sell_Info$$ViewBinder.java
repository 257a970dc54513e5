/*
 * Looks up four views of Act_Sell_Info by id in the given source and casts each into the
 * activity's matching field. It also wires the back and location images to the activity's onClick.
 * bind has to run after the layout holding these ids is set, because findRequiredView is asked for
 * every id as required. unbind later releases only the four field references.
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

public class Act_Sell_Info$$ViewBinder<T extends com.PriraTix.priratix_NextActivity.Act_Sell_Info> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // Both images get their own DebouncingOnClickListener, and each forwards to the same
    // target.onClick, which tells the buttons apart by view id. The debouncing base class drops
    // quick repeat clicks before they reach the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are nulled, and the click listeners stay on the views. This is why
   * the activity's network callback checks swipeToLoadLayout for null before touching it.
   */
  @Override
  public void unbind(T target) {
    target.edtSearch = null;
    target.tvSearch = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
