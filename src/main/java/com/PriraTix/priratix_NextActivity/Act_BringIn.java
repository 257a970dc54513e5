/*
 * Shows a form for posting a job opening, sends it with Volley as a POST, and runs an AMap
 * location client that supplies coordinates, a city and a fallback workplace address. onCreate
 * wires the views through controlsInit and starts continuous location updates every 10 seconds.
 * Each successful fix in onLocationChanged overwrites the shared fields latitude_value,
 * longitude_value, city and addressValue, and shows the address as the hint of the workplace
 * field. The submit button in onClick checks four required fields and connectivity, shows the
 * progress dialog and calls postSubmitTask, whose getParams reads the views and location fields
 * when Volley builds the body. The Volley callbacks post code 0 or 1 to mHandler, which dismisses
 * the dialog and then either closes the screen or reports a network error.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.Util_Net;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 招聘具体
 */
public class Act_BringIn extends Activity implements View.OnClickListener,AMapLocationListener{

    private Custom_TitleBar custom_titleBar;

    /**
     * Button that moves focus to the workplace field so the user can type over the located
     * address.
     */
    private Button mBtn_Location_Changed;
    /**
     * Read from the stored user info inside getParams, so it holds the id current at send time,
     * not at screen start.
     */
    private String userID;
    /**
     * Set by each successful location fix; sent as the "city" parameter, or as "" while no fix has
     * arrived.
     */
    private String city;

    //声明定位客户端对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象，定位参数
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Both stay at their initial 0.0 until the first successful fix, and each later fix overwrites
     * them.
     */
    Double latitude_value=0.0;
    Double longitude_value=0.0;

    /**
     * 提交时的进度框
     */
    private ProgressDialog dialog;
    ImageView title_back;
    /**
     * 职位
     */
    EditText name_edittext;
    String name_edittext_value;
    /**
     * 招聘人数
     */
    EditText number_edittext;
    String number_edittext_value;
    /**
     * 公司名称
     */
    EditText gongsi_edittext;
    String gongsi_edittext_value;

    /**
     * 所属行业:
     */
    EditText hangye_edittext;
    String hangye_edittext_value;
    /**
     * 公司性质
     */
    EditText xingzhi_edittext;
    String xingzhi_edittext_value;
    /**
     *公司规模
     */
    EditText guimo_edittext;
    String guimo_edittext_value;
    /**
     *学历要求
     */
    EditText xueli_edittext;
    String xueli_edittext_value;
    /**
     *薪资待遇
     */
    EditText price_edittext;
    String price_edittext_value;
    /**
     *年限
     */
    EditText nianxian_edittext;
    String nianxian_edittext_value;
    /**
     *福利待遇
     */
    EditText daiyu_edittext;
    String daiyu_edittext_value;
    /**
     *联系电话
     */
    EditText telphone_edittext;
    String telphone_edittext_value;

    RadioGroup  chooseSex_radioGroup;

    /**
     * The currently checked sex button; its text becomes the "sex" parameter.
     */
    AppCompatRadioButton rb;
    String six_value;

    /**
     *公司地址
     */
    String address_edittext_value;

