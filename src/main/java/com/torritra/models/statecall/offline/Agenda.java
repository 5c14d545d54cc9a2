/*
 * Describes one agenda session of an event as Gson maps it from JSON, with each annotated field
 * bound to the key named in its @SerializedName. Almost every value is kept as a String, including
 * times, counts, limits and yes/no flags, so callers must parse or compare text themselves; only
 * rating is numeric. Times appear twice, as readable text such as start_time and as millisecond
 * values such as start_time_milli, and nothing here keeps the two in step. The class is
 * Serializable, so a whole session, speakers included, can be handed between components as one
 * object.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torritra.reponsemodels.Speaker;

import java.io.Serializable;
import java.util.List;

public class Agenda implements Serializable {

    /**
     * Two identifiers arrive from JSON: "_id" here and "id" further down. Each has its own getter,
     * and nothing in this class links or compares them.
     */
    @SerializedName("_id")
    @Expose
    private String _id;
    @SerializedName("agenda_track_id")
    @Expose
    private String agendaTrackId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Starts null and stays null when the JSON has no "speakers" key, so callers must check before
     * iterating. Java serialization of an Agenda also walks this list, which then needs its
     * Speaker elements to be serializable.
     */
    @SerializedName("speakers")
    @Expose
    private List<Speaker> speakers = null;
    /**
     * The duration is free text, and nothing here derives it from the start and end times or
     * checks it against them.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * Start and end as millisecond values held in Strings. Turning them into numbers, for example
     * with Long.parseLong, throws NumberFormatException on null or non-numeric text, so callers
     * must guard before comparing times.
     */
    @SerializedName("start_time_milli")
    @Expose
    private String startTimeMilli;
    @SerializedName("end_time_milli")
    @Expose
    private String endTimeMilli;
    @SerializedName("agenda_date")
    @Expose
    private String agendaDate;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("organiser_id")
    @Expose
    private String organiserId;
    @SerializedName("agenda_track_date")
    @Expose
    private String agendaTrackDate;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("real_file_name")
    @Expose
    private String realFileName;
    @SerializedName("drive_link")
    @Expose
    private String driveLink;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("icon_id")
    @Expose
    private String iconId;
    @SerializedName("track_name")
    @Expose
    private String trackName;
    @SerializedName("tags")
    @Expose
    private String tags;
    /**
     * This flag and the ones after it are Strings whose accepted values are set by the JSON, not
     * by this class; no constant or enum limits them.
     */
    @SerializedName("is_show_question")
    @Expose
    private String isShowQuestion;
    @SerializedName("replicated_from")
    @Expose
    private String replicatedFrom;
    @SerializedName("is_onward")
    @Expose
    private String isOnward;
    /**
     * Unlike most keys here, the key "isFav" is in camel case, so the annotation must keep that
     * exact spelling to be matched.
     */
    @SerializedName("isFav")
    @Expose
    private String isFav;
    @SerializedName("is_featured")
    @Expose
    private String isFeatured;
    /**
     * Holds "0" when the object comes from its no-arg constructor and the JSON omits
     * "is_deactive", so callers reading it after deserialization normally see text rather than
     * null.
     */
    @SerializedName("is_deactive")
    @Expose
    private String isDeactive = "0";
    private String isNoted;
    @SerializedName("create_time_milli")
    @Expose
    private String createTimeMilli;
    @SerializedName("update_time_milli")
    @Expose
    private String updateTimeMilli;
    /**
     * Registration status, window and cap for the session. The window arrives both as text and as
     * millisecond Strings, and the limit is text too, so comparing it with a count of
     * registrations needs parsing first.
     */
    @SerializedName("registration_status")
    @Expose
    private String registration_status;
    @SerializedName("registration_start_time")
    @Expose
    private String registration_start_time;
    @SerializedName("registration_end_time")
    @Expose
    private String registration_end_time;
    @SerializedName("registration_start_time_milli")
    @Expose
    private String registration_start_time_milli;
    @SerializedName("registration_end_time_milli")
    @Expose
    private String registration_end_time_milli;
    /**
     * A String, so a cap such as "50" must be parsed before any arithmetic; an empty or null value
     * gives no number.
     */
    @SerializedName("registration_limit")
    @Expose
    private String registration_limit;
    @SerializedName("like_count")
    @Expose
    private String likeCount;
    @SerializedName("interactive_map_location_id")
    @Expose
    private String interactive_map_location_id;

    /**
     * Like "isFav", the key "sessionPollCount" is in camel case, and the count it holds is a
     * String.
     */
    @SerializedName("sessionPollCount")
    @Expose
    private String sessionPollCount;
    @SerializedName("is_rating")
    @Expose
    private String is_rating;
    /**
     * The only numeric field, starting at 0 when the JSON has no "rating" key.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating = 0;

    @SerializedName("is_attendee_registration")
    @Expose
    private String is_attendee_registration;

    /**
     * Waitlist flags that sit next to registration_limit, kept as Strings like the other flags.
     */
    @SerializedName("is_waitlist_after_limit")
    @Expose
    private String is_waitlist_after_limit;
    @SerializedName("is_waitlist_registration")
    @Expose
    private String is_waitlist_registration;

    @SerializedName("reminder")
    @Expose
    private String reminder;

    /**
     * The JSON key is spelled "is_registred" while the field is is_registered. The annotation ties
     * the two together, so the field may be renamed, but the key must keep the spelling used in
     * the JSON or the value stops arriving.
     */
    @SerializedName("is_registred")
    @Expose
    private String is_registered;

    public String getAgendaDate() {
        return agendaDate;
    }

    public String getAgendaTrackDate() {
        return agendaTrackDate;
    }

    public String getAgendaTrackId() {
        return agendaTrackId;
    }

    public String getCreateTimeMilli() {
        return createTimeMilli;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDriveLink() {
        return driveLink;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeMilli() {
        return endTimeMilli;
    }

    public String getEventId() {
        return eventId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getIconId() {
        return iconId;
    }

    /**
     * Returns the value from the "id" key, which is separate from get_id and may differ from it or
     * be null on its own.
     */
    public String getId() {
        return id;
    }

    public String getInteractive_map_location_id() {
        return interactive_map_location_id;
    }

    /**
     * Returns "0" unless the JSON or setIsDeactive put another value here, null included.
     */
    public String getIsDeactive() {
        return isDeactive;
    }

    public String getIsFav() {
        return isFav;
    }

    public String getIsFeatured() {
        return isFeatured;
    }

    public String getIsNoted() {
        return isNoted;
    }

    public String getIsOnward() {
        return isOnward;
    }

    public String getIsShowQuestion() {
        return isShowQuestion;
    }

    public String getIs_attendee_registration() {
        return is_attendee_registration;
    }

    public String getIs_rating() {
        return is_rating;
    }

    /**
     * Returns the value read from the "is_registred" key.
     */
    public String getIs_registered() {
        return is_registered;
    }

    public String getIs_waitlist_after_limit() {
        return is_waitlist_after_limit;
    }

    public String getIs_waitlist_registration() {
        return is_waitlist_registration;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getOrganiserId() {
        return organiserId;
    }

    /**
     * Returns the boxed value. After setRating(null) it is null, and unboxing it into an int would
     * then throw NullPointerException.
     */
    public Integer getRating() {
        return rating;
    }

    public String getRealFileName() {
        return realFileName;
    }

    public String getRegistration_end_time() {
        return registration_end_time;
    }

    /**
     * Returns the millisecond String unparsed, for the caller to convert.
     */
    public String getRegistration_end_time_milli() {
        return registration_end_time_milli;
    }

    public String getRegistration_limit() {
        return registration_limit;
    }

    public String getRegistration_start_time() {
        return registration_start_time;
    }

    public String getRegistration_start_time_milli() {
        return registration_start_time_milli;
    }

    public String getRegistration_status() {
        return registration_status;
    }

    public String getReminder() {
        return reminder;
    }

    public String getReplicatedFrom() {
        return replicatedFrom;
    }

    public String getSessionPollCount() {
        return sessionPollCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes appear in this Agenda.
     * It may also be null.
     */
    public List<Speaker> getSpeakers() {
        return speakers;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeMilli() {
        return startTimeMilli;
    }

    public String getTags() {
        return tags;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getUpdateTimeMilli() {
        return updateTimeMilli;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns the value from the "_id" key, which is independent of getId.
     */
    public String get_id() {
        return _id;
    }

    public void setAgendaDate(String agendaDate) {
        this.agendaDate = agendaDate;
    }

    public void setAgendaTrackDate(String agendaTrackDate) {
        this.agendaTrackDate = agendaTrackDate;
    }

    public void setAgendaTrackId(String agendaTrackId) {
        this.agendaTrackId = agendaTrackId;
    }

    public void setCreateTimeMilli(String createTimeMilli) {
        this.createTimeMilli = createTimeMilli;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDriveLink(String driveLink) {
        this.driveLink = driveLink;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeMilli(String endTimeMilli) {
        this.endTimeMilli = endTimeMilli;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInteractive_map_location_id(String interactive_map_location_id) {
        this.interactive_map_location_id = interactive_map_location_id;
    }

    /**
     * Replaces the "0" default with any text, null included, and nothing checks the value.
     */
    public void setIsDeactive(String isDeactive) {
        this.isDeactive = isDeactive;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }

    /**
     * Because isNoted has no JSON key, this setter is how it is filled when deserialization leaves
     * it out.
     */
    public void setIsNoted(String isNoted) {
        this.isNoted = isNoted;
    }

    public void setIsOnward(String isOnward) {
        this.isOnward = isOnward;
    }

    public void setIsShowQuestion(String isShowQuestion) {
        this.isShowQuestion = isShowQuestion;
    }

    public void setIs_attendee_registration(String is_attendee_registration) {
        this.is_attendee_registration = is_attendee_registration;
    }

    public void setIs_rating(String is_rating) {
        this.is_rating = is_rating;
    }

    public void setIs_registered(String is_registered) {
        this.is_registered = is_registered;
    }

    public void setIs_waitlist_after_limit(String is_waitlist_after_limit) {
        this.is_waitlist_after_limit = is_waitlist_after_limit;
    }

    public void setIs_waitlist_registration(String is_waitlist_registration) {
        this.is_waitlist_registration = is_waitlist_registration;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganiserId(String organiserId) {
        this.organiserId = organiserId;
    }

    /**
     * Accepts null, which getRating then returns as is.
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setRealFileName(String realFileName) {
        this.realFileName = realFileName;
    }

    public void setRegistration_end_time(String registration_end_time) {
        this.registration_end_time = registration_end_time;
    }

    public void setRegistration_end_time_milli(String registration_end_time_milli) {
        this.registration_end_time_milli = registration_end_time_milli;
    }

    public void setRegistration_limit(String registration_limit) {
        this.registration_limit = registration_limit;
    }

    public void setRegistration_start_time(String registration_start_time) {
        this.registration_start_time = registration_start_time;
    }

    public void setRegistration_start_time_milli(String registration_start_time_milli) {
        this.registration_start_time_milli = registration_start_time_milli;
    }

    public void setRegistration_status(String registration_status) {
        this.registration_status = registration_status;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setReplicatedFrom(String replicatedFrom) {
        this.replicatedFrom = replicatedFrom;
    }

    public void setSessionPollCount(String sessionPollCount) {
        this.sessionPollCount = sessionPollCount;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list are seen
     * through getSpeakers.
     */
    public void setSpeakers(List<Speaker> speakers) {
        this.speakers = speakers;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeMilli(String startTimeMilli) {
        this.startTimeMilli = startTimeMilli;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setUpdateTimeMilli(String updateTimeMilli) {
        this.updateTimeMilli = updateTimeMilli;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Sets only the "_id" value; the separate id field keeps whatever it held.
     */
    public void set_id(String _id) {
        this._id = _id;
    }
}
