package com.torritra.activity;

/**
 * One-to-one chat screen for the attendee in the extras.
 */
public class SingleUserChatActivity extends ExtrasActivity {

    @Override
    String screenTitle() {
        return "Chat";
    }
}
