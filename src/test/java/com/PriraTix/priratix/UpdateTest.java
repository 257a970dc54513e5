/*
 * Robolectric tests of the in-app update check. The release values put into the shared static
 * Store.settings decide whether MainActivity is told about a newer release. When it is, the
 * activity shows an offer dialog, and accepting it starts UpdateService with the file address; the
 * service downloads the package and opens the installer on it. The @After method puts the
 * current-release values back so later tests start from them.
 */
package com.PriraTix.priratix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import com.PriraTix.backend.Store;
import com.PriraTix.priratix_Utils.Config;
import com.PriraTix.priratix_Utils.UpdateService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {

    @After
    public void currentRelease() {
        Store.settings.put("version", "1");
        Store.settings.put("versionName", "1.0");
    }

    @Test
    public void newerReleaseIsOfferedDownloadedAndOpened() throws Exception {
        // Appending a digit makes the stored version differ from the local one. For a local
        // version of 3 it becomes 37, a newer release.
        Store.settings.put("version", Config.localVersion + "7");
        Store.settings.put("versionName", "9.9");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer();

        assertTrue(MainActivity.json.contains("<updateFileUrl>app.taskapp.example/update/PriraTix_9.9.apk</updateFileUrl>"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Button) dialog.getWindow().findViewById(R.id.negativeButton)).performClick();

        Intent start = shadowOf(main).getNextStartedService();
        assertEquals("http://app.taskapp.example/update/PriraTix_9.9.apk", start.getStringExtra("FileUrl"));
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        answer();

        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertEquals("content", view.getData().getScheme()); // a file: address would throw on Android 7 and later
        // Without the read grant, the installer started by this intent could not open the content
        // address.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] apk = new byte[64];
        int n = main.getContentResolver().openInputStream(view.getData()).read(apk);
        String text = new String(apk, 0, n, "UTF-8");
        assertTrue(text, text.startsWith("PriraTix 9.9"));
    }

    @Test
    public void currentReleaseAnswers100() {
        Store.settings.put("version", Config.localVersion);
        Robolectric.buildActivity(MainActivity.class).setup();
        answer();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog returns null when no dialog was ever shown, so the test accepts either
        // outcome as "no offer".
        assertTrue(dialog == null || !dialog.isShowing());
    }
}
