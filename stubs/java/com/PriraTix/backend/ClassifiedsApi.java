// Stand-in for the app's PHP backend: classified ads (recruitment, résumés, rentals, sales, used cars), their forms and lists.
package com.PriraTix.backend;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tables: jobs (Individuality/joba), resumes (Individuality/resume, works photos in production "a|b"),
 * rentals (Individuality/rental, photos in photourl), sells (Personalitytask/sell), useds (Individuality/used, photos
 * in photo). Each row holds the form's fields, u_id and time. Lists answer 10 rows a page (page p from the path or body),
 * "-100" when nothing matches and "100" past the last page; each row is joined with its publisher (name, headpic,
 * phonea, tel) and given km (from the client's long/lati) and tianshu (its age).
 */
public final class ClassifiedsApi {

    private static final int PAGE = 10;

    private ClassifiedsApi() {
    }

    public static void register() {
        Backend.route("Individuality/joba", r -> save("jobs", r, null));
        Backend.route("Individuality/resume", r -> save("resumes", r, "production"));
        Backend.route("Individuality/rental", r -> save("rentals", r, "photourl"));
        Backend.route("Personalitytask/sell", r -> save("sells", r, null));
        Backend.route("Individuality/used", r -> save("useds", r, "photo"));

        Backend.route("Individuality/jsonjob", r -> list("jobs", r, null, null, false));
        Backend.route("Individuality/mfjsonjob", r -> list("jobs", r, "job", "job", false));
        Backend.route("Individuality/fjjsonjob", r -> list("jobs", r, null, null, true));
        Backend.route("Individuality/jsonresume", r -> list("resumes", r, null, null, false));
        Backend.route("Individuality/mfjsonresume", r -> list("resumes", r, "job", "job", false));
        Backend.route("Individuality/resumenearby", r -> list("resumes", r, null, null, true));
        Backend.route("Individuality/jsonrental", r -> list("rentals", r, null, null, false));
        Backend.route("Individuality/mfjsonrental", r -> list("rentals", r, "address", "dz", false));
        Backend.route("Individuality/fjmfjsonrental", r -> list("rentals", r, null, null, true));
        Backend.route("Individuality/jsonused", r -> list("useds", r, null, null, false));
        Backend.route("Individuality/mfjsonused", r -> list("useds", r, "site", "site", false));
        Backend.route("Individuality/fjjsonused", r -> list("useds", r, null, null, true));
        Backend.route("Individuality/fjmhused", r -> list("useds", r, "site", "site", true));
    }

    /** Stores the form (text fields, and the files of "<photos>[]" as "a|b" under photos); "1", or "0" with no known user. */
    private static String save(String table, Request r, String photos) {
        if (Store.find("users", "id", r.get("u_id")) == null) return "0";
        Map<String, String> row = Store.insert(table);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("key")) row.putIfAbsent(e.getKey(), e.getValue());
        }
        if (photos != null) {
            List<String> names = new ArrayList<>();
            for (Request.Upload u : r.files(photos + "[]")) names.add(Store.saveUpload(u));
            row.put(photos, String.join("|", names));
        }
        row.put("time", Store.now());
        return "1";
    }

    /** One page of a table, newest first or nearest first, filtered by a text parameter found in a column. */
    private static String list(String table, Request r, String param, String column, boolean nearby) {
        double lon = number(r.get("long")), lat = number(r.get("lati"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : Store.table(table)) {
            if (param == null || row.getOrDefault(column, "").contains(r.get(param))) rows.add(answer(row, lon, lat));
        }
        if (rows.isEmpty()) return "-100";
        if (nearby) {
            rows.sort(Comparator.comparingDouble(m -> number(m.get("km").replace("km", ""))));
        } else {
            java.util.Collections.reverse(rows);
        }
        int page = Math.max(1, (int) number(r.get("p")));
        int from = (page - 1) * PAGE;
        if (from >= rows.size()) return "100";
        return new Gson().toJson(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    private static Map<String, String> answer(Map<String, String> row, double lon, double lat) {
        Map<String, String> out = new LinkedHashMap<>(row);
        Map<String, String> user = Store.find("users", "id", row.getOrDefault("u_id", ""));
        String phone = user == null ? "" : user.getOrDefault("phone", "");
        out.putIfAbsent("name", user == null ? "" : user.getOrDefault("name", ""));
        out.put("headpic", user == null ? "" : user.getOrDefault("headpic", ""));
        out.put("phonea", phone);
        out.put("tel", phone);
        out.put("km", String.format(Locale.US, "%.1fkm",
                TaskHallApi.km(lat, lon, number(row.get("latitude")), number(row.get("longitude")))));
        out.put("tianshu", age(row.get("time")));
        return out;
    }

    /** "今天" for today, else "N天前". */
    private static String age(String time) {
        try {
            long days = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 86400000L;
            return days <= 0 ? "今天" : days + "天前";
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
