/*
 * Robolectric tests of the wallet screens, run against the tables kept in Store. Each test first
 * seeds rows with logIn, card, Store.insert or WalletApi.bill, then builds a screen with open. It
 * follows whatever intent that screen started through next into the following screen. Lists are
 * read through rows, row and texts, which flatten a row's TextViews into one string joined by "|".
 * Money checks read the map that logIn returned after the screen has acted, so they expect that
 * map to be the stored user row itself.
 */
package com.PriraTix.priratix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.PriraTix.backend.Store;
import com.PriraTix.backend.WalletApi;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalBalance;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalBalanceSubsidiary;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalBalance_PrepaidPhoneButton;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalBalance_WBSTypeContent;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalBalance_WBSTypeContent_Agreement;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalBalance_WithdrawalButton;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalBalance_WithdrawalButtonSelectiveType;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalMyQianbao;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalPlatformDividend;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalPlatformDividend_Community;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalPlatformDividend_Community_that;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalPlatformDividend_Index;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalPlatformDividend_Initial;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalPlatformDividend_InviteFriends;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalPlatformDividend_LongTime;
import com.PriraTix.priratix_NextActivity.Personal_AccountBalance;
import com.PriraTix.priratix_NextActivity.Personal_DividendsLongTime;
import com.PriraTix.priratix_NextActivity.Personal_EarningsYesterday;
import com.PriraTix.priratix_NextActivity.Personal_InitialDividend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, bills, withdraw and cards, top-up, dividends, community, share and invite. */
public class WalletTest extends AppTest {

    /**
     * Source of unique phone numbers. It is static, so it keeps counting across the tests of one
     * run: the first logIn gets 13700001000, the next 13700001001.
     */
    private static int phones = 1000;

    /** A stored user (secret order 123456, password pw1234), logged in as the login flow writes it. */
    private static Map<String, String> logIn(String money) {
        // The secret order 123456 is what the withdrawal popups are given, and pw1234 is what the
        // reset popup is given. money is the starting balance as text.
        Map<String, String> u = Store.insert("users", "phone", "1370000" + phones++, "password", "pw1234",
                "secretorder", "123456", "invitation", "", "name", "钱包用户", "headpic", "", "money", money,
                "csfbonus", "6", "time", Store.now());
        // commit, not apply, so the values are written before the next screen is built and reads
        // them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("false", true).putString("id", u.get("id")).commit();
        return u;
    }

    private static Map<String, String> card(String uid, String bank, String kahao) {
        // The holder name ends with the card number, so a withdrawal row shows which of two
        // same-bank cards it used.
        return Store.insert("cards", "u_id", uid, "bank", bank, "kahao", kahao, "username", "张三" + kahao,
                "cert", "11010519491231002X", "phone", "13800138000");
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the screen through create, start, resume and visible before answer is
        // called.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        answer();
        return a;
    }

    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    private static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so consecutive calls see later
        // starts. When nothing was started it returns null, and getComponent then fails the test.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The data rows of a list (headers and footers left out). */
    private static int rows(ListView list) {
        // A ListView's adapter counts header and footer views as positions. A first page of 10
        // bills plus a load-more footer has 11 positions and gives 10.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** All texts of data row i, joined by "|". */
    private static String row(ListView list, int i) {
        // Adapter positions include the headers, so data row i sits at i plus their count. A null
        // convert view makes the adapter build a fresh row.
        return texts(list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list));
    }

    private static String texts(View v) {
        // A TextView, including buttons and edit fields, ends the walk and adds its text plus "|".
        // Other leaf views add nothing, so the first withdrawal type reads "支付宝|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        // Children are visited in order, depth first, so the joined text follows the layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void loadMore(ListView list) {
        // The footer is the last adapter position. Clicking its first child fetches the next page,
        // after which answer runs.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
        answer();
    }

