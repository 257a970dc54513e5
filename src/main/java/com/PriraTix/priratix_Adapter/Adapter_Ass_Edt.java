/*
 * Backs a RecyclerView editor whose rows are Bean_Ass_edt entries held in mLists. Row 0 is always
 * a header; every other row's layout is picked by which of text and image path are set, giving an
 * empty chooser row, a text row or an image row. Tapping text in a chooser sets its text to "" so
 * the next bind shows an edit box. Tapping picture opens the GalleryFinal multi-picker and records
 * the row in startPos, and the mCall callback then inserts one image row per picked photo at that
 * row. Typed text flows back into the beans through a TextWatcher kept on each text holder, and
 * drags and swipes arrive through onItemMove and onItemDismiss.
 */
package com.PriraTix.priratix_Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.application;
import com.PriraTix.priratix_Model.Bean_Ass_edt;
import com.PriraTix.priratix_NextActivity.Act_Img_Bro;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 自定义编辑AdapterRV
 */
public class Adapter_Ass_Edt extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TouchHelperAdapter {
    /**
     * Inflater taken once from the constructor's context and reused for every row layout.
     */
    private LayoutInflater mInflater;
    /**
     * The caller's list itself, replaced in the constructor; every add, move and remove here
     * changes that same list object.
     */
    private List<Bean_Ass_edt> mLists = new ArrayList<>();
    /**
     * Photos from the most recent picker result in reversed order; addItems reads this list rather
     * than its own itemCount argument.
     */
    private List<PhotoInfo> mPhotoList = new ArrayList<>();
    private Context mcontext;
    private OnItemClickLinster onItemClickLinster;
    private OnItemLongClickLinster onItemLongClickLinster;

    /**
     * Layout position of the chooser row whose picture button was last tapped; it is set right
     * after the picker opens and read by mCall when results arrive.
     */
    private int startPos;

    /**
     * Every text written by a watcher, appended on each change; a text row shows its stored text
     * on bind only if that text is in this list, otherwise the box starts blank.
     */
    public List<String> edtTagList;

    /**
     * 回调
     */
    private GalleryFinal.OnHanlderResultCallback mCall = new GalleryFinal.OnHanlderResultCallback() {
        // Replaces mPhotoList with the result in reverse order. addItems puts every photo at the
        // same index, each pushing the earlier one down, so the rows end up in picked order: picks
        // A,B,C become C,B,A, and inserting C, then B, then A at startPos gives A,B,C.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoList.clear();
            mPhotoList.addAll(resultList);
            Collections.reverse(mPhotoList);
            addItems(startPos, mPhotoList.size());
        }

        // The picker reports failure with a message, which is shown as a short toast.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(mcontext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    //item类型 4种
    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = 1;
    private static final int TYPE_3 = 2;
    private static final int TYPE_4 = 3;

    /**
     * 构造器
     *
     * @param context
     * @param lists
     */
    public Adapter_Ass_Edt(Context context, List<Bean_Ass_edt> lists) {
        // Stores the list by reference, so the caller sees every change the adapter makes to it.
        this.mLists = lists;
        this.mcontext = context;
        mInflater = LayoutInflater.from(context);
        edtTagList = new ArrayList<>();
    }

