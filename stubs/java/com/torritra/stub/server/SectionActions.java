// Part of the event server stand-in (see EventServer): the section actions.
package com.torritra.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class SectionActions {

    private static final int PAGE_SIZE = 5;

    static void register(final EventServer server) {
        // One page of the items of a custom section (a side menu entry of type 4 or 5).
        server.register("section_list", request -> {
            JsonArray items = server.seed.getAsJsonObject("sections").getAsJsonArray(request.str("section_id"));
            if (items == null) {
                throw Reply.error(400, "Unknown section");
            }
            int page = Integer.parseInt(request.str("page"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < items.size() && i < page * PAGE_SIZE; i++) {
                list.add(items.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return Reply.ok("", data);
        });
    }
}
