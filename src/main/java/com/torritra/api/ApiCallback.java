package com.torritra.api;

import com.torritra.reponsemodels.MainResponse;

/**
 * Answer of one {@link ApiClient2} call, delivered on the main thread.
 */
public interface ApiCallback {

    void onSuccess(MainResponse response);

    void onFailure(String error);
}
