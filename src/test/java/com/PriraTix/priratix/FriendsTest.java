/*
 * Drives the chat, friends and chat-file screens end to end with Robolectric against the Store
 * backend, then checks what the screens show and which Store rows exist afterwards. Helpers put
 * users and friendships straight into Store, log in through the real login screen, and open the
 * friends page from MainActivity's personal tab. Lists are read by rendering every adapter row.
 * Each test that opens the friends page logs in first, and answer() runs after each action that
 * waits on a reply, before anything is asserted. Phones gives the content resolver a fixed phone
 * book, so the contacts view runs without device data.
 */
package com.PriraTix.priratix;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.PriraTix.backend.Store;
import com.PriraTix.chatuidemo.activity.ChatActivity;
import com.PriraTix.chatuidemo.activity.Especially_For_PersonalgoodFriend;
import com.PriraTix.chatuidemo.activity.ShowNormalFileActivity;
import com.PriraTix.priratix_NextActivity.Especially_For_Personal_Login;
import com.PriraTix.priratix_Utils.Constant;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a user, the friends page with its contacts list, and the chat file viewer. */
public class FriendsTest extends AppTest {

    /**
     * Stores a user with password 123456 and all money fields at zero. The phone is then derived
     * from the id Store assigned: id 7 gives "1380000" + "0007" = "13800000007". %04d only pads,
     * so an id above 9999 gives a longer number. The phone goes on the returned map and is not
     * passed to insert, because it depends on that id.
     */
    private static Map<String, String> user(String name) {
        Map<String, String> row = Store.insert("users", "name", name, "headpic", "", "password", "123456",
                "money", "0", "csfbonus", "0", "credit", "0", "creditm", "0");
        row.put("phone", String.format("1380000%04d", Integer.parseInt(row.get("id"))));
        return row;
    }

    /**
     * Writes both directions, (a, b) and (b, a). The tests count rows per u_id, so each side's row
     * is checked separately, for example after an add or a delete.
     */
    private static void befriend(Map<String, String> a, Map<String, String> b) {
        Store.insert("friends", "u_id", a.get("id"), "f_id", b.get("id"));
        Store.insert("friends", "u_id", b.get("id"), "f_id", a.get("id"));
    }

    /** Logs in on the Login screen, which also makes the chat account (the user id) and logs it in. */
    private void login(Map<String, String> row) {
        // Uses the phone from user() and the fixed password it stores. The final check ties the
        // chat layer's current user to the Store id, and ChatActivity's userId extras rely on
        // that.
        Activity a = Robolectric.buildActivity(Especially_For_Personal_Login.class).setup().get();
        ((EditText) a.findViewById(R.id.admin_zh_exit)).setText(row.get("phone"));
        ((EditText) a.findViewById(R.id.admin_pwd_exit)).setText("123456");
        a.findViewById(R.id.admin_btn_login).performClick();
        answer();
        assertEquals(row.get("id"), EMChatManager.getInstance().getCurrentUser());
    }

