/*
 * Exercises the schedule screen of the main activity against the rule's test server: track tabs,
 * the date strip, the tag filter, pull to refresh, error answers and the offline state.
 * openSchedule launches the activity, opens Schedule and keeps the pager, tabs, date strip and
 * month label in fields, so it must run before anything else in a test. Expected dates are
 * computed in the Asia/Kolkata zone. Between steps the test changes the server's seed data, then a
 * pull or a date click makes the screen ask the server again.
 */
package com.torritra.fragment;

import static com.torritra.TestSupport.hasText;
import static com.torritra.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torritra.TestSupport;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.SpeakerFilterActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torritra.ifisummit.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest {

    @Rule
    public final TestSupport.ServerRule rule = new TestSupport.ServerRule();
    private MainActivityWithSidePanel activity;
    private ViewPager pager;
    private TabLayout tabs;
    private RecyclerView strip;
    private TextView month;

    private void openSchedule() {
        activity = TestSupport.launchMain();
        TestSupport.openEntry(activity, "Schedule");
        pager = activity.findViewById(R.id.viewPagerSchedule);
        tabs = activity.findViewById(R.id.tabLayoutScheduleTrack);
        strip = activity.findViewById(R.id.recycleSelectDate);
        month = activity.findViewById(R.id.tvMonthInfo);
        // Waits until the strip has an adapter and today's first page shows a known agenda, so the
        // cells and pages are ready.
        waitFor(() -> strip.getAdapter() != null && hasText(pager, "API Design Workshop"));
    }

    /**
     * Month and year of today plus day days, e.g. day 1 gives the next day's month, which differs
     * from today's on a month's last day.
     */
    private static String monthOf(int day) {
        return LocalDate.now(ZoneId.of("Asia/Kolkata")).plusDays(day).format(DateTimeFormatter.ofPattern("MMMM yyyy"));
    }

    private View cell(int position) {
        // Only works for a cell that is bound on screen; otherwise the view holder is null.
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the schedule down, as the swipe gesture does. */
    private void pull() throws Exception {
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener. Reading it
        // by reflection and calling onRefresh takes the same path as a swipe.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeSchedule))).onRefresh();
    }

    @Test
    public void scheduleByTrackAndDateWithTagFilter() throws Exception {
        openSchedule();
        // Today's agendas fall into two tracks, one tab each.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Main Stage", tabs.getTabAt(0).getText());
        assertEquals("Workshops", tabs.getTabAt(1).getText());
        // Each session shows its time range in 12-hour form, followed by its location.
        assertTrue(hasText(pager, "09:00 AM - 10:00 AM, Main Hall"));
        assertEquals(monthOf(0), month.getText().toString());
        // The first cell shows today's day of month as two digits.
        assertTrue(hasText(cell(0), LocalDate.now(ZoneId.of("Asia/Kolkata")).format(DateTimeFormatter.ofPattern("dd"))));

        // The next day has agendas without a track: one general page, no tabs.
        cell(1).performClick();
        waitFor(() -> hasText(pager, "Networking Breakfast"));
        assertFalse(hasText(pager, "Opening Keynote"));
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(monthOf(1), month.getText().toString());

        // The filter menu item starts SpeakerFilterActivity. Robolectric only records the intent,
        // so the test builds that screen from it.
        shadowOf(activity).clickMenuItem(R.id.schedule_filter);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SpeakerFilterActivity filter = Robolectric.buildActivity(SpeakerFilterActivity.class, intent).setup().get();
        // The tag list is the first child of the filter screen's content view.
        ListView tags = (ListView) ((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0);
        // Three tags come from the server, Keynote first.
        waitFor(() -> tags.getCount() == 3);
        assertEquals("Keynote", tags.getItemAtPosition(0));
        // Picking a tag finishes the filter screen.
        shadowOf(tags).performItemClick(0);
        assertTrue(filter.isFinishing());

        // The pick reloads today with the tag, without a pull.
        View clearFilter = activity.findViewById(R.id.linearClearFilter);
        // Payments at Scale lacks the tag, and with only the Main Stage session left there is a
        // single tab.
        waitFor(() -> hasText(pager, "Opening Keynote") && !hasText(pager, "Networking Breakfast"));
        assertFalse(hasText(pager, "Payments at Scale"));
        assertEquals(1, tabs.getTabCount());
        // The clear-filter bar shows while a tag is active.
        assertEquals(View.VISIBLE, clearFilter.getVisibility());

        // The next day has no agenda with the tag: today's pages go.
        cell(1).performClick();
        // No pages at all: the pager's adapter is dropped rather than left with an empty page.
        waitFor(() -> pager.getAdapter() == null);
        assertFalse(hasText(pager, "Opening Keynote"));
        assertEquals(0, tabs.getTabCount());

        // Two tabs and Payments at Scale again mean clearing brings back today's full schedule,
        // not the next day's.
        clearFilter.performClick();
        waitFor(() -> hasText(pager, "Payments at Scale"));
        assertEquals(2, tabs.getTabCount());
        assertEquals(View.GONE, clearFilter.getVisibility());
    }

    @Test
    public void refreshPaddedDatesErrorAnswerAndOffline() throws Exception {
        openSchedule();
        // Three event days are padded to seven; the padding cannot be picked.
        assertEquals(7, strip.getAdapter().getItemCount());
        assertFalse(cell(3).performClick());

        // A pull shows what the server holds now: a moved session and a new one.
        JsonObject keynote = rule.server.seed.getAsJsonArray("agendas").get(0).getAsJsonObject();
        keynote.addProperty("location", "Room 9");
        // The copy keeps the keynote's fields, including Room 9 set just before, and only the name
        // changes.
        JsonObject added = keynote.deepCopy();
        added.addProperty("name", "Fraud Analytics");
        rule.server.seed.getAsJsonArray("agendas").add(added);
        pull();
        waitFor(() -> hasText(pager, "Fraud Analytics"));
        assertTrue(hasText(pager, "09:00 AM - 10:00 AM, Room 9"));

        // A stored tag the server does not know: the error dialog.
        TestSupport.helper().setPreference("selected_schedule_custom_tag", "Gone");
        pull();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unknown tag", shadowOf(dialog).getMessage().toString());

        // The refusal was not kept: once the server has the tag, today asks it again.
        rule.server.seed.getAsJsonArray("tags").add("Gone");
        rule.server.seed.getAsJsonArray("agendas").get(1).getAsJsonObject().addProperty("tags", "Gone");
        // Clicking today's cell asks again with the stored tag, so only the Gone-tagged session,
        // Payments at Scale, shows.
        cell(0).performClick();
        waitFor(() -> hasText(pager, "Payments at Scale") && !hasText(pager, "Opening Keynote"));

        // An event with no agendas has no selectable dates: an empty strip.
        rule.server.seed.add("agendas", new JsonArray());
        pull();
        waitFor(() -> strip.getAdapter().getItemCount() == 0);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a pull shows the no-result panel with the internet picture
        // instead of asking the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_no_search_result_found).getVisibility());
        ImageView empty = activity.findViewById(R.id.imgEmpty);
        // getCreatedFromResId tells which drawable resource the image was made from.
        assertEquals(R.drawable.internet, shadowOf(empty.getDrawable()).getCreatedFromResId());
    }
}
