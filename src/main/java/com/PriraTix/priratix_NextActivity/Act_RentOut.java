/*
 * Builds a form for listing a home for rent and sends it, with photos and the device's location,
 * to a server as one multipart POST. On creation it starts repeating location fixes, which fill
 * the city, the coordinates and a default address shown as the place field's hint. Photos come
 * from the camera or the gallery through a bottom popup; onActivityResult stores each file path in
 * imgList and shows a scaled bitmap in pics, which a horizontal list renders with an add tile kept
 * at the end. On submit the click listener copies every input into string fields, checks the
 * required ones and the network, and starts multiUploadFile. The upload runs on a worker thread
 * and reports back through mHandler, which closes the progress dialog and either finishes the
 * screen or shows an error toast.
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
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.HorizontalListView;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.Util;
import com.PriraTix.priratix_Utils.Util_Net;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Implements the location listener so the client built in initLocation delivers each fix to
 * onLocationChanged, which writes city, latitude_value, longitude_value and placeDefault for the
 * upload to read.
 */
public class Act_RentOut extends Activity implements AMapLocationListener {


    /**
     * Request code for camera captures; gallery picks use the literal 2, and onActivityResult
     * branches on these two values.
     */
    private static final int TAKE_PICTURE = 1;
    private EditText mEdt_cell;
    private EditText mEdt_unit;
    private EditText mEdt_floor;
    private EditText mEdt_area;
    private EditText mEdt_configuration;
    private EditText mEdt_rent;
    private EditText mEdt_contact;
    private EditText mEdt_qq;
    private EditText mEdt_phone;
    private EditText mEdt_description;
    private EditText mEdt_place;
    private RadioGroup mRg_identity;
    private RadioGroup mRg_Style;
    /**
     * Endpoint passed to multiUploadFile once a submit click passes every check.
     */
    private String mHost ="http://app.rental.example/api/Individuality/rental/id/YOUR_APP_ID/key/YOUR_APP_KEY";
    private AppCompatRadioButton mRbt_Style;
    private AppCompatRadioButton mRbt_identity;
    private Button mBtn_Submit ;

    /**
     * Snapshots of the form, filled on the UI thread in the submit click; the upload thread reads
     * these strings instead of the widgets, and its run method touches no views.
     */
    private String style;
    private String identity;
    private String cell;
    private String unit;
    private String floor;
    private String area;
    private String configuration;
    private String rent;
    private String contact;
    private String qq;
    private String phone;
    private String description;
    private String place;
    private HorizontalListView hListView;

    private Button mBtn_Location_Changed;
    private MyAdapter myAdapter;
    private Custom_TitleBar custom_titleBar;
    private PopupWindow pop;
    private LinearLayout ll_popup;
    private Uri originalUri;
    public static Bitmap bimap;
    private View parentView;
    private String imgPath;
    /**
     * Bitmaps for the photo strip; it starts with the add icon, new photos are inserted in front
     * of it, and the adapter treats the last position as the add button.
     */
    private List<Bitmap> pics = new ArrayList<Bitmap>();

    private ProgressDialog dialog;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * These stay 0 until onLocationChanged receives a fix with error code 0; the upload sends
     * coordinates only when at least one is non-zero.
     */
    private double latitude_value;
    private double longitude_value;
    private String city;
    /**
     * File paths of chosen photos, kept in the same order as the photo bitmaps in pics; an empty
     * list blocks submission, and each entry becomes one photourl[] file part.
     */
    private List<String> imgList;
    private String cameraPath;//本次拍照的文件，每张一个
    private String userID;
    /**
     * Address text built from the latest fix and shown as the place hint; it is sent as dz when
     * the user leaves the place field blank, and stays empty until a fix arrives.
     */
    private String placeDefault ="";


