/*
 * A Realm model object that is also Serializable and declares no fields.
 */
package com.torritra.models.statecall;

import io.realm.RealmObject;

import java.io.Serializable;

public class AppThemeGeneralSettings extends RealmObject implements Serializable {
}
