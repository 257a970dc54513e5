// Stand-in for the app's PHP backend: the task hall (task lists, labels, subscriptions, collections, task details, bids, winners, ratings, reports, appeals).
package com.PriraTix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class TaskHallApi {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE = 10;

    private TaskHallApi() {
    }

    public static void register() {
        if (Store.table("labels").isEmpty()) {
            for (String label : new String[]{"跑腿", "设计", "维修", "家教"}) {
                Store.insert("labels", "label", label, "sort", "0", "time", Store.now(), "photpath", "");
            }
        }

        // The label catalogue: {"ty":[{id,label,sort,time,photpath}]}.
        Backend.route("Needs/sorta", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("ty", Store.table("labels"));
            return GSON.toJson(out);
        });

        // Toggles u_id's subscription to a label: "200" now subscribed, "100" now unsubscribed.
        Backend.route("Collection/orderlabel", r -> {
            String uid = r.get("u_id"), label = r.get("label");
            if (uid.isEmpty() || label.isEmpty()) return "-100";
            Map<String, String> sub = Store.find("subscriptions", "u_id", uid, "label", label);
            if (sub != null) {
                Store.table("subscriptions").remove(sub);
                return "100";
            }
            Store.insert("subscriptions", "u_id", uid, "label", label);
            return "200";
        });

        // Collect a task (f_id) for u_id, and take it back.
        Backend.route("Collection/collection", r -> {
            if (r.get("u_id").isEmpty() || task(r.get("f_id")) == null) return "100";
            if (Store.find("collections", "u_id", r.get("u_id"), "f_id", r.get("f_id")) == null) {
                Store.insert("collections", "u_id", r.get("u_id"), "f_id", r.get("f_id"), "time", Store.now());
            }
            return "200";
        });
        Backend.route("Collection/qxcollection", r -> {
            Map<String, String> c = Store.find("collections", "u_id", r.get("u_id"), "f_id", r.get("f_id"));
            if (c == null) return "100";
            Store.table("collections").remove(c);
            return "200";
        });

        // All open tasks, newest first (tasktime) or nearest first (tasksy): {"yz":[…]}, "-100" when the page is empty.
        Backend.route("Task/tasktime", r -> yz(r, t -> true, false));
        Backend.route("Task/tasksy", r -> yz(r, t -> true, true));
        // The open tasks of u_id's subscribed labels; "100" when u_id has no subscription.
        Backend.route("Task/dytime", r -> subscribed(r, false));
        Backend.route("Task/dysy", r -> subscribed(r, true));

        // One label's tasks: {error: 100 none / 200 no more / 300 rows, mark: 200 subscribed, msg:[…]}.
        Backend.route("Task/label", r -> {
            String label = r.get("label");
            List<Map<String, Object>> rows = page(r, open(t -> hasLabel(t, label)), false);
            for (Map<String, Object> row : rows) {
                row.put("photourl", row.remove("photo"));
                row.put("timea", row.remove("releasetime"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("error", !rows.isEmpty() ? "300" : page(r) == 1 ? "100" : "200");
            out.put("mark", Store.find("subscriptions", "u_id", r.get("u_id"), "label", label) != null ? "200" : "100");
            out.put("msg", rows);
            return GSON.toJson(out);
        });

        // Task details for viewer u_id; sheng (province) picks the ads.
        Backend.route("Bid/jsonbid", r -> {
            Map<String, String> task = task(r.get("t_id"));
            if (task == null) return "-250";
            String sheng = r.get("sheng");
            List<Map<String, String>> ads = new ArrayList<>();
            for (Map<String, String> ad : Store.table("ads")) {
                if ("1".equals(ad.get("quanguo")) || (!sheng.isEmpty() && sheng.equals(ad.get("sheng")))) ads.add(ad);
            }
            List<Map<String, String>> tbr = new ArrayList<>(), zbr = new ArrayList<>();
            for (Map<String, String> bid : Store.where("bids", "t_id", task.get("id"))) {
                Map<String, String> user = user(bid.get("u_id"));
                Map<String, String> b = new LinkedHashMap<>();
                b.put("name", user.get("name"));
                b.put("phone", user.get("phone"));
                b.put("headpic", user.get("headpic"));
                for (String k : new String[]{"u_id", "info", "photo", "bidmoney", "dz", "bida", "time"}) b.put(k, bid.get(k));
                if ("bid".equals(bid.get("bida"))) zbr.add(new LinkedHashMap<>(b));
                b.put("credit", user.get("credit"));
                b.put("creditm", user.get("creditm"));
                tbr.add(b);
            }
            // pla: the rating the viewer received, plb: the one the viewer gave.
            List<Map<String, String>> pla = new ArrayList<>(), plb = new ArrayList<>();
            for (Map<String, String> rating : Store.where("ratings", "f_id", task.get("id"))) {
                (rating.get("u_id").equals(r.get("u_id")) ? plb : pla).add(rating);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("off", or(task.get("off"), "888"));
            out.put("collect", Store.find("collections", "u_id", r.get("u_id"), "f_id", task.get("id")) != null ? "200" : "-200");
            out.put("plan", plan(task, !pla.isEmpty() || !plb.isEmpty()));
            out.put("pushgg", ads);
            out.put("tbr", tbr);
            out.put("zbr", zbr);
            out.put("pla", pla);
            out.put("plb", plb);
            return GSON.toJson(out);
        });

        // A bid by u_id on an open task of someone else, once: "200", else "100".
        Backend.route("Bid/uploadbid", r -> {
            Map<String, String> task = task(r.get("t_id"));
            String uid = r.get("u_id");
            if (task == null || uid.isEmpty() || uid.equals(task.get("u_id")) || !"888".equals(or(task.get("off"), "888"))
                    || "bid".equals(task.get("bid")) || Store.find("bids", "t_id", task.get("id"), "u_id", uid) != null) return "100";
            List<String> photos = new ArrayList<>();
            for (Request.Upload upload : r.files("photo[]")) photos.add(Store.saveUpload(upload));
            Store.insert("bids", "t_id", task.get("id"), "u_id", uid, "info", r.get("info"), "photo", String.join("|", photos),
                    "bidmoney", r.get("bidmoney"), "dz", r.get("dz"), "bida", "0", "time", Store.now());
            task.put("countren", String.valueOf(Store.where("bids", "t_id", task.get("id")).size()));
            return "200";
        });

        // The publisher m_id chooses bidder u_id: "200"; "250" no such task; "150" a winner is already chosen; "100" no such bid.
        // With pay "1" the publisher pays bidmoney into the task's escrow then: "100" when the balance is short.
        Backend.route("Bid/pitchon", r -> {
            Map<String, String> task = task(r.get("t_id"));
            if (task == null) return "250";
            if (!task.get("u_id").equals(r.get("m_id"))) return "100";
            if ("bid".equals(task.get("bid"))) return "150";
            Map<String, String> bid = Store.find("bids", "t_id", task.get("id"), "u_id", r.get("u_id"));
            if (bid == null) return "100";
            if ("1".equals(r.get("pay"))) {
                BigDecimal money = PublishApi.amount(r.get("bidmoney"));
                if (money == null || !PublishApi.pay(Store.find("users", "id", task.get("u_id")), money.negate(), "资金托管：" + task.get("demand"))) return "100";
                task.put("trusteeship", "1");
            }
            bid.put("bida", "bid");
            task.put("bid", "bid");
            task.put("m_id", r.get("u_id"));
            task.put("mark", "0");
            return "200";
        });

        // Ratings: commenta (speed, attitude) and comment (quality too), by one party of the task about the other, once each.
        Backend.route("Comment/commenta", r -> rate(r));
        Backend.route("Comment/comment", r -> rate(r));

        // A report by u_id, with its reason, on a task (mark 1) or a topic photo (mark 2): "200", "-250" when u_id reported it
        // already, "100" without an id.
        Backend.route("Photopic/report", r -> {
            String tid = r.get("t_id"), mark = r.get("mark");
            if (tid.isEmpty()) return "100";
            if (Store.find("reports", "t_id", tid, "mark", mark, "u_id", r.get("u_id")) != null) return "-250";
            Store.insert("reports", "t_id", tid, "f_id", r.get("f_id"), "mark", mark, "u_id", r.get("u_id"), "reason", r.get("reason"),
                    "time", Store.now());
            return "200";
        });

        // An appeal by a party of the task: "200", else "100".
        Backend.route("Needs/ard", r -> {
            Map<String, String> task = task(r.get("t_id"));
            String uid = r.get("u_id");
            if (task == null || uid.isEmpty() || !(uid.equals(task.get("u_id")) || uid.equals(task.get("m_id")))) return "100";
            Store.insert("appeals", "t_id", task.get("id"), "u_id", uid, "mark", r.get("mark"), "money", r.get("money"),
                    "reason", r.get("reason"), "time", Store.now());
            return "200";
        });
    }

    private static String rate(Request r) {
        Map<String, String> task = task(r.get("f_id"));
        String uid = r.get("u_id");
        if (task == null || !"bid".equals(task.get("bid"))) return "100";
        boolean publisher = uid.equals(task.get("u_id"));
        if (!publisher && !uid.equals(task.get("m_id"))) return "100";
        if (Store.find("ratings", "f_id", task.get("id"), "u_id", uid) != null) return "150";
        Store.insert("ratings", "f_id", task.get("id"), "u_id", uid, "m_id", r.get("m_id"), "comment", r.get("comment"),
                "info", r.get("info"), "quality", r.get("quality"), "speed", r.get("speed"), "attitude", r.get("attitude"),
                "time", Store.now());
        // The task's "rated" flags as the lists read them: for a demand task the publisher's is pla, else the bidder's.
        task.put(publisher == "1".equals(task.get("tasktype")) ? "pla" : "plb", "1");
        return "200";
    }

    /** Progress: 1 published, 2 winner chosen, 3 done, 4 paid, 5 rated. */
    private static String plan(Map<String, String> task, boolean rated) {
        if (!"bid".equals(task.get("bid"))) return "1";
        if (rated) return "5";
        int mark = Integer.parseInt(or(task.get("mark"), "0"));
        if (!"1".equals(task.get("tasktype")) && mark > 0) mark--;
        return String.valueOf(Math.min(2 + mark, 4));
    }

    private static String subscribed(Request r, boolean nearest) {
        List<String> labels = new ArrayList<>();
        for (Map<String, String> s : Store.where("subscriptions", "u_id", r.get("u_id"))) labels.add(s.get("label"));
        if (r.get("u_id").isEmpty() || labels.isEmpty()) return "100";
        return yz(r, t -> labels.stream().anyMatch(l -> hasLabel(t, l)), nearest);
    }

    private static String yz(Request r, Predicate<Map<String, String>> which, boolean nearest) {
        List<Map<String, Object>> rows = page(r, open(which), nearest);
        if (rows.isEmpty()) return "-100";
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("yz", rows);
        return GSON.toJson(out);
    }

    /** Tasks still open (not closed, not finished), newest first. */
    private static List<Map<String, String>> open(Predicate<Map<String, String>> which) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> t : Store.table("tasks")) {
            if (!"999".equals(t.get("off")) && !"2".equals(t.get("taskend")) && which.test(t)) found.add(0, t);
        }
        return found;
    }

    /** Page p of the rows, each a {@link #row} with endtime (days left). */
    private static List<Map<String, Object>> page(Request r, List<Map<String, String>> tasks, boolean nearest) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (nearest) {
            // Tasks without coordinates come last.
            tasks = new ArrayList<>(tasks);
            tasks.sort(Comparator.comparingDouble(t -> km(r.get("lati"), r.get("long"), t.get("latitude"), t.get("longitude"), 1e9)));
        }
        for (Map<String, String> t : tasks) {
            Map<String, Object> row = row(t, r.get("lati"), r.get("long"));
            row.put("endtime", endtime(t));
            rows.add(row);
        }
        int from = (page(r) - 1) * PAGE;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    /** A task as the lists give it: its columns, km from (lat, lon) (0 when unknown) and the publisher's name, headpic, phone. */
    static Map<String, Object> row(Map<String, String> t, String lat, String lon) {
        Map<String, Object> row = new LinkedHashMap<>(t);
        row.put("km", km(lat, lon, t.get("latitude"), t.get("longitude"), 0));
        Map<String, String> user = user(t.get("u_id"));
        for (String k : new String[]{"name", "headpic", "phone"}) row.put(k, user.get(k));
        return row;
    }

    private static int page(Request r) {
        try {
            return Math.max(1, Integer.parseInt(r.get("p")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The distance in km to two decimals, or unknown when a coordinate is missing. */
    private static double km(String lat1, String lon1, String lat2, String lon2, double unknown) {
        try {
            double km = km(Double.parseDouble(lat1), Double.parseDouble(lon1), Double.parseDouble(lat2), Double.parseDouble(lon2));
            return Math.round(km * 100) / 100.0;
        } catch (NumberFormatException | NullPointerException e) {
            return unknown;
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Days left: timeend days after releasetime, less the days gone since (below 0 once past). */
    static int endtime(Map<String, String> t) {
        int days = or(t.get("timeend"), "0").matches("-?\\d+") ? Integer.parseInt(t.get("timeend")) : 0;
        try {
            long gone = System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t.get("releasetime")).getTime();
            return days - (int) (gone / 86400000L);
        } catch (ParseException | NullPointerException e) {
            return days;
        }
    }

    private static boolean hasLabel(Map<String, String> t, String label) {
        return Arrays.asList(or(t.get("label"), "").split("\\s*,\\s*")).contains(label);
    }

    private static Map<String, String> task(String id) {
        return id.isEmpty() ? null : Store.find("tasks", "id", id);
    }

    /** The user's name, phone, headpic, credit and creditm ("" when unknown). */
    private static Map<String, String> user(String id) {
        Map<String, String> u = Store.find("users", "id", or(id, ""));
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : new String[]{"name", "phone", "headpic", "credit", "creditm"}) out.put(k, u == null ? "" : or(u.get(k), ""));
        return out;
    }

    private static String or(String s, String dflt) {
        return s == null || s.isEmpty() ? dflt : s;
    }
}
