/*
 * Holds one consent item that Gson maps from JSON and that Realm persists, since the class extends
 * RealmObject. It is also Serializable, so it can be passed along as a plain Java object. Five
 * fields are bound to JSON keys. Two more fields are local and track how the consent is shown and
 * whether the user picked it. Every flag is a String rather than a boolean, so callers compare
 * text values instead of testing true or false.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class UserConsent extends RealmObject implements Serializable {
    @SerializedName("user_consent_single_type_id")
    @Expose
    private String userConsentSingleTypeId;
    @SerializedName("is_compulsory")
    @Expose
    private String is_compulsory;
    @SerializedName("is_default")
    @Expose
    private String isDefault;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("content")
    @Expose
    private String content;

    private String is_checkbox_available;

    /**
     * Holds "NO" whenever the object is built through its no-arg constructor, so an item reads as
     * unselected until setIs_user_consent_selected changes it. Like the field above, it is local
     * and has no JSON key of its own.
     */
    private String is_user_consent_selected = "NO";

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIs_compulsory() {
        return is_compulsory;
    }

    public String getIs_checkbox_available() {
        return is_checkbox_available;
    }

    public String getIs_user_consent_selected() {
        return is_user_consent_selected;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getUserConsentSingleTypeId() {
        return userConsentSingleTypeId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_compulsory(String is_compulsory) {
        this.is_compulsory = is_compulsory;
    }

    public void setIs_checkbox_available(String is_checkbox_available) {
        this.is_checkbox_available = is_checkbox_available;
    }

    public void setIs_user_consent_selected(String is_user_consent_selected) {
        this.is_user_consent_selected = is_user_consent_selected;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setUserConsentSingleTypeId(String userConsentSingleTypeId) {
        this.userConsentSingleTypeId = userConsentSingleTypeId;
    }
}
