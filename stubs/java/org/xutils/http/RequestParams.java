// Stand-in for the xUtils3 RequestParams: the URL, body parameters and timeout of one request.
package org.xutils.http;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    final String uri;
    /** Each entry: name, value (String, File or InputStream), content type, file name. */
    final List<Object[]> bodyParams = new ArrayList<>();
    boolean multipart;
    int connectTimeout = 15000;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[]{name, value, null, null});
    }

    /** A File or InputStream value makes the request multipart. */
    public void addBodyParameter(String name, Object value, String contentType, String fileName) {
        bodyParams.add(new Object[]{name, value, contentType, fileName});
        if (value instanceof File || value instanceof InputStream) {
            multipart = true;
        }
    }
}
