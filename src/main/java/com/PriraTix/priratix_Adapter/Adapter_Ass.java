/*
 * Drives a RecyclerView for an association screen from one Bean_Ass. Position 0 is a header
 * showing counts of members, association messages and the user's own messages. Each later position
 * shows one entry of getSynews(), shifted down by one. getItemViewType picks the holder built in
 * onCreateViewHolder. onBindViewHolder fills that holder and wires clicks that start other
 * activities, passing list or item extras. Optional item click and long-click listeners set from
 * outside are attached to each row as it binds.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Bean_Ass;
import com.PriraTix.priratix_NextActivity.Act_Ass_Edt;
import com.PriraTix.priratix_NextActivity.Act_Ass_My_Msg;
import com.PriraTix.priratix_NextActivity.Act_Ass_Persons;
import com.PriraTix.priratix_NextActivity.Act_Ass_Pre;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Desc 协会Adapter
 */
public class Adapter_Ass extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the header; getItemViewType returns it only for position 0.
     */
    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = 1;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Read on every bind and click, so it must be non-null, and changes to its lists show only
     * after the adapter is told to refresh.
     */
    public Bean_Ass mBean;

    public Adapter_Ass(Context context, Bean_Ass bean) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mBean = bean;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every other row maps to news index position - 1.
        if (position == 0) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type other than TYPE_1 or TYPE_2, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_1:
                holder = new MyHolder1(mLayoutInflater.inflate(R.layout.head_ass_my, parent, false));
                break;
            case TYPE_2:
                holder = new MyHolder2(mLayoutInflater.inflate(R.layout.item_ass, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Listeners are attached during bind, so a listener set after rows are bound reaches those
        // rows only when they rebind. The click reports getLayoutPosition at click time, not the
        // bound position, so it stays current after items move.
        if (onItemClickLinster != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickLinster.onItemClick(holder.itemView, holder.getLayoutPosition());

                }
            });
        }
        if (onItemLongClickLinster != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickLinster.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press, so the plain click does not fire as
                    // well.
                    return true;
                }
            });
        }
        // Header counts show "(n)" from each list's size, or "(0)" when the list is null; for
        // example, three members give "(3)".
        switch (getItemViewType(position)) {
            case TYPE_1:
                ((MyHolder1) holder).tvPes.setText(mBean.getAssociation() != null ? "(" + mBean.getAssociation().size() + ")" : "(0)");//社团人员
                ((MyHolder1) holder).tvMsgs.setText(mBean.getSynews() != null ? "(" + mBean.getSynews().size() + ")" : "(0)");//社团消息
                ((MyHolder1) holder).tvMyMsgs.setText(mBean.getMynews() != null ? "(" + mBean.getMynews().size() + ")" : "(0)");//我的消息
                //点击事件
                ((MyHolder1) holder).layoutPers.setOnClickListener(new View.OnClickListener() {//协会人员
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, Act_Ass_Persons.class);
                        // The cast needs getAssociation to hold an ArrayList or null, because
                        // putParcelableArrayListExtra takes only that type; its elements must be
                        // Parcelable.
                        intent.putParcelableArrayListExtra("msg", (ArrayList) mBean.getAssociation());
                        mContext.startActivity(intent);

                    }
                });
                ((MyHolder1) holder).layoutMsg.setOnClickListener(new View.OnClickListener() {//协会消息
                    @Override
                    public void onClick(View v) {
                        //为可编辑
                        Intent intent = new Intent(mContext, Act_Ass_Edt.class);
                        // This row passes the user list, not getSynews, to the editing screen
                        // under the same "msg" key, with the same ArrayList cast rule.
                        intent.putParcelableArrayListExtra("msg", (ArrayList) mBean.getUser());
                        mContext.startActivity(intent);
                    }
                });
                ((MyHolder1) holder).layoutMyMsg.setOnClickListener(new View.OnClickListener() {//我的消息
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, Act_Ass_My_Msg.class);
                        // getMynews goes under "msg" and must also be an ArrayList or null for the
                        // cast.
                        intent.putParcelableArrayListExtra("msg", (ArrayList) mBean.getMynews());
                        // Passes the first user, or null when the user list is missing or empty.
                        intent.putExtra("user", mBean.getUser() != null && !mBean.getUser().isEmpty() ? mBean.getUser().get(0) : null);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_2:
                //基本
                ImageOptions options = new ImageOptions.Builder()
                        .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setSize(DensityUtil.dip2px(70), DensityUtil.dip2px(70))//图片大小
                        .setCrop(false) // 不进行自动裁切

                        .setRadius(0) // ImageOptions.FIELD_RADIUS

                        // ImageOptions.FIELD_CIRCULAR
                        .setCircular(true)

                        .setSquare(false)

                        .setIgnoreGif(false) // 不忽略gif图

                .setFadeIn(false) // 不启用图片淡入效果

                        .setAnimation(null)

                        // 自动旋转图片
                        .setAutoRotate(false) // 不读取图片的旋转信息

                        .setFailureDrawableId(R.drawable.pg_default_head) // 加载失败的图片

                        .setLoadingDrawableId(R.drawable.pg_default_head) // 加载中的图片

                        .setUseMemCache(true) // 使用内存缓存

                        .build();
                // The options, rebuilt on every bind, give a circular 70dp image with the default
                // head shown while loading and on failure. The head path is appended to a fixed
                // server prefix. getSynews is non-null here, since a null list makes getItemCount
                // 1 and leaves no TYPE_2 row; for example, position 2 shows news index 1.
                x.image().bind(((MyHolder2) holder).ivHead, "http://app.host.example/shiping/" + mBean.getSynews().get(position - 1).getHeadpic(), options);
                ((MyHolder2) holder).tvName.setText(mBean.getSynews().get(position - 1).getName());
                ((MyHolder2) holder).tvTitle.setText(mBean.getSynews().get(position - 1).getHeadline());
                ((MyHolder2) holder).tvTime.setText(mBean.getSynews().get(position - 1).getTime());
                ((MyHolder2) holder).layoutRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is read at click time through getLayoutPosition - 1, and it
                        // must implement Parcelable for the cast to succeed.
                        Intent intent = new Intent(mContext, Act_Ass_Pre.class);
                        intent.putExtra("msg", (Parcelable) mBean.getSynews().get(holder.getLayoutPosition() - 1));
                        // The "msg" tag travels with the item so the preview screen knows what
                        // kind of extra it received.
                        intent.putExtra("tag", "msg");
                        // Logs the item's info text before the preview starts.
                        Log.d("发送过去的html:", mBean.getSynews().get(holder.getLayoutPosition() - 1).getInfo());
                        mContext.startActivity(intent);
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per news item; for example, four news items give 5, and a null
        // list gives only the header.
        return mBean.getSynews() != null ? mBean.getSynews().size() + 1 : 1;//有一个头部和消息,无消息
    }

    /**
     * Both listeners stay null until set, and bind skips a null listener.
     */
    private OnItemClickLinster onItemClickLinster;
    private OnItemLongClickLinster onItemLongClickLinster;

    public interface OnItemClickLinster {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickLinster {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLinster(
            OnItemClickLinster onItemClickLinster) {
        this.onItemClickLinster = onItemClickLinster;
    }

    public void setOnItemLongClickLinster(OnItemLongClickLinster onItemLongClickLinster) {
        this.onItemLongClickLinster = onItemLongClickLinster;
    }

    /**
     * Holds the header views found in head_ass_my; the three layouts must be RelativeLayouts or
     * the casts fail.
     */
    class MyHolder1 extends RecyclerView.ViewHolder {//头部
        TextView tvPes;
        TextView tvMsgs;
        TextView tvMyMsgs;
        RelativeLayout layoutPers;
        RelativeLayout layoutMsg;
        RelativeLayout layoutMyMsg;

        public MyHolder1(View itemView) {
            super(itemView);
            tvPes = (TextView) itemView.findViewById(R.id.tv_ass_pers);
            tvMsgs = (TextView) itemView.findViewById(R.id.tv_ass_msg_num);
            tvMyMsgs = (TextView) itemView.findViewById(R.id.tv_ass_my_msg_num);
            layoutPers = (RelativeLayout) itemView.findViewById(R.id.layout_ass_pers);
            layoutMsg = (RelativeLayout) itemView.findViewById(R.id.layout_ass_msg);
            layoutMyMsg = (RelativeLayout) itemView.findViewById(R.id.layout_ass_my_msg);
        }
    }

    /**
     * Holds one news row from item_ass, with layoutRoot as the view that opens the preview.
     */
    class MyHolder2 extends RecyclerView.ViewHolder {//item
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvTitle;
        LinearLayout layoutRoot;

        public MyHolder2(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_nick);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            layoutRoot = (LinearLayout)itemView.findViewById(R.id.layout_root);
        }
    }
}
