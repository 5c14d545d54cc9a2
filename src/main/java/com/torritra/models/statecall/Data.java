/*
 * Holds one event state response: Gson maps its JSON keys onto the fields, and Realm can store the
 * same object as a local record. Every public getter, setter and constructor goes through a
 * matching realmGet$/realmSet$ pair, and only those pairs read or write the fields. The nested
 * settings objects and the RealmLists of features, logos, banners, profiles and menus all hang off
 * this one root. Nothing validates or converts values, so flags, timestamps and URLs stay exactly
 * as the strings received.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torritra.reponsemodels.FeedSettings;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_torritra_models_statecall_DataRealmProxyInterface;

import java.io.Serializable;

/**
 * The realmGet$/realmSet$ methods at the bottom implement the proxy interface and are the single
 * point where storage is touched. A Realm-managed subclass can override them to reach the database
 * instead of the plain fields. Adding a field therefore means adding the field, its two
 * annotations, both accessors and, if callers need it, a public getter and setter. Otherwise one
 * of the two paths misses the new value.
 */
public class Data extends RealmObject implements Serializable, com_torritra_models_statecall_DataRealmProxyInterface {

    @SerializedName("anonymous_id")
    @Expose
    private String anonymousId;

    @SerializedName("attendee_profile")
    @Expose
    private AttendeeProfile attendeeProfile;
    
    /**
     * The login flags are kept as raw strings with no parsing, so a caller decides what counts as
     * on or off by comparing the text itself.
     */
    @SerializedName("is_otp_login")
    @Expose
    private String isOtpLogin;

    @SerializedName("otp_id_name")
    @Expose
    private String otpIdName;

    @SerializedName("otp_id_type")
    @Expose
    private String otpIdType;

    @SerializedName("otp_type")
    @Expose
    private String otpType;

    @SerializedName("is_app_login")
    @Expose
    private String isAppLogin;

    /**
     * The timestamp is stored verbatim and never parsed here, so a malformed value is accepted
     * silently and only fails where a caller tries to interpret it.
     */
    @SerializedName("state_time_stamp")
    @Expose
    private String stateTimeStamp;

    @SerializedName("aws_settings")
    @Expose
    private AwsSettings awsSettings;

    /**
     * These OTP accessors sit among the field declarations. Member order has no effect in Java, so
     * they behave like the accessor block further down.
     */
    public String getOtpIdName() {
        return realmGet$otpIdName();
    }
    public void setOtpIdName(String otpIdName) {
        realmSet$otpIdName(otpIdName);
    }

    public String getOtpIdType() {
        return realmGet$otpIdType();
    }
    public void setOtpIdType(String otpIdType) {
        realmSet$otpIdType(otpIdType);
    }

    public String getOtpType() {
        return realmGet$otpType();
    }
    public void setOtpType(String otpType) {
        realmSet$otpType(otpType);
    }

    /**
     * FeedSettings comes from another package, yet Realm only stores links to Realm model classes.
     * That type must stay one for Data to remain part of the schema.
     */
    @SerializedName("feed_settings")
    @Expose
    private FeedSettings feedSettings;

    public FeedSettings getFeedSettings() {
        return realmGet$feedSettings();
    }

    public void setFeedSettings(FeedSettings feedSettings) {
        realmSet$feedSettings(feedSettings);
    }

    /**
     * Every RealmList field starts as null, not empty. A response that omits the key leaves it
     * null, so any loop over these lists needs a null check first.
     */
    @SerializedName("features")
    @Expose
    private RealmList<Feature> features = null;

    @SerializedName("gdpr")
    @Expose
    private Gdpr gdpr;


    @SerializedName("community_setting")
    @Expose
    private RealmList<CommunitySetting> communitySetting = null;

    @SerializedName("event_banner")
    @Expose
    private RealmList<EventBanner> eventBanner = null;
    /**
     * Nothing marks eventId as a primary key. Storing two Data objects with the same eventId is
     * therefore not merged by this class.
     */
    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("event_logo")
    @Expose
    private RealmList<EventLogo> eventLogo = null;
    @SerializedName("profile")
    @Expose
    private RealmList<Profile> profile = null;
    @SerializedName("bottom")
    @Expose
    private RealmList<Bottom> bottom = null;
    @SerializedName("side_menu")
    @Expose
    private RealmList<SideMenu> sideMenu = null;
    /**
     * The underscore names match the JSON keys and carry into the accessor names, for example
     * getTerms_url and realmGet$terms_url. Renaming the field means renaming every matching method
     * too.
     */
    @SerializedName("terms_url")
    @Expose
    private String terms_url;

