/*
 * Runs every server action as a JSON POST on a background pool and returns the parsed answer on
 * the main thread. callApi and the named shortcuts all go through post, which reads the access
 * token into the body, serializes it, checks the in-memory cache for actions whose name contains
 * "list", and otherwise calls send. The singleton's cache map is shared by all callers, and any
 * action without "list" in its name empties it before running.
 */
package com.torritra.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts the JSON of a {@link BodyParameterClass} to BASE_URL + "api/" + action off the main
 * thread and hands the answer to the caller on the main thread. Answers with status 200 of list
 * actions are cached per action and body until a change is sent or the cache is cleared.
 */
public class ApiClient2 {

    public static boolean videoUploadFailed;

    private static ApiClient2 instance;
    private final Gson gson = new Gson();
    /**
     * Keyed by action name followed by the request JSON and holding the raw answer text;
     * concurrent because worker threads write it while callers clear it.
     */
    private final Map<String, String> cache = new ConcurrentHashMap<>();
    /**
     * Each call runs on an idle or new thread, so answers can arrive in a different order than the
     * calls were made.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Result<T> {
        void onSuccess(T t);

        void onFailure(String error);
    }

    /**
     * The context is not read; one shared instance is created on the first call and returned on
     * every later one.
     */
    public static synchronized ApiClient2 getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient2();
        }
        return instance;
    }

    public void clearCache() {
        cache.clear();
    }

    /**
     * Called before a change is sent, so that later lists are read anew.
     */
    public void prepare() {
        clearCache();
    }

    public void reset() {
        prepare();
    }

    public void updateBookmark(Activity activity, BodyParameterClass body, ApiCallback callback) {
        callApi(activity, "update_bookmark", body, callback);
    }

    public void likeComment(Activity activity, BodyParameterClass body, ApiCallback callback) {
        callApi(activity, "like_comment", body, callback);
    }

    public void postCommentAction(Activity activity, String action, BodyParameterClass body, ApiCallback callback) {
        callApi(activity, action, body, callback);
    }

    public void callApi(Activity activity, String action, BodyParameterClass body, final ApiCallback callback) {
        post(activity, action, body, MainResponse.class, new Result<MainResponse>() {
            @Override
            public void onSuccess(MainResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    public <T> void post(Activity activity, final String action, BodyParameterClass body, final Class<T> type, final Result<T> callback) {
        body.readAccessToken();
        final String json = gson.toJson(body);
        // Example: action "feed_list" with body {"a":1} is stored as "feed_list{"a":1}", so the
        // same list with another page or filter is a separate entry.
        final String key = action + json;
        // Any action whose name contains "list" is read from and written to the cache; any other
        // action, such as "post_feed", first clears all cached lists so they are fetched anew.
        final boolean cached = action.contains("list");
        if (!cached) {
            cache.clear();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                String error = null;
                try {
                    // A cache hit skips the network entirely; the stored text is parsed again into
                    // a new object.
                    String answer = cached ? cache.get(key) : null;
                    if (answer == null) {
                        answer = send(action, json);
                    }
                    result = gson.fromJson(answer, type);
                    // Gson yields null for an empty body, which becomes a failure; only
                    // MainResponse answers with status 200 are stored, so error answers are not
                    // cached.
                    if (result == null) {
                        error = "Empty response";
                    } else if (cached && result instanceof MainResponse && Integer.valueOf(200).equals(((MainResponse) result).getStatus())) {
                        cache.put(key, answer);
                    }
                } catch (Exception e) {
                    // Network, HTTP and JSON errors all land here and reach onFailure with the
                    // exception's message.
                    error = "" + e.getMessage();
                }
                final T r = result;
                final String e = error;
                // The callback runs on the main thread, so callers may update views directly.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e == null) {
                            callback.onSuccess(r);
                        } else {
                            callback.onFailure(e);
                        }
                    }
                });
            }
        });
    }

    private String send(String action, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiClient.BASE_URL + "api/" + action).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Codes of 400 and above read the error stream, so a server error body is still parsed as
        // an answer rather than failing.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads in 8 KB chunks until read reports the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        return bytes.toString("UTF-8");
    }
}
