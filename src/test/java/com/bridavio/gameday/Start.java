/*
 * Prints what the app shows, driven by system properties. First it prints the URL loaded into the
 * WebView and the stored deeplink. If presence is set, it then opens PresenceSdkHostActivity,
 * prints that screen's title, up-arrow flag, bar colour and container text, and clicks sign-out.
 * Finally it prints the "PRESENCE SDK" log lines and whether the screen is finishing.
 */
package com.bridavio.gameday;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talrodex.plugins.presence.PresenceSdkHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** README's start: the app in Robolectric, opened from -Dlink or the launcher, then -Dpresence's screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        // An absent or empty link property falls back to the launcher intent.
        String link = System.getProperty("link", "");
        Intent intent = link.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        System.out.println("Loaded: " + shadowOf((WebView) main.findViewById(100)).getLastLoadedUrl());
        // "(none)" is printed when the activity stored no deeplink.
        System.out.println("Deeplink: " + main.getSharedPreferences("deeplink", 0).getString("deeplink", "(none)"));

        String presence = System.getProperty("presence", "");
        if (presence.isEmpty()) {
            return;
        }
        Intent screen = new Intent(main, PresenceSdkHostActivity.class);
        // The limit of -1 keeps trailing empty strings, so "key,,Team," gives arg0="key", arg1="",
        // arg2="Team" and arg3="" instead of dropping the last one. The test for this activity
        // uses the extras in the same positions: arg0 is the consumer key, arg1 the team, arg2 the
        // title, arg3 a hex colour and arg4 a flag.
        String[] args = presence.split(",", -1);
        for (int i = 0; i < args.length; i++) {
            screen.putExtra("arg" + i, args[i]);
        }
        PresenceSdkHostActivity host = Robolectric.buildActivity(PresenceSdkHostActivity.class, screen).setup().get();
        // The bar colour is read by reflection from the container's private mBackground field. The
        // assignment throws ClassCastException if that background is not a ColorDrawable.
        ColorDrawable bar = ReflectionHelpers.getField(host.findViewById(androidx.appcompat.R.id.action_bar_container), "mBackground");
        System.out.printf("Title: %s%nAction bar: up arrow %b, colour #%06X%n", host.getTitle(),
                (host.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0, bar.getColor() & 0xFFFFFF);
        ViewGroup container = host.findViewById(R.id.presenceSDK);
        // The first child is cast to TextView only when the container has children; an empty
        // container prints "(empty)".
        System.out.println("Container: " + (container.getChildCount() == 0 ? "(empty)" : ((TextView) container.getChildAt(0)).getText()));
        // The click goes through the activity's own options-item handling, so any log lines
        // printed next come from that sign-out path.
        shadowOf(host).clickMenuItem(R.id.action_signout);
        ShadowLog.getLogsForTag("PRESENCE SDK").forEach(log -> System.out.println("Log: " + log.msg));
        System.out.println("Signed out, screen finished: " + host.isFinishing());
    }
}
