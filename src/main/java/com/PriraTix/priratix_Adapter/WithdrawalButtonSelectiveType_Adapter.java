/*
 * Feeds a list view with one row per model, each row showing only that model's getNamebank() text.
 * Rows are inflated once and then recycled, with their TextView cached in a ViewHolder stored in
 * the view's tag.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.WithdrawalButtonSelectiveType_Model;

import java.util.ArrayList;

/**
 * List adapter that shows the name of one account type or bank per row, using the
 * withdrawalbuttonselectivetype_listitem layout.
 */
public class WithdrawalButtonSelectiveType_Adapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference. Changes the caller makes show after
     * notifyDataSetChanged. A null list counts as empty in getCount.
     */
    ArrayList<WithdrawalButtonSelectiveType_Model> selectiveType_Models;
    Context context;
    public WithdrawalButtonSelectiveType_Adapter(Context context, ArrayList<WithdrawalButtonSelectiveType_Model> selectiveType_Models){
        this.context=context;
        this.selectiveType_Models=selectiveType_Models;
    }

    @Override
    public int getCount() {
        return  selectiveType_Models==null?0:selectiveType_Models.size();
    }

    @Override
    public Object getItem(int position) {
        return selectiveType_Models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id stays tied to an item only while the list
        // order does not change.
        return position;
    }

    public class ViewHolder {
        TextView selectivetype_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No recycled row: inflate the layout and cache its TextView in the tag, so later calls
        // for recycled rows skip findViewById.
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.withdrawalbuttonselectivetype_listitem,null);
            holder.selectivetype_name= (TextView) convertView.findViewById(R.id.selectivetype_name);
            convertView.setTag(holder);
        }else {
            // A recycled row carries the holder set in the branch above, which makes this cast
            // hold for rows this adapter created.
            holder= (ViewHolder) convertView.getTag();
        }

        holder.selectivetype_name.setText(selectiveType_Models.get(position).getNamebank());
        return convertView;
    }
}
