/*
 * Runs a profile screen where the user sees and changes their avatar, nickname, bound phone and
 * password, and can open a personal card screen. onCreate inflates three popup windows once
 * (picture source, nickname, password) and routes clicks from the screen and the popups into the
 * single onClick switch. From there, clicks open popups, launch other activities or start network
 * work. A new avatar comes from the camera or the gallery through onActivityResult. Its path is
 * stored in upLoadImg, which the PicThread worker posts as multipart data, while setImageView
 * shows the locally decoded, rotation-corrected bitmap. Nickname edits go through a second worker
 * Runnable and return to the UI through handlerSuccess; verification-code and password requests go
 * through the shared Volley queue, which onDestroy stops.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.CountDownButtonHelper;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ************************************************************************
 * 特别推荐----个人信息Activity
 * <p/>
 * ************************************************************************
 */
public class Especially_For_PersonalpersonalData extends Activity implements View.OnClickListener {
    /**
     * Log tag used only for the camera and gallery error messages below.
     */
    private final static String tag = "MainActivity";
    /**
     * onActivityResult uses these request codes to tell the camera result from the gallery result.
     * They must stay distinct from each other and from the 15 used to start the phone-binding
     * screen.
     */
    private final static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;    //相机的requestCode
    private final static int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;        //相册的requestCode

    /**
     * Set in takePicture before the camera starts and read back in onActivityResult. The camera
     * writes to this path, so the result Intent carries no image.
     */
    String picFileFullName;
    /**
     * Filesystem path resolved from the gallery Uri; FileBody in PicThread needs a real file, not
     * a content Uri.
     */
    String realPath;

    ImageView title_back;

    Button headpic_sendPic;
    Button headpic_sendCamera;
    Button headpic_exit;
    Button btn_cancal;
    Button btn_confirm;

    RelativeLayout personalData_ModifyTheNickname;//修改昵称
    RelativeLayout personalData_BindingMobilePhone;//绑定手机
    RelativeLayout personalData_ChangeThePassword;//修改密码
    RelativeLayout personalData_PersonalCard;//个人名片
    RelativeLayout personalPersonalData_ModifyThePicture;//头像

    TextView ModifyTheNickname_name;
    TextView BindingMobilePhone_name;
    /**
     * layout is the content view of the picture-source popup; onCreate looks up its three buttons
     * after initPicturePopup fills it.
     */
    View popNickameLayout, popPassWordLayout, layout;
    LayoutInflater popupPictureInflater, popNickameInflater, popPassWordInflater;
    PopupWindow popupPicture, popNickame, popPassWord;

    /**
     * Created in onCreate before any request can be queued and stopped in onDestroy.
     */
    RequestQueue mQueue;
    Button negativeButton;
    Button positiveButton;
    Button SecureTheoOrder_commit_btn;//安全密令提交
    Button yzm_commit_btn;    //验证码获取

    EditText nickNameEdit;
    EditText SecureTheoOrder_edit;//安全密令
    EditText newPassword_edit;//新密码
    EditText ConfirmPassword_edit;//再次确认密码
    EditText phone_edit;//修改密码中的手机号
    String phone_edit_value;
    EditText yzm_edit;//修改密码中的验证码
    String yzm_edit_value;
    String newPassword_edit_value;
    String ConfirmPassword_edit_value;
    String SecureTheoOrder_edit_value;
    ImageView account_headPortrait_image;    //头像

    /**
     * Shown as the dialog message only; the number actually dialled is a separate literal in
     * dialogShowOKCancel, so both must be edited together.
     */
    String kfPhone = "010-55500000";

    /**
     * Written both by NickNameThread on its worker thread and by handlerSuccess on the main
     * thread.
     */
    String nickName;

