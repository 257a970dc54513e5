/*
 * Shows the stored user's message list and sends a tap on each message to the matching screen. On
 * every resume, if a network is available, init posts to the message info endpoint, parses the
 * reply into dataList and installs a fresh DataAdapter. Each row's delete button posts a delete
 * and reloads the list when the reply is 200. A tap on a task-info row starts a background request
 * that carries the latest AMap coordinates, which onLocationChanged keeps in Slat and Slong. The
 * handler named handle then turns that reply into an intent for the task details screen, and every
 * tap also posts a read notice for the message through inits.
 */
package com.PriraTix.priratix_NextActivity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.chatuidemo.activity.ChatActivity;
import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_OrderTaskDetails_model;
import com.PriraTix.priratix_Model.Especially_For_Xiaox_Model;
import com.PriraTix.priratix_Utils.Especially_For_OrderTaskDetails_JsonTools;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 消息
 */

public class Especially_For_Xiaox extends Activity implements AMapLocationListener {

    private ListView mListView;
    private DataAdapter mAdapter;
    private View moreView;
    private TextView tv_load_more;
    private ProgressBar pb_load_progress;
    /**
     * Task details that handle parses from the task reply; only the first entry is ever read.
     */
    public List<Especially_For_OrderTaskDetails_model> listModel;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private ImageView but_back;
    /**
     * One Volley queue for the whole activity, created in onCreate and stopped in onDestroy; the
     * list, read and delete requests all go through it.
     */
    RequestQueue mQueue;
    private ProgressDialog mDialog;
    private static final String TAG = Especially_For_Xiaox.class.getName();
    private static final int LOAD_DATA_FINISH = 1;
    /**
     * Latest latitude and longitude as text. onLocationChanged writes them on each successful fix
     * and getHttp reads them; they keep their initial values until the first fix arrives.
     */
    private String Slat = "";
    private String Slong = "";
    /**
     * Rows shown by DataAdapter. init replaces the whole list with each parsed reply, and a
     * successful delete clears it before reloading.
     */
    private List<Especially_For_Xiaox_Model> dataList = new ArrayList<Especially_For_Xiaox_Model>();
    /**
     * On LOAD_DATA_FINISH, resets the footer label, hides the footer progress bar and refreshes
     * the adapter if one has been created.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    tv_load_more.setText(R.string.hello_world);
                    pb_load_progress.setVisibility(View.GONE);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaox);
        mQueue = Volley.newRequestQueue(this);
        // Views must be found before onResume calls init, which sets the adapter on mListView.
        // Location starts here so that coordinates may be ready by the time a task row is tapped.
        findView();
        initLocation();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not just in onCreate, fetches the list again each time the
        // user comes back from a screen opened from it; onResume also runs after onCreate, so the
        // first load happens here.
        if (Sundry.isOpenNetwork(Especially_For_Xiaox.this)) {
            init();
        } else {
            Toast.makeText(Especially_For_Xiaox.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onDestroy() {
        // Location updates are stopped and the client is released before the activity goes, and
        // the Volley queue is stopped so its dispatchers end with the activity.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mQueue.stop();
        super.onDestroy();
    }
    private void findView() {
        moreView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.footer_more, null);
        // The footer label and progress bar are looked up here so that the handler can update
        // them.
        tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
        pb_load_progress = (ProgressBar) moreView
                .findViewById(R.id.pb_load_progress);
        mListView = (ListView) findViewById(R.id.mListView);
        but_back= (ImageView) findViewById(R.id.but_back);
        but_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Posts a read notice for one message by appending its id to the URL, with an empty form body.
     * The reply is only printed and a failure shows a toast, so the list is not changed here.
     */
    private void inits(String id){
        String url = "http://app.taskhub.example/api/News/read/id/YOUR_APP_ID/key/YOUR_APP_KEY/news_id/" + id;
        StringRequest postRequest =new StringRequest(Request.Method.POST, url, new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>"+response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "请求失败",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        mQueue.add(postRequest);
    }
    private void init() {
        // The progress dialog is indeterminate and cannot be cancelled by the user, so the success
        // and error callbacks must both dismiss it or it stays on screen.
        mDialog = ProgressDialog.show(Especially_For_Xiaox.this, "提示ʾ",
                "数据加载...", true, false);
        // Fetches the message list for the stored user's id.
        String url = "http://app.taskhub.example/api/News/info/id/YOUR_APP_ID/key/YOUR_APP_KEY/m_id/" + UserInfoUtils.readUserInfo(this).getId();
        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>kankan" + response);
                // A new adapter is made on each reply instead of notifying the old one. Because
                // the adapter reads dataList, the list must be assigned first.
                dataList = Especially_For_OrderTaskDetails_JsonTools.xiaox(response);
                mAdapter = new DataAdapter(getApplicationContext());
                mListView.setAdapter(mAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        mQueue.add(postRequest);
    }
    /**
     * Binds dataList to rows and adds a swipe-left gesture that uncovers each row's delete button.
     * The swipe state in downX, isOpen and result is a single set shared by all rows.
     */
    private class DataAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private Context ctx;
        DisplayImageOptions options;
        private ProgressDialog mlog;
        /**
         * Raw screen x of the last ACTION_DOWN; drag distance is measured from it.
         */
        private int downX;
        /**
         * Value returned by handlerTouch. True consumes the event, so the row's click listener
         * does not fire after a drag.
         */
        boolean result = false;
        /**
         * Whether the touched row was already slid open when the gesture began.
         */
        boolean isOpen = false;
        public DataAdapter(Context ctx) {
            super();
            this.ctx = ctx;
            inflater = LayoutInflater.from(ctx);
            setImgLoadOption();
        }

        @Override
        public int getCount() {

            // A null list counts as empty.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {

            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }
    /**
     * Reuses convertView through a ViewHolder kept in its tag, so findViewById runs only for newly
     * inflated rows. The holder is stored in the activity field, which handlerTouch reads later.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_title = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);

            holder.img_xiaohd = (ImageView) convertView.findViewById(R.id.img_xiaohd);
            holder.delete= (TextView) convertView.findViewById(R.id.delete);
            holder.top_item= (RelativeLayout) convertView.findViewById(R.id.top_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Especially_For_Xiaox_Model dn = dataList.get(position);
        String headpic=dn.getHeadpic();
        String sourceinfoss=dn.getSourceinfo();
        String yid=dn.getMark();
        // Cancels any image load still pending for a recycled row and clears its drawable, so an
        // avatar requested for an earlier position cannot appear on this one.
        ImageLoader.getInstance().cancelDisplayTask(holder.img);
        holder.img.setImageDrawable(null);
        // The icon depends on sourceinfo: four kinds use a fixed background drawable, while a new
        // chat message loads the sender's head picture from the server path joined with headpic.
        if (sourceinfoss.equals("任务信息")){
            holder.img.setBackgroundResource(R.drawable.renwutubiao);
        }else if (sourceinfoss.equals("已发任务信息")){
            holder.img.setBackgroundResource(R.drawable.yifarenwu);
        }else if (sourceinfoss.equals("已接任务信息")){
            holder.img.setBackgroundResource(R.drawable.yijierenwu);
        }else if (sourceinfoss.equals("新消息")){
            ImageLoader.getInstance().displayImage("http://app.taskhub.example/shiping/"+headpic,holder.img,options);
        }else if (sourceinfoss.equals("系统信息")){
            holder.img.setBackgroundResource(R.drawable.xitongxiaox);
        }
        // A mark of 1 hides the unread dot and 0 shows it; INVISIBLE keeps the dot's space, so the
        // row layout does not shift.
        if (yid.equals("1")){
            holder.img_xiaohd.setVisibility(View.INVISIBLE);
        }
        else if (yid.equals("0")){
            holder.img_xiaohd.setVisibility(View.VISIBLE);
        }
        holder.tv_title.setText(dn.getSourceinfo());
        holder.tv_content.setText(dn.getInfo());
        holder.tv_time.setText(dn.getTime());
        // Posts a delete for this row's message id. A reply of exactly 200 clears dataList and
        // refreshes at once, so the old rows vanish while init fetches the list again. Any other
        // reply keeps the list and shows a failure toast.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://app.taskhub.example/api/News/delexx/id/YOUR_APP_ID/key/YOUR_APP_KEY/news_id/"+dn.getId();
                StringRequest postRequest =new StringRequest(Request.Method.POST, url, new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        if(response.equals("200")) {
                            dataList.clear();
                            mAdapter.notifyDataSetChanged();
                            if(Sundry.isOpenNetwork(Especially_For_Xiaox.this)) {
                                init();
                            }else{
                                Toast.makeText(Especially_For_Xiaox.this, "无可用网络，请稍后在试！",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(),"删除失败！",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"请求失败",Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        return params;
                    }
                };
                mQueue.add(postRequest);

            }
        });
        // The touch listener runs before the row's own touch handling, so its return value decides
        // whether a tap can still reach the click listener below.
        holder.top_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return handlerTouch(view, motionEvent);
            }
        });
        // Each sourceinfo kind opens its own screen. Task rows fetch the task first through
        // startMThread, and the two task-list kinds open the demand screen with infos 1 or 2. Chat
        // rows pass the sender's id, picture and name, and system rows open the web screen with
        // the message id. The position is captured when the row is bound, and the item is read
        // from dataList at click time.
        holder.top_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击", position + "");
                String sourceinfos = dataList.get(position).getSourceinfo();
                System.out.println("》》》》》》》》》》》》》》》》》》》这里" + sourceinfos);
                if (sourceinfos.equals("任务信息")) {

                    startMThread(dataList.get(position).getF_id());

                } else if (sourceinfos.equals("已发任务信息")) {
                    Intent intent = new Intent(Especially_For_Xiaox.this, Act_My_All_Demand.class);
                    intent.putExtra("infos", "1");
                    startActivity(intent);
                } else if (sourceinfos.equals("已接任务信息")) {
                    Intent intent = new Intent(Especially_For_Xiaox.this, Act_My_All_Demand.class);
                    intent.putExtra("infos","2");
                    startActivity(intent);
                } else if (sourceinfos.equals("新消息")){
                    Intent intent = new Intent(Especially_For_Xiaox.this, ChatActivity.class);
                    System.out.println("新消息"+dataList.get(position).getM_id()+"=="+dataList.get(position).getName());
                    intent.putExtra("userId", dataList.get(position).getM_id());
                    intent.putExtra("img", dataList.get(position).getHeadpic());
                    intent.putExtra("name", dataList.get(position).getName());
                    startActivity(intent);
                }else if (sourceinfos.equals("系统信息")){
                    Intent intent = new Intent(Especially_For_Xiaox.this, Espcially_For_Xiaox_Web.class);
                    intent.putExtra("id", dataList.get(position).getId());
                    startActivity(intent);
                }
                // Sent after whichever screen was chosen, for every kind, so the read notice goes
                // out even if sourceinfo matched no branch.
                inits(dataList.get(position).getId());

            }
        });
        return convertView;
    }
        /**
         * Lets a row slide left by up to the delete button's width, then snaps it closed or fully
         * open on release. With bottomWidth 200, a closed row dragged left 80 moves to -80;
         * released there, it is above -100 and springs back to 0, but released at -150 it snaps to
         * -200 and is marked open. An open row follows rightward drags of more than 100 and less
         * than 200 px, so dx 150 places it at -50. The width comes from the delete view in holder,
         * the row getView bound last.
         */
        protected boolean handlerTouch(View v, MotionEvent event) {
            int bottomWidth = holder.delete.getWidth() ;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    System.out.println("这里是第一个入口");
                    downX = (int) event.getRawX();
                    // A negative translation at touch-down means the row is open. Returning true
                    // then consumes the gesture, so a tap on an open row does not open the
                    // message.
                    isOpen = v.getTranslationX() < 0;
                    result = isOpen;
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    System.out.println("这里是第三个入口");
                    float ddx = v.getTranslationX();
                    // If the row was released less than half open, it animates back to 0 over 100
                    // ms. The flags are cleared only when the animation ends or is cancelled, so
                    // this event's return value still carries result from the drag.
                    if (ddx <= 0 && ddx > -(bottomWidth / 2)) {
                        ObjectAnimator oa1 = ObjectAnimator.ofFloat(v,"translationX",ddx,0).setDuration(100);
                        oa1.start();
                        oa1.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                isOpen = false;
                                result = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                isOpen = false;
                                result = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }
                    // If the row was released at half the width or more, it snaps fully open and
                    // keeps consuming the event.
                    if (ddx <= -(bottomWidth / 2) && ddx > -bottomWidth) {
                        ObjectAnimator oa1 = ObjectAnimator.ofFloat(v,"translationX",ddx,-bottomWidth).setDuration(100);
                        oa1.start();
                        result = true;
                        isOpen = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    System.out.println("这里是第二个入口");
                    // Drag distance from the down point; a negative value means leftward.
                    int dx  = (int) (event.getRawX() - downX);

                    if (isOpen) {
                        if (dx > (bottomWidth / 2) && dx < bottomWidth) {
                            v.setTranslationX(dx - bottomWidth);
                            result = true;
                        }
                    } else {
                        // A closed row follows only leftward drags shorter than the button width,
                        // and any drag it follows marks the gesture as consumed.
                        if (dx < 0 && Math.abs(dx) < bottomWidth) {
                            v.setTranslationX(dx);
                            result = true;
                        }
                    }
                    break;
            }
            return result;
        }
        /**
         * Options shared by every avatar load. The launcher icon stands in while loading, for an
         * empty address and on failure. Images are cached in memory and on disk, kept unscaled,
         * decoded as RGB_565 and drawn with 20 px rounded corners.
         */
        public void setImgLoadOption() {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_launcher)
                    .showImageForEmptyUri(R.drawable.ic_launcher)
                    .showImageOnFail(R.drawable.ic_launcher)
                    .cacheInMemory(true).cacheOnDisc(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(20))
                    .build();
        }
    }
    /**
     * Holder of the row getView bound most recently; handlerTouch reads its delete width.
     */
    ViewHolder holder;
    /**
     * Row views cached in each convertView's tag.
     */
    static class ViewHolder {
        public ImageView img;
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_content;
        public ImageView img_xiaohd;
        public TextView delete;
        public RelativeLayout top_item;
    }
    /**
     * Receives the task reply from the worker thread in startMThread and handles it on the main
     * thread, where toasts and activity starts are allowed. An empty reply, -100 or 100 all mean
     * the task does not exist. Anything else is parsed, and the first task's fields are copied
     * into extras for the details screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.obj != null) {
                String json = msg.obj.toString();
                Log.e("数据", json);
                if (!json.equals("")) {
                    if(json.equals("-100")){
                        Toast.makeText(Especially_For_Xiaox.this, "该任务不存在！", Toast.LENGTH_SHORT).show();
                    }else if(json.equals("100")){
                        Toast.makeText(Especially_For_Xiaox.this, "该任务不存在！", Toast.LENGTH_SHORT).show();
                    }else {
                        // Only index 0 is used, so the reply must hold at least one task.
                        listModel = Especially_For_OrderTaskDetails_JsonTools.getxinxi(json);
                        int i=0;
                        Intent intent = new Intent();
                        intent.setClass(Especially_For_Xiaox.this,
                                Especially_For_OrderTaskDetails.class);
                        intent.putExtra("demand", listModel.get(i).getDemand());
                        intent.putExtra("info", listModel.get(i).getInfo());
                        intent.putExtra("photourl", listModel.get(i).getPhoto());
                        intent.putExtra("label", listModel.get(i).getLabel());
                        intent.putExtra("site", listModel.get(i).getSite());
                        intent.putExtra("endtime", listModel.get(i).getEndtime() + "");
                        intent.putExtra("money", listModel.get(i).getMoney());
                        intent.putExtra("offerareward", listModel.get(i).getOfferareward());
                        intent.putExtra("km",listModel.get(i).getKm()+"");
                        intent.putExtra("bid", listModel.get(i).getBid());
                        intent.putExtra("id",listModel.get(i).getId());
                        intent.putExtra("u_id",listModel.get(i).getU_id());
                        intent.putExtra("mark", listModel.get(i).getMark());

                        intent.putExtra("tasktype", listModel.get(i).getTasktype());

                        intent.putExtra("taskend",listModel.get(i).getTaskend());
                        intent.putExtra("trusteeship",listModel.get(i).getTrusteeship()); // 托管金额

                        intent.putExtra("releasetime",listModel.get(i).getReleasetime());
                        // A missing field may come back as null or as the text null. Both become
                        // an empty extra, so the details screen always gets a string.
                        if (listModel.get(i).getName() != null
                                && !listModel.get(i).getName().equals("null")) {
                            intent.putExtra("name", listModel.get(i).getName());
                        } else {
                            intent.putExtra("name", "");
                        }
                        if (listModel.get(i).getHeadpic() != null
                                && !listModel.get(i).getHeadpic().equals("null")) {
                            intent.putExtra("headpic", listModel.get(i).getHeadpic());
                        } else {
                            intent.putExtra("headpic", "");
                        }

                        if (listModel.get(i).getPhone() != null
                                && !listModel.get(i).getPhone().equals("null")) {
                            intent.putExtra("phone", listModel.get(i).getPhone());
                        } else {
                            intent.putExtra("phone", "");
                        }
                        intent.putExtra("countren", listModel.get(i).getCountren());//可接单数
                        intent.putExtra("alltas","1000");
                        intent.putExtra("str","");
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(Especially_For_Xiaox.this, "该任务不存在！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    /**
     * Runs the task request on a new thread because the upload call blocks. Its reply goes to
     * handle as a message; if the call throws, the error is only printed and no message is sent,
     * so the user sees nothing.
     */
    public void startMThread(final String t_id) {
        if (Sundry.isOpenNetwork(Especially_For_Xiaox.this)) {
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MultipartEntity m = getHttp();
                        String data = MyHttpcontent
                                .getmultiUploadFile(
                                        "http://app.taskhub.example/api/News/task/id/YOUR_APP_ID/key/YOUR_APP_KEY/t_id/" + t_id,
                                        m);
                        // obj carries the raw reply; what stays at its default because handle does
                        // not check it.
                        android.os.Message message = new android.os.Message();
                        message.obj = data;
                        handle.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mThread.start();
        } else {
            Toast.makeText(Especially_For_Xiaox.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the form body with the current coordinates as UTF-8 text parts named long and lati; a
     * null coordinate is replaced by 0.00000.
     */
    private MultipartEntity getHttp() throws Exception {
        MultipartEntity multipartEntity = new MultipartEntity();
        if(Slong!=null){
            multipartEntity.addPart("long", new StringBody(Slong, Charset.forName("UTF-8")));
        }else{
            multipartEntity.addPart("long", new StringBody("0.00000", Charset.forName("UTF-8")));
        }
        if(Slat!=null){
            multipartEntity.addPart("lati", new StringBody(Slat, Charset.forName("UTF-8")));
        }else{
            multipartEntity.addPart("lati", new StringBody("0.00000", Charset.forName("UTF-8")));
        }
        Log.e("经纬度",Slat+Slong);
        return multipartEntity;
    }

    /**
     * Each fix is delivered to onLocationChanged on this activity until onDestroy stops and
     * releases the client.
     */
    public void initLocation() {
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        // 将此定位对象设置到定位管理器中
        mLocationClient.setLocationListener(this);
        // 初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // 设置为连续定位
        mLocationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        // 给定位对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // 定位回调监听
        if (amapLocation != null) {
            // Error code 0 marks a good fix, and only then are both coordinates replaced as
            // decimal strings, so a failed fix keeps the last good values.
            if (amapLocation.getErrorCode() == 0) {
                Slat=amapLocation.getLatitude()+"";
                Slong=amapLocation.getLongitude()+"";
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
}