    @SerializedName("policy_url")
    @Expose
    private String policy_url;

    @SerializedName("event_setting")
    @Expose
    private EventSetting eventSetting;

    /**
     * show_timer and show_date are plain strings with no format check, so any text the server
     * sends is kept as it is.
     */
    @SerializedName("show_timer")
    @Expose
    private String show_timer;

    @SerializedName("show_date")
    @Expose
    private String show_date;


    @SerializedName("app_theme_general_settings")
    @Expose
    private AppThemeGeneralSettings appThemeGeneralSettings;

    /**
     * city_json is kept as a single string, and no parsing happens in this class.
     */
    @SerializedName("city_json")
    @Expose
    private String city_json;

    /**
     * is_terms_app and is_policy_app are string flags, compared by callers exactly like the login
     * flags above.
     */
    @SerializedName("is_terms_app")
    @Expose
    private String is_terms_app;

    @SerializedName("is_policy_app")
    @Expose
    private String is_policy_app;


    @SerializedName("powered_by_image")
    @Expose
    private String powered_by_image;




    /**
     * The colour is stored as received. Nothing checks that it is a valid colour value before it
     * reaches the UI.
     */
    @SerializedName("torritra_logo_color")
    @Expose
    private String torritraLogoColor;

    /**
     * Gson uses this no-argument constructor when one exists, and Realm requires a public one.
     * Every list is set to null through realmSet$, so a new Data has no lists until parsing or a
     * setter supplies them. This matches the null field initialisers.
     */
    public Data() {
        realmSet$eventLogo(null);
        realmSet$profile(null);
        realmSet$bottom(null);
        realmSet$sideMenu(null);
        realmSet$eventBanner(null);
        realmSet$communitySetting(null);
        realmSet$features(null);
    }


    /**
     * Sixteen values are set in parameter order, which differs from field order. The other fifteen
     * fields stay null: anonymousId, attendeeProfile, feedSettings, features, gdpr, both URLs,
     * show_timer, show_date, the theme, city_json, both terms flags, powered_by_image and the logo
     * colour. Six String parameters run in a row, from isOtpLogin to stateTimeStamp, so swapping
     * two of them still compiles. The lists are stored by reference.
     */
    public Data( RealmList<EventLogo> eventLogo,  RealmList<Profile> profile,  RealmList<Bottom> bottom,  RealmList<SideMenu> sideMenu, String eventId, String eventName, RealmList<EventBanner> eventBanner, RealmList<CommunitySetting> communitySetting, EventSetting eventSetting,  String isOtpLogin, String otpIdName , String otpIdType ,String otpType, String isAppLogin,String stateTimeStamp,  AwsSettings awsSettings) {

        realmSet$eventLogo(eventLogo);
        realmSet$profile(profile);
        realmSet$bottom(bottom);
        realmSet$sideMenu(sideMenu);
        realmSet$eventId(eventId);
        realmSet$eventName(eventName);
        realmSet$eventBanner(eventBanner);
        realmSet$communitySetting(communitySetting);
        realmSet$eventSetting(eventSetting);
        realmSet$isOtpLogin(isOtpLogin);
        realmSet$otpIdName(otpIdName);
        realmSet$otpIdType(otpIdType);
        realmSet$otpType(otpType);
        realmSet$isAppLogin(isAppLogin);
        realmSet$stateTimeStamp(stateTimeStamp);
        realmSet$awsSettings(awsSettings);
    }


    /**
     * Returns whatever realmGet$gdpr yields: the plain field here, or the stored link when a proxy
     * overrides it. It can be null if the response had no gdpr object.
     */
    public Gdpr getGdpr() {
        return realmGet$gdpr();
    }

