/*
 * Drives the topic screens through Robolectric against rows seeded with Store, covering subscribed
 * topics, the paged list of all topics, a label's posts with likes, shares and comments,
 * reporting, posting with photos, and the image browser. Helpers seed users, labels and posts, log
 * a user in through the default shared preferences, and open each screen with setup() followed by
 * answer(). Lists with header and footer views are read through rows(), and later pages are
 * reached by tapping the footer in loadMore(). Started screens are checked by consuming
 * Robolectric's queue of next-started intents, and slow work is awaited with until(), which polls
 * for about five seconds.
 */
package com.PriraTix.priratix;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.PriraTix.backend.Store;
import com.PriraTix.priratix_NextActivity.Act_Img_Bro;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTopicToDiscuss;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTopicToDiscuss_Detail;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTopicToDiscuss_Detail_Comments;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTopicToDiscuss_More;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTopicToDiscuss_Posting;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTopicToDiscuss_Posting_Label;
import com.PriraTix.priratix_Utils.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My subscribed topics, all topics, a label's posts (like, share, comments), comments and report, posting, image browser. */
public class TopicsTest extends AppTest {

    /**
     * Shared counter that user() and label() both advance, so every seeded phone number and label
     * name is distinct for the life of the test JVM, not just within one test.
     */
    private static int serial;

    /** A stored user, logged in as the login flow writes it. */
    private static String logIn(String name) {
        String id = user(name);
        // commit() writes synchronously, so a screen opened right after this reads the new id;
        // calling logIn again overwrites "id" and switches the current user.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("false", true).putString("id", id).commit();
        return id;
    }

    private static String user(String name) {
        // The phone number takes the counter's current value: with serial at 4 it is
        // "13600001004", and the next user or label gets 5.
        return Store.insert("users", "phone", "1360000" + (1000 + serial++), "password", "pw1234", "name", name,
                "headpic", "", "money", "0", "time", Store.now()).get("id");
    }

    private static Map<String, String> label(String name) {
        // The name is suffixed with the counter, e.g. label("摄影") at serial 7 stores "摄影7";
        // subscriptions refer to labels by this name, so it must be unique.
        return Store.insert("labels", "label", name + serial++, "sort", "0", "time", Store.now(), "photpath", "");
    }

    private static String post(Map<String, String> label, String uid, String info) {
        // u_id holds the label's id and f_id the poster's user id; the returned value is the new
        // post's id.
        return Store.insert("topicposts", "u_id", label.get("id"), "f_id", uid, "info", info, "picurl", "",
                "picurl_small", "", "time", Store.now()).get("id");
    }

