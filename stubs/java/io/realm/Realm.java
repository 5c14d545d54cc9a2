// Stand-in for Realm's io.realm.Realm: keeps objects in memory, one per class (enough for this app's
// state); the real library loads native code that does not run on this host.
package io.realm;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Realm {
    static final Map<Class<?>, Object> STORE = Collections.synchronizedMap(new HashMap<Class<?>, Object>());
    private static final Realm INSTANCE = new Realm();
    private static final Gson GSON = new Gson();

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    // A deep copy made by a Gson round trip, detached from the stored object.
    @SuppressWarnings("unchecked")
    public <E> E copyFromRealm(E object) {
        return (E) GSON.fromJson(GSON.toJson(object), object.getClass());
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    // The objects stay in memory for the next instance, so closing releases nothing.
    public void close() {
    }

    // Stores a copy, replacing any stored object of the same class, and returns the stored copy.
    public <E> E copyToRealmOrUpdate(E object) {
        E stored = copyFromRealm(object);
        STORE.put(object.getClass(), stored);
        return stored;
    }
}
