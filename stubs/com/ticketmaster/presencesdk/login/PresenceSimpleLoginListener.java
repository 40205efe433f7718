// Stand-in for the ticketing SDK (no served package): sign-in callbacks, doing nothing by default.
package com.ticketmaster.presencesdk.login;

public class PresenceSimpleLoginListener {
    public void onLoginSuccessful(TMLoginApi.BackendName backendName, String accessToken) {
    }

    public void onLoginCancelled(TMLoginApi.BackendName backendName) {
    }

    public void onMemberUpdated(TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo member) {
    }

    public void onLogoutFailed(TMLoginApi.BackendName backendName, String errorMessage) {
    }

    public void onLogoutSuccessful(TMLoginApi.BackendName backendName) {
    }
}