    private static void animate() {
        // Advances the main looper clock by one second so delayed work runs before a figure is
        // read. The balance text, for example, only reads 30.00 after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static PopupWindow popup() {
        // This is the latest popup shown anywhere in the application. It is null while none has
        // been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String yesterday() {
        // 86400000 ms is one day, and the time of day is fixed at 10:00:00, so the row falls on
        // the previous calendar date.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)) + " 10:00:00";
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void accountBalancePagesTheBillsAndOpensTopUpAndWithdraw() {
        String uid = logIn("30").get("id");
        // Twelve bills of +1 to +12, so the first page of ten leaves two for the next page.
        for (int i = 1; i <= 12; i++) WalletApi.bill(uid, "+" + i, "任务收入" + i);
        Personal_AccountBalance screen = open(Personal_AccountBalance.class, new Intent().putExtra("MyBalance", "30"));
        ListView list = screen.findViewById(R.id.detail_title_list);
        assertEquals(10, rows(list));
        // Newest first: the last bill written heads the list.
        assertTrue(row(list, 0), row(list, 0).contains("任务收入12"));
        animate();
        // The MyBalance extra of 30 is shown with two decimals.
        assertEquals("30.00", text(screen, R.id.layout_balance_money));

        loadMore(list);
        assertEquals(12, rows(list));
        // A further load finds no more rows, keeps the count at 12 and toasts that no valid data
        // remains.
        loadMore(list);
        assertEquals(12, rows(list));
        assertEquals("暂无有效数据！！！", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.function_topup).performClick();
        next(screen, Especially_For_PersonalBalance_PrepaidPhoneButton.class);
        screen.findViewById(R.id.function_withdrawal).performClick();
        next(screen, Especially_For_PersonalBalance_WithdrawalButton.class);
    }

    @Test
    public void topUpIsAnsweredUnpaidAndAddsNoMoney() {
        Map<String, String> user = logIn("30");
        Activity screen = open(Especially_For_PersonalBalance_PrepaidPhoneButton.class);
        type(screen.getWindow().getDecorView(), R.id.prepaid_money_edit, "50");
        screen.findViewById(R.id.prepaid_submit_btn).performClick();
        answer();
        // The top-up is answered as unpaid. The screen stays open, the balance stays 30, and no
        // bill is written for the user.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("未支付"));
        assertFalse(screen.isFinishing());
        assertEquals("30", user.get("money"));
        assertTrue(Store.where("bills", "u_id", user.get("id")).isEmpty());
    }

    @Test
    public void withdrawAddsACardThroughTheTypeAndFormScreensThenWithdraws() {
        Map<String, String> user = logIn("100");
        Especially_For_PersonalBalance_WithdrawalButton withdraw = open(Especially_For_PersonalBalance_WithdrawalButton.class);
        // The user has no cards yet, so the screen toasts that an account must be added.
        assertEquals("暂无账户数据,请添加!", ShadowToast.getTextOfLatestToast());

        withdraw.findViewById(R.id.choose_add_btn).performClick();
        Activity types = open(Especially_For_PersonalBalance_WithdrawalButtonSelectiveType.class,
                next(withdraw, Especially_For_PersonalBalance_WithdrawalButtonSelectiveType.class));
        ListView list = types.findViewById(R.id.content_list);
        assertEquals("支付宝|", row(list, 0));
        // Clicking position 1, the second type, passes withdrawalID "2" to the form.
        list.performItemClick(null, 1, 1);
        Intent formIntent = next(types, Especially_For_PersonalBalance_WBSTypeContent.class);
        assertEquals("2", formIntent.getStringExtra("withdrawalID"));

        Activity form = open(Especially_For_PersonalBalance_WBSTypeContent.class, formIntent);
        form.findViewById(R.id.agreement_detail).performClick();
        open(Especially_For_PersonalBalance_WBSTypeContent_Agreement.class,
                next(form, Especially_For_PersonalBalance_WBSTypeContent_Agreement.class));
        View root = form.getWindow().getDecorView();
        // Only the number, holder, ID and phone are typed. The bank stored below is the one the
        // app derives from the card number.
        type(root, R.id.account_edit, "6222020200001234");
        type(root, R.id.username_edit, "张三");
        type(root, R.id.idNum_edit, "11010519491231002X");
        type(root, R.id.phonNum_edit, "13800138000");
        form.findViewById(R.id.WBSTypeContent_confirm).performClick();
        answer();
        Map<String, String> card = Store.find("cards", "u_id", user.get("id"));
        assertEquals("中国工商银行", card.get("bank"));
        assertEquals("6222020200001234", card.get("kahao"));
        // Confirming the success alert is what makes the form start the withdrawal screen that is
        // taken next.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.alert_confirm_btn).performClick();

        withdraw = open(Especially_For_PersonalBalance_WithdrawalButton.class,
                next(form, Especially_For_PersonalBalance_WithdrawalButton.class));
        // The new card is preselected, shown by its bank name.
        assertEquals("中国工商银行", text(withdraw, R.id.type_choose));
        type(withdraw.getWindow().getDecorView(), R.id.tx_edit, "10");
        withdraw.findViewById(R.id.btn_tx).performClick();
        // The withdraw button opens a popup that asks for the secret order, and its negativeButton
        // submits it.
        View secret = popup().getContentView();
        type(secret, R.id.order_edittext, "123456");
        secret.findViewById(R.id.negativeButton).performClick();
        answer();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // Withdrawing 10 costs 1.5 on top: 100 - 10 - 1.5 = 88.5, and the bill records the whole
        // -11.5.
        assertEquals("88.5", user.get("money"));
        assertEquals("6222020200001234", Store.find("withdrawals", "u_id", user.get("id")).get("kahao"));
        assertEquals("-11.5", Store.find("bills", "u_id", user.get("id")).get("money"));
    }

    @Test
    public void walletShowsItsNumbersAndTheBalanceScreenListsThisUsersBills() {
        // User 1, whom the URL's leftover u_id/1 names, is someone else with a bill of their own.
        if (Store.table("users").isEmpty()) Store.insert("users", "phone", "13600000000", "money", "0");
        // This bill of user 1 must not appear on the balance list below, which expects only the
        // logged-in user's two bills.
        Store.insert("bills", "u_id", "1", "money", "9", "name", "别人的账单", "time", Store.now());
        String uid = logIn("20").get("id");
        WalletApi.bill(uid, "20", "任务收入");
        WalletApi.bill(uid, "-5", "提现到支付宝");
        // The wallet shows the four extras unchanged, in the order checked next.
        Activity wallet = open(Especially_For_PersonalMyQianbao.class, new Intent().putExtra("hongliVolue", "8")
                .putExtra("yueValue", "20").putExtra("cshongliValue", "3").putExtra("shouyiValue", "5"));
        assertEquals("8|20|3|5", text(wallet, R.id.text_number) + "|" + text(wallet, R.id.yue_number) + "|"
                + text(wallet, R.id.yue_hl_number) + "|" + text(wallet, R.id.yue_shouyi_number));
        wallet.findViewById(R.id.text_hongli).performClick();
        next(wallet, Especially_For_PersonalPlatformDividend_Initial.class);

        wallet.findViewById(R.id.text_yue).performClick();
        Activity balance = open(Especially_For_PersonalBalance.class, next(wallet, Especially_For_PersonalBalance.class));
        // The 20 matches both the yueValue extra and the stored money.
        assertEquals("20", text(balance, R.id.content_price_number));
        balance.findViewById(R.id.content_btn_recharge).performClick();
        next(balance, Especially_For_PersonalBalance_PrepaidPhoneButton.class);
        balance.findViewById(R.id.content_btn_withdrawDeposit).performClick();
        next(balance, Especially_For_PersonalBalance_WithdrawalButton.class);

        balance.findViewById(R.id.title_mx).performClick();
        Activity bills = open(Especially_For_PersonalBalanceSubsidiary.class, next(balance, Especially_For_PersonalBalanceSubsidiary.class));
        ListView list = bills.findViewById(R.id.personalbalabcesubsidiary_list);
        assertEquals(2, rows(list));
        // Newest first: the -5 withdrawal bill leads, with its name first and its amount last.
        assertTrue(row(list, 0), row(list, 0).startsWith("提现到支付宝|") && row(list, 0).endsWith("|-5|"));
    }

    @Test
    public void dividendScreensShowTheirRecords() {
        String uid = logIn("10").get("id");
        // One cs bonus of 6, and two cq records: yesterday's with money 0.4 and today's with 0.6.
        // Yesterday's bills are +3 and -2, and today's is +7.
        Store.insert("bonuses", "u_id", uid, "kind", "cs", "name", "邀请好友", "money", "6", "time", Store.now());
        Store.insert("bonuses", "u_id", uid, "kind", "cq", "todaybonus", "0.5", "bonusindex", "0.8", "money", "0.4", "time", yesterday());
        Store.insert("bonuses", "u_id", uid, "kind", "cq", "todaybonus", "0.5", "bonusindex", "1.2", "money", "0.6", "time", Store.now());
        Store.insert("bills", "u_id", uid, "money", "3", "name", "昨日任务", "time", yesterday());
        Store.insert("bills", "u_id", uid, "money", "-2", "name", "昨日提现", "time", yesterday());
        WalletApi.bill(uid, "7", "今日任务");

        Activity initial = open(Personal_InitialDividend.class, new Intent().putExtra("MyIdividend", "6"));
        animate();
        // The MyIdividend extra of 6 is shown with two decimals, and the first row begins with the
        // cs bonus name.
        assertEquals("6.00", text(initial, R.id.layout_dividend_money));
        assertEquals("邀请好友|", row(initial.findViewById(R.id.detail_title_list), 0).substring(0, 5));

        Activity longTime = open(Personal_DividendsLongTime.class);
        // 1.0000 is the sum of the cq money values, 0.4 + 0.6, with four decimals. The first row
        // holds today's index of 1.2, so the newest record comes first.
        assertEquals("1.0000", text(longTime, R.id.layout_dividends_money));
        assertTrue(row(longTime.findViewById(R.id.detail_title_list), 0).contains("1.2|"));

        Activity yesterday = open(Personal_EarningsYesterday.class, new Intent().putExtra("MyBalance", "10"));
        animate();
        // Only yesterday's income counts: +3 is shown and is the only row, while yesterday's -2
        // and today's +7 are left out.
        assertEquals("3.00", text(yesterday, R.id.layout_earings_money));
        ListView earned = yesterday.findViewById(R.id.detail_title_list);
        assertEquals(1, rows(earned));

        Activity platform = open(Especially_For_PersonalPlatformDividend.class);
        // 1.0 matches the cq money total and 1.2 the newest bonusindex. 6 matches the initial
        // dividend, and 0 the number of invited users, since none were inserted.
        assertEquals("1.0|1.2|6|0", text(platform, R.id.PlatformAmount_number) + "|" + text(platform, R.id.InitialAmount_number)
                + "|" + text(platform, R.id.chushi_number) + "|" + text(platform, R.id.title_communityNumber_number));
        // Two list entries, as many as the cq records.
        assertEquals(2, ((ListView) platform.findViewById(R.id.personalPlatform_list)).getAdapter().getCount());
        platform.findViewById(R.id.title_communityNumber).performClick();
        next(platform, Especially_For_PersonalPlatformDividend_Community.class);
        platform.findViewById(R.id.personalPlatform_buttom_zhishu).performClick();
        open(Especially_For_PersonalPlatformDividend_Index.class, next(platform, Especially_For_PersonalPlatformDividend_Index.class));
    }

    @Test
    public void explanationScreensShowTheTextsShippedWithTheApp() {
        logIn("0");
        Activity initial = open(Especially_For_PersonalPlatformDividend_Initial.class);
        // Each explanation screen's text begins with its own title.
        assertTrue(text(initial, R.id.content_two_two_name).startsWith("初始红利"));
        Activity longTime = open(Especially_For_PersonalPlatformDividend_LongTime.class);
        assertTrue(text(longTime, R.id.three_name).startsWith("长期红利"));
        Activity community = open(Especially_For_PersonalPlatformDividend_Community_that.class);
        assertTrue(text(community, R.id.content_two_two_name).startsWith("我的社群"));
    }

    @Test
    public void myCommunityShowsTheUsersIInvited() {
        String uid = logIn("0").get("id");
        // Two users name this user in invitation, one of them without a name. The third names
        // nobody and must not be shown.
        Store.insert("users", "phone", "13912345678", "invitation", uid, "name", "", "headpic", "", "money", "0");
        Store.insert("users", "phone", "13912345679", "invitation", uid, "name", "小王", "headpic", "Uploads/a.jpg", "money", "0");
        Store.insert("users", "phone", "13912345670", "invitation", "", "name", "路人", "headpic", "", "money", "0");
        Activity community = open(Especially_For_PersonalPlatformDividend_Community.class);
        android.widget.GridView grid = community.findViewById(R.id.invitefriends_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // A user without a name is shown by a masked phone: the first three and last four digits,
        // with four stars between.
        assertEquals("139****5678|", texts(grid.getAdapter().getView(0, null, grid)));
        assertEquals("小王|", texts(grid.getAdapter().getView(1, null, grid)));
        community.findViewById(R.id.Communitythat).performClick();
        next(community, Especially_For_PersonalPlatformDividend_Community_that.class);
    }

    @Test
    public void shareSheetSharesTheInvitationCodeToTheChosenPlatform() {
        String uid = logIn("0").get("id");
        Activity wallet = open(Especially_For_PersonalMyQianbao.class, new Intent().putExtra("yueValue", "0"));
        wallet.findViewById(R.id.qianbao_btn_yaoqing).performClick();
        // The camera item of the invite dialog opens the list of share platforms, and idle lets
        // that chooser appear.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.item_popupwindows_camera).performClick();
        idle();
        ShadowAlertDialog platforms = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, platforms.getItems().length);
        assertEquals("微信", platforms.getItems()[0]);
        platforms.clickOnItem(0);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OneKeyShareCallback");
        // The last message logged under OneKeyShareCallback reports the share result. It must name
        // the platform and carry the invitation code, which is the user's id, along with the share
        // type and the address.
        String shared = logs.get(logs.size() - 1).msg;
        assertTrue(shared, shared.startsWith("Wechat 分享成功") && shared.contains("邀请码:" + uid)
                && shared.contains("shareType=4") && shared.contains("url=http://app.example/shiping/index.php/Helpsm/share.html"));
    }

    /** A stand-in for the phone's contacts: two numbers, one of a registered user. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, and each row gives two
            // values, a name then a number. A query must therefore ask for exactly two columns, or
            // addRow throws.
            MatrixCursor c = new MatrixCursor(projection);
            // This number is written with a dash and a space. It matches the registered phone
            // 13911112222 only once those are removed.
            c.addRow(new Object[]{"老李", "139-1111 2222"});
            c.addRow(new Object[]{"小赵", "13933334444"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void inviteContactsMarksRegisteredOnesAndTextsTheOthers() {
        String uid = logIn("0").get("id");
        Store.insert("users", "phone", "13911112222", "invitation", "", "name", "老李", "money", "0");
        // The provider is registered under the contacts authority, so the app's contact queries
        // reach it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        Activity wallet = open(Especially_For_PersonalMyQianbao.class, new Intent().putExtra("yueValue", "0"));
        wallet.findViewById(R.id.qianbao_btn_yaoqing).performClick();
        // The Photo item of the same dialog leads to the contact invite screen.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.item_popupwindows_Photo).performClick();
        Activity invite = open(Especially_For_PersonalPlatformDividend_InviteFriends.class,
                next(wallet, Especially_For_PersonalPlatformDividend_InviteFriends.class));
        ListView list = invite.findViewById(R.id.invite_list);
        assertEquals(2, rows(list));
        // The contact whose number matches a user is marked as registered.
        assertTrue(row(list, 0), row(list, 0).contains("已注册"));
        View other = list.getAdapter().getView(1, null, list);
        // Inviting the unregistered contact opens an SMS to its bare number, with the invitation
        // code in the body.
        other.findViewById(R.id.invite_btn).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13933334444", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("邀请码:" + uid));
    }

    // ---------------------------------------------------------------- rules and error paths

    /** The card chosen in the picker is the one withdrawn to and deleted; "2.5" is a valid amount. */
    @Test
    public void theChosenCardIsWithdrawnToAndDeleted() {
        Map<String, String> user = logIn("100");
        card(user.get("id"), "中国银行", "1111");
        Map<String, String> second = card(user.get("id"), "中国银行", "2222"); // two cards of one bank
        Especially_For_PersonalBalance_WithdrawalButton screen = open(Especially_For_PersonalBalance_WithdrawalButton.class);
        assertEquals("中国银行", text(screen, R.id.type_choose));
        View picker = screen.findViewById(R.id.selector_pickerview);
        long t = SystemClock.uptimeMillis();
        // A drag from y 500 to y -500 over the picker moves the choice from the first card to the
        // second, as the withdrawal row below shows.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, -500, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, -500, 0));

        type(screen.getWindow().getDecorView(), R.id.tx_edit, "2.5");
        screen.findViewById(R.id.btn_tx).performClick();
        View secret = popup().getContentView();
        type(secret, R.id.order_edittext, "123456");
        secret.findViewById(R.id.negativeButton).performClick();
        answer();
        Map<String, String> done = Store.find("withdrawals", "u_id", user.get("id"));
        assertEquals("中国银行|2222|张三2222", done.get("bank") + "|" + done.get("kahao") + "|" + done.get("username"));
        // 100 - 2.5 - 1.5 = 96. The amount 2.5 passes the minimum of 2, and the same 1.5 is added
        // as in the other withdrawal.
        assertEquals("96", user.get("money"));

        // The subtract button deletes the card the picker still points at, the second one, leaving
        // only the first.
        screen.findViewById(R.id.choose_subtract_btn).performClick();
        answer();
        assertNull(Store.find("cards", "id", second.get("id")));
        assertEquals(1, Store.where("cards", "u_id", user.get("id")).size());
    }

    @Test
    public void withdrawRefusesSmallAmountsTooLittleBalanceAndAWrongSecretWhoseResetTextsIt() {
        Map<String, String> user = logIn("100");
        card(user.get("id"), "中国银行", "1111");
        Especially_For_PersonalBalance_WithdrawalButton screen = open(Especially_For_PersonalBalance_WithdrawalButton.class);
        View root = screen.getWindow().getDecorView();

        type(root, R.id.tx_edit, ".");
        screen.findViewById(R.id.btn_tx).performClick();
        // A lone dot is refused as a malformed amount.
        assertEquals("金额格式不正确", ShadowToast.getTextOfLatestToast());

        type(root, R.id.tx_edit, "1.5");
        screen.findViewById(R.id.btn_tx).performClick();
        // 1.5 is under the minimum of 2, so the secret popup never opens and popup() stays null.
        assertEquals("单笔提现最低2元起", ShadowToast.getTextOfLatestToast());
        assertNull(popup());

        // 99 passes the on-screen checks. But 99 + 1.5 = 100.5 exceeds the balance of 100, so the
        // withdrawal is refused after the secret is entered.
        type(root, R.id.tx_edit, "99");
        screen.findViewById(R.id.btn_tx).performClick();
        PopupWindow secretPopup = popup();
        type(secretPopup.getContentView(), R.id.order_edittext, "123456");
        secretPopup.getContentView().findViewById(R.id.negativeButton).performClick();
        answer();
        assertEquals("金额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("100", user.get("money"));

        type(root, R.id.tx_edit, "10");
        screen.findViewById(R.id.btn_tx).performClick();
        // The same popup instance is shown again for this attempt, so the wrong secret is typed
        // into it.
        type(secretPopup.getContentView(), R.id.order_edittext, "654321");
        secretPopup.getContentView().findViewById(R.id.negativeButton).performClick();
        answer();
        PopupWindow error = popup();
        // A wrong secret brings up a separate error popup and leaves both the balance and the
        // withdrawals untouched.
        assertTrue(error.isShowing() && error != secretPopup);
        assertEquals("100", user.get("money"));
        assertTrue(Store.where("withdrawals", "u_id", user.get("id")).isEmpty());

        // The error popup's negativeButton1 opens the reset popup, which asks for the login
        // password.
        error.getContentView().findViewById(R.id.negativeButton1).performClick();
        View reset = popup().getContentView();
        type(reset, R.id.order_edittext2, "wrong");
        reset.findViewById(R.id.negativeButton2).performClick();
        answer();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.order_edittext2, "pw1234");
        reset.findViewById(R.id.negativeButton2).performClick();
        answer();
        // With the right password the secret order is texted: an sms row for the user's phone
        // carries 123456, and the popup closes.
        Map<String, String> sms = Store.find("sms", "phone", user.get("phone"));
        assertNotNull(sms);
        assertTrue(sms.get("text").contains("123456"));
        assertFalse(popup().isShowing());
    }

    @Test
    public void emptyListsShowTheirEmptyPictures() {
        logIn("0");
        Activity balance = open(Personal_AccountBalance.class, new Intent().putExtra("MyBalance", "0"));
        // With no bills, the empty picture shows and the detail list is hidden. The community
        // screen, with no invited users, toasts and sets no adapter.
        assertEquals(View.VISIBLE, balance.findViewById(R.id.ab_bgdetail).getVisibility());
        assertEquals(View.GONE, balance.findViewById(R.id.balance_detail).getVisibility());
        Activity longTime = open(Personal_DividendsLongTime.class);
        assertEquals(View.VISIBLE, longTime.findViewById(R.id.ld_bgdetail).getVisibility());
        Activity community = open(Especially_For_PersonalPlatformDividend_Community.class);
        assertEquals("没有数据!", ShadowToast.getTextOfLatestToast());
        assertNull(((android.widget.GridView) community.findViewById(R.id.invitefriends_grid)).getAdapter());
    }
}
