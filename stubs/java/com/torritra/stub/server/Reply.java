// Part of the event server stand-in (see EventServer): one answer, shaped like the app's MainResponse.
package com.torritra.stub.server;

import com.google.gson.JsonObject;

public class Reply extends RuntimeException {

    final int status;
    final String message;
    final JsonObject data;
    String moderated = "NO";

    private Reply(int status, String message, JsonObject data) {
        super(message, null, false, false);
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(String message, JsonObject data) {
        return new Reply(200, message, data);
    }

    /** Thrown by an action to answer with an error status and message. */
    public static Reply error(int status, String message) {
        return new Reply(status, message, null);
    }

    public Reply moderated(boolean moderated) {
        this.moderated = moderated ? "YES" : "NO";
        return this;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("message", message);
        json.add("data", data);
        json.addProperty("is_moderated", moderated);
        return json;
    }
}
