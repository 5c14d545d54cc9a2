// Part of the event server stand-in (see EventServer): the body of one action and its caller.
package com.torritra.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Request {

    public final EventServer server;
    public final JsonObject body;

    Request(EventServer server, JsonObject body) {
        this.server = server;
        this.body = body;
    }

    /** The body's value for the name, or "" when it is missing. */
    public String str(String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The signed-in user of the access token; answers 401 when there is none. */
    public JsonObject user() {
        String id = server.sessions.get(str("access_token"));
        if (id == null) {
            throw Reply.error(401, "Please login to continue");
        }
        for (JsonElement user : server.seed.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        throw Reply.error(401, "Please login to continue");
    }
}
