/*
 * Comment record that Gson builds from JSON, with its author as a nested UserId and Serializable
 * so it can be written whole. isLiked and likes are the only fields with setters, so code can
 * update the like state and count on the object without parsing a new answer.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("feed_id")
    @Expose
    private String feedId;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("local_created_at")
    @Expose
    private String localCreatedAt;
    /**
     * Kept as text as sent, while isWinner is a number.
     */
    @SerializedName("shortlist_position")
    @Expose
    private String shortlistPosition;
    @SerializedName("is_winner")
    @Expose
    private Integer isWinner;
    @SerializedName("is_liked")
    @Expose
    private String isLiked;
    /**
     * A boxed Integer: it is null when the key is absent, and unboxing it for arithmetic then
     * throws NullPointerException.
     */
    @SerializedName("likes")
    @Expose
    private Integer likes;
    @SerializedName("user")
    @Expose
    private UserId user;

    public String getId() {
        return id;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getComment() {
        return comment;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public String getShortlistPosition() {
        return shortlistPosition;
    }

    public Integer getIsWinner() {
        return isWinner;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public UserId getUser() {
        return user;
    }
}
