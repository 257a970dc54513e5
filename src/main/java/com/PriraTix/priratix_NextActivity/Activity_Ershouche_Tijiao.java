/*
 * Shows the used-car publish form. The brand and at least one photo are required. Photos come from
 * Act_Job's shared PhotoStrip, and location fixes provide coordinates and a default viewing
 * address that appears as the site field's hint. On submit, photos and text go into one multipart
 * entity that Act_Job.upload posts in the background and reports on the UI thread. The identity
 * part is the label of the checked radio button.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.Constant;
import com.PriraTix.priratix_Utils.HorizontalListView;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.Util_Net;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.umeng.message.PushAgent;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

import java.io.File;

/**
 * 二手车发布：车型、报价、里程、联系人、身份、看车地址和照片，多部分表单提交到 Individuality/used
 */
public class Activity_Ershouche_Tijiao extends Activity implements View.OnClickListener, AMapLocationListener {

    private EditText mEdt_brand;
    private EditText mEdt_quote;
    private EditText mEdt_mileage;
    private EditText mEdt_name;
    private EditText mEdt_phone;
    private EditText mEdt_site;
    private RadioGroup mRg_identity;
    private Act_Job.PhotoStrip photoStrip;
    private ProgressDialog dialog;
    private AMapLocationClient mLocationClient;
    private double latitude_value;
    private double longitude_value;
    /**
     * Starts empty and takes the formatted address of each good fix; it is used when the site
     * field is left blank.
     */
    private String placeDefault = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View parentView = View.inflate(this, R.layout.activity_ershouche_tijiao, null);
        setContentView(parentView);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        Custom_TitleBar custom_titleBar = (Custom_TitleBar) findViewById(R.id.cus_title);
        custom_titleBar.setOnIvLeftListener(this);
        custom_titleBar.setTitle("发布二手车");
        mEdt_brand = (EditText) findViewById(R.id.edt_brand_ershouche);
        mEdt_quote = (EditText) findViewById(R.id.edt_quote_ershouche);
        mEdt_mileage = (EditText) findViewById(R.id.edt_mileage_ershouche);
        mEdt_name = (EditText) findViewById(R.id.edt_name_ershouche);
        mEdt_phone = (EditText) findViewById(R.id.edt_phone_ershouche);
        mEdt_site = (EditText) findViewById(R.id.edt_site_ershouche);
        mRg_identity = (RadioGroup) findViewById(R.id.rg_identity_ershouche);
        findViewById(R.id.btn_submit_ershouche).setOnClickListener(this);
        // The strip anchors its popup on parentView and receives this activity's forwarded
        // results.
        photoStrip = new Act_Job.PhotoStrip(this, parentView, (HorizontalListView) findViewById(R.id.lv_photo_ershouche));
        mLocationClient = Act_Job.startLocation(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (mEdt_brand.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入品牌车型", Toast.LENGTH_SHORT).show();
        } else if (photoStrip.paths.size() <= 0) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
        } else if (Util_Net.isNetworkConnected(this)) {
            dialog = ProgressDialog.show(this, "提示", "正在提交数据");
            MultipartEntity entity = new MultipartEntity();
            // 车辆照片，列表中作为 photo 读回
            for (String path : photoStrip.paths) {
                // Each photo goes under "photo[]", in strip order.
                entity.addPart("photo[]", new FileBody(new File(path)));
            }
            String site = mEdt_site.getText().toString().trim();
            Act_Job.addText(entity, "brand", mEdt_brand.getText().toString().trim());
            Act_Job.addText(entity, "quote", mEdt_quote.getText().toString().trim());
            Act_Job.addText(entity, "mileage", mEdt_mileage.getText().toString().trim());
            Act_Job.addText(entity, "name", mEdt_name.getText().toString().trim());
            Act_Job.addText(entity, "phone", mEdt_phone.getText().toString().trim());
            // Sends the visible text of the checked radio button rather than an id.
            Act_Job.addText(entity, "identity", ((RadioButton) findViewById(mRg_identity.getCheckedRadioButtonId())).getText().toString());
            // 没有手动填写时用定位得到的地址
            Act_Job.addText(entity, "site", site.equals("") ? placeDefault : site);
            Act_Job.addText(entity, "latitude", latitude_value + "");
            Act_Job.addText(entity, "longitude", longitude_value + "");
            Act_Job.addText(entity, "u_id", UserInfoUtils.readUserInfo(this).getId());
            // Posted to the used-car endpoint; success closes the form.
            Act_Job.upload(this, dialog, Constant.LITYUSED, entity);
        } else {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoStrip.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            latitude_value = amapLocation.getLatitude();
            longitude_value = amapLocation.getLongitude();
            placeDefault = Act_Job.address(amapLocation);
            // Showing the address as a hint lets the user see what will be sent if the field stays
            // blank.
            mEdt_site.setHint(placeDefault);
        }
    }
}
