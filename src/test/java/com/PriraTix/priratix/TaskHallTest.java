/*
 * Runs the task hall screens end to end under Robolectric against the in-memory Store. Helpers
 * seed users, tasks and bids as string maps, set the logged-in user and the GPS fix, and build the
 * intents the app's own screens would send. Each test builds an activity, clicks views, and calls
 * answer() after any step that talks to the backend. It then asserts on view texts, started
 * intents, toasts and Store rows. The tests treat a map returned by Store.insert as the stored
 * row: they change it directly, read it after backend calls, and remove it from its table.
 */
package com.PriraTix.priratix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.PriraTix.backend.Store;
import com.PriraTix.chatuidemo.activity.ChatActivity;
import com.PriraTix.priratix_Model.UserInfo;
import com.PriraTix.priratix_NextActivity.Activity_Evaluation;
import com.PriraTix.priratix_NextActivity.Especially_For_Demand_Other_Pay_Settlement;
import com.PriraTix.priratix_NextActivity.Especially_For_OrderTaskDetails;
import com.PriraTix.priratix_NextActivity.Especially_For_OrderTaskDetails_Wanttobid;
import com.PriraTix.priratix_NextActivity.Especially_For_Order_All;
import com.PriraTix.priratix_NextActivity.Especially_For_Order_Label;
import com.PriraTix.priratix_NextActivity.Especially_For_Order_Label_Detail;
import com.PriraTix.priratix_NextActivity.Especially_For_Order_Subscription;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTopicToDiscuss_Detail;
import com.PriraTix.priratix_NextActivity.ItemTheTenderDetails;
import com.PriraTix.priratix_NextActivity.TheComplaint;
import com.PriraTix.priratix_NextActivity.ViewFlowImageWebsite;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.ViewFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task hall: lists, labels, task details, bids, the winner, ratings, appeals and contact. */
public class TaskHallTest extends AppTest {

    /**
     * This counter is static and shared by user and label, so it keeps rising across every test in
     * the class. That makes each phone number and label distinct even when earlier tests' rows are
     * still in the Store.
     */
    private static int serial;

    private static Map<String, String> user(String name) {
        // The counter is pre-incremented, so the first call gives 13700000001 and the next
        // 13700000002. A phone number is therefore never repeated within a run.
        String phone = String.valueOf(13700000000L + ++serial);
        // Each user starts with money 100. The payment test depends on this: after paying a bid of
        // 30, the publisher's money is asserted as 70.
        return Store.insert("users", "phone", phone, "password", "x", "secretorder", "123456", "invitation", "", "name", name,
                "headpic", "", "money", "100", "csfbonus", "0", "credit", "4", "creditm", "5", "infoa", "", "photourl", "",
                "task", "", "mark", "0", "time", Store.now(), "tooken", "");
    }

    /** A label no other test uses. */
    private static String label() {
        // This uses the same counter as user, so after two users the first label ends in 3.
        // Label-filtered screens therefore see only the tasks a test created.
        return "标签" + ++serial;
    }

    /** An open bidding supply task (tasktype 2) by the publisher, at lat/lon; change columns with name/value pairs. */
    private static Map<String, String> task(Map<String, String> publisher, String demand, String label, double lat, double lon,
                                            String... changes) {
        // The defaults make an open task: bid "0", no winner in m_id, countren "0", off "888",
        // money 50 and timeend 7. The closed-task test overrides off with 999, and won() uses
        // money 50 as the winning bid.
        Map<String, String> t = Store.insert("tasks", "u_id", publisher.get("id"), "demand", demand, "info", demand + "的详情",
                "photo", "", "offerareward", "2", "label", label, "tasktype", "2", "site", "北京", "money", "50",
                "trusteeship", "2", "timeend", "7", "pay", "0", "longitude", "" + lon, "latitude", "" + lat,
                "ordernumber", "0", "countren", "0", "m_id", "", "taskend", "0", "off", "888", "releasetime", Store.now(),
                "bid", "0", "mark", "0", "pla", "0", "plb", "0");
        // The changes are applied as name/value pairs after the insert, so they change the stored
        // row. The condition i + 1 < length drops a trailing name that has no value. For example,
        // ("tasktype", "1") performs one put.
        for (int i = 0; i + 1 < changes.length; i += 2) t.put(changes[i], changes[i + 1]);
        return t;
    }

