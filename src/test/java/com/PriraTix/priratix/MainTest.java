/*
 * Checks MainActivity's bottom bar with Robolectric: which fragment is visible after each tab
 * click, the login prompt the demand tab shows when no user is stored, and how the publish form's
 * result picks the tab. shown() finds the visible fragment. Each test builds the activity and lets
 * it answer before clicking.
 */
package com.PriraTix.priratix;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.PriraTix.priratix_Fragment.Especially_For_Demand_Other;
import com.PriraTix.priratix_Fragment.Especially_For_Order;
import com.PriraTix.priratix_Fragment.Especially_For_Personal;
import com.PriraTix.priratix_Fragment.Especially_For_Surround;
import com.PriraTix.priratix_Model.UserInfo;
import com.PriraTix.priratix_NextActivity.Especially_For_Personal_Login;
import com.PriraTix.priratix_Utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: MainActivity's bottom bar, the login prompt of the demand tab and the tab its result picks. */
public class MainTest extends AppTest {

    /**
     * Walks every fragment the support manager holds and keeps the last one that is not hidden. It
     * returns null if there are none, and if several are visible the last in manager order wins.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (!f.isHidden()) visible = f;
        return visible;
    }

    @Test
    public void tabsSwitchAndTheDemandTabAsksALoggedOutUserToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer();
        // The order tab is the one visible on start.
        assertTrue(shown(main) instanceof Especially_For_Order);
        // before the first location fix the lists have no adapter yet: the sorts and 订阅任务 wait for it
        main.findViewById(R.id.tabhost_sort_distance).performClick();
        main.findViewById(R.id.tabhost_subscription).performClick();
        main.findViewById(R.id.tabhost_sort_time).performClick();

        main.findViewById(R.id.relative_buttom_zhoubian).performClick();
        idle();
        assertTrue(shown(main) instanceof Especially_For_Surround);
        main.findViewById(R.id.relative_buttom_personal).performClick();
        settle();
        assertTrue(shown(main) instanceof Especially_For_Personal);

        // With no user stored, the demand tab shows a dialog instead of opening the form. Its
        // nologin_btn starts the login screen.
        main.findViewById(R.id.relative_buttom_demand).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getWindow().findViewById(R.id.nologin_btn).performClick();
        assertEquals(Especially_For_Personal_Login.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void demandTabOpensThePublishFormAndItsResultPicksTheTab() {
        UserInfo.User user = new UserInfo().new User();
        user.setId("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Writing a user with id 1 makes the demand tab start the publish form for a result,
        // instead of showing the prompt.
        UserInfoUtils.writeUserInfo(main, user);
        answer();

        main.findViewById(R.id.relative_buttom_demand).performClick();
        ShadowActivity.IntentForResult form = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Especially_For_Demand_Other.class.getName(), form.intent.getComponent().getClassName());
        // Result code 1 with an empty intent switches the visible fragment to the surround tab.
        shadowOf(main).receiveResult(form.intent, 1, new Intent());
        settle();
        assertTrue(shown(main) instanceof Especially_For_Surround);
    }
}
