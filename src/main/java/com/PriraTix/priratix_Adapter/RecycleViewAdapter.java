/*
 * Drives a RecyclerView over an editable list of Bean_Ass_edt entries, each row holding text or a
 * picture. A row switches between an edit state (edit box plus add, confirm and delete icons) and
 * a display state (text and picture areas). Positions in edit state are kept in checkboxUserIdList
 * and reapplied on every bind. The add and delete icons insert a blank entry below the row or
 * remove it. The picture area opens a GalleryFinal multi-select whose callback, mCall, copies the
 * chosen photos into mPhotoList and inserts them from index 1 through addItems. Drag and swipe
 * arrive as onItemMove and onItemDismiss, and a dragged holder is dimmed.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.application;
import com.PriraTix.priratix_Model.Bean_Ass_edt;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.MyViewholder> implements TouchHelperAdapter{
    /**
     * The constructor replaces this with the caller's list itself, so every insert, move and
     * removal here also changes the caller's list.
     */
    private List<Bean_Ass_edt> mLists = new ArrayList<>();
    /**
     * Holds the latest gallery result; addItems turns its entries into list items.
     */
    private List<PhotoInfo> mPhotoList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mcontext;
    /**
     * Holds the bound positions of rows in edit state, as Integer objects, so they can be matched
     * with equals against the layoutRoot tag.
     */
    private List<Integer> checkboxUserIdList = new ArrayList<Integer>();

    public RecycleViewAdapter(Context context, List<Bean_Ass_edt> lists) {
        mLists = lists;
        mcontext = context;
        mInflater = LayoutInflater.from(context);
    }

    //添加数据
    public void addItem(int position) {
        // The empty image path keeps the picture branch at the end of onBindViewHolder from
        // running, so the new row starts in text or edit layout. The position must lie between 0
        // and the list size.
        Bean_Ass_edt bean = new Bean_Ass_edt();
        bean.setText("");
        bean.setImgPath("");
        mLists.add(position, bean);
        notifyItemInserted(position);
    }
    /**
     * Photo i goes to startPosition + i, keeping the selection order. With startPosition 1 and
     * three photos they land at 1, 2 and 3, and the entries that were at index 1 and above move
     * down by three.
     */
    public void addItems(int startPosition, int itemCount) {
        for (int i = 0; i < mPhotoList.size(); i++) {
            Bean_Ass_edt bean = new Bean_Ass_edt();
            bean.setImgPath(mPhotoList.get(i).getPhotoPath());
            bean.setText("");
            mLists.add(i + startPosition, bean);
        }
        notifyItemRangeInserted(startPosition, itemCount);
    }

    //移除数据
    public void removeItem(int position) {
        mLists.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = mInflater.inflate(R.layout.item_ass_edt, parent, false);
        MyViewholder holder = new MyViewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewholder holder, final int position) {
        // Listeners are attached only if they were set before this bind. They read
        // getLayoutPosition when clicked rather than the bound position, so a row that was moved
        // reports its current index.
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
                    return true;
                }
            });
        }
        // Stored as an Integer so the contains check below compares it by value with the entries
        // in checkboxUserIdList.
        holder.layoutRoot.setTag(new Integer(position));
        // A recycled holder keeps the visibility of its last row, so every bind sets all seven
        // views for either the edit or the display state.
        if (checkboxUserIdList != null) {
            if (checkboxUserIdList.contains(holder.layoutRoot.getTag())) {
                holder.editText.setVisibility(View.VISIBLE);
                holder.ivAdd.setVisibility(View.VISIBLE);
                holder.ivSure.setVisibility(View.VISIBLE);
                holder.ivDel.setVisibility(View.VISIBLE);
                holder.ivPicShow.setVisibility(View.INVISIBLE);
                holder.layoutText.setVisibility(View.INVISIBLE);
                holder.layoutPic.setVisibility(View.INVISIBLE);
            } else {
                holder.editText.setVisibility(View.INVISIBLE);
                holder.ivAdd.setVisibility(View.INVISIBLE);
                holder.ivSure.setVisibility(View.INVISIBLE);
                holder.ivDel.setVisibility(View.INVISIBLE);
                holder.ivPicShow.setVisibility(View.INVISIBLE);
                holder.layoutText.setVisibility(View.VISIBLE);
                holder.layoutPic.setVisibility(View.VISIBLE);

            }
        }


        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inserts a blank entry right below this row; a tap on row 2 adds the new entry at
                // 3.
                addItem(holder.getLayoutPosition() + 1);
            }
        });
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(holder.getLayoutPosition());
                // The Integer object makes List.remove match by value rather than treat the number
                // as an index.
                if (checkboxUserIdList.contains(new Integer(holder.getLayoutPosition()))) {
                    checkboxUserIdList.remove(new Integer(holder.getLayoutPosition()));
                }

            }
        });
        holder.ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.layoutRoot.getTag() != null) {
                    // Shows the position stored in the tag at bind time.
                    Toast.makeText(mcontext, "holder.layoutRoot.getTag():" + holder.layoutRoot.getTag(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.layoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches this row to edit state at once, without a rebind, and records it so
                // later binds keep it in that state.
                holder.editText.setVisibility(View.VISIBLE);
                holder.ivAdd.setVisibility(View.VISIBLE);
                holder.ivSure.setVisibility(View.VISIBLE);
                holder.ivDel.setVisibility(View.VISIBLE);
                holder.layoutText.setVisibility(View.INVISIBLE);
                holder.layoutPic.setVisibility(View.INVISIBLE);
                holder.ivPicShow.setVisibility(View.INVISIBLE);
                if (!checkboxUserIdList.contains(holder.layoutRoot.getTag())) {
                    checkboxUserIdList.add(new Integer(position));
                }
            }
        });
        holder.layoutPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到设置好的相册在里面
                GalleryFinal.openGalleryMuti(0, application.getInstance().initGalley(), mCall);
            }
        });
        //图片
        if (mLists.get(position).getImgPath() != null && !mLists.get(position).getImgPath().equals("")) {
            // Reached only for an entry with a non-empty image path. It overrides the visibility
            // set above: the picture, add and delete icons show, while the edit box and confirm
            // icon hide. The image is then loaded through xUtils.
            holder.editText.setVisibility(View.INVISIBLE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivSure.setVisibility(View.INVISIBLE);
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.ivPicShow.setVisibility(View.VISIBLE);
            holder.layoutText.setVisibility(View.INVISIBLE);
            holder.layoutPic.setVisibility(View.INVISIBLE);
            x.image().bind(holder.ivPicShow,mLists.get(position).getImgPath());
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mLists == null ? 0 : mLists.size();
    }

    //处理移动和位置交换
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The item is taken out and put back at toPosition, so it ends where notifyItemMoved
        // says. For example, moving index 1 to 4 places the item at index 4.
        Bean_Ass_edt prev = mLists.remove(fromPosition);
        mLists.add(toPosition, prev);
        // Only the move is reported, so RecyclerView animates the row instead of rebinding the
        // whole list.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // Called when a row is swiped away: the entry is removed and reported first, and then its
        // position is taken out of the edit-state list.
        mLists.remove(position);
        notifyItemRemoved(position);
        //删除集合中的集合点
        if (checkboxUserIdList.contains(new Integer(position))) {
            checkboxUserIdList.remove(new Integer(position));
        }
    }

    /**
     * Looks up all child views once per holder, so binding does not repeat the findViewById calls.
     */
    class MyViewholder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        private RelativeLayout layoutRoot;
        private EditText editText;
        private RelativeLayout layoutText;
        private RelativeLayout layoutPic;
        private LinearLayout layoutClick;
        private ImageView ivSure, ivAdd, ivDel,ivPicShow;

        public MyViewholder(View itemView) {
            super(itemView);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_delete);
            ivSure = (ImageView) itemView.findViewById(R.id.iv_sure);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            ivPicShow = (ImageView) itemView.findViewById(R.id.iv_pic_show);
            editText = (EditText) itemView.findViewById(R.id.edt);
            layoutText = (RelativeLayout) itemView.findViewById(R.id.layout_tv);
            layoutPic = (RelativeLayout) itemView.findViewById(R.id.layout_pic);
            layoutRoot = (RelativeLayout) itemView.findViewById(R.id.layout_root);
            layoutClick = (LinearLayout) itemView.findViewById(R.id.layout_click);
        }

        @Override
        public void onItemSelected() {
            // Half transparency marks the row being dragged; onItemClear restores full opacity.
            itemView.setAlpha(0.5f);
        }

        @Override
        public void onItemClear() {
            itemView.setAlpha(1.0f);
        }


    }


    /**
     * Must be set before rows are bound, because onBindViewHolder only attaches a click handler
     * when this is non-null.
     */
    private OnItemClickLinster onItemClickLinster;

    public interface OnItemClickLinster {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLinster(OnItemClickLinster onItemClickLinster) {
        this.onItemClickLinster = onItemClickLinster;
    }

    private OnItemLongClickLinster onItemLongClickLinster;

    public interface OnItemLongClickLinster {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemLongClickLinster(OnItemLongClickLinster onItemLongClickLinster) {
        this.onItemLongClickLinster = onItemLongClickLinster;
    }

    /**
     * On success the previous selection is replaced by the new result list and inserted after the
     * first entry. On failure the library's error message is shown in a toast.
     */
    private GalleryFinal.OnHanlderResultCallback mCall = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            // With five entries and two photos picked, the photos become entries 1 and 2, and the
            // former entries 1 to 4 move to 3 to 6.
            addItems(1, mPhotoList.size());
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(mcontext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
