// Stand-in for the app's PHP backend: the association (社群): its members, public messages, my messages and their review states.
package com.PriraTix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Table assnews: id, u_id, headline, keyword, pic ("Uploads/1.jpg|Uploads/2.jpg|"), info (the "|"-joined HTML as
 * posted), time, state: "0" being written, "1" under review, "2" refused, "3" approved, "4" published.
 * Every user is a member of the one association. A review moves "1" to "2" or "3" (no route: done by hand).
 */
public final class AssociationsApi {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private AssociationsApi() {
    }

    public static void register() {
        // The home screen: members, published messages, my messages (in the order of Association/yf) and me.
        Backend.route("Association/association", r -> {
            String uid = r.get("u_id");
            JsonObject out = new JsonObject();
            JsonArray members = new JsonArray();
            for (Map<String, String> u : Store.table("users")) members.add(person(u));
            out.add("association", members);
            JsonArray synews = new JsonArray();
            for (Map<String, String> m : newestFirst(Store.where("assnews", "state", "4"))) {
                JsonObject o = message(m);
                Map<String, String> u = Store.find("users", "id", m.get("u_id"));
                o.addProperty("name", u == null ? "" : u.get("name"));
                o.addProperty("headpic", u == null ? "" : u.get("headpic"));
                synews.add(o);
            }
            out.add("synews", synews);
            JsonArray mynews = new JsonArray();
            for (Map<String, String> m : mine(uid)) mynews.add(message(m));
            out.add("mynews", mynews);
            JsonArray user = new JsonArray();
            Map<String, String> me = Store.find("users", "id", uid);
            if (me != null) user.add(person(me));
            out.add("user", user);
            return GSON.toJson(out);
        });

        // My messages with their states; "100" when there are none.
        Backend.route("Association/yf", r -> {
            List<Map<String, String>> mine = mine(r.get("u_id"));
            if (mine.isEmpty()) return "100";
            JsonArray out = new JsonArray();
            for (Map<String, String> m : mine) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "headline", "keyword", "pic", "state"}) o.addProperty(k, m.get(k));
                out.add(o);
            }
            return GSON.toJson(out);
        });

        // t_id comes in the query of a GET or in the form.
        Backend.route("Association/dele", r -> Store.table("assnews").remove(Store.find("assnews", "id", r.get("t_id"))) ? "200" : "0");

        // Publishes an approved message; every other member gets the unread mark.
        Backend.route("Association/upload", r -> {
            Map<String, String> m = Store.find("assnews", "id", r.get("t_id"));
            if (m == null || !"3".equals(m.get("state"))) return "0";
            m.put("state", "4");
            for (Map<String, String> u : Store.table("users")) if (!u.get("id").equals(m.get("u_id"))) u.put("mark", "1");
            return "200";
        });

        // Step 1: the bare new id.
        Backend.route("Association/release", r -> Store.insert("assnews", "u_id", r.get("u_id"), "headline", r.get("headline"),
                "keyword", r.get("keyword"), "pic", "", "info", "", "state", "0", "time", Store.now()).get("id"));

        // Step 2: the pictures (pic[]), answered with their stored names and the editor positions sent.
        Backend.route("Association/photo", r -> {
            Map<String, String> m = Store.find("assnews", "id", r.get("t_id"));
            StringBuilder pics = new StringBuilder();
            for (Request.Upload u : r.files("pic[]")) pics.append(Store.saveUpload(u)).append('|');
            if (m != null) m.put("pic", m.get("pic") + pics);
            JsonObject o = new JsonObject();
            o.addProperty("pic", pics.toString());
            o.addProperty("pos", r.get("pos"));
            JsonArray out = new JsonArray();
            out.add(o);
            return GSON.toJson(out);
        });

        // Step 3: the content, kept as sent; the message goes to review.
        Backend.route("Association/updateinfo", r -> {
            Map<String, String> m = Store.find("assnews", "id", r.get("t_id"));
            if (m == null) return "0";
            m.put("info", r.get("info"));
            m.put("state", "1");
            return "200";
        });

        // Clears the unread mark (the personal tab's 我的社群 row).
        Backend.route("Association/mark", r -> {
            Map<String, String> u = Store.find("users", "id", r.get("u_id"));
            if (u != null) u.put("mark", "0");
            return "{\"user\":[{\"mark\":\"0\"}]}";
        });
    }

    /** The user's messages past step 1, newest first. */
    private static List<Map<String, String>> mine(String uid) {
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> m : Store.where("assnews", "u_id", uid)) if (!"0".equals(m.get("state"))) mine.add(m);
        return newestFirst(mine);
    }

    private static List<Map<String, String>> newestFirst(List<Map<String, String>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static JsonObject person(Map<String, String> u) {
        JsonObject o = new JsonObject();
        o.addProperty("name", u.get("name"));
        o.addProperty("headpic", u.get("headpic"));
        return o;
    }

    /** info goes out HTML-escaped once (htmlspecialchars): the app un-escapes it with Html.fromHtml. */
    private static JsonObject message(Map<String, String> m) {
        JsonObject o = new JsonObject();
        o.addProperty("headline", m.get("headline"));
        o.addProperty("keyword", m.get("keyword"));
        o.addProperty("time", m.get("time"));
        o.addProperty("info", m.get("info").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#039;"));
        return o;
    }
}