    public void setGdpr(Gdpr gdpr) {
        realmSet$gdpr(gdpr);
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through it changes this
     * Data, and the result may be null.
     */
    public RealmList<Feature> getFeatures() {
        return realmGet$features();
    }

    /**
     * Replaces the whole list rather than merging into it. Passing null clears the features
     * entirely.
     */
    public void setFeatures(RealmList<Feature> features) {
        realmSet$features(features);
    }

    public AppThemeGeneralSettings getAppThemeGeneralSettings() {
        return realmGet$appThemeGeneralSettings();
    }

    public void setAppThemeGeneralSettings(AppThemeGeneralSettings appThemeGeneralSettings) {
        realmSet$appThemeGeneralSettings(appThemeGeneralSettings);
    }

    /**
     * Keeps the underscore naming of the field, so callers use getCity_json rather than a
     * camel-case name.
     */
    public String getCity_json() {
        return realmGet$city_json();
    }

    public void setCity_json(String city_json) {
        realmSet$city_json(city_json);
    }

    /**
     * The attendee profile is only set through this setter or by Gson, since neither constructor
     * assigns it.
     */
    public AttendeeProfile getAttendeeProfile() {
        return realmGet$attendeeProfile();
    }

    public void setAttendeeProfile(AttendeeProfile attendeeProfile) {
        realmSet$attendeeProfile(attendeeProfile);
    }

    public AwsSettings getAwsSettings() {
        return realmGet$awsSettings();
    }

    public void setAwsSettings(AwsSettings awsSettings) {
        realmSet$awsSettings(awsSettings);
    }

    public String getIsAppLogin() {
        return realmGet$isAppLogin();
    }

    public void setIsAppLogin(String isAppLogin) {
        realmSet$isAppLogin(isAppLogin);
    }


    /**
     * anonymousId is likewise untouched by both constructors, so it stays null until parsing or
     * this setter fills it.
     */
    public String getAnonymousId() {
        return realmGet$anonymousId();
    }

    public void setAnonymousId(String anonymousId) {
        realmSet$anonymousId(anonymousId);
    }

    /**
     * Hands back the raw timestamp text; any ordering or parsing is up to the caller.
     */
    public String getStateTimeStamp() {
        return realmGet$stateTimeStamp();
    }

    public void setStateTimeStamp(String stateTimeStamp) {
        realmSet$stateTimeStamp(stateTimeStamp);
    }

    public String getTorritraLogoColor() {
        return realmGet$torritraLogoColor();
    }

    public void setTorritraLogoColor(String torritraLogoColor) {
        realmSet$torritraLogoColor(torritraLogoColor);
    }

    public String getPowered_by_image() {
        return realmGet$powered_by_image();
    }

    public void setPowered_by_image(String powered_by_image) {
        realmSet$powered_by_image(powered_by_image);
    }

    public String getShow_timer() {
        return realmGet$show_timer();
    }

    public void setShow_timer(String show_timer) {
        realmSet$show_timer(show_timer);
    }

    public String getShow_date() {
        return realmGet$show_date();
    }

    public void setShow_date(String show_date) {
        realmSet$show_date(show_date);
    }

    public String getIsOtpLogin() {
        return realmGet$isOtpLogin();
    }

    public void setIsOtpLogin(String isOtpLogin) {
        realmSet$isOtpLogin(isOtpLogin);
    }

    public EventSetting getEventSetting() {
        return realmGet$eventSetting();
    }

    public void setEventSetting(EventSetting eventSetting) {
        realmSet$eventSetting(eventSetting);
    }

    public String getPolicy_url() {
        return realmGet$policy_url();
    }

    public void setPolicy_url(String policy_url) {
        realmSet$policy_url(policy_url);
    }

    public String getTerms_url() {
        return realmGet$terms_url();
    }

    public void setTerms_url(String terms_url) {
        realmSet$terms_url(terms_url);
    }

    public String getIs_terms_app() {
        return realmGet$is_terms_app();
    }

    public void setIs_terms_app(String is_terms_app) {
        realmSet$is_terms_app(is_terms_app);
    }

    public String getIs_policy_app() {
        return realmGet$is_policy_app();
    }

    public void setIs_policy_app(String is_policy_app) {
        realmSet$is_policy_app(is_policy_app);
    }

    /**
     * Like the other list getters, it may return null when no event_logo array was received.
     */
    public RealmList<EventLogo> getEventLogo() {
        return realmGet$eventLogo();
    }

    public void setEventLogo(RealmList<EventLogo> eventLogo) {
        realmSet$eventLogo(eventLogo);
    }

    public RealmList<SideMenu> getSideMenu() {
        return realmGet$sideMenu();
    }

    public void setSideMenu(RealmList<SideMenu> sideMenu) {
        realmSet$sideMenu(sideMenu);
    }

    public String getEventId() {
        return realmGet$eventId();
    }

    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public String getEventName() {
        return realmGet$eventName();
    }

    public void setEventName(String eventName) {
        realmSet$eventName(eventName);
    }

    public RealmList<EventBanner> getEventBanner() {
        return realmGet$eventBanner();
    }

    public void setEventBanner(RealmList<EventBanner> eventBanner) {
        realmSet$eventBanner(eventBanner);
    }

    public RealmList<CommunitySetting> getCommunitySetting() {
        return realmGet$communitySetting();
    }

    public void setCommunitySetting(RealmList<CommunitySetting> communitySetting) {
        realmSet$communitySetting(communitySetting);
    }

    /**
     * The profile list is a different field from attendeeProfile: this one holds a RealmList, the
     * other a single object.
     */
    public RealmList<Profile> getProfile() {
        return realmGet$profile();
    }

    public void setProfile(RealmList<Profile> profile) {
        realmSet$profile(profile);
    }

    public RealmList<Bottom> getBottom() {
        return realmGet$bottom();
    }

    public void setBottom(RealmList<Bottom> bottom) {
        realmSet$bottom(bottom);
    }

 

    /**
     * The raw RealmList returned here reaches the typed public getter through an unchecked
     * conversion. Element types are enforced only by the public setters' signatures, since
     * realmSet$ accepts any RealmList.
     */
    @Override
    public RealmList realmGet$eventLogo() {
        return eventLogo;
    }

    @Override
    public void realmSet$eventLogo(RealmList eventLogo) {
        this.eventLogo = eventLogo;
    }

    /**
     * The String accessors simply read and write their fields. Any change to how a value is stored
     * belongs here so that both the constructors and the public setters pick it up.
     */
    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public String realmGet$eventName() {
        return eventName;
    }

    @Override
    public void realmSet$eventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public RealmList realmGet$eventBanner() {
        return eventBanner;
    }

    @Override
    public void realmSet$eventBanner(RealmList eventBanner) {
        this.eventBanner = eventBanner;
    }

    @Override
    public RealmList realmGet$profile() {
        return profile;
    }

    @Override
    public void realmSet$profile(RealmList profile) {
        this.profile = profile;
    }

    @Override
    public RealmList realmGet$bottom() {
        return bottom;
    }

    @Override
    public void realmSet$bottom(RealmList bottom) {
        this.bottom = bottom;
    }

    @Override
    public RealmList realmGet$sideMenu() {
        return sideMenu;
    }

    @Override
    public void realmSet$sideMenu(RealmList sideMenu) {
        this.sideMenu = sideMenu;
    }

    @Override
    public String realmGet$terms_url() {
        return terms_url;
    }

    @Override
    public void realmSet$terms_url(String terms_url) {
        this.terms_url = terms_url;
    }

    @Override
    public String realmGet$policy_url() {
        return policy_url;
    }

    @Override
    public void realmSet$policy_url(String policy_url) {
        this.policy_url = policy_url;
    }

    /**
     * eventSetting is a single linked object, not a list, so a null result means the response had
     * no event_setting.
     */
    @Override
    public EventSetting realmGet$eventSetting() {
        return eventSetting;
    }

    @Override
    public void realmSet$eventSetting(EventSetting eventSetting) {
        this.eventSetting = eventSetting;
    }

    @Override
    public String realmGet$show_timer() {
        return show_timer;
    }

    @Override
    public void realmSet$show_timer(String show_timer) {
        this.show_timer = show_timer;
    }

    @Override
    public String realmGet$show_date() {
        return show_date;
    }

    @Override
    public void realmSet$show_date(String show_date) {
        this.show_date = show_date;
    }


    /**
     * The theme object can be null because neither constructor sets it. Callers reading theme
     * values must handle that case.
     */
    @Override
    public AppThemeGeneralSettings realmGet$appThemeGeneralSettings() {
        return appThemeGeneralSettings;
    }

    @Override
    public void realmSet$appThemeGeneralSettings(AppThemeGeneralSettings appThemeGeneralSettings) {
        this.appThemeGeneralSettings = appThemeGeneralSettings;
    }

    @Override
    public String realmGet$city_json() {
        return city_json;
    }

    @Override
    public void realmSet$city_json(String city_json) {
        this.city_json = city_json;
    }

    @Override
    public AttendeeProfile realmGet$attendeeProfile() {
        return attendeeProfile;
    }

    @Override
    public void realmSet$attendeeProfile(AttendeeProfile attendeeProfile) {
        this.attendeeProfile = attendeeProfile;
    }

    /**
     * Both the long constructor and setAwsSettings reach this field only through
     * realmSet$awsSettings.
     */
    @Override
    public AwsSettings realmGet$awsSettings() {
        return awsSettings;
    }

    @Override
    public void realmSet$awsSettings(AwsSettings awsSettings) {
        this.awsSettings = awsSettings;
    }

    @Override
    public String realmGet$is_terms_app() {
        return is_terms_app;
    }

    @Override
    public void realmSet$is_terms_app(String is_terms_app) {
        this.is_terms_app = is_terms_app;
    }

    @Override
    public String realmGet$is_policy_app() {
        return is_policy_app;
    }

    @Override
    public void realmSet$is_policy_app(String is_policy_app) {
        this.is_policy_app = is_policy_app;
    }

    /**
     * Returns the flag string exactly as stored, and callers compare it as text.
     */
    @Override
    public String realmGet$isOtpLogin() {
        return isOtpLogin;
    }

    @Override
    public void realmSet$isOtpLogin(String isOtpLogin) {
        this.isOtpLogin = isOtpLogin;
    }

    @Override
    public String realmGet$otpIdName() {
        return otpIdName;
    }

    @Override
    public void realmSet$otpIdName(String otpIdName) {
        this.otpIdName = otpIdName;
    }

    @Override
    public String realmGet$otpIdType() {
        return otpIdType;
    }

    @Override
    public void realmSet$otpIdType(String otpIdType) {
        this.otpIdType = otpIdType;
    }

    @Override
    public String realmGet$otpType() {
        return otpType;
    }

    @Override
    public void realmSet$otpType(String otpType) {
        this.otpType = otpType;
    }

    @Override
    public String realmGet$isAppLogin() {
        return isAppLogin;
    }

    @Override
    public void realmSet$isAppLogin(String isAppLogin) {
        this.isAppLogin = isAppLogin;
    }

    @Override
    public String realmGet$stateTimeStamp() {
        return stateTimeStamp;
    }

    @Override
    public void realmSet$stateTimeStamp(String stateTimeStamp) {
        this.stateTimeStamp = stateTimeStamp;
    }

    /**
     * anonymousId has no other writer in this class besides setAnonymousId and Gson's reflection.
     */
    @Override
    public String realmGet$anonymousId() {
        return anonymousId;
    }

    @Override
    public void realmSet$anonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }

