// Stand-in for the app's PHP backend: the wallet (balance, bills, withdrawal cards, withdraw, top-up), the dividends and the invitees.
package com.PriraTix.backend;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: bills (u_id, money +/-, name, time), banks (namebank; id "1" is Alipay), cards (u_id, bank, kahao, username,
 * cert, phone), withdrawals (u_id, bank, kahao, username, cert, phone, money, ye = fee, time), sms (phone, text, time:
 * texts the host would send), bonuses (u_id, kind "cs" initial / "cq" long-term, name, money, todaybonus, bonusindex,
 * time; written by the platform's settlement, which is not rebuilt).
 */
public final class WalletApi {

    private static final int PAGE = 10;
    private static final Gson GSON = new Gson();

    private WalletApi() {
    }

    /** Appends a bill row: amount is signed text ("-3.5", "12"). */
    public static void bill(String uid, String amount, String what) {
        Store.insert("bills", "u_id", uid, "money", amount, "name", what, "time", Store.now());
    }

    public static void register() {
        if (Store.table("banks").isEmpty()) {
            for (String bank : new String[]{"支付宝", "中国工商银行", "中国建设银行", "中国农业银行", "中国银行"}) {
                Store.insert("banks", "namebank", bank);
            }
        }

        Backend.route("Bank/bank", r -> GSON.toJson(Store.table("banks")));

        Backend.route("Bank/bankinfo", r -> {
            if (Store.find("users", "id", r.get("u_id")) == null || r.get("kahao").isEmpty()) return "100";
            Store.insert("cards", "u_id", r.get("u_id"), "bank", r.get("bank"), "kahao", r.get("kahao"),
                    "username", r.get("username"), "cert", r.get("cert"), "phone", r.get("phone"));
            return "1";
        });

        Backend.route("Bank/jsonbankinfo", r -> {
            List<Map<String, String>> cards = Store.where("cards", "u_id", r.get("u_id"));
            return cards.isEmpty() ? "100" : GSON.toJson(cards);
        });

        Backend.route("Bank/bankdelete", r -> {
            Map<String, String> card = Store.find("cards", "id", r.get("info_id"));
            if (card == null) return "100";
            Store.table("cards").remove(card);
            return "1";
        });

        // money plus the fee ye leave the balance; "300" wrong secret order, "100" too little balance.
        Backend.route("Bank/tx", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            if (user == null || !r.get("secretorder").equals(user.get("secretorder"))) return "300";
            BigDecimal total = new BigDecimal(r.get("money")).add(new BigDecimal(r.get("ye")));
            BigDecimal balance = new BigDecimal(user.get("money"));
            if (total.compareTo(balance) > 0) return "100";
            user.put("money", balance.subtract(total).stripTrailingZeros().toPlainString());
            Store.insert("withdrawals", "u_id", r.get("u_id"), "bank", r.get("bank"), "kahao", r.get("kahao"),
                    "username", r.get("username"), "cert", r.get("cert"), "phone", r.get("phone"),
                    "money", r.get("money"), "ye", r.get("ye"), "time", Store.now());
            bill(r.get("u_id"), "-" + total.stripTrailingZeros().toPlainString(), "提现到" + r.get("bank"));
            return "1";
        });

        // A lost secret order goes to the user's phone by SMS, once the login password is right ("500" if not).
        Backend.route("Bank/fsml", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            if (user == null || !r.get("password").equals(user.get("password"))) return "500";
            Store.insert("sms", "phone", user.get("phone"), "text", "您的支付密令为:" + user.get("secretorder"), "time", Store.now());
            return "1";
        });

        // Top-up needs a payment service, which is not rebuilt: it is never paid and adds no money.
        Backend.route("Bank/chongzhi", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("state", "100");
            answer.put("msg", "充值" + r.get("money") + "元未支付:支付服务未开通");
            return GSON.toJson(answer);
        });

        // The user's bills, newest first (u_id at the end of the path).
        Backend.route("Bank/zdmx", r -> {
            List<Map<String, String>> bills = newestFirst(Store.where("bills", "u_id", r.get("u_id")));
            return bills.isEmpty() ? "100" : GSON.toJson(bills);
        });

        Backend.route("Earnings/detailed", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            if (user == null) return "100";
            return page(r, newestFirst(Store.where("bills", "u_id", r.get("u_id"))), Double.valueOf(user.get("money")));
        });

        Backend.route("Earnings/bonus", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            if (user == null) return "100";
            String total = user.get("csfbonus") == null || user.get("csfbonus").isEmpty() ? "0" : user.get("csfbonus");
            return page(r, bonuses(r.get("u_id"), "cs"), total);
        });

        Backend.route("Earnings/cqbonus", r -> {
            List<Map<String, String>> rows = bonuses(r.get("u_id"), "cq");
            return page(r, rows, sum(rows).toPlainString());
        });

        Backend.route("Earnings/zrearnings", r -> {
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> b : newestFirst(Store.where("bills", "u_id", r.get("u_id")))) {
                if (b.get("time").startsWith(yesterday) && new BigDecimal(b.get("money")).signum() > 0) rows.add(b);
            }
            return page(r, rows, sum(rows).toPlainString());
        });

        // hl = long-term dividends, sq = invitees (users whose invitation is this user), zs = the latest bonus index, cs = initial dividend.
        Backend.route("Hongli/bonus", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            List<Map<String, String>> hl = bonuses(r.get("u_id"), "cq");
            List<Map<String, String>> sq = Store.where("users", "invitation", r.get("u_id"));
            if (user == null || hl.isEmpty() && sq.isEmpty()) return "100";
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("hl", hl);
            List<Map<String, String>> members = new ArrayList<>();
            for (Map<String, String> u : sq) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("headpic", u.get("headpic") == null ? "" : u.get("headpic"));
                m.put("name", u.get("name") == null ? "" : u.get("name"));
                m.put("phone", u.get("phone"));
                members.add(m);
            }
            answer.put("sq", members);
            answer.put("zs", hl.isEmpty() ? "0" : hl.get(0).get("bonusindex"));
            answer.put("cs", user.get("csfbonus") == null || user.get("csfbonus").isEmpty() ? "0" : user.get("csfbonus"));
            return GSON.toJson(answer);
        });

        // The contacts' phones joined by ","; the answer lists those that belong to users, "100" for none.
        Backend.route("Hongli/maillist", r -> {
            List<String> registered = new ArrayList<>();
            for (String phone : r.get("phone").split(",")) {
                if (!phone.isEmpty() && Store.find("users", "phone", phone) != null) registered.add(phone);
            }
            return registered.isEmpty() ? "100" : GSON.toJson(registered);
        });
    }

    /** Page p (from 1) of the rows as {"summoney","msg"}: "100" when there are none at all, "-100" past the last page. */
    private static String page(Request r, List<Map<String, String>> rows, Object summoney) {
        if (rows.isEmpty()) return "100";
        int p = r.get("p").isEmpty() ? 1 : Integer.parseInt(r.get("p"));
        int from = (p - 1) * PAGE;
        if (p < 1 || from >= rows.size()) return "-100";
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("summoney", summoney);
        answer.put("msg", rows.subList(from, Math.min(rows.size(), from + PAGE)));
        return GSON.toJson(answer);
    }

    private static List<Map<String, String>> bonuses(String uid, String kind) {
        return newestFirst(Store.where("bonuses", "u_id", uid, "kind", kind));
    }

    private static List<Map<String, String>> newestFirst(List<Map<String, String>> rows) {
        List<Map<String, String>> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }

    private static BigDecimal sum(List<Map<String, String>> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, String> row : rows) total = total.add(new BigDecimal(row.get("money")));
        return total.stripTrailingZeros();
    }
}
