/*
 * Callback that receives a single feed after it was updated.
 */
package app.attendees.listener;

import com.torritra.reponsemodels.Feed;

public interface FeedRefreshListener {
    void onFeedUpdated(Feed feed);
}
