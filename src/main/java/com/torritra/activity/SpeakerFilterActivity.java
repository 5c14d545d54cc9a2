package com.torritra.activity;

import android.app.Activity;

// SKELETON: the schedule task writes this screen.
public class SpeakerFilterActivity extends Activity {

    public interface FilterCallback {
        void onFilterApplied(String filter, String filterValue, int numberOfFiltersApplied, String customTag, String sortValue);
    }
}
