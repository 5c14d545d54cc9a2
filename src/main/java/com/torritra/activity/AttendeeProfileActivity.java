package com.torritra.activity;

/**
 * The attendee's profile: name, designation and organisation from the extras.
 */
public class AttendeeProfileActivity extends ExtrasActivity {

    @Override
    String screenTitle() {
        return "Profile";
    }
}
