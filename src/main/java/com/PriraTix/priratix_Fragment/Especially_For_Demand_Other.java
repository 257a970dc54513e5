/*
 * Collects a task's title, detail, photos, address and days, then hands them to the next
 * publishing step. onCreate wires the buttons to onClick and asks the AMap client for one
 * high-accuracy fix; onLocationChanged writes the address and lat/lon. The photo button opens
 * SelectPhotoPop, whose buttons come back to onClick; camera and gallery results arrive in
 * onActivityResult, which appends a path to pics and a thumbnail to the row. publish_next checks
 * the fields and opens the label screen for request 12. Its result then sends every field, pics
 * and lat/lon on to the pay or offer screen.
 */
package com.PriraTix.priratix_Fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_NextActivity.Especially_For_Demand_Other_Label;
import com.PriraTix.priratix_NextActivity.Especially_For_Demand_Other_MyOffer;
import com.PriraTix.priratix_NextActivity.Especially_For_Demand_Other_Pay;
import com.PriraTix.priratix_NextActivity.Especially_For_OrderTaskDetails_Wanttobid;
import com.PriraTix.priratix_Utils.SelectPhotoPop;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布任务: title, detail, photos, address and days. The label screen then decides 需 (gx 1, priced in
 * Especially_For_Demand_Other_Pay) or 供 (gx 2, Especially_For_Demand_Other_MyOffer). The bottom bar
 * returns 0 (任务), 1 (周边) or 2 (我的) to MainActivity.
 */
public class Especially_For_Demand_Other extends Activity implements View.OnClickListener, AMapLocationListener {

	/** Closed by the last publishing screen once the task is published. */
	public static Especially_For_Demand_Other EspeciallyForDemandOther;

