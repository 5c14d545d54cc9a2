package com.torritra.activity;

/**
 * Meeting request screen for the attendee in the extras.
 */
public class SetMeetingActivity extends ExtrasActivity {

    @Override
    String screenTitle() {
        return "Set a meeting";
    }
}
