/*
 * Drives MainActivity under Robolectric with launcher, link and start-in-background intents. Each
 * test checks two things: the URL last loaded into the activity's WebView, and the "deeplink"
 * value in shared preferences. Every test builds a fresh activity through open. The prefs field
 * reads the same preference file and key that the activity writes to.
 */
package com.bridavio.gameday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Mode 0 is Context.MODE_PRIVATE. Reading the file directly lets a test see what the activity
     * stored without going through the activity.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("deeplink", 0);

    /**
     * setup() takes the activity through create, start and resume, so its launch work is done
     * before a test inspects it.
     */
    private static ActivityController<MainActivity> open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static void assertStartPageLoaded(MainActivity activity) {
        assertEquals("file:///android_asset/www/index.html",
                shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl());
    }

    @Test
    public void launcherLoadsStartPageAndStoresNoDeeplink() {
        assertStartPageLoaded(open(new Intent(Intent.ACTION_MAIN)).get());
        assertNull(prefs.getString("deeplink", null));
    }

    @Test
    public void linkIsStoredWithoutSchemeAndAgainOnResume() {
        ActivityController<MainActivity> controller = open(new Intent(Intent.ACTION_VIEW, Uri.parse("gameday://game/42")));
        assertEquals("game/42", prefs.getString("deeplink", null));
        assertStartPageLoaded(controller.get());
        // The stored value is cleared first, so the assertion after resume proves that resume
        // itself writes the link again. Without the clear, the value could simply be left over
        // from onCreate.
        prefs.edit().clear().commit();
        controller.pause().resume();
        assertEquals("game/42", prefs.getString("deeplink", null));
    }

    @Test
    public void linkWithoutSchemeSeparatorIsStoredWhole() {
        // "tel:123" has no "://" in it, so nothing is stripped and the whole string is stored.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:123")));
        assertEquals("tel:123", prefs.getString("deeplink", null));
    }

    @Test
    public void startInBackgroundMovesTaskBackAndStillLoads() {
        // The cdvStartInBackground extra must send the task to the back, yet the start page must
        // still load.
        MainActivity activity = open(new Intent(Intent.ACTION_MAIN).putExtra("cdvStartInBackground", true)).get();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertStartPageLoaded(activity);
    }
}
