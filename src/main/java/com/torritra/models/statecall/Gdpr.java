/*
 * Holds the event's GDPR options as raw strings mapped from their JSON keys, with getters only. A
 * missing key leaves its field null, so callers must check for null before comparing values.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Gdpr extends RealmObject implements Serializable {

    @SerializedName("is_opt_out_attendee")
    @Expose
    private String is_opt_out_attendee;
    @SerializedName("is_opt_out_chat")
    @Expose
    private String isOptOutChat;
    @SerializedName("is_opt_out_meeting")
    @Expose
    private String isOptOutMeeting;
    @SerializedName("is_show_legal")
    @Expose
    private String isShowLegal;
    @SerializedName("is_attendee_can_request_delete_data")
    @Expose
    private String isAttendeeCanRequestDeleteData;
    @SerializedName("is_show_contact_info")
    @Expose
    private String isShowContactInfo;

    public String getIs_opt_out_attendee() {
        return is_opt_out_attendee;
    }

    public String getIsOptOutChat() {
        return isOptOutChat;
    }

    public String getIsOptOutMeeting() {
        return isOptOutMeeting;
    }

    public String getIsShowLegal() {
        return isShowLegal;
    }

    public String getIsAttendeeCanRequestDeleteData() {
        return isAttendeeCanRequestDeleteData;
    }

    public String getIsShowContactInfo() {
        return isShowContactInfo;
    }
}
