/*
 * Feed entry that Gson reads from JSON. Every field also has a setter, so code can build or update
 * an entry itself as well as read one from an answer. The author comes in two forms: user_id as
 * plain text and userId as the nested UserId from the user key. The upload_status and uploading
 * fields sit beside the content fields.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Feed implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Starts as an empty string, so an entry built in code has a non-null type, and it stays empty
     * when the key is missing from the JSON. It is public, so it can be read or set directly as
     * well as through the accessors.
     */
    @SerializedName("feed_type")
    @Expose
    public String feedType = "";
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Text from the user_id key. Do not confuse it with userId below, which holds the nested user
     * object.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("video_sub_type")
    @Expose
    private String videoSubType;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("info")
    @Expose
    private String info;
    @SerializedName("local_created_at")
    @Expose
    private String localCreatedAt;
    @SerializedName("comment_count")
    @Expose
    private String commentCount;
    @SerializedName("likes")
    @Expose
    private String likes;
    /**
     * The Java name is userId but the JSON key is user. Renaming the annotation value would leave
     * this field null.
     */
    @SerializedName("user")
    @Expose
    private UserId userId;
    @SerializedName("upload_status")
    @Expose
    private String uploadStatus;
    /**
     * A primitive, so a missing key leaves false.
     */
    @SerializedName("uploading")
    @Expose
    private boolean uploading;

    public void setId(String id) {
        this.id = id;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideoSubType(String videoSubType) {
        this.videoSubType = videoSubType;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
