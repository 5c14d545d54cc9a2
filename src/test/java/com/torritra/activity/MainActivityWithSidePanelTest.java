/*
 * Checks that launching the main activity loads the event state from the rule's test server. It
 * verifies the side menu entries, the logo pager, the event settings stored as preferences, and
 * the fragment shown first.
 */
package com.torritra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.torritra.TestSupport;
import com.torritra.fragment.ScheduleFragment;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityWithSidePanelTest {

    @Rule
    public final TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void loadsEventStateAndListsSideMenu() {
        MainActivityWithSidePanel activity = TestSupport.launchMain();

        ListView menu = activity.findViewById(R.id.lvSideMenu);
        // Seven side-menu entries, with Schedule first.
        assertEquals(7, menu.getCount());
        assertEquals("Schedule", menu.getItemAtPosition(0));
        // The logo pager holds three pages.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vpLogo)).getAdapter().getCount());
        // The theme colour and the attendee_is_chat_show flag come from the server's event state
        // and are kept as preferences.
        assertEquals("#1E88E5", TestSupport.helper().getPreference(PreferenceKeys.THEME_COLOR));
        assertEquals("1", TestSupport.helper().getPreference("attendee_is_chat_show"));
        // The Schedule fragment fills the container at start, before any menu entry is picked.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ScheduleFragment);
    }
}
