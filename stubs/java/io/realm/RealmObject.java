// Stand-in for Realm's io.realm.RealmObject: a plain base class for the app's stored models; the real
// library manages its objects in native code that does not run on this host.
package io.realm;

public abstract class RealmObject {
}
