package com.torritra.activity;

/**
 * Notification settings of one kind: push, SMS or email, from the "cameFrom" extra.
 */
public class PushNotificationsActivity extends ExtrasActivity {

    @Override
    String screenTitle() {
        String cameFrom = "" + getIntent().getStringExtra("cameFrom");
        if (cameFrom.equals("smsnotification")) {
            return "SMS notifications";
        } else if (cameFrom.equals("emailnotification")) {
            return "Email notifications";
        }
        return "Push notifications";
    }
}
