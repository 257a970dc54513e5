/*
 * Robolectric tests for the classified-ads screens, which cover job ads, resumes, rentals, sales
 * and used cars. The tests run from the hub screens that open each form or list, through
 * publishing with photos and the phone's location, to listing, keyword search, nearest-first
 * sorting, paging and the detail screens. Each test starts from emptied Store tables, one inserted
 * user who owns every seeded record, and a device fix at one point, so records seeded there show
 * 0.0 km. The tests drive real views: they type into EditTexts, force a layout to find a row by
 * its joined text, and build each started intent into the next screen.
 */
package com.PriraTix.priratix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.PriraTix.backend.Store;
import com.PriraTix.chatuidemo.activity.ChatActivity;
import com.PriraTix.priratix_Fragment.Especially_For_Demand_Individuality;
import com.PriraTix.priratix_Model.Modle_My_All_Demad;
import com.PriraTix.priratix_Model.UserInfo;
import com.PriraTix.priratix_NextActivity.*;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassifiedsTest extends AppTest {

    /**
     * The user row inserted before each test. Its "id" is written as u_id on every record the
     * seeding helpers insert, and later asserts compare stored owners and chat extras against it.
     */
    private Map<String, String> me;

    /**
     * Runs before every test so that each one sees only its own records. It empties the five ad
     * tables, inserts the owner user and puts the phone at the point the nearby tests treat as
     * home.
     */
    @Before
    public void clean() {
        for (String t : new String[]{"jobs", "resumes", "rentals", "sells", "useds"}) Store.table(t).clear();
        me = Store.insert("users", "phone", "13900000001", "name", "老王", "headpic", "Uploads/head.jpg");
        // Seeded records at 31.23/121.47 sit exactly at this fix and so list as 0.0km, while those
        // at 39.90/116.40 are far away.
        at(31.23, 121.47);
    }

    // ---- the jobs ----

    @Test
    public void demandHubOpensTheFourForms() {
        // Each opened call clicks one tile and reads the class of the activity that the click
        // started.
        Activity hub = Robolectric.buildActivity(Especially_For_Demand_Individuality.class).setup().get();
        assertEquals(Act_Job.class, opened(hub, R.id.type_qiuzhi));
        assertEquals(Act_BringIn.class, opened(hub, R.id.type_zhaopin));
        assertEquals(Act_RentOut.class, opened(hub, R.id.type_chuzu));
        assertEquals(Act_Sell.class, opened(hub, R.id.type_chushou));
    }

    @Test
    public void orderHubOpensListsAndAsksLoggedOutUserToLogIn() {
        // Clicking the four content tiles needs no login; only the publish button checks for a
        // logged-in user.
        Activity hub = Robolectric.buildActivity(Especially_For_Order_Individuality.class).setup().get();
        assertEquals(Act_Job_Info.class, opened(hub, R.id.content_jobwanted));
        assertEquals(Act_BringIn_Info.class, opened(hub, R.id.content_zhaopin));
        assertEquals(Act_RentOut_Info.class, opened(hub, R.id.content_chuzu));
        assertEquals(Activity_Erhouche.class, opened(hub, R.id.content_chushou));

        // No user is written yet, so the publish button must show a dialog and must not open the
        // popup of forms.
        hub.findViewById(R.id.taskpersonality_fabu).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Once the id is saved, the same button opens the popup instead, and each of its four
        // entries starts a different form.
        login();
        hub.findViewById(R.id.taskpersonality_fabu).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(Act_Job.class, opened(hub, popup.findViewById(R.id.task_fabuJob)));
        assertEquals(Act_BringIn.class, opened(hub, popup.findViewById(R.id.task_fabu_re)));
        assertEquals(Act_RentOut.class, opened(hub, popup.findViewById(R.id.task_fabuCz)));
        assertEquals(Activity_Ershouche_Tijiao.class, opened(hub, popup.findViewById(R.id.task_fabu_ershou)));
    }

    @Test
    public void publishRecruitmentStoresTheAdWithTheLocation() {
        login();
        Activity form = Robolectric.buildActivity(Act_BringIn.class).setup().get();
        idle();
        // fill takes id/text pairs in order. The count, email and address fields matter later: the
        // stored row and the recruitment detail test read the company, address and email.
        fill(form, R.id.edt_zhiwei, "厨师", R.id.number_edittext, "2", R.id.gongsi_edittext, "好味餐厅",
                R.id.price_edittext, "6000", R.id.edt_email, "hr@food.example", R.id.address_edittext, "南京路1号");
        form.findViewById(R.id.btn_Submit_BringIn_Activity).performClick();
        // The submit sends a request, and the assertions below only hold after it has been
        // answered.
        answer();

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit shows the toast and also closes the form.
        assertTrue(form.isFinishing());
        Map<String, String> ad = Store.table("jobs").get(0);
        assertEquals("厨师", ad.get("job"));
        assertEquals("好味餐厅", ad.get("firmname"));
        assertEquals("南京路1号", ad.get("dz"));
        assertEquals(me.get("id"), ad.get("u_id"));
        // The stored coordinates are the strings of the fix set in clean, which shows that the
        // form sends the current location with the ad.
        assertEquals("31.23", ad.get("latitude"));
        assertEquals("121.47", ad.get("longitude"));
    }

    @Test
    public void publishResumeWithWorksThenItIsListed() throws Exception {
        login();
        Activity form = Robolectric.buildActivity(Act_Job.class).setup().get();
        idle();
        fill(form, R.id.edt_username_job, "小李", R.id.edt_job_job, "设计师", R.id.edt_salary_job, "8000");
        // This adds one picked picture to the works strip before submitting.
        pickPhoto(form, R.id.lv_photo_job);
        form.findViewById(R.id.btn_submit_job).performClick();
        answer();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String works = Store.table("resumes").get(0).get("production");
        // The stored works path must have the form Uploads/<digits>.jpg, which shows the picked
        // file was uploaded and replaced by a server path.
        assertTrue(works, works.matches("Uploads/\\d+\\.jpg"));

        Activity list = open(Act_Job_Info.class);
        View row = row(list, R.id.swipe_target, "小李");
        // The row shows the name, job, salary and a same-day label, because the resume was stored
        // just now.
        assertTrue(texts(row), texts(row).contains("设计师") && texts(row).contains("8000") && texts(row).contains("今天"));
    }

    @Test
    public void publishRentalUploadsOnlyThePhotosKept() throws Exception {
        login();
        Activity form = Robolectric.buildActivity(Act_RentOut.class).setup().get();
        idle();
        fill(form, R.id.edt_Unit_RentOutActivity, "两室一厅", R.id.edt_Prices_RentOutActivity, "3000",
                R.id.edt_Configuration_RentOutActivity, "家电齐全", R.id.edt_Area_RentOutActivity, "80",
                R.id.edt_HousePlace_RentoutActivity, "静安区");
        // Two pictures are picked, and then the first tile's delete icon is tapped, which leaves
        // one picture in the strip.
        pickPhoto(form, R.id.lv_Photo_RentoutActivity);
        pickPhoto(form, R.id.lv_Photo_RentoutActivity);
        tile(form, R.id.lv_Photo_RentoutActivity, 0).findViewById(R.id.item_grida_deleteimage).performClick();
        idle();
        form.findViewById(R.id.btn_submit_rentout).performClick();
        answer();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String photos = Store.table("rentals").get(0).get("photourl");
        // Stored photo paths are joined by "|", so exactly one piece means the deleted picture was
        // not uploaded.
        assertEquals(photos, 1, photos.split("\\|").length);

        Activity list = open(Act_RentOut_Info.class);
        // The listed area is shown as the entered 80 followed by a m² suffix.
        assertTrue(texts(row(list, R.id.swipe_target, "两室一厅")).contains("80m\u00B2"));
    }

    @Test
    public void publishSaleIsStored() {
        login();
        Activity form = Robolectric.buildActivity(Act_Sell.class).setup().get();
        idle();
        // Only the title and total are filled, which is enough for a sale to be accepted.
        fill(form, R.id.edt_job_sell, "旧沙发", R.id.edt_total_sell, "200");
        form.findViewById(R.id.btn_submit_sell).performClick();
        answer();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sale = Store.table("sells").get(0);
        assertEquals("旧沙发", sale.get("job"));
        assertEquals("200", sale.get("total"));
        assertEquals(me.get("id"), sale.get("u_id"));
    }

    @Test
    public void publishUsedCarThenItIsListed() throws Exception {
        login();
        Activity form = Robolectric.buildActivity(Activity_Ershouche_Tijiao.class).setup().get();
        idle();
        // The quote is stored as free text, such as "5万", and the list shows it unchanged.
        fill(form, R.id.edt_brand_ershouche, "大众朗逸", R.id.edt_quote_ershouche, "5万", R.id.edt_site_ershouche, "浦东");
        pickPhoto(form, R.id.lv_photo_ershouche);
        form.findViewById(R.id.btn_submit_ershouche).performClick();
        answer();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The photo column is non-empty because the one picked picture was uploaded.
        assertFalse(Store.table("useds").get(0).get("photo").isEmpty());

        Activity list = open(Activity_Erhouche.class);
        assertTrue(texts(row(list, R.id.orderLabel_content_listview, "大众朗逸")).contains("5万"));
    }

    @Test
    public void recruitmentListSearchNearbyAndContactDialog() {
        // Two ads are seeded, one at the phone's fix and one far away, so nearest-first order and
        // the 0.0km distance can be told apart.
        job("厨师", 31.23, 121.47);
        job("司机", 39.90, 116.40);
        // A second user logs in, so the contact path below reaches the ad's owner rather than the
        // viewer.
        login(Store.insert("users", "phone", "13900000002", "name", "小赵"));
        Activity list = open(Act_BringIn_Info.class);
        assertNotNull(row(list, R.id.swipe_target, "厨师"));
        assertNotNull(row(list, R.id.swipe_target, "司机"));

        // The keyword hides the non-matching ad, while the matching one stays listed.
        search(list, R.id.edt_search, "司机");
        assertNull(row(list, R.id.swipe_target, "厨师"));
        assertNotNull(row(list, R.id.swipe_target, "司机"));

        // The location button reloads the list nearest-first. The ad at the fix must then be the
        // first child, with a distance of 0.0km.
        list.findViewById(R.id.iv_location).performClick();
        answer();
        View near = ((ViewGroup) list.findViewById(R.id.swipe_target)).getChildAt(0);
        assertTrue(texts(near), texts(near).contains("厨师") && texts(near).contains("0.0km"));

        near.performClick();
        // next builds the detail screen from the intent the row click started.
        Activity detail = next(list);
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("hr@food.example"));
        detail.findViewById(R.id.tv_call).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first entry of the call dialog starts a chat. Its extras name the ad's owner, the
        // user seeded in clean, and not the viewer logged in above.
        dialog.getWindow().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(me.get("id"), chat.getStringExtra("userId"));
        assertEquals("老王", chat.getStringExtra("name"));
    }

    @Test
    public void resumesListSearchNearbyAndWorksPictures() {
        // The first resume carries two work pictures joined by "|", and the second carries none.
        resume("小李", "设计师", 31.23, 121.47, "Uploads/w1.jpg|Uploads/w2.jpg");
        resume("小张", "会计", 39.90, 116.40, "");
        login(Store.insert("users", "phone", "13900000002", "name", "小赵"));
        Activity list = open(Act_Job_Info.class);
        assertNotNull(row(list, R.id.swipe_target, "小张"));
        // A partial keyword still matches, and it filters out the other resume.
        search(list, R.id.edt_search, "设计");
        assertNull(row(list, R.id.swipe_target, "小张"));

        list.findViewById(R.id.iv_location).performClick();
        answer();
        View near = ((ViewGroup) list.findViewById(R.id.swipe_target)).getChildAt(0);
        assertTrue(texts(near), texts(near).contains("小李"));
        near.performClick();
        Activity detail = next(list);
        // A null text returns the first laid-out row, which is the first work picture of the
        // detail's strip.
        View work = row(detail, R.id.swipe_target, null);
        work.performClick();
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(Act_Img_Bro.class.getName(), browse.getComponent().getClassName());
        // The browser receives full URLs, built by prefixing the file host to each stored path,
        // and the first one comes from the first stored path.
        assertEquals("http://app.jobsite.example/files/Uploads/w1.jpg", browse.getStringArrayListExtra("url").get(0));

        // The same list on its own host opens the same detail.
        Activity other = open(Act_Sell_Info.class);
        row(other, R.id.swipe_target, "小张").performClick();
        assertTrue(texts(next(other).findViewById(android.R.id.content)).contains("会计"));
    }

    @Test
    public void rentalsListSearchNearbyAndDetail() {
        // No login is needed to browse rentals, so this test writes no user.
        rental("一室户", "徐汇区", 31.23, 121.47);
        rental("三室两厅", "朝阳区", 39.90, 116.40);
        Activity list = open(Act_RentOut_Info.class);
        assertNotNull(row(list, R.id.swipe_target, "一室户"));
        search(list, R.id.edt_search, "朝阳");
        assertNull(row(list, R.id.swipe_target, "一室户"));
        assertNotNull(row(list, R.id.swipe_target, "三室两厅"));

        list.findViewById(R.id.iv_location).performClick();
        answer();
        View near = ((ViewGroup) list.findViewById(R.id.swipe_target)).getChildAt(0);
        assertTrue(texts(near), texts(near).contains("一室户"));
        near.performClick();
        Activity detail = next(list);
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("徐汇区"));
        // The picture area is visible because each seeded rental has a photo path.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_pics).getVisibility());
    }

    @Test
    public void usedCarsNearbySendsLongitudeAsLongAndLatitudeAsLati() {
        // One car sits at the fix and one far away. Swapped coordinates in the request would put
        // the near car thousands of km off instead of 0.0km.
        used("比亚迪", "浦东", 31.23, 121.47);
        used("丰田", "海淀", 39.90, 116.40);
        Activity list = open(Activity_Erhouche.class);
        assertNotNull(row(list, R.id.orderLabel_content_listview, "丰田"));

        list.findViewById(R.id.fujin_list).performClick();
        answer();
        // Nearest first, and the car where the phone stands is 0 km away (swapped coordinates give thousands).
        View near = row(list, R.id.orderLabel_content_listview, "比亚迪");
        assertTrue(texts(near), texts(near).contains("0.0km"));

        ((EditText) list.findViewById(R.id.orderLabel_title_search_edittext)).setText("海淀");
        answer();
        assertNull(row(list, R.id.orderLabel_content_listview, "比亚迪"));
        row(list, R.id.orderLabel_content_listview, "丰田").findViewById(R.id.top_item).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("丰田", detail.getStringExtra("brand"));
        // The tel extra equals the posting user's phone from clean, not the phone column stored on
        // the car record.
        assertEquals("13900000001", detail.getStringExtra("tel"));
        // Building and setting up the detail screen from this intent must complete without
        // throwing.
        Robolectric.buildActivity(Activity_Ershouche_xiangq.class, detail).setup();
    }

    @Test
    public void surroundTilesOpenAndCloseByTheBackArrow() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom tab is clicked only after the main screen's start-up work has run.
        settle();
        main.findViewById(R.id.relative_buttom_zhoubian).performClick();
        idle();
        int[] tiles = {R.id.characteristicthe, R.id.bargainpricethe, R.id.newproducthe, R.id.tenantsthe, R.id.alliancesthe};
        Class<?>[] pages = {CharacteristicActivity.class, BargainpriceActivity.class, NewProducActivity.class,
                TenantsActivity.class, AlliancesActivity.class};
        // This discards the intent that was pending before the loop. Each getNextStartedActivity
        // then returns the intent of the tile just clicked, because every read removes what it
        // returns.
        shadowOf(main).getNextStartedActivity();
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            // Each page is built from the very intent the tile started, so any extras it needs are
            // present.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
            page.findViewById(R.id.orderTaskDetails_title_back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    // ---- rules and error paths ----

    @Test
    public void loadMoreAppendsTheNextPageAndPastTheEndKeepsTheList() {
        // Eleven ads against a page size of ten give a first page of 10. One load-more adds the
        // 11th, and a further load-more finds nothing new.
        for (int i = 1; i <= 11; i++) job("职位" + i, 31.23, 121.47);
        Activity list = open(Act_BringIn_Info.class);
        ViewGroup rv = list.findViewById(R.id.swipe_target);
        assertEquals(10, ((android.support.v7.widget.RecyclerView) rv).getAdapter().getItemCount());
        assertNotNull(list.findViewById(R.id.swipe_load_more_footer));
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        answer();
        assertEquals(11, ((android.support.v7.widget.RecyclerView) rv).getAdapter().getItemCount());
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        answer();
        // Past the end, a toast is shown and the 11 loaded items stay in place.
        assertEquals("没有相关数据了!", ShadowToast.getTextOfLatestToast());
        assertEquals(11, ((android.support.v7.widget.RecyclerView) rv).getAdapter().getItemCount());
    }

    @Test
    public void usedCarLoadMoreAppendsAndPastTheEndKeepsTheList() {
        for (int i = 1; i <= 11; i++) used("车" + i, "浦东", 31.23, 121.47);
        org.robolectric.android.controller.ActivityController<Activity_Erhouche> screen =
                Robolectric.buildActivity(Activity_Erhouche.class).setup();
        // The first page is requested on start, so it must be answered before counting.
        answer();
        Activity list = screen.get();
        android.widget.ListView lv = list.findViewById(R.id.orderLabel_content_listview);
        assertEquals(10, cars(lv));
        callLoadMore(list);
        assertEquals(11, cars(lv));
        // Coming back to the screen reloads the first page. The count must return to 10 rather
        // than grow to 21, so each car is listed once.
        screen.pause().stop().restart().start().resume(); // back from a car's details: each car listed once
        answer();
        assertEquals(10, cars(lv));
        callLoadMore(list);
        assertEquals(11, cars(lv));
        // A third page request past the end leaves the 11 cars in place.
        callLoadMore(list);
        assertEquals(11, cars(lv));
        list.findViewById(R.id.fujin_list).performClick(); // 附近 and a search each start again at their first page
        answer();
        assertEquals(10, cars(lv));
        // This loads a second page before searching, so that the search's 10 shows a reset and not
        // a leftover 11.
        callLoadMore(list);
        ((EditText) list.findViewById(R.id.orderLabel_title_search_edittext)).setText("浦东");
        answer();
        assertEquals(10, cars(lv));
    }

    /** The used cars listed, without the list's header and footer. */
    private static int cars(android.widget.ListView lv) {
        // The ListView's adapter count includes header and footer views, so both are subtracted.
        // For example, a count of 12 with one header and one footer leaves 10 cars.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    @Test
    public void searchWithNoMatchSaysThereIsNoData() {
        job("厨师", 31.23, 121.47);
        Activity list = open(Act_BringIn_Info.class);
        search(list, R.id.edt_search, "飞行员");
        // A search with no match shows the toast used at the end of the data, and the earlier row
        // disappears.
        assertEquals("没有相关数据了!", ShadowToast.getTextOfLatestToast());
        assertNull(row(list, R.id.swipe_target, "厨师"));
    }

    @Test
    public void formsRefuseMissingFieldsAndSendNothing() {
        login();
        Activity bring = Robolectric.buildActivity(Act_BringIn.class).setup().get();
        fill(bring, R.id.edt_zhiwei, "厨师", R.id.gongsi_edittext, "好味餐厅", R.id.price_edittext, "6000");
        bring.findViewById(R.id.btn_Submit_BringIn_Activity).performClick();
        // The head count was left empty, so the form stops at that field before sending.
        assertEquals("请填写招聘人数!", ShadowToast.getTextOfLatestToast());

        Activity rent = Robolectric.buildActivity(Act_RentOut.class).setup().get();
        fill(rent, R.id.edt_Unit_RentOutActivity, "两室", R.id.edt_Prices_RentOutActivity, "3000");
        rent.findViewById(R.id.btn_submit_rentout).performClick();
        // Checks are made one field at a time. The configuration toast comes first, and once
        // configuration is filled, the missing picture is reported.
        assertEquals("请输入房屋配置", ShadowToast.getTextOfLatestToast());
        fill(rent, R.id.edt_Configuration_RentOutActivity, "空房");
        rent.findViewById(R.id.btn_submit_rentout).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        Activity sell = Robolectric.buildActivity(Act_Sell.class).setup().get();
        fill(sell, R.id.edt_job_sell, "旧沙发");
        sell.findViewById(R.id.btn_submit_sell).performClick();
        assertEquals("请填写价格!", ShadowToast.getTextOfLatestToast());
        // This lets any pending work finish, so that an empty table proves that no form sent its
        // ad.
        settle();
        assertTrue(Store.table("jobs").isEmpty() && Store.table("rentals").isEmpty() && Store.table("sells").isEmpty());
    }

    @Test
    public void myAdDetailShowsTheEmailAndNoCallButton() {
        login();
        // The model is built from JSON with Gson. The owner id is taken from the current user, so
        // the screen sees the ad as the viewer's own.
        Modle_My_All_Demad mine = new Gson().fromJson("{\"job\":\"厨师\",\"treatment\":\"6000\",\"e_mail\":\"hr@food.example\",\"u_id\":\""
                + me.get("id") + "\"}", Modle_My_All_Demad.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", mine);
        // The detail reads the model from a Bundle under "bean", which is itself stored under the
        // "bundle" extra, together with an "aitr" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_Bringin_Detail.class)
                .putExtra("bundle", bundle).putExtra("aitr", "1");
        Activity detail = Robolectric.buildActivity(Act_Bringin_Detail.class, intent).setup().get();
        assertEquals("hr@food.example", ((TextView) detail.findViewById(R.id.edt_email)).getText().toString());
        assertEquals("6000", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());
        // The call button is hidden for this ad, while the email and money fields are filled from
        // the model.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_call).getVisibility());
    }

    // ---- helpers ----

    private void login() {
        // This logs in as the user inserted in clean.
        login(me);
    }

    private void login(Map<String, String> user) {
        // User is an inner class, so it needs an enclosing UserInfo instance. Only the id is set,
        // because these tests need nothing more to count as logged in.
        UserInfo.User u = new UserInfo().new User();
        u.setId(user.get("id"));
        UserInfoUtils.writeUserInfo(RuntimeEnvironment.getApplication(), u);
    }

    /** The phone stands here: the location stand-ins read it at their next fix. */
    private void at(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is registered as the last known GPS location, where screens that ask the manager
        // for it will find it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The main looper is advanced three seconds so that delayed work on it runs after the new
        // fix is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void job(String job, double lat, double lon) {
        // Every seeded record belongs to the user from clean and is stamped with the current time,
        // with its coordinates stored as decimal strings.
        Store.insert("jobs", "u_id", me.get("id"), "job", job, "firmname", "好味餐厅", "email", "hr@food.example",
                "latitude", "" + lat, "longitude", "" + lon, "time", Store.now());
    }

    private void resume(String name, String job, double lat, double lon, String works) {
        Store.insert("resumes", "u_id", me.get("id"), "username", name, "job", job, "production", works,
                "latitude", "" + lat, "longitude", "" + lon, "time", Store.now());
    }

    private void rental(String type, String dz, double lat, double lon) {
        Store.insert("rentals", "u_id", me.get("id"), "type", type, "dz", dz, "money", "3000", "photourl", "Uploads/r1.jpg",
                "latitude", "" + lat, "longitude", "" + lon, "time", Store.now());
    }

    private void used(String brand, String site, double lat, double lon) {
        // The stored name is empty, and the record's phone differs from the owner's phone.
        Store.insert("useds", "u_id", me.get("id"), "brand", brand, "site", site, "name", "", "phone", "13911112222",
                "latitude", "" + lat, "longitude", "" + lon, "time", Store.now());
    }

    private Activity open(Class<? extends Activity> screen) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        // The list's first request is answered before returning, so its rows are already there.
        answer();
        return a;
    }

    /** Starts the screen that the activity asked for last. */
    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is resolved by name from the started intent. A missing class becomes an
            // AssertionError, which fails the test without making the caller declare the checked
            // exception.
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The new screen's start-up work has finished before it is returned.
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Class<?> opened(Activity from, int id) {
        return opened(from, from.findViewById(id));
    }

    private Class<?> opened(Activity from, View tile) {
        // The click must come first, because the intent read next is the one it queued.
        tile.performClick();
        try {
            return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void fill(Activity a, Object... idText) {
        // Arguments alternate between an Integer view id and a String text. The loop stops when no
        // text follows an id, so with five arguments only the first two pairs are filled.
        for (int i = 0; i + 1 < idText.length; i += 2) ((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    private void search(Activity list, int box, String text) {
        EditText edit = list.findViewById(box);
        edit.requestFocus();
        // Focus is set both on the view and on the activity shadow, so the screen's key handling
        // sees this box as focused.
        shadowOf(list).setCurrentFocus(edit); // Robolectric tracks the focused view of an activity itself
        edit.setText(text);
        // Only the Enter key-down is dispatched, which is what triggers the keyword search on
        // these screens.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        answer();
    }

    private void callLoadMore(Activity list) {
        ((com.PriraTix.priratix_Utils.XListView.IXListViewListener) list).onLoadMore();
        answer();
    }

    /** Lays the list out and returns the row holding the text (any row when text is null), or null. */
    private static View row(Activity a, int listId, String text) {
        ViewGroup list = a.findViewById(listId);
        // Lists create no children until they are measured and laid out, so an exact 1080 by 4000
        // size is forced here. Only rows that fit in that height can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The first child whose joined text contains the given text is returned, so a text
            // shared by several rows returns the topmost one.
            if (text == null || texts(child).contains(text)) return child;
        }
        return null;
    }

    private static String texts(View v) {
        // Each text ends with "|", so neighbouring texts cannot join into a false match. EditTexts
        // count as well, since they are TextViews.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Children are visited depth-first in order. A view that is neither a TextView nor a
            // ViewGroup adds nothing.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    private static View tile(Activity a, int stripId, int position) {
        // row is called for its layout side effect. An empty strip gives null, and a position past
        // the last child also gives null.
        return row(a, stripId, null) == null ? null : ((ViewGroup) a.findViewById(stripId)).getChildAt(position);
    }

    /** Taps the strip's "+" tile, picks "from the gallery" and answers with a new picture file. */
    private void pickPhoto(Activity form, int stripId) throws Exception {
        ViewGroup strip = form.findViewById(stripId);
        // This lays the strip out so that its tiles exist before the last one is clicked.
        row(form, stripId, null);
        // The last tile is the add tile, so each call adds after any pictures already picked.
        strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.item_grida_image).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        File picture = File.createTempFile("pic", ".jpg");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // The temp file holds a real 8 by 8 JPEG, so code that decodes the chosen picture gets a
        // valid image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        java.nio.file.Files.write(picture.toPath(), out.toByteArray());
        // The picker intent is read from the activity shadow, and the result is delivered against
        // that same intent, so the request code matches the form's handler.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Work the result posts on the main looper runs before the strip is used again.
        idle();
    }
}
