package com.PriraTix.priratix_Utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Blocking HTTP POSTs for worker threads. Both return the response body text when the status is
 * 200, and null otherwise.
 */
public class MyHttpcontent {

    /**
     * Callers pass "" or a path-like text such as "id/888/key/999" (the same values are already in
     * the URL), not key=value pairs, so the body goes as plain UTF-8 text. Never throws.
     */
    public static String postData(String url, String body) {
        try {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(new StringEntity(body, "text/plain", "UTF-8"));
            return execute(httpPost);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用MultipartEntity上传文件以及用String传递参数
     */
    public static String getmultiUploadFile(String url, MultipartEntity multipartEntity) throws Exception {
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(multipartEntity);
        return execute(httpPost);
    }

    private static String execute(HttpPost httpPost) throws Exception {
        HttpClient httpClient = new DefaultHttpClient();
        // https through the platform's socket factory (httpclient's own default one does not link against Android's)
        httpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        try {
            HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity(), "UTF-8");
            }
            return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }
}
