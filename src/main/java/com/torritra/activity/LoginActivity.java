/*
 * Builds the sign-in form in code and sends its two fields as the "login" request. A 200 answer
 * with data stores the user, the profile pictures and the access token in the preferences and
 * marks the session signed in before the screen closes. Any other answer, or a failed request,
 * shows its message at the email field. onLogout is static and needs only a context.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Attendee;
import com.torritra.reponsemodels.MainResponse;

/**
 * Email and password sign-in against the event server. On success the session preferences are
 * written and the screen closes back to where it was opened from, or opens the main screen when
 * it is the last one of the task.
 */
public class LoginActivity extends Activity {

    EditText emailText, passwordText;
    private GeneralHelper generalHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        generalHelper = new GeneralHelper(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        emailText = new EditText(this);
        emailText.setHint("Email");
        emailText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passwordText = new EditText(this);
        passwordText.setHint("Password");
        // The password variation masks the typed characters, and it takes effect only together
        // with TYPE_CLASS_TEXT.
        passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button loginButton = new Button(this);
        loginButton.setText("Login");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        layout.addView(emailText);
        layout.addView(passwordText);
        layout.addView(loginButton);
        setContentView(layout);
    }

    private void login() {
        BodyParameterClass parameters = new BodyParameterClass(generalHelper);
        // The email is trimmed but the password is sent as typed, so spaces around a password are
        // kept.
        parameters.email = emailText.getText().toString().trim();
        parameters.password = passwordText.getText().toString();
        ApiClient2.getInstance(this).callApi(this, "login", parameters, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // Missing data counts as failure, so getUser is not called on null data.
                if (response.getStatus() == 200 && response.getData() != null) {
                    Attendee user = response.getData().getUser();
                    // The user id is stored as both user and attendee id; a changed USER_ID makes
                    // an open contest comment screen reload on its next resume.
                    generalHelper.setPreference(PreferenceKeys.USER_ID, user.getId());
                    generalHelper.setPreference(PreferenceKeys.ATTENDEE_ID, user.getId());
                    generalHelper.setPreference(PreferenceKeys.USER_FIRST_NAME, user.getFirstName());
                    generalHelper.setPreference(PreferenceKeys.USER_LAST_NAME, user.getLastName());
                    generalHelper.setPreference(PreferenceKeys.USER_ORGANISATION, user.getOrganisationName());
                    generalHelper.setPreference(PreferenceKeys.USER_DESIGNATION, user.getDesignation());
                    // Without profile pictures the stored ones are left as they were, which after
                    // onLogout means empty strings.
                    if (user.getProfilePictures() != null) {
                        generalHelper.setPreference(PreferenceKeys.PROFILE_THUMB, user.getProfilePictures().getThumb());
                        generalHelper.setPreference(PreferenceKeys.PROFILE_ORIGINAL, user.getProfilePictures().getOrignal());
                    }
                    generalHelper.setPreference(PreferenceKeys.ACCESS_TOKEN, response.getData().getAccessToken());
                    // IS_LOGGED_IN is set after every other session value has been stored.
                    generalHelper.setBooleanPreference(PreferenceKeys.IS_LOGGED_IN, true);
                    // After logout's finishAffinity no other screen is left, so the main one opens.
                    if (isTaskRoot()) {
                        startActivity(new Intent(LoginActivity.this, MainActivityWithSidePanel.class));
                    }
                    // finish runs in both cases, returning to the screen below when there is one.
                    finish();
                } else {
                    generalHelper.showMessage(emailText, response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed request shows the client's error text and leaves the form open for
                // another try.
                generalHelper.showMessage(emailText, error);
            }
        });
    }

    /**
     * Drops what signing in set up beyond the preferences that the settings screen clears: the
     * profile pictures and the client's cached answers.
     */
    public static void onLogout(Context context) {
        GeneralHelper helper = new GeneralHelper(context);
        helper.setPreference(PreferenceKeys.PROFILE_THUMB, "");
        helper.setPreference(PreferenceKeys.PROFILE_ORIGINAL, "");
        ApiClient2.getInstance(context).clearCache();
    }
}