    private static void login(Map<String, String> user) {
        // User is an inner class of UserInfo, so it needs an outer instance. Only the id is set,
        // and each screen's current user is identified by that id.
        UserInfo.User u = new UserInfo().new User();
        u.setId(user.get("id"));
        UserInfoUtils.writeUserInfo(RuntimeEnvironment.getApplication(), u);
    }

    private static void fix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Sets the last known GPS location through the LocationManager shadow. Screens that sort
        // or measure by distance read this point, such as 39.90/116.40 against a near task at
        // 39.91/116.41.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The task details as the all-tasks list opens them. */
    private Especially_For_OrderTaskDetails details(Map<String, String> t) {
        // The publisher is looked up by the task's u_id to fill in the name, head picture and
        // phone extras, just as the list rows carry them.
        Map<String, String> p = Store.find("users", "id", t.get("u_id"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Especially_For_OrderTaskDetails.class);
        // These task columns are copied as string extras under their own names. The extras that
        // follow use fixed values: endtime "7", km "1.5", alltas "1000" and str "1". The all-tasks
        // test checks the same endtime on the intent a real row sends.
        for (String k : new String[]{"demand", "info", "label", "site", "money", "offerareward", "bid", "id", "u_id", "mark",
                "tasktype", "taskend", "trusteeship", "releasetime", "countren"}) i.putExtra(k, t.get(k));
        i.putExtra("photourl", t.get("photo")).putExtra("endtime", "7").putExtra("km", "1.5").putExtra("name", p.get("name"))
                .putExtra("headpic", p.get("headpic")).putExtra("phone", p.get("phone")).putExtra("alltas", "1000").putExtra("str", "1");
        Especially_For_OrderTaskDetails a = Robolectric.buildActivity(Especially_For_OrderTaskDetails.class, i).setup().get();
        // Runs the details screen's backend loads so that bidders, ratings and the collect state
        // are in place before the caller asserts.
        answer();
        return a;
    }

    private static String text(Activity a, int id) {
        // This throws if the id is missing from the layout or is not a TextView, so a wrong id
        // fails the test right here.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a) {
        // Each call removes the intent it returns, so two calls give two successive starts. It
        // returns null when nothing more was started, which the closed-task check relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void clickRow(ListView list, int position) {
        // The row view is built fresh from the adapter rather than taken from the screen, and the
        // position doubles as the item id. On lists with a header, the first task is position 1,
        // as the all-tasks and label tests use.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static View dialogView(int id) {
        // Reads from the most recently created dialog, so a click that opens another dialog
        // changes what later calls find. This throws if no dialog has been shown.
        return ShadowDialog.getLatestDialog().getWindow().findViewById(id);
    }

    private static Map<String, String> bid(Map<String, String> t, Map<String, String> bidder, String money) {
        // Every bid has the text 我来做 and the address 北京朝阳, which the single-bid screen test
        // asserts.
        Map<String, String> b = Store.insert("bids", "t_id", t.get("id"), "u_id", bidder.get("id"), "info", "我来做", "photo", "",
                "bidmoney", money, "dz", "北京朝阳", "bida", "0", "time", Store.now());
        // countren is recounted from all bids on the task rather than incremented. For example,
        // two calls for one task leave it at "2" no matter what value it held before.
        t.put("countren", "" + Store.where("bids", "t_id", t.get("id")).size());
        return b;
    }

    /** A task whose winner is chosen (pitchon's changes). */
    private static Map<String, String> won(Map<String, String> t, Map<String, String> winner) {
        // The winner bids the task's full money, which is 50 by default. Its bid is marked "bid",
        // and the task's bid and m_id fields are set to the same values the pitchon step would
        // write.
        bid(t, winner, t.get("money")).put("bida", "bid");
        t.put("bid", "bid");
        t.put("m_id", winner.get("id"));
        return t;
    }

    // 1. All tasks: newest first, then nearest first; a row opens the details.
    @Test
    public void allTasksNewestFirstThenNearestFirstAndARowOpensItsDetails() {
        Map<String, String> p = user("发布人");
        login(user("看客"));
        fix(39.90, 116.40);
        // The far task is inserted after the near one, so it is newer. Newest-first puts it first;
        // nearest-first from the fix puts the near task first.
        Map<String, String> near = task(p, "近的任务", label(), 39.91, 116.41);
        Map<String, String> far = task(p, "远的任务", label(), 31.23, 121.47);
        Especially_For_Order_All all = Robolectric.buildActivity(Especially_For_Order_All.class).setup().get();
        answer();
        // listModel is static on the activity, so it is read through the class. The first load is
        // newest-first, so the later insert comes first.
        assertEquals(far.get("id"), Especially_For_Order_All.listModel.get(0).getId());

        // getin("2") reloads in nearest-first order. The row click then uses position 1 because
        // position 0 of this list is not a task.
        all.getin("2");
        answer();
        assertEquals(near.get("id"), Especially_For_Order_All.listModel.get(0).getId());
        ListView list = (ListView) all.findViewById(R.id.order_all_listview);
        clickRow(list, 1);
        Intent open = next(all);
        assertEquals(Especially_For_OrderTaskDetails.class.getName(), open.getComponent().getClassName());
        assertEquals(near.get("id"), open.getStringExtra("id"));
        assertEquals("发布人", open.getStringExtra("name"));
        assertEquals("7", open.getStringExtra("endtime"));
    }

    // 2. Tasks of my subscribed labels: none subscribed leads to the catalogue; then only those labels' tasks.
    @Test
    public void subscribedLabelsListOnlyTheirTasksAndNoSubscriptionLeadsToTheCatalogue() {
        Map<String, String> p = user("发布人");
        Map<String, String> me = user("订阅者");
        login(me);
        fix(39.90, 116.40);
        String mine = label();
        Map<String, String> t = task(p, "订阅的任务", mine, 39.91, 116.41);
        task(p, "别的任务", label(), 39.91, 116.41);
        Especially_For_Order_Subscription s = Robolectric.buildActivity(Especially_For_Order_Subscription.class).setup().get();
        // idle() runs the tasks posted during setup. The later getin("1") load finds no
        // subscription and shows a dialog, whose negative button opens the label catalogue.
        idle();
        s.getin("1");
        answer();
        dialogView(R.id.negativeButton).performClick();
        assertEquals(Especially_For_Order_Label.class.getName(), next(s).getComponent().getClassName());

        // The subscription is written straight to the Store. The next load must then return only
        // the task with this label, not the other one.
        Store.insert("subscriptions", "u_id", me.get("id"), "label", mine);
        s.getin("2");
        answer();
        assertEquals(1, Especially_For_Order_Subscription.listModel.size());
        clickRow((ListView) s.findViewById(R.id.order_nearby_listview), 1);
        Intent open = next(s);
        assertEquals(t.get("id"), open.getStringExtra("id"));
        assertEquals(p.get("phone"), open.getStringExtra("phone"));
        // Building the details screen from the intent the row actually sent checks that its extras
        // are enough to open and load the screen.
        Robolectric.buildActivity(Especially_For_OrderTaskDetails.class, open).setup();
        answer();
    }

    // 3. One label's tasks with the subscribe toggle and the topic button; the catalogue opens a label.
    @Test
    public void labelCatalogueOpensALabelWhoseTasksShowAndWhoseSubscriptionToggles() {
        Map<String, String> p = user("发布人");
        Map<String, String> me = user("订阅者");
        login(me);
        Especially_For_Order_Label catalogue = Robolectric.buildActivity(Especially_For_Order_Label.class).setup().get();
        answer();
        clickRow((ListView) catalogue.findViewById(R.id.catalogue_list), 0);
        Intent open = next(catalogue);
        // The catalogue's first row is the fixed label 跑腿. The same intent is then reused with a
        // fresh label, so only this test's task appears.
        assertEquals("跑腿", open.getStringExtra("labelName"));

        String label = label();
        Map<String, String> t = task(p, "标签任务", label, 39.91, 116.41);
        open.putExtra("labelName", label);
        Especially_For_Order_Label_Detail d = Robolectric.buildActivity(Especially_For_Order_Label_Detail.class, open).setup().get();
        answer();
        assertEquals("订阅", text(d, R.id.title_dy_btn));
        ListView list = (ListView) d.findViewById(R.id.content_listview);
        clickRow(list, 1);
        Intent row = next(d);
        assertEquals(t.get("id"), row.getStringExtra("id"));
        // The row intent carries the task's releasetime unchanged from the Store.
        assertEquals(t.get("releasetime"), row.getStringExtra("releasetime"));

        // Each click on the subscribe button flips both its text and the subscriptions row, so two
        // clicks return both to their starting state.
        d.findViewById(R.id.title_dy_btn).performClick();
        answer();
        assertEquals("取消订阅", text(d, R.id.title_dy_btn));
        assertNotNull(Store.find("subscriptions", "label", label));
        d.findViewById(R.id.title_dy_btn).performClick();
        answer();
        assertEquals("订阅", text(d, R.id.title_dy_btn));
        assertNull(Store.find("subscriptions", "label", label));

        d.findViewById(R.id.choose_Ht).performClick();
        Intent topic = next(d);
        assertEquals(Especially_For_PersonalTopicToDiscuss_Detail.class.getName(), topic.getComponent().getClassName());
        assertEquals(label, topic.getStringExtra("labelName"));
    }

    // 4. Task details: the ad banner, collect and uncollect, report once.
    @Test
    public void detailsShowTheAdAndCollectUncollectAndReportOnce() {
        Map<String, String> p = user("发布人");
        Map<String, String> me = user("看客");
        login(me);
        // The ad row points at an image file in the Store, so the banner has a picture to show.
        // The view built by the flow adapter for position 0 is this ad.
        Store.putFile("Uploads/ad1.png", new byte[]{1});
        Store.insert("ads", "name", "广告", "website", "http://app.taskhub.example/portal/ad", "type", "1", "phot", "Uploads/ad1.png",
                "quanguo", "1", "sheng", "");
        Map<String, String> t = task(p, "详情任务", label(), 39.91, 116.41);
        Especially_For_OrderTaskDetails d = details(t);
        assertEquals("详情任务", text(d, R.id.taskdetails_name));
        assertEquals("确认接单", text(d, R.id.myoffer_btn_submit));

        ViewFlow flow = (ViewFlow) d.findViewById(R.id.viewflow);
        View ad = flow.getAdapter().getView(0, null, flow);
        ad.findViewById(R.id.imgView).performClick();
        // Tapping the banner image opens the web screen with the ad's website column as the url
        // extra.
        Intent web = next(d);
        assertEquals(ViewFlowImageWebsite.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.taskhub.example/portal/ad", web.getStringExtra("url"));

        assertEquals("收藏", text(d, R.id.collect));
        d.findViewById(R.id.collect).performClick();
        answer();
        assertEquals("取消收藏", text(d, R.id.collect));
        assertNotNull(Store.find("collections", "f_id", t.get("id")));
        d.findViewById(R.id.collect).performClick();
        answer();
        assertEquals("收藏", text(d, R.id.collect));
        assertNull(Store.find("collections", "f_id", t.get("id")));

        // The same report is sent twice. The first gets the success toast and the second the
        // already-reported toast, so only the first report is accepted for this user.
        for (String expected : new String[]{"举报成功！", "您已举报过该任务！"}) {
            d.findViewById(R.id.report).performClick();
            ((EditText) dialogView(R.id.order_edittext)).setText("虚假任务");
            dialogView(R.id.negativeButton).performClick();
            answer();
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
        // The row is found by both task and user, so the reason read back is the one this user
        // gave.
        assertEquals("虚假任务", Store.find("reports", "t_id", t.get("id"), "u_id", me.get("id")).get("reason"));
    }

    // 5. Bid: photo from the camera, address from location, uploadbid; back returns 1000 and the details list the bid.
    @Test
    public void bidWithACameraPhotoThenTheDetailsListIt() throws Exception {
        Map<String, String> p = user("发布人");
        Map<String, String> me = user("投标人");
        login(me);
        fix(39.90, 116.40);
        Map<String, String> t = task(p, "投标任务", label(), 39.91, 116.41);
        Especially_For_OrderTaskDetails d = details(t);
        d.findViewById(R.id.myoffer_btn_submit).performClick();
        // The bid form is started for a result with request code 1000. That same intent builds the
        // form, and later the details screen receives the result through it.
        ShadowActivity.IntentForResult form = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(1000, form.requestCode);
        Especially_For_OrderTaskDetails_Wanttobid w =
                Robolectric.buildActivity(Especially_For_OrderTaskDetails_Wanttobid.class, form.intent).setup().get();
        idle();

        w.findViewById(R.id.xuanze_camera).performClick();
        // The camera button opens a popup, and the popup's camera item starts the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(w).getNextStartedActivityForResult();
        // The capture intent names its output file in EXTRA_OUTPUT. The test writes a small 8×8
        // PNG to that path in place of a real camera, then reports RESULT_OK so the form picks the
        // file up.
        File shot = new File(((android.net.Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(w).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ((EditText) w.findViewById(R.id.demandContent_describeTitle_edittext)).setText("45");
        ((EditText) w.findViewById(R.id.detailMiaosu_xuqiu_edittext)).setText("三天做完");
        ((EditText) w.findViewById(R.id.demand_location_edittext)).setText("北京朝阳");
        w.findViewById(R.id.myoffer_btn_submit).performClick();
        answer();
        assertEquals("联系他", text(w, R.id.myoffer_btn_submit));
        Map<String, String> bid = Store.find("bids", "t_id", t.get("id"));
        assertEquals("45", bid.get("bidmoney"));
        assertEquals("北京朝阳", bid.get("dz"));
        // The uploaded photo stored with the bid must have the same byte length as the file
        // written for the camera.
        assertEquals(shot.length(), Store.file(bid.get("photo")).length);
        assertEquals("1", Store.find("tasks", "id", t.get("id")).get("countren"));

        // The back key sets result 1000. It is passed to the details screen through the original
        // request intent, which makes the screen reload its bidders.
        w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1000, shadowOf(w).getResultCode());
        shadowOf(d).receiveResult(form.intent, 1000, new Intent());
        answer();
        ListView bidders = (ListView) d.findViewById(R.id.taskdetails_Listview);
        assertEquals(1, bidders.getAdapter().getCount());
        // After this user has bid, the details screen hides its bid button.
        assertEquals(View.GONE, d.findViewById(R.id.myoffer_btn_submit).getVisibility());
    }

    // 6. One bid, from a bidder row.
    @Test
    public void aBidderRowShowsThatBid() {
        Map<String, String> p = user("发布人");
        Map<String, String> bidder = user("投标人");
        login(p);
        Map<String, String> t = task(p, "看投标", label(), 39.91, 116.41);
        bid(t, bidder, "30");
        Especially_For_OrderTaskDetails d = details(t);
        clickRow((ListView) d.findViewById(R.id.taskdetails_Listview), 0);
        // answer() is not called here, so these texts come from what the screen shows right after
        // setup.
        ItemTheTenderDetails one = Robolectric.buildActivity(ItemTheTenderDetails.class, next(d)).setup().get();
        assertEquals("我来做", text(one, R.id.ItemTheTenderDetails_ifot));
        assertEquals("投标人", text(one, R.id.ItemTheTenderDetails_releasePeople));
        assertEquals("北京朝阳", text(one, R.id.ItemTheTenderDetails_dz));
    }

    // 7. The publisher chooses the winner: pitchon, the details show the winner, the bidder gets a message.
    @Test
    public void publisherChoosesTheWinner() {
        Map<String, String> p = user("发布人");
        Map<String, String> bidder = user("投标人");
        login(p);
        Map<String, String> t = task(p, "选中标", label(), 39.91, 116.41);
        bid(t, bidder, "30");
        Especially_For_OrderTaskDetails d = details(t);
        ListView bidders = (ListView) d.findViewById(R.id.taskdetails_Listview);
        // The clickable part of the bidder row is pressed on a freshly built row view. The confirm
        // dialog's negative button then sends the choice.
        bidders.getAdapter().getView(0, null, bidders).findViewById(R.id.taskdetails_listitme).performClick();
        dialogView(R.id.negativeButton).performClick();
        answer();
        assertEquals("选择成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("bid", t.get("bid"));
        assertEquals(bidder.get("id"), t.get("m_id"));
        assertEquals("投标人", text(d, R.id.schedule_releasePeople));
        assertEquals("30元", text(d, R.id.taskdetails_listviewitme_money));
        // The list is rebuilt after the choice, so a new row view shows the winning marker.
        View row = bidders.getAdapter().getView(0, null, bidders);
        assertEquals(View.VISIBLE, row.findViewById(R.id.taskdetails_listviewitme_bidding).getVisibility());
        // Choosing a winner stores at least one news row for that bidder.
        assertFalse(Store.where("news", "m_id", bidder.get("id")).isEmpty());
    }

    // 7. A demand task with bidding goes to payment instead; a second choice is refused.
    @Test
    public void choosingOnABiddingDemandTaskGoesToPaymentAndASecondChoiceIsRefused() {
        Map<String, String> p = user("发布人");
        Map<String, String> a = user("甲");
        Map<String, String> b = user("乙");
        login(p);
        // The override makes tasktype "1", and the choice then opens payment. The pay intent is
        // read before any answer() call, so the payment screen starts right away on confirmation.
        Map<String, String> demand = task(p, "需求任务", label(), 39.91, 116.41, "tasktype", "1");
        bid(demand, a, "30");
        Especially_For_OrderTaskDetails d = details(demand);
        ListView bidders = (ListView) d.findViewById(R.id.taskdetails_Listview);
        bidders.getAdapter().getView(0, null, bidders).findViewById(R.id.taskdetails_listitme).performClick();
        dialogView(R.id.negativeButton).performClick();
        Intent pay = next(d);
        assertEquals(Especially_For_Demand_Other_Pay_Settlement.class.getName(), pay.getComponent().getClassName());
        // The intent carries QUOTA 999, the bidder as uid, the publisher as mid, and qian equal to
        // the bid of 30.
        assertEquals("999", pay.getStringExtra("QUOTA"));
        assertEquals(a.get("id"), pay.getStringExtra("uid"));
        assertEquals(p.get("id"), pay.getStringExtra("mid"));
        assertEquals("30", pay.getStringExtra("qian"));
        Activity settlement = Robolectric.buildActivity(Especially_For_Demand_Other_Pay_Settlement.class, pay).setup().get();
        answer();
        settlement.findViewById(R.id.settle_pay).performClick();
        answer();
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(a.get("id"), demand.get("m_id"));
        // 100 - 30 = 70, and a bill of -30 is stored for the publisher.
        assertEquals("70", p.get("money")); // the 30 went into the task's escrow, with a bill
        assertEquals("-30", Store.find("bills", "u_id", p.get("id")).get("money"));

        Map<String, String> t = task(p, "供给任务", label(), 39.91, 116.41);
        bid(t, a, "30");
        bid(t, b, "20");
        d = details(t);
        bidders = (ListView) d.findViewById(R.id.taskdetails_Listview);
        // Both row views are built before either click. Both confirmations are sent before a
        // single answer(), so the refusal toast from the second is the latest one, and m_id stays
        // with the first bidder.
        View first = bidders.getAdapter().getView(0, null, bidders), second = bidders.getAdapter().getView(1, null, bidders);
        first.findViewById(R.id.taskdetails_listitme).performClick();
        dialogView(R.id.negativeButton).performClick();
        second.findViewById(R.id.taskdetails_listitme).performClick();
        dialogView(R.id.negativeButton).performClick();
        answer();
        assertEquals("选择失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(a.get("id"), t.get("m_id"));
    }

    private Activity_Evaluation rate(Map<String, String> t, String verdict, Map<String, String> other, int quality, int speed,
                                     int manner, String words) {
        // verdict tells which side is rating, and u_id is the party being rated. The test passes
        // 100 when the winner rates and 101 when the publisher rates.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_Evaluation.class).putExtra("verdict", verdict)
                .putExtra("demand", t.get("demand")).putExtra("tasktype", t.get("tasktype")).putExtra("u_id", other.get("id"))
                .putExtra("t_id", t.get("id"));
        Activity_Evaluation e = Robolectric.buildActivity(Activity_Evaluation.class, i).setup().get();
        ((RatingBar) e.findViewById(R.id.rtb_quality)).setRating(quality);
        ((RatingBar) e.findViewById(R.id.rtb_speed)).setRating(speed);
        ((RatingBar) e.findViewById(R.id.rtb_manner)).setRating(manner);
        ((EditText) e.findViewById(R.id.edt_evaluation)).setText(words);
        // The returned screen is finishing only when the rating was accepted. A refused rating
        // leaves it open and shows a toast.
        e.findViewById(R.id.tv_publish).performClick();
        answer();
        return e;
    }

    // 8. Both parties rate: the winner with two scores, the publisher with three; each party's details show both the right way round; no second rating.
    @Test
    public void bothPartiesRateAndTheDetailsShowTheRatings() {
        Map<String, String> p = user("发布人");
        Map<String, String> w = user("中标人");
        // A won demand task with offerareward "1" and mark "2" is the state in which both sides
        // may rate.
        Map<String, String> t = won(task(p, "评价任务", label(), 39.91, 116.41, "tasktype", "1", "offerareward", "1", "mark", "2"), w);
        login(w);
        // The winner's quality of 0 is not used; the winner rates with only speed and manner.
        // Acceptance sets plb to "1".
        assertTrue(rate(t, "100", p, 0, 4, 4, "付款及时").isFinishing());
        assertEquals("1", t.get("plb"));
        // A second rating from the same side is refused, and plb stays "1".
        assertFalse(rate(t, "100", p, 0, 1, 1, "再评一次").isFinishing());
        assertEquals("评价失败！", ShadowToast.getTextOfLatestToast());
        login(p);
        // The publisher's scores of 2, 2 and 1 produce the label 差 and the quality text 2分 on the
        // details screen. Acceptance sets pla to "1".
        assertTrue(rate(t, "101", w, 2, 2, 1, "做得一般").isFinishing());
        assertEquals("1", t.get("pla"));

        Especially_For_OrderTaskDetails d = details(t);
        assertEquals("好", text(d, R.id.PlaComment));
        assertEquals("付款及时", text(d, R.id.plaInfo));
        assertEquals("差", text(d, R.id.PlbComment));
        assertEquals("2分", text(d, R.id.plbquality));
        // Whichever party is logged in, these fields keep the same texts, so the screen does not
        // swap the two ratings.
        login(w);
        d = details(t);
        assertEquals("付款及时", text(d, R.id.plaInfo));
        assertEquals("差", text(d, R.id.PlbComment));
        assertEquals("2分", text(d, R.id.plbquality));
    }

    // 9. Appeal: a party of the task appeals and the screen closes; anyone else is refused.
    @Test
    public void aPartyAppealsAndAStrangerIsRefused() {
        Map<String, String> p = user("发布人");
        Map<String, String> w = user("中标人");
        Map<String, String> t = won(task(p, "申诉任务", label(), 39.91, 116.41), w);
        // Every attempt reuses this intent, so the stranger and the winner appeal against the same
        // task and amount.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TheComplaint.class).putExtra("verdict", "100")
                .putExtra("t_id", t.get("id")).putExtra("qian", "50");
        for (Map<String, String> who : new Map[]{user("路人"), w}) {
            login(who);
            TheComplaint c = Robolectric.buildActivity(TheComplaint.class, i).setup().get();
            ((EditText) c.findViewById(R.id.edittext)).setText("对方没有付款");
            c.findViewById(R.id.report).performClick();
            answer();
            // Only the winner's appeal is accepted and closes the screen; the stranger's leaves it
            // open.
            assertEquals(who == w, c.isFinishing());
        }
        Map<String, String> appeal = Store.find("appeals", "t_id", t.get("id"));
        assertEquals(w.get("id"), appeal.get("u_id"));
        assertEquals("对方没有付款", appeal.get("reason"));
        // The appeal's money comes from the qian extra, not from the task.
        assertEquals("50", appeal.get("money"));
    }

    // 10. Contact the winner from the details: the chat opens with the winner, the phone item dials the winner.
    @Test
    public void contactTheWinnerByChatOrPhone() {
        Map<String, String> p = user("发布人");
        Map<String, String> w = user("中标人");
        login(p);
        Map<String, String> t = won(task(p, "联系任务", label(), 39.91, 116.41), w);
        Especially_For_OrderTaskDetails d = details(t);
        d.findViewById(R.id.myoffer_btn).performClick();
        // The Photo item of the contact dialog opens the chat with the winner's id and name.
        dialogView(R.id.item_popupwindows_Photo).performClick();
        Intent chat = next(d);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(w.get("id"), chat.getStringExtra("userId"));
        assertEquals("中标人", chat.getStringExtra("name"));

        d.findViewById(R.id.myoffer_btn).performClick();
        // The camera item opens another dialog, so the next dialogView call finds its phone
        // button. That button dials the winner's phone.
        dialogView(R.id.item_popupwindows_camera).performClick();
        dialogView(R.id.phonef).performClick();
        Intent dial = next(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + w.get("phone"), dial.getDataString());
    }

    // Rules: no bid on one's own task, on a closed task, or twice; a missing task shows no data.
    @Test
    public void bidsAreRefusedOnOwnOrClosedTasksOrTwiceAndAMissingTaskShowsNoData() {
        Map<String, String> p = user("发布人");
        Map<String, String> me = user("投标人");
        Map<String, String> t = task(p, "规则任务", label(), 39.91, 116.41);
        bid(t, me, "10");
        // The publisher bids on their own task, and the existing bidder bids a second time. Each
        // is refused, so only the first bid remains.
        for (Map<String, String> who : new Map[]{p, me}) {
            login(who);
            Intent i = new Intent(RuntimeEnvironment.getApplication(), Especially_For_OrderTaskDetails_Wanttobid.class)
                    .putExtra("offerareward", "1").putExtra("_id", t.get("id")).putExtra("namepho", "").putExtra("headpicpho", "")
                    .putExtra("phone", p.get("phone")).putExtra("qian", "50").putExtra("u_id", p.get("id")).putExtra("tasktype", "2");
            Especially_For_OrderTaskDetails_Wanttobid w = Robolectric.buildActivity(Especially_For_OrderTaskDetails_Wanttobid.class, i).setup().get();
            ((EditText) w.findViewById(R.id.detailMiaosu_xuqiu_edittext)).setText("再投一次");
            w.findViewById(R.id.myoffer_btn_submit).performClick();
            answer();
            assertEquals("投标失败！", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, Store.where("bids", "t_id", t.get("id")).size());

        login(user("看客"));
        // off 999 makes the details screen refuse bidding with a toast and start no activity.
        Map<String, String> closed = task(p, "关闭的任务", label(), 39.91, 116.41, "off", "999");
        Especially_For_OrderTaskDetails d = details(closed);
        d.findViewById(R.id.myoffer_btn_submit).performClick();
        assertEquals("任务以关闭", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(d).getNextStartedActivity());

        Map<String, String> gone = task(p, "删掉的任务", label(), 39.91, 116.41);
        // The row is removed from the table before the details screen loads it, so the load finds
        // nothing and shows the no-data toast.
        Store.table("tasks").remove(gone);
        details(gone);
        assertEquals("无数据加载！", ShadowToast.getTextOfLatestToast());
    }

    // Rules: a label without tasks says so, and loading past the last page says there is no more.
    @Test
    public void labelWithoutTasksAndLoadingPastTheLastPage() {
        login(user("看客"));
        String label = label();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Especially_For_Order_Label_Detail.class)
                .putExtra("labelName", label).putExtra("labelID", "").putExtra("labelIcon", "").putExtra("long", "116.4")
                .putExtra("lati", "39.9");
        // The fresh label has no tasks, so the first load shows the no-data toast.
        Robolectric.buildActivity(Especially_For_Order_Label_Detail.class, i).setup();
        answer();
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());

        Map<String, String> p = user("发布人");
        // Eleven tasks are inserted. After one onLoadMore all eleven are listed, and a further
        // call shows the no-more-data toast.
        for (int n = 0; n < 11; n++) task(p, "任务" + n, label, 39.91, 116.41);
        Especially_For_Order_Label_Detail d = Robolectric.buildActivity(Especially_For_Order_Label_Detail.class, i).setup().get();
        answer();
        d.onLoadMore();
        answer();
        ListView list = (ListView) d.findViewById(R.id.content_listview);
        // The ListView's adapter is a HeaderViewListAdapter, so the wrapped adapter is counted to
        // leave out header and footer views.
        assertEquals(11, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        d.onLoadMore();
        answer();
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }
}
