/*
 * Lets the user write a post, attach pictures, pick a label and upload everything as one multipart
 * HTTP POST. Pictures come from the camera or the gallery through a bottom popup. Each one is
 * decoded at reduced size into `pics` for the horizontal list, whose last cell is the add button,
 * and its file path goes into `imgPaths`. The label is either fixed by the starting intent or
 * chosen in the label screen and returned with result code 51. Submit runs the upload on a
 * background thread, and two handlers report the outcome on the UI thread, closing the screen on
 * success.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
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
import com.PriraTix.priratix_Utils.SelectPhotoPop;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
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
import org.json.JSONObject;

/**
 * 发帖
 * 发布话题
 */
public class Especially_For_PersonalTopicToDiscuss_Posting extends Activity implements View.OnClickListener {
	//图片加号按钮，选择图片的适配器，tag，启动的窗口，发布的内容，提交，有关于帖子的标签，标签ID，关于标签的值
	private View contentView;
	private HorizontalListView cameraListView;private MyAdapter myAdapter;
	private SelectPhotoPop selectPhotoPop;
	/**
	 * The add-button bitmap from onCreate always stays as the last element and picked pictures are
	 * inserted before it, so pics.size() - 1 is the number of attached pictures.
	 */
	private List<Bitmap> pics = new ArrayList<Bitmap>();//保存图片的数组
	ImageView title_back,jiantou;EditText context_edit;Button submit_btn;
	/**
	 * Read from the "detailTag" extra with 0 as default; 20 selects label-list mode and any other
	 * value fixes the label from extras, while submit and getHttp test for 30.
	 */
	int detailTag;
	RelativeLayout posting_label;
	TextView label_text;
	/**
	 * labelID is set only by the label screen's result; labelUID comes from the "detailID" extra
	 * outside list mode.
	 */
	String label,labelID,labelUID;
	/**
	 * Filled only when detailTag is 20, then forwarded unchanged to the label screen.
	 */
	ArrayList<String> labelValue,labelIDValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView =  View.inflate(this, R.layout.especially_for_personaltopictodiscuss_posting, null);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		setContentView(contentView);
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		jiantou=(ImageView) findViewById(R.id.jiantou);
		
