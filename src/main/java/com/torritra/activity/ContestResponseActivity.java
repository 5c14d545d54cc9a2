package com.torritra.activity;

import android.app.Activity;

import app.attendees.listener.CommentChangeListener;
import app.attendees.listener.RefreshListener;

// SKELETON: the contest task writes this screen.
public class ContestResponseActivity extends Activity {

    public static CommentChangeListener commentListener;
    public static RefreshListener refreshListener;
}
