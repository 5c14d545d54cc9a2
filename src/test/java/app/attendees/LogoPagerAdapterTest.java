package app.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import com.torritra.TestSupport;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.ifisummit.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LogoPagerAdapterTest {

    @Rule
    public final TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Before
    public void setUp() throws Exception {
        // A browser, so that the link's intent finds an app.
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The names are arbitrary; they only tie the filter below to this component.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, and a filter without it
        // would not match them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void logoTapAsksAndOpensItsLinkInTheBrowser() {
        MainActivityWithSidePanel activity = TestSupport.launchMain();
        MainActivityWithSidePanel.drawerLayout.openDrawer(GravityCompat.START);
        ViewPager pager = activity.findViewById(R.id.vpLogo);

        AlertDialog dialog = tapLogo(pager, 0);
        assertEquals("Open", shadowOf(dialog).getTitle());
        assertEquals("www.ifisummit.example", shadowOf(dialog).getMessage());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must start nothing, so the next started activity is null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A link without a scheme gets "http://"; one with a scheme stays as it is.
        assertEquals("http://www.ifisummit.example", open(tapLogo(pager, 0)).getDataString());
        assertEquals("https://partner.example/about", open(tapLogo(pager, 1)).getDataString());

        // A logo without a link asks nothing and opens nothing.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // A logo with no link shows no dialog, so the latest dialog is still the one from before
        // the tap; assertSame checks exactly that.
        assertSame(last, tapLogo(pager, 2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Shows the logo's page, taps its image and returns the latest dialog. */
    private static AlertDialog tapLogo(ViewPager pager, int position) {
        // With smoothScroll false the pager jumps straight to the page, so its left edge equals
        // the pager's scrollX after one idle.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        int tapped = 0;
        // The pager also keeps neighbouring pages as children. Only the child whose left edge
        // equals the scroll offset is the visible page. performClick returns true only when a
        // click listener ran, so tapped counts visible images that handled the tap.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX() && page.findViewById(R.id.ivIntro).performClick()) {
                tapped++;
            }
        }
        // Fails if no page sits at the offset or if its image has no click listener.
        assertEquals(1, tapped);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses Open and returns the browser intent started from the application. */
    private static Intent open(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application's shadow, not an activity's. Starting an activity from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK, which the next check confirms.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Masking isolates the one flag, so other flags on the intent do not fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
