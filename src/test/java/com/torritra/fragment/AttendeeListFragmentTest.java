/*
 * Drives the attendee list of the main activity against the rule's test server, checking rows,
 * bookmarks, paging and the per-row menu. Each test launches the main activity and opens the
 * Attendees entry through openAttendees, then clicks rows. Between steps it changes the server's
 * seed data so that answers change or are refused, and signs in through TestSupport.signIn to
 * change the session that later requests carry. The activity field is shared by the helpers and
 * must be set before openAttendees or shows is called.
 */
package com.torritra.fragment;

import static com.torritra.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torritra.TestSupport;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.SetMeetingActivity;
import com.torritra.ifisummit.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AttendeeListFragmentTest {

    @Rule
    public final TestSupport.ServerRule rule = new TestSupport.ServerRule();
    /**
     * Set by each test before any helper runs; openAttendees and shows both read it.
     */
    private MainActivityWithSidePanel activity;

    private RecyclerView openAttendees() {
        TestSupport.openEntry(activity, "Attendees");
        RecyclerView list = activity.findViewById(R.id.rvAttendees);
        // Waits until the adapter holds items and row 0 has a view holder, so row lookups made
        // right after find bound views. Calling it again reopens the entry and rebuilds the list
        // from the server, so a bookmark read after it shows what the server kept.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static ImageView bookmark(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.ivAttendeeBookmark);
    }

    /**
     * Searches the activity's whole view tree, where the short answers to a bookmark click appear.
     */
    private boolean shows(String text) {
        return TestSupport.hasText(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void bookmarkIsKeptByTheServerFromTheDrawer() {
        TestSupport.signIn("asha@example.com", "asha123");
        activity = TestSupport.launchMain();
        RecyclerView list = openAttendees();

        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(TestSupport.hasText(row(list, 1), "Ben Okafor") && TestSupport.hasText(row(list, 1), "Engineer")
                && TestSupport.hasText(row(list, 1), "Contoso"));
        // With Asha signed in, row 0 shows neither a bookmark nor a menu icon, while row 1 has its
        // menu.
        assertEquals(View.GONE, bookmark(list, 0).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ivAttendeeMenu).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ivAttendeeMenu).getVisibility());

        // Two rounds: the first fills the bookmark and expects "Bookmarked", and the second clears
        // it and expects "Bookmark removed". This order holds only if row 1 starts unfilled.
        for (String answer : new String[]{"Bookmarked", "Bookmark removed"}) {
            boolean wasFilled = bookmark(list, 1).isSelected();
            bookmark(list, 1).performClick();
            // The icon flips at once, before the server has answered.
            assertEquals(!wasFilled, bookmark(list, 1).isSelected());
            TestSupport.waitFor(() -> shows(answer));
            // Reopening reloads the rows, so the flipped state seen here is the one the server
            // stored.
            list = openAttendees();
            assertEquals(!wasFilled, bookmark(list, 1).isSelected());
        }

        // The server refuses: the click is undone.
        rule.server.seed.getAsJsonArray("attendees").remove(1);
        // Row 1 ended both rounds unfilled, so this click tries to add a bookmark. With the
        // attendee at index 1 gone from the seed, the server answers with the message the dialog
        // shows.
        bookmark(list, 1).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Unknown attendee", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(bookmark(list, 1).isSelected());
    }

    @Test
    public void bookmarkTellsOfflineUserOnlyAndUndoesWhenServerIsGone() throws Exception {
        // No sign-in in this test until later: the first click is made signed out.
        activity = TestSupport.launchMain();
        RecyclerView list = openAttendees();
        bookmark(list, 2).performClick();
        // Idling the main looper runs any posted work before the checks, so a late offline message
        // would be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bookmark(list, 2).isSelected());
        assertFalse(shows("No internet connection"));

        // Signing in does not rebuild the list; the same rows are clicked under the new session.
        TestSupport.signIn("ben@example.com", "ben123");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline step.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection: the click leaves the icon empty
        // and only the offline message appears.
        shadowOf(cm).setActiveNetworkInfo(null);
        bookmark(list, 2).performClick();
        assertFalse(bookmark(list, 2).isSelected());
        TestSupport.waitFor(() -> shows("No internet connection"));
        shadowOf(cm).setActiveNetworkInfo(network);

        // With the server stopped, the icon fills at once and is unfilled again when the request
        // fails.
        rule.server.stop();
        bookmark(list, 2).performClick();
        assertTrue(bookmark(list, 2).isSelected());
        RecyclerView shown = list;
        TestSupport.waitFor(() -> !bookmark(shown, 2).isSelected());
        // Scrolled away and back, the row is drawn from the list's isFav again. A failure that
        // comes once the row has scrolled away undoes its own attendee.
        bookmark(list, 2).performClick();
        // The pause lets the failing request get under way before the row is scrolled off screen.
        Thread.sleep(300);
        list.scrollBy(0, 10000);
        // The next-page load fails too with the server stopped; waiting for ten items lets the
        // bottom loader row go before scrolling back.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, -10000);
        // The row is rebound from list data, which the late failure has already undone.
        assertFalse(bookmark(list, 2).isSelected());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUnderTheLoader() {
        activity = TestSupport.launchMain();
        RecyclerView list = openAttendees();
        // The first page holds ten attendees.
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling to the end appends a loader row at position 10 with view type 1 while the next
        // page loads.
        list.scrollBy(0, 10000);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(10));
        // Twelve items with type 0 at position 11 mean the loader has gone and two attendees
        // arrived.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(0, list.getAdapter().getItemViewType(11));
        list.scrollBy(0, 10000);
        TestSupport.waitFor(() -> shows("Luis Lopez"));

        // Page 3 is empty: the list ends there and later scrolls load nothing more.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Scrolling up and back to the end would start another load if paging had not ended. The
        // count staying at 12 right after shows that no loader row was added.
        list.scrollBy(0, -300);
        list.scrollBy(0, 10000);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /**
     * Opens the row's menu and picks the entry from the latest popup window, so each call reads a
     * freshly opened popup.
     */
    private View menuEntry(RecyclerView list, int position, int entry) {
        row(list, position).findViewById(R.id.ivAttendeeMenu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(entry);
    }

    @Test
    public void menuShowsFlaggedEntriesAndOpensThem() {
        // The attendee_is_*_show flags live in the seed's event_setting. A change takes effect at
        // the next launch of the main activity, which loads the state again.
        JsonObject setting = rule.server.seed.getAsJsonObject("state").getAsJsonObject("event_setting");
        setting.addProperty("attendee_is_chat_show", "0");
        activity = TestSupport.launchMain();
        RecyclerView list = openAttendees();

        // With attendee_is_chat_show set to "0", the chat entry is hidden.
        assertEquals(View.GONE, menuEntry(list, 1, R.id.menuAttendeeChat).getVisibility());
        // Meet starts SetMeetingActivity with row 1's attendee id, u2, as targetId.
        menuEntry(list, 1, R.id.menuAttendeeMeet).performClick();
        Intent meet = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetMeetingActivity.class.getName(), meet.getComponent().getClassName());
        assertEquals("u2", meet.getStringExtra("targetId"));

        // Signed out, Take a note leads to the login screen instead of a note dialog.
        menuEntry(list, 1, R.id.menuAttendeeTakeANote).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // last_name is removed only on the server after the list was built. The business card
        // dialog, titled with the first name alone, shows that the card is asked for when the
        // entry is clicked.
        rule.server.seed.getAsJsonArray("attendees").get(1).getAsJsonObject().remove("last_name");
        menuEntry(list, 1, R.id.menuAttendeeBusinessCard).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Ben", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("ben@example.com"));

        // A click on the row block opens the profile screen. The screen is built from the started
        // intent to check that it shows row 1's name, job and company.
        row(list, 1).findViewById(R.id.rvAttendeeeBlock).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttendeeProfileActivity.class.getName(), profile.getComponent().getClassName());
        AttendeeProfileActivity screen = Robolectric.buildActivity(AttendeeProfileActivity.class, profile).setup().get();
        for (String text : new String[]{"Ben Okafor", "Engineer", "Contoso"}) {
            assertTrue(TestSupport.hasText(screen.getWindow().getDecorView(), text));
        }

        // Once signed in, Take a note opens a dialog with a text field.
        TestSupport.signIn("asha@example.com", "asha123");
        menuEntry(list, 1, R.id.menuAttendeeTakeANote).performClick();
        AlertDialog noteDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(noteDialog).getView()).setText("Met at the booth");
        // The positive button sends the note; the wait is for a new dialog to replace the note
        // dialog, carrying the server's answer.
        noteDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != noteDialog);
        assertEquals("Note saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The server stored author u1, target u2, type ATTENDEE and the typed text.
        JsonObject note = rule.server.seed.getAsJsonArray("notes").get(0).getAsJsonObject();
        assertEquals("u1 u2 ATTENDEE Met at the booth", note.get("user_id").getAsString() + " " + note.get("target").getAsString()
                + " " + note.get("note_type").getAsString() + " " + note.get("note").getAsString());
        // The list was built signed out; the bookmark sent now carries the new session's token.
        bookmark(list, 1).performClick();
        TestSupport.waitFor(() -> shows("Bookmarked"));
        // Reopening reloads the list, so the filled icon shows that the server kept the bookmark.
        assertTrue(bookmark(openAttendees(), 1).isSelected());

        // Chat was already off; switching off these three flags leaves no menu entry, so the menu
        // icon hides while the bookmark stays.
        for (String flag : new String[]{"meeting", "business_card", "note_list"}) {
            setting.addProperty("attendee_is_" + flag + "_show", "0");
        }
        activity = TestSupport.launchMain();
        list = openAttendees();
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ivAttendeeMenu).getVisibility());
        assertEquals(View.VISIBLE, bookmark(list, 1).getVisibility());
    }
}
