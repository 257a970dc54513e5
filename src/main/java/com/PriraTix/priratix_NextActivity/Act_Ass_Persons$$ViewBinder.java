/*
 * Binds the activity's title bar and recycler view: bind finds each required view by id in the
 * source and casts it into the target's field, and unbind sets both fields back to null.
 */
package com.PriraTix.priratix_NextActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.PriraTix.priratix.R;

@SuppressWarnings("unchecked")
public class Act_Ass_Persons$$ViewBinder<T extends Act_Ass_Persons> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    /**
     * Clearing the fields drops the target's references to the views found during bind.
     */
    @Override public void unbind(T target) {
        target.titlebar = null;
        target.recyclerview = null;
    }
}
