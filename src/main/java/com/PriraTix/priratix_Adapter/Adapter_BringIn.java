/*
 * Fills a ListView with task rows from a list of Especially_For_Individuality_BringIn_Task_Model,
 * reusing each row view through a ViewHolder stored as its tag. Each text field is shown as it is
 * unless it equals the empty string, in which case a fixed placeholder is shown instead. An empty
 * head picture shows the logo drawable; any other value is appended to a fixed base address and
 * loaded by Universal Image Loader with options built once in the constructor.
 */
package com.PriraTix.priratix_Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_Individuality_BringIn_Task_Model;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class Adapter_BringIn extends BaseAdapter {
    ArrayList<Especially_For_Individuality_BringIn_Task_Model> bringIn_Task_Models;
    Context context;
    DisplayImageOptions options;

    /**
     * Keeps the caller's list by reference and builds the image options once for all rows.
     */
    public Adapter_BringIn(Context context, ArrayList<Especially_For_Individuality_BringIn_Task_Model> bringIn_Task_Models) {
        this.context = context;
        this.bringIn_Task_Models = bringIn_Task_Models;
        setImgLoadOption();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return bringIn_Task_Models == null ? 0 : bringIn_Task_Models.size();
    }

    @Override
    public Object getItem(int position) {
        return bringIn_Task_Models == null ? null : bringIn_Task_Models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row index, so ids are not stable when the list changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled view is passed in; the ViewHolder kept as the view's tag
        // means findViewById runs once per view, not once per row shown.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the layout's root parameters, which is the case
            // SuppressLint silences.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bringin_info, null);
            holder.listitem_icon = (ImageView) convertView.findViewById(R.id.listitem_icon);
            holder.top_name = (TextView) convertView.findViewById(R.id.top_name);
            holder.buttom_name_text = (TextView) convertView.findViewById(R.id.buttom_name_text);
            holder.buttom_price_number = (TextView) convertView.findViewById(R.id.tv_money);
            holder.top_time = (TextView) convertView.findViewById(R.id.top_time);
            holder.listitem_buttom_juli_number = (TextView) convertView.findViewById(R.id.listitem_buttom_juli_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each getter must return non-null since equals is called on it, and only exactly "" gets
        // the fallback; the same holds for every field below.
        if (bringIn_Task_Models.get(position).getHeadpic().equals("")) {
            holder.listitem_icon.setImageResource(R.drawable.logo);
        } else {
            // Picture name appended to a fixed base address; the options round the corners and
            // reset the view before each load.
            ImageLoader.getInstance().displayImage(
                    "http://app.media-host.example/shiping/"
                            + bringIn_Task_Models.get(position).getHeadpic(),
                    holder.listitem_icon, options);
        }
        if (bringIn_Task_Models.get(position).getFirmname().equals("")) {
            holder.top_name.setText("无任务名");
        } else {
            holder.top_name.setText(bringIn_Task_Models.get(position).getFirmname());
        }
        if (bringIn_Task_Models.get(position).getTianshu().equals("")) {
            holder.top_time.setText("未知");
        } else {
            holder.top_time.setText(bringIn_Task_Models.get(position).getTianshu());
        }
        if (bringIn_Task_Models.get(position).getJob().equals("")) {
            holder.buttom_name_text.setText("不详细");
        } else {
            holder.buttom_name_text.setText(bringIn_Task_Models.get(position).getJob());
        }
        if (bringIn_Task_Models.get(position).getTreatment().equals("")) {
            holder.buttom_price_number.setText("0");
        } else {
            holder.buttom_price_number.setText(bringIn_Task_Models.get(position).getTreatment());
        }
        if (bringIn_Task_Models.get(position).getKm().equals("")) {
            // An empty distance shows the fixed text 5km rather than a blank.
            holder.listitem_buttom_juli_number.setText("5km");
        } else {
            holder.listitem_buttom_juli_number.setText(bringIn_Task_Models.get(position).getKm());
        }

        return convertView;
    }

    /**
     * Holds the row's views so a recycled row is filled without looking them up again.
     */
    public class ViewHolder {
        ImageView listitem_icon;
        TextView top_name;
        TextView buttom_name_text;
        TextView buttom_price_number;
        TextView top_time;
        TextView listitem_buttom_juli_number;
    }

    public void setImgLoadOption() {
        // Caches in memory and on disc, applies EXIF rotation, skips scaling, decodes to RGB_565
        // at 2 bytes per pixel instead of 4, clears the view before loading, and rounds corners
        // with radius 10.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(10)).build();
    }


}