    /**
     * 返回item的类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        // Row 0 is the header whatever its bean holds. Neither text nor image gives the chooser,
        // text only gives the text row, and image only gives the image row; with both set, the
        // position number itself is used as the type.
        if (position == 0) {
            type = TYPE_4;
        } else if (mLists.get(position).getText() == null && mLists.get(position).getImgPath() == null) {
            type = TYPE_1;
        } else if (mLists.get(position).getText() != null && mLists.get(position).getImgPath() == null) {
            type = TYPE_2;
        } else if (mLists.get(position).getImgPath() != null && mLists.get(position).getText() == null) {
            type = TYPE_3;
        } else {
            type = position;
        }
        return type;
    }

    /**
     * 添加item
     *
     * @param position
     * @param bean
     */
    public void addItem(int position, Bean_Ass_edt bean) {
        // Refuses the insert and shows a snackbar once the list holds 41 or more rows, the header
        // included; mcontext must be an Activity for the cast to succeed.
        if (mLists.size() >= 41) {
            SnackbarManager.show(
                    Snackbar.with(mcontext)
                            .text("条目数已达到最大40条!")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                            .animation(true)
                            .textTypeface(Typeface.SANS_SERIF)
                            .actionLabelTypeface(Typeface.DEFAULT_BOLD), ((Activity) mcontext));
        }else{
            // Inserting at position shifts every later row down by one, and notifyItemInserted
            // animates only that row.
            mLists.add(position, bean);
            notifyItemInserted(position);
        }
    }

    /**
     * 添加s个item
     *
     * @param startPosition
     * @param itemCount
     */
    public void addItems(int startPosition, int itemCount) {
        Bean_Ass_edt bean;
        // first skips the leading photos that would take the list past 41 rows, where room is 41
        // minus the current size, floored at 0. For example, 38 rows and 5 photos give room 3 and
        // first 2, so indices 2 to 4 are inserted and the notify count is 3. Because the list was
        // reversed, the skipped photos are the last ones picked.
        int first = Math.max(0, mPhotoList.size() - Math.max(0, 41 - mLists.size()));
        for (int i = first; i < mPhotoList.size(); i++) {
            bean = new Bean_Ass_edt();
            bean.setImgPath(mPhotoList.get(i).getPhotoPath());
            bean.setType("i");
            // Each photo goes in at the same startPosition, pushing the one inserted before it
            // down.
            mLists.add(startPosition, bean);
        }
        // The notified range covers only the photos actually inserted, which is the photo count
        // minus first.
        notifyItemRangeInserted(startPosition, mPhotoList.size() - first);
    }

    /**
     * 移除item
     *
     * @param position
     */
    public void removeItem(int position) {
        // With only the header and one row left, the removed row is replaced by a fresh empty bean
        // appended at the end, so a chooser row always stays below the header.
        if (mLists.size() == 2) {
            mLists.remove(position);
            notifyItemRemoved(position);
            mLists.add(new Bean_Ass_edt());
            notifyItemInserted(position);
        } else {
            mLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * 创建viewholder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type outside the four codes falls through the switch and returns null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_1:
                holder = new MyViewholder1(mInflater.inflate(R.layout.item_ass_edt_default, parent, false));
                break;
            case TYPE_2:
                holder = new MyViewholder2(mInflater.inflate(R.layout.item_ass_edt_txt, parent, false));
                break;
            case TYPE_3:
                holder = new MyViewholder3(mInflater.inflate(R.layout.item_ass_edt_img, parent, false));
                break;
            case TYPE_4:
                holder = new MyViewholder4(mInflater.inflate(R.layout.item_ass_edt_head, parent, false));
                break;
        }
        return holder;
    }

