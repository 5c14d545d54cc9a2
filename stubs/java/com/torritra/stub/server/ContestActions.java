// Part of the event server stand-in (see EventServer): a contest's comments, their likes, deletes
// and reports. Seed: "contests" (id, contest_type, contest_status, end_time in millis), "comments"
// (feed_id is the contest's id; the author under "user"), "likes" (comment id -> the users who liked it).
package com.torritra.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

class ContestActions {

    static final int PAGE_SIZE = 5;

    static void register(final EventServer server) {
        server.register("contest_comment_list", request -> {
            JsonObject contest = contest(server, request.str("contest_id"));
            String userId = server.sessions.get(request.str("access_token"));
            int page = Integer.parseInt(request.str("page"));
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement element : server.seed.getAsJsonArray("comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (comment.get("feed_id").equals(contest.get("id")) && index++ / PAGE_SIZE == page - 1) {
                    JsonObject copy = comment.deepCopy();
                    copy.remove("reports");
                    JsonArray likes = likes(server, comment);
                    copy.addProperty("likes", likes.size());
                    copy.addProperty("is_liked", find(likes, userId) != null ? "YES" : "NO");
                    list.add(copy);
                }
            }
            JsonObject data = new JsonObject();
            data.add("comments", list);
            data.add("contest_type", contest.get("contest_type"));
            data.add("contest_status", contest.get("contest_status"));
            data.add("end_time", contest.get("end_time"));
            return Reply.ok("", data);
        });
        server.register("like_comment", request -> {
            JsonObject user = request.user();
            JsonObject comment = comment(server, request);
            open(contest(server, request.str("feedId")));
            JsonArray likes = likes(server, comment);
            JsonElement like = find(likes, user.get("id").getAsString());
            if (request.str("isLike").equals("YES")) {
                if (like == null) {
                    JsonObject liker = user.deepCopy();
                    liker.remove("email");
                    liker.remove("password");
                    likes.add(liker);
                }
            } else if (request.str("isLike").equals("NO")) {
                likes.remove(like);
            } else {
                throw Reply.error(400, "isLike must be YES or NO");
            }
            JsonObject data = new JsonObject();
            data.addProperty("likes", "" + likes.size());
            return Reply.ok("", data);
        });
        server.register("delete_contest_feed_comment", request -> {
            JsonObject user = request.user();
            JsonObject comment = comment(server, request);
            if (!comment.getAsJsonObject("user").get("id").equals(user.get("id"))) {
                throw Reply.error(403, "You can delete only your own comment");
            }
            open(contest(server, request.str("feedId")));
            server.seed.getAsJsonArray("comments").remove(comment);
            server.seed.getAsJsonObject("likes").remove(comment.get("id").getAsString());
            return Reply.ok("Comment deleted", null);
        });
        server.register("report_comment", request -> {
            JsonObject user = request.user();
            JsonObject comment = comment(server, request);
            if (!Arrays.asList("INA", "IR", "SPAM").contains(request.str("reportType"))) {
                throw Reply.error(400, "Unknown report type");
            }
            if (!comment.has("reports")) {
                comment.add("reports", new JsonArray());
            }
            JsonObject report = new JsonObject();
            report.add("user_id", user.get("id"));
            report.addProperty("type", request.str("reportType"));
            comment.getAsJsonArray("reports").add(report);
            return Reply.ok("Thank you, the comment has been reported", null);
        });
        server.register("comment_like_list", request -> {
            JsonObject data = new JsonObject();
            data.add("like_list", likes(server, comment(server, request)).deepCopy());
            return Reply.ok("", data);
        });
    }

    static JsonObject contest(EventServer server, String id) {
        for (JsonElement contest : server.seed.getAsJsonArray("contests")) {
            if (contest.getAsJsonObject().get("id").getAsString().equals(id)) {
                return contest.getAsJsonObject();
            }
        }
        throw Reply.error(400, "No such contest");
    }

    /** Refuses once the contest is no longer ongoing or its response time has ended. */
    static void open(JsonObject contest) {
        if (!contest.get("contest_status").getAsString().equals("ONGOING")
                || System.currentTimeMillis() > contest.get("end_time").getAsLong()) {
            throw Reply.error(400, "Response time has ended");
        }
    }

    static JsonObject comment(EventServer server, Request request) {
        for (JsonElement comment : server.seed.getAsJsonArray("comments")) {
            JsonObject c = comment.getAsJsonObject();
            if (c.get("id").getAsString().equals(request.str("commentId")) && c.get("feed_id").getAsString().equals(request.str("feedId"))) {
                return c;
            }
        }
        throw Reply.error(400, "No such comment");
    }

    static JsonArray likes(EventServer server, JsonObject comment) {
        JsonObject likes = server.seed.getAsJsonObject("likes");
        String id = comment.get("id").getAsString();
        if (!likes.has(id)) {
            likes.add(id, new JsonArray());
        }
        return likes.getAsJsonArray(id);
    }

    static JsonElement find(JsonArray likes, String userId) {
        for (JsonElement like : likes) {
            if (like.getAsJsonObject().get("id").getAsString().equals(userId)) {
                return like;
            }
        }
        return null;
    }
}
