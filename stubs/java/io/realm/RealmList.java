// Stand-in for Realm's io.realm.RealmList: a plain ArrayList, so Gson can fill it through the no-arg
// constructor; the real list is backed by Realm's native store, which does not run on this host.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
