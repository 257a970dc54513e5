/*
 * Binds and releases the ivPoint field of an Especially_For_Personal fragment: bind finds the
 * required iv_point view in the source through the finder and casts it, and unbind sets the field
 * back to null.
 */
package com.PriraTix.priratix_Fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.PriraTix.priratix.R;

public class Especially_For_Personal$$ViewBinder<T extends Especially_For_Personal> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_point, "field 'ivPoint'");
    target.ivPoint = finder.castView(view, R.id.iv_point, "field 'ivPoint'");
  }

  @Override public void unbind(T target) {
    target.ivPoint = null;
  }
}
