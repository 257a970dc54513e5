// Stand-in for the app's PHP backend: its database, held in memory (tables of rows, settings and stored files).
package com.PriraTix.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Routes run one at a time under the Store lock, so they use these members without further locking. */
public final class Store {

    private static final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private static final Map<String, Integer> lastIds = new HashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Server settings, e.g. "version" (the current app versionCode) read by update/update.php. */
    public static final Map<String, String> settings = new ConcurrentHashMap<>();

    private Store() {
    }

    /** The rows of a table (created empty on first use), oldest first. */
    public static synchronized List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row with the next "id" (1, 2, …) of that table, from name/value pairs. */
    public static synchronized Map<String, String> insert(String table, String... nameValues) {
        Map<String, String> row = new LinkedHashMap<>();
        int id = lastIds.merge(table, 1, Integer::sum);
        row.put("id", String.valueOf(id));
        for (int i = 0; i + 1 < nameValues.length; i += 2) row.put(nameValues[i], nameValues[i + 1]);
        table(table).add(row);
        return row;
    }

    /** The rows whose columns equal the values, from name/value pairs. */
    public static synchronized List<Map<String, String>> where(String table, String... nameValues) {
        List<Map<String, String>> found = new ArrayList<>();
        rows:
        for (Map<String, String> row : table(table)) {
            for (int i = 0; i + 1 < nameValues.length; i += 2) if (!nameValues[i + 1].equals(row.get(nameValues[i]))) continue rows;
            found.add(row);
        }
        return found;
    }

    /** The first row whose columns equal the values, or null. */
    public static Map<String, String> find(String table, String... nameValues) {
        List<Map<String, String>> found = where(table, nameValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Stores an upload as "Uploads/&lt;n&gt;.&lt;ext&gt;" and returns that name (served under any path prefix). */
    public static String saveUpload(Request.Upload upload) {
        String ext = upload.filename.matches(".*\\.[A-Za-z0-9]{1,5}") ? upload.filename.substring(upload.filename.lastIndexOf('.')) : ".jpg";
        String name;
        synchronized (Store.class) {
            name = "Uploads/" + lastIds.merge("Uploads", 1, Integer::sum) + ext.toLowerCase();
        }
        putFile(name, upload.data);
        return name;
    }

    public static void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    /** A stored file, or null. */
    public static byte[] file(String name) {
        return files.get(name);
    }

    /** Now as the app parses times: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