    /** The text of view id in each row of the list (the row itself when id is 0). */
    private static List<String> rows(ListView list, int id) {
        // A null convertView makes getView inflate a fresh row for every position. With id 0 the
        // row itself is cast to TextView, which is how the chat list is read.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString());
        }
        return texts;
    }

    /** Opens the friends page from the personal tab's friends row. */
    private Activity friendsPage() {
        // Robolectric records an activity start but does not launch it. So the intent MainActivity
        // started from the friends row is read from its shadow, and the page is built from that
        // intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer();
        main.findViewById(R.id.relative_buttom_personal).performClick();
        settle();
        main.findViewById(R.id.layout_myfriend).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Especially_For_PersonalgoodFriend.class.getName(), open.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(Especially_For_PersonalgoodFriend.class, open).setup().get();
        answer();
        return page;
    }

    /**
     * friend_add opens a popup. Its item_popupwindows_camera entry leads to an alert whose view is
     * an EditText (the Photo entry opens the contacts instead). The phone typed there is sent with
     * the positive button.
     */
    private void addByPhone(Activity page, String phone) {
        page.findViewById(R.id.friend_add).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.item_popupwindows_camera).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(phone);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        answer();
    }

    /** The phone book's (display name, number) rows. */
    private static final class Phones extends BaseCursor {
        /**
         * Each inner array is {display name, number}. getString indexes it directly, so column 0
         * must be the name and column 1 the number.
         */
        private final String[][] rows;
        /**
         * Starts at -1, so the first moveToNext lands on row 0. It returns false once it passes
         * the last row and is never reset, so a Phones can be read through only once.
         */
        private int at = -1;

        Phones(String[][] rows) {
            this.rows = rows;
        }

        @Override
        public boolean moveToNext() {
            return ++at < rows.length;
        }

        @Override
        public String getString(int column) {
            return rows[at][column];
        }

        /**
         * An empty close keeps the reader's close call from failing on the fake cursor.
         */
        @Override
        public void close() {
        }
    }

    private static ListView list(Activity page) {
        return (ListView) page.findViewById(R.id.friend_list);
    }

    @Test
    public void aSentTextShowsInTheChatAndReachesThePeerWhenTheyLogIn() {
        // Two fresh users who are not friends: a chat only needs the peer's id, passed as the
        // userId extra.
        Map<String, String> me = user("甲"), peer = user("乙");
        login(me);
        Intent toPeer = new Intent().putExtra("userId", peer.get("id")).putExtra("img", "").putExtra("name", "乙");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, toPeer).setup().get();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("明天见");
        chat.findViewById(R.id.chat_send).performClick();
        // The sender's own line is labelled 我：, and the input box is cleared after sending.
        assertEquals(Arrays.asList("我：明天见"), rows((ListView) chat.findViewById(R.id.chat_list), 0));
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());

        // The chat account is logged out first, so that login's current-user check sees the peer's
        // id and not the sender's.
        application.getInstance().logout(null);
        login(peer);
        Intent toMe = new Intent().putExtra("userId", me.get("id")).putExtra("img", "").putExtra("name", "甲");
        ChatActivity back = Robolectric.buildActivity(ChatActivity.class, toMe).setup().get();
        // Seen from the peer's side, the same message is labelled 甲, the name both stored for the
        // sender and passed in the name extra.
        assertEquals(Arrays.asList("甲：明天见"), rows((ListView) back.findViewById(R.id.chat_list), 0));
    }

    @Test
    public void friendsAreListedAddedByPhoneOpenedInChatAndDeleted() {
        // Only old is a friend at first; added becomes one through the phone dialog.
        Map<String, String> me = user("我"), old = user("老友"), added = user("新友");
        befriend(me, old);
        login(me);
        Activity page = friendsPage();
        assertEquals(Arrays.asList("老友"), rows(list(page), R.id.friend_item_name));

        addByPhone(page, added.get("phone"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new friend is appended after the existing one.
        assertEquals(Arrays.asList("老友", "新友"), rows(list(page), R.id.friend_item_name));
        // Exactly one row with added as u_id: adding also writes the other direction.
        assertEquals(1, Store.where("friends", "u_id", added.get("id")).size());

        // Position 1 is the friend just added. The chat intent carries that friend's id and name.
        shadowOf(list(page)).performItemClick(1);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(added.get("id"), chat.getStringExtra("userId"));
        assertEquals("新友", chat.getStringExtra("name"));

        // The long-click listener is called directly with a null view at position 0, the old
        // friend. negativeButton is the button that confirms the delete.
        list(page).getOnItemLongClickListener().onItemLongClick(list(page), null, 0, 0);
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.negativeButton).performClick();
        answer();
        assertEquals(Arrays.asList("新友"), rows(list(page), R.id.friend_item_name));
        // old's own row toward me is gone too, so the delete removes both directions.
        assertTrue(Store.where("friends", "u_id", old.get("id")).isEmpty());
    }

    @Test
    public void contactsPageMarksAddedAddAndInviteAndActsOnARow() {
        Map<String, String> me = user("我"), friend = user("老友"), known = user("同事");
        befriend(me, friend);
        login(me);
        // The contacts view reads the phone book only once READ_CONTACTS is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        String p = friend.get("phone");
        String[][] book = {{"老友", p.substring(0, 3) + " " + p.substring(3, 7) + "-" + p.substring(7)},
                {"同事", known.get("phone")}, {"邻居", "13999999999"}};
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new Phones(book));
        Activity page = friendsPage();

        page.findViewById(R.id.friend_add).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.item_popupwindows_Photo).performClick();
        answer();
        assertEquals("通讯录", ((TextView) page.findViewById(R.id.friend_title)).getText().toString());
        // One status per kind of row: a friend (已添加), a registered non-friend (添加好友), and an
        // unregistered number (邀请).
        assertEquals(Arrays.asList("已添加", "添加好友", "邀请"), rows(list(page), R.id.invite_btn));
        assertEquals(p, rows(list(page), R.id.listitem_phone).get(0));

        // Tapping an unregistered contact starts an SMS with a smsto: URI holding that number.
        shadowOf(list(page)).performItemClick(2);
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13999999999", sms.getDataString());

        // Tapping a registered non-friend adds them and returns to the friends list. The title is
        // back to 我的好友 and the new friend follows the old one.
        shadowOf(list(page)).performItemClick(1);
        answer();
        assertEquals("我的好友", ((TextView) page.findViewById(R.id.friend_title)).getText().toString());
        assertEquals(Arrays.asList("老友", "同事"), rows(list(page), R.id.friend_item_name));

        // Back from the contacts: until the friends answer, a tap on a contact row still acts on that contact.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new Phones(book));
        // A new Phones was installed before this, because the first one's position is left past
        // its end.
        page.findViewById(R.id.friend_add).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.item_popupwindows_Photo).performClick();
        answer();
        page.onBackPressed();
        shadowOf(list(page)).performItemClick(2);
        assertEquals("smsto:13999999999", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUnknownPhoneAddsNoOneAndAUserWithoutFriendsSeesAnEmptyList() {
        Map<String, String> me = user("独行");
        login(me);
        Activity page = friendsPage();
        // A user with no friends rows gets an adapter with zero rows, not a missing list.
        assertEquals(0, list(page).getAdapter().getCount());

        // No user has this number, so the add fails with the toast below, and neither Store nor
        // the list changes.
        addByPhone(page, "13911112222");
        assertEquals("该手机号尚未注册", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.where("friends", "u_id", me.get("id")).isEmpty());
        assertEquals(0, list(page).getAdapter().getCount());
    }

    @Test
    public void chatFileIsDownloadedFromTheServerAndOpened() throws Exception {
        // The file is placed at the server path that the message body's remote URL names,
        // Constant.SERVER + path.
        Store.putFile("Uploads/chat-minutes.txt", "会议纪要".getBytes(StandardCharsets.UTF_8));
        // The test never creates the chat directory, so the download has to create it before
        // writing.
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat/minutes.txt");
        Intent intent = new Intent().putExtra("msgbody",
                new FileMessageBody(Constant.SERVER + "Uploads/chat-minutes.txt", local.getPath(), "s1"));
        ShowNormalFileActivity viewer = Robolectric.buildActivity(ShowNormalFileActivity.class, intent).setup().get();
        answer();

        // The viewer hands the downloaded file to a VIEW intent on its local path and finishes.
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(local.getPath(), view.getData().getPath());
        assertEquals("会议纪要", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aFailedDownloadRemovesThePartialFileAndSaysSo() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat/gone.pdf");
        // A two-byte file stands in for a partial download already at the local path.
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), new byte[]{1, 2});
        Intent intent = new Intent().putExtra("msgbody",
                new FileMessageBody(Constant.SERVER + "Uploads/no-such-file.pdf", local.getPath(), null));
        ShowNormalFileActivity viewer = Robolectric.buildActivity(ShowNormalFileActivity.class, intent).setup().get();
        answer();

        // The server has no such file. The toast starts with 下载文件失败, the stale local file is
        // deleted, the viewer finishes, and no VIEW intent is started.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载文件失败"));
        assertFalse(local.exists());
        assertTrue(viewer.isFinishing());
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }
}
