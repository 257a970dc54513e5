/*
 * Supplies ListView rows for a list of Personal_EYModel.Msg entries, showing each entry's name,
 * time and money. A null list counts as empty in getCount and getItem. getView inflates
 * personal_earningsyesterday_list only when no recycled row is given and keeps its three TextViews
 * in a ViewHolder stored as the row's tag. On a recycled row it reads that tag back before setting
 * the text.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Personal_EYModel;

import java.util.ArrayList;

public class Personal_EYAdapter extends BaseAdapter {
    ArrayList<Personal_EYModel.Msg> eyModel;
    Context context;
    public Personal_EYAdapter(Context context, ArrayList<Personal_EYModel.Msg> eyModel){
        this.context=context;
        this.eyModel=eyModel;
    }

    @Override
    public int getCount() {
        return  eyModel==null?0:eyModel.size();
    }

    @Override
    public Object getItem(int position) {
        return  eyModel==null?null:eyModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever entries before a row change.
        return position;
    }

    public class ViewHolder {
        TextView earings_detail_name;
        TextView earings_detail_time;
        TextView earings_detail_money;
    }
    /**
     * A single holder field is reused by every getView call and only links the branch below to the
     * setText calls that follow it.
     */
    ViewHolder holder=null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.personal_earningsyesterday_list,null);
            holder.earings_detail_name= (TextView) convertView.findViewById(R.id.earings_detail_name);
            holder.earings_detail_time= (TextView) convertView.findViewById(R.id.earings_detail_time);
            holder.earings_detail_money= (TextView) convertView.findViewById(R.id.earings_detail_money);
            // Without this tag the else branch would get null back, and the setText calls on a
            // reused row would throw.
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        holder.earings_detail_name.setText(eyModel.get(position).getName());
        holder.earings_detail_time.setText(eyModel.get(position).getTime());
        // Money is shown exactly as returned, without the plus sign the dividends list adds.
        holder.earings_detail_money.setText(eyModel.get(position).getMoney());
        return convertView;
    }
}
