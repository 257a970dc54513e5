/*
 * Base RecyclerView adapter. Every holder is created from one layout id, and binding hands the
 * holder, the item and its position to the subclass's init. An optional click listener is attached
 * on each bind and reports the holder's current layout position.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用RecyclerView适配器
 * Every row inflates the same layout; the subclass fills it in init. The caller may replace list
 * and then notify. A null list shows no rows.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private LayoutInflater mLayoutInflater;
    private int mLayoutId;
    public List<T> list;

    public CommonAdapter(Context context, List<T> list, int layoutId) {
        mLayoutInflater = LayoutInflater.from(context);
        this.list = list;
        mLayoutId = layoutId;
    }

    public abstract void init(CommonViewHolder holder, T bean, int position);

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonViewHolder(mLayoutInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, int position) {
        // The listener is read at bind time, so one set after rows are bound only reaches rows
        // bound later.
        if (onItemClickLinster != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it stays correct after rows
                    // move.
                    onItemClickLinster.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        init(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private OnItemClickLinster onItemClickLinster;

    public interface OnItemClickLinster {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLinster(OnItemClickLinster onItemClickLinster) {
        this.onItemClickLinster = onItemClickLinster;
    }
}
