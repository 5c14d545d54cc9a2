package com.torritra.activity;

import android.app.Activity;

import app.attendees.listener.CommentChangeListener;

// SKELETON: the contest task writes this screen.
public class EntryFeedPostInfoActivity extends Activity {

    public static CommentChangeListener commentListener;
}
