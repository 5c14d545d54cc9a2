// Part of the event server stand-in (see EventServer): the attendee list, bookmarks, notes and
// business cards.
package com.torritra.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class AttendeeActions {

    static final int PAGE_SIZE = 10;

    static void register(final EventServer server) {
        server.register("attendee_list", request -> {
            JsonArray all = server.seed.getAsJsonArray("attendees");
            int page = request.str("page").isEmpty() ? 1 : Integer.parseInt(request.str("page"));
            String userId = server.sessions.get(request.str("access_token"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                JsonObject attendee = all.get(i).getAsJsonObject().deepCopy();
                attendee.addProperty("is_fav", userId != null && bookmarks(server, userId).contains(attendee.get("id")) ? "YES" : "NO");
                list.add(attendee);
            }
            JsonObject data = new JsonObject();
            data.add("attendee_list", list);
            return Reply.ok("", data);
        });
        server.register("update_bookmark", request -> {
            String userId = request.user().get("id").getAsString();
            JsonPrimitive target = new JsonPrimitive(find(server, request.str("user_id")).get("id").getAsString());
            JsonArray bookmarks = bookmarks(server, userId);
            bookmarks.remove(target);
            boolean fav = request.str("bookmark").equalsIgnoreCase("YES");
            if (fav) {
                bookmarks.add(target);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_fav", fav ? "YES" : "NO");
            return Reply.ok(fav ? "Bookmarked" : "Bookmark removed", data);
        });
        server.register("save_note", request -> {
            String userId = request.user().get("id").getAsString();
            find(server, request.str("target"));
            if (request.str("note").trim().isEmpty()) {
                throw Reply.error(400, "Please write a note");
            }
            JsonObject note = new JsonObject();
            note.addProperty("user_id", userId);
            note.addProperty("target", request.str("target"));
            note.addProperty("note_type", request.str("note_type"));
            note.addProperty("note", request.str("note"));
            server.seed.getAsJsonArray("notes").add(note);
            return Reply.ok("Note saved", null);
        });
        server.register("business_card", request -> {
            JsonObject data = new JsonObject();
            data.add("attendee", find(server, request.str("target")).deepCopy());
            return Reply.ok("", data);
        });
    }

    static JsonObject find(EventServer server, String id) {
        for (JsonElement attendee : server.seed.getAsJsonArray("attendees")) {
            if (attendee.getAsJsonObject().get("id").getAsString().equals(id)) {
                return attendee.getAsJsonObject();
            }
        }
        throw Reply.error(400, "Unknown attendee");
    }

    /** The ids the user has bookmarked. */
    static JsonArray bookmarks(EventServer server, String userId) {
        JsonObject all = server.seed.getAsJsonObject("bookmarks");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }
}
