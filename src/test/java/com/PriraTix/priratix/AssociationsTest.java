/*
 * Exercises the association screens in Robolectric: the home list with its counts and refresh, the
 * member grid, the block editor with text and picture rows, the preview, and the own-messages list
 * with its states, upload, delete and edit actions. Before each test a new user is inserted and
 * saved through UserInfoUtils. Messages are seeded as assnews rows with news(). Each screen is
 * opened from the intent the previous screen started, through start(). List rows are reached
 * through row(), which scrolls and lays the list out first. Results are checked on the Store rows,
 * the files the backend keeps and the views.
 */
package com.PriraTix.priratix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.PriraTix.backend.Backend;
import com.PriraTix.backend.Store;
import com.PriraTix.priratix_Adapter.TouchHelperAdapter;
import com.PriraTix.priratix_Model.UserInfo;
import com.PriraTix.priratix_NextActivity.Act_Ass_Edt;
import com.PriraTix.priratix_NextActivity.Act_Ass_My;
import com.PriraTix.priratix_NextActivity.Act_Ass_My_Msg;
import com.PriraTix.priratix_NextActivity.Act_Ass_Persons;
import com.PriraTix.priratix_NextActivity.Act_Ass_Pre;
import com.PriraTix.priratix_NextActivity.Act_Img_Bro;
import com.PriraTix.priratix_Utils.Constant;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.widget.Custom_TitleBar;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AssociationsTest extends AppTest {

    /** A text block as Act_Ass_Edt writes it into info (11 &nbsp; before the HTML-encoded text). */
    private static final String EDT_TEXT = "<p><span style=\\\\\\\"\\\\\\\\&quot;font-size:\\\\\\\" 14px;\\\\\\\\\\\\\\\"=\\\\\\\"\\\\\\\"><strong>"
            + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;%s</strong></span></p>|";

    /** A picture of a stored message, its file name captured. */
    private static final Pattern IMG = Pattern.compile("<img src=" + Pattern.quote(Constant.ASS_PIC) + "(Uploads/\\d+\\.jpg) ");

    /**
     * The user logged in before each test; its id is the u_id of seeded and committed messages.
     */
    private Map<String, String> me;

    @Before
    public void login() {
        // The phone is 139 plus the remainder of nanoTime mod 100000000, so each test gets a new
        // user. Only id goes into the saved user, yet screens show the name 老王 from the row.
        me = Store.insert("users", "phone", "139" + System.nanoTime() % 100000000, "name", "老王", "headpic", "", "mark", "0");
        UserInfo.User user = new UserInfo().new User();
        user.setId(me.get("id"));
        UserInfoUtils.writeUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    @Test
    public void homeLoadsOnOpenAndRefreshThenMembersAndAMessageOpen() {
        // A published message (state 4) from another user, with one text block and one picture
        // block, and one own message in state 1 that counts only toward the own-messages header.
        Map<String, String> other = Store.insert("users", "phone", "13700000001", "name", "", "headpic", "");
        news(other, "4", "周末聚会", "<p><span style=\\\"font-size: 14px;\\\"><strong>大家好</strong></span></p>|<img src="
                + Constant.ASS_PIC + "Uploads/none.jpg width=\"1080\" height=\"1620\"/>|");
        news(me, "1", "我的", "");
        Activity home = Robolectric.buildActivity(Act_Ass_My.class).setup().get();
        answer();
        RecyclerView list = home.findViewById(R.id.swipe_target);
        View head = row(list, 0);
        // The header counts come from the whole Store, so they are computed here and not fixed:
        // all users, all state-4 messages, and 1 own message.
        assertEquals("(" + Store.table("users").size() + ")", text(head, R.id.tv_ass_pers));
        int published = Store.where("assnews", "state", "4").size();
        assertEquals("(" + published + ")", text(head, R.id.tv_ass_msg_num));
        assertEquals("(1)", text(head, R.id.tv_ass_my_msg_num));
        // Row 0 is the header, and row 1 is the newest published message.
        assertEquals("周末聚会", text(row(list, 1), R.id.tv_title));

        // A new published message shows only after the pull-down refresh: the count rises by one
        // and the message becomes row 1.
        news(me, "4", "又一条", "");
        ((SwipeToLoadLayout) home.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true); // pulled down
        answer();
        assertEquals("(" + (published + 1) + ")", text(row(list, 0), R.id.tv_ass_msg_num));
        assertEquals("又一条", text(row(list, 1), R.id.tv_title));

        row(list, 0).findViewById(R.id.layout_ass_pers).performClick();
        Activity persons = start(home, Act_Ass_Persons.class);
        // Members appear in the users table's order. The other user has no name, so the default
        // nickname shows.
        assertEquals("社群人员(" + Store.table("users").size() + ")", title(persons));
        RecyclerView grid = persons.findViewById(R.id.recyclerview);
        int otherAt = Store.table("users").indexOf(other);
        assertEquals("丐帮新弟子", text(row(grid, otherAt), R.id.tv_nick));

        // Row 2 is 周末聚会, now that the refresh has pushed it down.
        row(list, 2).findViewById(R.id.layout_root).performClick();
        Activity pre = start(home, Act_Ass_Pre.class);
        assertEquals("周末聚会", ((TextView) pre.findViewById(R.id.tv_head_line)).getText().toString());
        String shown = ((TextView) pre.findViewById(R.id.text)).getText().toString();
        // The preview shows the text without the | separators or HTML tags.
        assertTrue(shown, shown.contains("大家好") && !shown.contains("|") && !shown.contains("<"));
    }

    @Test
    public void composeWithPicturesCommitsInThreeStepsAndHomeRefreshes() throws Exception {
        Activity home = Robolectric.buildActivity(Act_Ass_My.class).setup().get();
        answer();
        RecyclerView homeList = home.findViewById(R.id.swipe_target);
        // With no own messages yet, the header shows (0).
        assertEquals("(0)", text(row(homeList, 0), R.id.tv_ass_my_msg_num));
        row(homeList, 0).findViewById(R.id.layout_ass_msg).performClick();
        Act_Ass_Edt edt = start(home, Act_Ass_Edt.class);
        ((EditText) edt.findViewById(R.id.edt_title)).setText("春游");
        ((EditText) edt.findViewById(R.id.edt_key)).setText("出行");
        RecyclerView blocks = edt.findViewById(R.id.recycleview);
        // idle() runs the work posted by the text-area tap before the block's edit box is filled.
        row(blocks, 1).findViewById(R.id.layout_tv).performClick();
        idle();
        ((EditText) row(blocks, 1).findViewById(R.id.edt)).setText("带上 A&B 零食");
        row(blocks, 1).findViewById(R.id.iv_add).performClick(); // a blank row below
        String a = jpeg("a.jpg"), b = jpeg("b.jpg");
        // GalleryFinal.nextPicks queues the photos the next pick returns, first a, then b.
        GalleryFinal.nextPicks.addAll(Arrays.asList(photo(a), photo(b)));
        row(blocks, 2).findViewById(R.id.layout_pic).performClick();
        idle();
        assertEquals(5, blocks.getAdapter().getItemCount()); // header, text, a, b, blank
        blocks.scrollBy(0, 30); // a scroll down hides the bars; they come back wherever the list can't scroll up
        // Moves the clock 400 ms so delayed work after the scroll runs before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, edt.findViewById(R.id.layout_bottom).getVisibility());
        // Net scroll is 30 − 15 + 5 − 20 = 0, so the list ends at the top, where it can't scroll
        // up.
        blocks.scrollBy(0, -15);
        blocks.scrollBy(0, 5);
        blocks.smoothScrollBy(0, -20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, edt.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals(View.VISIBLE, edt.findViewById(R.id.layout_top).getVisibility());

        // Tapping picture a opens the browser with a list holding only a's path.
        row(blocks, 2).findViewById(R.id.iv_pic_show).performClick();
        Intent browse = shadowOf(edt).getNextStartedActivity();
        assertEquals(Act_Img_Bro.class.getName(), browse.getComponent().getClassName());
        assertEquals(Arrays.asList(a), browse.getStringArrayListExtra("url"));

        ((TouchHelperAdapter) blocks.getAdapter()).onItemMove(1, 3); // the text dragged below the pictures
        idle();
        // answer() settles until the server is quiet, which also covers requests sent after
        // earlier answers.
        edt.findViewById(R.id.tv_commit).performClick();
        answer();

        // The sent message is stored in state 1 with the keyword and the user's id.
        Map<String, String> sent = Store.find("assnews", "headline", "春游");
        assertEquals("1", sent.get("state"));
        assertEquals("出行", sent.get("keyword"));
        assertEquals(me.get("id"), sent.get("u_id"));
        String info = sent.get("info");
        // Both pictures come first, and the first one's stored bytes match what its picture URL
        // serves. The text, with & encoded as &amp;, comes after the second picture because of the
        // move.
        Matcher img = IMG.matcher(info);
        assertTrue(info, img.find());
        assertArrayEquals(Store.file(img.group(1)), fetch(Constant.ASS_PIC + img.group(1)));
        assertTrue(info, img.find());
        assertTrue(info, info.indexOf("带上 A&amp;B 零食") > img.end());
        assertTrue(edt.isFinishing());
        assertEquals("(1)", text(row(homeList, 0), R.id.tv_ass_my_msg_num)); // refreshed by the broadcast
    }

    @Test
    public void previewRendersTheDraftAndItsCommitRefreshesHome() throws Exception {
        Activity home = Robolectric.buildActivity(Act_Ass_My.class).setup().get();
        answer();
        RecyclerView homeList = home.findViewById(R.id.swipe_target);
        row(homeList, 0).findViewById(R.id.layout_ass_msg).performClick();
        Act_Ass_Edt edt = start(home, Act_Ass_Edt.class);
        ((EditText) edt.findViewById(R.id.edt_title)).setText("读书会");
        ((EditText) edt.findViewById(R.id.edt_key)).setText("书");
        RecyclerView blocks = edt.findViewById(R.id.recycleview);
        row(blocks, 1).findViewById(R.id.layout_tv).performClick();
        idle();
        ((EditText) row(blocks, 1).findViewById(R.id.edt)).setText("本周读三体");
        row(blocks, 1).findViewById(R.id.iv_add).performClick();
        GalleryFinal.nextPicks.add(photo(jpeg("c.jpg")));
        row(blocks, 2).findViewById(R.id.layout_pic).performClick();
        idle();

        edt.findViewById(R.id.tv_pre).performClick();
        // The preview is only created, not started. The loop gives 20 × 25 ms = 500 ms of real
        // time, idling the looper at each step.
        org.robolectric.android.controller.ActivityController<Act_Ass_Pre> screen =
                Robolectric.buildActivity(Act_Ass_Pre.class, shadowOf(edt).getNextStartedActivity()).create();
        for (int i = 0; i < 20; i++) { // the picture arrives before the first layout
            Thread.sleep(25);
            idle();
        }
        Activity pre = screen.start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("老王", title(pre));
        assertEquals("读书会", ((TextView) pre.findViewById(R.id.tv_head_line)).getText().toString());
        TextView text = pre.findViewById(R.id.text);
        assertTrue(text.getText().toString().contains("本周读三体"));
        android.text.style.ImageSpan picture = ((android.text.Spanned) text.getText()).getSpans(0, text.length(),
                android.text.style.ImageSpan.class)[0];
        // The picture is scaled to the text view's content width: its width minus both paddings.
        assertEquals(text.getWidth() - text.getPaddingLeft() - text.getPaddingRight(), picture.getDrawable().getBounds().width());

        // Committing from the preview stores a text block and then an image tag with width 1080
        // and height 1620, and it closes both the preview and the editor.
        pre.findViewById(R.id.tv_commit).performClick();
        answer();
        Map<String, String> sent = Store.find("assnews", "headline", "读书会");
        assertEquals("1", sent.get("state"));
        assertTrue(sent.get("info"), sent.get("info").matches("<p>.*<strong>本周读三体</strong></span></p>\\|<img src="
                + Pattern.quote(Constant.ASS_PIC) + "Uploads/\\d+\\.jpg width=\"1080\" height=\"1620\"/>\\|"));
        assertTrue(pre.isFinishing());
        assertTrue(edt.isFinishing());
        assertEquals("(1)", text(row(homeList, 0), R.id.tv_ass_my_msg_num)); // refreshed by the broadcast
    }

    @Test
    public void myMessagesShowStatesUploadDeleteEditAndPreview() {
        // One own message in each state, 1 to 4. The refused one (2) carries an encoded text block
        // and a picture for the edit check below.
        Map<String, String> other = Store.insert("users", "phone", "13700000002", "name", "邻居", "mark", "0");
        news(me, "1", "一", "");
        Map<String, String> refused = news(me, "2", "二", String.format(EDT_TEXT, "周末 A&amp;B 聚会 http://example.com/a")
                + "<img src=" + Constant.ASS_PIC + "Uploads/x.jpg width=\"1080\" height=\"1620\"/>|");
        Map<String, String> approved = news(me, "3", "三", "");
        news(me, "4", "四", "");
        Act_Ass_My_Msg mine = openMyMessages();
        RecyclerView list = mine.findViewById(R.id.swipe_target);
        // Newest first: 四 (state 4) shows the uploaded mark, 三 (3) offers upload, 二 (2) shows
        // refused, and 一 (1) shows under review.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("四", text(row(list, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_uped).getVisibility());
        assertEquals("确认上传", text(row(list, 1), R.id.iv_edt));
        assertEquals("审核未通过", text(row(list, 2), R.id.iv_edt));
        assertEquals("审核中", text(row(list, 3), R.id.iv_edt));

        approved.put("state", "1"); // withdrawn for review elsewhere: the server answers "0"
        row(list, 1).findViewById(R.id.iv_edt).performClick();
        answer();
        // The refused upload leaves the row without the uploaded mark.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_uped).getVisibility());
        // From state 3 the upload is accepted: the row becomes state 4, the other user's mark
        // becomes 1, and the row shows the uploaded mark.
        approved.put("state", "3");
        row(list, 1).findViewById(R.id.iv_edt).performClick();
        answer();
        assertEquals("4", approved.get("state"));
        assertEquals("1", other.get("mark"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_uped).getVisibility());

        popup(row(list, 0), R.id.layout_popup_like); // 删除
        answer();
        // 四 is gone from both the list and Store, leaving three.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, Store.where("assnews", "u_id", me.get("id")).size());

        popup(row(list, 1), R.id.layout_popup_comment); // 修改 "二"
        Act_Ass_Edt edt = start(mine, Act_Ass_Edt.class);
        // The editor is filled from the stored info: the title, the decoded text (&amp; back to &)
        // and the picture row.
        assertEquals("二", ((EditText) edt.findViewById(R.id.edt_title)).getText().toString());
        RecyclerView blocks = edt.findViewById(R.id.recycleview);
        assertEquals("周末 A&B 聚会 http://example.com/a", ((EditText) row(blocks, 1).findViewById(R.id.edt)).getText().toString());
        assertNotNull(row(blocks, 2).findViewById(R.id.iv_pic_show));

        // A plain row tap opens the preview with the row's time and the author's name as title.
        row(list, 1).performClick();
        Activity pre = start(mine, Act_Ass_Pre.class);
        assertEquals("二", ((TextView) pre.findViewById(R.id.tv_head_line)).getText().toString());
        assertEquals(refused.get("time"), ((TextView) pre.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("老王", title(pre));
    }

    @Test
    public void anEditWithKeptAndNewPicturesCommitsAsANewMessageDoes() throws Exception {
        // The kept picture is stored, so it can be fetched again at commit.
        Store.putFile("Uploads/kept.jpg", java.nio.file.Files.readAllBytes(new File(jpeg("kept.jpg")).toPath()));
        news(me, "2", "改前", String.format(EDT_TEXT, "旧文字")
                + "<img src=" + Constant.ASS_PIC + "Uploads/kept.jpg width=\"1080\" height=\"1620\"/>|");
        Act_Ass_My_Msg mine = openMyMessages();
        RecyclerView list = mine.findViewById(R.id.swipe_target);
        popup(row(list, 0), R.id.layout_popup_comment); // 修改
        Act_Ass_Edt edt = start(mine, Act_Ass_Edt.class);
        RecyclerView blocks = edt.findViewById(R.id.recycleview);
        row(blocks, 2).findViewById(R.id.iv_add).performClick(); // the kept picture shows; a blank row below it
        answer();
        GalleryFinal.nextPicks.add(photo(jpeg("new.jpg")));
        row(blocks, 3).findViewById(R.id.layout_pic).performClick();
        idle();
        ImageLoader.getInstance().clearDiskCache(); // as if the kept picture had never been drawn
        edt.findViewById(R.id.tv_commit).performClick();
        answer();

        assertTrue(edt.isFinishing());
        // The edit is stored as a state-1 row under the old headline. Both of its pictures exist
        // in Store, and the old text is kept.
        String info = Store.find("assnews", "headline", "改前", "state", "1").get("info");
        Matcher img = IMG.matcher(info);
        for (int i = 0; i < 2; i++) {
            assertTrue(info, img.find());
            assertNotNull(Store.file(img.group(1)));
        }
        assertTrue(info, info.contains("旧文字"));

        // 修改 → 预览 → 提交 with a new title and the text erased
        popup(row(list, 0), R.id.layout_popup_comment);
        edt = start(mine, Act_Ass_Edt.class);
        ((EditText) edt.findViewById(R.id.edt_title)).setText("改后");
        ((EditText) row((RecyclerView) edt.findViewById(R.id.recycleview), 1).findViewById(R.id.edt)).setText("");
        // Cleared again, so the kept picture does not come from the disk cache on this commit
        // either.
        ImageLoader.getInstance().clearDiskCache();
        edt.findViewById(R.id.tv_pre).performClick();
        Activity pre = start(edt, Act_Ass_Pre.class);
        pre.findViewById(R.id.tv_commit).performClick();
        answer();
        assertTrue(pre.isFinishing());
        info = Store.find("assnews", "headline", "改后", "state", "1").get("info");
        // With the text cleared, no old text remains, and the kept picture is still stored.
        assertFalse(info, info.contains("旧文字"));
        img = IMG.matcher(info);
        assertTrue(img.find());
        assertNotNull(Store.file(img.group(1)));
    }

    @Test
    public void anEditWhoseKeptPictureCannotBeFetchedSendsNothing() {
        // gone.jpg is never put into Store, so the kept picture can't be fetched.
        news(me, "2", "缺图", String.format(EDT_TEXT, "文字")
                + "<img src=" + Constant.ASS_PIC + "Uploads/gone.jpg width=\"1080\" height=\"1620\"/>|");
        Act_Ass_My_Msg mine = openMyMessages();
        popup(row((RecyclerView) mine.findViewById(R.id.swipe_target), 0), R.id.layout_popup_comment); // 修改
        Act_Ass_Edt edt = start(mine, Act_Ass_Edt.class);
        int rows = Store.table("assnews").size();
        edt.findViewById(R.id.tv_commit).performClick();
        // settle() is used here rather than answer(), because answer() waits for an answered
        // request that may not come.
        settle();
        // No row is added, the dialog view is hidden, and the editor stays open.
        assertEquals(rows, Store.table("assnews").size());
        assertEquals(View.GONE, edt.findViewById(com.dev.sacot41.scviewpager.R.id.dialog).getVisibility());
        assertFalse(edt.isFinishing());
    }

    @Test
    public void refusedDeletePutsTheRowBackInStep() {
        news(me, "1", "旧", "");
        // 新, added last, is row 0.
        Map<String, String> gone = news(me, "1", "新", "");
        Act_Ass_My_Msg mine = openMyMessages();
        RecyclerView list = mine.findViewById(R.id.swipe_target);
        Store.table("assnews").remove(gone); // deleted elsewhere: the server answers "0"
        popup(row(list, 0), R.id.layout_popup_like);
        answer();
        // The refused delete puts the row back: there are two rows again, and row 0 still opens 新,
        // so the list and its data stay in step.
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Activity pre = start(mine, Act_Ass_Pre.class);
        assertEquals("新", ((TextView) pre.findViewById(R.id.tv_head_line)).getText().toString());
    }

    @Test
    public void commitWantsTitleKeywordAndAPictureBeforeSending() {
        // Opened directly with no intent extras, as for a new message.
        Act_Ass_Edt edt = Robolectric.buildActivity(Act_Ass_Edt.class).setup().get();
        RecyclerView blocks = edt.findViewById(R.id.recycleview);
        row(blocks, 1).findViewById(R.id.layout_tv).performClick();
        idle();
        ((EditText) row(blocks, 1).findViewById(R.id.edt)).setText("只有文字");
        int rows = Store.table("assnews").size();
        // Answered-request count before the taps, compared afterwards.
        long answered = Backend.answered();
        edt.findViewById(R.id.tv_commit).performClick(); // no title
        ((EditText) edt.findViewById(R.id.edt_title)).setText("标题");
        edt.findViewById(R.id.tv_commit).performClick(); // no keyword
        ((EditText) edt.findViewById(R.id.edt_key)).setText("词");
        edt.findViewById(R.id.tv_commit).performClick(); // no picture
        settle();
        // None of the three taps reached the server or added a row, and the editor stays open.
        assertEquals(answered, Backend.answered());
        assertEquals(rows, Store.table("assnews").size());
        assertFalse(edt.isFinishing());
    }

    // --- helpers ---

    private Map<String, String> news(Map<String, String> user, String state, String headline, String info) {
        // keyword is k plus the headline, pic is empty, and time is now.
        return Store.insert("assnews", "u_id", user.get("id"), "headline", headline, "keyword", "k" + headline,
                "pic", "", "info", info, "state", state, "time", Store.now());
    }

    /**
     * Goes through the home header's own-messages entry, then waits for the list to load.
     */
    private Act_Ass_My_Msg openMyMessages() {
        Activity home = Robolectric.buildActivity(Act_Ass_My.class).setup().get();
        answer();
        row((RecyclerView) home.findViewById(R.id.swipe_target), 0).findViewById(R.id.layout_ass_my_msg).performClick();
        Act_Ass_My_Msg mine = start(home, Act_Ass_My_Msg.class);
        answer();
        return mine;
    }

    /** Starts the screen the given one asked for, with its intent. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Activity from, Class<T> type) {
        // Fails if another class was started. settle() lets the new screen's requests finish.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return started;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling brings the row into view, and 100 ms of looper time lets a frame lay it out.
        // Without it, the view holder is null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list lays out
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String title(Activity screen) {
        return ((Custom_TitleBar) screen.findViewById(R.id.titlebar)).getTitleView().getText().toString();
    }

    /** Opens a row's ⋯ popup and taps one of its two buttons. */
    private static void popup(View row, int button) {
        // The two button ids are the ones CommentPopup's layout uses. idle() runs the work posted
        // by the tap.
        row.findViewById(R.id.iv_point).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        idle();
    }

    private static String jpeg(String name) throws Exception {
        // An 800×600 solid blue JPEG at quality 90 in the cache directory. Its absolute path is
        // what PhotoInfo carries.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private static PhotoInfo photo(String path) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(path);
        return info;
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Fails unless the answer is 200, then reads the body in 8 KB chunks until read returns 0
        // or -1.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
