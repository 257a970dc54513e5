/*
 * Runs the screen where a user bids on a task: it gathers a description, an optional bid amount,
 * photos from the camera or gallery and a one-shot located address, then posts them as a multipart
 * form on a worker thread. Intent extras read in getinto decide whether the amount field is shown
 * and which amount is sent. pics holds preview bitmaps that end with an add tile, and imgList
 * holds the file paths that get uploaded. The server reply reaches handler on the main thread; a
 * reply of "200" sends a push request, locks the form and sets sumit to 2, after which submit
 * opens a contact dialog and leaving the screen returns result code 1000.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.HorizontalListView;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.ProgressDialog;
import com.PriraTix.priratix_Utils.SelectPhotoPop;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.umeng.message.PushAgent;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class Especially_For_OrderTaskDetails_Wanttobid extends Activity implements OnClickListener, AMapLocationListener {

    /**
     * Built anew by each showSelectPicPop call; the popup-item cases in onClick dismiss it, so
     * they rely on it having been shown first.
     */
    private SelectPhotoPop selectPhotoPop;
    /**
     * Kept as the anchor view that the photo popup is shown against, at the bottom of the screen.
     */
    private View contentView;
    ImageView title_back;
    RelativeLayout xuanze_camera, demand_demandContent;
    EditText demandContent_describeTitle_edittext, detailMiaosu_xuqiu_edittext, demand_location_edittext;
    Uri originalUri;
    /**
     * Path of the latest captured or picked photo; for the camera it is set before launch and read
     * back in onActivityResult, so onSaveInstanceState keeps it across activity recreation.
     */
    String imgPath;
    Button myoffer_btn_submit;
    private HorizontalListView cameraListView;
    /**
     * Preview bitmaps whose last entry is the add-tile image seeded in onCreate; photos are
     * inserted before it, so a size of 1 means no photos yet.
     */
    private List<Bitmap> pics = new ArrayList<Bitmap>();
    private MyAdapter myAdapter;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Upload paths in the order photos were added, index-aligned with the photo entries of pics.
     */
    List<String> imgList;
    private ProgressDialog mDialog;
    String addres;
    /**
     * Filled from the launching intent; _id is the task id sent as t_id or f_id, and money (the
     * "qian" extra) is the bid amount used when offerareward is "1".
     */
    String _id = "", offerareward, namepho, headpicpho, tasktype, u_id, phone, money;
    /**
     * sumit is 1 until the server accepts the bid and 2 afterwards; it switches what submit and
     * back do.
     */
    int change = 1, sumit = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imgPath = savedInstanceState.getString("imgPath");
        }
        // Inflated by hand rather than by layout id so the root view can be kept in contentView.
        contentView = View.inflate(this, R.layout.especially_for_ordertaskdetails_wanttobid, null);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        setContentView(contentView);
        xuanze_camera = (RelativeLayout) findViewById(R.id.xuanze_camera);
        xuanze_camera.setOnClickListener(this);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
        demand_demandContent = (RelativeLayout) findViewById(R.id.demand_demandContent);
        demandContent_describeTitle_edittext = (EditText) findViewById(R.id.demandContent_describeTitle_edittext);
        detailMiaosu_xuqiu_edittext = (EditText) findViewById(R.id.detailMiaosu_xuqiu_edittext);
        myoffer_btn_submit = (Button) findViewById(R.id.myoffer_btn_submit);
        myoffer_btn_submit.setOnClickListener(this);
        //添加图片
        cameraListView = (HorizontalListView) findViewById(R.id.demand_other_horizon_listview);
        // The add tile is added first so later inserts at size()-1 always keep it last.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jobwantd_add_unfocused);
        pics.add(bitmap);
        myAdapter = new MyAdapter();
        cameraListView.setAdapter(myAdapter);
        // With only the add tile present this shows the large add button and hides the strip; the
        // same toggle is repeated after every add and delete.
        if (pics.size() == 1) {
            xuanze_camera.setVisibility(View.VISIBLE);
            cameraListView.setVisibility(View.GONE);
        } else {
            cameraListView.setVisibility(View.VISIBLE);
            xuanze_camera.setVisibility(View.GONE);
        }
        demand_location_edittext = (EditText) findViewById(R.id.demand_location_edittext);
        // One-shot, high-accuracy fix that also asks for address fields; the result arrives in
        // onLocationChanged and fills demand_location_edittext.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);
        // 声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 高精度定位模式
        mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        imgList = new ArrayList<String>();
        // Called after the views are found because it changes the visibility of
        // demand_demandContent.
        getinto();
    }

    //接受传过来的值
    public void getinto() {
        // Reads the task and poster values from the intent; tasktype "1" shows the commission
        // toast, and offerareward "1" hides the amount section because the amount then comes from
        // the "qian" extra.
        Intent i = getIntent();
        if (i != null) {
            offerareward = i.getStringExtra("offerareward");
            _id = i.getStringExtra("_id");
            namepho = i.getStringExtra("namepho");
            headpicpho = i.getStringExtra("headpicpho");
            phone = i.getStringExtra("phone");
            money = i.getStringExtra("qian");
            u_id = i.getStringExtra("u_id");
            tasktype = i.getStringExtra("tasktype");
        }
        if (tasktype.equals("1")) {
            getToast();
        }
        if (offerareward.equals("1")) {
            demand_demandContent.setVisibility(View.GONE);
        } else {
            demand_demandContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the value straight to Activity.setProgress for the window progress indicator.
     */
    public void setDefaultProgressValue(int progress) {
        setProgress(progress);
    }

    /**
     * The activity is handed to the popup, and its camera, photo and cancel item ids are handled
     * in onClick; the background drawable lets outside touches dismiss it.
     */
    private void showSelectPicPop() {
        selectPhotoPop = new SelectPhotoPop(this, this);
        selectPhotoPop.setOutsideTouchable(true);
        selectPhotoPop.setFocusable(true);
        selectPhotoPop.setBackgroundDrawable(new BitmapDrawable());
        selectPhotoPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the camera, whose file path was set before launch; request 2 is the
        // gallery, whose returned URI is resolved to a file path first.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            if (requestCode == 1) {
                bitmap = decodeSampledBitmapFromFile(imgPath, 500, 500);
                imgList.add(imgPath);
            } else if (requestCode == 2) {
                if (data != null) {
                    originalUri = data.getData();
                    if (originalUri != null) {
                        imgPath = getRealPathFromURI(originalUri);
                        imgList.add(imgPath);
                        bitmap = decodeSampledBitmapFromFile(imgPath, 500, 500);
                    }
                }
            }
            // Inserting at size()-1 keeps the add tile last, for example [add] becomes [photo,
            // add] and then [photo, photo, add].
            pics.add(pics.size() - 1, bitmap);
            if (pics.size() == 1) {
                xuanze_camera.setVisibility(View.VISIBLE);
                cameraListView.setVisibility(View.GONE);
            } else {
                cameraListView.setVisibility(View.VISIBLE);
                xuanze_camera.setVisibility(View.GONE);
            }
            myAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Content URIs are queried for the media DATA column and the first row is read; any other
     * scheme returns the URI path as is, and a null cursor yields null.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        if ("content".equals(contentUri.getScheme())) {
            Cursor cursor = this.managedQuery(contentUri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                res = cursor.getString(column_index);
            }
        } else {
            res = contentUri.getPath();
        }
        return res;
    }

    /**
     * Returns 2 when the image already fits the requested box, otherwise the smaller of the
     * rounded height and width ratios; a 3000x4000 photo against 500x500 gives hRatio 8 and wRatio
     * 6, so 6 is used.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        int inSampleSize = 2;
        int width = options.outWidth;
        int height = options.outHeight;
        if (height > reqHeight || width > reqWidth) {
            int hRatio = Math.round((float) height / (float) reqHeight);
            int wRatio = Math.round((float) width / (float) reqWidth);
            if (hRatio < wRatio) {
                inSampleSize = hRatio;
            } else {
                inSampleSize = wRatio;
            }
        }
        return inSampleSize;
    }

    /**
     * Two-pass decode: the first pass with inJustDecodeBounds only fills outWidth and outHeight
     * without allocating pixels, and the second decodes at the reduced sample size.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }


    /**
     * Caches a tile's child views on convertView's tag so recycled tiles skip findViewById.
     */
    class ViewHolder {
        public ImageView icon;
        public ImageView delete_pic_icon;
        public ImageView add;
        public View add_picture;
    }

    /**
     * One tile per pics entry, read straight from pics, so callers must call notifyDataSetChanged
     * after changing that list.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int arg0) {
            return pics.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(Especially_For_OrderTaskDetails_Wanttobid.this,
                        R.layout.especially_for_demend_other_listpicture_add, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.demand_other_add);
                holder.delete_pic_icon = (ImageView) convertView.findViewById(R.id.demand_other_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The last position is the add tile: tapping it opens the photo popup and it has no
            // delete badge. Other tiles clear the click listener because a recycled view may still
            // carry the add listener.
            if (position == pics.size() - 1) {
                holder.icon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSelectPicPop();
                    }
                });
                holder.delete_pic_icon.setVisibility(View.GONE);
            } else {
                holder.icon.setOnClickListener(null);
                holder.delete_pic_icon.setVisibility(View.VISIBLE);
            }
            // The listener captures the position from bind time and removes that index from pics
            // and imgList; the indexes line up because photos fill positions 0 to n-1 ahead of the
            // add tile, and the size check keeps the imgList removal in range.
            holder.delete_pic_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pics.remove(position);
                    // 同步删除待上传的图片路径
                    if (position < imgList.size()) {
                        imgList.remove(position);
                    }
                    // Once only the add tile is left, the strip is hidden and the large add button
                    // returns.
                    if (pics.size() == 1) {
                        xuanze_camera.setVisibility(View.VISIBLE);
                        cameraListView.setVisibility(View.GONE);
                    } else {
                        cameraListView.setVisibility(View.VISIBLE);
                        xuanze_camera.setVisibility(View.GONE);
                    }
                    MyAdapter.this.notifyDataSetChanged();
                }
            });
            Bitmap bitmap = pics.get(position);
            holder.icon.setImageBitmap(bitmap);
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // After a successful bid the caller gets result code 1000 with an empty intent;
                // before that no result is set.
                if (sumit == 2) {
                    Intent intent = new Intent();
                    this.setResult(1000, intent);
                    Log.e("sumit", "sumit=" + sumit);
                }
                finish();
                // finish does not stop execution, so the location client is still stopped here.
                mLocationClient.stopLocation();
                break;
            case R.id.xuanze_camera:
                showSelectPicPop();
                break;
            case R.id.myoffer_btn_submit:
                // Before a successful bid the form is checked and sent; after it, the same button
                // opens Sundry's contact dialog with the poster's phone, id, name and avatar.
                if (sumit == 1) {
                    // A fixed reward needs only the description; otherwise the amount is also
                    // required and must parse, through Sundry.parseMoney, to at least 1.
                    if (offerareward.equals("1")) {
                        if (detailMiaosu_xuqiu_edittext.getText().toString().trim().equals("") || detailMiaosu_xuqiu_edittext.getText().toString().trim() == null
                                ) {
                            Toast.makeText(Especially_For_OrderTaskDetails_Wanttobid.this, "需求不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            startMThread();
                        }
                    } else {
                        if (detailMiaosu_xuqiu_edittext.getText().toString().trim() == null) {
                            Toast.makeText(Especially_For_OrderTaskDetails_Wanttobid.this, "需求不能为空", Toast.LENGTH_SHORT).show();
                        } else if (detailMiaosu_xuqiu_edittext.getText().toString().trim().equals("")) {
                            Toast.makeText(Especially_For_OrderTaskDetails_Wanttobid.this, "需求不能为空", Toast.LENGTH_SHORT).show();
                        } else if (demandContent_describeTitle_edittext.getText().toString().trim() == null) {
                            Toast.makeText(Especially_For_OrderTaskDetails_Wanttobid.this, "投标金额不能为空", Toast.LENGTH_SHORT).show();
                        } else if (demandContent_describeTitle_edittext.getText().toString().trim().equals("")) {
                            Toast.makeText(Especially_For_OrderTaskDetails_Wanttobid.this, "投标金额不能为空", Toast.LENGTH_SHORT).show();
                        } else if (Sundry.parseMoney(demandContent_describeTitle_edittext.getText().toString().trim()) < 1) {
                            Toast.makeText(Especially_For_OrderTaskDetails_Wanttobid.this, "投标金额不能小于1", Toast.LENGTH_SHORT).show();
                        } else {
                            startMThread();
                        }
                    }
                } else if (sumit == 2) {
                    Sundry.dialog(Especially_For_OrderTaskDetails_Wanttobid.this,
                            phone, u_id, namepho, headpicpho);
                }
                break;
            case R.id.item_popupwindows_camera:
                selectPhotoPop.dismiss();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture path is the external storage root plus a timestamped file name,
                // passed as EXTRA_OUTPUT so the camera writes the full image there; request code 1
                // matches onActivityResult.
                imgPath = Environment.getExternalStorageDirectory() + "/headPic" + System.currentTimeMillis() + ".jpg";
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(imgPath)));
                startActivityForResult(cameraIntent, 1);
                break;
            case R.id.item_popupwindows_Photo:
                selectPhotoPop.dismiss();
                // Gallery pick uses request code 2, whose returned URI onActivityResult resolves
                // to a path.
                Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoIntent, 2);
                break;
            case R.id.item_popupwindows_cancel:
                selectPhotoPop.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        String address;
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                if (amapLocation.getProvince().equals(amapLocation.getCity())) {
                    address = amapLocation.getCountry() +
                            amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                } else {
                    address = amapLocation.getCountry() + amapLocation.getProvince() +
                            amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                }
                demand_location_edittext.setText(address);
                // The field stays editable, and getHttp reads it again at send time, so user edits
                // to the address are what gets uploaded.
                addressValue = demand_location_edittext.getText().toString().trim();
            }
        }
    }

    /**
     * Address text sent as "dz"; getHttp overwrites it from the field before each upload.
     */
    String addressValue;

    //多个图片
    private MultipartEntity getHttp() throws Exception {
        MultipartEntity multipartEntity = new MultipartEntity();
        System.out.println("兔兔兔兔兔兔吧" + imgList.size());
        for (int i = 0; i < imgList.size(); i++) {
            String path = imgList.get(i);
            ContentBody cbFile = new FileBody(new File(path));
            multipartEntity.addPart("photo[]", cbFile);
            System.out.println("兔兔兔兔兔兔吧" + path + imgList.size());
        }
        multipartEntity.addPart("u_id", new StringBody(UserInfoUtils.readUserInfo(this).getId(), Charset.forName("UTF-8")));
        multipartEntity.addPart("t_id", new StringBody(_id, Charset.forName("UTF-8")));
        String info = detailMiaosu_xuqiu_edittext.getText().toString().trim();
        multipartEntity.addPart("info", new StringBody(info, Charset.forName("UTF-8")));
        String moneys = demandContent_describeTitle_edittext.getText().toString().trim();
        // With a fixed reward the intent's amount is sent and the hidden amount field is ignored.
        if (offerareward.equals("1")) {
            multipartEntity.addPart("bidmoney", new StringBody(money, Charset.forName("UTF-8")));
        } else {
            multipartEntity.addPart("bidmoney", new StringBody(moneys, Charset.forName("UTF-8")));
        }
        addressValue = demand_location_edittext.getText().toString().trim();
        if (addressValue == null) {
            addressValue = "";
        }
        multipartEntity.addPart("dz", new StringBody(addressValue, Charset.forName("UTF-8")));
        return multipartEntity;
    }

    /**
     * Shows a progress dialog whose timeout listener only shows a toast, then runs the upload on a
     * new thread; without a network it only shows a toast.
     */
    public void startMThread() {
        if (Sundry.isOpenNetwork(this)) {
            mDialog = ProgressDialog.createProgressDialog(this, 10000, "提示", "数据加载中...", new ProgressDialog.OnTimeOutListener() {
                @Override
                public void onTimeOut(ProgressDialog mDialog) {
                    Toast.makeText(Especially_For_OrderTaskDetails_Wanttobid.this, "网络超时!!", Toast.LENGTH_SHORT).show();
                }
            });
            mDialog.show();
            Thread mThread = new Thread(runnable);  //创建一个线程mThread
            mThread.start();    //开启线程mThread
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the server's reply string to handler; on any exception it posts an empty string
     * instead, so the dialog is still dismissed and a failure toast is shown.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                MultipartEntity m = getHttp();
                String urlPathPhoto = "http://app.bidservice.example/api/Bid/uploadbid/id/YOUR_APP_ID/key/YOUR_APP_KEY";
                String data = MyHttpcontent.getmultiUploadFile(urlPathPhoto, m);
                Message message = new Message();
                message.obj = data;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                handler.obtainMessage(0, "").sendToTarget();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (msg.obj != null) {
                String json = msg.obj.toString();
                System.out.println("哈哈哈哈哈哈哈=====================" + msg.obj.toString());
                if (json.equals("200")) {
                    //用来刷新界面
                    startMThreadpush(u_id, _id);
                    myoffer_btn_submit.setText("联系他");
                    demandContent_describeTitle_edittext.setEnabled(false);
                    detailMiaosu_xuqiu_edittext.setEnabled(false);
                    demand_location_edittext.setEnabled(false);
                    xuanze_camera.setClickable(false);
                    // From here submit opens the contact dialog and back or the title arrow
                    // returns result code 1000.
                    sumit = 2;
                    Toast.makeText(Especially_For_OrderTaskDetails_Wanttobid.this, "投标成功！", Toast.LENGTH_SHORT).show();
                } else {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    Toast.makeText(Especially_For_OrderTaskDetails_Wanttobid.this, "投标失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sumit == 2) {
                Intent intent = new Intent();
                Log.e("sumit", "sumit=" + sumit);
                this.setResult(1000, intent);
            }
            Especially_For_OrderTaskDetails_Wanttobid.this.finish();
            mLocationClient.stopLocation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needed because the camera app may cause this activity to be recreated before
        // onActivityResult reads imgPath.
        outState.putString("imgPath", imgPath);
    }

    @Override
    protected void onDestroy() {
        // Releases the location client along with the activity.
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    //佣金提示
    public void getToast() {
        LayoutInflater inflater = getLayoutInflater();
        View toastRoot = inflater.inflate(R.layout.my_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(toastRoot);
        TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
        tv.setText("完成任务，收取5%任务佣金");
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);   //设置Toast在屏幕中间显示
        toast.show();
    }

    //收藏

    private MultipartEntity getcollectHttp() throws Exception {
        MultipartEntity multipartEntity = new MultipartEntity();
        Log.e("u_id", UserInfoUtils.readUserInfo(Especially_For_OrderTaskDetails_Wanttobid.this).getId());
        Log.e("f_id", _id);
        multipartEntity.addPart("u_id", new StringBody(UserInfoUtils.readUserInfo(Especially_For_OrderTaskDetails_Wanttobid.this).getId(), Charset.forName("UTF-8")));
        multipartEntity.addPart("f_id", new StringBody(_id, Charset.forName("UTF-8")));
        return multipartEntity;
    }

    /**
     * Unlike startMThread, this creates no progress dialog, so only an earlier dialog would be
     * dismissed by collecthandler.
     */
    private void startcollectMThread() {
        if (Sundry.isOpenNetwork(this)) {
            Thread mThread = new Thread(collectrunnable);  //创建一个线程mThread
            mThread.start();    //开启线程mThread
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exceptions are only printed, so on failure collecthandler receives no message.
     */
    private Runnable collectrunnable = new Runnable() {
        @Override
        public void run() {
            try {
                MultipartEntity m = getcollectHttp();
                String urlPathPhoto = "http://app.bidservice.example/api/Collection/collection/id/YOUR_APP_ID/key/YOUR_APP_KEY";
                String data = MyHttpcontent.getmultiUploadFile(urlPathPhoto, m);
                Message message = new Message();
                message.obj = data;
                collecthandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler collecthandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (msg.obj != null) {
                String json = msg.obj.toString();
                if (json.equals("100")) {
                    Toast.makeText(Especially_For_OrderTaskDetails_Wanttobid.this, "投标成功,收藏失败！", Toast.LENGTH_SHORT).show();
                } else if (json.equals("-100")) {
                    Toast.makeText(Especially_For_OrderTaskDetails_Wanttobid.this, "投标成功,收藏失败！", Toast.LENGTH_SHORT).show();
                } else {
                    Sundry.getTenedSuccessDialog(Especially_For_OrderTaskDetails_Wanttobid.this);
                }
            }
        }
    };

    /**
     * Push request form: the current user as u_id, the recipient as m_id, the task as f_id, plus a
     * fixed message text and source label.
     */
    private MultipartEntity getrepopushHttp(String m_id, String t_id) throws Exception {
        MultipartEntity multipartEntity = new MultipartEntity();
        System.out.println("m_id=" + m_id + "f_id=" + t_id);
        multipartEntity.addPart("u_id", new StringBody(UserInfoUtils.readUserInfo(this).getId(), Charset.forName("UTF-8")));
        multipartEntity.addPart("info", new StringBody("任务已有人参与，去已发任务看看吧！", Charset.forName("UTF-8")));
        multipartEntity.addPart("m_id", new StringBody(m_id, Charset.forName("UTF-8")));
        multipartEntity.addPart("f_id", new StringBody(t_id, Charset.forName("UTF-8")));
        multipartEntity.addPart("sourceinfo", new StringBody("任务信息", Charset.forName("UTF-8")));
        return multipartEntity;
    }

    /**
     * Sends the push in the background; the reply goes to pushhandler, and exceptions are only
     * printed.
     */
    private void startMThreadpush(final String m_id, final String t_id) {
        if (Sundry.isOpenNetwork(this)) {
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        System.out.println("成功" + m_id + "t_id=" + t_id);
                        MultipartEntity m = getrepopushHttp(m_id, t_id);
                        String urlPathPhoto = "http://app.bidservice.example/shiping/android.php/Androidpush/push/id/YOUR_PUSH_ID/key/YOUR_PUSH_KEY";
                        String data = MyHttpcontent.getmultiUploadFile(urlPathPhoto, m);
                        Message message = new Message();
                        message.obj = data;
                        pushhandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });// 创建一个线程mThread
            mThread.start();    //开启线程mThread
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }

    //消息推送

    @SuppressLint("HandlerLeak")
    private Handler pushhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                String json = msg.obj.toString();
                System.out.println("成功" + json);
            }
        }
    };
}
