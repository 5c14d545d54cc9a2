/*
 * Attendee record that Gson reads from JSON; each field maps to the snake_case key in its
 * annotation. Serializable lets the whole record, with its nested pictures, go through Java
 * serialization. Only isFav has a setter, so code can change the favourite state on the object
 * itself while every other field keeps what was parsed.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attendee implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("organisation_name")
    @Expose
    private String organisationName;
    /**
     * A nested object with thumb and orignal strings; it is null when the answer has no
     * profile_pictures key.
     */
    @SerializedName("profile_pictures")
    @Expose
    private ProfilePictures profilePictures;
    /**
     * Kept as the String the answer sends, not parsed to a boolean.
     */
    @SerializedName("is_fav")
    @Expose
    private String isFav;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    public String getIsFav() {
        return isFav;
    }

    /**
     * Changes only this object; nothing here sends the value anywhere.
     */
    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
