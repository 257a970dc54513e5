/*
 * Shows the job-wanted form and also holds the helpers that the other publish forms reuse: the
 * location starter, the address formatter, the text-part adder, the background uploader and the
 * photo strip adapter. onCreate builds the photo strip and starts location updates. Each good fix
 * stores coordinates and city in fields that are read later at submit time. onClick checks the job
 * field, then puts the strip's file paths and the form text into one multipart entity and hands it
 * to upload. upload posts off the main thread and reports back on the UI thread. Photo results
 * reach the strip through onActivityResult.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.Constant;
import com.PriraTix.priratix_Utils.HorizontalListView;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.SelectPhotoPop;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.Util_Net;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.umeng.message.PushAgent;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 求职：填写简历（姓名、职位、薪资、学历）和作品照片，多部分表单提交到 Individuality/resume
 */
public class Act_Job extends Activity implements View.OnClickListener, AMapLocationListener {

    private EditText mEdt_username;
    private EditText mEdt_job;
    private EditText mEdt_salary;
    private EditText mEdt_education;
    /**
     * Holds the chosen photos; its paths list is read directly when the form is submitted.
     */
    private PhotoStrip photoStrip;
    private ProgressDialog dialog;
    private AMapLocationClient mLocationClient;
    /**
     * The coordinates stay 0.0 and city stays null until the first good fix, so an early submit
     * sends "0.0" coordinates and no city part.
     */
    private double latitude_value;
    private double longitude_value;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is kept because PhotoStrip anchors its SelectPhotoPop at the bottom of it.
        View parentView = View.inflate(this, R.layout.activity_job, null);
        setContentView(parentView);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        Custom_TitleBar custom_titleBar = (Custom_TitleBar) findViewById(R.id.cus_title);
        // The title bar's left icon is routed to this activity's onClick, which checks iv_left
        // before any validation.
        custom_titleBar.setOnIvLeftListener(this);
        custom_titleBar.setTitle("求职");
        mEdt_username = (EditText) findViewById(R.id.edt_username_job);
        mEdt_job = (EditText) findViewById(R.id.edt_job_job);
        mEdt_salary = (EditText) findViewById(R.id.edt_salary_job);
        mEdt_education = (EditText) findViewById(R.id.edt_education_job);
        findViewById(R.id.btn_submit_job).setOnClickListener(this);
        photoStrip = new PhotoStrip(this, parentView, (HorizontalListView) findViewById(R.id.lv_photo_job));
        // The client is kept so that onDestroy can stop and release it.
        mLocationClient = startLocation(this, this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the back icon and the submit button, so the back icon is tested
        // first and never reaches the field checks.
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (mEdt_job.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请填写求职职位!", Toast.LENGTH_SHORT).show();
        } else if (Util_Net.isNetworkConnected(this)) {
            // The dialog is passed to upload, which dismisses it on the UI thread whatever the
            // result.
            dialog = ProgressDialog.show(this, "提示", "正在提交数据");
            MultipartEntity entity = new MultipartEntity();
            // 作品照片，列表中作为 production 读回
            for (String path : photoStrip.paths) {
                // Every photo goes under the same name, "production[]", so the server receives a
                // list in strip order; zero photos adds no file part.
                entity.addPart("production[]", new FileBody(new File(path)));
            }
            addText(entity, "username", mEdt_username.getText().toString().trim());
            addText(entity, "job", mEdt_job.getText().toString().trim());
            addText(entity, "salary", mEdt_salary.getText().toString().trim());
            addText(entity, "education", mEdt_education.getText().toString().trim());
            addText(entity, "city", city);
            // A double joined to "" gives text such as "0.0", which is never empty, so the
            // coordinates are always sent.
            addText(entity, "latitude", latitude_value + "");
            addText(entity, "longitude", longitude_value + "");
            // The user id is read from stored user info at the moment of submitting.
            addText(entity, "u_id", UserInfoUtils.readUserInfo(this).getId());
            upload(this, dialog, Constant.JOBWANTED, entity);
        } else {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded; the strip itself keeps only RESULT_OK answers with request
        // code 1 or 2.
        photoStrip.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are stopped first, then the client is destroyed to release it.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a fix with error code 0 replaces the stored values, so a failed fix leaves the last
        // good one in place.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            latitude_value = amapLocation.getLatitude();
            longitude_value = amapLocation.getLongitude();
            city = amapLocation.getCity();
        }
    }

