// Stand-in for the ticketing SDK (no served package): the signed-in member.
package com.ticketmaster.presencesdk.login;

public class UserInfoManager {
    public static class MemberInfo {
    }
}
