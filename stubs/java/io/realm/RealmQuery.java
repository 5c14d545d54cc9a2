// Stand-in for Realm's io.realm.RealmQuery: looks up the one object Realm keeps for a class.
package io.realm;

public class RealmQuery<E> {
    private final Class<E> clazz;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public E findFirst() {
        return clazz.cast(Realm.STORE.get(clazz));
    }
}
