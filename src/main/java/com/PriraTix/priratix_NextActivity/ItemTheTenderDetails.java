/*
 * Shows the details of one posted task, built entirely from Intent extras: poster name or
 * phone-derived text, formatted time, content, address, a horizontal photo strip and an avatar.
 * onCreate builds the image options first because getinto passes them to ImageLoader. It then
 * binds the views, fills them, and wires the back button to finish.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.OrderTaskDetails_MyAdapter;
import com.PriraTix.priratix_Utils.HorizontalListView;
import com.PriraTix.priratix_Utils.RoundedCornerImage;
import com.PriraTix.priratix_Utils.Sundry;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

/**
 * 项目任务详情页
 *
 * */
public class ItemTheTenderDetails extends Activity {

    ImageView ItemTheTenderDetails_back, ItemTheTenderDetails_defaultsr;// 返回按钮
    RoundedCornerImage ItemTheTenderDetails_peopleIcon;// 头像
    TextView ItemTheTenderDetails_releasePeople, ItemTheTenderDetails_releaseTime,
            ItemTheTenderDetails_detail, ItemTheTenderDetails_ifot,
            ItemTheTenderDetails_dz;// 姓名，时间，内容，地址
    private OrderTaskDetails_MyAdapter myAdapter;
    /**
     * The empty defaults are replaced in getinto by getStringExtra, which returns null for any
     * extra the sender left out.
     */
    String photo = "", info = "", dz = "", name = "", time = "",
            headpic = "", phone = "";// 图片地址，内容，地址，姓名，时间,头像,手机号
    /**
     * Photo addresses after splitting the photo extra on '|'.
     */
    String[] split;
    // 默认logo的图片地址
    DisplayImageOptions options;
    private HorizontalListView cameraListView;// 设置横向的listview


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itemthetenderdetails);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        // Must run before getinitControl, since getinto uses options to load the avatar.
        setImgLoadOption();
        getinitControl();
    }

    /**
     * 初始化控件
     */
    private void getinitControl() {
        ItemTheTenderDetails_back = (ImageView) findViewById(R.id.ItemTheTenderDetails_back);
        ItemTheTenderDetails_ifot = (TextView) findViewById(R.id.ItemTheTenderDetails_ifot);
        ItemTheTenderDetails_dz = (TextView) findViewById(R.id.ItemTheTenderDetails_dz);
        cameraListView = (HorizontalListView) findViewById(R.id.ItemTheTenderDetails_horizon);
        ItemTheTenderDetails_peopleIcon = (RoundedCornerImage) findViewById(R.id.ItemTheTenderDetails_peopleIcon);
        ItemTheTenderDetails_releasePeople = (TextView) findViewById(R.id.ItemTheTenderDetails_releasePeople);
        ItemTheTenderDetails_releaseTime = (TextView) findViewById(R.id.ItemTheTenderDetails_releaseTime);
        ItemTheTenderDetails_detail = (TextView) findViewById(R.id.ItemTheTenderDetails_detail);
        ItemTheTenderDetails_defaultsr = (ImageView) findViewById(R.id.ItemTheTenderDetails_defaultsr);
        // Called after every findViewById above so that getinto writes into bound views.
        getinto();
        //返回上一级
        ItemTheTenderDetails_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();//杀死当前界面
            }
        });
    }

    private void getinto() {
        //获取传递过来的值
        Intent intent = getIntent();
        // Without an Intent the fields keep their empty-string defaults.
        if (intent != null) {
            info = intent.getStringExtra("info");
            photo = intent.getStringExtra("photo");//图片地址
            dz = intent.getStringExtra("dz");//地址
            name = intent.getStringExtra("name");//姓名
            time = intent.getStringExtra("time");//时间
            headpic = intent.getStringExtra("headpic");//头像
            phone = intent.getStringExtra("phone");//手机号
        }
        //设置时间
        String tim = Sundry.showTime(time);
        ItemTheTenderDetails_releaseTime.setText(tim);
        //设置人
        if (name == null || name.equals("")) {
            ItemTheTenderDetails_releasePeople.setText(Sundry.getphon(phone));
        } else {
            ItemTheTenderDetails_releasePeople.setText(name);
        }
        //设置内容
        if (info != null && !info.equals("")) {
            ItemTheTenderDetails_ifot.setText(info);
            ItemTheTenderDetails_ifot.setVisibility(View.VISIBLE);
            ItemTheTenderDetails_detail.setVisibility(View.GONE);
        } else {
            ItemTheTenderDetails_ifot.setVisibility(View.GONE);
            ItemTheTenderDetails_detail.setVisibility(View.VISIBLE);
        }
        //设置地址
        ItemTheTenderDetails_dz.setText(dz);

        //设置图片
        if (!photo.equals("")) {
            cameraListView.setVisibility(View.VISIBLE);
            // split takes a regex, so the pipe is escaped; "a.jpg|b.jpg" gives {"a.jpg", "b.jpg"}.
            // The adapter receives both the array and the original string.
            split = photo.split("\\|");
            myAdapter = new OrderTaskDetails_MyAdapter(this, split, photo);
            cameraListView.setAdapter(myAdapter);
            ItemTheTenderDetails_defaultsr.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the strip's space in the layout while the default image is shown.
            cameraListView.setVisibility(View.INVISIBLE);
            ItemTheTenderDetails_defaultsr.setVisibility(View.VISIBLE);
        }
        //设置头像
        System.out.println("Constant.SERVER +headpicConstant.SERVER +headpic=http://app.service.example/shiping/" + headpic);
        // The avatar URL is the server path with headpic appended. options show the default avatar
        // while loading, for an empty URI and on failure.
        ImageLoader.getInstance().displayImage("http://app.service.example/shiping/" + headpic, ItemTheTenderDetails_peopleIcon, options);


    }

    /**
     * 设置图片加载相关属性
     */
    public void setImgLoadOption() {
        // Images are cached in memory and on disc, and each placeholder case uses the same default
        // avatar drawable.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.defaultavatar)
                .showImageForEmptyUri(R.drawable.defaultavatar)
                .showImageOnFail(R.drawable.defaultavatar).cacheInMemory(true)
                .cacheOnDisc(true).build();
    }
}
