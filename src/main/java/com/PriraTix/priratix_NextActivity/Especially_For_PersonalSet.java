/*
 * Runs the settings screen, which shows the app version, flags an available update, offers a
 * service-phone popup and asks for logout confirmation. Update state comes from the json field of
 * a MainActivity instance. A non-empty string shows the update marker, and on tap get parses it as
 * XML and hands four extracted values to checkVersion. checkVersion then shows an update dialog
 * that starts UpdateService. Logout goes through getNotLogindialog, whose confirm button calls
 * exit to clear local data, call the application's logout and close the screen.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.MainActivity;
import com.PriraTix.priratix.R;
import com.PriraTix.priratix.application;
import com.PriraTix.priratix_Utils.Config;
import com.PriraTix.priratix_Utils.DataCleanManager;
import com.PriraTix.priratix_Utils.ScreenUtils;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UpdateService;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.easemob.EMCallBack;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Especially_For_PersonalSet extends Activity implements View.OnClickListener {

    ImageView title_back;
    RelativeLayout set_ServiceTel, set_versionUpdating;
    private TextView mTv_Exit;
    AlertDialog alertDialog;
    /**
     * Created once in initView and reused; showPop resets its size, content and listeners each
     * time it opens.
     */
    private PopupWindow pop;
    /**
     * Kept as the root view so showPop can anchor the popup to it.
     */
    private View ContentView;
    TextView versionUpdating_version, img_renewal;
    MainActivity main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        ContentView = getLayoutInflater().inflate(R.layout.activity_person_set, null);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        setContentView(ContentView);
        set_ServiceTel = (RelativeLayout) findViewById(R.id.set_ServiceTel);
        set_ServiceTel.setOnClickListener(this);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
        mTv_Exit = (TextView) findViewById(R.id.tv_exit);
        mTv_Exit.setOnClickListener(this);
        pop = new PopupWindow(this);
        set_versionUpdating = (RelativeLayout) findViewById(R.id.set_versionUpdating);
        set_versionUpdating.setOnClickListener(this);
        img_renewal = (TextView) findViewById(R.id.img_renewal);
        versionUpdating_version = (TextView) findViewById(R.id.versionUpdating_version);
        versionUpdating_version.setText(Config.versionName);
        main = new MainActivity();
        System.out.println("更新数据" + main.json);
        // A non-empty json means update data exists, so the marker is shown. The same test in
        // onClick decides between parsing the data and showing the no-update toast.
        if (!(main.json.equals(""))) {
            img_renewal.setVisibility(View.VISIBLE);
        } else {
            img_renewal.setVisibility(View.GONE);
        }

    }

    /**
     * 弹窗效果
     */
    private void showPop() {
        View view = getLayoutInflater().inflate(R.layout.pop_person_set, null);
        pop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A transparent background, combined with the focusable and outside-touchable settings,
        // lets a tap outside the popup close it.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims this activity's window while the popup is open. The dismiss listener restores full
        // opacity, so every way of closing, including an outside tap, undoes the dim.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        final RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_pop_cancel);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_pop_call);
        // The root layout, the cancel text and the call text all dismiss the popup; only the call
        // text also opens the dialer.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                parent.clearAnimation();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                parent.clearAnimation();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer and does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:55501234"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                pop.dismiss();
                parent.clearAnimation();
            }
        });
        // Shown vertically centred over the stored root view with zero offset.
        pop.showAtLocation(ContentView, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * 退出登录
     */
    public void exit() {

        DataCleanManager.cleanInternalCache(getApplicationContext());
        DataCleanManager.cleanDatabases(getApplicationContext());
        DataCleanManager.cleanFiles(getApplicationContext());
        DataCleanManager.cleanExternalCache(getApplicationContext());
        // The login state is logged before and after the preference write and the logout, so the
        // two values can be compared.
        Log.e("登陆状态", UserInfoUtils.readLoginState(getApplicationContext()) + "");
        SharedPreferences sp = getSharedPreferences("com.PriraTix.priratix_preferences", MODE_PRIVATE);
        // Writes boolean false under the key "false" in the app's default-named preference file
        // and commits it synchronously.
        sp.edit().putBoolean("false", false).commit();
        // All three callbacks are empty and finish() runs right after logout is called. The screen
        // therefore closes without waiting for or reacting to the logout result.
        application.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        Log.e("登陆状态2", UserInfoUtils.readLoginState(getApplicationContext()) + "");
        finish();

    }

    public AlertDialog getNotLogindialog(Context context) {
        // The dialog is shown before its window is configured. Window.setContentView then replaces
        // the standard dialog content with the exit_dialog layout.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        // The window is stretched to the screen width and height reported by ScreenUtils.
        window.setLayout(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        window.setContentView(R.layout.exit_dialog);
        Button quxiao_btn = (Button) window.findViewById(R.id.quxiao_btn);
        Button queding_btn = (Button) window.findViewById(R.id.queding_btn);
        quxiao_btn.setText("取消");
        quxiao_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        queding_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses the dialog first, then runs exit, which ends this activity
                // with finish().
                alertDialog.dismiss();
                exit();
            }
        });
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.set_versionUpdating:
                // Parse and I/O errors are only printed, so a malformed payload shows neither the
                // update dialog nor the toast.
                if (!(main.json.equals(""))) {
                    try {
                        get(main.json);
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "当前已是最新版本,无需更新", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.set_ServiceTel:
                showPop();
                break;
            case R.id.tv_exit:
                getNotLogindialog(this);
                break;

            default:
                break;
        }
    }

    /**
     * 升级版本
     *
     * @param xml
     * @throws XmlPullParserException
     * @throws IOException
     */
    public void get(String xml) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // With namespace awareness on, getName returns the local name, so a prefixed tag such as
        // x:version still matches.
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(xml));
        int eventType = xpp.getEventType();
        String Name = "";
        String FileUrl = "";
        String version = "";
        String name = "";

        // Walks every parse event. Each of the four tags stores its text, and a repeated tag keeps
        // its last value. A tag that never appears leaves its value as "", and that empty value is
        // still passed to checkVersion.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:
                    if ("updateFileName".equals(xpp.getName())) {
                        // nextText returns the element's text and moves to its end tag, so the
                        // following next() resumes after the element.
                        Name = xpp.nextText();
                    } else if ("updateFileUrl".equals(xpp.getName())) {
                        FileUrl = xpp.nextText();
                    } else if ("version".equals(xpp.getName())) {
                        version = xpp.nextText();
                    } else if ("name".equals(xpp.getName())) {
                        name = xpp.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            eventType = xpp.next();
        }

        checkVersion(Name, FileUrl, version, name);
    }

    /**
     * 版本更新
     *
     * @param Name
     * @param FileUrl
     * @param version
     * @param name
     */
    public void checkVersion(String Name, String FileUrl, String version, String name) {
        String result = "";
        try {
            // Turns name's chars back into ISO-8859-1 bytes and decodes them as UTF-8. This
            // recovers text whose UTF-8 bytes were read as Latin-1; for example, "Ã©" becomes "é".
            // If the conversion throws, result stays "".
            result = new String(name.getBytes("ISO-8859-1"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Sundry.getupdate receives the decoded name, a title with the version appended and the
        // download listener. The returned dialog is stored so that listener can dismiss it.
        alertDialog = Sundry.getupdate(Especially_For_PersonalSet.this, result, "发现新版本" + version, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行下载新版本的操作
                Intent updateIntent = new Intent(Especially_For_PersonalSet.this, UpdateService.class);
                updateIntent.putExtra("titleId", Name);
                updateIntent.putExtra("FileUrl", "http://" + FileUrl);
                startService(updateIntent);
                alertDialog.dismiss();
            }
        });
    }
}