    /**
     * 在子线程运行handler上传文件失败类推，成功后发送handler,完成显示，dialog消失
     */
    private Handler mHandler = new Handler() {
        // Created on the main thread with the activity, so it runs there even though the upload
        // thread sends the messages; what=0 means HTTP 200 and closes the screen, while what=1
        // covers both no response and a non-200 status and leaves the form filled in for another
        // try.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    dialog .dismiss();
                    Toast.makeText(getApplicationContext(),
                            "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    dialog .dismiss();
                    Toast.makeText(getApplicationContext(),
                            "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }

        ;
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must come first, since initListener attaches listeners to buttons that initView
        // looks up.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating fixes started in initLocation and releases the client, so no more
        // callbacks reach this activity after it is gone.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Starts requesting fixes before the layout is set; results arrive later through
        // onLocationChanged, which writes the hint on mEdt_place.
        initLocation();
        bimap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_addpic_unfocused);
        parentView = View.inflate(this, R.layout.activity_rentout, null);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        setContentView(parentView);
        //标题栏初始化
        custom_titleBar= (Custom_TitleBar) findViewById(R.id.cus_title);
        custom_titleBar.setOnIvLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen and also stops the repeating location requests.
                finish();
                mLocationClient.stopLocation();
            }
        });
        custom_titleBar.setTitle("房屋出租");
        Bitmap addIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.jobwantd_add_unfocused);

        //EditText定义
        mEdt_cell = (EditText) findViewById(R.id.edt_Cell_RentOutActivity);
        mEdt_unit = (EditText) findViewById(R.id.edt_Unit_RentOutActivity);
        mEdt_floor = (EditText) findViewById(R.id.edt_Floor_RentOutActivity);
        mEdt_area = (EditText) findViewById(R.id.edt_Area_RentOutActivity);
        mEdt_configuration = (EditText) findViewById(R.id.edt_Configuration_RentOutActivity);
        mEdt_rent = (EditText) findViewById(R.id.edt_Prices_RentOutActivity);
        mEdt_contact = (EditText) findViewById(R.id.edt_Contact_RentOutActivity);
        mEdt_qq = (EditText) findViewById(R.id.edt_Qq_RentoutAcitivity);
        mEdt_phone = (EditText) findViewById(R.id.edt_Phone_RentoutAcitivity);
        mEdt_description = (EditText) findViewById(R.id.edt_Description_RentoutActivity);
        mEdt_place = (EditText) findViewById(R.id.edt_HousePlace_RentoutActivity);
        //RadioGroup定义
        mRg_Style = (RadioGroup)findViewById(R.id.chooseChuzu_radioGroup_rent);
        mRg_identity = (RadioGroup)findViewById(R.id.chooseShenfen_radioGroup_rent1);
        //Button定义
        mBtn_Location_Changed = (Button)findViewById(R.id.mbtn_Change_RentoutActivity);
        mBtn_Submit = (Button)findViewById(R.id.btn_submit_rentout);

        // The add icon becomes the only entry of pics, and therefore the tile the adapter shows as
        // the add button.
        pics.add(addIcon);
        hListView = (HorizontalListView) findViewById(R.id.lv_Photo_RentoutActivity);
        //设置Adapter
        myAdapter = new MyAdapter(this);
        hListView.setAdapter(myAdapter);
        // Created empty here so the submit check and onActivityResult can use it before any photo
        // is chosen.
        imgList = new ArrayList<String>();
        initPopupWindow();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mBtn_Submit.setOnClickListener(new MyOnclickListener());
        mBtn_Location_Changed.setOnClickListener(new MyOnclickListener());
    }

    /**
     * 初始化高德定位
     */
    private void initLocation(){
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Address data is required because onLocationChanged builds text from province, city,
        // district, street and number; fixes repeat every 10000 ms (10 s) until stopped, with GPS
        // preferred and mock locations refused.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(10000);
        mLocationOption.setGpsFirst(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 响应按键监听
     */
    class MyOnclickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //手动修改地址
                case R.id.mbtn_Change_RentoutActivity:
                    // Moves focus to the place field, toggles the soft keyboard and clears the
                    // located hint so the user can type an address; if the field is still left
                    // blank, placeDefault is sent anyway.
                    mEdt_place.requestFocus();
                    InputMethodManager imm = (InputMethodManager) mEdt_place.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    mEdt_place.setHint("");
                    break;
                //提交信息
                case R.id.btn_submit_rentout:
                    // Every value is read once at click time into fields, so later edits made
                    // while the upload runs do not change what is sent.
                    userID = UserInfoUtils.readUserInfo(Act_RentOut.this).getId();
                    mRbt_Style = (AppCompatRadioButton) findViewById(mRg_Style.getCheckedRadioButtonId());
                    mRbt_identity = (AppCompatRadioButton) findViewById(mRg_identity.getCheckedRadioButtonId());
                    style = mRbt_Style.getText().toString().trim();
                    identity = mRbt_identity.getText().toString().trim();
                    cell = mEdt_cell.getText().toString().trim();
                    unit = mEdt_unit.getText().toString().trim();
                    floor = mEdt_floor.getText().toString().trim();
                    area = mEdt_area.getText().toString().trim();
                    configuration = mEdt_configuration.getText().toString().trim();
                    rent = mEdt_rent.getText().toString().trim();
                    contact = mEdt_contact.getText().toString().trim();
                    qq = mEdt_qq.getText().toString().trim();
                    phone = mEdt_phone.getText().toString().trim();
                    description = mEdt_description.getText().toString().trim();
                    place = mEdt_place.getText().toString().trim();
                    System.out.println("style方式"+style + "个人identity" +identity
                            +"cell小区" + cell
                    );

                    //提交前校验必填项
                    if (Util.empty(unit )) {
                        // First of the ordered checks (unit, rent, configuration, then at least
                        // one photo); only the first failing check shows a toast, and nothing is
                        // uploaded until all of them pass.
                        Toast.makeText(getApplicationContext(),
                                "请输入房屋户型",
                                Toast.LENGTH_SHORT).show();
                    }
                    else if(Util.empty(rent )){
                        Toast.makeText(getApplicationContext(),
                                "请输入总价",
                                Toast.LENGTH_SHORT).show();
                    }
                    else if(Util.empty(configuration )){
                        Toast.makeText(getApplicationContext(),
                                "请输入房屋配置",
                                Toast.LENGTH_SHORT).show();
                    }
                    else if(imgList .size()<=0){
                        Toast.makeText(getApplicationContext(),
                                "请选择图片",
                                Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The progress dialog opened here is dismissed only by mHandler, after the
                        // worker thread reports success or failure.
                        if (Util_Net.isNetworkConnected(Act_RentOut.this)) {
                            dialog = ProgressDialog.show(Act_RentOut .this, "提示", "正在提交数据");
                            //开启新线程上传文件
                            multiUploadFile(mHost);
                        } else {
                            Toast.makeText(Act_RentOut.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
            }

        }
    }

    /**
     * @param host 上传地址
     *             用MultipartEntity上传多个文件以及用String传递参数
     */
    public void multiUploadFile(final String host) {
        // Runs on a new thread because a blocking HTTP call is not allowed on the main thread;
        // results go back only through mHandler messages.
        new Thread() {
            public void run() {
                try {
                    // Waits 2 seconds before building the request, and the progress dialog stays
                    // on screen during the pause; an interrupt just logs and carries on.
                    Thread.sleep(2000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                HttpClient httpClient = new DefaultHttpClient();

                HttpPost httpPost = new HttpPost(host);

                MultipartEntity multipartEntity = new MultipartEntity();

                //图片
                if (imgList!= null) {
                    // Each stored path becomes a file part under the same repeated name
                    // photourl[], in the order the photos were added.
                    for (int i = 0; i < imgList.size(); i++) {
                        String path = imgList.get(i);
                        ContentBody file = new FileBody(new File(path));
                        multipartEntity.addPart("photourl[]", file);   // photourl[]表示文件
                    }
                }
                // 采用的是UTF-8的utf-8字符集
                //这些是传递的参数
                //城市
                if (city!= null && !city.equals("")) {
                    // Each text field below is added only when it is non-null and non-empty, so
                    // blank inputs produce no part at all; every value is encoded as UTF-8 so
                    // non-ASCII text reaches the server intact.
                    try {
                        multipartEntity.addPart("city", new StringBody(city, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //方式
                if (style!= null && !style.equals("")) {
                    try {
                        multipartEntity.addPart("theway", new StringBody(style, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                //身份
                if (identity!= null && !identity.equals("")) {
                   try {
                        multipartEntity.addPart("identity", new StringBody(identity, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //小区名称
                if (cell!= null && !cell.equals("")) {
                   try {
                        multipartEntity.addPart("xqname", new StringBody(cell, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //户型
                if (unit!= null && !unit.equals("")) {
                    try {
                        multipartEntity.addPart("type", new StringBody(unit, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //楼层
                if (floor!= null && !floor.equals("")) {
                   try {
                        multipartEntity.addPart("loor", new StringBody(floor, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //面积
                if (area!= null && !area.equals("")) {
                    try {
                        multipartEntity.addPart("label", new StringBody(area, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //房屋配置
                if (configuration!= null && !configuration.equals("")) {
                    try {
                        multipartEntity.addPart("config", new StringBody(configuration, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //出租价格
                if (rent!= null && !rent.equals("")) {
                    try {
                        multipartEntity.addPart("money", new StringBody(rent, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //联系人
                if (contact!= null && !contact.equals("")) {
                    try {
                        multipartEntity.addPart("username", new StringBody(contact, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //QQ
                if (qq!= null && !qq.equals("")) {
                    try {
                        multipartEntity.addPart("qq", new StringBody(qq, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //电话
                if (phone!= null && !phone.equals("")) {
                    try {
                        multipartEntity.addPart("phone", new StringBody(phone, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //补充信息
                if (description!= null && !description.equals("")) {
                    try {
                        multipartEntity.addPart("description", new StringBody(description, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //地址
                if (place.equals("")) {
                   // place is a trimmed EditText string and cannot be null here; when it is blank,
                   // the located address placeDefault goes into dz instead, so dz is always
                   // present in the request.
                   try {
                        multipartEntity.addPart("dz", new StringBody(placeDefault, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        multipartEntity.addPart("dz", new StringBody(place, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Latitude and longitude go together or not at all: 0/0 means no successful fix
                // yet. Each double is turned into text by string concatenation, e.g. 31.23 becomes
                // "31.23".
                if (latitude_value != 0 || longitude_value != 0) {
                    try {
                        multipartEntity.addPart("latitude", new StringBody((latitude_value + ""), Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                if (latitude_value != 0 || longitude_value != 0) {
                    try {
                        multipartEntity.addPart("longitude", new StringBody((longitude_value + ""), Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                //用户ID
                if (userID!= null && !userID.equals("")) {
                    try {
                        multipartEntity.addPart("u_id", new StringBody(userID, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // 向服务器发送post请求
                httpPost.setEntity(multipartEntity);
                HttpResponse response = null;
                try {
                    // Any protocol or I/O failure is only logged and leaves response null, and the
                    // check below handles that case.
                    response = httpClient.execute(httpPost);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 请求失败时按网络异常处理
                if (response == null) {
                    // With no response, the worker reports a network error (what=1), shuts down
                    // the client and returns before any status line is read.
                    Message ms = new Message();
                    ms.what = 1;
                    mHandler.sendMessage(ms);
                    httpClient.getConnectionManager().shutdown();
                    return;
                }
                System.out.println("response.getStatusLine().getStatusCode()" + response.getStatusLine());
                // 判断是否成功上传
                if (response.getStatusLine().getStatusCode() == 200) {
                    try {
                        // The success message is sent before the body is read, so the activity may
                        // already be finishing while the reply is logged; a failure to read the
                        // body does not undo the success.
                        Message ms = new Message();
                        ms.what = 0;
                        mHandler.sendMessage(ms);
                        HttpEntity entity = response.getEntity();
                        String json = EntityUtils.toString(entity);
                        System.out.println("-->success___________" + json);
                    }catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 reply is treated like a network error, and the form stays open.
                    Message ms = new Message();
                    ms.what = 1;
                    mHandler.sendMessage(ms);
                }
                // Releases the client's connections on both the success and the non-200 paths; the
                // null-response path shuts down earlier.
                httpClient.getConnectionManager().shutdown();
            }
        }.start();
    }
    /**
     * popupWindow初始化
     */
    private void initPopupWindow(){

        // Bottom sheet with camera, gallery and cancel buttons; the adapter's add tile shows it
        // with a slide-in animation.
        pop = new PopupWindow(Act_RentOut.this);

        View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
                null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // The empty background drawable, together with focusable and outside-touchable, lets taps
        // outside the content and the back key dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        // Tapping the popup's own background area also closes it and stops the slide animation.
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Each shot gets a new timestamped file at the external storage root. The path is
                // kept in cameraPath because, with EXTRA_OUTPUT set, the camera writes the image
                // there and onActivityResult reads it back by that path.
                cameraPath = Environment.getExternalStorageDirectory() + "/headPic" + System.currentTimeMillis() + ".jpg";
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                        .fromFile(new File(cameraPath)));
                startActivityForResult(intent, TAKE_PICTURE);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
                Act_RentOut.this.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);

                Intent photoIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 2 marks a gallery pick; onActivityResult turns the returned content
                // URI into a file path.
                startActivityForResult(photoIntent, 2);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }
    /**
     * 获取系统的图库、照相机的图片地址
     */
    public String getRealPathFromURI(Uri contentUri) {
        // Returns a file system path for a picked image so it can be decoded and uploaded as a
        // File.
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // For content URIs, reads the DATA column of the first row from the media provider; any
        // other scheme, such as file URIs, returns the URI's path part directly. If the query
        // gives no cursor, the result stays null.
        if ("content".equals(contentUri.getScheme())) {
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            if (null != cursor) {
                int columindex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                //移动到第一个
                res = cursor.getString(columindex);
                //返回columindex所在的数值
            }
        } else {
            res = contentUri.getPath();
        }
        return res;
    }

    /**
     * 计算inSampleSize 用于压缩图片
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        //源图片的宽度
        int width = options.outWidth;
        int height = options.outHeight;
        // Starts at 2, so even an image already within the target size is decoded at reduced size.
        int inSampleSize = 2;

        // Example: a 4000x3000 photo with a 500x500 target gives heightRatio round(3000/500)=6 and
        // widthRatio round(4000/500)=8, and the smaller value 6 is returned, so neither side falls
        // below the target.
        if (height > reqHeight || width > reqWidth) {
            //计算实际宽高和目标宽高的比率
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            //选择宽和高比率小的那个作为inSampleSize的值，这样可以保证最终图片的宽和高
            //一定都会大于等于目标的宽高
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }
        return inSampleSize;
    }

    /**
     * 根据计算的inSampleSize，得到压缩后图片
     */
    public static Bitmap decodeSampledBitmapFromFile(String pathName,
                                                     int reqWidth, int reqHeight) {
        //第一次解析将inJustDecodeBounds设置为true，i获取图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass decodes bounds only: no pixels are allocated, and only outWidth and outHeight
        // are filled for calculateInSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        //调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        //使用获得到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // Second pass decodes real pixels at the reduced sample size; the result can be null if
        // the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }


    //传入null时返回空串，否则返回null
    public String getString(String string){
        String path = null;
        if(string==null){
            path = "";

        } else {
            for(int i = string.length() -1; i > 0; i--){
                string.charAt(i);
            }
        }
        return path;
    }

    /**
     * 照相机拍照
     */
    public void photo() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);//打开系统相机的Action，等于"android.media.action.IMAGE_CAPTURE"
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * 将拍摄或选择的照片显示出来
     * 调用相机 添加压缩并且返回图片全际路径
     * @param requestCode 请求码，表明此intent需要返回的结果
     * @param resultCode 返回码
     * @param data 返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        String img_path = null;
        // Cancelled or failed results are ignored, so nothing is added to either list.
        if( resultCode == RESULT_OK){
            Bitmap bitmap = null;
            if(requestCode == TAKE_PICTURE) {
                // The camera wrote into cameraPath, set when the popup's camera button was
                // pressed, so the returned intent is not needed; a 500x500 target keeps the
                // preview bitmap small while the full file path is what gets uploaded.
                img_path = cameraPath;
                bitmap = decodeSampledBitmapFromFile(
                        cameraPath, 500, 500);
                imgList.add(img_path);
                Log.e("照相机路径", img_path);
            }else if(requestCode == 2){
                // A gallery pick returns its content URI in data; it is resolved to a path, stored
                // for upload and decoded for preview.
                if (data != null) {
                    originalUri = data.getData();
                    if (originalUri != null) {
                        imgPath = getRealPathFromURI(originalUri);
                        imgList.add(imgPath);
                        bitmap = decodeSampledBitmapFromFile(imgPath, 500, 500);
                        Log.e("相册路径", imgPath);
                    }
                }
            }
            // Inserting at size()-1 keeps the add icon last, e.g. [add] becomes [photo, add] and
            // then [photo, photo2, add].
            pics.add(pics.size() - 1, bitmap);
            myAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 自定义适配器
     */

    class MyAdapter extends BaseAdapter{
        /**
         * Refreshes the strip when it receives a message with what=1.
         */
        Handler handler = new Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 1:
                        myAdapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        private LayoutInflater inflater;
        private int selectedPosition = -1;// 选中的位置
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public MyAdapter(Context context)
        {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            // The count includes the trailing add tile, so an empty selection still shows one
            // cell.
            return pics.size();
        }

        @Override
        public Object getItem(int arg0)
        {
            return null;
        }

        @Override
        public long getItemId(int arg0)
        {
            return 0;
        }


        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;
            if (convertView == null)
            {
                convertView = inflater.inflate(
                        R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.deleteImage = (ImageView) convertView
                        .findViewById(R.id.item_grida_deleteimage);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // The last cell is the add button: tapping it slides the popup in at the bottom of
            // parentView, and its delete badge is hidden.
            if (position == pics.size() - 1) {
                holder.image.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View arg0)
                    {
                        ll_popup.startAnimation(AnimationUtils.loadAnimation(Act_RentOut.this,
                                R.anim.activity_translate_in));
                        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                    }
                });


                holder.deleteImage.setVisibility(View.GONE);
            } else {
                holder.deleteImage.setVisibility(View.VISIBLE);

            }
            // Deletes by position from both lists at once, relying on pics (without its trailing
            // add tile) and imgList being filled in the same order.
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: pics [A, B, add] with imgList [a, b]; deleting position 0 leaves
                    // [B, add] and [b], and the refresh redraws the strip.
                    pics.remove(position);
                    imgList.remove(position);
                    notifyDataSetChanged();
                }
            });
            Bitmap bitmap = pics.get(position);
            holder.image.setImageBitmap(bitmap);
            return convertView;
        }

        public class ViewHolder
        {
            public ImageView image;
            public ImageView deleteImage;

        }
    }


    /**
     * 客户端获取到定位后调用的方法
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Called for every repeating fix; a null result is skipped, and only error code 0 updates
        // the shared location fields.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                latitude_value = amapLocation.getLatitude();
                longitude_value = amapLocation.getLongitude();
                // When province and city are the same name, the province is left out so the
                // address does not repeat it; otherwise country, province, city, district, street
                // and number are joined with no separators.
                if(amapLocation.getProvince().equals( amapLocation.getCity())){
                    city = amapLocation.getCity();
                    placeDefault = amapLocation.getCountry() + amapLocation.getCity() +amapLocation.getDistrict()
                            + amapLocation.getStreet() + amapLocation.getStreetNum();
                    mEdt_place.setHint(placeDefault);
                }
                else {
                    // Same as the branch above, but with the province included between the country
                    // and the city.
                    city = amapLocation.getCity();
                    placeDefault = amapLocation.getCountry() + amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict()
                            + amapLocation.getStreet() + amapLocation.getStreetNum();
                    mEdt_place.setHint(placeDefault);
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // On error the coordinates are not updated, so these logs show the values from the
                // last good fix, or 0 if there has been none.
                System.out.println("经度--------------" + longitude_value);
                System.out.println("经度--------------" + latitude_value);

            }
        }
    }
}
