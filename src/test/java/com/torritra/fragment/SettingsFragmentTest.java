/*
 * Drives the settings screen of the main activity under Robolectric and checks sign-out and the
 * settings rows, with the rule's server answering the app's API calls. Each test signs in or
 * launches the main screen through TestSupport, opens the Settings entry, clicks views by id, and
 * then polls with waitFor until the asynchronous result appears. The helper's preferences are the
 * shared state read before and after each action: the login flag, the access token and the user
 * id. logoutOnServer sends logout_user again with a saved token. A 200 answer means that session
 * was still open, and a 401 means it had already been ended.
 */
package com.torritra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.torritra.TestSupport;
import com.torritra.activity.DeactivateAccountActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.PrivacyAcivity;
import com.torritra.activity.PushNotificationsActivity;
import com.torritra.activity.ResetPasswordActivity;
import com.torritra.activity.SettingsActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Runs around each test so the app's API calls reach a server during the test.
     */
    @Rule
    public final TestSupport.ServerRule rule = new TestSupport.ServerRule();
    /**
     * Reads and writes the same preferences the screens read. Tests can change flags before
     * reopening Settings and check the session after an action.
     */
    private final GeneralHelper helper = TestSupport.helper();

    @Before
    public void setUp() throws Exception {
        // Each test starts with no Facebook token, so the token that the drawer logout test sets
        // cannot reach another test.
        AccessToken.setCurrentAccessToken(null);
    }

    @After
    public void tearDown() {
        AccessToken.setCurrentAccessToken(null);
        // Stores an empty StateCallResponse, so the all-zero gdpr state written by
        // rowsFollowStateAndOpenTheirScreens is not what the next test finds in Realm.
        Realm.getDefaultInstance().copyToRealmOrUpdate(new StateCallResponse());
    }

    @Test
    public void logoutFromDrawerEndsSessionAndOpensLogin() {
        // Signs in through the server so a real session token exists. The token is kept to check
        // later whether the server ended that session.
        TestSupport.signIn("asha@example.com", "asha123");
        String token = helper.getPreference(PreferenceKeys.ACCESS_TOKEN);
        assertTrue(helper.getBooleanPreference(PreferenceKeys.IS_LOGGED_IN));
        // A Facebook token is set so the test can see sign-out drop it as well.
        AccessToken.setCurrentAccessToken(new AccessToken());
        MainActivityWithSidePanel activity = TestSupport.launchMain();
        TestSupport.openEntry(activity, "Settings");

        activity.findViewById(R.id.linLogout).performClick();

        // Sign-out completes asynchronously. Both the finishing activity and the cleared Facebook
        // token must be seen before the preferences are checked.
        TestSupport.waitFor(() -> activity.isFinishing() && AccessToken.getCurrentAccessToken() == null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(helper.getBooleanPreference(PreferenceKeys.IS_LOGGED_IN));
        assertEquals("", helper.getPreference(PreferenceKeys.ACCESS_TOKEN));
        assertEquals("", helper.getPreference(PreferenceKeys.USER_ID));
        // The old token is sent again. A 401 shows that the click's own logout_user call reached
        // the server and closed that session.
        assertEquals(401, logoutOnServer(activity, token));

        // Signing in again from the LoginActivity that was started must still lead to the main
        // screen, so sign-out left nothing that blocks a new session.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TestSupport.signIn(login, "asha@example.com", "asha123");
        assertEquals(MainActivityWithSidePanel.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Covers two refused logouts. Offline, nothing is sent. Once the server session has ended
     * elsewhere, confirming gets a sign-in prompt. In both cases the local session must stay.
     */
    @Test
    public void offlineOrRefusedLogoutKeepsUserSignedIn() {
        TestSupport.signIn("asha@example.com", "asha123");
        String token = helper.getPreference(PreferenceKeys.ACCESS_TOKEN);
        MainActivityWithSidePanel activity = TestSupport.launchMain();
        TestSupport.openEntry(activity, "Settings");
        View screen = activity.getWindow().getDecorView();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network can be put back after the offline click.
        NetworkInfo network = cm.getActiveNetworkInfo();

        // With no active network the click stops at the offline message.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.linLogout).performClick();
        TestSupport.waitFor(() -> TestSupport.hasText(screen, "No internet connection"));
        shadowOf(cm).setActiveNetworkInfo(network);
        // Nothing was sent: the session is still alive, and this ends it as another device would.
        assertEquals(200, logoutOnServer(activity, token));

        // Confirms directly through the fragment's static instance instead of a dialog. The server
        // now answers 401 for this token, and the test expects a prompt rather than a local
        // sign-out.
        SettingsFragment.instance.onConfirmation("YES");
        TestSupport.waitFor(() -> TestSupport.hasText(screen, "Please login to continue"));
        assertTrue(helper.getBooleanPreference(PreferenceKeys.IS_LOGGED_IN));
        assertEquals(token, helper.getPreference(PreferenceKeys.ACCESS_TOKEN));
        // The activity is not finishing and no next activity was started, so the user is still on
        // Settings with the token unchanged.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rowsFollowStateAndOpenTheirScreens() throws Exception {
        // Runs without signing in. Only the look of the rows, their visibility and where they lead
        // are checked.
        MainActivityWithSidePanel activity = TestSupport.launchMain();
        TestSupport.openEntry(activity, "Settings");
        // The colour expected on the toolbar background and, with SRC_IN, as the tint of each
        // notification row's left icon.
        int theme = Color.parseColor("#1E88E5");
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(theme, ((ColorDrawable) activity.findViewById(R.id.toolbar_filter).getBackground()).getColor());
        // getCompoundDrawables()[0] is the left drawable of each TextView.
        for (int id : new int[] {R.id.tvPushNotification, R.id.tvSmsNotification, R.id.tvEmailNotification}) {
            assertEquals(new PorterDuffColorFilter(theme, PorterDuff.Mode.SRC_IN),
                    ((TextView) activity.findViewById(id)).getCompoundDrawables()[0].getColorFilter());
        }
        // Each pair is a row id and the activity its click must start. The push, SMS and email
        // rows all open PushNotificationsActivity.
        Object[][] rows = {{R.id.linPushNotification, PushNotificationsActivity.class}, {R.id.linSmsNotification, PushNotificationsActivity.class},
                {R.id.linEmailNotification, PushNotificationsActivity.class}, {R.id.linNotification, SettingsActivity.class},
                {R.id.linResetPassword, ResetPasswordActivity.class}, {R.id.linDeactivateAccount, DeactivateAccountActivity.class}};
        for (Object[] row : rows) {
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own row.
            activity.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.linPrivacy).performClick();
        // The privacy screen is built and set up from the captured intent, so its shown text can
        // be checked against the default event state.
        Activity privacy = Robolectric.buildActivity(PrivacyAcivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(TestSupport.hasText(privacy.getWindow().getDecorView(), "Opt out of chat: on"));

        // Hiding account options together with GDPR off must hide reset password, deactivate
        // account and privacy once Settings is opened again.
        helper.setPreference(PreferenceKeys.HIDE_ACCOUNT_OPTIONS, "YES");
        helper.setPreference(PreferenceKeys.GDPR_ENABLED, "0");
        TestSupport.openEntry(activity, "Settings");
        assertHidden(activity, R.id.linResetPassword, R.id.linDeactivateAccount, R.id.linPrivacy);

        // GDPR is on, but every gdpr flag in the stored state is '0', and the privacy row must
        // still be hidden. The row follows those flags, not only the GDPR setting.
        helper.setPreference(PreferenceKeys.GDPR_ENABLED, "1");
        Realm.getDefaultInstance().copyToRealmOrUpdate(new Gson().fromJson("{data:{gdpr:{is_opt_out_attendee:'0',"
                + "is_opt_out_chat:'0',is_opt_out_meeting:'0',is_show_legal:'0',is_attendee_can_request_delete_data:'0',"
                + "is_show_contact_info:'0'}}}", StateCallResponse.class));
        TestSupport.openEntry(activity, "Settings");
        assertHidden(activity, R.id.linPrivacy);
    }

    /**
     * Fails on the first id whose view is not GONE. INVISIBLE counts as shown.
     */
    private static void assertHidden(Activity activity, int... ids) {
        for (int id : ids) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    /** Stores the token and sends logout_user with it, as another device would; returns the answer's status. */
    private int logoutOnServer(Activity activity, String token) {
        // Sign-out clears the token, and BodyParameterClass is built from the helper, so the token
        // is put back before the call.
        helper.setPreference(PreferenceKeys.ACCESS_TOKEN, token);
        // A one-element array lets the callbacks write the result. 0 means no answer yet, and -1
        // means the call failed without a response.
        final int[] status = {0};
        ApiClient2.getInstance(activity).callApi(activity, "logout_user", new BodyParameterClass(helper), new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                status[0] = response.getStatus();
            }

            @Override
            public void onFailure(String error) {
                status[0] = -1;
            }
        });
        // Blocks until one of the two callbacks has stored its result.
        TestSupport.waitFor(() -> status[0] != 0);
        return status[0];
    }
}
