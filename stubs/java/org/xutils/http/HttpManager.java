// Stand-in for the xUtils3 HttpManager: sends each request with HttpURLConnection on a worker thread, answers on the main thread.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.xutils.common.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Each call starts a new thread that sends the request and posts the answer to the main looper, so
 * callbacks run on the main thread, with no thread pool, cache or retry in this stub.
 */
public final class HttpManager {

    /** On a GET the body parameters travel in the query string. */
    public Callback.Cancelable get(RequestParams params, Callback.CommonCallback<String> callback) {
        return request("GET", params, callback);
    }

    public Callback.Cancelable post(RequestParams params, Callback.CommonCallback<String> callback) {
        return request("POST", params, callback);
    }

    /** A cancelled request answers onCancelled instead of its result, then onFinished. */
    private Callback.Cancelable request(final String method, final RequestParams params, final Callback.CommonCallback<String> callback) {
        final Request request = new Request();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                Throwable error = null;
                try {
                    result = send(method, params);
                } catch (Throwable t) {
                    error = t;
                }
                final String r = result;
                final Throwable e = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // cancel() only sets this flag, so the request still runs to the end and
                        // its result is dropped here, whereas xUtils stops the running task.
                        if (request.cancelled) {
                            callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                            callback.onFinished();
                        } else {
                            deliver(callback, r, e);
                        }
                    }
                });
            }
        }, "xutils-http").start();
        return request;
    }

    private static final class Request implements Callback.Cancelable {
        volatile boolean cancelled;

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    /** An exception thrown by onSuccess goes to onError, as in xUtils; onFinished always runs. */
    private static void deliver(Callback.CommonCallback<String> callback, String result, Throwable error) {
        boolean onCallback = false;
        try {
            if (error == null) {
                try {
                    callback.onSuccess(result);
                } catch (Throwable t) {
                    error = t;
                    onCallback = true;
                }
            }
            if (error != null) {
                callback.onError(error, onCallback);
            }
        } catch (Throwable t) {
            Log.e("x.http", "onError failed", t);
        } finally {
            callback.onFinished();
        }
    }

    private static String send(String method, RequestParams params) throws IOException {
        String url = params.uri;
        if ("GET".equals(method) && !params.bodyParams.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + form(params);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(params.connectTimeout);
        conn.setReadTimeout(params.connectTimeout);
        conn.setRequestMethod(method);
        if ("POST".equals(method)) {
            conn.setDoOutput(true);
            String boundary = "xutils" + System.nanoTime();
            conn.setRequestProperty("Content-Type", params.multipart ? "multipart/form-data; boundary=" + boundary
                    : "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            try {
                if (params.multipart) {
                    multipart(params, boundary, out);
                } else {
                    out.write(form(params).getBytes("UTF-8"));
                }
            } finally {
                out.close();
            }
        }
        try {
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String body = in == null ? "" : new String(read(in), "UTF-8");
            // A status outside 200 to 299 reaches onError as a plain IOException whose message
            // holds the code, URL and body, where xUtils passes an HttpException with getCode and
            // getResult.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + url + ": " + body);
            }
            return body;
        } finally {
            conn.disconnect();
        }
    }

    private static String form(RequestParams params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Object[] p : params.bodyParams) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode((String) p[0], "UTF-8")).append('=')
                    .append(p[1] == null ? "" : URLEncoder.encode(p[1].toString(), "UTF-8"));
        }
        return sb.toString();
    }

    private static void multipart(RequestParams params, String boundary, OutputStream out) throws IOException {
        for (Object[] p : params.bodyParams) {
            Object value = p[1];
            String fileName = (String) p[3];
            if (value instanceof File) {
                if (fileName == null) {
                    fileName = ((File) value).getName();
                }
                value = new FileInputStream((File) value);
            }
            StringBuilder head = new StringBuilder("--").append(boundary)
                    .append("\r\nContent-Disposition: form-data; name=\"").append(p[0]).append('"');
            if (value instanceof InputStream) {
                head.append("; filename=\"").append(fileName == null ? p[0] : fileName.replace("\"", "%22")).append('"')
                        .append("\r\nContent-Type: ").append(p[2] == null ? "application/octet-stream" : p[2]);
            }
            out.write(head.append("\r\n\r\n").toString().getBytes("UTF-8"));
            if (value instanceof InputStream) {
                InputStream in = (InputStream) value;
                try {
                    out.write(read(in));
                } finally {
                    in.close();
                }
            } else if (value != null) {
                out.write(value.toString().getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }
}
