/*
 * Empty model that Realm can persist and Java serialization can write.
 */
package com.torritra.reponsemodels;

import io.realm.RealmObject;

import java.io.Serializable;

public class FeedSettings extends RealmObject implements Serializable {
}
