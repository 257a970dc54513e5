// Stand-in for the Easemob chat SDK's chat manager: accounts, login and one-to-one text conversations kept in memory in this process, and file downloads over HTTP.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    /** user name → password of every account created. */
    private static final Map<String, String> accounts = new HashMap<String, String>();
    /** user name → (peer → conversation), kept for users that are logged out too. */
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void createAccountOnServer(String username, String password) throws EaseMobException {
        synchronized (accounts) {
            if (accounts.containsKey(username)) {
                throw new EaseMobException("user already exists: " + username);
            }
            accounts.put(username, password);
        }
    }

    /**
     * Answers on the main thread (the login screen's onSuccess dismisses its dialog and finishes
     * without runOnUiThread). The check runs then, after the account that the caller creates on
     * its own thread just before has been stored.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                synchronized (accounts) {
                    ok = password != null && password.equals(accounts.get(username));
                }
                if (ok) {
                    currentUser = username;
                    callback.onSuccess();
                } else {
                    callback.onError(-1005, "invalid user name or password");
                }
            }
        });
    }

    public void logout(EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public void loadAllConversations() {
        // Conversations are always in memory here; nothing to load.
    }

    public boolean updateCurrentUserNick(String nick) {
        // No screen here shows chat nicknames; the update succeeds when someone is logged in.
        return currentUser != null;
    }

    /** The logged-in user's conversation with username. */
    public EMConversation getConversation(String username) {
        return conversation(currentUser, username);
    }

    /** Adds the message to the sender's and to the receiver's conversation. */
    public void sendMessage(EMMessage message) {
        conversation(message.from, message.to).addMessage(message);
        if (message.to != null && !message.to.equals(message.from)) {
            conversation(message.to, message.from).addMessage(message);
        }
    }

    private static EMConversation conversation(String owner, String peer) {
        synchronized (conversations) {
            Map<String, EMConversation> byPeer = conversations.get(owner);
            if (byPeer == null) {
                byPeer = new HashMap<String, EMConversation>();
                conversations.put(owner, byPeer);
            }
            EMConversation conversation = byPeer.get(peer);
            if (conversation == null) {
                conversation = new EMConversation();
                byPeer.put(peer, conversation);
            }
            return conversation;
        }
    }

    /** GETs remoteUrl into localPath on a worker thread; the callback runs on that thread. */
    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(remoteUrl).openConnection();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        callback.onError(code, conn.getResponseMessage());
                        return;
                    }
                    long total = conn.getContentLength();
                    File file = new File(localPath);
                    file.getParentFile().mkdirs();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            callback.onProgress((int) (done * 100 / total), "");
                        }
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    callback.onSuccess();
                } catch (IOException e) {
                    callback.onError(-1, e.toString());
                }
            }
        }).start();
    }
}
