// Stand-in for the interface Realm's annotation processor would generate for
// com.torritra.models.statecall.Data: one realmGet$/realmSet$ pair per stored field. No processor
// runs in this build, so it is written out here.
package io.realm;

import com.torritra.models.statecall.AppThemeGeneralSettings;
import com.torritra.models.statecall.AttendeeProfile;
import com.torritra.models.statecall.AwsSettings;
import com.torritra.models.statecall.EventSetting;
import com.torritra.models.statecall.Gdpr;
import com.torritra.reponsemodels.FeedSettings;

public interface com_torritra_models_statecall_DataRealmProxyInterface {
    /**
     * Each list accessor here uses a raw RealmList, while the interface that Realm's annotation
     * processor generates gives every list accessor its element type. As a result, the compiler
     * does not check what the eventLogo, eventBanner, profile, bottom, sideMenu, features or
     * communitySetting lists hold.
     */
    RealmList realmGet$eventLogo();
    void realmSet$eventLogo(RealmList eventLogo);
    String realmGet$eventId();
    void realmSet$eventId(String eventId);
    String realmGet$eventName();
    void realmSet$eventName(String eventName);
    RealmList realmGet$eventBanner();
    void realmSet$eventBanner(RealmList eventBanner);
    RealmList realmGet$profile();
    void realmSet$profile(RealmList profile);
    RealmList realmGet$bottom();
    void realmSet$bottom(RealmList bottom);
    RealmList realmGet$sideMenu();
    void realmSet$sideMenu(RealmList sideMenu);
    String realmGet$terms_url();
    void realmSet$terms_url(String terms_url);
    String realmGet$policy_url();
    void realmSet$policy_url(String policy_url);
    EventSetting realmGet$eventSetting();
    void realmSet$eventSetting(EventSetting eventSetting);
    String realmGet$show_timer();
    void realmSet$show_timer(String show_timer);
    String realmGet$show_date();
    void realmSet$show_date(String show_date);
    AppThemeGeneralSettings realmGet$appThemeGeneralSettings();
    void realmSet$appThemeGeneralSettings(AppThemeGeneralSettings appThemeGeneralSettings);
    String realmGet$city_json();
    void realmSet$city_json(String city_json);
    AttendeeProfile realmGet$attendeeProfile();
    void realmSet$attendeeProfile(AttendeeProfile attendeeProfile);
    AwsSettings realmGet$awsSettings();
    void realmSet$awsSettings(AwsSettings awsSettings);
    String realmGet$is_terms_app();
    void realmSet$is_terms_app(String is_terms_app);
    String realmGet$is_policy_app();
    void realmSet$is_policy_app(String is_policy_app);
    String realmGet$isOtpLogin();
    void realmSet$isOtpLogin(String isOtpLogin);
    String realmGet$otpIdName();
    void realmSet$otpIdName(String otpIdName);
    String realmGet$otpIdType();
    void realmSet$otpIdType(String otpIdType);
    String realmGet$otpType();
    void realmSet$otpType(String otpType);
    String realmGet$isAppLogin();
    void realmSet$isAppLogin(String isAppLogin);
    String realmGet$stateTimeStamp();
    void realmSet$stateTimeStamp(String stateTimeStamp);
    String realmGet$anonymousId();
    void realmSet$anonymousId(String anonymousId);
    RealmList realmGet$features();
    void realmSet$features(RealmList features);
    FeedSettings realmGet$feedSettings();
    void realmSet$feedSettings(FeedSettings feedSettings);
    Gdpr realmGet$gdpr();
    void realmSet$gdpr(Gdpr gdpr);
    RealmList realmGet$communitySetting();
    void realmSet$communitySetting(RealmList communitySetting);
    String realmGet$powered_by_image();
    void realmSet$powered_by_image(String powered_by_image);
    String realmGet$torritraLogoColor();
    void realmSet$torritraLogoColor(String torritraLogoColor);
}
