// Stand-in for the Facebook SDK's com.facebook.FacebookSdk: there is nothing to set up, as Facebook
// sign-in is not reachable from this host.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
