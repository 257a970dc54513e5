/*
 * Connects the activity's annotated fields and click handler to the inflated layout. bind looks up
 * each required view by id, casts it into the matching field on the target, and wires the preview
 * and commit buttons to the target's onClick. unbind nulls the same fields so the target no longer
 * holds those views. The dialog id comes from the library's R class, matching the field's @Bind.
 */
package com.PriraTix.priratix_NextActivity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.PriraTix.priratix.R;

public class Act_Ass_Edt$$ViewBinder<T extends Act_Ass_Edt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layout_top, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'");
    target.edtTitle = finder.castView(view, R.id.edt_title, "field 'edtTitle'");
    view = finder.findRequiredView(source, R.id.edt_key, "field 'edtKey'");
    target.edtKey = finder.castView(view, R.id.edt_key, "field 'edtKey'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, com.dev.sacot41.scviewpager.R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, com.dev.sacot41.scviewpager.R.id.dialog, "field 'dialog'");
    // Both buttons route to target.onClick, which tells them apart by view id; the debouncing
    // listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.tv_pre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.layoutBottom = null;
    target.layoutTop = null;
    target.edtTitle = null;
    target.edtKey = null;
    target.titlebar = null;
    target.dialog = null;
  }
}
