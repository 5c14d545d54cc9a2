package com.torritra.api;

import com.torritra.helper.PreferenceKeys;

public class ApiClient {

    /**
     * Address of the event platform, ending in "/". Filled at start from the base_url setting.
     */
    public static String BASE_URL = "";

    public static void setBaseUrl(String url) {
        BASE_URL = url;
        PreferenceKeys.LOGO_IMAGE_BASE_URL = url + "event_logo/";
    }
}
