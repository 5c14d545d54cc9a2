package com.torritra.fragment.feed;

import androidx.fragment.app.Fragment;

import app.attendees.listener.FeedRefreshListener;

// SKELETON: the feed task writes this screen.
public class FeedListFragment extends Fragment {

    public static FeedRefreshListener feedRefreshListener;
}
