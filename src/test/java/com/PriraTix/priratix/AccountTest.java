/*
 * Drives the account and personal-centre screens in Robolectric against the test backend:
 * registration, login, password reset and change, the personal tab, profile edits, business card,
 * settings, feedback, collections, subscribed labels and messages. Each test seeds rows through
 * Store, types into and clicks real views, calls answer() after any action that sends a request,
 * and then checks toasts, started intents and Store rows. The maps Store returns are read again
 * after requests, so the assertions rely on them being the live rows the backend changes.
 * loggedIn() saves a user through UserInfoUtils, for tests that start past the login screen.
 */
package com.PriraTix.priratix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.PriraTix.backend.Store;
import com.easemob.chat.EMChatManager;
import com.PriraTix.priratix_NextActivity.Especially_For_Personal_Login;
import com.PriraTix.priratix_NextActivity.Especially_For_Personal_Regsiter;
import com.PriraTix.priratix_NextActivity.UserAgreementActivity;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;

import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.PriraTix.priratix_Model.Modle_PeronCard;
import com.PriraTix.priratix_Model.UserInfo;
import com.PriraTix.priratix_NextActivity.Activity_Task;
import com.PriraTix.priratix_NextActivity.Espcially_For_Xiaox_Web;
import com.PriraTix.priratix_NextActivity.Especially_For_OrderTaskDetails;
import com.PriraTix.priratix_NextActivity.Especially_For_Order_Label;
import com.PriraTix.priratix_NextActivity.Especially_For_Order_Label_Detail;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalFeedBack;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalMyCollect;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalSet;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalhaveLabel;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalpersonalData;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalpersonalData_ChangeThePhone;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalpersonalData_PersonalCard;
import com.PriraTix.priratix_NextActivity.Especially_For_Xiaox;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.XListView;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * Counter behind phone(). It is static, so it keeps counting across tests in the run and the
     * numbers stay distinct.
     */
    private static int phones;

    /** A phone number no other test uses. */
    private static String phone() {
        // Pre-increment: the first call returns 13955500001 and the second 13955500002.
        return String.valueOf(13955500000L + ++phones);
    }

    /** A registered user, as Zhuche/register stores one. */
    private static Map<String, String> user(String phone, String password) {
        // money 12.5 and csfbonus 3 are what the login and profile assertions read back, and
        // secretorder 123456 is the secret the password-change test types as correct. tooken
        // starts as x so the login test can see it replaced.
        return Store.insert("users", "phone", phone, "password", password, "secretorder", "123456", "invitation", "",
                "name", "", "headpic", "", "money", "12.5", "csfbonus", "3", "credit", "0", "creditm", "0", "infoa", "",
                "photourl", "", "task", "", "mark", "0", "time", Store.now(), "tooken", "x");
    }

    private static String lastCode(String phone) {
        List<Map<String, String>> codes = Store.where("codes", "phone", phone);
        // The newest code for the phone is the last row. With no code row this throws, so call it
        // only after a code was requested.
        return codes.get(codes.size() - 1).get("code");
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }


    /** Logs a user in as the login screen does (UserInfoUtils). */
    private static Map<String, String> loggedIn() {
        // Only id, money and csfbonus go into the saved user. The row itself, with password
        // secret1, stays in Store for the assertions.
        Map<String, String> row = user(phone(), "secret1");
        UserInfo.User u = new UserInfo().new User();
        u.setId(row.get("id"));
        u.setMoney(row.get("money"));
        u.setCsfbonus(row.get("csfbonus"));
        UserInfoUtils.writeUserInfo(RuntimeEnvironment.getApplication(), u);
        return row;
    }

    private static View view(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View popup() {
        // Content of the most recently shown popup in the app, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static Intent next(Activity a, Class<?> screen) {
        // Consumes the next started intent, fails with the screen's simple name if none was
        // started, then checks the target by full class name.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** A small PNG on disk, as a gallery pick returns it (file Uri). */
    private static Intent picked() throws Exception {
        // A 4×4 ARGB bitmap is written as a PNG to a temp file. The returned intent carries only
        // its file Uri, as the data of a pick result.
        File f = File.createTempFile("pick", ".png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(f));
    }

    /** Waits (up to 5 s) for the screen to meet the condition (answers handed on after a delay). */
    private void until(java.util.function.BooleanSupplier done) {
        // Each round runs settle(), so the condition is checked again after the looper idles and
        // the server goes quiet. After 100 rounds the final assert fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) settle();
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Map<String, String> task(String owner, String demand) {
        // A task row with the columns the task screens read. owner goes into u_id, and demand is
        // the title the tests look for.
        return Store.insert("tasks", "u_id", owner, "demand", demand, "info", "细节", "photo", "", "offerareward", "1",
                "label", "装修", "tasktype", "1", "site", "城东", "money", "50", "trusteeship", "1", "timeend", "7", "pay", "",
                "longitude", "116.4", "latitude", "39.9", "ordernumber", "", "countren", "0", "m_id", "", "taskend", "1",
                "off", "888", "releasetime", Store.now(), "bid", "0", "mark", "0", "pla", "", "plb", "");
    }

    /**
     * With a null code, the screen requests one and the newest stored code is typed. Otherwise the
     * given code is typed as is, which lets tests send a wrong one. The password pair is always
     * secret1 and the secret order always 654321.
     */
    private Activity register(String phone, String code, String invitation) {
        Activity a = Robolectric.buildActivity(Especially_For_Personal_Regsiter.class).setup().get();
        View v = a.getWindow().getDecorView();
        type(v, R.id.admin_phone_edit, phone);
        if (code == null) {
            click(v, R.id.admin_btn_yzm);
            answer();
            code = lastCode(phone);
        }
        type(v, R.id.admin_yzm_edit, code);
        type(v, R.id.admin_pwd_edit, "secret1");
        type(v, R.id.admin_qr_pwd_edit, "secret1");
        type(v, R.id.admin_ml_edit, "654321");
        type(v, R.id.admin_yqm_edit, invitation);
        // answer() waits for the register request before the caller reads toasts or Store.
        click(v, R.id.register_btn);
        answer();
        return a;
    }

    private Activity login(String phone, String password) {
        Activity a = Robolectric.buildActivity(Especially_For_Personal_Login.class).setup().get();
        View v = a.getWindow().getDecorView();
        type(v, R.id.admin_zh_exit, phone);
        type(v, R.id.admin_pwd_exit, password);
        // On success the login screen finishes; on failure it shows a toast and stays.
        click(v, R.id.admin_btn_login);
        answer();
        return a;
    }

    @Test
    public void registerWithTextedCodeStoresUserAndOpensLogin() {
        String phone = phone();
        Activity a = register(phone, null, "");
        Map<String, String> user = Store.find("users", "phone", phone);
        // The stored row keeps the password and secret order typed by register().
        assertEquals("secret1", user.get("password"));
        assertEquals("654321", user.get("secretorder"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The success dialog's positive button opens the login screen. idle() runs the click's
        // posted work before the started intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Especially_For_Personal_Login.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The agreement button still works on the same screen after registering.
        click(a.getWindow().getDecorView(), R.id.btn_xieyi);
        Intent terms = shadowOf(a).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), terms.getComponent().getClassName());
    }

    @Test
    public void registerRefusesTakenPhoneWrongCodeAndUnknownInviter() {
        String taken = user(phone(), "secret1").get("phone");
        Activity a = Robolectric.buildActivity(Especially_For_Personal_Regsiter.class).setup().get();
        type(a.getWindow().getDecorView(), R.id.admin_phone_edit, taken);
        // Asking for a code for a registered phone is refused with the already-registered toast.
        click(a.getWindow().getDecorView(), R.id.admin_btn_yzm);
        answer();
        assertEquals("该账号已被注册!", toast());
        // Typing a code without requesting one still fails on the phone, with the same toast.
        register(taken, "000000", "");
        assertEquals("该账号已被注册!", toast());

        String phone = phone();
        // For a fresh phone, a made-up code is rejected as invalid.
        register(phone, "000000", "");
        assertEquals("验证码无效,请重新输入！", toast());
        // A real texted code with the unknown invitation code 99999 is refused.
        register(phone, null, "99999");
        assertEquals("邀请码无效,请重新输入！", toast());
        // None of the three refused attempts left a user row for the fresh phone.
        assertEquals(null, Store.find("users", "phone", phone));
    }

    @Test
    public void loginStoresUserAndSendsDeviceToken() {
        Map<String, String> user = user(phone(), "secret1");
        Activity a = login(user.get("phone"), "secret1");
        assertTrue(UserInfoUtils.readLoginState(a));
        assertEquals(user.get("id"), UserInfoUtils.readUserInfo(a).getId());
        assertEquals("12.5", UserInfoUtils.readUserInfo(a).getMoney());
        // The stored token x is replaced by what the client sends, which here is empty.
        assertEquals("", user.get("tooken"));
        // Login also signs the user's id into the chat manager, and the screen then finishes.
        assertEquals(user.get("id"), EMChatManager.getInstance().getCurrentUser());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginRefusesWrongPasswordAndUnknownAccount() throws Exception {
        Map<String, String> user = user(phone(), "secret1");
        Activity a = login(user.get("phone"), "secret2");
        // A wrong password and an unknown phone each get their own toast.
        assertEquals("请检查你的账号和密码是否正确!", toast());
        login(phone(), "secret1");
        assertEquals("你输入的账号不存在,请重新输入!", toast());
        // Neither failure set the login state.
        assertTrue(!UserInfoUtils.readLoginState(a));

        // The chat account exists already, and the chat login fails: the screen stays, and no dialog stays over it.
        EMChatManager.getInstance().createAccountOnServer(user.get("id"), "elsewhere");
        Activity b = login(user.get("phone"), "secret1");
        assertFalse(b.isFinishing());
        // Every dialog shown so far must be closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void forgotPasswordResetsItWithTextedCode() {
        Map<String, String> user = user(phone(), "secret1");
        Activity a = Robolectric.buildActivity(Especially_For_Personal_Login.class).setup().get();
        // The forgot-password link opens a popup form, so its fields are looked up in the popup's
        // content and not in the activity.
        click(view(a), R.id.btn_wangjiPwd);
        View pop = popup();
        type(pop, R.id.admin_phone_edit, user.get("phone"));
        click(pop, R.id.admin_btn_yzm);
        answer();
        type(pop, R.id.admin_yzm_edit, "0"); // a wrong code: the server refuses, the form stays open
        type(pop, R.id.admin_pwd_edit, "newpass1");
        type(pop, R.id.admin_qr_pwd_edit, "newpass1");
        type(pop, R.id.admin_ml_edit, "123456");
        click(pop, R.id.buttom_btn_qr);
        answer();
        // After a wrong code: a failure toast, the row still holds secret1, and the same popup is
        // still showing so it can be sent again.
        assertEquals("修改失败", toast());
        assertEquals("secret1", user.get("password"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The same popup view is reused. Only the code is retyped; the other fields keep their
        // values.
        type(pop, R.id.admin_yzm_edit, lastCode(user.get("phone")));
        click(pop, R.id.buttom_btn_qr);
        answer();
        assertEquals("修改成功", toast());
        assertEquals("newpass1", user.get("password"));
        login(user.get("phone"), "newpass1");
        // The login state read through the first screen reflects the later login, so it is not
        // tied to one screen.
        assertTrue(UserInfoUtils.readLoginState(a));
    }

    @Test
    public void passwordChangeRefusesWrongSecretOrderAndWrongCode() {
        Map<String, String> user = loggedIn();
        // The data screen is given userPic and userName extras; empty strings are enough.
        Activity a = Robolectric.buildActivity(Especially_For_PersonalpersonalData.class,
                new Intent().putExtra("userPic", "").putExtra("userName", "")).setup().get();
        click(view(a), R.id.personalData_ChangeThePassword);
        View pop = popup();
        type(pop, R.id.phone_edit, user.get("phone"));
        click(pop, R.id.yzm_commit_btn);
        answer();
        // The code request must succeed first, so the later failures come from the confirm step.
        assertEquals("获取验证码成功!", toast());
        type(pop, R.id.yzm_edit, lastCode(user.get("phone")));
        type(pop, R.id.newPassword_edit, "newpass1");
        type(pop, R.id.ConfirmPassword_edit, "newpass1");
        // Correct code with a wrong secret order is refused for the secret order. The loggedIn()
        // user's secret order is 123456.
        type(pop, R.id.SecureTheoOrder_edit, "000000");
        click(pop, R.id.btn_confirm);
        answer();
        assertEquals("密令错误!", toast());
        // Then the correct secret order with a wrong code is refused as a failed change. The
        // password is still secret1 after both.
        type(pop, R.id.yzm_edit, "1");
        type(pop, R.id.SecureTheoOrder_edit, "123456");
        click(pop, R.id.btn_confirm);
        answer();
        assertEquals("修改密码失败!", toast());
        assertEquals("secret1", user.get("password"));
    }

    @Test
    public void personalTabShowsUserAndOpensMenus() {
        Map<String, String> user = loggedIn();
        // mark 1 on the user row and an unread news row (mark 0) addressed to the user give the
        // tab something to show.
        user.put("mark", "1");
        Store.insert("news", "u_id", "0", "m_id", user.get("id"), "f_id", "", "info", "hi", "sourceinfo", "系统信息", "mark", "0", "time", Store.now());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's data arrives after the main screen's own requests, so answer() runs both after
        // setup and after the tab switch.
        answer();
        click(view(main), R.id.relative_buttom_personal);
        answer();
        View v = view(main);
        // With an empty name, the tab shows the phone as Sundry.getphon formats it. until() is
        // needed because answers are handed on after a delay.
        until(() -> text(v, R.id.personal_name).equals(Sundry.getphon(user.get("phone")).toString()));
        until(() -> v.findViewById(R.id.iv_point).getVisibility() == View.VISIBLE);
        // Drops intents started during the main screen's setup, so next() sees only the menu's
        // starts.
        shadowOf(main).clearNextStartedActivities();
        click(v, R.id.layout_collec);
        next(main, Especially_For_PersonalMyCollect.class);
        click(v, R.id.personal_content_two_haveLabel);
        next(main, Especially_For_PersonalhaveLabel.class);
        click(v, R.id.layout_set);
        next(main, Especially_For_PersonalSet.class);
        click(v, R.id.personal_icon);
        next(main, Especially_For_PersonalpersonalData.class);
        // The community entry sends a request that sets the user's mark back to 0.
        click(v, R.id.layout_mycommunity);
        answer();
        assertEquals("0", user.get("mark"));
    }

    @Test
    public void personalTabAsksForLoginWhenLoggedOut() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer();
        click(view(main), R.id.relative_buttom_personal);
        settle();
        shadowOf(main).clearNextStartedActivities();
        // No user is saved here, so the collection entry starts nothing and shows a login dialog
        // instead.
        click(view(main), R.id.layout_collec);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The tab's login button opens the login screen.
        click(view(main), R.id.per_noLoginButton);
        next(main, Especially_For_Personal_Login.class);
    }

    @Test
    public void editProfileUploadsAvatarRenamesAndChangesPhone() throws Exception {
        Map<String, String> user = loggedIn();
        // Set before the screen is created, so the avatar flow sees mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity a = Robolectric.buildActivity(Especially_For_PersonalpersonalData.class,
                new Intent().putExtra("userPic", "").putExtra("userName", "")).setup().get();
        // The avatar change goes through a popup whose photo item starts a gallery pick for a
        // result.
        click(view(a), R.id.personalPersonalData_ModifyThePicture);
        click(popup(), R.id.item_popupwindows_Photo);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent image = picked();
        // Feeding the pick result back uploads the file. headpic becomes a path under Uploads/,
        // and the stored bytes match the picked file byte for byte.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, image);
        answer();
        assertTrue(user.get("headpic").startsWith("Uploads/"));
        assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(new File(image.getData().getPath()).toPath()), Store.file(user.get("headpic"))));

        click(view(a), R.id.personalData_ModifyTheNickname);
        View pop = popup();
        // In the nickname popup, negativeButton is the one that saves. The label updates after the
        // answer, and the row's name changes.
        type(pop, R.id.order_edittext, "阿明");
        click(pop, R.id.negativeButton);
        until(() -> text(view(a), R.id.ModifyTheNickname_name).equals("阿明"));
        assertEquals("阿明", user.get("name"));

        click(view(a), R.id.personalData_BindingMobilePhone);
        // The phone-change screen is built from the intent the data screen started for a result,
        // so its result can be fed back.
        Intent change = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity c = Robolectric.buildActivity(Especially_For_PersonalpersonalData_ChangeThePhone.class, change).setup().get();
        String phone = phone();
        type(view(c), R.id.phone_edittext, phone);
        click(view(c), R.id.yzm_commit_btn);
        answer();
        type(view(c), R.id.yzm_edittext, lastCode(phone));
        // Right code with a wrong password is refused with the wrong-password toast.
        type(view(c), R.id.pwd_edittext, "wrongpw");
        click(view(c), R.id.changethephone_commit_btn);
        answer();
        assertEquals("你输入的密码错误,请重新输入!", toast());
        type(view(c), R.id.pwd_edittext, "secret1");
        click(view(c), R.id.changethephone_commit_btn);
        answer();
        // On success the row's phone changes and the screen sets result code 15. Passing that
        // result back makes the data screen show the new number.
        assertEquals(phone, user.get("phone"));
        assertEquals(15, shadowOf(c).getResultCode());
        shadowOf(a).receiveResult(change, 15, shadowOf(c).getResultIntent());
        assertEquals(phone, text(view(a), R.id.BindingMobilePhone_name));
    }

    @Test
    public void businessCardWhoseProfileFailedStaysOpenOnEdit() {
        // The user's row is removed, so the card's profile load finds no user.
        Store.table("users").remove(loggedIn());
        Activity a = Robolectric.buildActivity(Especially_For_PersonalpersonalData_PersonalCard.class,
                new Intent().putExtra("alltas", "102")).setup().get();
        answer();
        // Edit must not close the screen even though no profile was loaded.
        click(view(a), R.id.btn_edit);
        assertFalse(a.isFinishing());
    }

    @Test
    public void businessCardShowsEditsAndListsTasks() throws Exception {
        Map<String, String> user = loggedIn();
        // Profile fields are set straight on the live row before the card loads.
        user.put("name", "阿明");
        user.put("task", "搬家,维修,保洁,跑腿,家教");
        user.put("credit", "5");
        Activity a = Robolectric.buildActivity(Especially_For_PersonalpersonalData_PersonalCard.class,
                new Intent().putExtra("alltas", "102")).setup().get();
        answer();
        assertEquals("阿明", text(view(a), R.id.tv_name));
        assertEquals("5", text(view(a), R.id.tv_capacity));
        // The fourth entry of the comma list, 跑腿, fills the fourth task slot.
        assertEquals("跑腿", text(view(a), R.id.tv_task4));
        click(view(a), R.id.iv_more);
        Intent tasks = next(a, Activity_Task.class);
        // The more button passes the parsed user bean with its task string whole.
        assertEquals("搬家,维修,保洁,跑腿,家教", ((Modle_PeronCard.UserBean) tasks.getSerializableExtra("bean")).getTask());

        // Committing before any edit is refused with a toast.
        click(view(a), R.id.btn_commit);
        answer();
        assertEquals("请修改个人资料后上传", toast());

        click(view(a), R.id.btn_edit);
        type(view(a), R.id.introduction_edit, "十年经验");
        android.widget.AdapterView<?> edit = (android.widget.AdapterView<?>) view(a).findViewById(R.id.lv_photo_edit_state);
        android.widget.Adapter photos = edit.getAdapter();
        // The last grid cell is tapped because it opens the picture popup.
        photos.getView(photos.getCount() - 1, null, edit).findViewById(R.id.item_grida_image).performClick();
        click(popup(), R.id.item_popupwindows_Photo);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked());
        // With a new intro and a picked image, commit stores infoa and a photourl of the form
        // Uploads/<digits>.png.
        click(view(a), R.id.btn_commit);
        answer();
        assertEquals("上传成功", toast());
        assertEquals("十年经验", user.get("infoa"));
        assertTrue(user.get("photourl").matches("Uploads/\\d+\\.png"));
    }

    @Test
    public void settingsShowUpdateDialTheServiceAndLogOut() {
        Map<String, String> user = loggedIn();
        // A real login here also signs into chat, which the logout below must undo.
        login(user.get("phone"), "secret1");
        assertEquals(user.get("id"), EMChatManager.getInstance().getCurrentUser());
        // MainActivity.json is static and holds the update description; an empty value means no
        // update.
        MainActivity.json = "";
        Activity a = Robolectric.buildActivity(Especially_For_PersonalSet.class).setup().get();
        click(view(a), R.id.set_versionUpdating);
        assertEquals("当前已是最新版本,无需更新", toast());
        // An update description with version 9.9 makes the check show a dialog instead of the
        // toast.
        MainActivity.json = "<update><updateFileName>a.apk</updateFileName><updateFileUrl>app.taskapp.example/update/a.apk</updateFileUrl><version>9.9</version><name>新版</name></update>";
        click(view(a), R.id.set_versionUpdating);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Reset so later tests see no update.
        MainActivity.json = "";

        // The service item opens a popup whose call button starts a dial intent for the service
        // number, not a direct call.
        click(view(a), R.id.set_ServiceTel);
        click(popup(), R.id.tv_pop_call);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:55501234", dial.getDataString());

        // Exit asks for confirmation. Confirming clears the login state and the chat user and
        // finishes the screen.
        click(view(a), R.id.tv_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.queding_btn).performClick();
        assertTrue(!UserInfoUtils.readLoginState(a));
        assertEquals(null, EMChatManager.getInstance().getCurrentUser());
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackChecksEmailThenStoresIdea() {
        Activity a = Robolectric.buildActivity(Especially_For_PersonalFeedBack.class).setup().get();
        type(view(a), R.id.myself_feedbackbutton_edit, "希望增加夜间模式");
        // A malformed email is refused before any request is sent, so no answer() is needed.
        type(view(a), R.id.feedback_ema_edit, "not-an-email");
        click(view(a), R.id.title_commit);
        assertEquals("邮箱有误!", toast());
        type(view(a), R.id.feedback_ema_edit, "ann@mail.example");
        click(view(a), R.id.title_commit);
        answer();
        // The idea is stored under the email, and the text field is cleared after success.
        Map<String, String> idea = Store.find("ideas", "postbox", "ann@mail.example");
        assertEquals("希望增加夜间模式", idea.get("idea"));
        assertEquals("", text(view(a), R.id.myself_feedbackbutton_edit));
    }

    @Test
    public void myCollectionsPageOpenAndRemove() {
        Map<String, String> user = loggedIn();
        // With no collections, the list screen shows a no-data toast.
        Activity empty = Robolectric.buildActivity(Especially_For_PersonalMyCollect.class).setup().get();
        answer();
        assertEquals("没有数据!", toast());
        // Twelve tasks are collected, each a new task row owned by user 0.
        for (int i = 1; i <= 12; i++)
            Store.insert("collections", "u_id", user.get("id"), "f_id", task("0", "任务" + i).get("id"), "time", Store.now());
        Activity a = Robolectric.buildActivity(Especially_For_PersonalMyCollect.class).setup().get();
        answer();
        XListView list = (XListView) view(a).findViewById(R.id.collect_listview);
        ListAdapter rows = list.getAdapter();
        // The first page holds 10 rows; header and footer views are subtracted from the adapter
        // count.
        assertEquals(10, rows.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        ((XListView.IXListViewListener) a).onLoadMore();
        answer();
        assertEquals(12, rows.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // The first data row is the last one collected, 任务12.
        int first = list.getHeaderViewsCount();
        list.performItemClick(null, first, 0);
        Intent details = next(a, Especially_For_OrderTaskDetails.class);
        assertEquals("任务12", details.getStringExtra("demand"));
        String taskId = details.getStringExtra("id");

        // The row's look button removes the collection for that task, and the refreshed first row
        // is then 任务11. The adapter is read again for that check.
        rows.getView(first, null, list).findViewById(R.id.collect_listitem_look).performClick();
        answer();
        assertTrue(Store.where("collections", "f_id", taskId).isEmpty());
        assertEquals("任务11", text(list.getAdapter().getView(first, null, list), R.id.collect_listitem_title));
    }

    @Test
    public void subscribedLabelsListAndOpen() {
        Map<String, String> user = loggedIn();
        Map<String, String> label = Store.insert("labels", "label", "宠物寄养", "sort", "9", "time", Store.now(), "photpath", "");
        Store.insert("subscriptions", "u_id", user.get("id"), "label", "宠物寄养", "time", Store.now());
        Activity a = Robolectric.buildActivity(Especially_For_PersonalhaveLabel.class).setup().get();
        answer();
        // One label and one subscription to it, so the count header shows 1.
        assertEquals("1", text(view(a), R.id.title_labelNumber_number));
        ListView list = (ListView) view(a).findViewById(R.id.personalhaveLable_listview);
        // Tapping the row passes the label's id and name to the detail screen.
        list.performItemClick(null, 0, 0);
        Intent detail = next(a, Especially_For_Order_Label_Detail.class);
        assertEquals(label.get("id"), detail.getStringExtra("labelID"));
        assertEquals("宠物寄养", detail.getStringExtra("labelName"));
        // The subscribe-more button opens the label list.
        click(view(a), R.id.title_ToSubscribeToMore);
        next(a, Especially_For_Order_Label.class);
    }

    @Test
    public void messagesListReadOpenByTypeAndDelete() throws Exception {
        Map<String, String> user = loggedIn();
        Map<String, String> poster = user(phone(), "secret1");
        Map<String, String> t = task(poster.get("id"), "修水管");
        // The task message is created through the push endpoint with the app's own multipart
        // helper, so it is stored the way the app sends it. The reply body must be 200.
        MultipartEntity push = new MultipartEntity();
        push.addPart("u_id", new StringBody(poster.get("id"), Charset.forName("UTF-8")));
        push.addPart("info", new StringBody("你已成功接单", Charset.forName("UTF-8")));
        push.addPart("m_id", new StringBody(user.get("id"), Charset.forName("UTF-8")));
        push.addPart("f_id", new StringBody(t.get("id"), Charset.forName("UTF-8")));
        push.addPart("sourceinfo", new StringBody("任务信息", Charset.forName("UTF-8")));
        assertEquals("200", MyHttpcontent.getmultiUploadFile("http://app.taskhall.example/shiping/android.php/Androidpush/push/id/888/key/999", push));
        // A system message inserted directly, still unread (mark 0).
        Map<String, String> sys = Store.insert("news", "u_id", "0", "m_id", user.get("id"), "f_id", "", "info", "系统维护通知",
                "sourceinfo", "系统信息", "mark", "0", "time", Store.now());

        Activity a = Robolectric.buildActivity(Especially_For_Xiaox.class).setup().get();
        answer();
        ListView list = (ListView) view(a).findViewById(R.id.mListView);
        ListAdapter rows = list.getAdapter();
        // Two rows, with the system message first and its unread badge visible.
        assertEquals(2, rows.getCount());
        View sysRow = rows.getView(0, null, list);
        assertEquals(View.VISIBLE, sysRow.findViewById(R.id.img_xiaohd).getVisibility());
        // Opening it marks it read (mark 1) and opens the web page screen with its id.
        sysRow.findViewById(R.id.top_item).performClick();
        answer();
        assertEquals("1", sys.get("mark"));
        assertEquals(sys.get("id"), next(a, Espcially_For_Xiaox_Web.class).getStringExtra("id"));

        // The task message opens task details with the task's demand and the poster's id.
        rows.getView(1, null, list).findViewById(R.id.top_item).performClick();
        answer();
        Intent details = next(a, Especially_For_OrderTaskDetails.class);
        assertEquals("修水管", details.getStringExtra("demand"));
        assertEquals(poster.get("id"), details.getStringExtra("u_id"));

        // Deleting the first row removes the news row from Store and leaves one list row.
        rows.getView(0, null, list).findViewById(R.id.delete).performClick();
        answer();
        assertEquals(null, Store.find("news", "id", sys.get("id")));
        assertEquals(1, list.getAdapter().getCount());
    }
}
