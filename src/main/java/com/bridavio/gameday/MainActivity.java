package com.bridavio.gameday;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import org.apache.cordova.CordovaActivity;

/**
 * Cordova host activity that records the deeplink from the launching intent in the "deeplink"
 * shared preferences file.
 */
public class MainActivity extends CordovaActivity
{
    private static String deeplink = ""; // saved deeplink value
    private static final String TAG = "MainActivityTag";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // set deeplink value from intent data
        setDeeplinkFromIntent(getIntent());

        Bundle extras = getIntent().getExtras();
        // When the intent asks to start in the background, the task is sent back right after
        // creation but the start URL still loads below.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }

        // load your config-specified start url
        loadUrl(launchUrl);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The intent is read again on resume, so each return to the foreground rewrites the stored
        // deeplink with the same intent data.
        setDeeplinkFromIntent(getIntent());
    }

    /**
     * Extract the deeplink value from the intent and persist across application launches
     */
    private void setDeeplinkFromIntent(Intent intent)
    {
        if(intent != null && intent.getData() != null){
            String data = intent.getData().toString();
            Log.d(TAG, "Setting deeplink to: " + data);
            SharedPreferences.Editor prefsEditor = getDeeplinkPrefsEditor();
            if(data.contains("://")){
                prefsEditor.putString("deeplink", data.split("://", -1)[1] );
            } else {
                prefsEditor.putString("deeplink", data);
            }
            // commit writes synchronously, so the value is stored before the start URL loads.
            prefsEditor.commit();
            // Other than storing the deeplink in Shared Preferences, you can do anything here.
            // Like navigate to a specific place, etc.
        }
    }

    /**
     * Retrieve the deeplink preferences editor for the application
     */
    private SharedPreferences.Editor getDeeplinkPrefsEditor()
    {
        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("deeplink", Context.MODE_PRIVATE);
        return prefs.edit();
    }
}
