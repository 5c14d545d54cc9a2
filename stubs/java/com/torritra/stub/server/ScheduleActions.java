// Part of the event server stand-in (see EventServer): the schedule actions.
// Seed agendas carry a day offset ("day": 0, 1, ...) and local times ("start", "end": "HH:mm")
// instead of fixed dates: day 0 is the day the server starts, in the event time zone
// (state.event_setting.timezone). Answers turn them into agenda_date "yyyy-MM-dd" and
// start_time_milli/end_time_milli. "tags" of an agenda is a comma separated list of the
// event's tags (seed "tags").
package com.torritra.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

class ScheduleActions {

    static void register(final EventServer server) {
        final ZoneId zone = ZoneId.of(server.seed.getAsJsonObject("state").getAsJsonObject("event_setting").get("timezone").getAsString());
        final LocalDate firstDay = LocalDate.now(zone);
        server.register("agenda_tag_list", request -> {
            JsonObject data = new JsonObject();
            data.add("tags", server.seed.getAsJsonArray("tags"));
            return Reply.ok("", data);
        });
        // The agendas of track_date (only those with custom_tag when one is sent), one agenda
        // list per track in order of first appearance, plus every date that has agendas.
        server.register("agenda_list_v2", request -> {
            String date = request.str("track_date");
            String tag = request.str("custom_tag");
            if (!tag.isEmpty() && !server.seed.getAsJsonArray("tags").contains(new JsonPrimitive(tag))) {
                throw Reply.error(400, "Unknown tag");
            }
            Map<String, JsonArray> byTrack = new LinkedHashMap<>();
            TreeSet<String> dates = new TreeSet<>();
            for (JsonElement element : server.seed.getAsJsonArray("agendas")) {
                JsonObject agenda = element.getAsJsonObject().deepCopy();
                LocalDate day = firstDay.plusDays(agenda.remove("day").getAsInt());
                dates.add(day.toString());
                long start = day.atTime(LocalTime.parse(agenda.remove("start").getAsString())).atZone(zone).toInstant().toEpochMilli();
                long end = day.atTime(LocalTime.parse(agenda.remove("end").getAsString())).atZone(zone).toInstant().toEpochMilli();
                String tags = agenda.has("tags") ? agenda.get("tags").getAsString() : "";
                if (!day.toString().equals(date) || (!tag.isEmpty() && !Arrays.asList(tags.split(",")).contains(tag))) {
                    continue;
                }
                agenda.addProperty("agenda_date", day.toString());
                agenda.addProperty("start_time_milli", String.valueOf(start));
                agenda.addProperty("end_time_milli", String.valueOf(end));
                String track = agenda.has("track_name") ? agenda.get("track_name").getAsString() : "";
                byTrack.computeIfAbsent(track, k -> new JsonArray()).add(agenda);
            }
            JsonArray agendaList = new JsonArray();
            for (Map.Entry<String, JsonArray> entry : byTrack.entrySet()) {
                JsonObject list = new JsonObject();
                if (!entry.getKey().isEmpty()) {
                    list.addProperty("track_name", entry.getKey());
                }
                list.add("agenda", entry.getValue());
                agendaList.add(list);
            }
            JsonArray selectable = new JsonArray();
            for (String d : dates) {
                selectable.add(d);
            }
            JsonObject data = new JsonObject();
            data.add("agenda_list", agendaList);
            data.addProperty("selected_date", date);
            data.add("selectable_dates", selectable);
            return Reply.ok("", data);
        });
    }
}
