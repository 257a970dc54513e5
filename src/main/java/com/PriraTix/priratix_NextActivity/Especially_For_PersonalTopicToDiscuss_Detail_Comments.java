/*
 * Shows the comments on one discussion topic and lets the signed-in user add a comment or report
 * the topic. onCreate binds the views, reads u_id, t_id and f_id from the starting Intent through
 * getInte, and then loads the list with startMThreadnt. Each of the three network calls (load
 * list, post comment, send report) runs a multipart request on a new background thread and passes
 * the response string to its own Handler. That Handler runs on the main thread, dismisses the
 * shared mDialog and reacts to the server code. A successful post triggers a fresh list load, and
 * that load also empties the input box.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalTopicToDiscuss_Detail_Comments_Adapter;
import com.PriraTix.priratix_Model.Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model;
import com.PriraTix.priratix_Utils.Especially_For_OrderTaskDetails_JsonTools;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.umeng.message.PushAgent;

import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 以下是对分话题的评论
 */
public class Especially_For_PersonalTopicToDiscuss_Detail_Comments extends Activity implements View.OnClickListener {
    ImageView title_back;
    Button title_report_btn;
    ListView Detail_Comments_ListView;
    EditText comments_edit;
    Button comments_btn_commit;
    /**
     * Rebuilt on every successful list load rather than updated in place.
     */
    Especially_For_PersonalTopicToDiscuss_Detail_Comments_Adapter adapter;
    //用户ID
    String u_id;
    String f_id;
    //任务ID
    String t_id;
    /**
     * Report reason typed in the dialog; it is set before startreportsuchMThread so the background
     * runnable can read it when building the request.
     */
    String reportsuch = "";
    /**
     * Comments parsed from the last list response; null until the first load succeeds.
     */
    List<Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model> getele;
    /**
     * One progress dialog shared by all three requests; each handler dismisses whatever dialog
     * this field holds when its response arrives.
     */
    private ProgressDialog mDialog;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_personaltopictodiscuss_detail_comments);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
        title_report_btn = (Button) findViewById(R.id.title_report_btn);
        title_report_btn.setOnClickListener(this);
        Detail_Comments_ListView = (ListView) findViewById(R.id.Detail_Comments_ListView);// 评论列表
        comments_edit = (EditText) findViewById(R.id.comments_edit);// 输入评论内容
        comments_btn_commit = (Button) findViewById(R.id.comments_btn_commit);// 提交输入评论内容的按钮
        comments_btn_commit.setOnClickListener(this);
        // getInte must run before the first load because the list URL is built from t_id.
        getInte();
        startMThreadnt();
    }

    /**
     * 获取Itent传过来的值
     */
    public void getInte() {
        Intent intent = getIntent();
        if (intent != null) {
            u_id = intent.getStringExtra("u_id");
            t_id = intent.getStringExtra("t_id");
            f_id = intent.getStringExtra("f_id");
        }
        // f_id must be present in the Intent, since equals is called on it; the report button is
        // shown only when f_id differs from the id stored for the logged-in user, and is hidden on
        // the user's own topic.
        if (!f_id.equals(UserInfoUtils.readUserInfo(this).getId())) {// 不是当前用户时显示举报按钮
            title_report_btn.setVisibility(View.VISIBLE);
        } else {
            title_report_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_report_btn:
                dialog(this);
                break;
            case R.id.comments_btn_commit:
                // Whitespace-only input such as "   " trims to empty and shows a toast instead of
                // sending.
                if (!comments_edit.getText().toString().trim().equals("")) {
                    startMThread();
                } else {
                    Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    private MultipartEntity getHttp() throws Exception {
        MultipartEntity multipartEntity = new MultipartEntity();
        // u_id and t_id come from the Intent, while the f_id part here is the logged-in user's id,
        // not the f_id field; the info part is the trimmed comment text.
        multipartEntity.addPart("u_id", new StringBody(u_id, Charset.forName("UTF-8")));
        multipartEntity.addPart("t_id", new StringBody(t_id, Charset.forName("UTF-8")));
        multipartEntity.addPart("f_id", new StringBody(UserInfoUtils.readUserInfo(this).getId(), Charset.forName("UTF-8")));
        multipartEntity.addPart("info", new StringBody(comments_edit.getText().toString().trim(), Charset.forName("UTF-8")));
        return multipartEntity;
    }

    /**
     * 执行上传请求
     */
    public void startMThread() {
        if (Sundry.isOpenNetwork(this)) {
            // Indeterminate and not cancelable, so it stays up until a handler dismisses it.
            mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MultipartEntity m = getHttp();
                        String data = MyHttpcontent.getmultiUploadFile("http://app.tasks.example/shiping/android.php/Photopic/commentinfo/id/888/key/999", m);
                        Message message = new Message();
                        message.obj = data;
                        // The response travels as message.obj so the handler can read it on the
                        // main thread, where toasts and views may be touched.
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any exception an empty message is still sent so the progress dialog
                        // is dismissed; with obj null the handler shows no toast.
                        handler.sendMessage(new Message());
                    }
                }
            });
            mThread.start();
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (msg.obj != null) {
                String json = msg.obj.toString();
                Log.e("\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8", json);
                // Only an empty string, "-100" or "100" count as failure; any other reply, for
                // example "200", is treated as success and reloads the list.
                if (!json.equals("")) {
                    if (json.equals("-100")) {
                        Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "评论失败！", Toast.LENGTH_SHORT).show();
                    } else if (json.equals("100")) {
                        Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "评论失败！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Empties the old comments before the reload replaces them.
                        if (getele != null && getele.size() != 0) {
                            getele.clear();
                        }
                        startMThreadnt();
                        Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "评论成功！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "评论失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 举报对话框
     */
    public AlertDialog dialog(Context context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View merge_view = LayoutInflater.from(this).inflate(R.layout.personal_nicheng_customalert, null);
        alertDialog.setView(merge_view);
        alertDialog.show();
        Window window = alertDialog.getWindow();// 得到对话框
        // After show(), the window content is replaced with the layout, so the lookups below go
        // through the window rather than merge_view.
        window.setContentView(R.layout.personal_nicheng_customalert);
        TextView tv_title = (TextView) window.findViewById(R.id.title);
        TextView tishi = (TextView) window.findViewById(R.id.tishi);
        Button positiveButton = (Button) window.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) window.findViewById(R.id.negativeButton);
        final EditText order_edittext = (EditText) window.findViewById(R.id.order_edittext);
        tishi.setVisibility(View.GONE);
        tv_title.setText("举报");
        negativeButton.setOnClickListener(new View.OnClickListener() {// 提交按钮
                    @Override
                    public void onClick(View arg0) {
                        // The reason is stored in the field rather than passed on, because
                        // reportsuchrunnable reads it later on its own thread.
                        reportsuch = order_edittext.getText().toString().trim();
                        if (!reportsuch.equals("")) {
                            startreportsuchMThread();
                            // The dialog closes only after a non-empty reason starts the request;
                            // an empty reason keeps it open and shows a toast.
                            alertDialog.dismiss();
                        } else {
                            Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "请填写举报内容！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
        // This button only closes the dialog; nothing is sent.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }

    /**
     * Runs on the thread started by startreportsuchMThread; like the other requests it always
     * posts a message, empty on failure, so the progress dialog gets dismissed.
     */
    private Runnable reportsuchrunnable = new Runnable() {
        @Override
        public void run() {
            try {
                MultipartEntity m = getreportsuchHttp();
                String data = MyHttpcontent.getmultiUploadFile("http://app.tasks.example/shiping/android.php/Photopic/report/id/888/key/999", m);
                Message message = new Message();
                message.obj = data;
                reportsuchhandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                reportsuchhandler.sendMessage(new Message());
            }
        }
    };

    /**
     * 举报参数
     */
    private MultipartEntity getreportsuchHttp() throws Exception {
        MultipartEntity multipartEntity = new MultipartEntity();
        // Here f_id is the topic's f_id from the Intent and u_id is the logged-in reporter; mark
        // is always the fixed value "2" and reason is the trimmed dialog text.
        multipartEntity.addPart("t_id", new StringBody(t_id, Charset.forName("UTF-8")));
        multipartEntity.addPart("f_id", new StringBody(f_id, Charset.forName("UTF-8")));
        multipartEntity.addPart("mark", new StringBody("2", Charset.forName("UTF-8")));
        multipartEntity.addPart("u_id", new StringBody(UserInfoUtils.readUserInfo(this).getId(), Charset.forName("UTF-8")));
        multipartEntity.addPart("reason", new StringBody(reportsuch, Charset.forName("UTF-8")));
        return multipartEntity;
    }

    private void startreportsuchMThread() {
        if (Sundry.isOpenNetwork(this)) {
            mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
            new Thread(reportsuchrunnable).start();
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler reportsuchhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (msg.obj != null) {
                Log.e("\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8", msg.obj.toString());
                String json = msg.obj.toString();
                // Recognised replies are "200" for success, "-250" for already reported, and "100"
                // or "-100" for failure; any other value only dismisses the dialog, with no toast.
                if (json.equals("100")) {
                    Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "举报失败！", Toast.LENGTH_SHORT).show();
                } else if (json.equals("-100")) {
                    Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "举报失败！", Toast.LENGTH_SHORT).show();
                } else if (json.equals("200")) {
                    Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "举报成功！", Toast.LENGTH_SHORT).show();
                } else if (json.equals("-250")) {
                    Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "您已举报过该任务！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 评论显示列表之联网的执行
     */
    public void startMThreadnt() {
        if (Sundry.isOpenNetwork(this)) {
            mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The request body is empty; the topic is selected by appending t_id to
                        // the URL path.
                        MultipartEntity m = new MultipartEntity();
                        String data = MyHttpcontent.getmultiUploadFile("http://app.tasks.example/shiping/android.php/Photopic/jsoncomment/id/888/key/999/t_id/" + t_id, m);
                        Message message = new Message();
                        message.obj = data;
                        handlernt.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handlernt.sendMessage(new Message());
                    }
                }
            });
            mThread.start();
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handlernt = new Handler() {
        public void handleMessage(Message msg) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (msg.obj != null) {
                String json = msg.obj.toString();
                // An empty reply, "-100" and "100" all mean no comments; the adapter is not
                // replaced in these cases.
                if (!json.equals("")) {
                    if (json.equals("-100")) {
                        Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "没有数据！", Toast.LENGTH_SHORT).show();
                    } else if (json.equals("100")) {
                        Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "没有数据！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Parsing goes through the shared JSON helper, then a new adapter with the
                        // fresh list is set on the ListView.
                        getele = Especially_For_OrderTaskDetails_JsonTools.getele(json);
                        adapter = new Especially_For_PersonalTopicToDiscuss_Detail_Comments_Adapter(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, getele);
                        Detail_Comments_ListView.setAdapter(adapter);
                        // Clearing the input here means a posted comment's text disappears only
                        // once the reload succeeds; on the first load the box is already empty.
                        comments_edit.setText("");
                    }
                } else {
                    Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail_Comments.this, "没有数据！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

}
