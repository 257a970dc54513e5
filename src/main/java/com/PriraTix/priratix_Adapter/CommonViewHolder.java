/*
 * ViewHolder that caches child views by id for its own row, with setters that fill text or load an
 * image from a URL through xUtils. The image setter optionally takes ImageOptions, such as the
 * circular ones from application.
 */
package com.PriraTix.priratix_Adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 通用ViewHolder
 * Looks each child view up once and keeps it; the setters return the holder so they can be chained.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<View>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = mViews.get(id);
        // A failed lookup stores null, and since get then returns null again, the id is searched
        // again on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public CommonViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public CommonViewHolder setUrlImage(int id, String url) {
        x.image().bind((ImageView) getView(id), url);
        return this;
    }

    public CommonViewHolder setUrlImage(int id, String url, ImageOptions options) {
        x.image().bind((ImageView) getView(id), url, options);
        return this;
    }
}
