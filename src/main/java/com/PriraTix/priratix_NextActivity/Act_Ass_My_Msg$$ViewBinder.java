/*
 * Binds the four views of an Act_Ass_My_Msg screen into its fields and clears them again. bind
 * looks each view up by id in the source through the finder, which fails with the quoted field
 * description when a view is missing, then casts it to the field's declared type. unbind sets the
 * same four fields back to null.
 */
package com.PriraTix.priratix_NextActivity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.PriraTix.priratix.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class Act_Ass_My_Msg$$ViewBinder<T extends Act_Ass_My_Msg> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The dialog id comes from the scviewpager library's R class, matching the @Bind on the
    // activity field, while the other three come from the app's own R.
    view = finder.findRequiredView(source, com.dev.sacot41.scviewpager.R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, com.dev.sacot41.scviewpager.R.id.dialog, "field 'dialog'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.dialog = null;
  }
}