    private View contentView;
    /**
     * Path of the image PicThread uploads; onActivityResult assigns it immediately before each
     * thread start.
     */
    String upLoadImg;
    /**
     * Raw response body of the last nickname request; a body of exactly "200" is treated as
     * success.
     */
    String json;
    /**
     * Filled from the launching intent's extras in onCreate; only the picture, name and phone
     * values are shown on this screen.
     */
    String userPicValue;
    String userNameValue;
    String userPhoneValue;
    String userAbilityValue;
    String userCredibilityValue;
    String userIntroductionValue;
    String userCasePhotosValue;
    String userHaveTaskValue;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated by hand and kept so the popups can use it as the anchor view for
        // showAtLocation in onClick.
        contentView = View.inflate(this, R.layout.especially_for_personalpersonaldata, null);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        setContentView(contentView);
        mQueue = Volley.newRequestQueue(this);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);

//修改昵称
        personalData_ModifyTheNickname = (RelativeLayout) findViewById(R.id.personalData_ModifyTheNickname);
        personalData_ModifyTheNickname.setOnClickListener(this);
        ModifyTheNickname_name = (TextView) findViewById(R.id.ModifyTheNickname_name);

//修改头像
        personalPersonalData_ModifyThePicture = (RelativeLayout) findViewById(R.id.personalPersonalData_ModifyThePicture);
        personalPersonalData_ModifyThePicture.setOnClickListener(this);

//绑定手机
        personalData_BindingMobilePhone = (RelativeLayout) findViewById(R.id.personalData_BindingMobilePhone);
        personalData_BindingMobilePhone.setOnClickListener(this);

//修改密码
        personalData_ChangeThePassword = (RelativeLayout) findViewById(R.id.personalData_ChangeThePassword);
        personalData_ChangeThePassword.setOnClickListener(this);

//个人名片
        personalData_PersonalCard = (RelativeLayout) findViewById(R.id.personalData_PersonalCard);
        personalData_PersonalCard.setOnClickListener(this);

//头像
        initPicturePopup();
//修改昵称
        initChangeNickNamePopup();
//修改密码
        initChangePasswordPopup();

// 绑定手机号
        BindingMobilePhone_name = (TextView) findViewById(R.id.BindingMobilePhone_name);

// 修改昵称
        nickNameEdit = (EditText) popNickameLayout.findViewById(R.id.order_edittext);
        // These lookups search the popup layouts, not the activity view, so the three init calls
        // above must run first or the layout fields would still be null.
        positiveButton = (Button) popNickameLayout.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(this);
        negativeButton = (Button) popNickameLayout.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(this);
// 修改密码内容
        phone_edit = (EditText) popPassWordLayout.findViewById(R.id.phone_edit);//手机号
        yzm_edit = (EditText) popPassWordLayout.findViewById(R.id.yzm_edit);//验证码
        newPassword_edit = (EditText) popPassWordLayout.findViewById(R.id.newPassword_edit);//新密码
        ConfirmPassword_edit = (EditText) popPassWordLayout.findViewById(R.id.ConfirmPassword_edit);//确认新密码
        SecureTheoOrder_edit = (EditText) popPassWordLayout.findViewById(R.id.SecureTheoOrder_edit);//安全密令

        btn_cancal = (Button) popPassWordLayout.findViewById(R.id.btn_cancal);//取消
        btn_cancal.setOnClickListener(this);
        btn_confirm = (Button) popPassWordLayout.findViewById(R.id.btn_confirm);//提交
        btn_confirm.setOnClickListener(this);

        yzm_commit_btn = (Button) popPassWordLayout.findViewById(R.id.yzm_commit_btn);//获取验证码
        yzm_commit_btn.setOnClickListener(this);
        SecureTheoOrder_commit_btn = (Button) popPassWordLayout.findViewById(R.id.SecureTheoOrder_commit_btn);//忘记安全密令
        SecureTheoOrder_commit_btn.setOnClickListener(this);