    /**
     * 提交信息Button的引用
     */
    Button bringin_tijiao_btn;
    /**
     * One request queue per screen, stopped in onDestroy.
     */
    RequestQueue mQueue;
    /**
     * Found by the same id as chooseSex_radioGroup, so both fields refer to the same group.
     */
    RadioGroup rg;
    EditText mEdt_workPlace;
    EditText mEdt_Email;
    /**
     * Address built from the latest fix; used as "dz" only when the workplace field is left empty.
     */
    String addressValue;
    Boolean isAdd=false;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bringin);
        custom_titleBar= (Custom_TitleBar) findViewById(R.id.cus_title);
        // Closing from the title bar also stops location updates; onDestroy stops them again and
        // destroys the client.
        custom_titleBar.setOnIvLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                mLocationClient.stopLocation();
            }
        });
        custom_titleBar.setTitle("招聘");
        //友盟推送启动统计
        PushAgent.getInstance(getBaseContext()).onAppStart();
        mQueue = Volley.newRequestQueue(this);

        // Must run before the next line, because chooseSex_radioGroup is only assigned inside
        // controlsInit.
        controlsInit();

        // Starts rb as the button checked in the layout; with nothing checked the id is -1 and
        // findViewById returns null.
        rb = (AppCompatRadioButton)findViewById(chooseSex_radioGroup.getCheckedRadioButtonId());
        // Keeps rb in step with the user's choice; onClick also re-reads it from rg before
        // submitting.
        chooseSex_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
                //根据ID获取RadioButton的实例
                int radioButtonId = radiogroup.getCheckedRadioButtonId();
                rb = (AppCompatRadioButton)findViewById(radioButtonId);
            }
        });

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置持续定位
        mLocationOption.setOnceLocation(false);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(10000);
        //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }
    /**
     * Looks up every form view and registers this activity as their click listener; onClick only
     * handles the two button ids, so clicks on the text fields do nothing there.
     */
    public void controlsInit(){

        rg = (RadioGroup) findViewById(R.id.chooseSex_radioGroup1);
        mEdt_Email = (EditText) findViewById(R.id.edt_email);

        /**
         *招  聘，内容输入框
         */
        name_edittext=(EditText)findViewById(R.id.edt_zhiwei);
        name_edittext.setOnClickListener(this);

        /**
         *招聘人数， 内容输入框
         */
        number_edittext=(EditText)findViewById(R.id.number_edittext);
        number_edittext.setOnClickListener(this);

        /**
         *公司名称，内容输入框
         */
        gongsi_edittext=(EditText)findViewById(R.id.gongsi_edittext);
        gongsi_edittext.setOnClickListener(this);

        /**
         *所属行业，内容输入框
         */
        hangye_edittext=(EditText)findViewById(R.id.hangye_edittext);
        hangye_edittext.setOnClickListener(this);

        /**
         *公司性质，内容输入框
         */
        xingzhi_edittext=(EditText)findViewById(R.id.xingzhi_edittext);
        xingzhi_edittext.setOnClickListener(this);

        /**
         * 公司规模，内容输入框
         */
        guimo_edittext=(EditText)findViewById(R.id.guimo_edittext);
        guimo_edittext.setOnClickListener(this);
        /**
         * 学历要求，内容输入框
         */
        xueli_edittext=(EditText)findViewById(R.id.xueli_edittext);
        xueli_edittext.setOnClickListener(this);

        /**
         * 薪资待遇,内容输入框
         */
        price_edittext=(EditText)findViewById(R.id.price_edittext);
        price_edittext.setOnClickListener(this);

        /**
         *年限， 内容输入框年限
         */
        nianxian_edittext=(EditText)findViewById(R.id.nianxian_edittext);
        nianxian_edittext.setOnClickListener(this);

        /**
         *福利待遇，内容输入框
         */
        daiyu_edittext=(EditText)findViewById(R.id.daiyu_edittext);
        daiyu_edittext.setOnClickListener(this);

        /**
         *联系电话, 内容输入框
         */
        telphone_edittext=(EditText)findViewById(R.id.telphone_edittext);
        telphone_edittext.setOnClickListener(this);

        /**
         *公司地址，内容输入框
         */
        mEdt_workPlace = (EditText) this.findViewById(R.id.address_edittext);
        // Whatever the user types here takes precedence over the located address when the form is
        // sent.
        mEdt_workPlace.setOnClickListener(this);

        /**
         * 提交信息，按钮引用
         */
        bringin_tijiao_btn=(Button) this.findViewById(R.id.btn_Submit_BringIn_Activity);
        bringin_tijiao_btn.setOnClickListener(this);

        /**
         * 修改地址的按钮的引用
         */
        mBtn_Location_Changed = (Button) this.findViewById(R.id.btn_Change_BringInActivity);
        mBtn_Location_Changed.setOnClickListener(this);

        /** 误 领 点 ->  chooseSex_radioGroup，如果在前面获取了id，在获取选择的对象，就会得到空值
         * 性别，单选框被选的项目
         */
        chooseSex_radioGroup=(RadioGroup)findViewById(R.id.chooseSex_radioGroup1);
    }
    private static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * 提交招聘信息
     */
    public void postSubmitTask(){

            // POST target; the form data goes in the request body built from getParams, not in the
            // URL.
            String Url = "http://jobs.example/app/Individuality/joba/id/YOUR_APP_ID/key/YOUR_APP_KEY";

            StringRequest postRequest = new StringRequest(Request.Method.POST, Url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The reply body is not inspected; any response Volley delivers as a
                            // success becomes code 0.
                            Message ms=new Message();
                            ms.what=0;
                            mHandler.sendMessage(ms);

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Timeouts, connection failures and error status codes all end up here as code
                    // 1.
                    Message ms=new Message();
                    ms.what=1;
                    mHandler.sendMessage(ms);
                }
            }) {
                // Volley calls this when it builds the request body, after the request is queued,
                // so it reads the views at that later moment. The text fields are read again
                // without trimming, which replaces the trimmed values stored by onClick; only
                // email is trimmed here.
                @Override
                protected Map<String, String> getParams()
                        throws AuthFailureError {
//                    获取本地用户信息
                    userID=UserInfoUtils.readUserInfo(Act_BringIn.this).getId();
                    System.out.println(">>>>>>>>>>>>>用户ID>>" + userID);
                    name_edittext_value=name_edittext.getText().toString();
                    System.out.println(">>>>>>>>>>>>>name_edittext_value>>" + name_edittext_value);

                    /**
                     * 邮箱
                     */
                    email = mEdt_Email.getText().toString().trim();
                    /**
                     * 性别
                     */
                    six_value=rb.getText().toString();
                    System.out.println(">>>>>>>>>>>>>six_value>>" + six_value);

                    number_edittext_value=number_edittext.getText().toString();
                    System.out.println(">>>>>>>>>>>>>number_edittext_value>>" + number_edittext_value);

                    gongsi_edittext_value=gongsi_edittext.getText().toString();
                    System.out.println(">>>>>>>>>>>>>gongsi_edittext_value>>" + gongsi_edittext_value);

                    hangye_edittext_value=hangye_edittext.getText().toString();
                    System.out.println(">>>>>>>>>>>>>hangye_edittext_value>>" + hangye_edittext_value);

                    xingzhi_edittext_value=xingzhi_edittext.getText().toString();
                    System.out.println(">>>>>>>>>>>>>xingzhi_edittext_value>>" + xingzhi_edittext_value);

                    guimo_edittext_value=guimo_edittext.getText().toString();
                    System.out.println(">>>>>>>>>>>>>guimo_edittext_value>>" + guimo_edittext_value);

                    xueli_edittext_value=xueli_edittext.getText().toString();
                    System.out.println(">>>>>>>>>>>>>xueli_edittext_value>>" + xueli_edittext_value);

                    price_edittext_value=price_edittext.getText().toString();
                    System.out.println(">>>>>>>>>>>>>price_edittext_value>>" + price_edittext_value);

                    nianxian_edittext_value=nianxian_edittext.getText().toString();
                    System.out.println(">>>>>>>>>>>>>nianxian_edittext_value>>" + nianxian_edittext_value);

                    daiyu_edittext_value=daiyu_edittext.getText().toString();
                    System.out.println(">>>>>>>>>>>>>daiyu_edittext_value>>" + daiyu_edittext_value);

                    telphone_edittext_value=telphone_edittext.getText().toString();
                    System.out.println(">>>>>>>>>>>>>telphone_edittext_value>>" + telphone_edittext_value);

                    address_edittext_value=mEdt_workPlace.getText().toString();
                    System.out.println(">>>>>>>>>>>>>address_edittext_value>>" + address_edittext_value);

                    // Every key is always present, so the server gets empty strings for blank
                    // optional fields rather than missing keys.
                    Map<String, String> params = new HashMap<String, String>();
                        params.put("u_id", userID);
                        params.put("firmname", gongsi_edittext_value);
                        params.put("industry", hangye_edittext_value);
                        params.put("nature", xingzhi_edittext_value);
                        params.put("scale", guimo_edittext_value);
                        params.put("number", number_edittext_value);
                        params.put("job", name_edittext_value);
                        params.put("education", xueli_edittext_value);
                        params.put("age", nianxian_edittext_value);
                        params.put("sex", six_value);
                        params.put("welfare", daiyu_edittext_value);
                        params.put("treatment", price_edittext_value);
                        // city stays null until a successful fix, so "" is sent instead of a null
                        // value.
                        params.put("city", city == null ? "" : city);
                        params.put("phone", telphone_edittext_value);
                        params.put("email", email);
                    // Example: with an empty workplace field and a fix that produced addressValue,
                    // "dz" is that located address; with an empty field and no fix yet, "dz" is
                    // ""; any typed text is sent as is.
                    if (address_edittext_value.equals("")) {
                        if ((addressValue!=null)&&(!addressValue.equals(""))){
                            params.put("dz", addressValue);
                        }else{
                            params.put("dz", "");
                        }
                        System.out.println(">>>>>>>>>>>>>这是输入框没有地址输入的值>>" + addressValue);
                        } else {
                            params.put("dz", address_edittext_value);
                            System.out.println(">>>>>>>>>>>>>这是输入框有地址输入的值>>" + address_edittext_value);
                        }
                        // Before any fix this sends "0.0" for both, taken from the initial field
                        // values.
                        if ((latitude_value != null)&& (longitude_value != null)){
                            params.put("latitude",latitude_value.toString());
                            params.put("longitude",longitude_value.toString());
                        }else{
                            params.put("latitude","0.0");
                            params.put("longitude","0.0");
                        }
                        return params;
                    }


                };
            // Queuing returns at once; one of the two listeners above runs later on the main
            // thread.
            mQueue.add(postRequest);
        }
    /**
     * 处理提交结果
     */
    private  Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // dialog was shown in onClick before the request was queued, so it exists when either
            // code arrives.
            switch (msg.what) {
                // Success closes the screen after the toast.
                case 0:
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                // On failure the screen stays open with the form intact, so the user can press
                // submit again.
                case 1:
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {

        // Only the two button ids are handled; clicks on the text fields registered in
        // controlsInit fall through.
        switch (v.getId()){
            case R.id.btn_Change_BringInActivity:
                // Focus must move first so the forced soft keyboard types into the workplace
                // field.
                mEdt_workPlace.requestFocus();
                //打开软键盘，显示键盘和光标
                InputMethodManager imm = (InputMethodManager) mEdt_workPlace
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                // Clearing the hint removes the located address shown there, leaving an empty
                // field for the new text.
                mEdt_workPlace.setHint("");
                break;
            case R.id.btn_Submit_BringIn_Activity:
                // rg and chooseSex_radioGroup are the same group, so this gives the same button
                // the change listener tracks.
                rb = (AppCompatRadioButton)findViewById(rg.getCheckedRadioButtonId());

                name_edittext_value=name_edittext.getText().toString().trim();
                number_edittext_value=number_edittext.getText().toString().trim();
                gongsi_edittext_value=gongsi_edittext.getText().toString().trim();
                hangye_edittext_value=hangye_edittext.getText().toString().trim();
                xingzhi_edittext_value=xingzhi_edittext.getText().toString().trim();
                guimo_edittext_value=guimo_edittext.getText().toString().trim();
                xueli_edittext_value=xueli_edittext.getText().toString().trim();
                price_edittext_value=price_edittext.getText().toString().trim();
                nianxian_edittext_value=nianxian_edittext.getText().toString().trim();
                daiyu_edittext_value=daiyu_edittext.getText().toString().trim();
                telphone_edittext_value=telphone_edittext.getText().toString().trim();
                address_edittext_value=mEdt_workPlace.getText().toString().trim();
                // Throws NullPointerException if rb is null, for example when no sex option is
                // checked.
                six_value=rb.getText().toString().trim();

                // Re-reads the four required fields with logging; they give the same trimmed
                // values as above.
                name_edittext_value=name_edittext.getText().toString().trim();
                System.out.println(">>>>>>>>>>>>>name_edittext_value>>" + name_edittext_value);
                number_edittext_value=number_edittext.getText().toString().trim();
                System.out.println(">>>>>>>>>>>>>number_edittext_value>>" + number_edittext_value);
                gongsi_edittext_value=gongsi_edittext.getText().toString().trim();
                System.out.println(">>>>>>>>>>>>>gongsi_edittext_value>>" + gongsi_edittext_value);
                price_edittext_value=price_edittext.getText().toString().trim();
                System.out.println(">>>>>>>>>>>>>price_edittext_value>>" + price_edittext_value);
                // The job title, number, company and pay must be non-empty before anything is sent.
                if(name_edittext_value ==null||name_edittext_value.equals("")) {
                    Toast.makeText(this, "请填写招聘职位!", Toast.LENGTH_SHORT).show();
                }else if(number_edittext_value ==null||number_edittext_value.equals("")){
                    Toast.makeText(this, "请填写招聘人数!", Toast.LENGTH_SHORT).show();
                }else if(gongsi_edittext_value==null||gongsi_edittext_value.equals("")){
                    Toast.makeText(this, "请填写公司名称!", Toast.LENGTH_SHORT).show();
                }else if(price_edittext_value==null||price_edittext_value.equals("")){
                    Toast.makeText(this, "请填写薪资待遇!", Toast.LENGTH_SHORT).show();
                }else{

                        // Connectivity is checked before the dialog is shown, so an offline tap
                        // leaves no dialog open.
                        if(Util_Net.isNetworkConnected(Act_BringIn.this)){
                            // The dialog must be assigned before postSubmitTask, because mHandler
                            // dismisses it when the result comes back.
                            dialog = ProgressDialog.show(Act_BringIn.this, "提示", "正在提交数据");
                            postSubmitTask();
                        }else{
                            Toast.makeText(Act_BringIn.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        }

                    }
                break;
        }

    }
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Called about every 10 seconds while updates run; each successful fix replaces the
        // previous values.
        if (amapLocation != null) {
            // An error code of 0 means a usable fix; any other code is only logged and leaves the
            // previous values in place.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                latitude_value=amapLocation.getLatitude();
                longitude_value=amapLocation.getLongitude();
                // When the province and city strings are equal, the province is left out so the
                // same name is not written twice in the address.
                if (amapLocation.getProvince().equals(amapLocation.getCity())) {
                    city=amapLocation.getCity();
                    // Country, city, district, street and street number are joined without
                    // separators; the result becomes the hint and the "dz" fallback.
                    addressValue = amapLocation.getCountry()+ amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                    mEdt_workPlace.setHint(addressValue);
                } else {
                    city=amapLocation.getCity();
                    // Here the province sits between country and city, otherwise the address is
                    // built as in the branch above.
                    addressValue = amapLocation.getCountry()+ amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                    mEdt_workPlace.setHint(addressValue);
                }
                System.out.println("维度----------"+latitude_value);
                System.out.println("经度----------"+longitude_value);
            }else {
                //定位失败
                Log.e("AmapError","location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and the client is destroyed, and the queue is stopped,
        // before the activity itself is torn down.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mQueue.stop();
        super.onDestroy();
    }
}
