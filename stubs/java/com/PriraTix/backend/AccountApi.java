// Stand-in for the app's PHP backend: accounts (register, log in, passwords, phone), the personal centre, card, feedback, collections and labels lists, messages.
package com.PriraTix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AccountApi {

    private static final Random random = new Random();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private AccountApi() {
    }

    public static void register() {
        // SMS codes: the code that would be texted is only recorded (table codes: phone, code, time).
        Backend.route("Zhuche/yzm", r -> {
            String phone = r.get("phone");
            if (!phone.matches("\\d{11}")) return state("100");
            if (Store.find("users", "phone", phone) != null) return state("-100");
            code(phone);
            return state("200");
        });
        // 101 registered already, 102 bad code, 250 no such inviter, 350 invitation required (setting "invitationRequired").
        Backend.route("Zhuche/register", r -> {
            String phone = r.get("phone");
            String invitation = r.get("invitation");
            if (Store.find("users", "phone", phone) != null) return state("101");
            if (!codeFits(phone, r.get("veri"))) return state("102");
            if (!invitation.isEmpty() && Store.find("users", "id", invitation) == null) return state("250");
            if (invitation.isEmpty() && "1".equals(Store.settings.get("invitationRequired"))) return state("350");
            Store.insert("users", "phone", phone, "password", r.get("password"), "secretorder", r.get("secretorder"),
                    "invitation", invitation, "name", "", "headpic", "", "money", "0", "csfbonus", "0", "credit", "0",
                    "creditm", "0", "infoa", "", "photourl", "", "task", "", "mark", "0", "time", Store.now(), "tooken", "");
            return state("200");
        });
        // -250 no such account, -100 wrong password, else the user as UserInfo reads it (no config array).
        Backend.route("Login/login", r -> {
            Map<String, String> user = Store.find("users", "phone", r.get("phone"));
            if (user == null) return state("-250");
            if (!user.get("password").equals(r.get("password"))) return state("-100");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("state", "200");
            out.put("user", Collections.singletonList(userJson(user)));
            return GSON.toJson(out);
        });
        Backend.route("Zhuche/logintoken", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            if (user == null) return "100";
            user.put("tooken", r.get("tooken"));
            return "200";
        });
        Backend.route("Androidpush/push", r -> {
            Store.insert("news", "u_id", r.get("u_id"), "m_id", r.get("m_id"), "f_id", r.get("f_id"), "info", r.get("info"),
                    "sourceinfo", r.get("sourceinfo"), "mark", "0", "time", Store.now());
            return "200";
        });
        // The personal centre (app/...) and the card (android.php/...): money = the dividends paid so far (bills).
        Backend.route("User/jsonhead", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            if (user == null) return "-100";
            double dividends = 0;
            for (Map<String, String> bill : Store.where("bills", "u_id", user.get("id")))
                if (bill.get("name").contains("分红")) dividends += Double.parseDouble(bill.get("money"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("money", dividends);
            out.put("user", Collections.singletonList(userJson(user)));
            out.put("config", Collections.singletonList(object("id", "1", "useradphot", Store.settings.getOrDefault("useradphot", ""))));
            return GSON.toJson(out);
        });
        Backend.route("User/user", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            List<Request.Upload> photo = r.files("headphoto");
            if (user == null || photo.isEmpty()) return "100";
            user.put("headpic", Store.saveUpload(photo.get(0)));
            return "200";
        });
        Backend.route("User/username", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            if (user == null) return "100";
            user.put("name", r.get("name"));
            return "200";
        });
        Backend.route("Login/yzm", r -> {
            if (Store.find("users", "phone", r.get("phone")) == null) return state("100");
            code(r.get("phone"));
            return state("200");
        });
        // 100 no such account or bad code, 300 wrong secret order.
        Backend.route("Login/forget", r -> {
            Map<String, String> user = Store.find("users", "phone", r.get("phone"));
            if (user == null || !codeFits(r.get("phone"), r.get("veri"))) return state("100");
            if (!user.get("secretorder").equals(r.get("secretorder"))) return state("300");
            user.put("password", r.get("password"));
            return state("200");
        });
        // Change of phone: the code goes to the new number, which becomes the login name.
        Backend.route("Modi/yzm", r -> {
            String phone = r.get("phone");
            if (!phone.matches("\\d{11}") || Store.find("users", "phone", phone) != null) return state("100");
            code(phone);
            return state("200");
        });
        // 150 failed (no user, bad code), 100 wrong password.
        Backend.route("Modi/Modi", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            if (user == null || !codeFits(r.get("phone"), r.get("veri"))) return state("150");
            if (!user.get("password").equals(r.get("password"))) return state("100");
            user.put("phone", r.get("phone"));
            return state("200");
        });
        // The card: photourl_N is the whole new photo set; infoa is left out when empty. 150 saved, 100 nothing changed.
        Backend.route("Needs/main", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            if (user == null) return "100";
            StringBuilder photos = new StringBuilder();
            for (int i = 0; !r.files("photourl_" + i).isEmpty(); i++)
                photos.append(i == 0 ? "" : "|").append(Store.saveUpload(r.files("photourl_" + i).get(0)));
            boolean infoa = r.has("infoa") && !r.get("infoa").equals(user.get("infoa"));
            if (photos.length() == 0 && !infoa) return "100";
            if (photos.length() > 0) user.put("photourl", photos.toString());
            if (infoa) user.put("infoa", r.get("infoa"));
            return "150";
        });
        Backend.route("Idea/ideas", r -> {
            Store.insert("ideas", "idea", r.get("idea"), "postbox", r.get("postbox"), "time", Store.now());
            return "200";
        });
        // The tasks a user collected (Collection/collection), newest first, 10 a page; "100" for an empty page.
        Backend.route("Collection/jsoncollection", r -> {
            List<Map<String, String>> rows = Store.where("collections", "u_id", r.get("u_id"));
            int p = r.get("p").matches("\\d+") ? Integer.parseInt(r.get("p")) : 1;
            List<Object> list = new ArrayList<>();
            for (int i = rows.size() - 1 - (p - 1) * 10, n = 0; i >= 0 && n < 10; i--, n++) {
                Map<String, String> task = Store.find("tasks", "id", rows.get(i).get("f_id"));
                if (task != null) list.add(taskRow(task, "", ""));
            }
            return list.isEmpty() ? "100" : GSON.toJson(list);
        });
        // The labels a user subscribed (Collection/orderlabel): f_id = the label's id.
        Backend.route("Collection/jsonorderlabel", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> sub : Store.where("subscriptions", "u_id", r.get("u_id"))) {
                Map<String, String> label = Store.find("labels", "label", sub.get("label"));
                if (label == null) continue;
                list.add(object("id", sub.get("id"), "f_id", label.get("id"), "label", label.get("label"),
                        "photpath", label.getOrDefault("photpath", ""), "time", sub.getOrDefault("time", "")));
            }
            return list.isEmpty() ? "100" : GSON.toJson(list);
        });
        // Messages: those sent to m_id, newest first; name and headpic are the sender's, who is also the chat peer (m_id).
        Backend.route("News/info", r -> {
            List<Map<String, String>> rows = Store.where("news", "m_id", r.get("m_id"));
            List<Object> list = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                Map<String, String> n = rows.get(i);
                Map<String, String> from = Store.find("users", "id", n.get("u_id"));
                list.add(object("id", n.get("id"), "u_id", n.get("u_id"), "m_id", n.get("u_id"),
                        "name", from == null ? "" : from.get("name"), "headpic", from == null ? "" : from.get("headpic"),
                        "info", n.get("info"), "time", n.get("time"), "f_id", n.get("f_id"), "sourceinfo", n.get("sourceinfo"),
                        "mark", n.get("mark"), "url", ""));
            }
            return GSON.toJson(list);
        });
        Backend.route("News/count", r -> {
            int unread = 0;
            for (Map<String, String> n : Store.where("news", "m_id", r.get("u_id"))) if ("0".equals(n.get("mark"))) unread++;
            return String.valueOf(unread);
        });
        Backend.route("News/read", r -> {
            Map<String, String> n = Store.find("news", "id", r.get("news_id"));
            if (n == null) return "100";
            n.put("mark", "1");
            return "200";
        });
        Backend.route("News/delexx", r -> {
            Map<String, String> n = Store.find("news", "id", r.get("news_id"));
            if (n == null) return "100";
            Store.table("news").remove(n);
            return "200";
        });
        // One task, as a one-element array, km from the sent position (long, lati).
        Backend.route("News/task", r -> {
            Map<String, String> task = Store.find("tasks", "id", r.get("t_id"));
            return task == null ? "-100" : GSON.toJson(Collections.singletonList(taskRow(task, r.get("long"), r.get("lati"))));
        });
        Backend.route("Helpsm/userxy", r -> page("用户协议", "注册即表示你同意遵守平台的任务发布、接单与支付规则。"));
        Backend.route("Helpsm/xtnews", r -> {
            Map<String, String> n = Store.find("news", "id", r.get("id"));
            return n == null ? page("系统信息", "该消息不存在") : page(n.get("sourceinfo"), n.get("info"));
        });
    }

    private static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + text + "</p></body></html>";
    }

    /** A task as the task hall's lists give it ({@link TaskHallApi#row}), with endtime (days left, 0 once past). */
    private static Map<String, Object> taskRow(Map<String, String> task, String lon, String lat) {
        Map<String, Object> row = TaskHallApi.row(task, lat, lon);
        row.put("endtime", Math.max(0, TaskHallApi.endtime(task)));
        return row;
    }

    private static String state(String code) {
        return "{\"state\":\"" + code + "\"}";
    }

    private static void code(String phone) {
        Store.insert("codes", "phone", phone, "code", String.valueOf(100000 + random.nextInt(900000)), "time", Store.now());
    }

    /** The last code sent to that phone is the valid one. */
    private static boolean codeFits(String phone, String veri) {
        List<Map<String, String>> codes = Store.where("codes", "phone", phone);
        return !codes.isEmpty() && codes.get(codes.size() - 1).get("code").equals(veri);
    }

    private static Map<String, String> userJson(Map<String, String> user) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String c : new String[]{"id", "phone", "name", "headpic", "money", "csfbonus", "credit", "creditm", "infoa",
                "photourl", "task", "mark"}) {
            out.put(c, user.getOrDefault(c, ""));
        }
        return out;
    }

    /** A JSON object from name/value pairs, in that order. */
    private static Map<String, String> object(String... nameValues) {
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) out.put(nameValues[i], nameValues[i + 1]);
        return out;
    }
}
