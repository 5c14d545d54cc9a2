/*
 * Person record that Gson reads wherever a user is nested: a comment's author, a feed's user and
 * each entry in a like list. It holds id and user_id as separate keys, the names, the organisation
 * and the nested pictures. Every field has a setter, so code can build a record itself without
 * parsing.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserId implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Separate from id and filled only from the user_id key. It has a setter but no getter.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("organisation_name")
    @Expose
    private String organisationName;
    /**
     * Null when the answer has no profile_pictures key, so readers of thumb or orignal must check
     * for it first.
     */
    @SerializedName("profile_pictures")
    @Expose
    private ProfilePictures profilePictures;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public ProfilePictures getProfilePictures() {
        return profilePictures;
    }

    public void setProfilePictures(ProfilePictures profilePictures) {
        this.profilePictures = profilePictures;
    }
}