    /**
     * 填充view数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Click listeners are attached again on every bind and read getLayoutPosition when
        // clicked, so a row that was moved or shifted reports its current index rather than the
        // one it had at bind time.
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


        switch (getItemViewType(position)) {

            case TYPE_1:
                //文字布局点击
                ((MyViewholder1) holder).layoutText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting text to "" instead of null makes getItemViewType report a text
                        // row; notifyDataSetChanged rebinds all rows so this row gets the text
                        // layout.
                        mLists.get(holder.getLayoutPosition()).setText("");
                        mLists.get(holder.getLayoutPosition()).setType("t");
                        notifyDataSetChanged();
                        for (int i = 0; i < mLists.size(); i++) {
                            Log.e("默认布局点击文本", mLists.size() + ".>>>>>>" + i+"......."+mLists.get(i).getType()+"......."+mLists.get(i).getText()
                                    +"......."+mLists.get(i).getImgPath());
                        }
                    }
                });

                //图片布局点击
                ((MyViewholder1) holder).layoutPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 0 with the gallery config from the application object;
                        // results come back through mCall, which inserts at startPos.
                        GalleryFinal.openGalleryMuti(0, application.getInstance().initGalley(), mCall);
                        startPos = holder.getLayoutPosition();
                    }
                });
                break;

            case TYPE_2:
                //添加一行
                ((MyViewholder2) holder).ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds an empty chooser row just below this text row, subject to the row
                        // cap in addItem.
                        addItem(holder.getLayoutPosition() + 1, new Bean_Ass_edt());
                        for (int i = 0; i < mLists.size(); i++) {
                            Log.e("文字编辑点击添加", mLists.size() + ".>>>>>>" + i+"......."+mLists.get(i).getType()+"......."+mLists.get(i).getText()
                                    +"......."+mLists.get(i).getImgPath());
                        }

                    }
                });
                //移除一行
                ((MyViewholder2) holder).ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes this text row; with only one row below the header, removeItem
                        // puts a fresh chooser row in its place.
                        removeItem(holder.getLayoutPosition());
                        for (int i = 0; i < mLists.size(); i++) {
                            Log.e("文字编辑点击移除", mLists.size() + ".>>>>>>" + i+"......."+mLists.get(i).getType()+"......."+mLists.get(i).getText()
                                    +"......."+mLists.get(i).getImgPath());
                        }
                    }
                });

                // A recycled holder still carries the watcher from its last bind; removing it
                // before setText keeps the load of stored text from firing it and keeps a second
                // watcher from stacking on the same box.
                if (((MyViewholder2) holder).textWatcher != null) {
                    ((MyViewholder2) holder).editText.removeTextChangedListener(((MyViewholder2) holder).textWatcher);
                }
                //初始化数据
                ((MyViewholder2) holder).editText.setTag(mLists.get(position).getText());

                // edtTagList is public, so it is checked for null here; a stored text is shown
                // only if some watcher recorded it before.
                if(edtTagList!=null){
                    ((MyViewholder2) holder).editText.setText(edtTagList.contains(mLists.get(position).getText())?(mLists.get(position).getText()):"");
                    for (int i = 0; i <edtTagList.size() ; i++) {
                        Log.e("edtTagList:",edtTagList.get(i));
                    }
                }else{
                    ((MyViewholder2) holder).editText.setText("");
                }

                //接入编辑框
                ((MyViewholder2) holder).textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.e("Adapter_Ass_Edt","s:"+s);
                        Log.e("Adapter_Ass_Edt","start:"+start);
                        Log.e("Adapter_Ass_Edt","before:"+before);
                        Log.e("Adapter_Ass_Edt","count:"+count);

                        // The text, empty or not, is written to the bean and recorded. Each change
                        // appends the full current text to edtTagList, duplicates included. The
                        // counter shows length over 300, e.g. 12 characters gives 12/300.
                        mLists.get(holder.getLayoutPosition()).setText(((MyViewholder2) holder).editText.getText().toString());
                        // Uses getLayoutPosition at the moment of typing, so the text lands in
                        // whichever bean sits at this holder's current row.
                        edtTagList.add(mLists.get(holder.getLayoutPosition()).getText());
                        ((MyViewholder2) holder).tvNum.setText(((MyViewholder2) holder).editText.getText().length() + "/" + 300);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                ((MyViewholder2) holder).editText.addTextChangedListener(((MyViewholder2) holder).textWatcher);
                //长按不消费事件
                ((MyViewholder2) holder).editText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
                //触摸不消费事件
                ((MyViewholder2) holder).editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                //禁止选择文本
                ((MyViewholder2) holder).editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        return false;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {

                    }
                });

                break;

            case TYPE_3:
                // Image rows load the bean's image path into this view and open a full-screen
                // viewer when it is tapped.
                final ImageView iv = ((MyViewholder3) holder).ivPicShow;

                //控制图形控件显示格式
                ImageOptions imageOptions = new ImageOptions.Builder()
                        //大小
                        .setSize(iv.getWidth(), iv.getHeight())
                        .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setCrop(true)
                        .setRadius(0)
                        .setCircular(false)
                        .setSquare(false)
                        .setIgnoreGif(false)
                        .setFadeIn(false)
                        .setAnimation(null)
                        .setAutoRotate(false)
                        .setFailureDrawableId(R.mipmap.ic_launcher)
                        .setLoadingDrawableId(R.mipmap.ic_launcher)
                        .setUseMemCache(true)
                        .build();

                //删除图像
                ((MyViewholder3) holder).ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes this image row, with the same refill rule as text rows when only
                        // one row is left below the header.
                        removeItem(holder.getLayoutPosition());
                    }
                });
                //添加图像
                ((MyViewholder3) holder).ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds an empty chooser row right after this image row, subject to the row
                        // cap.
                        addItem(holder.getLayoutPosition() + 1, new Bean_Ass_edt());
                    }
                });

                // Loads the bean's image path into the view with the options built above, using
                // the memory cache.
                x.image().bind(iv, mLists.get(position).getImgPath(), imageOptions);
                //图片点击进入图片浏览界面
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes a one-item list holding this row's path, read at click time; page
                        // carries the position captured at bind time and type is fixed at 1.
                        ArrayList<String> urls = new ArrayList<String>();
                        //写入数据

                            urls.add(0, mLists.get(holder.getLayoutPosition()).getImgPath());
                        Intent intent = new Intent(mcontext, Act_Img_Bro.class);
                        intent.putStringArrayListExtra("url", urls);
                        intent.putExtra("page", position);
                        intent.putExtra("type", 1);
                        mcontext.startActivity(intent);

                    }
                });
                break;
        }
    }

    /**
     * 获得数据总量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return mLists == null ? 0 : mLists.size();
    }

    /**
     * 拖动交换位置，并通知适配器该位置数据有变化
     *
     * @param fromPosition
     * @param toPosition
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves onto row 0 are ignored so the header stays first. Remove then add shifts the rows
        // in between: moving 1 to 3 in [H,a,b,c] gives [H,b,c,a].
        if (toPosition == 0) {
            return;
        }

        Bean_Ass_edt prev = mLists.remove(fromPosition);
        mLists.add(toPosition, prev);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 删除item数据
     *
     * @param position
     */
    @Override
    public void onItemDismiss(int position) {
        // Swipe removal follows the same rule as removeItem: with one row left below the header, a
        // new empty chooser row takes its place.
        if (mLists.size() == 2) {
            mLists.remove(position);
            notifyItemRemoved(position);
            mLists.add(new Bean_Ass_edt());
            notifyItemInserted(position);
        } else {
            mLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * 设置item点击接口，并传入实现类
     *
     * @param onItemClickLinster
     */
    public void setOnItemClickLinster(OnItemClickLinster onItemClickLinster) {
        // Takes effect only for rows bound after this call, since listeners are attached in
        // onBindViewHolder.
        this.onItemClickLinster = onItemClickLinster;
    }

    /**
     * 设置item长按接口，并传入实现类
     *
     * @param onItemLongClickLinster
     */
    public void setOnItemLongClickLinster(OnItemLongClickLinster onItemLongClickLinster) {
        this.onItemLongClickLinster = onItemLongClickLinster;
    }

    /**
     * item类型1的viewholder
     */
    class MyViewholder1 extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        /**
         * Chooser row: layoutText turns the row into a text row and layoutPic opens the picker;
         * the other fields are not read by the adapter.
         */
        private RelativeLayout layoutRoot;
        private RelativeLayout layoutText;
        private RelativeLayout layoutPic;
        private LinearLayout layoutClick;
        private EditText editText;

        public MyViewholder1(View itemView) {
            super(itemView);

            layoutText = (RelativeLayout) itemView.findViewById(R.id.layout_tv);
            layoutPic = (RelativeLayout) itemView.findViewById(R.id.layout_pic);
            layoutRoot = (RelativeLayout) itemView.findViewById(R.id.layout_root);
            layoutClick = (LinearLayout) itemView.findViewById(R.id.layout_click);
        }

        //选中时的叠加效果
        @Override
        public void onItemSelected() {
            // Halves the row's opacity while it is being dragged; onItemClear sets it back to
            // fully opaque.
            itemView.setAlpha(0.5f);
        }

        //长按滑动结束恢复各自状态
        @Override
        public void onItemClear() {
            itemView.setAlpha(1.0f);
        }
    }

    /**
     * item类型2的viewholder
     */
    class MyViewholder2 extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        /**
         * Text row: textWatcher is the listener attached at the last bind, kept so that the next
         * bind can detach it.
         */
        private RelativeLayout layoutRoot;
        private EditText editText;
        private TextView tvNum;
        private TextWatcher textWatcher;
        private LinearLayout layoutClick;
        private ImageView ivAdd;
        private ImageView ivDel;

        public MyViewholder2(View itemView) {
            super(itemView);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_delete);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            editText = (EditText) itemView.findViewById(R.id.edt);
            layoutRoot = (RelativeLayout) itemView.findViewById(R.id.layout_root);
            layoutClick = (LinearLayout) itemView.findViewById(R.id.layout_click);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
        }

