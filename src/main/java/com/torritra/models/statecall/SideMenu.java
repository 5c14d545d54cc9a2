/*
 * Side menu entry that Gson fills from the id, title and section_type keys and Realm can store;
 * read-only getters return the parsed values.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class SideMenu extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * A primitive int, so a missing key leaves 0, not null.
     */
    @SerializedName("section_type")
    @Expose
    private int sectionType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSectionType() {
        return sectionType;
    }
}
