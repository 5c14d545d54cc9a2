/*
 * Each key's string is its constant name in lower case and is read and written through
 * GeneralHelper. Three members are not keys: a mutable flag, a mutable base URL and the fixed
 * device type sent to the server. The two mutable statics live only in memory, so every class in
 * the process shares them and they return to their defaults when the process starts again.
 */
package com.torritra.helper;

/**
 * Keys of the stored preferences, one name for each stored value.
 */
public class PreferenceKeys {

    /**
     * Starts false and is never saved, so it does not survive a restart.
     */
    public static boolean isVideoUploadFailed;

    // Filled by ApiClient.setBaseUrl
    public static String LOGO_IMAGE_BASE_URL = "";

    // A value sent to the server, not a key
    public static final String DEVICE_TYPE = "android";

    public static final String ACCENT_COLOR = "accent_color";
    /**
     * BodyParameterClass reads this key again before each request, so storing a new token takes
     * effect on the next call.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String API_KEY = "api_key";
    public static final String APP_VERSION = "app_version";
    public static final String ATTENDEE_ID = "attendee_id";
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String DISPLAY_SETTING = "display_setting";
    /**
     * EVENT_ID, ORGANISER_ID and API_KEY are copied into every request body when the body is
     * built.
     */
    public static final String EVENT_ID = "event_id";
    /**
     * Any font key read through getTypeface is taken as a family name; an empty value gives the
     * default font.
     */
    public static final String FONT = "font";
    public static final String FONT_BOLD = "font_bold";
    public static final String FONT_REGULAR = "font_regular";
    public static final String GDPR_ENABLED = "gdpr_enabled";
    public static final String HIDE_ACCOUNT_OPTIONS = "hide_account_options";
    public static final String IP_ADDRESS = "ip_address";
    public static final String IS_EMAIL_VERIFIED = "is_email_verified";
    public static final String IS_PROFILE_COMPLETE = "is_profile_complete";
    public static final String IS_SOCIAL_LOGIN = "is_social_login";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ORGANISER_ID = "organiser_id";
    public static final String PROFILE_ORIGINAL = "profile_original";
    public static final String PROFILE_THUMB = "profile_thumb";
    /**
     * TIMEZONE and USER_TIMEZONE are different keys and hold separate values.
     */
    public static final String TIMEZONE = "timezone";
    public static final String TITLE_FONT = "title_font";

    public static final String THEME_COLOR = "theme_color";
    public static final String USER_ID = "user_id";
    /**
     * In one preferences file a key has to be written and read as the same type; reading a string
     * value with getBoolean throws ClassCastException.
     */
    public static final String IS_LOGGED_IN = "is_logged_in";
    public static final String PRIMARY_FONT = "primary_font";
    public static final String SECONDARY_FONT = "secondary_font";

    public static final String USER_FIRST_NAME = "user_first_name";
    public static final String USER_LAST_NAME = "user_last_name";
    public static final String USER_ORGANISATION = "user_organisation";

    public static final String USER_ABOUT = "user_about";
    public static final String USER_CITY = "user_city";
    public static final String USER_COUNTRY = "user_country";
    public static final String USER_DESIGNATION = "user_designation";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_FACEBOOK = "user_facebook";
    public static final String USER_IMAGE = "user_image";
    public static final String USER_INDUSTRY = "user_industry";
    public static final String USER_INSTAGRAM = "user_instagram";
    public static final String USER_INTERESTS = "user_interests";
    public static final String USER_LINKEDIN = "user_linkedin";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_SKILLS = "user_skills";
    public static final String USER_TAGS = "user_tags";
    public static final String USER_TIMEZONE = "user_timezone";
    public static final String USER_TWITTER = "user_twitter";
    public static final String USER_WEBSITE = "user_website";
}
