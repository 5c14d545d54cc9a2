package com.torritra.activity;

import android.app.Activity;

import app.attendees.listener.CommentChangeListener;

/**
 * An entry contest's post. Its commentListener is told when a comment of an ENTRY_CONTEST is
 * deleted.
 */
public class EntryFeedPostInfoActivity extends Activity {

    public static CommentChangeListener commentListener;
}
