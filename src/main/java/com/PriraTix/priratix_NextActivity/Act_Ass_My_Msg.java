/*
 * Lists the signed-in user's posted community messages and lets them upload, edit, preview or
 * delete each one. onCreate reads the user and a message list from the Intent, starts fetching the
 * item list from the server when online, then builds the list UI in initView. Two lists are shared
 * across the class: mList feeds the adapter, and mMsgs is read and changed at the same indexes.
 * Deletion is optimistic: the row is removed first and postDel puts it back if the server does not
 * confirm. Each xUtils request reports its outcome in a snackbar.
 */
package com.PriraTix.priratix_NextActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.PriraTix.priratix_Adapter.CommonAdapter;
import com.PriraTix.priratix_Adapter.CommonViewHolder;
import com.PriraTix.priratix_Model.Bean_Ass;
import com.PriraTix.priratix_Model.Bean_Ass_My;
import com.PriraTix.priratix_Utils.ToastUtils;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.Util_Net;
import com.PriraTix.priratix_Utils.Util_View;
import com.PriraTix.widget.CommentPopup;
import com.PriraTix.widget.Custom_TitleBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dev.sacot41.scviewpager.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Act_Ass_My_Msg extends AppCompatActivity {

    @Bind(com.PriraTix.priratix.R.id.titlebar)
    Custom_TitleBar titlebar;
    @Bind(com.PriraTix.priratix.R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(com.PriraTix.priratix.R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * R here is the imported scviewpager class, not the app's, so this id comes from that library.
     * The card is hidden once loading ends, fails, or the device is offline.
     */
    @Bind(R.id.dialog)
    CardView dialog;
    /**
     * The same instance is handed to the adapter, so changes here plus a notify call update the
     * list on screen.
     */
    private ArrayList<Bean_Ass_My> mList = new ArrayList<>();
    private CommonAdapter<Bean_Ass_My> mAdapter;
    /**
     * Only forwarded to the preview screen when a row is tapped.
     */
    private Bean_Ass.UserBean userBean;
    private ArrayList<Bean_Ass.MynewsBean> mMsgs;//与mList一一对应的消息内容
    /**
     * A single popup serves every row; each time it is shown its listener is replaced with one
     * bound to the tapped row.
     */
    private CommentPopup mCommentPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.PriraTix.priratix.R.layout.act_ass_my_msg);
        // Must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        userBean = this.getIntent().getParcelableExtra("user");
        // Read directly from the Intent rather than from the server, so its order has to match the
        // fetched list for index lookups to agree.
        mMsgs = this.getIntent().getParcelableArrayListExtra("msg");
        // The request URL ends with the stored user's id, so the server returns only that user's
        // items.
        if (Util_Net.isNetworkConnected(Act_Ass_My_Msg.this)) {
            initData("http://api.shop.example/app/Association/yf/id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/" + UserInfoUtils.readUserInfo(Act_Ass_My_Msg.this).getId());
        } else {
            // Offline there is nothing to wait for, so the loading card is hidden at once.
            dialog.setVisibility(View.GONE);
            SnackbarManager.show(
                    Snackbar.with(getApplicationContext())
                            .text("网络异常!")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                            .animation(true)
                            .textTypeface(Typeface.SANS_SERIF)
                            .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                    Act_Ass_My_Msg.this);
        }
        // Runs in both branches, so the empty list and title bar still appear offline. The request
        // above is asynchronous, so its callbacks use the adapter that this call creates.
        initView();
    }

    private void initView() {
        mCommentPopup = new CommentPopup(this);
        titlebar.setTitle("已发社群消息");
        titlebar.setOnIvLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Vertical list with transparent 10 dp gaps between rows, drawn by the divider decoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.addItemDecoration(new
                HorizontalDividerItemDecoration.Builder(this)
                        .color(Color.TRANSPARENT)
                        .size(DensityUtil.dip2px(10))
                        .build());

        // The adapter shows mList using the item_ass_my_msg row layout, and init fills one row for
        // bean at position.
        mAdapter = new CommonAdapter<Bean_Ass_My>(Act_Ass_My_Msg.this, mList, com.PriraTix.priratix.R.layout.item_ass_my_msg) {

            @Override
            public void init(final CommonViewHolder holder, final Bean_Ass_My bean, final int position) {
                // Without a picture the image path stays empty
                String[] arr = new String[]{""};

                // pic holds image paths separated by '|', and only the first is shown. For example
                // "a.jpg|b.jpg" gives arr[0] = "a.jpg", which is loaded from the base URL plus
                // "a.jpg".
                if (bean.getPic() != null) {
                    arr = bean.getPic().split("\\|");
                }

                // Only the first row gets a top margin of 10 times the screen density. Others
                // reset it to 0 because holders are recycled, and one that was at position 0 would
                // otherwise keep the margin.
                if (position == 0) {

                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)
                            holder.getView(com.PriraTix.priratix.R.id.layout_root).getLayoutParams();
                    lp.topMargin = 10 * Util_View.getScreenDensity(Act_Ass_My_Msg.this);
                } else {
                    ((RecyclerView.LayoutParams) holder.getView(com.PriraTix.priratix.R.id.layout_root).getLayoutParams()).topMargin = 0;
                }

                // Null headline or keyword falls back to placeholder text instead of leaving stale
                // text from a recycled row.
                holder
                        .setText(com.PriraTix.priratix.R.id.tv_title, bean.getHeadline() != null ? bean.getHeadline() : "标题")
                        .setText(com.PriraTix.priratix.R.id.tv_lable, bean.getKeyword() != null ? bean.getKeyword() : "关键字")
                        .setUrlImage(com.PriraTix.priratix.R.id.iv_left, arr[0].length() != 0 ? "http://api.shop.example/app/" + arr[0] : "");

                Log.d("setUrlImage:", "http://api.shop.example/app/" + arr[0]);
                final TextView textView = (TextView) holder.getView(com.PriraTix.priratix.R.id.iv_edt);
                final TextView textView2 = (TextView) holder.getView(com.PriraTix.priratix.R.id.tv_edt);
                final TextView tv_uped = (TextView) holder.getView(com.PriraTix.priratix.R.id.tv_uped);
                // These resets undo what states 3 and 4 change, since a recycled row could
                // otherwise keep a hidden button, a background or a click listener.
                textView.setVisibility(View.VISIBLE);
                tv_uped.setVisibility(View.GONE);
                textView.setOnClickListener(null);
                textView.setBackgroundResource(0);

                // State values "1" to "4" each set their own labels; any other value keeps the
                // reset defaults above.
                switch (bean.getState()) {
                    case "1":
                        textView.setText("审核中");
                        textView2.setText("商品正在审核中,审核完毕即可上传!");
                        break;
                    case "2":
                        textView.setText("审核未通过");
                        textView2.setText("商品审核完毕,审核未通过!");
                        break;
                    case "3":
                        textView.setText("确认上传");
                        textView2.setText("商品已审核完,请确定上传!");
                        textView.setBackgroundResource(com.PriraTix.priratix.R.drawable.shape_ass_my_msg_state3);
                        // The button is swapped for the uploaded label before the request returns;
                        // uped swaps them back on failure.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                textView.setVisibility(View.GONE);
                                tv_uped.setVisibility(View.VISIBLE);
                                // The position is read at click time, not captured from init, so
                                // it still matches mList after earlier rows were deleted.
                                uped("http://api.shop.example/app/Association/upload/id/YOUR_APP_ID/key/YOUR_APP_KEY", holder.getLayoutPosition(), textView, tv_uped);
                            }
                        });

                        break;
                    case "4":
                        // Already uploaded, so only the uploaded label is shown and no action is
                        // offered.
                        textView.setVisibility(View.GONE);
                        tv_uped.setVisibility(View.VISIBLE);
                        tv_uped.setVisibility(View.VISIBLE);
                        textView2.setText("上传成功,别人也能在社群首页查看你的消息");
                        break;
                }
                final ImageView ivpoint = (ImageView) holder.getView(com.PriraTix.priratix.R.id.iv_point);
                holder.getView(com.PriraTix.priratix.R.id.iv_point).setOnClickListener(new
                                                                         View.OnClickListener() {
                                                                             @Override
                                                                             public void onClick(View v) {

                                                                                 // The popup is anchored to the tapped row's point
                                                                                 // icon.
                                                                                 mCommentPopup.showPopupWindow
                                                                                         (ivpoint);
                                                                                 mCommentPopup.setOnCommentPopupClickListener(new CommentPopup.OnCommentPopupClickListener() {
                                                                                     @Override
                                                                                     public void onLikeClick(View v, TextView likeText) {

                                                                                         if (Util_Net.isNetworkConnected(Act_Ass_My_Msg.this)) {

                                                                                             // Both lists lose the same index and the row
                                                                                             // disappears before the server answers. bean and msg
                                                                                             // are kept so postDel can reinsert them if deletion
                                                                                             // fails.
                                                                                             final Bean_Ass_My bean = mList.remove(holder.getLayoutPosition());
                                                                                             final Bean_Ass.MynewsBean msg = mMsgs.remove(holder.getLayoutPosition());
                                                                                             mAdapter.notifyItemRemoved(holder.getLayoutPosition());
                                                                                             postDel(bean, msg, holder.getLayoutPosition());
                                                                                         } else {
                                                                                             // Offline, nothing is removed and only the snackbar
                                                                                             // is shown.
                                                                                             dialog.setVisibility(View.GONE);
                                                                                             SnackbarManager.show(
                                                                                                     Snackbar.with(getApplicationContext())
                                                                                                             .text("网络异常!")
                                                                                                             .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                                                                                             .animation(true)
                                                                                                             .textTypeface(Typeface.SANS_SERIF)
                                                                                                             .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                                                                                                     Act_Ass_My_Msg.this);
                                                                                         }
                                                                                     }

                                                                                     @Override
                                                                                     public void onCommentClick(View v) {

                                                                                         ToastUtils.ToastMessage(Act_Ass_My_Msg.this, "修改");
                                                                                         // Opens the edit screen pre-filled with this row's
                                                                                         // content.
                                                                                         Intent intent = new Intent(Act_Ass_My_Msg.this, Act_Ass_Edt.class);
                                                                                         Bean_Ass.MynewsBean mynewsBean = mMsgs.get(holder.getLayoutPosition());
                                                                                         // info is HTML; it is turned into plain text and
                                                                                         // then split on '|'. For example "a|b" becomes the
                                                                                         // list ["a", "b"] sent as "list".
                                                                                         String[] arr = Html.fromHtml(mynewsBean.getInfo()).toString().split("\\|");
                                                                                         ArrayList<String> list = new ArrayList<String>();
                                                                                         Collections.addAll(list, arr);
                                                                                         intent.putStringArrayListExtra("list", list);
                                                                                         // The tag tells the edit screen which screen opened
                                                                                         // it.
                                                                                         intent.putExtra("tag", "Act_Ass_My_Msg");
                                                                                         intent.putExtra("title", mList.get(holder.getLayoutPosition()).getHeadline());
                                                                                         intent.putExtra("key", mList.get(holder.getLayoutPosition()).getKeyword());
                                                                                         startActivity(intent);
                                                                                     }
                                                                                 });
                                                                             }
                                                                         }
                );
            }
        };
        swipeTarget.setAdapter(mAdapter);

        // A row tap opens the preview with the mMsgs entry at the same position, which relies on
        // both lists staying aligned.
        mAdapter.setOnItemClickLinster(new CommonAdapter.OnItemClickLinster() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(Act_Ass_My_Msg.this, Act_Ass_Pre.class);
                Bean_Ass.MynewsBean bean = mMsgs.get(position);
                intent.putExtra("user", Act_Ass_My_Msg.this.userBean);
                intent.putExtra("info", bean);
                intent.putExtra("tag", "mymsg");
                startActivity(intent);
            }
        });

    }

    /**
     * GET request with a 10 second connect timeout.
     */
    private void initData(String url) {
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(10000);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // A body of exactly "100" means the user has no items; anything else is parsed
                    // as a JSON array of Bean_Ass_My.
                    if (result.equals("100")) {

                        SnackbarManager.show(
                                Snackbar.with(getApplicationContext())
                                        .text("没有相关数据!")
                                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                        .animation(true)
                                        .textTypeface(Typeface.SANS_SERIF)
                                        .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                                Act_Ass_My_Msg.this);

                    } else {

                        Log.e("result:", result);

                        ArrayList<Bean_Ass_My> list = new Gson().fromJson(result, new TypeToken<ArrayList<Bean_Ass_My>>() {
                        }.getType());

                        // Appends without clearing, so each call adds to whatever is already
                        // listed.
                        mList.addAll(list);

                        // The same list instance is reassigned, then every row is rebound.
                        mAdapter.list = mList;
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError:", String.valueOf(ex.getMessage()));

                SnackbarManager.show(
                        Snackbar.with(getApplicationContext())
                                .text("请求失败!")
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                .animation(true)
                                .textTypeface(Typeface.SANS_SERIF)
                                .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                        Act_Ass_My_Msg.this);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("onCancelled:", cex.getMessage());
            }

            // Runs after success, error or cancel, so the refresh and load-more indicators stop
            // and the loading card hides on every path.
            @Override
            public void onFinished() {
                Log.e("onFinished:", "onFinished");

                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

                dialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * bean and msg were already removed from the lists; position is the index they had, used to
     * restore them if the server refuses.
     */
    private void postDel(final Bean_Ass_My bean, final Bean_Ass.MynewsBean msg, final int position) {
        RequestParams params = new RequestParams("http://api.shop.example/app/Association/dele/id/YOUR_APP_ID/key/YOUR_APP_KEY");
        // t_id identifies the item to delete on the server.
        params.addBodyParameter("t_id", bean.getId());
        params.setConnectTimeout(10 * 1000);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the body "200" counts as deleted; anything else undoes the removal.
                if (result.equals("200")) {


                    Log.e("result:", result);

                    SnackbarManager.show(
                            Snackbar.with(getApplicationContext())
                                    .text("删除成功!")
                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                    .animation(true)
                                    .textTypeface(Typeface.SANS_SERIF)
                                    .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                            Act_Ass_My_Msg.this);

                } else {
                    SnackbarManager.show(
                            Snackbar.with(getApplicationContext())
                                    .text("删除失败!")
                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                    .animation(true)
                                    .textTypeface(Typeface.SANS_SERIF)
                                    .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                            Act_Ass_My_Msg.this);

                    // The index is clamped to the current size because other rows may have been
                    // deleted meanwhile. For example, position 5 with 3 items left gives index 3,
                    // so the item is appended instead of the insert throwing.
                    int index = Math.min(position, mList.size());
                    mList.add(index, bean);
                    // Clamped separately because mMsgs may hold a different number of entries than
                    // mList.
                    mMsgs.add(Math.min(index, mMsgs.size()), msg);
                    mAdapter.notifyItemInserted(index);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError:", String.valueOf(ex.getMessage()));

                SnackbarManager.show(
                        Snackbar.with(getApplicationContext())
                                .text("请求失败!")
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                .animation(true)
                                .textTypeface(Typeface.SANS_SERIF)
                                .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                        Act_Ass_My_Msg.this);

                // A failed request undoes the removal in the same way as a refusal.
                int index = Math.min(position, mList.size());
                mList.add(index, bean);
                mMsgs.add(Math.min(index, mMsgs.size()), msg);
                mAdapter.notifyItemInserted(index);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("onCancelled:", cex.getMessage());
            }

            @Override
            public void onFinished() {
                Log.e("onFinished:", "onFinished");

                // Same cleanup as the load request, so indicators and the loading card are reset
                // after a delete too.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

                dialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * position is the row index at click time and selects the item whose id is sent. stateView and
     * upedView are that row's button and uploaded label, changed directly without rebinding the
     * row.
     */
    private void uped(final String url, final int position, final View stateView, final View upedView) {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("t_id", mList.get(position).getId());
        params.setConnectTimeout(10 * 1000);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Comparing with "200".equals(result) sends a null body to the failure branch
                // instead of throwing.
                if ("200".equals(result)) {

                    Log.e("result:", result);

                    SnackbarManager.show(
                            Snackbar.with(getApplicationContext())
                                    .text("上传成功!")
                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                    .animation(true)
                                    .textTypeface(Typeface.SANS_SERIF)
                                    .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                            Act_Ass_My_Msg.this);

                    // The click already made this swap; it is repeated so the final state holds
                    // after success.
                    stateView.setVisibility(View.GONE);
                    upedView.setVisibility(View.VISIBLE);
                } else {
                    onError(new IllegalStateException(result), false); // refused: as a failed request
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError:", String.valueOf(ex.getMessage()));

                SnackbarManager.show(
                        Snackbar.with(getApplicationContext())
                                .text("上传失败!")
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                .animation(true)
                                .textTypeface(Typeface.SANS_SERIF)
                                .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                        Act_Ass_My_Msg.this);

                // Restores the button so the user can try the upload again.
                stateView.setVisibility(View.VISIBLE);
                upedView.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("onCancelled:", cex.getMessage());
            }

            // Unlike the other requests, this one leaves the indicators and the loading card
            // untouched.
            @Override
            public void onFinished() {
                Log.e("onFinished:", "onFinished");
            }
        });
    }

}
