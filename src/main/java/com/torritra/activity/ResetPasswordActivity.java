/*
 * Overrides only screenTitle, returning "Reset password"; all other behaviour is inherited from
 * ExtrasActivity.
 */
package com.torritra.activity;

/**
 * Reset password screen.
 */
public class ResetPasswordActivity extends ExtrasActivity {

    @Override
    String screenTitle() {
        return "Reset password";
    }
}
