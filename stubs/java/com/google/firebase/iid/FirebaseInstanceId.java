// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId: holds a local id string; the
// real push service is not reachable from this host.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String id = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public void deleteInstanceId() {
        id = null;
    }
}
