package com.talrodex.plugins.presence;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bridavio.gameday.R;
import com.ticketmaster.presencesdk.PresenceSDK;
import com.ticketmaster.presencesdk.login.PresenceSdkConfigListener;
import com.ticketmaster.presencesdk.login.PresenceSimpleLoginListener;
import com.ticketmaster.presencesdk.login.TMLoginApi;
import com.ticketmaster.presencesdk.login.UserInfoManager;

/**
 * This activity is a host for the presenceSdk fragment and has a back arrow.
 * On click on back arrow it finishes. SDK is configured in this activity
 * according to the values passed in the intent extras.
 */
public class PresenceSdkHostActivity extends AppCompatActivity implements PresenceSdkConfigListener {

    /**
     * Extras "arg0" to "arg4" are positional: consumer key, team name, menu label, hex colour
     * without "#", and "true"/"false" for the account manager flag.
     */
    private String TAG = "PRESENCE SDK";

    private String consumerKey;
    private String teamName;
    private String menuItemLabel;
    private String primaryColor;
    private Boolean accountManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        consumerKey = getIntent().getStringExtra("arg0");
        teamName = getIntent().getStringExtra("arg1");
        menuItemLabel = getIntent().getStringExtra("arg2");
        primaryColor = getIntent().getStringExtra("arg3");
        // A missing "arg4" makes equals throw, and any text other than exactly "true" yields
        // false.
        accountManager = getIntent().getStringExtra("arg4").equals("true");
        setTitle(menuItemLabel);
        // The action bar is set up before super.onCreate, so it must already exist at this point
        // or this call throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The colour is prefixed with "#", so "003366" becomes "#003366"; malformed or missing
        // text makes parseColor throw.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#" + primaryColor)));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psdk_host);
        Log.i(TAG, consumerKey + ", " + teamName + ", " + primaryColor + ", " + accountManager.toString()); // This gets the passed string value: "true" or "false"
        configurePresenceSDK();
    }

    @Override
    public void onBackPressed(){
        this.finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        //This method is called when the up button is pressed. Just finish the activity.
        this.finish();

        return true;
    }

    @Override
    protected void onDestroy() {
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
        super.onDestroy();
    }

    /**
     * Every callback defers to the base listener and then only logs; the access token is not logged.
     */
    private final PresenceSimpleLoginListener mSimpleLoginListener = new PresenceSimpleLoginListener() {
        @Override
        public void onLoginSuccessful(TMLoginApi.BackendName backendName, String accessToken) {
            super.onLoginSuccessful(backendName, accessToken);
            Log.d(TAG, "onLoginSuccessful() called with: backendName = [" + backendName + "]");
        }

        @Override
        public void onLoginCancelled(TMLoginApi.BackendName backendName) {
            super.onLoginCancelled(backendName);
            Log.d(TAG, "onLoginCancelled() called with: backendName = [" + backendName + "]");
        }

        @Override
        public void onMemberUpdated(TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo member) {
            super.onMemberUpdated(backendName, member);
            Log.d(TAG, "onMemberUpdated() called with: backendName = [" + backendName + "], member = [" + member + "]");
        }

        @Override
        public void onLogoutFailed(TMLoginApi.BackendName backendName, String errorMessage) {
            super.onLogoutFailed(backendName, errorMessage);
            Log.d(TAG, "onLogoutFailed() called with: backendName = [" + backendName + "], errorMessage = [" + errorMessage + "]");
           }

        @Override
        public void onLogoutSuccessful(TMLoginApi.BackendName backendName) {
            super.onLogoutSuccessful(backendName);
            Log.d(TAG, "onLogoutSuccessful() called with: backendName = [" + backendName + "]");
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tm_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_signout) {
            Log.i(TAG, "Log out");
            PresenceSDK.getPresenceSDK(getApplicationContext()).logOut();
            // After logout the activity closes, so a user who signs in again reopens it with fresh
            // extras.
            PresenceSdkHostActivity.this.finish();
            return true;
        }

        return false;
    }

    /**
     * The listener is removed before start, so repeated config success callbacks do not start the
     * SDK fragment twice into R.id.presenceSDK.
     */
    @Override
    public void onPresenceSdkConfigSuccessful() {
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
        PresenceSDK.getPresenceSDK(getApplicationContext()).start(
                PresenceSdkHostActivity.this, R.id.presenceSDK, mSimpleLoginListener);
    }

    /**
     * The listener must be registered before setConfig so a success reported during configuration
     * still reaches this activity.
     */
    private void configurePresenceSDK() {
        //Register to the config success. Login page will be started in
        //onPresenceSdkConfigSuccessful() if Presence SDK is configured
        PresenceSDK.getPresenceSDK(getApplicationContext()).registerConfigListener(this);
        PresenceSDK.getPresenceSDK(getApplicationContext())
                .setConfig(consumerKey, teamName, accountManager);

        PresenceSDK.getPresenceSDK(getApplicationContext())
                .setBrandingColor(Color.parseColor("#" + primaryColor));
    }

    /**
     * Config failure is shown in a toast over an empty container; back or up leaves.
     */
    @Override
    public void onPresenceSdkConfigFailed(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }
}
