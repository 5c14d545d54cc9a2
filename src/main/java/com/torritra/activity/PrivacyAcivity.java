/*
 * Shows the event's GDPR switches as read-only text lines. onCreate reads the first stored
 * StateCallResponse from the default Realm and, when its data and GDPR block are present, adds one
 * line per option through addOption, which turns the stored string flag into "on" or "off".
 */
package com.torritra.activity;

import android.os.Bundle;

import com.torritra.models.statecall.Gdpr;
import com.torritra.models.statecall.StateCallResponse;

import io.realm.Realm;

/**
 * Privacy screen: the event's GDPR options from the stored state, one line per option.
 */
public class PrivacyAcivity extends ExtrasActivity {

    @Override
    String screenTitle() {
        return "Privacy";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateCallResponse state = Realm.getDefaultInstance().where(StateCallResponse.class).findFirst();
        // With no stored state, no data or no GDPR block, the screen gets no option lines at all.
        if (state != null && state.getData() != null && state.getData().getGdpr() != null) {
            Gdpr gdpr = state.getData().getGdpr();
            addOption("Opt out of the attendee list", gdpr.getIs_opt_out_attendee());
            addOption("Opt out of chat", gdpr.getIsOptOutChat());
            addOption("Opt out of meetings", gdpr.getIsOptOutMeeting());
            addOption("Legal information", gdpr.getIsShowLegal());
            addOption("Request deletion of my data", gdpr.getIsAttendeeCanRequestDeleteData());
            addOption("Contact information", gdpr.getIsShowContactInfo());
        }
    }

    private void addOption(String label, String value) {
        // Only the exact string "1" counts as on; null, "0", "true" or any other value shows off.
        addLine(label + ": " + ("1".equals(value) ? "on" : "off"));
    }
}
