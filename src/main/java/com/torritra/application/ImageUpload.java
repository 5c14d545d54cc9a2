package com.torritra.application;

import android.content.Context;

import com.torritra.helper.UploadStore;
import com.torritra.reponsemodels.Feed;

import app.attendees.FeedAdapter;

/**
 * What an ImageUploadListener needs of one photo upload: its row, its store entry and the post.
 */
class ImageUpload {
    ChatApplication application;
    Context context;
    Feed feed;
    FeedAdapter feedAdapter;
    String feedTag;
    FeedAdapter.FeedViewHolder holder;
    int width, height, position;
    String statusKey, uploadId, userId, videoName;
    UploadStore uploadStore;
}
