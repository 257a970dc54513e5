/*
 * BaseAdapter over the Msg entries of Personal_IDModel. Each row shows a name, a time and an
 * amount. Rows are recycled through convertView, with a tagged ViewHolder so the TextViews are
 * found once per inflated row.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Personal_IDModel;

import java.util.ArrayList;

/**
 * List adapter that shows one Personal_IDModel.Msg per row, using the
 * personal_initialdividend_list layout.
 */
public class Personal_IDAdapter extends BaseAdapter {
    ArrayList<Personal_IDModel.Msg> idModel;
    Context context;
    public Personal_IDAdapter(Context context, ArrayList<Personal_IDModel.Msg> idModel){
        this.context=context;
        this.idModel=idModel;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return  idModel==null?0:idModel.size();
    }

    @Override
    public Object getItem(int position) {
        return idModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView dividend_detail_name;
        TextView dividend_detail_time;
        TextView dividend_detail_money;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.personal_initialdividend_list,null);
            holder.dividend_detail_name= (TextView) convertView.findViewById(R.id.initialdividend_detail_name);
            holder.dividend_detail_time= (TextView) convertView.findViewById(R.id.initialdividend_detail_time);
            holder.dividend_detail_money= (TextView) convertView.findViewById(R.id.initialdividend_detail_money);
            convertView.setTag(holder);
        }else {
            // A reused row takes the holder stored when it was first inflated, which avoids the
            // findViewById calls.
            holder= (ViewHolder) convertView.getTag();
        }

        holder.dividend_detail_name.setText(idModel.get(position).getName());
        holder.dividend_detail_time.setText(idModel.get(position).getTime());
        // The plus is prepended to whatever text getMoney returns, so "12.50" shows as "+12.50".
        holder.dividend_detail_money.setText("+"+idModel.get(position).getMoney());
        return convertView;
    }
}
