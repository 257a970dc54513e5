// Stand-in for the app's PHP backend: one request, its parameters merged as PHP would see them ($_GET, $_POST, $_FILES).
package com.PriraTix.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String field;
        public final String filename;
        public final byte[] data;

        Upload(String field, String filename, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.data = data;
        }
    }

    public final String method;
    /** The Host header without port, e.g. "app.taskapp.example". */
    public final String host;
    /** The decoded path, e.g. "/app/Task/tasktime/id/X/key/Y/p/1". */
    public final String path;
    final String[] segments;
    /** Body and query parameters, then the path pairs after the action where no parameter has that name; a repeated name keeps its last value. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The file parts in the order sent. */
    public final List<Upload> files = new ArrayList<>();
    /** The body as text (UTF-8); "" for a multipart body. */
    public final String body;

    /** Reply settings a route may change: the status and the Content-Type (no charset unless a route puts one). */
    public int status = 200;
    public String contentType = "text/html; charset=utf-8";

    Request(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "127.0.0.1" : h.replaceFirst(":\\d+$", "");
        String raw = ex.getRequestURI().getRawPath();
        path = decode(raw.replace("+", "%2B"));
        List<String> segs = new ArrayList<>();
        for (String s : raw.split("/")) if (!s.isEmpty()) segs.add(decode(s.replace("+", "%2B")));
        segments = segs.toArray(new String[0]);
        form(ex.getRequestURI().getRawQuery());
        byte[] data = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = type != null && type.toLowerCase().startsWith("multipart/");
        body = multipart ? "" : new String(data, StandardCharsets.UTF_8);
        if (multipart) multipart(data, type);
        else if (body.contains("=")) form(body);
    }

    /** A parameter, or "" when it was not sent. */
    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The file parts sent under one field name, e.g. "photo[]". */
    public List<Upload> files(String field) {
        List<Upload> list = new ArrayList<>();
        for (Upload u : files) if (u.field.equals(field)) list.add(u);
        return list;
    }

    void addPairs(int from) {
        for (int i = from; i + 1 < segments.length; i += 2) params.putIfAbsent(segments[i], segments[i + 1]);
    }

    private void form(String text) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([^\";\\s]+)");

    private void multipart(byte[] data, String type) {
        Matcher m = BOUNDARY.matcher(type);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            int headEnd = indexOf(data, new byte[]{'\r', '\n', '\r', '\n'}, start);
            if (headEnd < 0) break;
            int next = indexOf(data, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2; // the CRLF before the delimiter
            String headers = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(data, headEnd + 4, Math.max(headEnd + 4, end));
            part(headers, content);
            at = next;
        }
    }

    private void part(String headers, byte[] content) {
        String disposition = "", partType = "";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) disposition = line;
            else if (lower.startsWith("content-type:")) partType = line;
        }
        String name = attribute(disposition, "name");
        if (name == null) return;
        String filename = attribute(disposition, "filename");
        if (filename != null) {
            files.add(new Upload(name, filename, content));
        } else {
            Matcher cs = CHARSET.matcher(partType);
            Charset charset = StandardCharsets.UTF_8;
            if (cs.find()) {
                try {
                    charset = Charset.forName(cs.group(1));
                } catch (RuntimeException e) {
                    // unknown charset: keep UTF-8
                }
            }
            params.put(name, new String(content, charset));
        }
    }

    /** Reads name="value" from a Content-Disposition line; the value may hold backslash-escaped quotes. */
    private static String attribute(String disposition, String attr) {
        Matcher m = Pattern.compile("[;\\s]" + attr + "=\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(disposition);
        if (m.find()) return m.group(1).replaceAll("\\\\(.)", "$1");
        m = Pattern.compile("[;\\s]" + attr + "=([^;\\s]+)").matcher(disposition);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
