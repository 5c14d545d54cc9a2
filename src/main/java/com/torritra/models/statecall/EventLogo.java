/*
 * A Realm-stored logo entry that Gson fills from the JSON keys "id", "image" and "link". Only
 * image and link have getters, and each one returns null when its key was absent.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class EventLogo extends RealmObject implements Serializable {

    /**
     * This class has no getter for id.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("link")
    @Expose
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
