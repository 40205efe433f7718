/*
 * Opens PresenceSdkHostActivity under Robolectric with positional extras and checks its title,
 * action bar, sign-in container, menu, back and up handling, and log output. The sign-in view and
 * the logout callback come from the PresenceSDK class under stubs. As a result, the container text
 * and the onLogoutSuccessful log line reflect what that class does.
 */
package com.talrodex.plugins.presence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.bridavio.gameday.R;
import com.ticketmaster.presencesdk.login.PresenceSimpleLoginListener;
import com.ticketmaster.presencesdk.login.TMLoginApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PresenceSdkHostActivityTest {

    /**
     * Every extra except the consumer key is fixed. arg1 is the team, arg2 the title, arg3 a
     * colour in hex without '#', and arg4 the string "true".
     */
    private static PresenceSdkHostActivity open(String consumerKey) {
        Intent intent = new Intent().putExtra("arg0", consumerKey).putExtra("arg1", "Lions")
                .putExtra("arg2", "My Tickets").putExtra("arg3", "003366").putExtra("arg4", "true");
        return Robolectric.buildActivity(PresenceSdkHostActivity.class, intent).setup().get();
    }

    @Test
    public void opensWithTitleColouredBarAndSignInView() {
        PresenceSdkHostActivity activity = open("key1");
        assertEquals("My Tickets", activity.getTitle().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ColorDrawable bar = ReflectionHelpers.getField(activity.findViewById(androidx.appcompat.R.id.action_bar_container), "mBackground");
        // The six-digit "003366" must end up as the opaque ARGB value 0xFF003366, so the activity
        // has to add a full alpha byte.
        assertEquals(0xFF003366, bar.getColor());
        ViewGroup container = activity.findViewById(R.id.presenceSDK);
        assertEquals(1, container.getChildCount());
        // The PresenceSDK under stubs writes "Sign in to " followed by the team name, so the arg1
        // value "Lions" must appear in the text.
        assertTrue(((TextView) container.getChildAt(0)).getText().toString().contains("Lions"));
    }

    @Test
    public void signOutLogsOutAndFinishes() {
        PresenceSdkHostActivity activity = open("key1");
        // Inflating into a RoboMenu lets the test read the item's title. The click on the next
        // lines then goes through the activity's own menu handling.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Sign out", menu.findItem(R.id.action_signout).getTitle().toString());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_signout));
        assertTrue(activity.isFinishing());
        // In the PresenceSDK under stubs, logOut calls onLogoutSuccessful on the listener given to
        // start. Finding this log line therefore shows that the activity's own listener was
        // reached.
        assertTrue(ShadowLog.getLogsForTag("PRESENCE SDK").stream().anyMatch(log -> log.msg.startsWith("onLogoutSuccessful")));
    }

    @Test
    public void loginSuccessKeepsAccessTokenOutOfLog() {
        // The listener is read by reflection from the private field mSimpleLoginListener, so
        // renaming that field breaks this test.
        PresenceSimpleLoginListener listener = ReflectionHelpers.getField(open("key1"), "mSimpleLoginListener");
        listener.onLoginSuccessful(TMLoginApi.BackendName.DEFAULT, "token123");
        // No log line under the tag may contain the token string passed in.
        assertTrue(ShadowLog.getLogsForTag("PRESENCE SDK").stream().noneMatch(log -> log.msg.contains("token123")));
    }

    @Test
    public void backAndUpFinish() {
        // Two separate activities are opened because each one finishes, so the second check needs
        // a screen that is still open.
        PresenceSdkHostActivity back = open("key1");
        back.onBackPressed();
        assertTrue(back.isFinishing());
        PresenceSdkHostActivity up = open("key1");
        assertTrue(shadowOf(up).clickMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
    }

    @Test
    public void missingConsumerKeyLeavesContainerEmptyAndScreenOpen() {
        // With an empty key, the PresenceSDK under stubs reports onPresenceSdkConfigFailed instead
        // of success. The expected result is that nothing is added to the container and the screen
        // does not finish.
        PresenceSdkHostActivity activity = open("");
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.presenceSDK)).getChildCount());
        assertFalse(activity.isFinishing());
    }
}
