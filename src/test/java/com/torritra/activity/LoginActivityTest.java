package com.torritra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torritra.TestSupport;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.stub.server.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private EventServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signsInWithTheRightPassword() {
        LoginActivity login = TestSupport.signIn("asha@example.com", "asha123");

        GeneralHelper helper = TestSupport.helper();
        assertTrue(login.isFinishing());
        assertTrue(helper.getBooleanPreference(PreferenceKeys.KEY_IS_LOGIN));
        assertEquals("u1", helper.getPreference(PreferenceKeys.KEY_USER_ID));
        assertEquals("Asha", helper.getPreference(PreferenceKeys.FIRST_NAME));
        assertEquals("Northwind", helper.getPreference(PreferenceKeys.ORGANISATION_NAME));
        assertFalse(helper.getPreference(PreferenceKeys.ACCESS_TOKEN).isEmpty());
    }

    @Test
    public void refusesAWrongPasswordWithTheServersMessage() {
        LoginActivity login = TestSupport.signIn("asha@example.com", "wrong");

        assertFalse(login.isFinishing());
        assertTrue(TestSupport.hasText(login.getWindow().getDecorView(), "Invalid email or password"));
        assertFalse(TestSupport.helper().getBooleanPreference(PreferenceKeys.IS_LOGGED_IN));
        assertEquals("", TestSupport.helper().getPreference(PreferenceKeys.ACCESS_TOKEN));
    }
}
