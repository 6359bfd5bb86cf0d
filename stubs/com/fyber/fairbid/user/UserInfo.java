// Stand-in for FairBid's user info (the ad service is a host, not rebuilt here).
package com.fyber.fairbid.user;

public class UserInfo {
    private static String userId;

    public static void setUserId(String id) {
        userId = id;
    }
}
