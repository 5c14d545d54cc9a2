// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId: there is no id to delete, as
// the real push service is not reachable from this host.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public void deleteInstanceId() {
    }
}
