/*
 * Walks task publishing and the task life cycle across the publish, payment, task list and task
 * centre screens with Robolectric. State is set straight in Store, and login() writes the user id
 * to default shared preferences instead of using the login screen. Each screen is built from the
 * intent its predecessor started, and the checks cover texts, toasts, Store rows and balances.
 * users() runs before each test, giving the publisher 1500, the winner 100, location permissions
 * and a GPS fix. task() rows carry a mark that the lists turn into row statuses: for example, a
 * demand task at mark 0 reads 完成任务 to the winner, and at mark 1 reads 确认支付 to the publisher.
 */
package com.PriraTix.priratix;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.PriraTix.backend.Store;
import com.PriraTix.priratix_Fragment.Especially_For_Demand_Other;
import com.PriraTix.priratix_NextActivity.Act_My_All_Demand;
import com.PriraTix.priratix_NextActivity.Act_RentOut_Detail;
import com.PriraTix.priratix_NextActivity.Activity_Evaluation;
import com.PriraTix.priratix_NextActivity.Especially_For_Demand_Other_Label;
import com.PriraTix.priratix_NextActivity.Especially_For_Demand_Other_MyOffer;
import com.PriraTix.priratix_NextActivity.Especially_For_Demand_Other_Pay;
import com.PriraTix.priratix_NextActivity.Especially_For_Demand_Other_Pay_Settlement;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalForTheTask;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTaskHasBeenCompleted;
import com.PriraTix.priratix_NextActivity.TheComplaint;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends AppTest {

    /**
     * Store ids of the two users, recreated before every test by users().
     */
    private String publisher, winner;

    /**
     * The balance checks below start from these amounts: 1500 for the publisher and 100 for the
     * winner.
     */
    @Before
    public void users() {
        publisher = user("13800000001", "1500");
        winner = user("13800000002", "100");
        Context app = RuntimeEnvironment.getApplication();
        // Permissions and a last known GPS fix are in place before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    // ---- job 1: a reward demand task, paid from the balance ----

    @Test
    public void publishRewardDemandTask() {
        login(publisher);
        Especially_For_Demand_Other form = fillForm("修电脑");
        // The 需 side (btn_xuqiu) leads to the pay screen.
        Intent pay = chooseLabel(form, R.id.btn_xuqiu);
        assertEquals(Especially_For_Demand_Other_Pay.class.getName(), pay.getComponent().getClassName());
        Activity payScreen = Robolectric.buildActivity(Especially_For_Demand_Other_Pay.class, pay).setup().get();
        ((EditText) payScreen.findViewById(R.id.pay_content_edit)).setText("1000");
        payScreen.findViewById(R.id.pay_btn_submit).performClick();
        Intent settle = shadowOf(payScreen).getNextStartedActivity();
        // The amount typed on the pay screen reaches the settlement screen unchanged, as the QUOTA
        // extra.
        assertEquals("1000", settle.getStringExtra("QUOTA"));

        Activity settlement = Robolectric.buildActivity(Especially_For_Demand_Other_Pay_Settlement.class, settle).setup().get();
        answer();
        // The settlement screen shows the balance read from Store.
        assertEquals("账户余额：1500元", text(settlement, R.id.settle_balance));
        settlement.findViewById(R.id.settle_pay).performClick();
        answer();

        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        // A successful payment finishes all three screens: settlement, pay and the form.
        assertTrue(settlement.isFinishing() && payScreen.isFinishing() && form.isFinishing());
        Map<String, String> task = Store.find("tasks", "demand", "修电脑");
        // Fields in order: tasktype 1 for 需, offerareward 1, the paid 1000, trusteeship 1, the
        // label typed on the label screen, and bid 0.
        assertEquals("1 1 1000 1 设计 0", task.get("tasktype") + " " + task.get("offerareward") + " " + task.get("money") + " "
                + task.get("trusteeship") + " " + task.get("label") + " " + task.get("bid"));
        // 1500 − 1000 = 500, and the bill records the outflow as −1000.
        assertEquals("500", balance(publisher));
        assertEquals("-1000", Store.where("bills", "u_id", publisher).get(0).get("money"));
    }

    // ---- job 2: a supply task with my offer, photos uploaded, nothing paid ----

    @Test
    public void publishSupplyTaskWithMyOffer() throws Exception {
        login(publisher);
        Especially_For_Demand_Other form = fillForm("上门摄影");
        // The 供 side (btn_tigong) leads to the my-offer screen instead of the pay screen.
        Intent offer = chooseLabel(form, R.id.btn_tigong);
        assertEquals(Especially_For_Demand_Other_MyOffer.class.getName(), offer.getComponent().getClassName());
        // The photo the form's picker adds (the form's thumbnail decoding needs java.io opened to Robolectric).
        File photo = File.createTempFile("shot", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        offer.getStringArrayListExtra("pic").add(photo.getPath());

        Activity myOffer = Robolectric.buildActivity(Especially_For_Demand_Other_MyOffer.class, offer).setup().get();
        ((EditText) myOffer.findViewById(R.id.myoffer_content_edit)).setText("80.5");
        myOffer.findViewById(R.id.myoffer_btn_submit).performClick();
        // A decimal amount is refused with this toast, and nothing is submitted; the whole amount
        // 80 then passes.
        assertEquals("输入金额必须大于等于1", ShadowToast.getTextOfLatestToast());
        ((EditText) myOffer.findViewById(R.id.myoffer_content_edit)).setText("80");
        myOffer.findViewById(R.id.myoffer_btn_submit).performClick();
        answer();

        assertTrue(myOffer.isFinishing() && form.isFinishing());
        Map<String, String> task = Store.find("tasks", "demand", "上门摄影");
        // tasktype 2 and trusteeship 2 for 供, with money 80.
        assertEquals("2 2 80", task.get("tasktype") + " " + task.get("trusteeship") + " " + task.get("money"));
        assertEquals(5, Store.file(task.get("photo")).length);
        // Publishing a supply task takes nothing from the balance.
        assertEquals("1500", balance(publisher));
    }

    // ---- job 3: my tasks in progress (I am the chosen bidder) ----

    @Test
    public void tasksInProgressRowButtons() {
        // Both rows have the winner as chosen bidder and mark 0, and they list in insert order:
        // demand first, then supply.
        String demand = task("1", "0", "300").get("id");
        String supply = task("2", "0", "80").get("id");
        login(winner);
        ActivityController<Especially_For_PersonalForTheTask> c = Robolectric.buildActivity(Especially_For_PersonalForTheTask.class).setup();
        answer();
        ListView list = (ListView) c.get().findViewById(R.id.task_listview);
        assertEquals("完成任务", status(list, 0));
        assertEquals("资金托管", status(list, 1));

        // Completing a demand task sets mark 1, turns the row into 等待付款, and writes the publisher
        // a news row whose f_id is the task id.
        look(list, 0).performClick(); // 完成任务
        answer();
        assertEquals("1", Store.find("tasks", "id", demand).get("mark"));
        assertEquals("等待付款", status(list, 0));
        Map<String, String> news = Store.find("news", "m_id", publisher);
        assertEquals("对方任务已完成,去已发任务确认支付！ " + demand, news.get("info") + " " + news.get("f_id"));

        // For the supply task the winner pays into escrow. After the confirm, the started intent
        // carries QUOTA, the task id, both user ids and the bid amount as qian.
        look(list, 1).performClick(); // 资金托管 → confirm → payment screen "900"
        confirm();
        Intent settle = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("900 " + supply + " " + winner + " " + publisher + " 80", settle.getStringExtra("QUOTA") + " "
                + settle.getStringExtra("_id") + " " + settle.getStringExtra("uid") + " " + settle.getStringExtra("m_id")
                + " " + settle.getStringExtra("qian"));
        // The list screen is paused around the settlement screen. After resume and answer() its
        // row reads 正在进行.
        c.pause();
        Activity settlement = Robolectric.buildActivity(Especially_For_Demand_Other_Pay_Settlement.class, settle).setup().get();
        answer();
        settlement.findViewById(R.id.settle_pay).performClick();
        answer();
        assertTrue(settlement.isFinishing());
        // The winner paid the qian amount: 100 − 80 = 20.
        assertEquals("20", balance(winner));
        c.resume();
        answer();
        assertEquals("正在进行", status(list, 1));
    }

    // ---- job 4: my published tasks ----

    @Test
    public void publishedTasksRowButtons() {
        // Both tasks at mark 1 as seen by the publisher: the demand reads 确认支付 and the supply
        // reads 确认完成.
        Map<String, String> demand = task("1", "1", "300");
        Map<String, String> supply = task("2", "1", "80");
        login(publisher);
        ActivityController<Especially_For_PersonalTaskHasBeenCompleted> c =
                Robolectric.buildActivity(Especially_For_PersonalTaskHasBeenCompleted.class).setup();
        answer();
        ListView list = (ListView) c.get().findViewById(R.id.Completed_listview);
        assertEquals("确认支付", status(list, 0));
        assertEquals("确认完成", status(list, 1));

        // Confirming payment releases the escrowed 300 to the winner: 100 + 300 = 400, with mark
        // 2. The map returned by task() is read again and reflects the change Store made.
        look(list, 0).performClick(); // 确认支付 → confirm: the escrowed reward goes to the winner
        confirm();
        answer();
        assertEquals("2", demand.get("mark"));
        assertEquals("400", balance(winner));
        assertEquals("评论", status(list, 0));

        look(list, 1).performClick(); // 确认完成
        answer();
        // Confirming completion of the supply task sets mark 2 and writes the winner a news row,
        // here the second one. The publisher's balance stays at 1500.
        assertEquals("2", supply.get("mark"));
        assertEquals("等待付款", status(list, 1));
        assertEquals("对方任务已完成,去已接任务确认支付！", Store.where("news", "m_id", winner).get(1).get("info"));
        assertEquals("1500", balance(publisher));
    }

    // ---- job 5: the task centre and its three tabs ----

    @Test
    public void taskCentreTabs() {
        task("1", "1", "300");
        // A rental post by the publisher with a photo, for the 个性 (gexin) tab.
        String post = Store.insert("rentals", "u_id", publisher, "type", "两室一厅", "photourl", "Uploads/r1.jpg", "time", Store.now()).get("id");
        login(publisher);
        // The infos extra "1" opens the centre on the published-tasks tab, where the mark-1 demand
        // reads 确认支付.
        Act_My_All_Demand centre = Robolectric.buildActivity(Act_My_All_Demand.class,
                new Intent().putExtra("infos", "1")).setup().get();
        answer();
        ListView list = (ListView) centre.findViewById(R.id.lv_My_All_Demand);
        assertEquals("确认支付", status(list, 0));

        centre.findViewById(R.id.type_zhoupaihang).performClick(); // no accepted task yet: no rows
        answer();
        assertEquals("无数据加载！", ShadowToast.getTextOfLatestToast());
        // Data rows are the adapter count minus header and footer views.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // Here the publisher is the chosen bidder (m_id) of a supply task at mark 0, so the
        // accepted tab now has a row reading 资金托管, as in job 3.
        Store.insert("tasks", "u_id", winner, "demand", "别人的任务", "tasktype", "2", "offerareward", "0", "bid", "bid", "m_id", publisher, "mark", "0",
                "money", "60", "taskend", "0", "pla", "0", "plb", "0", "countren", "1", "releasetime", Store.now(), "timeend", "3");
        centre.findViewById(R.id.type_zhoupaihang).performClick();
        answer();
        assertEquals("资金托管", status(list, 0));

        centre.findViewById(R.id.type_gexin).performClick();
        answer();
        // Adapter position 1 of the gexin tab is the rental post.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("两室一厅", text(row, R.id.tv_leftAndTop_listitem_my_all_demand));
        list.performItemClick(row, 1, 0);
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(Act_RentOut_Detail.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries aitr "1". With a photourl set, the detail screen shows its
        // pictures block.
        assertEquals("1", detail.getStringExtra("aitr"));
        Activity rental = Robolectric.buildActivity(Act_RentOut_Detail.class, detail).setup().get();
        assertEquals(View.VISIBLE, rental.findViewById(R.id.layout_pics).getVisibility());
        // Deleting the post removes the Store row and leaves no data rows in the list.
        row.findViewById(R.id.tv_RightAndBottom_listitem_my_all_demand).performClick();
        answer();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Store.find("rentals", "id", post));
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    // ---- rules and error paths ----

    @Test
    public void tooLittleBalanceIsRefused() {
        login(publisher);
        // payvalue 2000 is above the 1500 shown.
        Intent settle = new Intent().putExtra("QUOTA", "1000").putExtra("payvalue", "2000").putExtra("tetlevalue", "太贵")
                .putExtra("detailvalue", "d").putExtra("picvalue", new java.util.ArrayList<String>()).putExtra("labelListvalue", "设计")
                .putExtra("addressvalue", "").putExtra("dayvalue", "3").putExtra("gongxuValue", "1");
        Activity settlement = Robolectric.buildActivity(Especially_For_Demand_Other_Pay_Settlement.class, settle).setup().get();
        answer();
        // The refusal comes with no answer() in between, so it happens before any request.
        settlement.findViewById(R.id.settle_pay).performClick(); // the screen refuses: 1500 < 2000
        assertEquals("余额不足，请先充值！", ShadowToast.getTextOfLatestToast());

        // The balance is cut to 999 after the screen has loaded 1500. The amount 1000 passes the
        // screen's own check, but the payment fails: the screen stays open, no task is stored and
        // the balance is untouched.
        settle.putExtra("payvalue", "1000"); // the balance shown is 1500, but it has dropped since: the server refuses
        settlement = Robolectric.buildActivity(Especially_For_Demand_Other_Pay_Settlement.class, settle).setup().get();
        answer();
        Store.find("users", "id", publisher).put("money", "999");
        settlement.findViewById(R.id.settle_pay).performClick();
        answer();
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(settlement.isFinishing());
        assertNull(Store.find("tasks", "demand", "太贵"));
        assertEquals("999", balance(publisher));

        // escrow of a supply task by a buyer with 100 for a bid of 300
        String supply = task("2", "0", "300").get("id");
        login(winner);
        settlement = Robolectric.buildActivity(Especially_For_Demand_Other_Pay_Settlement.class, new Intent().putExtra("QUOTA", "900")
                .putExtra("_id", supply).putExtra("uid", winner).putExtra("m_id", publisher).putExtra("qian", "300")).setup().get();
        answer();
        // The winner has 100 against qian 300. The screen refuses, and the task's mark stays 0.
        settlement.findViewById(R.id.settle_pay).performClick();
        assertEquals("余额不足，请先充值！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Store.find("tasks", "id", supply).get("mark"));
    }

    @Test
    public void revokeRefundsAnOpenRewardButNotATaskInProgress() {
        Map<String, String> open = task("1", "0", "300");
        // bid 0 and an empty m_id leave the task without a chosen bidder, which the list shows as
        // 待选定.
        open.put("bid", "0");
        open.put("m_id", "");
        Store.find("users", "id", publisher).put("money", "1200"); // 300 went into escrow when it was published
        task("1", "0", "200"); // a winner is working on it
        login(publisher);
        ActivityController<Especially_For_PersonalTaskHasBeenCompleted> c =
                Robolectric.buildActivity(Especially_For_PersonalTaskHasBeenCompleted.class).setup();
        answer();
        ListView list = (ListView) c.get().findViewById(R.id.Completed_listview);
        assertEquals("待选定", status(list, 0));
        // Positions 1 and 2 are used here without the header offset that status() adds. They are
        // the open task and the task in progress: only the open one shows the revoke icon.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.task_listitem_ReviewStatus_imageView).getVisibility());
        View inProgress = list.getAdapter().getView(2, null, list);
        assertEquals(View.GONE, inProgress.findViewById(R.id.task_listitem_ReviewStatus_imageView).getVisibility());

        row.findViewById(R.id.task_listitem_ReviewStatus_imageView).performClick();
        confirm();
        answer();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(Store.find("tasks", "id", open.get("id")));
        // Revoking refunds the escrow, 1200 + 300 = 1500, and removes the task, leaving one data
        // row.
        assertEquals("1500", balance(publisher));
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void supplyTaskBuyerConfirmsPaysPublisherThenRates() {
        // A supply task at mark 2: the buyer (winner) sees 确认支付.
        Map<String, String> supply = task("2", "2", "80");
        login(winner);
        ActivityController<Especially_For_PersonalForTheTask> c = Robolectric.buildActivity(Especially_For_PersonalForTheTask.class).setup();
        answer();
        ListView list = (ListView) c.get().findViewById(R.id.task_listview);
        assertEquals("确认支付", status(list, 0));
        look(list, 0).performClick();
        confirm();
        answer();
        // Confirming sets mark 3, pays the publisher 1500 + 80 = 1580, and writes the publisher a
        // news row.
        assertEquals("3", supply.get("mark"));
        assertEquals("1580", balance(publisher));
        assertEquals("对方已确认,款已付,去已发任务为对方进行评价！", Store.find("news", "m_id", publisher).get("info"));

        look(list, 0).performClick(); // 评论
        Intent rate = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Activity_Evaluation.class.getName(), rate.getComponent().getClassName());
        // From the buyer's side, 评论 opens the rating screen with verdict 100 and the publisher as
        // u_id. The publisher's side, below, uses 101 and the winner.
        assertEquals("100 " + publisher, rate.getStringExtra("verdict") + " " + rate.getStringExtra("u_id"));

        login(publisher); // the publisher's side rates with verdict 101
        ActivityController<Especially_For_PersonalTaskHasBeenCompleted> mine =
                Robolectric.buildActivity(Especially_For_PersonalTaskHasBeenCompleted.class).setup();
        answer();
        ListView published = (ListView) mine.get().findViewById(R.id.Completed_listview);
        look(published, 0).performClick();
        rate = shadowOf(mine.get()).getNextStartedActivity();
        assertEquals("101 " + winner, rate.getStringExtra("verdict") + " " + rate.getStringExtra("u_id"));
    }

    @Test
    public void finishedTaskLeavesMyListAndBiddersAreaOpensComplaint() {
        // A demand task at mark 2 with both pla and plb set reads 已完成. The second task is at mark
        // 1 with a bid of 200.
        Map<String, String> done = task("1", "2", "300");
        task("1", "1", "200");
        done.put("pla", "1");
        done.put("plb", "1"); // both rated: finished
        login(winner);
        ActivityController<Especially_For_PersonalForTheTask> c = Robolectric.buildActivity(Especially_For_PersonalForTheTask.class).setup();
        answer();
        ListView list = (ListView) c.get().findViewById(R.id.task_listview);
        assertEquals("已完成", status(list, 0));

        // Position 2 is the second task's row. Its bidders area, after a confirm, opens a
        // complaint with verdict 100 and that task's 200 as qian.
        list.getAdapter().getView(2, null, list).findViewById(R.id.task_listitem_NumberOfBids_LinearLayout).performClick();
        confirm();
        Intent complaint = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(TheComplaint.class.getName(), complaint.getComponent().getClassName());
        assertEquals("100 200", complaint.getStringExtra("verdict") + " " + complaint.getStringExtra("qian"));

        // The task still running shows no revoke icon.
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.task_listitem_ReviewStatus_imageView).getVisibility());

        // Deleting the finished task takes it off the winner's list only; the Store row stays.
        list.getAdapter().getView(1, null, list).findViewById(R.id.task_listitem_ReviewStatus_imageView).performClick();
        confirm();
        answer();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertNotNull(Store.find("tasks", "id", done.get("id"))); // still in the publisher's list
    }

    // ---- helpers ----

    private static String user(String phone, String money) {
        // Returns only the new id; the tests address users by id.
        return Store.insert("users", "phone", phone, "password", "123456", "name", "", "headpic", "", "money", money,
                "time", Store.now()).get("id");
    }

    /**
     * Marks the user as logged in for the screens: the boolean stored under key "false" plus the
     * id. commit writes synchronously, so the next screen built sees it.
     */
    private static void login(String id) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("false", true).putString("id", id).commit();
    }

    /** A task of the publisher whose chosen bidder is the winner, at the given mark. */
    private Map<String, String> task(String tasktype, String mark, String money) {
        // The title joins tasktype, mark and money, so task("1", "0", "300") is titled 任务10300,
        // and calls with different arguments get different titles. trusteeship is 1 for tasktype 1
        // and 2 otherwise, matching what the publish flow stored in jobs 1 and 2.
        return Store.insert("tasks", "u_id", publisher, "demand", "任务" + tasktype + mark + money, "info", "i", "photo", "",
                "offerareward", "1", "label", "设计", "tasktype", tasktype, "site", "", "money", money, "trusteeship",
                tasktype.equals("1") ? "1" : "2", "timeend", "3", "pay", "0", "longitude", "121.4", "latitude", "31.2",
                "ordernumber", "0", "countren", "1", "m_id", winner, "taskend", "0", "off", "888", "releasetime", Store.now(),
                "bid", "bid", "mark", mark, "pla", "0", "plb", "0");
    }

    private static String balance(String id) {
        return Store.find("users", "id", id).get("money");
    }

    /**
     * Fills title, detail and a duration of 3; the label comes later, in chooseLabel.
     */
    private Especially_For_Demand_Other fillForm(String title) {
        Especially_For_Demand_Other form = Robolectric.buildActivity(Especially_For_Demand_Other.class).setup().get();
        ((EditText) form.findViewById(R.id.publish_title)).setText(title);
        ((EditText) form.findViewById(R.id.publish_detail)).setText("详细说明");
        ((EditText) form.findViewById(R.id.publish_day)).setText("3");
        return form;
    }

    /** 下一步 → the label screen: type a label, pick 需 or 供, submit; the form then starts the next screen. */
    private Intent chooseLabel(Especially_For_Demand_Other form, int side) {
        // 下一步 starts the label screen for a result. That screen is built from the recorded
        // request.
        form.findViewById(R.id.publish_next).performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity label = Robolectric.buildActivity(Especially_For_Demand_Other_Label.class, request).setup().get();
        answer();
        ((EditText) label.findViewById(R.id.demandContent_describeTitle_edittext)).setText("设计");
        label.findViewById(R.id.demandContent_describeTitle_btn).performClick();
        label.findViewById(side).performClick();
        label.findViewById(R.id.label_tijiao).performClick();
        assertEquals(12, shadowOf(label).getResultCode());
        // Result code 12 and the label screen's result intent are fed back to the form, which then
        // starts the pay or my-offer screen depending on the side.
        shadowOf(form).receiveResult(request, 12, shadowOf(label).getResultIntent());
        return shadowOf(form).getNextStartedActivity();
    }

    /**
     * Adds the header count, so i counts data rows only.
     */
    private static View look(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).findViewById(R.id.task_listitem_ReviewStatus_look);
    }

    private static String status(ListView list, int i) {
        return text(list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list), R.id.task_listitem_ReviewStatus_view).trim();
    }

    /**
     * In these confirm dialogs, negativeButton is the button that goes ahead.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.negativeButton).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
