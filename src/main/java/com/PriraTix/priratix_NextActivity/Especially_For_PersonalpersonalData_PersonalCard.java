/*
 * Shows one user's profile card and, when the viewer may edit, lets them change the introduction
 * text and photo set and upload the result. The profile arrives from a Volley GET whose JSON Gson
 * parses; the first user is posted to mHandler, which fills the views on the UI thread. The edit
 * button switches between a read-only photo strip and an edit strip. The edit strip is backed by
 * two parallel lists: thumbnails with an add tile at the end, and file paths. Commit sends those
 * paths plus the text as a multipart POST on a background thread. The result code goes back
 * through mHandler, which on success clears state and recreates the activity so the profile is
 * fetched again.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Modle_PeronCard;
import com.PriraTix.priratix_Utils.HorizontalListView;
import com.PriraTix.priratix_Utils.RoundedCornerImage;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Especially_For_PersonalpersonalData_PersonalCard extends Activity implements
        OnClickListener {
    private ImageView mIv_Back;
    private Button mBtn_Edit;
    private Button mBtn_Commit;
    private View parentView;
    private RequestQueue mQueue;
    private HorizontalListView mLv;
    private ImageView mIv_More;
    private RoundedCornerImage mIv_Head;
    private TextView mTv_Name;
    private TextView mTv_Capacity;
    private TextView mTv_Credit;
    private TextView mTv_Task1;
    private TextView mTv_Task2;
    private TextView mTv_Task3;
    private TextView mTv_Task4;
    private ProgressDialog mDialog;
    private ProgressDialog mDialog_Commit;
    /**
     * File paths sent as photourl_N parts, created in editState and kept index-aligned with
     * mList_Bitmap minus its trailing add tile.
     */
    private ArrayList<String> mList_Path_Commit;
    private String mCameraPath;// 本次拍照的文件，每张一个
    /**
     * Thumbnails shown by the edit strip; editState appends mPic_add last, and inserts happen at
     * size() - 1, so the add tile stays the final element.
     */
    private ArrayList<Bitmap> mList_Bitmap;
    /**
     * Flipped by the edit button after editState or defaultState runs; MyAdapter only loads images
     * while it is false.
     */
    private boolean isEditState = false;
    private PopupWindow pop;
    private LinearLayout ll_popup;
    /**
     * Bitmap for the add tile, decoded from a drawable each time editState runs.
     */
    public static Bitmap mPic_add;
    private Uri originalUri;
    /**
     * Relative photo paths split from the profile's photourl, displayed by MyAdapter and cleared
     * after a successful upload.
     */
    private ArrayList<String> photos;
    private MyAdapter_EditState mAdapter_EditState;
    private MyAdapter mAdapter;
    /**
     * Profile shown on screen; null until the first fetch succeeds, which is why the edit button
     * ignores clicks before then.
     */
    private Modle_PeronCard.UserBean user;
    private String userID;

    /**
     * Intent extra that picks the mode: "100" shows the user named by the u_id extra with editing
     * hidden, and "102" shows the stored user's own card with editing enabled.
     */
    String alltas;
    String uid;
    /**
     * Endpoint that multiUploadFile posts the edited profile to.
     */
    private static final String hostAdress_Commit = "http://app.server.example/shiping/android.php/Needs/main/id/YOUR_APP_ID/key/YOUR_APP_KEY";
    private EditText mEdt_Introduce;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private HorizontalListView mLv_EditState;

    /**
     * recreate() re-runs onCreate and therefore fetches the profile again; on API levels below 11
     * this does nothing and the old screen stays.
     */
    private void refresh() {
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            recreate();
        }
    }

    /**
     * Built on the main thread with the default constructor, so handleMessage runs on the UI
     * thread; the upload thread and the Volley listener route view updates through it. Codes 0, 1
     * and 2 come from multiUploadFile, and 4 comes from postDefault.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Success path: the lists and the commit dialog are discarded before
                    // recreating, so the new instance loads the saved profile from the server.
                    photos.clear();
                    mList_Path_Commit.clear();
                    mList_Bitmap.clear();
                    mDialog_Commit.dismiss();
                    Toast.makeText(Especially_For_PersonalpersonalData_PersonalCard.this,
                            "上传成功", Toast.LENGTH_SHORT).show();
                    refresh();

                    break;

                // Server answered "100"; the dialog closes and the edit state is kept so the user
                // can change something and retry.
                case 1:
                    Toast.makeText(Especially_For_PersonalpersonalData_PersonalCard.this,
                            "请修改个人资料后上传", Toast.LENGTH_SHORT).show();
                    mDialog_Commit.dismiss();
                    break;
                case 2:
                    Toast.makeText(Especially_For_PersonalpersonalData_PersonalCard.this,
                            "连接服务器失败", Toast.LENGTH_SHORT).show();
                    mDialog_Commit.dismiss();
                    break;
                // Carries the parsed UserBean from postDefault; showPersonInfo needs the image
                // loader that initView already set up.
                case 4:
                    user = (Modle_PeronCard.UserBean) msg.obj;
                    showPersonInfo();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first because it sets userID, which postDefault appends to the
        // request URL.
        initView();

        initData();

    }

    private void initView() {
        // The root view is kept in parentView because showPop anchors the popup to it.
        parentView = View.inflate(this, R.layout.especially_for_personalpersonaldata_personalcard,
                null);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        setContentView(parentView);
        mQueue = Volley.newRequestQueue(this);

        mIv_Head = (RoundedCornerImage) findViewById(R.id.iv_head);
        mTv_Name = (TextView) findViewById(R.id.tv_name);
        mTv_Capacity = (TextView) findViewById(R.id.tv_capacity);
        mTv_Credit = (TextView) findViewById(R.id.tv_credit);
        mTv_Task1 = (TextView) findViewById(R.id.tv_task1);
        mTv_Task2 = (TextView) findViewById(R.id.tv_task2);
        mTv_Task3 = (TextView) findViewById(R.id.tv_task3);
        mTv_Task4 = (TextView) findViewById(R.id.tv_task4);
        mBtn_Edit = (Button) findViewById(R.id.btn_edit);
        mBtn_Commit = (Button) findViewById(R.id.btn_commit);
        mBtn_Edit.setOnClickListener(this);
        mBtn_Commit.setOnClickListener(this);
        mIv_Back = (ImageView) findViewById(R.id.iv_back);
        mIv_More = (ImageView) findViewById(R.id.iv_more);
        mIv_Back.setOnClickListener(this);
        mIv_More.setOnClickListener(this);
        mLv = (HorizontalListView) findViewById(R.id.lv_photo);
        mLv_EditState = (HorizontalListView) findViewById(R.id.lv_photo_edit_state);
        mEdt_Introduce = (EditText) findViewById(R.id.introduction_edit);

        // Extras are read before the mode checks below; any alltas other than "100" or "102"
        // leaves userID unset and the edit button at its layout visibility.
        getIntents();
        if (alltas.equals("100")) {
            mBtn_Edit.setVisibility(View.GONE);
            userID = uid;
        } else if (alltas.equals("102")) {
            mBtn_Edit.setVisibility(View.VISIBLE);
            userID = UserInfoUtils.readUserInfo(this).getId();
        }
        // One PopupWindow is created here and reused; showPop replaces its content on every call.
        pop = new PopupWindow(this);
        // The loader must be configured here, before the asynchronous profile response reaches
        // showPersonInfo and editState.
        initImageLoader();
    }

    private void initData() {
        // Non-cancelable dialog; postDefault dismisses it in both Volley callbacks and in the
        // no-network branch.
        mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
        postDefault();

    }

    private void showPersonInfo() {
        mTv_Name.setText(user.getName());
        mTv_Capacity.setText(user.getCredit());
        mTv_Credit.setText(user.getCreditm());
        mEdt_Introduce.setText(user.getInfoa());
        // Tasks are comma-separated, e.g. "a,b,c" gives three entries and shows task1 to task3.
        // Splitting "" yields one empty element, so the equals("") check keeps blank labels
        // hidden. With more than four tasks, only the first four are shown and the more button
        // opens the full list.
        String[] tasks = user.getTask().split("\\,");
        if (!user.getTask().equals("")) {

            if (tasks.length == 1) {
                mTv_Task1.setText(tasks[0]);
                mTv_Task1.setVisibility(View.VISIBLE);
            }
            if (tasks.length == 2) {
                mTv_Task1.setText(tasks[0]);
                mTv_Task1.setVisibility(View.VISIBLE);
                mTv_Task2.setText(tasks[1]);
                mTv_Task2.setVisibility(View.VISIBLE);
            }
            if (tasks.length == 3) {
                mTv_Task1.setText(tasks[0]);
                mTv_Task1.setVisibility(View.VISIBLE);
                mTv_Task2.setText(tasks[1]);
                mTv_Task2.setVisibility(View.VISIBLE);
                mTv_Task3.setText(tasks[2]);
                mTv_Task3.setVisibility(View.VISIBLE);
            }
            if (tasks.length == 4) {
                mTv_Task1.setText(tasks[0]);
                mTv_Task1.setVisibility(View.VISIBLE);
                mTv_Task2.setText(tasks[1]);
                mTv_Task2.setVisibility(View.VISIBLE);
                mTv_Task3.setText(tasks[2]);
                mTv_Task3.setVisibility(View.VISIBLE);
                mTv_Task4.setText(tasks[3]);
                mTv_Task4.setVisibility(View.VISIBLE);
            }
            if (tasks.length > 4) {
                mTv_Task1.setText(tasks[0]);
                mTv_Task1.setVisibility(View.VISIBLE);
                mTv_Task2.setText(tasks[1]);
                mTv_Task2.setVisibility(View.VISIBLE);
                mTv_Task3.setText(tasks[2]);
                mTv_Task3.setVisibility(View.VISIBLE);
                mTv_Task4.setText(tasks[3]);
                mTv_Task4.setVisibility(View.VISIBLE);

                mIv_More.setVisibility(View.VISIBLE);

            }
        }
        // Head picture and photo paths in the profile are relative and are prefixed with the
        // server base before loading.
        imageLoader.displayImage("http://app.server.example/shiping/" + user.getHeadpic(), mIv_Head,
                options);
        photos = new ArrayList<String>();
        // photourl is "|"-separated, e.g. "a.jpg|b.jpg" adds two entries; an empty string leaves
        // the strip empty.
        if (!user.getPhotourl().equals("")) {
            for (int i = 0; i < user.getPhotourl().split("\\|").length; i++) {
                photos.add(user.getPhotourl().split("\\|")[i]);
            }
        }
        // A fresh adapter is attached each time the profile is shown, so the strip always reflects
        // the current photos list.
        mAdapter = new MyAdapter(this, photos);

        mLv.setAdapter(mAdapter);

    }

    /**
     * 检查网络
     * 
     */
    public boolean isOpenNetwork(Context mContext) {
        // Returns true only when there is an active network and it reports itself available; no
        // active network gives false.
        ConnectivityManager connManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connManager.getActiveNetworkInfo() != null ? connManager
                .getActiveNetworkInfo().isAvailable() : false;
    }

    /**
     * GET for the profile of userID; Volley delivers both callbacks on the main thread and the
     * response is posted on to mHandler as code 4. Without a network the loading dialog is closed
     * at once and nothing is queued.
     */
    public void postDefault() {
        if (isOpenNetwork(this)) {
            String url = "http://app.server.example/shiping/android.php/User/jsonhead/id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/"
                    + userID;
            StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }

                            // A body of "-100" or an empty body is treated as having no profile
                            // and only shows a toast.
                            if (response.equals("-100") || response == null
                                    || response.equals("")) {
                                Toast.makeText(getApplicationContext(), "没有更多数据了",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Gson gson = new Gson();
                                Modle_PeronCard modle_PeronCard = gson.fromJson(response,
                                        Modle_PeronCard.class);
                                // Only the first user in the list is used; an empty list leaves
                                // the screen unfilled, apart from the dismissed dialog.
                                List<Modle_PeronCard.UserBean> list = modle_PeronCard.getUser();
                                if (list.size() != 0) {
                                    user = list.get(0);
                                    Message msg = new Message();
                                    msg.what = 4;
                                    msg.obj = user;
                                    mHandler.sendMessage(msg);
                                }

                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
            // Requests run on mQueue, which onDestroy stops.
            mQueue.add(postRequest);
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();

        }
    }

    // 完成用户信息修改提交
    public void multiUploadFile(String host) {

        // Each call starts a new thread so the blocking HttpClient call stays off the UI thread.
        // Parts are photourl_0, photourl_1, … in list order, infoa only when the text is
        // non-empty, and u_id always. Two paths and some text give four parts.
        new Thread() {
            @Override
            public void run() {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(host);
                MultipartEntity multipartEntity = new MultipartEntity();
                if (mList_Path_Commit != null) {
                    for (int i = 0; i < mList_Path_Commit.size(); i++) {
                        String path = mList_Path_Commit.get(i);
                        ContentBody contentBody = new FileBody(new File(path));
                        multipartEntity.addPart("photourl_" + i, contentBody);
                    }

                }
                // The EditText is read from this background thread at send time, so the text is
                // whatever the field holds when commit was pressed.
                String str = mEdt_Introduce.getText().toString();

                if (str != null && !str.equals("")) {
                    try {
                        multipartEntity.addPart("infoa",
                                new StringBody(str, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    multipartEntity.addPart("u_id", new StringBody(userID, Charset.forName("UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                httpPost.setEntity(multipartEntity);

                HttpResponse response = null;
                try {
                    response = httpClient.execute(httpPost);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only a 200 body is examined: "150" maps to code 0, "100" to code 1, and any
                // other body to 2. A non-200 status, a failed execute or a read error also sends
                // 2, so the commit dialog is always closed.
                if (response != null && response.getStatusLine().getStatusCode() == 200) {
                    try {
                        HttpEntity entity = response.getEntity();
                        String sResponse = EntityUtils.toString(entity);
                        // 获取到返回结果之后进行相应的操作
                        if (sResponse.equals("150")) {
                            Message msg = new Message();
                            msg.what = 0;
                            mHandler.sendMessage(msg);
                        } else if (sResponse.equals("100")) {
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(2);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(2);
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(2);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
                // The client is shut down after every attempt, releasing its connections whatever
                // the outcome.
                httpClient.getConnectionManager().shutdown();
            }
        }.start();

    }

    /**
     * Inflates a fresh bottom sheet with camera, gallery and cancel buttons each time it is
     * called. The request codes 1 and 2 used here are the ones onActivityResult switches on. Every
     * button and the background tap dismiss the popup and clear the slide animation.
     */
    private void showPop() {
        View bottomView = getLayoutInflater().inflate(R.layout.item_popupwindows, null);// 加载布局文件
        ll_popup = (LinearLayout) bottomView.findViewById(R.id.ll_popup);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with outside-touchable, touches outside
        // the popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(bottomView);
        RelativeLayout parent = (RelativeLayout) bottomView.findViewById(R.id.parent);
        Button but1 = (Button) bottomView.findViewById(R.id.item_popupwindows_camera);
        Button but2 = (Button) bottomView.findViewById(R.id.item_popupwindows_Photo);
        Button but3 = (Button) bottomView.findViewById(R.id.item_popupwindows_cancel);
        // 提示框触摸空白处隐藏
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // 拍照上传
        but1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                ll_popup.clearAnimation();

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A timestamped file in external storage gives each shot its own path; it is kept
                // in mCameraPath because EXTRA_OUTPUT makes the camera write there rather than
                // return the image.
                mCameraPath = Environment.getExternalStorageDirectory() + "/headPic" + System.currentTimeMillis() + ".jpg";
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(mCameraPath)));
                startActivityForResult(intent, 1);
            }

        });

        // 本地相册上传
        but2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                ll_popup.clearAnimation();

                overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 2);
            }
        });
        // 取消
        but3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        // ll_popup slides in before the window is shown at the bottom of parentView.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
        ll_popup.startAnimation(anim);

        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only after editState has created mList_Bitmap; otherwise a returned
        // photo has no list to join.
        if (resultCode == RESULT_OK && mList_Bitmap != null) {
            Bitmap bitmap = null;
            String picPath = null;
            switch (requestCode) {
                // 点击启动相机
                case 1:
                    if (data != null) {
                        // 返回数据
                        originalUri = data.getData();
                        // 判断是否有选择图片
                        if (originalUri != null) {
                            picPath = getRealPathFromURI(originalUri);
                        }
                    }
                    // The camera case takes both the thumbnail and the committed path from
                    // mCameraPath, the file passed as EXTRA_OUTPUT.
                    bitmap = decodeSampledBitmapFromFile(mCameraPath, 80, 80);
                    String str = mCameraPath;
                    // Inserting at size() - 1 keeps the add tile last: with two photos plus the
                    // tile (size 3), the new bitmap goes to index 2 and the tile moves to 3. The
                    // path is appended so both lists keep matching indices.
                    mList_Bitmap.add(mList_Bitmap.size() - 1, bitmap);
                    mList_Path_Commit.add(str);
                    mAdapter_EditState.notifyDataSetChanged();
                    break;

                // 点击从相册中获取图片
                case 2:
                    if (data != null) {
                        // 返回数据
                        originalUri = data.getData();
                        // 判断是否有选择图片
                        if (originalUri != null) {
                            picPath = getRealPathFromURI(originalUri);
                            bitmap = decodeSampledBitmapFromFile(picPath, 80, 80);
                        }
                    }
                    // Gallery picks use the file path resolved from the returned content URI, for
                    // both the thumbnail and the upload.
                    mList_Bitmap.add(mList_Bitmap.size() - 1, bitmap);
                    mList_Path_Commit.add(picPath);
                    mAdapter_EditState.notifyDataSetChanged();
                    break;
            }
        }

    }

    /**
     * Two-pass decode: the first pass reads only the image bounds, Act_Job.calculateInSampleSize
     * turns them and the requested size into a subsampling factor, and the second pass decodes the
     * reduced bitmap. Callers here ask for 80x80 thumbnails.
     */
    public static Bitmap decodeSampledBitmapFromFile(String pathName, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // 调用Act_Job中的方法计算inSampleSize值
        options.inSampleSize = Act_Job.calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    /**
     * 通过uri获取文件的绝对路径
     * 
     * @param contentUri
     * @return
     */
    public String getRealPathFromURI(Uri contentUri) {
        // content URIs are resolved through the MediaStore DATA column of the first row; other
        // schemes fall back to the URI's own path. A null cursor returns null.
        String res = null;
        String[] proj = {
            MediaStore.Images.Media.DATA
        };
        if ("content".equals(contentUri.getScheme())) {
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            if (null != cursor) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                res = cursor.getString(column_index);
            }
        } else {
            res = contentUri.getPath();
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回首页
            case R.id.iv_back:
                finish();
                break;
            // 开始编辑
            case R.id.btn_edit:
                // Clicks are ignored until the profile has loaded, because both editState and
                // defaultState read user.
                if (user == null) {
                    break;
                }
                if (!isEditState) {
                    editState();
                } else {
                    defaultState();
                }
                // The flag is flipped after the state switch, so it describes the mode that is now
                // showing.
                isEditState = isEditState ? false : true;
                break;
            // 跳转到任务详情
            case R.id.iv_more:

                Intent it = new Intent(this, Activity_Task.class);
                Bundle b = new Bundle();
                // The whole UserBean is passed as a Serializable extra under "bean" for the task
                // list screen.
                b.putSerializable("bean", user);
                it.putExtras(b);
                startActivity(it);

                break;
            case R.id.btn_commit:

                // This dialog is non-cancelable and is closed only by mHandler codes 0, 1 or 2
                // from the upload thread.
                mDialog_Commit = ProgressDialog.show(this, "提示", "正在更新个人资料...", true, false);
                // 多文件上传
                multiUploadFile(hostAdress_Commit);

                break;

        }
    }

    /**
     * Leaving edit mode puts the saved introduction back, discarding unsent text. The edit lists
     * are left as they are; editState rebuilds them on the next entry.
     */
    private void defaultState() {
        mBtn_Edit.setText("编辑");
        mBtn_Commit.setVisibility(View.GONE);
        mLv.setVisibility(View.VISIBLE);
        mLv_EditState.setVisibility(View.INVISIBLE);
        mEdt_Introduce.setFocusable(false);
        mEdt_Introduce.setFocusableInTouchMode(false);
        mEdt_Introduce.setText(user.getInfoa());// 恢复初始化状态
    }

    /**
     * Entering edit mode enables the text field and toggles the soft keyboard. It then rebuilds
     * both edit lists from the profile's photos: each bitmap is loaded synchronously and its disk
     * cache file becomes the upload path. A photo missing either piece is skipped, so the two
     * lists stay aligned.
     */
    private void editState() {
        mBtn_Edit.setText("取消");
        mBtn_Commit.setVisibility(View.VISIBLE);
        mLv_EditState.setVisibility(View.VISIBLE);
        mLv.setVisibility(View.INVISIBLE);
        mEdt_Introduce.setFocusable(true);
        mEdt_Introduce.setFocusableInTouchMode(true);
        mEdt_Introduce.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEdt_Introduce.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mEdt_Introduce.setHint("");

        mList_Bitmap = new ArrayList<Bitmap>();
        mList_Path_Commit = new ArrayList<String>();
        if (!user.getPhotourl().equals("")) {
            for (int i = 0; i < user.getPhotourl().split("\\|").length; i++) {
                Bitmap bitmap = imageLoader.loadImageSync("http://app.server.example/shiping/"
                        + user.getPhotourl().split("\\|")[i], options);
                File file = imageLoader.getDiskCache()
                        .get("http://app.server.example/shiping/" + user.getPhotourl().split("\\|")[i]);
                if (bitmap == null || file == null) {
                    continue;
                }
                String path = file.getPath();
                mList_Bitmap.add(bitmap);
                mList_Path_Commit.add(path);
            }
        }
        // The add tile is appended last; the edit adapter treats the last position as the tile.
        mPic_add = BitmapFactory.decodeResource(getResources(), R.drawable.add_unfocused);
        mList_Bitmap.add(mPic_add);
        mAdapter_EditState = new MyAdapter_EditState(this, mList_Bitmap);
        mLv_EditState.setAdapter(mAdapter_EditState);
    }

    // 初始化图片加载器的配置
    private void initImageLoader() {
        // Memory cache 2 MB, disk cache 50 MB and at most 100 files, three loader threads, newest
        // requests first, and connect/read timeouts of 5 s and 30 s.
        ImageLoader imageLoader = this.imageLoader;
        this.imageLoader = ImageLoader.getInstance();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800) // max width, max height，即保存的每个缓存文件的最大长宽
                .threadPoolSize(3) // 线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).memoryCacheSize(
                        2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100) // 缓存的文件数量

                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                .writeDebugLogs()
                .build();
        this.imageLoader.init(config);

        // Disk caching must stay on: editState uses the cached file of each photo as its upload
        // path.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                .build();
    }

    // 获取意图数据
    private void getIntents() {
        Intent intent = getIntent();

        if (intent != null) {
            // u_id is read only in the "100" mode; the "102" mode takes the id from UserInfoUtils
            // instead.
            alltas = intent.getStringExtra("alltas");
            if (alltas.equals("100")) {
                uid = intent.getStringExtra("u_id");
            }
        }
    }

    // 编辑状态adapter
    private class MyAdapter_EditState extends BaseAdapter {
        /**
         * Edit-strip adapter over the same list instance as the activity's mList_Bitmap, passed in
         * by editState; its own field of that name refers to it.
         */
        private Context context;
        private ArrayList mList_Bitmap;

        public MyAdapter_EditState(Context context, ArrayList mList_Bitmap) {
            this.mList_Bitmap = mList_Bitmap;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList_Bitmap == null ? 0 : mList_Bitmap.size();
        }

        @Override
        public Object getItem(int position) {
            return mList_Bitmap == null ? null : mList_Bitmap.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The last position is the add tile: it has no delete icon and a tap opens the photo
         * popup. Every other item shows a delete icon.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_person_card_editstate, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.deleteImage = (ImageView) convertView
                        .findViewById(R.id.item_grida_deleteimage);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position == mList_Bitmap.size() - 1) {
                holder.deleteImage.setVisibility(View.GONE);
            } else {
                holder.deleteImage.setVisibility(View.VISIBLE);
            }
            holder.image.setImageBitmap((Bitmap) mList_Bitmap.get(position));
            holder.image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mList_Bitmap.size() - 1) {
                        showPop();
                    }
                }
            });
            holder.deleteImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same index is removed from the bitmap and path lists; because the add
                    // tile is the last bitmap and has no delete icon, indices below it match in
                    // both lists.
                    mList_Bitmap.remove(position);
                    mList_Path_Commit.remove(position);
                    mAdapter_EditState.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            public ImageView image;
            public ImageView deleteImage;
        }
    }

    // 默认状态adapter
    private class MyAdapter extends BaseAdapter {
        /**
         * Read-only strip adapter over the photos list built by showPersonInfo.
         */
        private Context context;
        private ArrayList photos;

        public MyAdapter(Context context, ArrayList photos) {
            this.photos = photos;
            this.context = context;
        }

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos == null ? null : photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_person_card, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.deleteImage = (ImageView) convertView
                        .findViewById(R.id.item_grida_deleteimage);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ViewHolder finalHolder = holder;
            // Images are loaded only outside edit mode, when this strip is the visible one; each
            // path is prefixed with the server base.
            if (!isEditState) {
                if (photos.size() != 0) {
                    imageLoader.displayImage("http://app.server.example/shiping/" + photos.get(position),
                            finalHolder.image, options);
                }

            }
            return convertView;
        }

        class ViewHolder {
            public ImageView image;
            public ImageView deleteImage;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQueue.stop();
    }

}
