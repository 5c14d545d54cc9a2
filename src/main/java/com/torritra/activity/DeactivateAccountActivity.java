/*
 * Shows the title "Deactivate account" above the text extras it was opened with.
 */
package com.torritra.activity;

/**
 * Deactivate account screen.
 */
public class DeactivateAccountActivity extends ExtrasActivity {

    @Override
    String screenTitle() {
        return "Deactivate account";
    }
}
