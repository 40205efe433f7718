// Stand-in for the ticketing SDK (no served package): names the sign-in backend.
package com.ticketmaster.presencesdk.login;

public class TMLoginApi {
    public enum BackendName { DEFAULT }
}
