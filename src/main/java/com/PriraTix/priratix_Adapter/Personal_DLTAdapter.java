/*
 * Supplies ListView rows for a list of Personal_DLTModel.Msg entries, one row per entry. getCount
 * and getItem treat a null list as empty. getView inflates the personal_longtimedividends_list
 * layout only when no recycled row is passed in, keeps its four TextViews in a ViewHolder stored
 * as the row's tag, and on a recycled row reads that tag back. It then fills in the entry's today
 * bonus, bonus index, time and money.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Personal_DLTModel;

import java.util.ArrayList;

public class Personal_DLTAdapter extends BaseAdapter{
    Context context;
    ArrayList<Personal_DLTModel.Msg> dltModel;
    public Personal_DLTAdapter(Context context, ArrayList<Personal_DLTModel.Msg> dltModel){
        this.context=context;
        this.dltModel=dltModel;
    }
    @Override
    public int getCount() {
        return  dltModel==null?0:dltModel.size();
    }

    @Override
    public Object getItem(int position) {
        return  dltModel==null?null:dltModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the same entry gets a different id once entries
        // before it are added or removed.
        return position;
    }
    public class ViewHolder {
        TextView dividends_detail_dbmoney;
        TextView dividends_detail_dbzh;
        TextView dividends_detail_time;
        TextView dividends_detail_money;
    }
    /**
     * One holder field is shared by all getView calls and overwritten each time; it only carries
     * the current row's holder from the branch below to the setText calls.
     */
    ViewHolder holder=null;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            holder=new ViewHolder();
            // The layout is inflated with a null parent, so the parent's layout params are not
            // applied at inflation.
            convertView= LayoutInflater.from(context).inflate(R.layout.personal_longtimedividends_list,null);
            holder.dividends_detail_dbmoney= (TextView) convertView.findViewById(R.id.dividends_detail_dbmoney);
            holder.dividends_detail_dbzh= (TextView) convertView.findViewById(R.id.dividends_detail_dbzh);
            holder.dividends_detail_time= (TextView) convertView.findViewById(R.id.dividends_detail_time);
            holder.dividends_detail_money= (TextView) convertView.findViewById(R.id.dividends_detail_money);
            // The tag lets a later call on this recycled row skip inflation and the four
            // findViewById lookups.
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        holder.dividends_detail_dbmoney.setText(dltModel.get(position).getTodaybonus());
        holder.dividends_detail_dbzh.setText(dltModel.get(position).getBonusindex());
        holder.dividends_detail_time.setText(dltModel.get(position).getTime());
        // Money gets a plus sign in front, so "8.50" is shown as "+8.50"; the other three fields
        // are shown as returned.
        holder.dividends_detail_money.setText("+"+dltModel.get(position).getMoney());
        return convertView;
    }
}