	/**
	 * The inflated root is kept because it anchors the photo popup at the bottom of the screen.
	 */
	View contentView;
	EditText publish_title, publish_detail, publish_address, publish_day;
	LinearLayout publish_pics;
	View publish_pic_add;
	SelectPhotoPop selectPhotoPop;
	/**
	 * Photo paths in the order they were added; their thumbnails sit in publish_pics in the same
	 * order.
	 */
	ArrayList<String> pics = new ArrayList<String>();
	/**
	 * Set just before the camera opens and read back when request 1 returns; the path is taken
	 * from this field, not from the result Intent.
	 */
	String cameraPath;
	/**
	 * Text of the last location fix. Both stay null until a successful fix arrives, and are
	 * forwarded as they are.
	 */
	String lat, lon;
	AMapLocationClient mLocationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.especially_for_demand_other, null);
		setContentView(contentView);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		// Set on every create, so the static field points at the latest instance.
		EspeciallyForDemandOther = this;

		publish_title = (EditText) findViewById(R.id.publish_title);
		publish_detail = (EditText) findViewById(R.id.publish_detail);
		publish_address = (EditText) findViewById(R.id.publish_address);
		publish_day = (EditText) findViewById(R.id.publish_day);
		publish_pics = (LinearLayout) findViewById(R.id.publish_pics);
		publish_pic_add = findViewById(R.id.publish_pic_add);
		// One listener serves all six buttons; onClick tells them apart by id.
		int[] ids = {R.id.publish_pic_add, R.id.publish_next, R.id.publish_individuality,
				R.id.publish_bottom_order, R.id.publish_bottom_surround, R.id.publish_bottom_personal};
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}

		mLocationClient = new AMapLocationClient(getApplicationContext());
		mLocationClient.setLocationListener(this);
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		option.setNeedAddress(true);
		// Only one fix is asked for. The address is filled once and stays editable afterwards.
		option.setOnceLocation(true);
		mLocationClient.setLocationOption(option);
		mLocationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Error code 0 means success. On any failure the address keeps its text and lat/lon keep
		// their previous values.
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			lat = amapLocation.getLatitude() + "";
			lon = amapLocation.getLongitude() + "";
			// When the province equals the city, the province is dropped so the same name is not
			// written twice at the start of the address.
			String province = amapLocation.getProvince().equals(amapLocation.getCity()) ? "" : amapLocation.getProvince();
			publish_address.setText(province + amapLocation.getCity() + amapLocation.getDistrict()
					+ amapLocation.getStreet() + amapLocation.getStreetNum());
		}
	}

	@Override
	protected void onDestroy() {
		// The listener is removed and the client stopped and destroyed before the activity goes,
		// so no late fix reaches a destroyed screen.
		mLocationClient.unRegisterLocationListener(this);
		mLocationClient.stopLocation();
		mLocationClient.onDestroy();
		super.onDestroy();
	}

	/** Bottom bar: MainActivity.onActivityResult picks its tab from the result code. */
	private void back(int tab) {
		// The tab index becomes the result code, e.g. 2 for the 我的 button.
		setResult(tab);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish_bottom_order:
			back(0);
			break;
		case R.id.publish_bottom_surround:
			back(1);
			break;
		case R.id.publish_bottom_personal:
			back(2);
			break;
		case R.id.publish_individuality:
			startActivity(new Intent(this, Especially_For_Demand_Individuality.class));
			break;
		case R.id.publish_pic_add:
			// A new popup is made on each tap. Its camera, photo and cancel button ids are handled
			// by the cases below, so selectPhotoPop is set before any of them runs.
			selectPhotoPop = new SelectPhotoPop(this, this);
			selectPhotoPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.item_popupwindows_camera:
			selectPhotoPop.dismiss();
			// The file name carries the current time in milliseconds, e.g. task<millis>.jpg, so
			// each shot gets its own file. Request code 1 marks a camera result.
			cameraPath = new File(Environment.getExternalStorageDirectory(), "task" + System.currentTimeMillis() + ".jpg").getPath();
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
			startActivityForResult(cameraIntent, 1);
			break;
		case R.id.item_popupwindows_Photo:
			selectPhotoPop.dismiss();
			// Request code 2 marks a gallery pick.
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
			break;
		case R.id.item_popupwindows_cancel:
			selectPhotoPop.dismiss();
			break;
		case R.id.publish_next:
			if (publish_title.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请填写任务标题", Toast.LENGTH_SHORT).show();
			} else if (publish_detail.getText().toString().trim().equals("")) {
				Toast.makeText(this, "请填写任务详情", Toast.LENGTH_SHORT).show();
			} else if (publish_day.getText().toString().trim().matches("0*")) { // empty or zero
				Toast.makeText(this, "请填写有效天数", Toast.LENGTH_SHORT).show();
			} else {
				// The label screen answers with result code 12.
				startActivityForResult(new Intent(this, Especially_For_Demand_Other_Label.class), 12);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 12. Any other result for request 12 that is not RESULT_OK leaves this
		// screen unchanged.
		if (requestCode == 12 && resultCode == 12) {
			int gx = data.getIntExtra("gx", 0);
			// gx 1 goes to the pay screen. Any other value, including the default 0 when the extra
			// is missing, goes to the offer screen.
			Intent intent = new Intent(this, gx == 1 ? Especially_For_Demand_Other_Pay.class
					: Especially_For_Demand_Other_MyOffer.class);
			// The extra keys are used exactly as written here, "tetle" and "long" included; a
			// receiver must read the same spellings.
			intent.putExtra("tetle", publish_title.getText().toString().trim());
			intent.putExtra("detail", publish_detail.getText().toString().trim());
			intent.putStringArrayListExtra("pic", pics);
			// The chosen labels become one comma-joined string, e.g. ["a","b"] gives "a,b".
			intent.putExtra("label", TextUtils.join(",", data.getStringArrayListExtra("label")));
			intent.putExtra("address", publish_address.getText().toString().trim());
			intent.putExtra("day", publish_day.getText().toString().trim());
			intent.putExtra("lat", lat);
			intent.putExtra("long", lon);
			// gx is sent as text, e.g. 1 becomes "1".
			intent.putExtra("gongxu", "" + gx);
			startActivity(intent);
		} else if (resultCode == RESULT_OK) {
			// Any other OK result is treated as a photo: request 1 takes the saved camera path,
			// and every other request code is resolved as a gallery Uri.
			String path = requestCode == 1 ? cameraPath : galleryPath(data.getData());
			pics.add(path);
			ImageView image = new ImageView(this);
			image.setLayoutParams(new LinearLayout.LayoutParams(publish_pic_add.getLayoutParams()));
			// The thumbnail goes through the bid screen's static decoder with a 200 by 200 target.
			image.setImageBitmap(Especially_For_OrderTaskDetails_Wanttobid.decodeSampledBitmapFromFile(path, 200, 200));
			// Each new thumbnail goes in just before the last child of publish_pics, so that last
			// child stays at the end of the row.
			publish_pics.addView(image, publish_pics.getChildCount() - 1);
		}
	}

	/**
	 * Resolves a gallery Uri to a file path through the DATA column. If the query returns no
	 * cursor, the Uri's own path is used instead.
	 */
	private String galleryPath(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		// Only the first row is read.
		cursor.moveToFirst();
		String path = cursor.getString(0);
		cursor.close();
		return path;
	}
}