        //选中时的叠加效果
        @Override
        public void onItemSelected() {
            itemView.setAlpha(0.5f);
        }

        //长按滑动结束恢复各自状态
        @Override
        public void onItemClear() {
            itemView.setAlpha(1.0f);
        }
    }

    /**
     * item类型3的viewholder
     */
    class MyViewholder3 extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        /**
         * Image row: ivPicShow shows the picture, ivAdd inserts a chooser row below, and ivDel
         * removes the row.
         */
        private RelativeLayout layoutRoot;
        private LinearLayout layoutClick;
        private ImageView ivAdd;
        private ImageView ivDel;
        private ImageView ivPicShow;


        public MyViewholder3(View itemView) {
            super(itemView);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_delete);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            ivPicShow = (ImageView) itemView.findViewById(R.id.iv_pic_show);
            layoutRoot = (RelativeLayout) itemView.findViewById(R.id.layout_root);
            layoutClick = (LinearLayout) itemView.findViewById(R.id.layout_click);
        }

        //选中时的叠加效果
        @Override
        public void onItemSelected() {
            itemView.setAlpha(0.5f);
        }

        //长按滑动结束恢复各自状态
        @Override
        public void onItemClear() {
            itemView.setAlpha(1.0f);
        }
    }

    /**
     * item类型4的viewholder
     */
    class MyViewholder4 extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        /**
         * Header row: only the image view is looked up here, and the adapter binds nothing to it.
         */
        private ImageView ivAdd;

        public MyViewholder4(View itemView) {
            super(itemView);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_head);
        }

        //选中时的叠加效果
        @Override
        public void onItemSelected() {
            itemView.setAlpha(0.5f);
        }

        //长按滑动结束恢复各自状态
        @Override
        public void onItemClear() {
            itemView.setAlpha(1.0f);
        }
    }

    /**
     * 通过接口回调实现点击事件的监听
     */
    public interface OnItemClickLinster {
        /**
         * Receives the clicked row view and its layout position at the moment of the click.
         */
        void onItemClick(View view, int position);
    }

    /**
     * 通过接口回调实现长按点击事件的监听
     */
    public interface OnItemLongClickLinster {
        /**
         * The long-press handler always reports the event as consumed, after calling this method.
         */
        void onItemLongClick(View view, int position);
    }
}
