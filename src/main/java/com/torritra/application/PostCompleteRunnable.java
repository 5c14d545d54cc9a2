/*
 * Finishes a successful post once PostResponseCallback has scheduled it through a Handler with a
 * 700 ms delay. It reports the post to the adapter with the response's status and message, then
 * notifies the static refresh listeners of other feed screens. Which listeners are notified
 * depends on the callback's feedType and the application's current feed type.
 */
package com.torritra.application;

import com.torritra.fragment.feed.FeedFragment;
import com.torritra.fragment.feed.FeedListFragment;
import com.torritra.reponsemodels.MainResponse;

import app.attendees.listener.FeedRefreshListener;

class PostCompleteRunnable implements Runnable {
    /**
     * Source of the adapter, position, feed, feedType and application used below.
     */
    final PostResponseCallback callback;
    final MainResponse response;

    PostCompleteRunnable(PostResponseCallback callback, MainResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        this.callback.feedAdapter.onFeedPosted(true, this.callback.position, this.callback.feed, this.response.getStatus().toString(), this.response.getMessage());
        FeedRefreshListener listener;
        // The list screen is notified for every feedType except "AllFeed"; a null static listener
        // is skipped.
        if (!this.callback.feedType.equals("AllFeed")) {
            listener = FeedListFragment.feedRefreshListener;
            if (listener != null) {
                listener.onFeedUpdated(this.callback.feed);
            }
        }

        // The main feed screen is notified only when the post is not VIDEO while the current feed
        // is VIDEO.
        if (!this.callback.feedType.equals("VIDEO") && this.callback.application.currentFeed.feedType.equals("VIDEO")) {
            listener = FeedFragment.feedRefreshListener;
            if (listener != null) {
                listener.onFeedUpdated(this.callback.feed);
            }
        }

    }
}
