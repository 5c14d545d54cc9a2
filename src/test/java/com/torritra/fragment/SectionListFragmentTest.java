/*
 * Checks the section lists behind the About and Sponsors entries against the rule's test server:
 * which parts of a row show, expandable long text, paging, the theme-coloured icon and opening an
 * image full screen. Each test opens an entry through open(), which waits for at least two rows to
 * be laid out before rows are read.
 */
package com.torritra.fragment;

import static com.torritra.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attendees.SectionAdapter;

import com.torritra.TestSupport;
import com.torritra.activity.FullScreenImageActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.api.ApiClient;
import com.torritra.helper.recycler_expandable_text.ExpandableTextView;
import com.torritra.ifisummit.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Native graphics, so that texts are measured in real lines.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SectionListFragmentTest {

    @Rule
    public final TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Test
    public void showsSectionRowsAndOpensImageFullScreen() {
        MainActivityWithSidePanel activity = TestSupport.launchMain();
        RecyclerView list = open(activity, "About");

        // In About, row 0 carries an image and row 1 is plain text.
        View imageRow = row(list, 0);
        View plainRow = row(list, 1);
        assertTrue(TestSupport.hasText(imageRow, "The Summit"));
        assertTrue(TestSupport.hasText(plainRow, "Hall 3, Convention Centre."));
        assertEquals(View.VISIBLE, imageRow.findViewById(R.id.ivImage).getVisibility());
        assertEquals(View.GONE, plainRow.findViewById(R.id.ivImage).getVisibility());
        // An image row hides the round icon panel.
        assertEquals(View.GONE, imageRow.findViewById(R.id.linearAllRoundIcon).getVisibility());

        imageRow.findViewById(R.id.ivImage).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), intent.getComponent().getClassName());
        // The full URL, ApiClient.BASE_URL followed by the section's image path, is passed as
        // image_url.
        assertEquals(ApiClient.BASE_URL + "custom_textimage/ev100/300/summit.png", intent.getStringExtra("image_url"));
    }

    @Test
    public void longTextKeepsItsStateAndTheNextPageLoadsAtTheEnd() {
        RecyclerView list = open(TestSupport.launchMain(), "About");
        // Child 0 of ExpandableTextView is the text and child 1 the more/less toggle.
        ExpandableTextView text = row(list, 0).findViewById(R.id.expand_text_view);
        assertEquals("more", ((TextView) text.getChildAt(1)).getText().toString());
        // Collapsed, the long text shows three lines with "more".
        assertEquals(3, ((TextView) text.getChildAt(0)).getLineCount());
        // A one-line text gets no toggle, a short text of four lines does.
        assertEquals(View.GONE, ((ExpandableTextView) row(list, 1).findViewById(R.id.expand_text_view)).getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, ((ExpandableTextView) row(list, 2).findViewById(R.id.expand_text_view)).getChildAt(1).getVisibility());

        // Idling the looper lets the toggle's relayout run before the line count is read.
        text.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("less", ((TextView) text.getChildAt(1)).getText().toString());
        assertTrue(((TextView) text.getChildAt(0)).getLineCount() > 3);

        // At the end of the list, the next page comes in after the bottom loader.
        SectionAdapter adapter = (SectionAdapter) list.getAdapter();
        // Rows scrolled away are recycled at once, so the first row is bound anew when scrolled back.
        list.setItemViewCacheSize(0);
        // The first scroll reaches the end and starts the second page under the bottom loader; the
        // wait ends with six rows and the loader gone.
        list.scrollBy(0, 10000);
        TestSupport.waitFor(() -> adapter.getItemCount() == 6 && !adapter.loaderVisible);
        // The last row shows, and the empty third page ends the list.
        list.scrollBy(0, 10000);
        TestSupport.waitFor(() -> !adapter.loaderVisible);
        assertTrue(TestSupport.hasText(list, "Contact"));
        // The count stays at six, since the third page is empty.
        assertEquals(6, adapter.getItemCount());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The row is bound anew here, yet it is still expanded, so the expanded state is kept
        // outside the recycled row view.
        text = row(list, 0).findViewById(R.id.expand_text_view);
        assertEquals("less", ((TextView) text.getChildAt(1)).getText().toString());
        assertTrue(((TextView) text.getChildAt(0)).getLineCount() > 3);
    }

    @Test
    public void iconSectionShowsThemeColouredIcon() {
        RecyclerView list = open(TestSupport.launchMain(), "Sponsors");
        View row = row(list, 1);
        assertEquals(View.GONE, row.findViewById(R.id.ivImage).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.linearAllRoundIcon).getVisibility());
        // The icon is tinted with the theme colour in SRC_ATOP mode; PorterDuffColorFilter
        // compares equal by colour and mode.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#1E88E5"), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) row.findViewById(R.id.ivAllIcon)).getColorFilter());
    }

    private static RecyclerView open(MainActivityWithSidePanel activity, String title) {
        TestSupport.openEntry(activity, title);
        RecyclerView list = activity.findViewById(R.id.rvSections);
        // At least two rows must be laid out, since the tests read rows 0 and 1.
        TestSupport.waitFor(() -> list.getChildCount() > 1);
        return list;
    }

}
