package com.torritra.fragment.feed;

import app.attendees.listener.FeedRefreshListener;

/**
 * The list of one feed type, which this app does not show: only the listener that a finished post
 * reads is kept, and it stays null.
 */
public class FeedListFragment {

    public static FeedRefreshListener feedRefreshListener;
}
