/*
 * Holds the event's settings exactly as the server sends them, with each JSON key mapped to one
 * field by @SerializedName and read back through getters only. Every value, including the show and
 * hide switches, stays a string: nothing here parses it into a boolean or colour. Gson leaves a
 * field null when its key is missing, so callers must check for null before comparing.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class EventSetting extends RealmObject implements Serializable {

    /**
     * Kept as the server's raw string; it is not parsed into a colour here.
     */
    @SerializedName("theme_color")
    @Expose
    private String themeColor;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("gdpr_enabled")
    @Expose
    private String gdprEnabled;
    @SerializedName("hide_account_options")
    @Expose
    private String hideAccountOptions;
    /**
     * The five attendee_is_*_show switches below are raw strings, compared by the caller.
     */
    @SerializedName("attendee_is_meeting_show")
    @Expose
    private String attendeeIsMeetingShow;
    @SerializedName("attendee_is_chat_show")
    @Expose
    private String attendeeIsChatShow;
    @SerializedName("attendee_is_business_card_show")
    @Expose
    private String attendeeIsBusinessCardShow;
    @SerializedName("attendee_is_note_list_show")
    @Expose
    private String attendeeIsNoteListShow;
    @SerializedName("attendee_is_bookmark_show")
    @Expose
    private String attendeeIsBookmarkShow;
    /**
     * A separate copy of the organiser id from this settings object, distinct from the stored
     * ORGANISER_ID preference.
     */
    @SerializedName("organiser_id")
    @Expose
    private String organiserId;

    public String getThemeColor() {
        return themeColor;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getGdprEnabled() {
        return gdprEnabled;
    }

    public String getHideAccountOptions() {
        return hideAccountOptions;
    }

    public String getAttendeeIsMeetingShow() {
        return attendeeIsMeetingShow;
    }

    public String getAttendeeIsChatShow() {
        return attendeeIsChatShow;
    }

    public String getAttendeeIsBusinessCardShow() {
        return attendeeIsBusinessCardShow;
    }

    public String getAttendeeIsNoteListShow() {
        return attendeeIsNoteListShow;
    }

    public String getAttendeeIsBookmarkShow() {
        return attendeeIsBookmarkShow;
    }

    public String getOrganiserId() {
        return organiserId;
    }
}