    /**
     * Returns the raw list reference, so a mutation made through getFeatures is visible here too.
     */
    @Override
    public RealmList realmGet$features() {
        return features;
    }

    @Override
    public void realmSet$features(RealmList features) {
        this.features = features;
    }

    /**
     * feedSettings is a linked object from another package, stored and returned by reference like
     * the other nested settings.
     */
    @Override
    public FeedSettings realmGet$feedSettings() {
        return feedSettings;
    }

    @Override
    public void realmSet$feedSettings(FeedSettings feedSettings) {
        this.feedSettings = feedSettings;
    }

    @Override
    public Gdpr realmGet$gdpr() {
        return gdpr;
    }

    @Override
    public void realmSet$gdpr(Gdpr gdpr) {
        this.gdpr = gdpr;
    }

    @Override
    public RealmList realmGet$communitySetting() {
        return communitySetting;
    }

    /**
     * communitySetting starts null from both the initialiser and the no-argument constructor, and
     * stays null until a list is assigned.
     */
    @Override
    public void realmSet$communitySetting(RealmList communitySetting) {
        this.communitySetting = communitySetting;
    }

    @Override
    public String realmGet$powered_by_image() {
        return powered_by_image;
    }

    @Override
    public void realmSet$powered_by_image(String powered_by_image) {
        this.powered_by_image = powered_by_image;
    }


    /**
     * The last accessor pair. Every field above needs a pair in the same shape for Realm-managed
     * copies to see its value.
     */
    @Override
    public String realmGet$torritraLogoColor() {
        return torritraLogoColor;
    }

    @Override
    public void realmSet$torritraLogoColor(String torritraLogoColor) {
        this.torritraLogoColor = torritraLogoColor;
    }
}
