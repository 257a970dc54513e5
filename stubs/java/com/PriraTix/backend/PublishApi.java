// Stand-in for the app's PHP backend: publishing tasks, the balance and escrow they use, and "my tasks" moving through their states.
package com.PriraTix.backend;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A task's states (the columns of the tasks table): bid "0" until the publisher chooses a bidder (Bid/pitchon sets
 * bid "bid" and m_id), then mark:
 * demand (tasktype 1, its reward paid into escrow when published): 0 chosen → 1 the winner has done it → 2 the
 * publisher confirmed, the winner is paid;
 * supply (tasktype 2, the winner is the buyer): 0 chosen → 1 the buyer paid into escrow (Bid/updateselectq) →
 * 2 the publisher has done it → 3 the buyer confirmed, the publisher is paid.
 */
public final class PublishApi {

    /** The classified posts of Personality/task: biaoshi → the table ClassifiedsApi stores them in. */
    static final String[][] POSTS = {{"-100", "rentals"}, {"-200", "useds"}, {"-300", "resumes"}, {"-400", "jobs"}};

    private PublishApi() {
    }

    public static void register() {
        // A new task. A reward that is escrowed (trusteeship "1") is paid from the publisher's balance: "100" when short.
        Backend.route("Uploadtask/uploadtask", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            if (user == null || r.get("demand").isEmpty()) return "100";
            BigDecimal money = amount(r.get("money"));
            if (money == null || money.signum() <= 0) return "100";
            boolean escrow = r.get("trusteeship").equals("1");
            if (escrow && !pay(user, money.negate(), "发布任务：" + r.get("demand"))) return "100";
            List<String> photos = new ArrayList<>();
            for (Request.Upload u : r.files("photo[]")) photos.add(Store.saveUpload(u));
            Store.insert("tasks", "u_id", user.get("id"), "demand", r.get("demand"), "info", r.get("info"),
                    "photo", String.join("|", photos), "offerareward", r.get("offerareward"), "label", r.get("label"),
                    "tasktype", r.get("tasktype"), "site", r.get("site"), "money", text(money),
                    "trusteeship", escrow ? "1" : "2", "timeend", r.get("timeend"), "pay", escrow ? "1" : "0",
                    "longitude", r.get("longitude"), "latitude", r.get("latitude"), "ordernumber", r.get("ordernumber"),
                    "countren", "0", "m_id", "", "taskend", "0", "off", "888", "releasetime", Store.now(),
                    "bid", "0", "mark", "0", "pla", "0", "plb", "0");
            return "200";
        });

        // The balance, as the payment screen reads it.
        Backend.route("User/usermoney", r -> {
            Map<String, String> user = Store.find("users", "id", r.get("u_id"));
            return user == null ? "100" : "[{\"money\":\"" + user.get("money") + "\"}]";
        });

        // The buyer of a supply task (its chosen bidder) pays the bid into escrow: "250" no such task, "100" refused.
        Backend.route("Bid/updateselectq", r -> {
            Map<String, String> task = Store.find("tasks", "id", r.get("t_id"));
            if (task == null) return "250";
            Map<String, String> payer = Store.find("users", "id", r.get("u_id"));
            if (payer == null || !won(task, payer.get("id")) || !r.get("m_id").equals(task.get("u_id"))
                    || !"0".equals(task.get("mark")) || !pay(payer, bidmoney(task).negate(), "资金托管：" + task.get("demand"))) {
                return "100";
            }
            task.put("mark", "1");
            task.put("trusteeship", "1");
            return "200";
        });

