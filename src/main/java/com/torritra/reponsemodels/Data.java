/*
 * Gson maps each annotated field to its snake_case key and leaves a field null when its key is
 * missing. There are no setters, so values come only from parsing. Nested values reuse this
 * package's models: Attendee for people, Comment for comments, UserId for likers, Feed for feed
 * entries and List for named items with descriptions. Agenda entries use AgendaList from the
 * offline model package. Numbers such as likes and comment_count are held as text.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torritra.models.statecall.offline.AgendaList;

/**
 * The "data" object of every API answer. Each action fills only the keys it sends; the rest stay null.
 */
public class Data {

    @SerializedName("is_fav")
    @Expose
    private String isFav;
    /**
     * java.util.List is written out in full throughout, because this package's own List class
     * shadows the simple name.
     */
    @SerializedName("agenda_list")
    @Expose
    private java.util.List<AgendaList> agendaList;
    @SerializedName("selected_date")
    @Expose
    private String selectedDate;
    /**
     * Plain date strings, kept exactly as the server formats them.
     */
    @SerializedName("selectable_dates")
    @Expose
    private java.util.List<String> selectableDates;
    @SerializedName("tags")
    @Expose
    private java.util.List<String> tags;
    @SerializedName("attendee_list")
    @Expose
    private java.util.List<Attendee> attendeeList;
    /**
     * The attendee and user fields share the Attendee type and differ only in the JSON key that
     * fills them.
     */
    @SerializedName("attendee")
    @Expose
    private Attendee attendee;
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("user")
    @Expose
    private Attendee user;
    @SerializedName("comments")
    @Expose
    private java.util.List<Comment> comments;
    @SerializedName("contest_type")
    @Expose
    private String contestType;
    @SerializedName("contest_status")
    @Expose
    private String contestStatus;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * Likers as UserId records, the same type Comment uses for its author.
     */
    @SerializedName("like_list")
    @Expose
    private java.util.List<UserId> likeList;
    /**
     * Text here, unlike the Integer likes count in Comment.
     */
    @SerializedName("likes")
    @Expose
    private String likes;
    /**
     * The elements are this package's List model, not java.util.List.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list;
    /**
     * Each element is a full Feed. The single-feed keys below are filled when an answer carries
     * one feed's fields directly in data.
     */
    @SerializedName("feeds")
    @Expose
    private java.util.List<Feed> feeds;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("slotid")
    @Expose
    private String slotid;
    @SerializedName("feed_type")
    @Expose
    private String feedType;
    @SerializedName("user_id")
    @Expose
    private String userId;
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

    public String getIsFav() {
        return isFav;
    }

    public java.util.List<AgendaList> getAgendaList() {
        return agendaList;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public java.util.List<String> getSelectableDates() {
        return selectableDates;
    }

    public java.util.List<String> getTags() {
        return tags;
    }

    public java.util.List<Attendee> getAttendeeList() {
        return attendeeList;
    }

    public Attendee getAttendee() {
        return attendee;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Attendee getUser() {
        return user;
    }

    public java.util.List<Comment> getComments() {
        return comments;
    }

    public String getContestType() {
        return contestType;
    }

    public String getContestStatus() {
        return contestStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public java.util.List<UserId> getLikeList() {
        return likeList;
    }

    public String getLikes() {
        return likes;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public java.util.List<Feed> getFeeds() {
        return feeds;
    }

    public String getImage() {
        return image;
    }

    public String getSlotid() {
        return slotid;
    }

    public String getFeedType() {
        return feedType;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoSubType() {
        return videoSubType;
    }

    public String getVideo() {
        return video;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public String getCommentCount() {
        return commentCount;
    }
}