		label_text=(TextView) findViewById(R.id.label_text);
		cameraListView = (HorizontalListView) findViewById(R.id.horizon_listview);
		// Until a picture is added, this placeholder is the only item, and the adapter treats the
		// last item as the add button.
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.add_unfocused);
		pics.add(b);
		myAdapter = new MyAdapter();
		cameraListView.setAdapter(myAdapter);
		
		posting_label=(RelativeLayout) findViewById(R.id.posting_label);
		posting_label.setOnClickListener(this);
		
		
		detailTag=getIntent().getIntExtra("detailTag", 0);
		if (detailTag==20){
				labelValue= getIntent().getStringArrayListExtra("labelList");
				labelIDValue= getIntent().getStringArrayListExtra("labelIDList");
		}else{
			// In this mode the label is fixed: the arrow is hidden and the label row is made
			// unclickable, so the label screen cannot be opened.
			labelUID=getIntent().getExtras().getString("detailID");
			label=getIntent().getExtras().getString("detailLabel");
			label_text.setText(label);
			jiantou.setVisibility(View.GONE);
			posting_label.setClickable(false);
		}
		
		
		// Created here so getHttp can iterate it even when no picture was attached.
		imgPaths = new ArrayList<String>();
		context_edit=(EditText) findViewById(R.id.context_edit);
		
		submit_btn=(Button) findViewById(R.id.submit_btn);
		submit_btn.setOnClickListener(this);
	}
	List <String> imgPaths;
	/**
	 * The camera app writes the photo to this file instead of returning it in the result, so
	 * onActivityResult reads the path back from here for request 1.
	 */
	String cameraPath;//本次拍照的文件，每张一个

    @SuppressWarnings("deprecation")
	public String getRealPathFromURI(Uri contentUri)
    {
        String picPath = null;
        String crs[] = new String[] {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        if ("content".equals(contentUri.getScheme())) {
            cursor = managedQuery(contentUri, crs, null, null, null);
            if (cursor != null)
            {
                int cindex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                picPath = cursor.getString(cindex);
            }
        }
        else
        {
            picPath = contentUri.getPath();
        }
        return picPath;
    }
    
    //计算图片的缩放值
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		// The default of 2 means an image already within the target is still decoded at half size;
		// a 2000x1500 image with a 500x500 target gives ratios 4 and 3, so 3 is used.
		int inSampleSize = 2;
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}


	//缩放图像
	@SuppressWarnings("deprecation")
	public static Bitmap decodeSampledBitmapFromFile(String photo_path, int reqWidth, int reqHeight) {
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns no
		// bitmap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photo_path, options);
		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		// The result can be null for an unreadable or non-image file, and callers record the path
		// only when it is not.
		Bitmap bitmap = BitmapFactory.decodeFile(photo_path, options);
		return bitmap;
	}
	
	private void showSelectPicPop(){
		// This activity is passed as the popup's click listener, so the camera, album and cancel
		// buttons arrive in onClick below.
		selectPhotoPop = new SelectPhotoPop(this, this);
		selectPhotoPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.posting_label:
			// Request code 50; the label screen answers with result code 51, which
			// onActivityResult handles without checking the request code.
			startActivityForResult(
					
					
					new Intent(this, Especially_For_PersonalTopicToDiscuss_Posting_Label.class)
					.putStringArrayListExtra("labelValue", labelValue)
					.putStringArrayListExtra("labelIDValue", labelIDValue), 50);
			System.out.println("得没得到标签11ID>>>>>>>>>>>>>"+labelIDValue); 
			System.out.println("得没得到标签11名称>>>>>>>>>>>>>"+labelValue);
			break;
		case R.id.submit_btn://简单的提交发帖
			// With detailTag 30 the fixed labelUID is sent, so no chosen label is required; in
			// every other case labelID must have come back from the label screen.
			if(detailTag != 30 && labelID == null){
				Toast.makeText(this, "请选择标签！", Toast.LENGTH_SHORT).show();
			}else if(Sundry.isOpenNetwork(this)){
				// The network call runs off the UI thread, and its outcome returns through
				// handlerSuccess or handlerFailure.
				Thread m=new Thread(PicThread);
				m.start();
			}else{
				Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.item_popupwindows_camera:
			selectPhotoPop.dismiss();
			Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			// The timestamp in the file name gives each capture its own file in the external
			// storage root.
			cameraPath = Environment.getExternalStorageDirectory() + "/headPic" + System.currentTimeMillis() + ".jpg";
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,  
					Uri.fromFile(new File(cameraPath)));
			startActivityForResult(cameraIntent, 1);
			break;
		case R.id.item_popupwindows_Photo:
			selectPhotoPop.dismiss();
			Intent photoIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK covers the two picture requests; 51 is the label screen's custom result.
		if (resultCode == RESULT_OK) {
			Bitmap bitmap = null;
			if (requestCode == 1) {//从相机取图片
				String imgPath =  cameraPath;
				bitmap = decodeSampledBitmapFromFile(imgPath, 500, 500);
				if (bitmap != null) {
					imgPaths.add(imgPath);
				}
			}else if (requestCode == 2) {//从相册取的图片
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						String imgPath = getRealPathFromURI(selectedImage);
						bitmap = decodeSampledBitmapFromFile(imgPath, 500, 500);
						if (bitmap != null) {
							imgPaths.add(imgPath);
						}
					}
				}
			}
			if (bitmap != null) {
				// Inserting at the last index keeps the add button at the end, for example [add]
				// becomes [photo, add].
				pics.add(pics.size() -1, bitmap);
			}
			// The list is hidden while it holds only the add button.
			if (pics.size() == 1) {
				cameraListView.setVisibility(View.GONE);
			}else{
				cameraListView.setVisibility(View.VISIBLE);
			}
			myAdapter.notifyDataSetChanged();
		}else if(resultCode == 51){
			// Reads the extras the label screen put into its result intent before setResult.
			label = data.getExtras().getString("label");
			labelID = data.getExtras().getString("labelID");
			System.out.println(">>>>>>>>>>item获取的值>>" + label);
			label_text.setText(label);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Builds the form: f_id is the stored user id, info is the trimmed text, photourl_0 to
	 * photourl_n-1 are one file part per entry of imgPaths in order, and u_id is labelUID for
	 * detailTag 30 or labelID otherwise.
	 */
	@SuppressWarnings("deprecation")
	private MultipartEntity getHttp() throws Exception{
		MultipartEntity entity = new MultipartEntity();
		String Urid = UserInfoUtils.readUserInfo(this).getId();
		entity.addPart("f_id", new StringBody(Urid, Charset.forName("UTF-8")));
		
            String context_edit_value = context_edit.getText().toString().trim();
				entity.addPart("info", new StringBody(context_edit_value, Charset.forName("UTF-8")));
			
			for (int i = 0; i < imgPaths.size(); i++) {
				String path = imgPaths.get(i);
				ContentBody UploadFile = new FileBody(new File(path));
				entity.addPart("photourl_" + i, UploadFile);
			}
				if(detailTag==30){
					entity.addPart("u_id", new StringBody(labelUID, Charset.forName("UTF-8")));
				}else{
					entity.addPart("u_id", new StringBody(labelID, Charset.forName("UTF-8")));
				}
			return entity;
		} 
	
	/**
	 * Shows every bitmap in pics, with the last cell acting as the add button.
	 */
	class MyAdapter extends BaseAdapter{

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
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(Especially_For_PersonalTopicToDiscuss_Posting.this, R.layout.especially_for_demend_other_listpicture_add, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.demand_other_add);
				holder.delete_pic_icon = (ImageView) convertView.findViewById(R.id.demand_other_delete);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Only the last cell opens the picture popup and hides its delete icon; every other
			// cell shows the delete icon.
			if(position == pics.size() - 1){//最后一项是添加图片按钮
				holder.icon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showSelectPicPop();
					}
				});
				holder.delete_pic_icon.setVisibility(View.GONE);
			}else{
				holder.delete_pic_icon.setVisibility(View.VISIBLE);
			}
			// pics and imgPaths grow in the same order, so removing the same position from both
			// keeps the thumbnails matched to their upload paths.
			holder.delete_pic_icon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pics.remove(position);
					imgPaths.remove(position);
					notifyDataSetChanged();
				}
			});
			Bitmap bitmap=pics.get(position);
			holder.icon.setImageBitmap(bitmap);
			return convertView;
		}
		
	}
	
	class ViewHolder{
		public View add_picture;
		public ImageView add;
		public ImageView icon;
		public ImageView delete_pic_icon;
	}

	/**
	 * Any exception from building or sending the request ends up here and shows the failure toast.
	 */
	Runnable PicThread = new Runnable() {
		@Override
		public void run() {
			 try {  
				 multiUploadFile();  
	        } catch (UnsupportedEncodingException e) {  
	            e.printStackTrace();  
	            handlerFailure.sendEmptyMessage(1);
	        } catch (Exception e) {  
	            e.printStackTrace();  
	            handlerFailure.sendEmptyMessage(1);
	        }  
		}
		
		public void multiUploadFile() throws Exception {
			// Each exit path below shuts the connection manager down before returning or
			// rethrowing.
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost localHttpPost = new HttpPost(
					"http://app.example/shiping/android.php/Photopic/photo/id/888/key/999");
			MultipartEntity entity = getHttp();
			localHttpPost.setEntity(entity);
			HttpResponse response = null;
			try {
				response = httpClient.execute(localHttpPost);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
				throw e;
			} catch (IOException e) {
				e.printStackTrace();
				httpClient.getConnectionManager().shutdown();
				throw e;
			}
			// Only an HTTP 200 response is parsed, and success also requires the JSON "state"
			// field to equal the string "200".
			if (response.getStatusLine().getStatusCode() == 200) {
				try {
					HttpEntity r_entity = response.getEntity();
					String responseString = EntityUtils.toString(r_entity);
					JSONObject object= new JSONObject(responseString);
					String b=object.getString("state");
					if(b.equals("200")){
						// The success or failure message is sent from a separate thread after a
						// one-second sleep.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1000);//调用handler
									handlerSuccess.sendEmptyMessage(0);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();
					}else{
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1000);//调用handler
									handlerFailure.sendEmptyMessage(1);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();	
					}
					
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
			} else {
				System.out.println("-->failure");
				handlerFailure.sendEmptyMessage(1);
				httpClient.getConnectionManager().shutdown();
			}
		}
	};
	
	
	@SuppressLint("HandlerLeak")
	private Handler handlerSuccess = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			 Toast.makeText(getApplicationContext(),"发布成功!", Toast.LENGTH_SHORT).show();
			finish();
		}
	};
	
	@SuppressLint("HandlerLeak")
	private Handler handlerFailure = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			 Toast.makeText(getApplicationContext(),"发布失败!", Toast.LENGTH_SHORT).show();
		}
	};
	
}