        // Tasks I won (as the chosen bidder), with my bid and the publisher's name.
        Backend.route("Taskjx/bid", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, String> task : Store.where("tasks", "m_id", r.get("u_id"))) {
                if (won(task, r.get("u_id")) && !"1".equals(task.get("bidoff"))) {
                    Map<String, Object> item = item(task, r);
                    item.put("bidmoney", text(bidmoney(task)));
                    list.add(item);
                }
            }
            return list.isEmpty() ? "100" : new Gson().toJson(list);
        });

        // Tasks I published.
        Backend.route("Taskjx/taskend", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, String> task : Store.where("tasks", "u_id", r.get("u_id"))) list.add(item(task, r));
            return list.isEmpty() ? "100" : new Gson().toJson(list);
        });

        // Demand task: the winner reports it done (0 → 1); the publisher confirms and the escrow pays the winner (1 → 2).
        Backend.route("Taskend/demand", r -> {
            Map<String, String> task = Store.find("tasks", "id", r.get("t_id"));
            if (task == null || !"1".equals(task.get("tasktype"))) return "100";
            String me = r.get("u_id"), mark = task.get("mark");
            if (won(task, me) && "0".equals(mark)) {
                task.put("mark", "1");
            } else if (me.equals(task.get("u_id")) && "bid".equals(task.get("bid")) && "1".equals(mark)) {
                pay(Store.find("users", "id", task.get("m_id")), bidmoney(task), "任务收入：" + task.get("demand"));
                task.put("mark", "2");
            } else {
                return "100";
            }
            return "200";
        });

        // Supply task: the publisher reports it done (1 → 2); the buyer confirms and the escrow pays the publisher (2 → 3).
        Backend.route("Taskend/provide", r -> {
            Map<String, String> task = Store.find("tasks", "id", r.get("t_id"));
            if (task == null || "1".equals(task.get("tasktype"))) return "100";
            String me = r.get("u_id"), mark = task.get("mark");
            if (me.equals(task.get("u_id")) && "bid".equals(task.get("bid")) && "1".equals(mark)) {
                task.put("mark", "2");
            } else if (won(task, me) && "2".equals(mark)) {
                pay(Store.find("users", "id", task.get("u_id")), bidmoney(task), "任务收入：" + task.get("demand"));
                task.put("mark", "3");
            } else {
                return "100";
            }
            return "200";
        });

        // The publisher revokes a task no one was chosen for (an escrowed reward goes back) or removes a finished one.
        Backend.route("Taskoff/Taskoff", r -> {
            Map<String, String> task = Store.find("tasks", "id", r.get("t_id"));
            if (task == null || !r.get("u_id").equals(task.get("u_id"))) return "100";
            boolean open = !"bid".equals(task.get("bid"));
            if (!open && !finished(task)) return "150";
            if (open && "1".equals(task.get("trusteeship"))) {
                pay(Store.find("users", "id", task.get("u_id")), amount(task.get("money")), "撤销任务退款：" + task.get("demand"));
            }
            Store.table("tasks").remove(task);
            return "200";
        });

        // The winner removes a finished task from the tasks in progress.
        Backend.route("Taskoff/bidoff", r -> {
            Map<String, String> task = Store.find("tasks", "id", r.get("t_id"));
            if (task == null || !won(task, r.get("u_id"))) return "100";
            if (!finished(task)) return "150";
            task.put("bidoff", "1");
            return "200";
        });

        // My classified posts, each with its kind (biaoshi), newest first.
        Backend.route("Personality/task", r -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] kind : POSTS) {
                for (Map<String, String> post : Store.where(kind[1], "u_id", r.get("u_id"))) {
                    Map<String, String> item = new LinkedHashMap<>(post);
                    item.put("biaoshi", kind[0]);
                    list.add(item);
                }
            }
            list.sort((a, b) -> String.valueOf(b.get("time")).compareTo(String.valueOf(a.get("time"))));
            return list.isEmpty() ? "100" : new Gson().toJson(list);
        });

        Backend.route("Personality/deletetask", r -> {
            for (String[] kind : POSTS) {
                Map<String, String> post = kind[0].equals(r.get("biaoshi")) ? Store.find(kind[1], "id", r.get("id")) : null;
                if (post != null) {
                    Store.table(kind[1]).remove(post);
                    return "200";
                }
            }
            return "100";
        });
    }

    /** Whether the user is the task's chosen bidder. */
    private static boolean won(Map<String, String> task, String uid) {
        return "bid".equals(task.get("bid")) && uid.equals(task.get("m_id")) && !uid.isEmpty();
    }

    /** Finished: both parties have rated each other (pla and plb), which the lists show as taskend "2". */
    private static boolean finished(Map<String, String> task) {
        return "2".equals(task.get("taskend")) || "1".equals(task.get("pla")) && "1".equals(task.get("plb"));
    }

    /** The winner's bid (the amount held in escrow); a reward task's bid is its money. */
    private static BigDecimal bidmoney(Map<String, String> task) {
        for (Map<String, String> bid : Store.where("bids", "t_id", task.get("id"))) {
            if (bid.get("u_id") != null && bid.get("u_id").equals(task.get("m_id")) && amount(bid.get("bidmoney")) != null) return amount(bid.get("bidmoney"));
        }
        return amount(task.get("money"));
    }

    /** Adds (or, negative, takes) money to a balance with a bills row; false when the balance is too small. */
    static boolean pay(Map<String, String> user, BigDecimal money, String what) {
        BigDecimal balance = amount(user.get("money"));
        if (balance == null) balance = BigDecimal.ZERO;
        if (balance.add(money).signum() < 0) return false;
        user.put("money", text(balance.add(money)));
        WalletApi.bill(user.get("id"), (money.signum() > 0 ? "+" : "") + text(money), what);
        return true;
    }

    /** A task as the task hall's lists give it ({@link TaskHallApi#row}), without bidoff, with its days left (0 once past). */
    private static Map<String, Object> item(Map<String, String> task, Request r) {
        Map<String, Object> item = TaskHallApi.row(task, r.get("lati"), r.get("long"));
        item.remove("bidoff");
        if (finished(task)) item.put("taskend", "2");
        item.put("endtime", Math.max(0, TaskHallApi.endtime(task)));
        return item;
    }

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(BigDecimal money) {
        return money.signum() == 0 ? "0" : money.stripTrailingZeros().toPlainString();
    }
}
