// Stand-in for the ticketing SDK's sign-in service (no served package): configures on the main
// looper, shows a plain sign-in view and reports sign-out. It signs no one in.
package com.ticketmaster.presencesdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ticketmaster.presencesdk.login.PresenceSdkConfigListener;
import com.ticketmaster.presencesdk.login.PresenceSimpleLoginListener;
import com.ticketmaster.presencesdk.login.TMLoginApi;

import java.util.ArrayList;
import java.util.List;

public class PresenceSDK {
    private static PresenceSDK instance;

    private final List<PresenceSdkConfigListener> configListeners = new ArrayList<>();
    private String teamName;
    private int brandingColor = Color.BLUE;
    private PresenceSimpleLoginListener loginListener;

    public static PresenceSDK getPresenceSDK(Context context) {
        if (instance == null) {
            instance = new PresenceSDK();
        }
        return instance;
    }

    public void registerConfigListener(PresenceSdkConfigListener listener) {
        configListeners.add(listener);
    }

    public void unregisterConfigListener(PresenceSdkConfigListener listener) {
        configListeners.remove(listener);
    }

    public void setConfig(String consumerKey, String teamName, boolean useAccountManager) {
        this.teamName = teamName;
        boolean configured = consumerKey != null && !consumerKey.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (PresenceSdkConfigListener listener : new ArrayList<>(configListeners)) {
                if (configured) {
                    listener.onPresenceSdkConfigSuccessful();
                } else {
                    listener.onPresenceSdkConfigFailed("No consumer key");
                }
            }
        });
    }

    public void setBrandingColor(int color) {
        brandingColor = color;
    }

    public void start(Activity activity, int containerId, PresenceSimpleLoginListener listener) {
        loginListener = listener;
        TextView signIn = new TextView(activity);
        signIn.setText("Sign in to " + teamName);
        signIn.setBackgroundColor(brandingColor);
        signIn.setTextColor(Color.luminance(brandingColor) > 0.5f ? Color.BLACK : Color.WHITE);
        ((ViewGroup) activity.findViewById(containerId)).addView(signIn);
    }

    public void logOut() {
        if (loginListener != null) {
            loginListener.onLogoutSuccessful(TMLoginApi.BackendName.DEFAULT);
        }
    }
}