    private <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass overwrites the component, so the extras Intent may be a fresh one or one
        // captured from another screen's started-activity queue.
        T a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        answer();
        return a;
    }

    private Especially_For_PersonalTopicToDiscuss_Detail detail(Map<String, String> label) {
        // These extras match what the all-topics list sends when a row is tapped, as the second
        // test checks.
        return open(Especially_For_PersonalTopicToDiscuss_Detail.class, new Intent().putExtra("labelSubscribeTag", 60)
                .putExtra("detailID", label.get("id")).putExtra("detailLabel", label.get("label")).putExtra("detailIcon", ""));
    }

    /** The rows' adapter of a list with header and footer views. */
    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // XListView wraps its rows with header and footer views, so the raw adapter's count would
        // include them; the wrapped adapter counts data rows only.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // row lacks it.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the XListView's "查看更多" footer. */
    private void loadMore(XListView list) {
        // The raw adapter is used on purpose: the footer is its last position, and rows() would
        // hide it.
        ListAdapter a = list.getAdapter();
        ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0).performClick();
        answer();
    }

    private static String next(Activity a) {
        // Each call removes the intent it reads from the queue, and throws NullPointerException
        // when nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private void until(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; it returns silently on timeout, leaving
        // the caller's assertion to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static File image(String name, int size) throws Exception {
        // Files share the cache directory by name, so reusing a name overwrites the earlier image.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The square side becomes the decoded image's intrinsic width, which lets later checks
            // tell images apart, e.g. 5 for the browser's middle page.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void mySubscribedTopicsListUnsubscribeAndOpen() {
        String uid = logIn("订阅者");
        Map<String, String> a = label("摄影"), b = label("旅行");
        Store.insert("subscriptions", "u_id", uid, "label", a.get("label"));
        Store.insert("subscriptions", "u_id", uid, "label", b.get("label"));
        // A single post under b only, so b's row shows "1" and a's row shows none.
        post(b, uid, "b的帖子");
        Especially_For_PersonalTopicToDiscuss s = open(Especially_For_PersonalTopicToDiscuss.class, new Intent());
        ListView list = s.findViewById(R.id.personalTopicToDiscuss_rm_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 holds b, the second subscription inserted.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(b.get("label"), text(row, R.id.title_name));
        assertEquals("1", text(row, R.id.shuju_pls_number));

        // Unsubscribing a, at position 0, removes its row and its subscription, leaving b as row
        // 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_yidingyue).performClick();
        answer();
        assertEquals("取消订阅", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(b.get("label"), text(list.getAdapter().getView(0, null, list), R.id.title_name));
        assertEquals(1, Store.where("subscriptions", "u_id", uid).size());

        list.performItemClick(null, 0, 0);
        // Reading the started intent consumes it, so the next() call below sees only the "more"
        // screen.
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(b.get("id"), detail.getStringExtra("detailID"));
        s.findViewById(R.id.personalTopicToDiscuss_rm).performClick();
        assertEquals(Especially_For_PersonalTopicToDiscuss_More.class.getName(), next(s));
        s.findViewById(R.id.personalTopicToDiscuss_posting_btn).performClick();
        Intent posting = shadowOf(s).getNextStartedActivity();
        // The posting intent carries the ids of the labels still subscribed, here only b.
        assertEquals(20, posting.getIntExtra("detailTag", 0));
        assertEquals(Arrays.asList(b.get("id")), posting.getStringArrayListExtra("labelIDList"));
    }

    @Test
    public void allTopicsArePagedRefreshedAndOpenTheirPosts() {
        logIn("浏览者");
        while (Store.table("labels").size() < 12) label("话题");
        int total = Store.table("labels").size();
        Especially_For_PersonalTopicToDiscuss_More m = open(Especially_For_PersonalTopicToDiscuss_More.class, new Intent());
        XListView list = m.findViewById(R.id.topictodiscuss_more_listview);
        assertEquals(10, rows(list).getCount());
        // Pages 2 through total/10+2: for 12 labels that is pages 2 and 3, the first bringing 2
        // rows and the second none; for 25 it is pages 2 to 4.
        for (int page = 2; page <= total / 10 + 2; page++) loadMore(list); // the last one is past the end: []
        assertEquals(total, rows(list).getCount());
        // Refreshing drops the later pages and reloads only the first 10.
        m.onRefresh();
        answer();
        assertEquals(10, rows(list).getCount());

        Map<String, String> first = Store.table("labels").get(0);
        assertEquals(first.get("label"), text(rows(list).getView(0, null, list), R.id.title_name));
        // Position 1, not 0, because the header view takes position 0, so this opens the first
        // label.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(m).getNextStartedActivity();
        assertEquals(60, detail.getIntExtra("labelSubscribeTag", 0));
        assertEquals(first.get("id"), detail.getStringExtra("detailID"));
    }

    @Test
    public void labelPostsLikeShareAndCommentEachOnItsOwnPostAndShowLaterPages() {
        String poster = user("发帖人");
        Map<String, String> label = label("美食");
        List<String> ids = new ArrayList<>();
        // ids index 0 to 11 hold posts 帖子1 to 帖子12, in insertion order.
        for (int i = 1; i <= 12; i++) ids.add(post(label, poster, "帖子" + i));
        logIn("点赞者");
        Especially_For_PersonalTopicToDiscuss_Detail d = detail(label);
        XListView list = d.findViewById(R.id.detail_listview);
        // The label's post count shows all 12, though only one page of 10 rows is listed.
        assertEquals("12", text(d.getWindow().getDecorView(), R.id.detail_huati_number));
        assertEquals(10, rows(list).getCount());

        // Newest first: row 0 is 帖子12, whose id is ids.get(11), and row 1 is 帖子11.
        View newest = rows(list).getView(0, null, list), second = rows(list).getView(1, null, list);
        assertEquals("帖子12", text(newest, R.id.list_title_content));
        assertEquals("发帖人", text(newest, R.id.list_title_name));
        newest.findViewById(R.id.function_ThumbUp).performClick();
        answer();
        assertEquals("1", text(newest, R.id.ThumbUp_name));
        assertEquals("0", text(second, R.id.ThumbUp_name));
        // The like lands only on the tapped post, and only that row's counter changes.
        assertEquals(1, Store.where("topiclikes", "t_id", ids.get(11)).size());
        assertEquals(0, Store.where("topiclikes", "t_id", ids.get(10)).size());

        newest.findViewById(R.id.function_Share).performClick();
        // Cleared after the share button opens its dialog, so get(0) below is the log from this
        // item click.
        ShadowLog.clear();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String shared = ShadowLog.getLogsForTag("OneKeyShareCallback").get(0).msg;
        // The negative look-ahead rejects a longer id sharing this prefix, e.g. id 5 inside 51.
        assertTrue(shared, shared.matches("(?s).*url=http://app.topicshare.example/shiping/index.php/Helpsm/tz/t_id/" + ids.get(11) + "(?!\\d).*"));

        // Row 1's view is passed back as convertView for row 2 (帖子10, ids.get(9)), so the comment
        // button must carry the newly bound post's ids, not the old ones.
        View recycled = rows(list).getView(2, second, list);
        recycled.findViewById(R.id.function_Comments).performClick();
        Intent comments = shadowOf(d).getNextStartedActivity();
        assertEquals(ids.get(9), comments.getStringExtra("t_id"));
        assertEquals(label.get("id"), comments.getStringExtra("u_id"));
        // f_id carries the poster, and u_id the label id.
        assertEquals(poster, comments.getStringExtra("f_id"));

        loadMore(list);
        assertEquals(12, rows(list).getCount());
        // The second page adds the last 2 posts, ending with the oldest, 帖子1.
        assertEquals("帖子1", text(rows(list).getView(11, null, list), R.id.list_title_content));
        loadMore(list);
        // Another load past the end shows a toast and leaves the 12 rows as they were.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows(list).getCount());
    }

    @Test
    public void commentsAreListedAddedAndThePostReported() {
        String poster = user("楼主");
        Map<String, String> label = label("读书");
        String tid = post(label, poster, "一本好书");
        String me = logIn("评论者");
        Especially_For_PersonalTopicToDiscuss_Detail_Comments c = open(Especially_For_PersonalTopicToDiscuss_Detail_Comments.class,
                new Intent().putExtra("u_id", label.get("id")).putExtra("t_id", tid).putExtra("f_id", poster));
        ListView list = c.findViewById(R.id.Detail_Comments_ListView);
        // The post has no comments yet, so the list starts empty.
        assertEquals(0, list.getAdapter().getCount());

        ((EditText) c.findViewById(R.id.comments_edit)).setText("写得真好");
        c.findViewById(R.id.comments_btn_commit).performClick();
        answer();
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("写得真好", text(row, R.id.comments_listitem_content));
        assertEquals("评论者", text(row, R.id.comments_listitem_name));
        // After a successful commit the input box is cleared.
        assertEquals("", text(c.getWindow().getDecorView(), R.id.comments_edit));

        View report = c.findViewById(R.id.title_report_btn);
        // Visible because the viewer is not the poster, unlike the own-post case later.
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.getWindow().findViewById(R.id.order_edittext)).setText("广告");
        // negativeButton submits the report; the toast and stored reason below confirm it.
        dialog.getWindow().findViewById(R.id.negativeButton).performClick();
        answer();
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        // The report is stored with mark "2" and the logged-in user's id as u_id.
        assertEquals("广告", Store.find("reports", "t_id", tid, "mark", "2", "u_id", me).get("reason"));
    }

    @Test
    public void postWithCameraAndGalleryPhotosUploadsWhatThePreviewShows() throws Exception {
        String uid = logIn("拍照者");
        Map<String, String> label = label("风景");
        Especially_For_PersonalTopicToDiscuss_Posting p = open(Especially_For_PersonalTopicToDiscuss_Posting.class, new Intent()
                .putExtra("detailLabel", label.get("label")).putExtra("detailID", label.get("id")).putExtra("detailTag", 30));
        assertEquals(label.get("label"), text(p.getWindow().getDecorView(), R.id.label_text));

        ((EditText) p.findViewById(R.id.context_edit)).setText("山顶日出");
        AdapterView<?> photos = p.findViewById(R.id.horizon_listview);
        ShadowActivity sp = shadowOf(p);

        // gallery: the picker answers a content Uri that MediaStore resolves to a file
        ContentValues row = new ContentValues();
        // A MediaStore row gives the gallery pick a content Uri whose content is a real 6-pixel
        // PNG.
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri picked = p.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = p.getContentResolver().openOutputStream(picked)) {
            out.write(Files.readAllBytes(image("gallery.png", 6).toPath()));
        }
        pick(photos, R.id.item_popupwindows_Photo);
        ShadowActivity.IntentForResult pick = sp.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery result hands the picked Uri back as the Intent's data.
        sp.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // camera: it writes the file named by EXTRA_OUTPUT
        pick(photos, R.id.item_popupwindows_camera);
        ShadowActivity.IntentForResult shot = sp.getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File camera = new File(output.getPath());
        // The camera screen is simulated by writing a 9-pixel PNG to the EXTRA_OUTPUT path before
        // returning.
        Files.copy(image("camera.png", 9).toPath(), camera.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Null data, since the picture is already at EXTRA_OUTPUT.
        sp.receiveResult(shot.intent, Activity.RESULT_OK, null);
        // Two photo tiles plus the "+" tile.
        assertEquals(3, photos.getAdapter().getCount());

        // Tile 0 is the gallery photo, leaving only the camera one to upload.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.demand_other_delete).performClick(); // drop the gallery one
        assertEquals(2, photos.getAdapter().getCount());
        int before = Store.table("topicposts").size();
        p.findViewById(R.id.submit_btn).performClick();
        until(p::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, Store.table("topicposts").size());
        // The new post is appended, so it sits at index before.
        Map<String, String> stored = Store.table("topicposts").get(before);
        assertEquals(label.get("id"), stored.get("u_id"));
        assertEquals(uid, stored.get("f_id"));
        assertEquals("山顶日出", stored.get("info"));
        // No separator means a single stored picture.
        assertFalse(stored.get("picurl").contains("|"));
        // The stored picture's bytes equal the camera file, so the deleted gallery photo was not
        // uploaded.
        assertArrayEquals(Files.readAllBytes(camera.toPath()), Store.file(stored.get("picurl")));

        Especially_For_PersonalTopicToDiscuss_Detail d = detail(label);
        // The label now counts one post, listed first.
        assertEquals("1", text(d.getWindow().getDecorView(), R.id.detail_huati_number));
        XListView list = d.findViewById(R.id.detail_listview);
        assertEquals("山顶日出", text(rows(list).getView(0, null, list), R.id.list_title_content));
    }

    /** Taps the "+" tile (the last one) and then a button of the photo popup. */
    private static void pick(AdapterView<?> photos, int button) {
        // The "+" tile is always the adapter's last position.
        Adapter a = photos.getAdapter();
        a.getView(a.getCount() - 1, null, photos).findViewById(R.id.demand_other_add).performClick();
        // The popup comes from the application's shadow, since it is not a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
    }

    @Test
    public void imageBrowserShowsEachUrlFromThePageAndClosesOnTap() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (int size : new int[]{3, 5, 7}) {
            // Images of side 3, 5 and 7 are stored under paths that the URLs point to, so each
            // page's decoded width names its URL.
            Store.putFile("Uploads/bro" + size + ".png", Files.readAllBytes(image("bro" + size + ".png", size).toPath()));
            urls.add("http://app.tasks.example/shiping/Uploads/bro" + size + ".png");
        }
        // page 1 asks the browser to open at the second URL.
        Act_Img_Bro b = open(Act_Img_Bro.class, new Intent().putExtra("url", urls).putExtra("page", 1).putExtra("type", 2));
        ViewPager pager = b.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Measured and laid out at 480 by 800 so the pager places its child views and the current
        // page lines up with the scroll offset.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        ImageView shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the scroll offset is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shown = (ImageView) pager.getChildAt(i);
        }
        final ImageView page = shown;
        // Decoding runs off the main thread, so this polls until a drawable with a width appears.
        until(() -> page.getDrawable() != null && page.getDrawable().getIntrinsicWidth() > 0);
        // Width 5 means the shown page is bro5, the URL at index 1.
        assertEquals(5, page.getDrawable().getIntrinsicWidth());
        page.performClick();
        assertTrue(b.isFinishing());
    }

    // ---- rules and error paths

    @Test
    public void likesCountEachUserOnceAndCommentsNeedTextAndReportsAreOnceAndNotOnOwnPosts() {
        String uid = logIn("自己");
        Map<String, String> label = label("音乐");
        String own = post(label, uid, "我的帖子");
        Especially_For_PersonalTopicToDiscuss_Detail d = detail(label);
        XListView list = d.findViewById(R.id.detail_listview);
        View row = rows(list).getView(0, null, list);
        row.findViewById(R.id.function_ThumbUp).performClick();
        answer();
        row.findViewById(R.id.function_ThumbUp).performClick();
        answer();
        // A second tap by the same user leaves the count at 1.
        assertEquals("1", text(row, R.id.ThumbUp_name));

        Especially_For_PersonalTopicToDiscuss_Detail_Comments c = open(Especially_For_PersonalTopicToDiscuss_Detail_Comments.class,
                new Intent().putExtra("u_id", label.get("id")).putExtra("t_id", own).putExtra("f_id", uid));
        // Hidden because f_id, the poster, is the logged-in user.
        assertEquals(View.GONE, c.findViewById(R.id.title_report_btn).getVisibility());
        ((EditText) c.findViewById(R.id.comments_edit)).setText("   ");
        c.findViewById(R.id.comments_btn_commit).performClick();
        // Whitespace-only text is rejected and nothing is stored.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.where("topiccomments", "t_id", own).isEmpty());

        // logIn runs first as an argument, so the report is stored under another user, who is also
        // the one logged in when the screen reopens below.
        Store.insert("reports", "t_id", own, "f_id", uid, "mark", "2", "u_id", logIn("另一人"), "time", Store.now());
        c = open(Especially_For_PersonalTopicToDiscuss_Detail_Comments.class,
                new Intent().putExtra("u_id", label.get("id")).putExtra("t_id", own).putExtra("f_id", uid));
        c.findViewById(R.id.title_report_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.negativeButton).performClick();
        // An empty reason is refused before anything else happens.
        assertEquals("请填写举报内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.getWindow().findViewById(R.id.order_edittext)).setText("重复");
        dialog.getWindow().findViewById(R.id.negativeButton).performClick();
        answer();
        // The earlier stored report makes this one a duplicate.
        assertEquals("您已举报过该任务！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postingFromMyTopicsPicksTheLabelAndAnEmptyPostFails() throws Exception {
        String uid = logIn("选标签");
        Map<String, String> label = label("宠物");
        Store.insert("subscriptions", "u_id", uid, "label", label.get("label"));
        Especially_For_PersonalTopicToDiscuss s = open(Especially_For_PersonalTopicToDiscuss.class, new Intent());
        s.findViewById(R.id.personalTopicToDiscuss_posting_btn).performClick();
        // The intent captured from the subscribed-topics screen is reused to open the posting
        // screen with the same extras.
        Especially_For_PersonalTopicToDiscuss_Posting p = open(Especially_For_PersonalTopicToDiscuss_Posting.class,
                shadowOf(s).getNextStartedActivity());

        p.findViewById(R.id.posting_label).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(p).getNextStartedActivityForResult();
        // The label chooser is opened with the intent the posting screen started for a result.
        Especially_For_PersonalTopicToDiscuss_Posting_Label l = open(Especially_For_PersonalTopicToDiscuss_Posting_Label.class, choose.intent);
        ListView labels = l.findViewById(R.id.Posting_Label_listview);
        labels.performItemClick(null, 0, 0);
        // Picking a row finishes the chooser with result code 51, which is then fed back to the
        // posting screen.
        assertEquals(51, shadowOf(l).getResultCode());
        shadowOf(p).receiveResult(choose.intent, 51, shadowOf(l).getResultIntent());
        assertEquals(label.get("label"), text(p.getWindow().getDecorView(), R.id.label_text));

        // With neither text nor photo the post fails, and the toast arrives asynchronously.
        p.findViewById(R.id.submit_btn).performClick(); // no text, no photo
        until(() -> "发布失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发布失败!", ShadowToast.getTextOfLatestToast());

        ((EditText) p.findViewById(R.id.context_edit)).setText("我家的猫");
        p.findViewById(R.id.submit_btn).performClick();
        until(p::isFinishing);
        // The successful post is stored under the chosen label's id.
        assertEquals(label.get("id"), Store.find("topicposts", "info", "我家的猫").get("u_id"));
    }

    @Test
    public void aLabelWithoutPostsShowsItsCountsAndItsEmptyLinkPostsToThatLabel() {
        String uid = logIn("第一个");
        Map<String, String> label = label("空话题");
        Store.insert("subscriptions", "u_id", uid, "label", label.get("label"));
        Especially_For_PersonalTopicToDiscuss_Detail d = detail(label);
        XListView list = d.findViewById(R.id.detail_listview);
        assertEquals(0, rows(list).getCount());
        assertEquals("0", text(d.getWindow().getDecorView(), R.id.detail_huati_number));
        // The member count comes from the one subscription inserted above.
        assertEquals("1", text(d.getWindow().getDecorView(), R.id.detail_chengyuan_number));

        d.findViewById(R.id.noDataView_text).performClick();
        Intent posting = shadowOf(d).getNextStartedActivity();
        // The empty view's link opens posting with tag 30 and this label's id.
        assertEquals(30, posting.getIntExtra("detailTag", 0));
        assertEquals(label.get("id"), posting.getStringExtra("detailID"));
    }
}
