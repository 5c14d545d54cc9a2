package com.torritra.activity;

import android.app.Activity;

// SKELETON: a job task writes this screen.
public class FullScreenImageActivity extends Activity {
}
