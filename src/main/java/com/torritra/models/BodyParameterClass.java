package com.torritra.models;

import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;

/**
 * Body of an API request, sent as JSON. Fields left null are not sent.
 */
public class BodyParameterClass {

    public String event_id;
    public String organiser_id;
    public String api_key;
    public String access_token;
    public String device_type;

    public String user_id;
    public String user_type;
    public String bookmark;
    public String target;
    public String note_type;
    public String feedId;
    public String commentId;
    public String reportType;
    public String isLike;
    public String track_date;
    public String custom_tag;

    public String email;
    public String password;
    public String page;
    public String contest_id;
    public String section_id;
    public String note;
    public String feed_type;
    public String info;
    public String image;
    public String video;
    public String thumb;
    public String width;
    public String height;

    // Not sent: kept to read the stored access token again when the body is sent.
    private final transient GeneralHelper helper;

    public BodyParameterClass(GeneralHelper helper) {
        this.helper = helper;
        event_id = helper.getPreference(PreferenceKeys.EVENT_ID);
        organiser_id = helper.getPreference(PreferenceKeys.ORGANISER_ID);
        api_key = helper.getPreference(PreferenceKeys.API_KEY);
        readAccessToken();
        device_type = PreferenceKeys.DEVICE_TYPE;
    }

    /**
     * Takes the access token stored now, so that a body built before a sign-in or a logout sends
     * the current one. ApiClient2 calls it before each request.
     */
    public void readAccessToken() {
        access_token = helper.getPreference(PreferenceKeys.ACCESS_TOKEN);
    }
}
