/*
 * Edits a community post made of a title, keywords and an ordered list of text and picture items
 * shown in a RecyclerView, then submits it through three chained HTTP posts. initData builds the
 * item list, either parsed back from HTML fragments passed in the intent or as two empty items,
 * and the adapter and the drag helper work on that same list. Scrolling the list slides the top
 * and bottom bars out of view or back. On commit the input is validated, then upLoad sends the
 * title and keywords and gets an id, upLoad2 uploads compressed pictures and rebuilds the body as
 * HTML, and upLoadFinal sends that HTML, broadcasts and closes the screen.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Adapter_Ass_Edt;
import com.PriraTix.priratix_Adapter.SimpleItemTouchHelperCallback;
import com.PriraTix.priratix_Model.Bean_Ass;
import com.PriraTix.priratix_Model.Bean_Ass_Pic;
import com.PriraTix.priratix_Model.Bean_Ass_edt;
import com.PriraTix.priratix_Utils.Constant;
import com.PriraTix.priratix_Utils.HidingScrollListener;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.Util_Compress;
import com.PriraTix.priratix_Utils.Util_File;
import com.PriraTix.priratix_Utils.Util_Net;
import com.PriraTix.priratix_Utils.Util_View;
import com.PriraTix.widget.Custom_TitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Act_Ass_Edt extends Activity {

    /**
     * Action of the broadcast sent after a successful final upload; a receiver gets it only if it
     * filters on this exact string.
     */
    public static final String action = "jason.broadcast.action";

    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy.
     */
    public static Act_Ass_Edt instance = null;

    @Bind(R.id.layout_top)
    LinearLayout layoutTop;

    @Bind(R.id.edt_title)
    EditText edtTitle;
    @Bind(R.id.edt_key)
    EditText edtKey;


    @Bind(R.id.titlebar)
    Custom_TitleBar titlebar;

    /**
     * Progress card shown while the submit chain runs and hidden by its failure callbacks and its
     * final success.
     */
    @Bind(com.dev.sacot41.scviewpager.R.id.dialog)
    CardView dialog;

    private Adapter_Ass_Edt mAdapter;
    /**
     * Ordered post items, each typed "t" for text, "i" for picture, or null for an empty item. The
     * adapter gets this same list object, so edits made there are seen here, and list indexes
     * double as the picture positions sent to the server.
     */
    private List<Bean_Ass_edt> mList;
    private RecyclerView mRecycleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initData writes to edtTitle and edtKey, xUtils
        // must be initialised before any x.http() call, and initData must create mAdapter before
        // initRecycleView and initListener use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ass_edt);
        ButterKnife.bind(this);
        x.Ext.init((Application) getApplicationContext());
        instance = this;
        initData();
        initRecycleView();
        initListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the handle when it still points at this screen, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        Log.e("Act_Ass_Edt", "onDestroy:onDestroy");
    }

    /**
     * Adds drag and swipe handling through SimpleItemTouchHelperCallback on the adapter; it needs
     * mAdapter and mRecycleView set, so it runs after initRecycleView.
     */
    private void initListener() {
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecycleView);
    }

    private void initRecycleView() {
        titlebar.setTitle("发布社群消息");
        titlebar.setOnIvLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycleView = (RecyclerView) findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLinster(new Adapter_Ass_Edt.OnItemClickLinster() {
            @Override
            public void onItemClick(View view, int pos) {

            }
        });
        // HidingScrollListener decides from scrolling when to call onHide and onShow; each call
        // animates both bars.
        mRecycleView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();
            }
        });
    }

    /**
     * Both bars move together over 300 ms with accelerating motion while fading from full to half
     * opacity. Offsets are dp times screen density: at density 2.0 the bottom bar moves 100 px
     * down and the top bar 182 px up.
     */
    private void hideViews() {
        AnimationSet set = new AnimationSet(false);
        TranslateAnimation animDown = new TranslateAnimation(0, 0, 0, 50 * (Util_View.getScreenDensity(this)));
        animDown.setInterpolator(new AccelerateInterpolator());
        animDown.setDuration(300);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.5f);
        alpha.setDuration(300);
        set.addAnimation(animDown);
        set.addAnimation(alpha);
        set.start();
        layoutBottom.startAnimation(set);
        // Attached after startAnimation but in the same main-thread pass, before any frame is
        // drawn, so onAnimationEnd is still delivered.
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // No fill-after is set, so without GONE the bar would snap back into place when
                // the animation ends; GONE also frees its layout space.
                layoutBottom.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        AnimationSet set2 = new AnimationSet(false);
        // The negative offset moves the top bar up by 91 dp, toward and past the top edge.
        TranslateAnimation animDown2 = new TranslateAnimation(0, 0, 0, -91 * (Util_View.getScreenDensity(this)));
        animDown2.setInterpolator(new AccelerateInterpolator());
        animDown2.setDuration(300);
        AlphaAnimation alpha2 = new AlphaAnimation(1.0f, 0.5f);
        alpha2.setDuration(300);
        set2.addAnimation(animDown2);
        set2.addAnimation(alpha2);
        set2.start();
        layoutTop.startAnimation(set2);
        set2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Mirror of hideViews: each bar starts at its hidden offset, moves back to 0 while fading from
     * 0.5 to 1.0 over 300 ms, and is made VISIBLE when its animation ends.
     */
    private void showViews() {

        AnimationSet set = new AnimationSet(false);
        TranslateAnimation animDown = new TranslateAnimation(0, 0, 50 * (Util_View.getScreenDensity(this)), 0);
        animDown.setInterpolator(new AccelerateInterpolator());
        animDown.setDuration(300);
        AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);
        alpha.setDuration(300);
        set.addAnimation(animDown);
        set.addAnimation(alpha);
        set.start();
        layoutBottom.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        AnimationSet set2 = new AnimationSet(false);
        TranslateAnimation animDown2 = new TranslateAnimation(0, 0, -91 * (Util_View.getScreenDensity(this)), 0);
        animDown2.setInterpolator(new AccelerateInterpolator());
        animDown2.setDuration(300);
        AlphaAnimation alpha2 = new AlphaAnimation(0.5f, 1.0f);
        alpha2.setDuration(300);
        set2.addAnimation(animDown2);
        set2.addAnimation(alpha2);
        set2.start();
        layoutTop.startAnimation(set2);
        set2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Creates the shared list and its adapter, then fills the list either from the intent or with
     * empty items.
     */
    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new Adapter_Ass_Edt(this, mList);

        // The tag is null-checked first, so an intent without it takes the new-post branch; only
        // the tag "Act_Ass_My_Msg" rebuilds the post from the "title", "key" and "list" extras.
        if (getIntent().getStringExtra("tag") != null && getIntent().getStringExtra("tag").equals("Act_Ass_My_Msg")) {
            edtTitle.setText(getIntent().getStringExtra("title"));
            edtKey.setText(getIntent().getStringExtra("key"));
            ArrayList<String> list = getIntent().getStringArrayListExtra("list");
            // An empty item is put at index 0, and each fragment i is placed at i + 1 after it.
            mList.add(0, new Bean_Ass_edt());
            Log.e("传过来的集合大小", String.valueOf(list.size()));
            for (int i = 0; i < list.size(); i++) {
                // Fragments containing "http" but no "<p>" become pictures, fragments containing
                // "<p>" become text, and any other fragment adds no item.
                if (list.get(i).contains("http") && !list.get(i).contains("<p>")) {
                    Log.e("图片", list.get(i));
                    Bean_Ass_edt bean = new Bean_Ass_edt();
                    bean.setType("i");
                    int a = list.get(i).lastIndexOf("g");
                    int b = list.get(i).lastIndexOf("w");

                    // The URL is the slice from index 9 up to, but not including, the character
                    // just before the last 'w'; with the last 'w' at index 40 it is characters 9
                    // to 38.
                    String picurl = list.get(i).substring(9, b - 1);
                    bean.setImgPath(picurl);
                    Log.e("imgpath", picurl);
                    mList.add(i + 1, bean);


                } else if (list.get(i).contains("<p>")) {
                    Log.e("文字", list.get(i));
                    Bean_Ass_edt bean = new Bean_Ass_edt();
                    bean.setType("t");
                    int b = list.get(i).lastIndexOf("<");
                    // Eleven "&nbsp;" of 6 characters each are 66 characters, and 75 + 66 = 141,
                    // so both offsets land on the first character of the text.
                    int a = list.get(i).startsWith("&nbsp;", 75) ? 141 : 75;//编辑页提交的文字前多11个&nbsp;
                    // The text ends 16 characters before the last '<'; with the last '<' at 200
                    // and a start of 75 the slice is characters 75 to 183. Decoding undoes the
                    // htmlEncode applied in upLoad2.
                    String picurl = decodeHtmlText(list.get(i).substring(a, b-16));

                    bean.setText(picurl);
                    Log.e("text", picurl);
                    mList.add(i + 1, bean);
                    // Each restored text is also added to the adapter's edtTagList.
                    mAdapter.edtTagList.add(picurl);

                }

            }


        } else {
            // A new post starts with two empty items.
            for (int i = 0; i < 2; i++) {
                mList.add(new Bean_Ass_edt());
            }
        }


    }

    private static String decodeHtmlText(String s) {
        // "&amp;" is replaced last so an escaped entity decodes only once: "&amp;lt;" matches none
        // of the earlier patterns and becomes "&lt;", not "<".
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    /**
     * 先上传社团文字信息
     */
    private void upLoad() {

        // First step: a multipart post of user id, trimmed title, trimmed keywords and state "0"
        // with a 15000 ms connect timeout. The whole response body is treated as the new post's id
        // and passed to upLoad2.
        RequestParams params = new RequestParams("http://app.example/portal/Association/release/id/YOUR_APP_ID/key/YOUR_APP_KEY");
        params.setMultipart(true);
        params.setConnectTimeout(15000);
        params.addBodyParameter("u_id", UserInfoUtils.readUserInfo(this).getId());
        params.addBodyParameter("headline", edtTitle.getText().toString().trim());
        params.addBodyParameter("keyword", edtKey.getText().toString().trim());

        params.addBodyParameter("state", "0");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result_返回的消息id:", result);
                upLoad2(result);
            }

            // Ends the chain on failure: the progress card is hidden and a failure snackbar is
            // shown; nothing further is sent.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError:", String.valueOf(ex.getMessage()));
                dialog.setVisibility(View.GONE);
                SnackbarManager.show(
                        Snackbar.with(getApplicationContext())
                                .text("提交失败!") // text to display
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                .animation(true)
                                .textTypeface(Typeface.SANS_SERIF)
                                .actionLabelTypeface(Typeface.DEFAULT_BOLD)
                        , Act_Ass_Edt.this);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("onCancelled:", cex.getMessage());
                dialog.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                Log.e("onFinished:", "onFinished");
            }
        });
    }

    /**
     * Second step: collects every picture item with its list index, compresses it to a local file,
     * uploads all files with their positions, then swaps in the server's paths and turns the whole
     * list into the HTML body for upLoadFinal.
     */
    private void upLoad2(final String id) {
        ArrayList<Bean_Ass_Pic> arr = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getType() != null && mList.get(i).getType().equals("i")) {
                Bean_Ass_Pic bean = new Bean_Ass_Pic();
                // The item's index in mList is sent as its position, and the server returns it so
                // the returned path goes back into the same slot.
                bean.setPos(String.valueOf(i));
                if (mList.get(i).getImgPath() != null) {
                    // The picture is turned into a local path, decoded with 400 by 400 passed as
                    // the size arguments, and saved under a name built from the index; that saved
                    // file is what is uploaded.
                    String path = Util_Compress.uploadFile(mList.get(i).getImgPath());
                    Bitmap bitmap = Util_Compress.decodeSampledBitmapFromFile(path, 400, 400);
                    bean.setPic(Util_Compress.saveBitmapFile(bitmap,String.valueOf(i)));
                    // A null saved path aborts the submit with an exception instead of sending a
                    // slot without a picture.
                    if (bean.getPic() == null) throw new IllegalStateException("图片保存失败");
                    Log.e("imagePah:", path);
                    Log.e("压缩前的文件大小:" ,String.valueOf(Util_File.getFileOrFilesSize(path, 2))+"Kb");
                    Log.e("压缩后的文件大小:" ,String.valueOf(Util_File.getFileOrFilesSize(Util_Compress.saveBitmapFile(bitmap,String.valueOf(i)), 2))+"Kb");
                }


                arr.add(bean);
            }

        }

        RequestParams params = new RequestParams("http://app.example/portal/Association/photo/id/YOUR_APP_ID/key/YOUR_APP_KEY");
        params.setMultipart(true);
        params.setConnectTimeout(15000);
        params.addBodyParameter("t_id", id);
        String position = "";
        // Each picture becomes a "pic[]" part with the same display file name, and positions are
        // joined with a trailing "|": pictures at indexes 1 and 3 give "1|3|".
        for (int i = 0; i < arr.size(); i++) {

            try {
                params.addBodyParameter("pic[]", new FileInputStream(new File(arr.get(i).getPic())), "Image", "你+& \" 好.jpg");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            position = position + arr.get(i).getPos() + "|";
            Log.e("position:", position);
        }
        params.addBodyParameter("pos", position);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("上传图片result:", result);
                // Only the first element of the returned JSON array is read; its pic and pos
                // fields hold all paths and positions "|"-joined. split drops the trailing empty
                // piece, so "1|3|" yields two positions.
                ArrayList<Bean_Ass_Pic> list = new Gson().fromJson(result, new TypeToken<ArrayList<Bean_Ass_Pic>>() {
                }.getType());
                String[] pics = list.get(0).getPic().split("\\|");
                String[] poss = list.get(0).getPos().split("\\|");
                // For each returned pair the item at that position is replaced by a new "i" item
                // holding the server path, so list order is kept.
                for (int i = 0; i < pics.length; i++) {
                    mList.remove(mList.get(Integer.parseInt(poss[i])));

                    Bean_Ass_edt bean = new Bean_Ass_edt();
                    bean.setPos(poss[i]);
                    bean.setType("i");
                    bean.setImgPath(pics[i]);
                    Log.e("服务器返回的图片网络路径", pics[i] + "..." + poss[i]);
                    mList.add(Integer.parseInt(poss[i]), bean);
                }

                /**
                 * 组合集合为html
                 */
                String TEXT = "";
                // Builds the body in list order: non-empty text items become encoded paragraph
                // fragments, items with a non-empty picture path become img tags prefixed with
                // Constant.ASS_PIC, and items with a null type add nothing. Every fragment ends
                // with "|".
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getType() != null) {
                        String preHtml;
                        String imgHtml;
                        switch (mList.get(i).getType()) {
                            case "t":
                                if (mList.get(i).getText() != null && !mList.get(i).getText().equals("")) {
                                    // The eleven leading "&nbsp;" here are what the 141 offset in
                                    // initData skips when the post is reopened, and htmlEncode
                                    // here is undone there by decodeHtmlText.
                                    preHtml = "<p><span style=\\\\\\\"\\\\\\\\&quot;font-size:\\\\\\\" 14px;\\\\\\\\\\\\\\\"=\\\\\\\"\\\\\\\"><strong>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + TextUtils.htmlEncode(mList.get(i).getText()) + "</strong></span></p>|";
                                    TEXT = TEXT + preHtml;
                                }
                                break;
                            case "i":
                                // The img tag always carries fixed width and height attributes,
                                // whatever the picture's real size.
                                imgHtml = "<img src=" + Constant.ASS_PIC + mList.get(i).getImgPath() + " width=\"1080\" height=\"1620\"/>|";
                                if (mList.get(i).getImgPath() != null && !mList.get(i).getImgPath().equals("")) {
                                    TEXT = TEXT + imgHtml;
                                }
                                break;
                        }

                    }


                }
                Log.e("最终的html:", TEXT);

                // The id from upLoad is carried through so all three requests refer to the same
                // post.
                upLoadFinal(TEXT, id);
            }

            // Same failure handling as in upLoad: hide the progress card, show a snackbar, and
            // stop.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.setVisibility(View.GONE);
                SnackbarManager.show(
                        Snackbar.with(getApplicationContext())
                                .text("提交失败!") // text to display
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                .animation(true)
                                .textTypeface(Typeface.SANS_SERIF)
                                .actionLabelTypeface(Typeface.DEFAULT_BOLD)
                        , Act_Ass_Edt.this);

                Log.e("onError:", String.valueOf(ex.getMessage()));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dialog.setVisibility(View.GONE);
                Log.e("onCancelled:", cex.getMessage());
                Toast.makeText(Act_Ass_Edt.this, "提交失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                Log.e("onFinished:", "onFinished");
            }
        });

    }

    /**
     * Third step: posts the HTML body as "info" under the post id "t_id". On success it hides the
     * progress card, shows a success snackbar, broadcasts action with a "data" extra and closes
     * the screen.
     */
    private void upLoadFinal(String info, String id) {
        RequestParams params = new RequestParams("http://app.example/portal/Association/updateinfo/id/YOUR_APP_ID/key/YOUR_APP_KEY");
        params.setMultipart(true);
        params.setConnectTimeout(15000);
        params.addBodyParameter("t_id", id);
        params.addBodyParameter("info", info);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dialog.setVisibility(View.GONE);
                Log.e("最终result:", result);
                SnackbarManager.show(
                        Snackbar.with(getApplicationContext())
                                .text("提交成功!") // text to display
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                .animation(true)
                                .textTypeface(Typeface.SANS_SERIF)
                                .actionLabelTypeface(Typeface.DEFAULT_BOLD)
                        , Act_Ass_Edt.this);
                final Intent intent = new Intent(action);
                intent.putExtra("data", "yes i am data");
                // Sent before finish so any receiver registered for action learns that a post was
                // saved.
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.setVisibility(View.GONE);
                Log.e("onError:", String.valueOf(ex.getMessage()));
                SnackbarManager.show(
                        Snackbar.with(getApplicationContext())
                                .text("提交失败!") // text to display
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                .animation(true)
                                .textTypeface(Typeface.SANS_SERIF)
                                .actionLabelTypeface(Typeface.DEFAULT_BOLD)
                        , Act_Ass_Edt.this);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dialog.setVisibility(View.GONE);
                Log.e("onCancelled:", cex.getMessage());
                Toast.makeText(Act_Ass_Edt.this, "提交失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                Log.e("onFinished:", "onFinished");
            }
        });

    }

    /**
     * Handles the preview and commit buttons, told apart by view id.
     */
    @OnClick({R.id.tv_pre, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pre://预览
                Intent intent = new Intent(this, Act_Ass_Pre.class);
                intent.putExtra("tag", "edt");
                intent.putExtra("title", edtTitle.getText().toString());
                intent.putExtra("key", edtKey.getText().toString());
                // The "msg" extra may be absent; then an empty name is passed, otherwise the first
                // user's name.
                ArrayList<Bean_Ass.UserBean> users = getIntent().getParcelableArrayListExtra("msg");
                intent.putExtra("name", users!=null?users.get(0).getName():"");
                // The cast holds because mList is created as an ArrayList in initData; its items
                // go to the preview screen as Parcelables.
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                startActivity(intent);
                break;
            case R.id.tv_commit://提交
                /**
                 * 检测内容を検査する。
                 */
                ArrayList<String> arr = new ArrayList<>();
                ArrayList<String> arr2 = new ArrayList<>();
                // arr collects non-empty text and picture entries, arr2 only pictures; for example
                // two texts and no pictures give sizes 2 and 0, which triggers the "at least one
                // picture" message.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getType() != null && mList.get(i).getType().equals("t") && !mList.get(i).getText().equals("")) {
                        arr.add(mList.get(i).getText());
                    }
                    if (mList.get(i).getType() != null && mList.get(i).getType().equals("i") && !mList.get(i).getImgPath().equals("")) {
                        arr.add(mList.get(i).getImgPath());
                        arr2.add(mList.get(i).getImgPath());
                    }
                }
                // Checks run in order: title, keywords, any content, at least one picture, then
                // network. The first failing check shows its snackbar and nothing is sent.
                if (!edtTitle.getText().toString().trim().equals("") && edtTitle.getText() != null) {
                    if (!edtKey.getText().toString().trim().equals("") && edtKey.getText() != null) {
                        if (arr.size() == 0) {
                            SnackbarManager.show(
                                    Snackbar.with(getApplicationContext())
                                            .text("请添加社群消息相关的图片或文字!") // text to display
                                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                            .animation(true)
                                            .textTypeface(Typeface.SANS_SERIF)
                                            .actionLabelTypeface(Typeface.DEFAULT_BOLD)
                                    , this);
                        } else if (arr2.size() < 1) {
                            SnackbarManager.show(
                                    Snackbar.with(getApplicationContext())
                                            .text("至少添加一张与社群消息有关的图片!") // text to display
                                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                            .animation(true)
                                            .textTypeface(Typeface.SANS_SERIF)
                                            .actionLabelTypeface(Typeface.DEFAULT_BOLD)
                                    , this);
                        } else {
                            if (Util_Net.isNetworkConnected(this)) {
                                // Shown before the chain starts; the failure runnable and the
                                // callbacks of each upload step hide it again.
                                dialog.setVisibility(View.VISIBLE);
                                // Kept pictures are sent as files: those not in the disk cache are fetched first.
                                Util_Compress.cacheKeptPictures(mList, new Runnable() {
                                    @Override
                                    public void run() {
                                        upLoad();
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        // Caching failed, so upLoad is never called and the card
                                        // is hidden here.
                                        dialog.setVisibility(View.GONE);
                                        SnackbarManager.show(Snackbar.with(getApplicationContext()).text("提交失败!")
                                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT).animation(true)
                                                .textTypeface(Typeface.SANS_SERIF).actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_Ass_Edt.this);
                                    }
                                });
                            } else {
                                // No connection: the progress card was never shown, so only the
                                // message appears.
                                SnackbarManager.show(
                                        Snackbar.with(getApplicationContext())
                                                .text("网络异常!") // text to display
                                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                                .animation(true)
                                                .textTypeface(Typeface.SANS_SERIF)
                                                .actionLabelTypeface(Typeface.DEFAULT_BOLD)
                                        , this);
                            }
                        }
                    } else {
                        SnackbarManager.show(
                                Snackbar.with(getApplicationContext())
                                        .text("请输入关键字!") // text to display
                                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                        .animation(true)
                                        .textTypeface(Typeface.SANS_SERIF)
                                        .actionLabelTypeface(Typeface.DEFAULT_BOLD)
                                , this);
                    }
                } else {
                    SnackbarManager.show(
                            Snackbar.with(getApplicationContext())
                                    .text("请输入标题!") // text to display
                                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                    .animation(true)
                                    .textTypeface(Typeface.SANS_SERIF)
                                    .actionLabelTypeface(Typeface.DEFAULT_BOLD)
                            , this);
                }


                break;

        }
    }
}