// 头像照片
        account_headPortrait_image = (ImageView) findViewById(R.id.account_headPortrait_image);

        headpic_sendPic = (Button) layout.findViewById(R.id.item_popupwindows_Photo);
        headpic_sendCamera = (Button) layout.findViewById(R.id.item_popupwindows_camera);
        headpic_exit = (Button) layout.findViewById(R.id.item_popupwindows_cancel);
        headpic_sendPic.setOnClickListener(this);
        headpic_sendCamera.setOnClickListener(this);
        headpic_exit.setOnClickListener(this);


        // The launching intent must carry an extras bundle; getExtras() returns null otherwise and
        // this line would throw. A missing key only yields a null value.
        userPicValue = getIntent().getExtras().getString("userPic");
        userNameValue = getIntent().getExtras().getString("userName");
        userPhoneValue = getIntent().getExtras().getString("userPhone");
        userAbilityValue = getIntent().getExtras().getString("userAbility");
        userCredibilityValue = getIntent().getExtras().getString("userCredibility");
        userIntroductionValue = getIntent().getExtras().getString("userIntroduction");
        userCasePhotosValue = getIntent().getExtras().getString("userCasePhotos");
        userHaveTaskValue = getIntent().getExtras().getString("userHaveTask");
        // The avatar URL is the fixed base followed by the userPic value, so a value like "a.png"
        // loads base + "a.png". ImageLoader fetches it asynchronously into the view.
        ImageLoader.getInstance().displayImage(
                "http://app.service.example/shiping/" + userPicValue,
                account_headPortrait_image);
        ModifyTheNickname_name.setText(userNameValue);
        BindingMobilePhone_name.setText(userPhoneValue);
    }

    // 忘记安全密码后提示拨电
    // Alert Dialog with OK and Cancel
    private void dialogShowOKCancel() {
        // Shown from the forgotten-secret button in the password popup. The positive button places
        // the call, and the negative button only closes the dialog, which AlertDialog does on any
        // button click.
        new AlertDialog.Builder(this)
                .setTitle("客服电话")
                .setMessage(kfPhone)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL dials straight away without stopping in the dialer, and it
                        // needs the CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:010-55500000"));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }


    //启动相机拍照
    public void takePicture() {
        // Closes the source picker before leaving for the camera app.
        popupPicture.dismiss();
        //判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //获取公共图片目录
            File outDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            // The file name is the current millisecond count plus ".png", so each shot gets its
            // own file in the public Pictures folder.
            File outFile = new File(outDir, System.currentTimeMillis() + ".png");
            picFileFullName = outFile.getAbsolutePath();
            // EXTRA_OUTPUT makes the camera save the full image at this file, which is why the
            // path is kept in a field rather than read from the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        } else {
            Log.e(tag, "请确认已经插入SD卡");
        }

    }

    //头像
    public void initPicturePopup() {
        popupPictureInflater = LayoutInflater.from(this);
        // Inflated with no parent; the PopupWindow below becomes the only container of this view.
        layout = popupPictureInflater.inflate(R.layout.jobwanted_for_camera, null);

        popupPicture = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupPicture.setAnimationStyle(R.style.popwin_touxiang_anim_style);//设置动画
        popupPicture.setBackgroundDrawable(new BitmapDrawable());
// 设置背景半透明
        ColorDrawable dw = new ColorDrawable(0x0B000000);
        layout.setBackgroundDrawable(dw);
    }

    //修改昵称
    public void initChangeNickNamePopup() {
        popNickameInflater = LayoutInflater.from(this);
        popNickameLayout = popNickameInflater.inflate(R.layout.personal_nicheng_customalert, null);

        popNickame = new PopupWindow(popNickameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popNickame.setAnimationStyle(R.style.popwin_touxiang_anim_style);
        popNickame.setBackgroundDrawable(new BitmapDrawable());
        //输入软键盘布局模式
        popNickame.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        popNickameLayout.setBackgroundDrawable(cd);
// 点击空白处时，隐藏掉pop窗口
        popNickame.setFocusable(true);
        popNickame.setOutsideTouchable(true);
    }

    //修改密码
    public void initChangePasswordPopup() {
        popPassWordInflater = LayoutInflater.from(this);
        popPassWordLayout = popPassWordInflater.inflate(R.layout.personaldata_changepassword, null);

        popPassWord = new PopupWindow(popPassWordLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popPassWord.setAnimationStyle(R.style.popwin_touxiang_anim_style);
        popPassWord.setBackgroundDrawable(new BitmapDrawable());
        popPassWord.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//输入软键盘布局模式
        // Same 0xB0 dim backdrop as the nickname popup.
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        popPassWordLayout.setBackgroundDrawable(cd);
// 点击空白处时，隐藏掉pop窗口
        popPassWord.setFocusable(true);
        popPassWord.setOutsideTouchable(true);
    }

    //从相册中获取照片
    public void openAlbum() {
        popupPicture.dismiss();
        // ACTION_PICK on the external images collection returns the chosen image as a content Uri
        // in the result data.
        Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoIntent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    //保存头像提交服务器
    Runnable PicThread = new Runnable() {
        // Runs on a worker thread started from onActivityResult, because HttpClient.execute blocks
        // until the server answers.
        @Override
        public void run() {
            try {
                multiUploadFile();    //上传文本(包括图片)
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        public void multiUploadFile() throws UnsupportedEncodingException {
            HttpClient httpClient = new DefaultHttpClient();

            HttpPost httpPost = new HttpPost("http://app.service.example/shiping/android.php/User/user/id/888/key/999");
            // 创建待处理的文件
            MultipartEntity multipartEntity = new MultipartEntity();
            // FileBody reads upLoadImg when the request is sent, so the path must still point to a
            // readable file at that moment.
            ContentBody file = new FileBody(new File(upLoadImg));
            multipartEntity.addPart("headphoto", file);
            //登录用户的ID
            ContentBody imeiBody = new StringBody(UserInfoUtils.readUserInfo(Especially_For_PersonalpersonalData.this).getId());
            multipartEntity.addPart("u_id", imeiBody);
            httpPost.setEntity(multipartEntity);


            // 发送数据，得到服务器返回的状态
            HttpResponse response = null;
            try {
                response = httpClient.execute(httpPost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 判断是否发送成功
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                try {
                    // 取得返回的字符串
                    HttpEntity entity = response.getEntity();
                    String json = EntityUtils.toString(entity);
                    System.out.println("-->success_" + json);

                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                System.out.println("-->failure");
            }
            // Each upload builds its own client, so its connection manager is shut down here to
            // release the connections.
            httpClient.getConnectionManager().shutdown();
        }
    };

//个人修改昵称提交
    Runnable NickNameThread = new Runnable() {
        @Override
        public void run() {
            try {
                multiUploadFile();    //上传昵称
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reads the nickname from the popup's EditText when the worker runs, trims it, and posts
        // it with the user id as a form.
        public void multiUploadFile() throws Exception {

            nickName = nickNameEdit.getText().toString().trim();
            System.out.println("-->nickNamenickName=" + nickName);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("http://app.service.example/portal/User/username/id/YOUR_APP_ID/key/YOUR_APP_KEY");
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("name", nickName));
            params.add(new BasicNameValuePair("u_id", UserInfoUtils.readUserInfo(Especially_For_PersonalpersonalData.this).getId()));
            // The form is encoded as UTF-8 so non-ASCII nicknames are sent intact.
            httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

            // 发送数据，得到服务器返回的状态
            HttpResponse response = null;
            try {
                response = httpClient.execute(httpPost);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 判断是否发送成功
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                try {
                    // 取得返回的字符串
                    HttpEntity entity = response.getEntity();
                    json = EntityUtils.toString(entity);
                    System.out.println("-->failure=" + json);
                    // The body must equal "200" exactly; a body such as "200" followed by a
                    // newline does not match, and the label is then left unchanged.
                    if (json.equals("200")) {
                        // A helper thread waits 1000 ms and then posts message 0 to
                        // handlerSuccess, because the label can only be changed on the main
                        // thread.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    handlerSuccess.sendEmptyMessage(0);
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
                }
            } else {
                System.out.println("-->failure");
            }
            httpClient.getConnectionManager().shutdown();
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handlerSuccess = new Handler() {
        public void handleMessage(Message msg) {
            // Takes the label text from the EditText again at this moment, not from the value that
            // was sent.
            nickName = nickNameEdit.getText().toString().trim();
            ModifyTheNickname_name.setText(nickName);
        }
    };

    /**
     * Single dispatcher for every view registered in onCreate, including buttons that live inside
     * the three popups.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.personalPersonalData_ModifyThePicture:
                // contentView only supplies the window token here; placement comes from the
                // gravity and zero offsets.
                popupPicture.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
// 修改昵称
            case R.id.personalData_ModifyTheNickname:
                popNickame.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                break;
            case R.id.personalData_BindingMobilePhone:
                Intent intentPhone = new Intent();
                intentPhone.setClass(Especially_For_PersonalpersonalData.this, Especially_For_PersonalpersonalData_ChangeThePhone.class);
                // Request code 15; onActivityResult picks the changed phone by a result code of
                // 15, not by this request code.
                startActivityForResult(intentPhone, 15);
                break;
//修改密码弹出
            case R.id.personalData_ChangeThePassword:
                popPassWord.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.personalData_PersonalCard:
                Intent intent = new Intent();
                intent.setClass(this, Especially_For_PersonalpersonalData_PersonalCard.class);
                intent.putExtra("alltas", "102");
                startActivity(intent);
                break;
// 修改密码验证码
            case R.id.yzm_commit_btn:
                // This check does not trim, unlike btn_confirm, so a phone field of only spaces
                // passes here and is sent trimmed as empty.
                if (phone_edit.getText().toString().equals("")) {
                    Toast.makeText(Especially_For_PersonalpersonalData.this, "手机号不能为空,请输入手机号码!", Toast.LENGTH_SHORT).show();
                } else {
                    if (Sundry.isOpenNetwork(Especially_For_PersonalpersonalData.this)) {
// 添加验证码的post请求
                        PostPassWordYZMJson();
// 获取验证码按钮倒计时
                        CountDownButtonHelper helper = new CountDownButtonHelper(yzm_commit_btn, 60, 1);
                        helper.start();
                    } else {
                        Toast.makeText(Especially_For_PersonalpersonalData.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.item_popupwindows_camera:
                takePicture();
                break;
            case R.id.item_popupwindows_Photo:
                openAlbum();
                break;
            case R.id.item_popupwindows_cancel:
                popupPicture.dismiss();
                break;
            // The positive button only closes the nickname popup; the negative button below is the
            // one that sends the nickname.
            case R.id.positiveButton:
                popNickame.dismiss();
                break;
            case R.id.negativeButton:
                popNickame.dismiss();
                // The nickname post runs on a new thread, because NickNameThread makes a blocking
                // HTTP call.
                Thread thread = new Thread(NickNameThread);
                thread.start();
                break;
            case R.id.SecureTheoOrder_commit_btn:
                dialogShowOKCancel();
                break;
            case R.id.btn_cancal:
                popPassWord.dismiss();
                break;
// 修改密码
            case R.id.btn_confirm:
                // Checks run in this order and stop at the first failure, so a form with every
                // field filled but differing passwords reaches only the last toast.
                if (phone_edit.getText().toString().trim().equals("")) {
                    Toast.makeText(Especially_For_PersonalpersonalData.this, "手机号不能为空,请输入手机号码!", Toast.LENGTH_SHORT).show();
                } else if (yzm_edit.getText().toString().trim().equals("")) {
                    Toast.makeText(Especially_For_PersonalpersonalData.this, "验证码不能为空,请输入验证码!", Toast.LENGTH_SHORT).show();
                } else if (newPassword_edit.getText().toString().trim().equals("")) {
                    Toast.makeText(Especially_For_PersonalpersonalData.this, "新密码不能为空,请输入新密码!", Toast.LENGTH_SHORT).show();
                } else if (ConfirmPassword_edit.getText().toString().trim().equals("")) {
                    Toast.makeText(Especially_For_PersonalpersonalData.this, "确认密码不能为空,请输入确认密码!", Toast.LENGTH_SHORT).show();
                } else if (SecureTheoOrder_edit.getText().toString().trim().equals("")) {
                    Toast.makeText(Especially_For_PersonalpersonalData.this, "安全密令不能为空,请输入安全密令!", Toast.LENGTH_SHORT).show();
                } else if (!newPassword_edit.getText().toString().trim().equals(ConfirmPassword_edit.getText().toString().trim())) {
                    Toast.makeText(Especially_For_PersonalpersonalData.this, "两次密码输入不同,请重新输入!", Toast.LENGTH_SHORT).show();
                } else {
                    // Network availability is checked only after all fields pass validation.
                    if (Sundry.isOpenNetwork(Especially_For_PersonalpersonalData.this)) {
// 添加修改密码的post请求
                        PostPassWordCommitJson();
                    } else {
                        Toast.makeText(Especially_For_PersonalpersonalData.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch ignores data and uses picFileFullName, because EXTRA_OUTPUT put the
        // image at that path.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {        //拍照后回调
            if (resultCode == Activity.RESULT_OK) {                        //RESULT_OK = -1
                System.out.println(">>>>>>>>>>>拍照获取图片成功>>>>>" + picFileFullName);

                // upLoadImg has to be assigned before the thread starts, since PicThread reads the
                // field when it runs.
                upLoadImg = picFileFullName;
                Thread thread = new Thread(PicThread);
                thread.start();
                // The preview is decoded here on the main thread while the upload runs in
                // parallel.
                setImageView(picFileFullName);
            } else if (resultCode != Activity.RESULT_CANCELED) {        //RESULT_CANCELED = 0
                Log.e(tag, "拍照失败");
            }
        } else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE) {    //相册中选取照片后回调
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the picker is expected to return a non-null Intent whose Uri is
                // checked below.
                Uri uri = data.getData();
                if (uri != null) {
                    // The content Uri is turned into a file path because both the upload and the
                    // preview need a file.
                    realPath = getRealPathFromURI(uri);
                    System.out.println(">>>>>>>>>>>相册获取图片成功>>>>>" + realPath);

                    upLoadImg = realPath;
                    Thread thread = new Thread(PicThread);
                    thread.start();
                    setImageView(realPath);
                } else {
                    Log.e(tag, "从相册获取图片失败");
                }
            }
        } else if (resultCode == 15) {
            String phoneValue = data.getExtras().getString("phone");
            System.out.println(">>>>>>>>>更改过后的Phone值>>" + phoneValue);
            BindingMobilePhone_name.setText(phoneValue);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setImageView(String realPath) {
        // Decodes the whole file at full size; decodeFile returns null if the file can't be
        // decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(realPath);
        //根据路径读取图片有0、90、180、270的旋转角度，通过旋转matrix还原
        int degree = readPictureDegree(realPath);
        // A degree of 0 means the pixels are already upright, so the bitmap is shown as decoded.
        if (degree <= 0) {
            account_headPortrait_image.setImageBitmap(bitmap);
        } else {
            Log.e(tag, "rotate:" + degree);
            //按角度旋转图片
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Rotating by the matrix swaps the sides for 90 or 270, so a 4000x3000 image becomes
            // 3000x4000; the final true turns on filtering for smoother edges.
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            account_headPortrait_image.setImageBitmap(resizedBitmap);
        }
    }

    public String getRealPathFromURI(Uri contentUri) {
        // Returns the DATA column of the first row, or the Uri's own path if the lookup throws.
        String res = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // managedQuery ties the cursor to this activity's lifecycle.
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // On an empty cursor moveToFirst returns false and getString then throws, which lands
            // in the catch branch below.
            cursor.moveToFirst();
            res = cursor.getString(column_index);
        } catch (Exception e) {
            // Any failure, such as a null cursor or a missing column, falls back to the raw path
            // part of the Uri.
            res = contentUri.getPath();
        }
        return res;
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            // The constructor throws IOException if the file can't be read; the catch below then
            // leaves degree at 0.
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped; the normal, flipped and transposed
            // orientations all fall to the default and stay 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
    /**
     * ************************************************************************
     * 修改密码获取验证码----POST提交
     * <p/>
     * ************************************************************************
     */

    public void PostPassWordYZMJson() {
        // Requests a verification code for the phone typed in the password popup; Volley delivers
        // both listeners on the main thread, so they can show toasts.
        final String url = "http://app.service.example/shiping/android.php/Login/yzm/id/888/key/999";
// Formulate the request and handle the response.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(">>>>>>>>>>>>>>>>请求成功" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A state of "100" means failure and any other value means success; a
                            // reply without a state field throws JSONException, which is only
                            // printed, so no toast appears.
                            if (obj.getString("state").equals("100")) {
                                Toast.makeText(Especially_For_PersonalpersonalData.this, "获取验证码失败!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Especially_For_PersonalpersonalData.this, "获取验证码成功!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Especially_For_PersonalpersonalData.this, "请求失败,请查找原因!", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                phone_edit_value = phone_edit.getText().toString().trim();
                System.out.println(">>>>>>>>>>>>:" + phone_edit_value);

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("phone", phone_edit_value);
                return params;
            }
        };
        // Queuing returns at once; the request runs on Volley's worker threads.
        mQueue.add(postRequest);
    }

    /**
     * ************************************************************************
     * 修改密码----POST提交
     * <p/>
     * ************************************************************************
     */

    public void PostPassWordCommitJson() {
        // Sends the password change after onClick has checked that all five fields are non-empty
        // and that both passwords match.
        final String url = "http://app.service.example/shiping/android.php/Login/forget/id/888/key/999";
// Formulate the request and handle the response.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(">>>>>>>>>>>>>>>>请求成功" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // State "100" is a general failure and "300" a wrong secret code; any
                            // other state closes the popup and reports success.
                            if (obj.getString("state").equals("100")) {
                                Toast.makeText(Especially_For_PersonalpersonalData.this, "修改密码失败!", Toast.LENGTH_SHORT).show();
                            } else if (obj.getString("state").equals("300")) {
                                Toast.makeText(Especially_For_PersonalpersonalData.this, "密令错误!", Toast.LENGTH_SHORT).show();
                            } else {
                                popPassWord.dismiss();
                                Toast.makeText(Especially_For_PersonalpersonalData.this, "修改密码成功!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Especially_For_PersonalpersonalData.this, "请求失败,请查找原因!", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                phone_edit_value = phone_edit.getText().toString().trim();
                yzm_edit_value = yzm_edit.getText().toString().trim();
                ConfirmPassword_edit_value = ConfirmPassword_edit.getText().toString().trim();
                SecureTheoOrder_edit_value = SecureTheoOrder_edit.getText().toString().trim();

                System.out.println(">>>>>>>>>>>>1:" + phone_edit_value);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("phone", phone_edit_value);
                params.put("veri", yzm_edit_value);
                params.put("secretorder", SecureTheoOrder_edit_value);
                // The confirmation field is sent as the new password; this holds only because
                // onClick has already required it to equal the new-password field.
                params.put("password", ConfirmPassword_edit_value);
                return params;
            }
        };
        mQueue.add(postRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatcher threads once the screen is gone.
        mQueue.stop();
    }

}