    /**
     * 计算inSampleSize 用于压缩图片（与 Act_RentOut 相同）
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        return Act_RentOut.calculateInSampleSize(options, reqWidth, reqHeight);
    }

    /**
     * Starts AMap location with Act_RentOut's options (high accuracy, with address, every 10 s, GPS
     * first). The publish forms share it.
     */
    static AMapLocationClient startLocation(Context context, AMapLocationListener listener) {
        // Built on the application context, which outlives the activity that receives the updates.
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationListener(listener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // Continuous mode with the 10000 ms interval below keeps calling onLocationChanged about
        // every 10 s, and the latest fix wins.
        option.setOnceLocation(false);
        option.setWifiActiveScan(true);
        option.setMockEnable(false);
        option.setInterval(10000);
        option.setGpsFirst(true);
        client.setLocationOption(option);
        client.startLocation();
        return client;
    }

    /**
     * The address of a fix as Act_RentOut writes it; the province is left out when it equals the city.
     */
    static String address(AMapLocation location) {
        // Example: when the province and the city have the same text, the province becomes "", so
        // the result is country + city + district + street + number and the name is not repeated.
        String province = location.getProvince().equals(location.getCity()) ? "" : location.getProvince();
        return location.getCountry() + province + location.getCity() + location.getDistrict()
                + location.getStreet() + location.getStreetNum();
    }

    /**
     * Adds a UTF-8 text part, only when the value is not empty (as Act_RentOut does).
     */
    static void addText(MultipartEntity entity, String name, String value) {
        // Both null and "" are skipped, while a value such as "0.0" is kept; callers trim text
        // beforehand, so input that is only spaces is skipped too.
        if (value != null && !value.equals("")) {
            try {
                // The explicit UTF-8 charset keeps Chinese text intact in the part.
                entity.addPart(name, new StringBody(value, Charset.forName("UTF-8")));
            } catch (UnsupportedEncodingException e) {
                // The exception is only printed, so the part is left out and the entity is still
                // sent.
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the form on a new thread. HTTP 200 shows "提交成功" and closes the form; anything else, or
     * a failed connection, shows "网络异常". The body is only logged.
     */
    static void upload(final Activity activity, final ProgressDialog dialog, final String host, final MultipartEntity entity) {
        // The network call runs on a plain thread, and every UI change goes back through
        // runOnUiThread.
        new Thread() {
            public void run() {
                boolean ok = false;
                try {
                    String result = MyHttpcontent.getmultiUploadFile(host, entity);
                    // Any non-null result counts as success; an exception leaves ok false, which
                    // shows "网络异常".
                    ok = result != null;
                    System.out.println("-->success___________" + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A final copy is needed so the Runnable below can capture the outcome.
                final boolean success = ok;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(activity.getApplicationContext(), success ? "提交成功" : "网络异常", Toast.LENGTH_SHORT).show();
                        if (success) {
                            // Only success closes the form, so after a failure the entered data
                            // stays for another try.
                            activity.finish();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * The photo strip of the publish forms. The last tile ("+") opens SelectPhotoPop; a camera shot or a
     * gallery pick is shown before it and its file path kept in paths, in the same order. The red x
     * removes both. The activity hands its onActivityResult on to this.
     */
    static class PhotoStrip extends BaseAdapter implements View.OnClickListener {
        /**
         * paths[i] is the file behind pics[i]; pics always has one extra last entry, the "+" tile,
         * so pics.size() == paths.size() + 1.
         */
        final List<String> paths = new ArrayList<String>();
        private final List<Bitmap> pics = new ArrayList<Bitmap>();
        private final Activity activity;
        private final View parentView;
        private SelectPhotoPop selectPhotoPop;
        /**
         * Remembered between the camera click and its result, because the camera writes to
         * EXTRA_OUTPUT and the answer does not carry the path.
         */
        private File cameraFile;

        PhotoStrip(Activity activity, View parentView, HorizontalListView listView) {
            this.activity = activity;
            this.parentView = parentView;
            // The "+" tile starts as the only item, so an empty strip has a count of 1.
            pics.add(BitmapFactory.decodeResource(activity.getResources(), R.drawable.jobwantd_add_unfocused));
            listView.setAdapter(this);
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old listeners and visibility, so both branches below set
            // them again every time.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_published_grida, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            ImageView deleteImage = (ImageView) convertView.findViewById(R.id.item_grida_deleteimage);
            image.setImageBitmap(pics.get(position));
            // Example: with two photos pics has size 3, so positions 0 and 1 are photos and
            // position 2 is the "+" tile.
            if (position == pics.size() - 1) {
                deleteImage.setVisibility(View.GONE);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhotoPop = new SelectPhotoPop(activity, PhotoStrip.this);
                        selectPhotoPop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                    }
                });
            } else {
                deleteImage.setVisibility(View.VISIBLE);
                // The listener is cleared because a recycled view may still carry the "+" tile's
                // listener.
                image.setOnClickListener(null);
                deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Photos always sit before the tile, so the same index removes the
                        // matching entry from both lists and keeps them aligned.
                        pics.remove(position);
                        paths.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }

        /**
         * SelectPhotoPop's buttons: camera (request 1, a new file per shot), gallery (request 2), cancel.
         */
        @Override
        public void onClick(View v) {
            // The popup is dismissed for any button; cancel matches no case below and does nothing
            // more.
            selectPhotoPop.dismiss();
            switch (v.getId()) {
                case R.id.item_popupwindows_camera:
                    // The current time in milliseconds gives each shot its own file, so earlier
                    // shots are not overwritten.
                    cameraFile = new File(Environment.getExternalStorageDirectory(), "pic_" + System.currentTimeMillis() + ".jpg");
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    // Request codes 1 (camera) and 2 (gallery) are the ones onActivityResult tells
                    // apart.
                    activity.startActivityForResult(cameraIntent, 1);
                    break;
                case R.id.item_popupwindows_Photo:
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                    break;
            }
        }

        void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A cancelled or failed pick returns here and adds nothing.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            String path = null;
            if (requestCode == 1) {
                // The camera path comes from the remembered file, not from the returned intent.
                path = cameraFile.getPath();
            } else if (requestCode == 2 && data != null && data.getData() != null) {
                path = getRealPathFromURI(data.getData());
            }
            if (path != null) {
                Log.e("图片路径", path);
                paths.add(path);
                // Inserting at size - 1 keeps the tile last: ["+"] becomes [photo, "+"]. The
                // bitmap is decoded downsampled for about 500x500 through Act_RentOut.
                pics.add(pics.size() - 1, Act_RentOut.decodeSampledBitmapFromFile(path, 500, 500));
                notifyDataSetChanged();
            }
        }

        /**
         * 图库返回的 content:// 地址换成文件路径
         */
        private String getRealPathFromURI(Uri contentUri) {
            // A non-content URI, such as a file URI, already carries the path.
            if (!"content".equals(contentUri.getScheme())) {
                return contentUri.getPath();
            }
            String res = null;
            Cursor cursor = activity.getContentResolver().query(contentUri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The DATA column holds the file path. When no row comes back, res stays null
                    // and onActivityResult adds nothing.
                    res = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
            return res;
        }
    }
}
