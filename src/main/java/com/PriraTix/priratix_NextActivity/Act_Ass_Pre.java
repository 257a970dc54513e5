/*
 * Shows a community post as rich text in one of three modes chosen by the intent's "tag" extra: a
 * preview of editor items, a received message, or the user's own message. The commit button stays
 * visible only in preview mode. Tapping it validates the items and then runs three multipart
 * posts, each started from the previous one's success. The first sends headline and keyword to get
 * a post id, the second sends compressed pictures with their list positions, and the third sends
 * HTML rebuilt from the server's file names. The progress card stays visible through the chain,
 * and the error and cancel callbacks hide it.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PriraTix.priratix_Model.Bean_Ass;
import com.PriraTix.priratix_Model.Bean_Ass_Pic;
import com.PriraTix.priratix_Model.Bean_Ass_edt;
import com.PriraTix.priratix_Utils.Constant;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.Util_Compress;
import com.PriraTix.priratix_Utils.Util_File;
import com.PriraTix.priratix_Utils.Util_Net;
import com.PriraTix.priratix_Utils.Util_Time;
import com.PriraTix.widget.Custom_TitleBar;
import com.dev.sacot41.scviewpager.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.zzhoujay.richtext.ImageFixCallback;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Act_Ass_Pre extends Activity {

    @Bind(com.PriraTix.priratix.R.id.titlebar)
    Custom_TitleBar titlebar;

    @Bind(com.PriraTix.priratix.R.id.tv_time)
    TextView tvTime;
    @Bind(com.PriraTix.priratix.R.id.tv_key)
    TextView tvKey;
    @Bind(com.wang.avi.R.id.text)
    TextView text;

    @Bind(com.PriraTix.priratix.R.id.layout_top)
    LinearLayout layoutTop;
    @Bind(com.PriraTix.priratix.R.id.tv_commit)
    TextView tvCommit;
    @Bind(com.PriraTix.priratix.R.id.tv_head_line)
    TextView tvHeadLine;

    @Bind(R.id.dialog)
    CardView dialog;

    /**
     * Editor items in on-screen order, set only by showEdt and read by onClick and upLoad2. Their
     * image entries are rewritten in place once the server returns picture names.
     */
    private List<Bean_Ass_edt> mList;
    /**
     * Headline and keyword from the intent, set only in preview mode; onClick refuses to submit
     * when either is empty.
     */
    private String title;
    private String key;

    /**
     * Broadcast action sent with a "data" extra after the final upload succeeds.
     */
    public static final String action = "jason.broadcast.action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.PriraTix.priratix.R.layout.act_ass_pre);
        ButterKnife.bind(this);

        // The title bar's left icon just closes this screen.
        titlebar.setOnIvLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Picks the mode from the "tag" extra; any other value leaves the views as the layout
        // defines them.
        String tag = getIntent().getStringExtra("tag");
        switch (tag) {
            case "edt":
                showEdt();
                break;
            case "msg":
                showMsgs();
                break;
            case "mymsg":
                showMyMsgs();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("Act_Ass_Pre", "onDestroy:onDestroy");
    }

    /**
     * 显示插入到edittext的内容
     */
    private void showEdt() {
        // Items of type "t" carry text and items of type "i" an image path; items with a null type
        // are skipped here and in every later pass over the list.
        mList = getIntent().getParcelableArrayListExtra("list");
        String name = getIntent().getStringExtra("name");
        title = getIntent().getStringExtra("title");
        key = getIntent().getStringExtra("key");
        // A null or empty name falls back to a placeholder title, and an empty headline or keyword
        // falls back to a placeholder label. The title and key fields keep the empty strings, so
        // onClick can still reject them.
        titlebar.setTitle(name == null || name.equals("") ? "丐帮弟子" : name);
        tvHeadLine.setText(title.equals("") ? "标题" : title);
        tvKey.setText(key.equals("") ? "关键字" : key);
        tvTime.setText(Util_Time.getTime());

//      拼接含有图片的html
        String TEXT = "";
        Log.e("title", getIntent().getStringExtra("title"));
        // Builds preview HTML in list order: each text item becomes a bold paragraph and each
        // image item an img tag on its local path. For example, [t "Hi", i "/a.jpg"] gives the
        // paragraph for Hi followed by an img tag for /a.jpg.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getType() != null) {
                switch (mList.get(i).getType()) {
                    case "t":
                        String str = "<p><span style=\\\"font-size: 14px;\\\"><strong>" + mList.get(i).getText() + "</strong><br></span></p>";
                        TEXT += str;
                        Log.e("Act_Ass_Pre", mList.get(i).getText() + "-----------i");
                        break;
                    case "i":
                        String imgTag = "<img src=" + mList.get(i).getImgPath() + "/>";
                        TEXT += imgTag;
                        Log.e("Act_Ass_Pre", mList.get(i).getImgPath() + "-----------i");
                        break;
                }
            }
        }
        // The callback turns on auto-fix for a single image only when width and height both exceed
        // 200. A 300x300 image qualifies; a 300x150 one does not.
        RichText.from(TEXT).autoFix(true).fix(new ImageFixCallback() {
            @Override
            public void onFix(ImageHolder imageHolder, boolean b) {
                if (imageHolder.getWidth() > 200 && imageHolder.getHeight() > 200) {
                    imageHolder.setAutoFix(true);
                }
            }
        }).into(text);

    }

    /**
     * 显示点击的消息
     */
    private void showMsgs() {
        // Reads the message from the "msg" extra and fills the header views straight from it, with
        // no fallbacks.
        Bean_Ass.SynewsBean info = getIntent().getParcelableExtra("msg");
        titlebar.setTitle(info.getName());
        tvHeadLine.setText(info.getHeadline());
        tvTime.setText(info.getTime());
        tvKey.setText(info.getKeyword());

        // The stored info is converted from HTML to a plain string and then every '|' is removed;
        // upLoad2 puts a '|' after each fragment it sends.
        String TEXT = Html.fromHtml(info.getInfo()).toString();
        TEXT = TEXT.replace("|", "");
        Log.e("接受到的html:", TEXT);
        RichText.from(TEXT).autoFix(true).fix(new ImageFixCallback() {
            @Override
            public void onFix(ImageHolder imageHolder, boolean b) {
                if (imageHolder.getWidth() > 200 && imageHolder.getHeight() > 200) {
                    imageHolder.setAutoFix(true);
                }
            }
        }).into(text);
        // Hiding commit keeps onClick unreachable here, since it needs mList, which only preview
        // mode sets.
        tvCommit.setVisibility(View.GONE);
    }

    /**
     * 显示点击的自己的消息
     */
    private void showMyMsgs() {
        // Own messages arrive as separate "info" and "user" extras. Only an empty user name and a
        // null headline get fallbacks.
        Bean_Ass.MynewsBean info = getIntent().getParcelableExtra("info");
        Bean_Ass.UserBean userBean = getIntent().getParcelableExtra("user");
        titlebar.setTitle(userBean.getName().equals("") ? "丐帮弟子" : userBean.getName());
        tvHeadLine.setText(info.getHeadline() == null ? "标题" : info.getHeadline());
        tvTime.setText(info.getTime());
        tvKey.setText(info.getKeyword());
        String TEXT = Html.fromHtml(info.getInfo()).toString();
        TEXT = TEXT.replace("|", "");
        Log.e("接受到的html:", TEXT);
        RichText.from(TEXT).autoFix(true).fix(new ImageFixCallback() {
            @Override
            public void onFix(ImageHolder imageHolder, boolean b) {
                if (imageHolder.getWidth() > 200 && imageHolder.getHeight() > 200) {
                    imageHolder.setAutoFix(true);
                }
            }
        }).into(text);
        // Commit is hidden for the same reason as in showMsgs.
        tvCommit.setVisibility(View.GONE);
    }

    /**
     * 上传的操作
     */
    @OnClick(com.PriraTix.priratix.R.id.tv_commit)
    public void onClick() {
        // Collects non-empty texts and image paths into contents, and the image paths alone into
        // imagePaths, both in list order. The two lists are used only by the checks below.
        ArrayList<String> contents = new ArrayList<>();
        ArrayList<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getType() != null) {
                if (mList.get(i).getType().equals("t")) {
                    if (!mList.get(i).getText().equals("")) {
                        contents.add(mList.get(i).getText());
                    }
                }
                if (mList.get(i).getType().equals("i")) {
                    if (!mList.get(i).getImgPath().equals("")) {
                        contents.add(mList.get(i).getImgPath());
                        imagePaths.add(mList.get(i).getImgPath());
                    }
                }
            }
        }
        //首先检验填入内容是否合理
        if (title.equals("")) {
            // Checks run in order and only the first failure is shown: headline, keyword, any
            // content, then at least one image. For example, a list holding only text passes the
            // content check but stops at the image check.
            SnackbarManager.show(Snackbar.with(getApplicationContext())
                    .text("请输入标题!")
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                    .animation(true).textTypeface(Typeface.SANS_SERIF).actionLabelTypeface(Typeface.DEFAULT_BOLD), this);
        } else if ((key.equals(""))) {
            SnackbarManager.show(Snackbar.with(getApplicationContext())
                    .text("请输入关键字!")
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                    .animation(true).textTypeface(Typeface.SANS_SERIF).actionLabelTypeface(Typeface.DEFAULT_BOLD), this);
        } else if ((contents.size() == 0)) {
            SnackbarManager.show(Snackbar.with(getApplicationContext())
                    .text("请添加社群消息相关的图片或文字!")
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                    .animation(true).textTypeface(Typeface.SANS_SERIF).actionLabelTypeface(Typeface.DEFAULT_BOLD), this);
        } else if (imagePaths.size() < 1) {
            SnackbarManager.show(Snackbar.with(getApplicationContext())
                    .text("至少添加一张与社群消息有关的图片!")
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                    .animation(true).textTypeface(Typeface.SANS_SERIF).actionLabelTypeface(Typeface.DEFAULT_BOLD), this);
        } else {
            //确定联通网络
            if (Util_Net.isNetworkConnected(this)) {
                // The progress card is shown before caching starts. It stays up until a callback
                // in the chain hides it or the final success closes the screen.
                dialog.setVisibility(View.VISIBLE);
                // Kept pictures are sent as files: those not in the disk cache are fetched first.
                Util_Compress.cacheKeptPictures(mList, new Runnable() {
                    @Override
                    public void run() {
                        // Once the kept pictures are available, the chain starts with upLoad.
                        upLoad();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Caching failure hides the progress card and shows the same failure
                        // message the request callbacks use.
                        dialog.setVisibility(View.GONE);
                        SnackbarManager.show(Snackbar.with(getApplicationContext())
                                .text("提交失败!")
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                .animation(true).textTypeface(Typeface.SANS_SERIF).actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_Ass_Pre.this);
                    }
                });
            } else {
                // With no connection nothing is sent and the progress card is never shown.
                SnackbarManager.show(Snackbar.with(getApplicationContext())
                        .text("网络异常!")
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .animation(true).textTypeface(Typeface.SANS_SERIF).actionLabelTypeface(Typeface.DEFAULT_BOLD), this);
            }
        }
    }

    /**
     * 上传标题和关键字, 返回消息id
     */
    private void upLoad() {
        // First step of the chain: posts user id, headline, keyword and state "0"; the raw
        // response body is taken as the new post id.
        final String UPLOAD_URL = "http://api.example/app/Association/release/id/YOUR_APP_ID/key/YOUR_APP_KEY";
        RequestParams params = new RequestParams(UPLOAD_URL);
        params.setMultipart(true);
        // 15000 ms, a 15 second connect timeout, the same in all three requests.
        params.setConnectTimeout(15000);
        params.addBodyParameter("u_id", UserInfoUtils.readUserInfo(this).getId());
        params.addBodyParameter("headline", title);
        params.addBodyParameter("keyword", key);
        params.addBodyParameter("state", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result_返回的消息id:", result);
                // The whole response string is passed on unparsed as the id for the picture
                // upload.
                upLoad2(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("onError:", String.valueOf(ex.getMessage()));
                dialog.setVisibility(View.GONE);
                SnackbarManager.show(Snackbar.with(getApplicationContext())
                        .text("提交失败!")
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .animation(true).textTypeface(Typeface.SANS_SERIF).actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_Ass_Pre.this);
            }

            @Override
            public void onCancelled(CancelledException cex) {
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
     * 上传图片的操作
     *
     * @param id
     */
    private void upLoad2(final String id) {
        // Second step: compresses each image item and posts the files together with their
        // positions in mList.
        final String UPLoad = "http://api.example/app/Association/photo/id/YOUR_APP_ID/key/YOUR_APP_KEY";
        final ArrayList<Bean_Ass_Pic> imgArray = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getType() != null) {
                if (mList.get(i).getType().equals("i")) {
                    Bean_Ass_Pic pic = new Bean_Ass_Pic();
                    // The position is the item's index in the whole list, text items included, so
                    // the server's reply can be mapped back to the same slot.
                    pic.setPos(String.valueOf(i));
                    if (mList.get(i).getImgPath() != null) {
                        // Each picture goes through Util_Compress.uploadFile, is decoded with a
                        // 400x400 requested size, and is saved with its index as the name. A null
                        // saved path aborts with IllegalStateException before any request is made.
                        String path = Util_Compress.uploadFile(mList.get(i).getImgPath());
                        Bitmap bitmap = Util_Compress.decodeSampledBitmapFromFile(path, 400, 400);
                        String picPath = Util_Compress.saveBitmapFile(bitmap, String.valueOf(i));
                        if (picPath == null) throw new IllegalStateException("图片保存失败");
                        pic.setPic(picPath);
                        Log.e("imagePah:", path);
                        Log.e("压缩前的文件大小:", String.valueOf(Util_File.getFileOrFilesSize(path, 2)));
                        Log.e("压缩后的文件大小:",String.valueOf(Util_File.getFileOrFilesSize(Util_Compress.saveBitmapFile(bitmap,String.valueOf(i)),2)));
                    }
                    imgArray.add(pic);
                }
            }
        }
        RequestParams params = new RequestParams(UPLoad);
        params.setMultipart(true);
        params.setConnectTimeout(15000);
        params.addBodyParameter("t_id", id);

        // Positions are joined with a trailing '|', so images at indices 1 and 3 give "1|3|". The
        // files are added as repeated "pic[]" parts in the same order.
        String position = "";
        for (int i = 0; i < imgArray.size(); i++) {
            try {
                params.addBodyParameter("pic[]", new FileInputStream(new File(imgArray.get(i).getPic())), "Image", "你" + "+& \" " + "好" + ".jpg");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            position += imgArray.get(i).getPos() + "|";
            Log.e("position:", position);
        }
        params.addBodyParameter("pos", position);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("上传图片result:", result);

                //取出返回的结果文件名,重组型成str字符串
                Gson gson = new Gson();
                // The reply is read as a JSON array and only its first element is used. Its pic
                // and pos fields hold '|'-separated file names and positions in matching order.
                ArrayList<Bean_Ass_Pic> PicList = gson.fromJson(result, new TypeToken<ArrayList<Bean_Ass_Pic>>() {
                }.getType());
                String[] picArray = PicList.get(0).getPic().split("\\|");
                // split drops trailing empty strings, so "1|3|" yields two positions.
                String[] posArray = PicList.get(0).getPos().split("\\|");
                for (int i = 0; i < picArray.length; i++) {
                    // Each returned position replaces the item at that index with a new image item
                    // whose path is the server's file name. For example, pos "1|3" with pic
                    // "a.jpg|b.jpg" puts a.jpg at index 1 and b.jpg at index 3. Indices stay valid
                    // because each removal is followed by an insert at the same index.
                    mList.remove(mList.get(Integer.parseInt(posArray[i])));
                    Bean_Ass_edt bean = new Bean_Ass_edt();
                    bean.setPos(posArray[i]);
                    bean.setType("i");
                    bean.setImgPath(picArray[i]);
                    Log.e("服务器返回的图片网络路径", picArray[i] + "..." + posArray[i]);
                    mList.add(Integer.parseInt(posArray[i]), bean);
                }
                // Rebuilds the HTML to store. Texts become bold paragraphs and images become img
                // tags with Constant.ASS_PIC prefixed and a fixed 1080x1620 size. Each fragment is
                // followed by '|', and null or empty texts and paths are left out.
                String TEXT = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getType() != null) {
                        switch (mList.get(i).getType()) {
                            case "t":
                                String str = "<p><span style=\\\\\\\"\\\\\\\\&quot;font-size:\\\\\\\" 14px;\\\\\\\\\\\\\\\"=\\\\\\\"\\\\\\\"><strong>" + mList.get(i).getText() + "</strong></span></p>|";
                                if (mList.get(i).getText() != null) {
                                    if (!mList.get(i).getText().equals("")) {
                                        TEXT += str;
                                    }
                                }
                                break;
                            case "i":
                                String imgTag = "<img src=" + Constant.ASS_PIC + mList.get(i).getImgPath() + " width=\"1080\" height=\"1620\"/>|";
                                if (mList.get(i).getImgPath() != null) {
                                    if (!mList.get(i).getImgPath().equals("")) {
                                        TEXT += imgTag;
                                    }
                                }
                                break;
                        }
                    }
                }
                Log.e("最终的html:", TEXT);
                // The final step receives the HTML and the same post id from the first step.
                upLoadFinal(TEXT, id);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.setVisibility(View.GONE);
                Log.e("onError:", String.valueOf(ex.getMessage()));
                SnackbarManager.show(Snackbar.with(getApplicationContext())
                        .text("提交失败!")
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .animation(true).textTypeface(Typeface.SANS_SERIF).actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_Ass_Pre.this);

            }

            @Override
            public void onCancelled(CancelledException cex) {
                dialog.setVisibility(View.GONE);
                Log.e("onCancelled:", cex.getMessage());
                Toast.makeText(Act_Ass_Pre.this, "提交失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                Log.e("onFinished:", "onFinished");
            }
        });
    }

    /**
     * 上传最终拼接好的内容
     *
     * @param info
     * @param id
     */
    private void upLoadFinal(String info, String id) {
        // Final step: posts the finished HTML as info for the post id returned by upLoad.
        final String UPLOAD_URL = "http://api.example/app/Association/updateinfo/id/YOUR_APP_ID/key/YOUR_APP_KEY";
        RequestParams params = new RequestParams(UPLOAD_URL);
        params.setMultipart(true);
        params.setConnectTimeout(15000);
        params.addBodyParameter("t_id", id);
        params.addBodyParameter("info", info);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dialog.setVisibility(View.GONE);
                Log.e("最终result:", result);
                SnackbarManager.show(Snackbar.with(getApplicationContext())
                        .text("提交成功!")
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .animation(true).textTypeface(Typeface.SANS_SERIF).actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_Ass_Pre.this);
                // Finishes the editor activity held in Act_Ass_Edt.instance, then broadcasts
                // action so any registered receiver learns of the new post, and closes this
                // screen.
                Act_Ass_Edt.instance.finish();

                Intent intent = new Intent(action);
                intent.putExtra("data", "yes i am data");
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.setVisibility(View.GONE);
                Log.e("onError:", String.valueOf(ex.getMessage()));
                SnackbarManager.show(Snackbar.with(getApplicationContext())
                        .text("提交失败!")
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .animation(true).textTypeface(Typeface.SANS_SERIF).actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_Ass_Pre.this);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dialog.setVisibility(View.GONE);
                Log.e("onCancelled:", cex.getMessage());
                Toast.makeText(Act_Ass_Pre.this, "提交失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                Log.e("onFinished:", "onFinished");

            }
        });

    }
}
