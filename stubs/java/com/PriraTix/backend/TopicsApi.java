// Stand-in for the app's PHP backend: discussion topics (subscribed labels, all labels, a label's posts, likes, comments, posting).
package com.PriraTix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Topics are the rows of "labels" (TaskHallApi's). Own tables: topicposts (u_id = label id, f_id = poster, info,
 * picurl "a|b", picurl_small, time), topiclikes (t_id, f_id) and topiccomments (t_id, u_id = label id, f_id, info, time).
 * A label's members are its subscriptions (u_count); its posts are its topicposts (t_count).
 */
public final class TopicsApi {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE = 10;

    private TopicsApi() {
    }

    public static void register() {
        // The labels u_id subscribed to: {"config","user":{"headpic"},"label":[{id,label,photpath,u_count,t_count,mark:1}]}.
        Backend.route("Subscription/jscount", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            List<Object> labels = new ArrayList<>();
            for (Map<String, String> s : Store.where("subscriptions", "u_id", r.get("u_id"))) {
                Map<String, String> label = Store.find("labels", "label", s.get("label"));
                if (label == null) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", label.get("id"));
                row.put("label", label.get("label"));
                row.put("photpath", photpath(label));
                row.put("u_count", members(label));
                row.put("t_count", String.valueOf(posts(label)));
                row.put("mark", 1);
                labels.add(row);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("config", Store.settings.getOrDefault("topicsBackground", ""));
            out.put("user", Collections.singletonMap("headpic", user == null || user.get("headpic") == null ? "" : user.get("headpic")));
            out.put("label", labels);
            return GSON.toJson(out);
        });

        // All labels by sort then id, page p from 1: [{id,label,sort,time,photpath,u_count,t_count}], [] past the last page.
        Backend.route("Forumf/forumf", r -> {
            List<Map<String, String>> all = new ArrayList<>(Store.table("labels"));
            all.sort(Comparator.comparing((Map<String, String> l) -> number(l.get("sort"))).thenComparing(l -> number(l.get("id"))));
            List<Object> out = new ArrayList<>();
            for (Map<String, String> label : page(all, r.get("p"))) {
                Map<String, Object> row = new LinkedHashMap<>(label);
                row.put("photpath", photpath(label));
                row.put("u_count", members(label));
                row.put("t_count", posts(label));
                out.add(row);
            }
            return GSON.toJson(out);
        });

        // The posts of label u_id, newest first, page p: {"u_count","t_count","config","messge":[…]};
        // "100" for no such label, "-100" for a page after the last.
        Backend.route("Photopic/jsonphoto", r -> {
            Map<String, String> label = Store.find("labels", "id", r.get("u_id"));
            if (label == null) return "100";
            List<Map<String, String>> posts = new ArrayList<>(Store.where("topicposts", "u_id", label.get("id")));
            Collections.reverse(posts);
            List<Map<String, String>> shown = page(posts, r.get("p"));
            if (shown.isEmpty() && number(r.get("p")) > 1) return "-100";
            List<Object> messge = new ArrayList<>();
            for (Map<String, String> post : shown) {
                Map<String, Object> row = new LinkedHashMap<>(post);
                Map<String, String> poster = Store.find("users", "id", post.get("f_id"));
                row.put("name", poster == null ? "" : poster.get("name"));
                row.put("headpic", poster == null || poster.get("headpic") == null ? "" : poster.get("headpic"));
                row.put("zan", Store.where("topiclikes", "t_id", post.get("id")).size());
                messge.add(row);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("u_count", members(label));
            out.put("t_count", posts.size());
            out.put("config", photpath(label));
            out.put("messge", messge);
            return GSON.toJson(out);
        });

        // User f_id likes post t_id, once: the post's like count; "-100" for no such post or user.
        Backend.route("Photopic/zan", r -> {
            if (Store.find("topicposts", "id", r.get("t_id")) == null || r.get("f_id").isEmpty()) return "-100";
            if (Store.find("topiclikes", "t_id", r.get("t_id"), "f_id", r.get("f_id")) == null) {
                Store.insert("topiclikes", "t_id", r.get("t_id"), "f_id", r.get("f_id"));
            }
            return String.valueOf(Store.where("topiclikes", "t_id", r.get("t_id")).size());
        });

        // The comments on post t_id, oldest first: [{name,headpic,picurl,time,info,id,f_id,u_id}]; "100" for no such post.
        Backend.route("Photopic/jsoncomment", r -> {
            if (Store.find("topicposts", "id", r.get("t_id")) == null) return "100";
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : Store.where("topiccomments", "t_id", r.get("t_id"))) {
                Map<String, Object> row = new LinkedHashMap<>(c);
                Map<String, String> user = Store.find("users", "id", c.get("f_id"));
                row.put("name", user == null ? "" : user.get("name"));
                row.put("headpic", user == null || user.get("headpic") == null ? "" : user.get("headpic"));
                row.put("picurl", "");
                out.add(row);
            }
            return GSON.toJson(out);
        });

        // User f_id comments on post t_id: "200", or "100" without a post, a user or a text.
        Backend.route("Photopic/commentinfo", r -> {
            Map<String, String> post = Store.find("topicposts", "id", r.get("t_id"));
            if (post == null || r.get("f_id").isEmpty() || r.get("info").trim().isEmpty()) return "100";
            Store.insert("topiccomments", "t_id", post.get("id"), "u_id", post.get("u_id"), "f_id", r.get("f_id"),
                    "info", r.get("info").trim(), "time", Store.now());
            return "200";
        });

        // User f_id posts text info and the files photourl_0… to label u_id: {"state":"200"}, else {"state":"100"}
        // (no such label, no user, or neither text nor picture).
        Backend.route("Photopic/photo", r -> {
            List<Request.Upload> photos = new ArrayList<>();
            for (Request.Upload u : r.files) if (u.field.startsWith("photourl_")) photos.add(u);
            photos.sort(Comparator.comparing(u -> number(u.field.substring("photourl_".length()))));
            if (Store.find("labels", "id", r.get("u_id")) == null || r.get("f_id").isEmpty()
                    || (r.get("info").trim().isEmpty() && photos.isEmpty())) {
                return "{\"state\":\"100\"}";
            }
            List<String> saved = new ArrayList<>();
            for (Request.Upload u : photos) saved.add(Store.saveUpload(u));
            String picurl = String.join("|", saved);
            Store.insert("topicposts", "u_id", r.get("u_id"), "f_id", r.get("f_id"), "info", r.get("info").trim(),
                    "picurl", picurl, "picurl_small", picurl, "time", Store.now());
            return "{\"state\":\"200\"}";
        });
    }

    private static String photpath(Map<String, String> label) {
        return label.get("photpath") == null ? "" : label.get("photpath");
    }

    private static int members(Map<String, String> label) {
        return Store.where("subscriptions", "label", label.get("label")).size();
    }

    private static int posts(Map<String, String> label) {
        return Store.where("topicposts", "u_id", label.get("id")).size();
    }

    /** Page p (from 1, default 1) of PAGE rows. */
    private static <T> List<T> page(List<T> rows, String p) {
        int from = (Math.max(number(p), 1) - 1) * PAGE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(from + PAGE, rows.size()));
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
