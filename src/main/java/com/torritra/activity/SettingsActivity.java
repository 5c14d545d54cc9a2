/*
 * Overrides only screenTitle, returning "Notification settings"; all other behaviour is inherited
 * from ExtrasActivity.
 */
package com.torritra.activity;

/**
 * Notification settings screen.
 */
public class SettingsActivity extends ExtrasActivity {

    @Override
    String screenTitle() {
        return "Notification settings";
    }
}
