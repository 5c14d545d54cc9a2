// Stand-in for the Facebook SDK's com.facebook.AccessToken: there is no current token unless a
// test's own call sets one.
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
