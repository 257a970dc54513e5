/*
 * BaseAdapter for a list of bill entries. Each row shows an entry's name, time and money text from
 * its model. Rows are recycled through convertView, and a ViewHolder kept in the view's tag means
 * the three TextViews are looked up only once per inflated row.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_PersonalBalanceSubsidiary_Model;

import java.util.ArrayList;

/**
 * List adapter that shows one bill line per row, using the
 * especially_for_personalbalancesubsidiary_listitem layout.
 */
public class Especially_For_PersonalBalanceSubsidiary_Adapter extends BaseAdapter {
    /**
     * The list is kept by reference, so changes to it show after notifyDataSetChanged.
     */
    ArrayList<Especially_For_PersonalBalanceSubsidiary_Model> subsidiary_Models;
    Context context;
    public Especially_For_PersonalBalanceSubsidiary_Adapter(Context context, ArrayList<Especially_For_PersonalBalanceSubsidiary_Model> subsidiary_Models){
        this.context=context;
        this.subsidiary_Models=subsidiary_Models;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still index it directly, so they are
        // only valid while the count is above zero.
        return  subsidiary_Models==null?0:subsidiary_Models.size();
    }

    @Override
    public Object getItem(int position) {
        return subsidiary_Models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView subsidiary_name;
        TextView subsidiary_time;
        TextView subsidiary_money;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.especially_for_personalbalancesubsidiary_listitem,null);
            holder.subsidiary_name= (TextView) convertView.findViewById(R.id.subsidiary_name);
            holder.subsidiary_time= (TextView) convertView.findViewById(R.id.subsidiary_time);
            holder.subsidiary_money= (TextView) convertView.findViewById(R.id.subsidiary_money);
            convertView.setTag(holder);
        }else {
            // A recycled row already carries the ViewHolder that was tagged onto it when it was
            // inflated.
            holder= (ViewHolder) convertView.getTag();
        }

        holder.subsidiary_name.setText(subsidiary_Models.get(position).getName());
        holder.subsidiary_time.setText(subsidiary_Models.get(position).getTime());
        // Money is shown exactly as the model's text, with no sign added, unlike
        // Personal_IDAdapter, which prefixes a plus.
        holder.subsidiary_money.setText(subsidiary_Models.get(position).getMoney());
        return convertView;
    }
}
