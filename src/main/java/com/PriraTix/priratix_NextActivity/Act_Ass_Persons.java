/*
 * Shows the association members passed in by the launching intent as a four-column grid of round
 * avatars with names. onCreate binds the views first, then reads the list, then sets up the title
 * and adapter, because both need the bound views and the list.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.CommonAdapter;
import com.PriraTix.priratix_Adapter.CommonViewHolder;
import com.PriraTix.priratix_Model.Bean_Ass;
import com.PriraTix.widget.Custom_TitleBar;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;

public class Act_Ass_Persons extends Activity {
    @Bind(R.id.titlebar)
    Custom_TitleBar titlebar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;


    private CommonAdapter<Bean_Ass.AssociationBean> mAdapter;
    private ArrayList<Bean_Ass.AssociationBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ass_persons);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData(){
        // Replaces the empty list from the field initializer; the result is null when the intent
        // has no "msg" extra.
        mList = getIntent().getParcelableArrayListExtra("msg");
    }

    private void initView(){
        // The count is added only when a list arrived; five members put 5 in the parentheses.
        titlebar.setTitle(mList!=null ?"社群人员("+mList.size()+")":"社群人员");
        titlebar.setOnIvLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Four cells per row, scrolling vertically; ten members fill three rows of 4, 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(this,4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);

        mAdapter = new CommonAdapter<Bean_Ass.AssociationBean>(this,mList,R.layout.item_ass_pers) {
            @Override
            public void init(CommonViewHolder holder, Bean_Ass.AssociationBean bean, int position) {
                // Each avatar is circular, 100 by 100 and memory-cached, and shows the default
                // head drawable while loading and on failure.
                ImageOptions options = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setSize(100, 100).setCrop(false).setRadius(30).setCircular(true).setSquare(false)
                        .setIgnoreGif(true).setFadeIn(false).setAnimation(null).setAutoRotate(false)
                        .setFailureDrawableId(R.drawable.pg_default_head).setLoadingDrawableId(R.drawable.pg_default_head)
                        .setUseMemCache(true).build();
                // The avatar URL is a fixed prefix plus the bean's headpic; the nickname falls
                // back to a fixed literal when the name is null or empty.
                holder.setUrlImage(R.id.iv_head, "http://app.example/shiping/" + bean.getHeadpic(),options).setText(R.id.tv_nick,bean.getName()!=null && !bean.getName().equals("") ?bean.getName():"丐帮新弟子");
            }
        };
        recyclerview.setAdapter(mAdapter);
    }
}
