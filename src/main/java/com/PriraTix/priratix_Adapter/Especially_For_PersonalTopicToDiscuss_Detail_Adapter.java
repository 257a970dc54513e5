/*
 * Flattens a list of page models, each holding a list of messages, into one continuous list of
 * posts. Each post shows an avatar, name, time, text, like count and an optional image grid.
 * getCount adds up message counts across pages, and getItem walks the pages to map a flat position
 * to a message. Listeners are created once per inflated row and read the holder's position, which
 * is rewritten on every bind, so recycled rows act on the post they currently show. Like taps post
 * through the shared Volley queue, comment taps open the comments screen with the post's ids, and
 * share taps open a ShareSDK one-key share dialog; onStop stops the SDK.
 */
package com.PriraTix.priratix_Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.Share.OneKeyShareCallback;
import com.PriraTix.priratix.Share.OnekeyShare;
import com.PriraTix.priratix.Share.ShareContentCustomizeCallback;
import com.PriraTix.priratix_Model.Especially_For_PersonalTopicToDiscuss_Detail_Model;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTopicToDiscuss_Detail_Comments;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Especially_For_PersonalTopicToDiscuss_Detail_Adapter extends BaseAdapter {
    ArrayList<Especially_For_PersonalTopicToDiscuss_Detail_Model> arrayList;
    Context context;
    RequestQueue mQueue;
    ViewHolder viewHolder = null;
    /**
     * Screen density, used to turn the grid heights in dp into pixels.
     */
    private float density;
    /**
     * Image names of the row being bound. getView writes this field just before
     * setListViewHeightBasedOnChildren and mydapter read it.
     */
    String[] list;
    DisplayImageOptions options;
    mydapter gridAdapter;
    /**
     * This field is never read; the position that matters is kept per row in ViewHolder.position.
     */
    int position;

    public Especially_For_PersonalTopicToDiscuss_Detail_Adapter(Context context, ArrayList<Especially_For_PersonalTopicToDiscuss_Detail_Model> arrayList,float density) {
        this.arrayList = arrayList;
        this.context = context;
        this.density = density;
        
        setImgLoadOption();
        mQueue = Sundry.sharedQueue(context);
        // The SDK is set up here as well as again in showShare.
        ShareSDK.initSDK(context);
    }

    @Override
    public int getCount() {
        int count = 0;
        // Example: pages holding 3 and 2 messages give a count of 5. The null check in the loop
        // condition returns 0 for a null list.
        for (int i = 0; arrayList != null && i < arrayList.size(); i++) {// 每页一个model
            count += arrayList.get(i).getMessge().size();
        }
        return count;
    }

    @Override
    public Especially_For_PersonalTopicToDiscuss_Detail_Model.Messge getItem(int position) {
        // The loop subtracts each page's size until the position fits. Example with pages of 3 and
        // 2: position 4 is not below 3, so it becomes 1 and returns the second page's message at
        // index 1. A position at or past the total returns null.
        for (int i = 0; i < arrayList.size(); i++) {
            if (position < arrayList.get(i).getMessge().size()) {
                return arrayList.get(i).getMessge().get(position);
            }
            position -= arrayList.get(i).getMessge().size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        // Listeners are attached only when a row is inflated. Recycled rows keep theirs and depend
        // on holder.position being updated below.
        if (convertview==null){
            viewHolder = new ViewHolder();
            convertview = LayoutInflater.from(context).inflate(R.layout.especially_for_personaltopictodiscuss_detail_listitem,null);
            viewHolder.list_title_icon = (ImageView) convertview.findViewById(R.id.list_title_icon);
            viewHolder.gridView = (GridView) convertview.findViewById(R.id.gv_xxxx);
            viewHolder.list_title_name = (TextView) convertview.findViewById(R.id.list_title_name);
            viewHolder.list_title_time = (TextView) convertview.findViewById(R.id.list_title_time);
            viewHolder.list_title_content = (TextView) convertview.findViewById(R.id.list_title_content);
            viewHolder.ThumbUp_name = (TextView) convertview.findViewById(R.id.ThumbUp_name);
            viewHolder.function_ThumbUp = (RelativeLayout) convertview.findViewById(R.id.function_ThumbUp);
            viewHolder.function_Comments = (RelativeLayout) convertview.findViewById(R.id.function_Comments);
            viewHolder.function_Share = (RelativeLayout) convertview.findViewById(R.id.function_Share);
            viewHolder.item = (RelativeLayout) convertview.findViewById(R.id.item);
            // This final local gives the listeners this row's own holder. The viewHolder field is
            // overwritten on every getView call and may belong to another row.
            final ViewHolder holder = viewHolder;

            viewHolder.function_ThumbUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    
                    if (Sundry.isOpenNetwork(context)) {
                        
                        // The post is looked up from holder.position at click time, not from the
                        // position the row was first inflated for.
                        postThumbUpJson(getItem(holder.position).getId(), holder);

                    } else {
                        Toast.makeText(context, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }
            });

            
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row body and tapping the comments button both open the comments
                    // screen with the same u_id, t_id and f_id extras.
                    Intent intent = new Intent();
                    intent.setClass(context,Especially_For_PersonalTopicToDiscuss_Detail_Comments.class);
                    intent.putExtra("u_id",getItem(holder.position).getU_id());
                    intent.putExtra("t_id",getItem(holder.position).getId());
                    intent.putExtra("f_id",getItem(holder.position).getF_id());
                    context.startActivity(intent);
                }
            });
            
            viewHolder.function_Comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context,Especially_For_PersonalTopicToDiscuss_Detail_Comments.class);
                    intent.putExtra("u_id",getItem(holder.position).getU_id());
                    intent.putExtra("t_id",getItem(holder.position).getId());
                    intent.putExtra("f_id",getItem(holder.position).getF_id());
                    context.startActivity(intent);
                }
            });

            viewHolder.function_Share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The post text and id are read at click time through the row's current
                    // position.
                    showShare(getItem(holder.position).getInfo(), getItem(holder.position).getId());

                }
            });

            
            
            convertview.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertview.getTag();
        }
        // This must be set on every bind before any click. Recycled rows rely on it to point their
        // listeners and late like responses at the post they now show.
        viewHolder.position = position;

        // An empty avatar path shows the logo drawable. getHeadpic must not be null, or equals
        // throws.
        if (getItem(position).getHeadpic().equals("")){

            viewHolder.list_title_icon.setImageResource(R.drawable.logo);

        }else {
            ImageLoader.getInstance().displayImage("http://app.topicshare.example/shiping/"+getItem(position).getHeadpic(),viewHolder.list_title_icon,options);
        }

               
        viewHolder.list_title_name.setText(getItem(position).getName());
        viewHolder.list_title_time.setText(getItem(position).getTime());
        viewHolder.list_title_content.setText(getItem(position).getInfo());
        // Adding "" turns the like count into text, so setText does not treat it as a resource id
        // when it is an int.
        viewHolder.ThumbUp_name.setText(getItem(position).getZan()+"");

       // The image names are split on a literal '|'; it is escaped because split takes a regex.
       // Example: "a.jpg|b.jpg" gives two cells. The height is set from the new list before a
       // fresh mydapter copies that list.
       if ( (getItem(position).getPicurl()!=null)&&(!getItem(position).getPicurl().equals(""))){
            list = getItem(position).getPicurl().split("\\|");
            gridAdapter = new mydapter();
            setListViewHeightBasedOnChildren(viewHolder.gridView);
            viewHolder.gridView.setAdapter(gridAdapter);
            viewHolder.gridView.setVisibility(GridView.VISIBLE);

        }else {
            // With a null or empty picurl the grid is hidden and takes no space.
            viewHolder.gridView.setVisibility(GridView.GONE);
        }



        
        return convertview;
    }


    

    /**
     * The height depends on the number of images: up to 3 gives 110dp, 4 to 6 gives 225dp, 7 or
     * more gives 340dp, each multiplied by density. Example: 5 images at density 2.0 give 450 px.
     * It reads the list field, so getView must set that field first.
     */
    public void setListViewHeightBasedOnChildren(GridView gridView) {
        ViewGroup.LayoutParams params = gridView.getLayoutParams();

        if (list.length < 4) {
            params.height = (int) (110 * density);
        }
        if (list.length > 3 && list.length < 7) {
            params.height = (int) (225 * density);
        }
        if (list.length > 6) {
            params.height = (int) (340 * density);
        }
        gridView.setLayoutParams(params);
    }

    public class ViewHolder {
        ImageView list_title_icon;
        TextView list_title_name;
        TextView list_title_time;
        TextView list_title_content;
        GridView gridView;
        TextView ThumbUp_name;
        RelativeLayout function_ThumbUp;
        RelativeLayout function_Comments;
        RelativeLayout function_Share;
        RelativeLayout item;
        int position;
        
        
    }

    public void setImgLoadOption() {

        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                .build();

    }

    
    class mydapter extends BaseAdapter {
        /**
         * This initializer copies the outer list reference when the adapter is built. A later bind
         * of another row that replaces the outer field does not change this grid's images.
         */
        String[] list = Especially_For_PersonalTopicToDiscuss_Detail_Adapter.this.list;// 本行的图片


        @Override
        public int getCount() {

            // A null list gives an empty grid.
            return list == null ? 0 : list.length;
        }

        @Override
        public Object getItem(int position) {

            return list[position];
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @SuppressLint("InflateParams")
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder2 holder2;

            if (convertView == null) {

                holder2 = new ViewHolder2();

                convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_xxxx, null);

                holder2.listitem_icon = (ImageView) convertView.findViewById(R.id.item_grida_image_xxxx);
                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }

            // Each cell loads the base URL plus its image name, using the outer adapter's shared
            // options.
            ImageLoader.getInstance().displayImage("http://app.topicshare.example/shiping/" + list[position],
                    holder2.listitem_icon, options);

            return convertView;
        }

        public class ViewHolder2 {

            ImageView listitem_icon;

        }
    }


    /**
     * 点赞
     */
    public void postThumbUpJson(final String postID, final ViewHolder viewHolder){

                final String url = "http://app.topicshare.example/shiping/android.php/Photopic/zan/id/888/key/999";
                StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>(){

                            @Override
                            public void onResponse(String response) {
                                System.out.println(">>>>>>>>>>>>>>>>点赞值>>"+response);
                                // The row may have been recycled for another post before the
                                // response arrives. The returned text is written as the like count
                                // only when the holder still shows the post that was liked.
                                Especially_For_PersonalTopicToDiscuss_Detail_Model.Messge item = getItem(viewHolder.position);
                                if (item != null && postID.equals(item.getId())) {
                                    viewHolder.ThumbUp_name.setText(response);
                                }
                                
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Toast.makeText(context, "网络超时！", Toast.LENGTH_SHORT).show();

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        Map<String, String> params = new HashMap<>();
                        // t_id carries the post id and f_id the current user's id, read when
                        // Volley builds the body.
                        params.put("t_id",postID);
                        System.out.println(">>>>>>>>>>>传递的帖子ID>>"+postID);
                        params.put("f_id",UserInfoUtils.readUserInfo(context).getId());

                        return params;
                    }
                };
                // The first attempt gets a 5000 ms timeout, and Volley's default retry count and
                // backoff multiplier apply after that.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                mQueue.add(postRequest);
    }


    /**
     * Builds a one-key share dialog with the Sina Weibo platform hidden. The title link, share
     * link and site link all point to the post page, with postID appended to the same base URL.
     */
    private void showShare( final String info, final String postID) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.setDialogMode();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.addHiddenPlatform(SinaWeibo.NAME);
        // title标题
        oks.setTitle("分享标题");
        // titleUrl是标题的网络链接


        oks.setTitleUrl("http://app.topicshare.example/shiping/index.php/Helpsm/tz/t_id/"+postID);


        // text是分享文本
        oks.setText(info);
        System.out.println(">>"+info);
        // url是分享链接
        oks.setUrl("http://app.topicshare.example/shiping/index.php/Helpsm/tz/t_id/"+postID);
        // comment是对这条分享的评论
        oks.setComment("分享应用");
        // site是分享此内容的网站名称
        oks.setSite(context.getString(com.wang.avi.R.string.app_name));
        // siteUrl是分享此内容的网站地址

         oks.setSiteUrl("http://app.topicshare.example/shiping/index.php/Helpsm/tz/t_id/"+postID);

        OneKeyShareCallback callback = new OneKeyShareCallback();
        oks.setCallback(callback);
        oks.setSilent(false);

        // The local image path comes from Sundry.initImagePath and is used as the share image for
        // every platform.
        String url =Sundry.initImagePath("/share_pic.png",context);
        // imagePath是图片的本地路径
        oks.setImagePath(url);

        // 这个回调 用于拦截 分享页面
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For the platforms named Wechat and WechatMoments the callback overrides title,
                // text, share type 4 and image path. Every other platform only gets the image
                // path.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle("分享标题");


                    paramsToShare.setText(info);
                    System.out.println(">>"+info);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImagePath(url);

                } else if ("WechatMoments".equals(platform.getName())) {


                    paramsToShare.setTitle("分享标题");

                    paramsToShare.setText(info);
                    System.out.println(">>"+info);
                    paramsToShare.setShareType(4);
                    paramsToShare.setImagePath(url);


                }else{
                    paramsToShare.setImagePath(url);
                }
            }

        });


        // 启动分享
     
        oks.show(context);


    }



    public void onStop() {
        // The adapter does not follow the activity lifecycle, so its owner must call this to stop
        // the SDK.
        ShareSDK.stopSDK();
    }
}
