/*
 * Loads the current user's bill details once, when the screen is created. startMThread checks
 * connectivity and shows a progress dialog that can't be cancelled, then runs a worker that posts
 * to the server with the user id in the URL. The worker's reply goes to the handler, which closes
 * the dialog and parses the JSON array with Gson into a LinkedList. The handler then copies each
 * entry into the list already bound to the adapter.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalBalanceSubsidiary_Adapter;
import com.PriraTix.priratix_Model.Especially_For_PersonalBalanceSubsidiary_Model;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 账单明细
 */
public class Especially_For_PersonalBalanceSubsidiary extends Activity implements View.OnClickListener {
    ImageView title_back;
    ListView personalbalabcesubsidiary_list;
    Especially_For_PersonalBalanceSubsidiary_Adapter subsidiary_Adapter;
    ArrayList<Especially_For_PersonalBalanceSubsidiary_Model> balanceSubsidiary_Models;
    LinkedList<Especially_For_PersonalBalanceSubsidiary_Model> resources;
    Especially_For_PersonalBalanceSubsidiary_Model model;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_personalbalancesubsidiary);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
        personalbalabcesubsidiary_list = (ListView) findViewById(R.id.personalbalabcesubsidiary_list);
        balanceSubsidiary_Models = new ArrayList<Especially_For_PersonalBalanceSubsidiary_Model>();
        // The adapter holds this same list, so the handler only adds to it and calls
        // notifyDataSetChanged, and the adapter is never replaced.
        subsidiary_Adapter = new Especially_For_PersonalBalanceSubsidiary_Adapter(Especially_For_PersonalBalanceSubsidiary.this, balanceSubsidiary_Models);
        personalbalabcesubsidiary_list.setAdapter(subsidiary_Adapter);
        startMThread();
    }

    /**
     * Returns false when there is no active network; otherwise it returns whether that network is
     * available.
     */
    public boolean isOpenNetwork(Context mContext) {
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }

        return false;
    }

    //加载账单明细
    private void startMThread() {
        if (isOpenNetwork(Especially_For_PersonalBalanceSubsidiary.this)) {
            // An indeterminate dialog that can't be cancelled stays up until the handler closes
            // it.
            mDialog = ProgressDialog.show(Especially_For_PersonalBalanceSubsidiary.this, "提示", "数据加载中...", true, false);
            Thread mThread = new Thread(runnable);
            mThread.start();
        } else {
            Toast.makeText(Especially_For_PersonalBalanceSubsidiary.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs off the UI thread; the reply text, possibly null, goes to the handler as
            // msg.obj.
            String data = MyHttpcontent.postData("http://tasks.example/shiping/android.php/Bank/zdmx/id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/" +
                    UserInfoUtils.readUserInfo(Especially_For_PersonalBalanceSubsidiary.this).getId(), "");
            Message message = new Message();
            message.obj = data;
            handler.sendMessage(message);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mDialog != null)
                mDialog.dismiss();
            // A null reply skips parsing, but the dialog is still closed and the list redrawn.
            if (msg.obj != null) {
                String json = msg.obj.toString();
                System.out.println(">>>>>>>>>>>>账单详情>>" + json);
                // A reply of "100" leaves the list unchanged.
                if (!json.equals("100")) {
                    Type listType = new TypeToken<LinkedList<Especially_For_PersonalBalanceSubsidiary_Model>>() {
                    }.getType();
                    Gson gson = new Gson();
                    try {
                        // Malformed JSON is caught and turned into null, so the loop below adds
                        // nothing instead of crashing.
                        resources = gson.fromJson(json, listType);
                    } catch (JsonParseException e) {
                        resources = null;
                    }
                    // A null result, whether from a parse failure or from JSON null, is replaced
                    // by an empty iterator.
                    Iterator iterator = resources != null ? resources.iterator() : new LinkedList<Especially_For_PersonalBalanceSubsidiary_Model>().iterator();
                    while (iterator.hasNext()) {
                        model = (Especially_For_PersonalBalanceSubsidiary_Model) iterator.next();
                        // Entries are added after any rows already in the list, in the order the
                        // server sent them.
                        balanceSubsidiary_Models.add(model);
                    }
                }
            }
            subsidiary_Adapter.notifyDataSetChanged();
        }
    };
}
