// Stand-in for the app's PHP backend: friends (list, add, delete, look-up by phone) and the phone-contacts check (Huanxin).
package com.PriraTix.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FriendsApi {

    private FriendsApi() {
    }

    public static void register() {
        // u_id → [[{"id","name","headpic"},…]] (one inner array; [[]] when none), read by JsonTools.lianxiren.
        Backend.route("Huanxin/friendid", r -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> f : Store.where("friends", "u_id", r.get("u_id"))) {
                Map<String, String> user = Store.find("users", "id", f.get("f_id"));
                if (user == null) continue;
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", user.get("id"));
                row.put("name", user.get("name"));
                row.put("headpic", user.get("headpic"));
                list.add(row);
            }
            List<Object> outer = new ArrayList<>();
            outer.add(list);
            return new Gson().toJson(outer);
        });

        // phone → the user's id, or "100" when no one has that phone.
        Backend.route("Huanxin/hqphone", r -> {
            Map<String, String> user = Store.find("users", "phone", r.get("phone"));
            return user == null ? "100" : user.get("id");
        });

        // u_id, f_id → "200"; friendship is kept both ways, once.
        Backend.route("Huanxin/friend", r -> {
            String u = r.get("u_id"), f = r.get("f_id");
            if (Store.find("friends", "u_id", u, "f_id", f) == null) {
                Store.insert("friends", "u_id", u, "f_id", f);
                Store.insert("friends", "u_id", f, "f_id", u);
            }
            return "200";
        });

        Backend.route("Huanxin/deletefriend", r -> {
            String u = r.get("u_id"), f = r.get("f_id");
            Store.table("friends").removeIf(row -> u.equals(row.get("u_id")) && f.equals(row.get("f_id"))
                    || f.equals(row.get("u_id")) && u.equals(row.get("f_id")));
            return "200";
        });

        // maillist = [{"name","phone"}] → [{"name","phone","bid"}]: "0" already a friend, "2" registered, "1" not registered.
        Backend.route("Huanxin/maillist", r -> {
            List<Map<String, String>> contacts = new Gson().fromJson(r.get("maillist"), new TypeToken<List<Map<String, String>>>() {
            }.getType());
            for (Map<String, String> c : contacts) {
                Map<String, String> user = Store.find("users", "phone", c.get("phone"));
                c.put("bid", user == null ? "1" : Store.find("friends", "u_id", r.get("u_id"), "f_id", user.get("id")) != null ? "0" : "2");
            }
            return new Gson().toJson(contacts);
        });
    }
}
