// Part of the event server stand-in (see EventServer): the feed actions. Posts are kept oldest
// first and listed newest first. A post whose text holds a blocked word of the seed is kept for
// review: it is answered is_moderated "YES" and not listed.
package com.torritra.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

class FeedActions {

    static void register(final EventServer server) {
        final JsonObject feeds = server.seed.getAsJsonObject("feeds");
        final JsonArray posts = feeds.getAsJsonArray("posts");
        server.register("feed_list", request -> {
            String type = request.str("feed_type");
            int page = request.str("page").isEmpty() ? 1 : Integer.parseInt(request.str("page"));
            JsonArray list = new JsonArray();
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject post = posts.get(i).getAsJsonObject();
                if (post.get("is_moderated").getAsString().equals("NO") && (type.isEmpty() || type.equals("AllFeed") || type.equals(post.get("feed_type").getAsString()))) {
                    list.add(post);
                }
            }
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * 20; i < list.size() && i < page * 20; i++) {
                pageList.add(list.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("feeds", pageList);
            return Reply.ok("", data);
        });
        server.register("post_feed", request -> {
            JsonObject user = request.user();
            String type = request.str("feed_type");
            String info = request.str("info");
            boolean video = type.equals("VIDEO");
            if (info.trim().isEmpty()) {
                throw Reply.error(400, "Please write something about your post");
            }
            if (video ? request.str("video").isEmpty() || request.str("thumb").isEmpty() : request.str("image").isEmpty()) {
                throw Reply.error(400, "Please add a photo or a video");
            }
            String userId = user.get("id").getAsString();
            String image = video ? request.str("thumb") : request.str("image");
            JsonObject data = new JsonObject();
            data.addProperty("slotid", "f" + (posts.size() + 1));
            data.addProperty("feed_type", type);
            data.addProperty("user_id", userId);
            data.addProperty("image", image);
            data.addProperty("image_url", "feed/" + userId + (video ? "/videos/thumb/" : "/images/") + image);
            if (video) {
                data.addProperty("video", request.str("video"));
                data.addProperty("video_sub_type", "UPLOADED");
            }
            data.addProperty("info", info);
            data.addProperty("local_created_at", String.valueOf(System.currentTimeMillis()));
            data.addProperty("comment_count", "0");
            data.addProperty("likes", "0");

            List<String> words = Arrays.asList(info.toLowerCase().split("\\W+"));
            boolean moderated = false;
            for (JsonElement word : feeds.getAsJsonArray("blocked_words")) {
                moderated |= words.contains(word.getAsString());
            }
            JsonObject post = data.deepCopy();
            post.add("id", post.remove("slotid"));
            post.addProperty("width", request.str("width"));
            post.addProperty("height", request.str("height"));
            post.addProperty("is_moderated", moderated ? "YES" : "NO");
            JsonObject author = user.deepCopy();
            author.remove("password");
            author.remove("email");
            post.add("user", author);
            posts.add(post);
            return Reply.ok(moderated ? "Your post will be shown once it is reviewed" : "Posted successfully", data).moderated(moderated);
        });
    }
}
