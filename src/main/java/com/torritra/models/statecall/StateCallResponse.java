/*
 * Envelope that Realm can store and Gson fills from the status, message and data keys; the getters
 * return those values as parsed.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class StateCallResponse extends RealmObject implements Serializable {

    /**
     * A boxed Integer, so it stays null when the key is absent.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public StateCallResponse() {
    }

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
