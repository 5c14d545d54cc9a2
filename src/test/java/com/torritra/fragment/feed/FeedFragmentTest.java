/*
 * Drives the feed screen's photo and video posting under Robolectric. The rule supplies the event
 * server, and the S3 TransferUtility copies uploads under the app's files folder. setUp signs in,
 * opens the Feed entry and waits for the two seeded posts. Each test then fakes a picker result
 * with pick, which gives the fragment's onActivityResult a 2048-byte file of zeros. Outcomes are
 * read from three places: the first row's view holder, the server's seed JSON (the posts it
 * stored) and the upload_status table of UploadStore. Waits go through waitFor because transfer
 * events and API answers arrive asynchronously on the main thread.
 */
package com.torritra.fragment.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torritra.TestSupport;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.helper.PreferenceKeys;
import com.torritra.helper.UploadStore;
import com.torritra.ifisummit.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.attendees.FeedAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    /**
     * rule.server.seed is the server's live data, read here to see stored posts. server.stop()
     * gives the no-answer case.
     */
    @Rule
    public final TestSupport.ServerRule rule = new TestSupport.ServerRule();
    private MainActivityWithSidePanel activity;
    private FeedFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn("asha@example.com", "asha123");
        activity = TestSupport.launchMain();
        TestSupport.openEntry(activity, "Feed");
        // The fragment shown in the container after opening Feed. pick calls its onActivityResult
        // directly.
        fragment = (FeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        list = activity.findViewById(R.id.rvFeed);
        // Two seeded posts must be listed before any test, so the later counts of 3 and 2 start
        // from a known size.
        TestSupport.waitFor(() -> adapter().getItemCount() == 2);
    }

    @Test
    public void photoPostFromFeedScreen() throws Exception {
        assertTrue(TestSupport.hasText(list, "Stage is set for day one"));
        ((EditText) activity.findViewById(R.id.etFeedInfo)).setText("Lunch with the team");
        activity.findViewById(R.id.btnPostPhoto).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        pick(FeedFragment.PICK_PHOTO, Activity.RESULT_OK);
        // Laid out at once, so the new row is seen before its upload's answers are run.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Position 0 is the new post. It is added at the top, showing its upload state, before any
        // answer has run.
        assertEquals("Uploading...", holder().statusText.getText().toString());
        assertEquals(View.VISIBLE, holder().progressBar.getVisibility());

        TestSupport.waitFor(() -> holder().statusText.getText().toString().equals("Posted Successfully"));
        assertEquals(View.VISIBLE, holder().checkIcon.getVisibility());
        assertEquals("Posted", status("IMAGE"));
        // No cache file whose name starts with feed may be left once the post succeeds.
        assertEquals(0, cachedUploads().length);
        // The author's name is absent right after success and appears once the main looper has run
        // 700 ms further.
        assertFalse(TestSupport.hasText(holder().itemView, "Asha Rao"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(TestSupport.hasText(holder().itemView, "Asha Rao"));
        assertTrue(TestSupport.hasText(holder().itemView, "Posted Successfully"));
        // The server's newest stored post carries the typed text and the image name. That image
        // must exist at the bucket path for user u1.
        JsonObject post = lastPost();
        assertEquals("Lunch with the team", post.get("info").getAsString());
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "s3/event-feed/feed/u1/images/" + post.get("image").getAsString()).isFile());
    }

    @Test
    public void videoPostUploadsThumbnailThenPostsBothNames() throws Exception {
        ((EditText) activity.findViewById(R.id.etFeedInfo)).setText("Keynote clip");
        pick(FeedFragment.PICK_VIDEO, Activity.RESULT_OK);
        TestSupport.waitFor(() -> holder().statusText.getText().toString().equals("Posted Successfully"));
        JsonObject post = lastPost();
        assertEquals("VIDEO", post.get("feed_type").getAsString());
        // The video and its thumbnail both land in the videos folder, the thumbnail under thumb/.
        // The post names them in video and image.
        File bucket = new File(RuntimeEnvironment.getApplication().getFilesDir(), "s3/event-feed/feed/u1/videos/");
        assertTrue(new File(bucket, post.get("video").getAsString()).isFile());
        assertTrue(new File(bucket, "thumb/" + post.get("image").getAsString()).isFile());
        assertEquals("Posted", status("VIDEO"));
    }

    @Test
    public void moderatedPostLeavesTheList() throws Exception {
        ((EditText) activity.findViewById(R.id.etFeedInfo)).setText("Cheap tickets, no spam");
        pick(FeedFragment.PICK_PHOTO, Activity.RESULT_OK);
        // The row is added at once (3 rows). It is dropped (2 rows) after the server stores the
        // post with is_moderated YES, and a review toast is shown.
        assertEquals(3, adapter().getItemCount());
        TestSupport.waitFor(() -> adapter().getItemCount() == 2);
        assertFalse(TestSupport.hasText(list, "Cheap tickets"));
        assertEquals("Posted", status("IMAGE"));
        assertEquals("YES", lastPost().get("is_moderated").getAsString());
        assertEquals("Your post will be shown once it is reviewed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedTransferAndOfflineCompletionMarkTheRowFailed() throws Exception {
        // A plain file where the event-feed folder should be makes the transfer copy's
        // FileOutputStream throw, so the transfer ends FAILED.
        File bucket = new File(RuntimeEnvironment.getApplication().getFilesDir(), "s3/event-feed");
        bucket.getParentFile().mkdirs();
        bucket.createNewFile();
        ((EditText) activity.findViewById(R.id.etFeedInfo)).setText("Blocked bucket");
        pick(FeedFragment.PICK_PHOTO, Activity.RESULT_OK);
        TestSupport.waitFor(() -> holder().statusText.getText().toString().equals("Failed"));
        assertEquals(View.VISIBLE, holder().errorIcon.getVisibility());
        assertEquals("Failed", status("IMAGE"));

        // The blocking file is removed, so the next failure comes only from the missing network.
        bucket.delete();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no network the row and the store must show Failed. The server must still hold only
        // its two seeded posts.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((EditText) activity.findViewById(R.id.etFeedInfo)).setText("Offline");
        pick(FeedFragment.PICK_PHOTO, Activity.RESULT_OK);
        TestSupport.waitFor(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Failed", holder().statusText.getText().toString());
        assertEquals(View.VISIBLE, holder().errorIcon.getVisibility());
        assertEquals("Failed", status("IMAGE"));
        assertEquals(2, rule.server.seed.getAsJsonObject("feeds").getAsJsonArray("posts").size());

        // The thumbnail of a video cannot be written: the upload fails instead of hanging.
        shadowOf(cm).setActiveNetworkInfo(network);
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumbs").delete();
        pick(FeedFragment.PICK_VIDEO, Activity.RESULT_OK);
        // Waits on the store's VIDEO status, then checks that the row agrees.
        TestSupport.waitFor(() -> "Failed".equals(status("VIDEO")));
        assertEquals("Failed", holder().statusText.getText().toString());
    }

    @Test
    public void non200OrNoAnswerFailsThePostAnd401AsksToSignIn() throws Exception {
        // Nothing is typed in this test, so the first post fails with a prompt to write something.
        pick(FeedFragment.PICK_PHOTO, Activity.RESULT_OK);
        TestSupport.waitFor(() -> holder().statusText.getText().toString().equals("Failed"));
        assertEquals("Failed", status("IMAGE"));
        assertEquals("Please write something about your post", ShadowToast.getTextOfLatestToast());

        // A token the server has no session for makes the post get a 401. The test expects a
        // Session expired dialog and a Failed row.
        TestSupport.helper().setPreference(PreferenceKeys.ACCESS_TOKEN, "ended");
        ((EditText) activity.findViewById(R.id.etFeedInfo)).setText("After sign-out");
        pick(FeedFragment.PICK_PHOTO, Activity.RESULT_OK);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Session expired", shadowOf(dialog).getTitle().toString());
        assertEquals("Failed", holder().statusText.getText().toString());

        // With the server stopped there is no answer at all, and the store must still record
        // Failed.
        rule.server.stop();
        pick(FeedFragment.PICK_PHOTO, Activity.RESULT_OK);
        TestSupport.waitFor(() -> "Failed".equals(status("IMAGE")));
    }

    /**
     * Writes 2048 zero bytes to a new temp file and passes its file: Uri to onActivityResult as a
     * picker would, so the fragment reads a real file.
     */
    private void pick(int requestCode, int resultCode) throws Exception {
        File picked = File.createTempFile("picked", ".bin");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[2048]);
        }
        fragment.onActivityResult(requestCode, resultCode, new Intent().setData(Uri.fromFile(picked)));
    }

    private FeedAdapter adapter() {
        return (FeedAdapter) list.getAdapter();
    }

    private FeedAdapter.FeedViewHolder holder() {
        // Position 0 holds the newest row. The result is null until the list has laid that row
        // out.
        return (FeedAdapter.FeedViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private JsonObject lastPost() {
        JsonArray posts = rule.server.seed.getAsJsonObject("feeds").getAsJsonArray("posts");
        // The last element of the server's posts array, which is the most recently stored post.
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    private File[] cachedUploads() {
        // Cache files whose names start with feed. The result is null if the cache folder cannot
        // be listed.
        return RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.startsWith("feed"));
    }

    /** The store's last status under the key. */
    private String status(String key) {
        Cursor cursor = new UploadStore(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT status FROM upload_status WHERE status_key = ? ORDER BY rowid DESC", new String[]{key});
        String status = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return status;
    }
}
