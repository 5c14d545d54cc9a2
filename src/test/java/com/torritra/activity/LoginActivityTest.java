/*
 * Checks, against the test server the rule supplies, that a wrong password keeps the login screen
 * open, shows the server's own message and stores no session.
 */
package com.torritra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torritra.TestSupport;
import com.torritra.helper.PreferenceKeys;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void refusesAWrongPasswordWithTheServersMessage() {
        LoginActivity login = TestSupport.signIn("asha@example.com", "wrong");

        // Not finishing means the user stays on the login screen after the refusal.
        assertFalse(login.isFinishing());
        assertTrue(TestSupport.hasText(login.getWindow().getDecorView(), "Invalid email or password"));
        // Both the logged-in flag and the stored access token must keep their signed-out values.
        assertFalse(TestSupport.helper().getBooleanPreference(PreferenceKeys.IS_LOGGED_IN));
        assertEquals("", TestSupport.helper().getPreference(PreferenceKeys.ACCESS_TOKEN));
    }
}
