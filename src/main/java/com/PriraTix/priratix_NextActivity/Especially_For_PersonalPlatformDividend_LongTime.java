/*
 * Shows a long-term platform dividend page and lets the user invite others; the page's text block
 * is filled from a bundled classpath text file. Tapping the invite row opens a dialog built by
 * Sundry.getshare with two actions. One opens a ShareSDK one-key share carrying the user's
 * invitation id; the other opens the invite-friends screen. ShareSDK is initialized each time the
 * share sheet opens and stopped in onStop, so showShare must call initSDK again after the activity
 * has been stopped.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.Share.OneKeyShareCallback;
import com.PriraTix.priratix.Share.OnekeyShare;
import com.PriraTix.priratix.Share.ShareContentCustomizeCallback;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.umeng.message.PushAgent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Especially_For_PersonalPlatformDividend_LongTime extends Activity implements View.OnClickListener {

    ImageView title_back;
    TextView three_name;
    RelativeLayout longtime_yaoqing;
    /**
     * Holds the dialog returned by Sundry.getshare. Both dialog listeners read this field when
     * they are clicked, and it is assigned as soon as getshare returns, before any button can be
     * tapped.
     */
    AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.especially_for_personalplatformdividend_longtime);
        // Reports app start to the Umeng push agent, as the settings screen also does in its
        // onCreate.
        PushAgent.getInstance(getBaseContext()).onAppStart();
        title_back =(ImageView)findViewById(R.id.title_back);
        three_name =(TextView)findViewById(R.id.three_name);
        title_back.setOnClickListener(this);
        longtime_yaoqing =(RelativeLayout)findViewById(R.id.longtime_yaoqing);
        longtime_yaoqing.setOnClickListener(this);
        // The path starts with "/", so getResourceAsStream resolves it from the classpath root
        // instead of from this class's package.
        three_name.setText(getresourceName("/assets/Dividendindex.txt"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.longtime_yaoqing:
                // getshare receives two listeners. The first opens the share sheet and the second
                // opens the invite-friends screen, and each dismisses the stored dialog after its
                // action.
                alertDialog= Sundry.getshare(Especially_For_PersonalPlatformDividend_LongTime.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShare();
                        alertDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentSq=new Intent();
                        intentSq.setClass(Especially_For_PersonalPlatformDividend_LongTime.this,Especially_For_PersonalPlatformDividend_InviteFriends.class);
                        startActivity(intentSq);
                        alertDialog.dismiss();
                    }
                });
                break;
        }

    }
    private void showShare() {
        // Runs on every call because onStop calls ShareSDK.stopSDK, so a share started after
        // returning to this screen needs the SDK initialized again.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();



        //关闭sso授权
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();

        // 隐藏新浪微博
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.setTitle("首个收益共享平台");
        // 标题的超链接
        // titleUrl是标题的网络链接，仅在Linked-in,QQ和QZone使用
        oks.setTitleUrl("http://app.share-host.example/shiping/index.php/Helpsm/share.html");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+ UserInfoUtils.readUserInfo(this).getId());
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://app.share-host.example/shiping/index.php/Helpsm/share.html");
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("分享应用");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(com.wang.avi.R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://app.share-host.example/shiping/index.php/Helpsm/share.html");

        OneKeyShareCallback callback = new OneKeyShareCallback();
        oks.setCallback(callback);
        oks.setSilent(false);
        // Sundry.initImagePath yields a path for the share picture. It is held in a final local so
        // the customize callback below can reuse it for every platform.
        final String url= Sundry.initImagePath("/share_pic.png",Especially_For_PersonalPlatformDividend_LongTime.this);
        oks.setImagePath(url);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Runs for the chosen platform before sending. The two WeChat targets get the
                // title, the invite text with the id read again from stored user info, share type
                // 4 and the image path. Every other platform only has its image path set here.
                if("Wechat".equals(platform.getName())){
                    paramsToShare.setTitle("首个收益共享平台");
                    paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend_LongTime.this).getId());
                    paramsToShare.setShareType(4);
                    paramsToShare.setImagePath(url);
                }else if("WechatMoments".equals(platform.getName())){
                    paramsToShare.setTitle("首个收益共享平台");
                    paramsToShare.setText("注册即可长期坐享平台收益,我已注册,邀请码:"+UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend_LongTime.this).getId());
                    paramsToShare.setShareType(4);
                    paramsToShare.setImagePath(url);
                }else{
                    paramsToShare.setImagePath(url);
                }
            }
        });
        oks.show(Especially_For_PersonalPlatformDividend_LongTime.this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with initSDK in showShare; because of this stop, showShare initializes the SDK on
        // each call.
        ShareSDK.stopSDK();
    }

    // 读取类路径下的资源文件
    public String getresourceName(String resourceName) {
        // Returns "" for an empty name, a missing resource or a read failure. For a missing
        // resource, getResourceAsStream returns null and the InputStreamReader constructor throws,
        // which the catch below absorbs.
        String str = "";
        if (!resourceName.equals("")) {
            InputStream abpath = null;
            try {
                abpath = this.getClass().getResourceAsStream(resourceName);
                // 将abpath里面的内容逐行读取出来添加到 str里面
                InputStreamReader isr = new InputStreamReader(abpath, "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String mimeTypeLine = null;
                while ((mimeTypeLine = br.readLine()) != null) {
                    // Each line is re-terminated with "\n", so a file with lines a and b yields
                    // "a\nb\n", trailing newline included.
                    str = str + mimeTypeLine + "\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Only the raw stream is closed; it stays null when the resource was not found.
                if (abpath != null) {
                    try {
                        abpath.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return str;
    }
}
