/*
 * Looks up each view the activity's layout must contain by id, casts it to the matching field's
 * type and stores it on the target. The commit view also gets a debounced click listener that
 * calls target.onClick. unbind clears the same eight fields, so bind must run before any of them
 * is read.
 */
package com.PriraTix.priratix_NextActivity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.PriraTix.priratix.R;

public class Act_Ass_Pre$$ViewBinder<T extends Act_Ass_Pre> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description instead of returning null, so a
        // layout lacking this id stops binding here.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_key, "field 'tvKey'");
        target.tvKey = finder.castView(view, R.id.tv_key, "field 'tvKey'");
        // This id and the dialog id come from other libraries' R classes, matching the ids in the
        // activity's @Bind annotations.
        view = finder.findRequiredView(source, com.wang.avi.R.id.text, "field 'text'");
        target.text = finder.castView(view, com.wang.avi.R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
        target.layoutTop = finder.castView(view, R.id.layout_top, "field 'layoutTop'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
        // The debouncing listener keeps a quick double tap from being delivered to onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_head_line, "field 'tvHeadLine'");
        target.tvHeadLine = finder.castView(view, R.id.tv_head_line, "field 'tvHeadLine'");
        view = finder.findRequiredView(source, com.dev.sacot41.scviewpager.R.id.dialog, "field 'dialog'");
        target.dialog = finder.castView(view, com.dev.sacot41.scviewpager.R.id.dialog, "field 'dialog'");
    }

    /**
     * Nulls every field set in bind so the activity stops referencing its views.
     */
    @Override public void unbind(T target) {
        target.titlebar = null;
        target.tvTime = null;
        target.tvKey = null;
        target.text = null;
        target.layoutTop = null;
        target.tvCommit = null;
        target.tvHeadLine = null;
        target.dialog = null;
    }
}
