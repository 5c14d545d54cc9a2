// Part of the event server stand-in (see EventServer): the event state, sign-in and sign-out.
package com.torritra.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class AccountActions {

    static void register(final EventServer server) {
        server.register("state_call", request -> Reply.ok("", server.seed.getAsJsonObject("state")));
        server.register("login", request -> {
            for (JsonElement element : server.seed.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("email").getAsString().equalsIgnoreCase(request.str("email"))) {
                    if (!user.get("password").getAsString().equals(request.str("password"))) {
                        break;
                    }
                    String token = UUID.randomUUID().toString();
                    server.sessions.put(token, user.get("id").getAsString());
                    JsonObject data = new JsonObject();
                    data.addProperty("access_token", token);
                    JsonObject profile = user.deepCopy();
                    profile.remove("password");
                    data.add("user", profile);
                    return Reply.ok("Login successful", data);
                }
            }
            throw Reply.error(400, "Invalid email or password");
        });
        server.register("logout_user", request -> {
            request.user();
            server.sessions.remove(request.str("access_token"));
            return Reply.ok("Logged out successfully", null);
        });
    }
}
