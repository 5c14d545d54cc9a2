/*
 * A Serializable Realm model object; this class declares no fields.
 */
package com.torritra.models.statecall;

import io.realm.RealmObject;

import java.io.Serializable;

public class Bottom extends RealmObject implements Serializable {
}
