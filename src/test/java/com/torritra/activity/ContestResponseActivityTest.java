package com.torritra.activity;

import static com.torritra.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torritra.TestSupport;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContestResponseActivityTest {

    @Rule
    public final TestSupport.ServerRule rule = new TestSupport.ServerRule();

    @Before
    public void setUp() throws Exception {
        // Stored before any screen is built, so it is in place when the activities start.
        TestSupport.helper().setPreference(PreferenceKeys.THEME_COLOR, "#1E88E5");
    }

    private static ContestResponseActivity open(Intent intent) {
        ContestResponseActivity activity = Robolectric.buildActivity(ContestResponseActivity.class, intent).setup().get();
        // row returns null until the RecyclerView has laid out position 0, so the helpers cannot
        // read rows before this wait ends.
        TestSupport.waitFor(() -> row(activity.findViewById(R.id.rvComments), 0) != null);
        return activity;
    }

    private static ContestResponseActivity open(String contestId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ContestResponseActivity.class).putExtra("contest_id", contestId));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int heart(View row) {
        // getCreatedFromResId gives the resource the drawable was loaded from, which the tests
        // compare with R.drawable.heart_red and heart_grey.
        return shadowOf(((ImageView) row.findViewById(R.id.ivCommentBoost)).getDrawable()).getCreatedFromResId();
    }

    private List<String> likers(String commentId) {
        List<String> ids = new ArrayList<>();
        // Reads the live seed, where likes maps each comment id to an array of liker objects. An
        // unknown comment id makes getAsJsonArray return null, and the loop then throws
        // NullPointerException.
        for (JsonElement like : rule.server.seed.getAsJsonObject("likes").getAsJsonArray(commentId)) {
            ids.add(like.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    /**
     * Returns null once the comment is gone from the seed; the deletion checks rely on this.
     */
    private JsonObject comment(String id) {
        for (JsonElement comment : rule.server.seed.getAsJsonArray("comments")) {
            if (comment.getAsJsonObject().get("id").getAsString().equals(id)) {
                return comment.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void likeFromDrawerKeptByServerAndRolledBackWhenRefused() {
        // Signs in first so that later screens act as this user, whose likes the seed records
        // under id u1.
        TestSupport.signIn("asha@example.com", "asha123");
        MainActivityWithSidePanel main = TestSupport.launchMain();
        TestSupport.openEntry(main, "Photo Contest");
        ContestResponseActivity activity = open(shadowOf(main).getNextStartedActivity());

        assertTrue(TestSupport.hasText(activity.getWindow().getDecorView(), "Photo Contest"));
        View winner = row(activity.findViewById(R.id.rvComments), 0);
        assertEquals("Priya Nair", text(winner, R.id.tvName));
        assertEquals("#1", text(winner, R.id.txtWinnerRank));
        assertEquals(View.VISIBLE, winner.findViewById(R.id.frmWinner).getVisibility());
        View ben = row(activity.findViewById(R.id.rvComments), 2);
        assertEquals("Ben Okafor", text(ben, R.id.tvName));
        assertEquals("#3", text(ben, R.id.txtWinnerRank));
        // Counts are shown zero-padded to two digits, so two likes read 02.
        assertEquals("02", text(ben, R.id.tvCommentBoostCount));

        // The heart and count change as soon as the tap happens, before any answer arrives;
        // waitFor then confirms that the server stored the like.
        ben.findViewById(R.id.ivCommentBoost).performClick();
        assertEquals(R.drawable.heart_red, heart(ben));
        assertEquals("03", text(ben, R.id.tvCommentBoostCount));
        TestSupport.waitFor(() -> likers("c3").contains("u1"));

        // A second tap undoes the like both on screen and in the seed.
        ben.findViewById(R.id.ivCommentBoost).performClick();
        assertEquals(R.drawable.heart_grey, heart(ben));
        assertEquals("02", text(ben, R.id.tvCommentBoostCount));
        TestSupport.waitFor(() -> !likers("c3").contains("u1"));

        // Tapping the like area starts the like list for this comment and passes its id as
        // commentId.
        ben.findViewById(R.id.linCommentLike).performClick();
        Intent likeList = shadowOf(activity).getNextStartedActivity();
        assertEquals("c3", likeList.getStringExtra("commentId"));
        FeedLikeListActivity people = Robolectric.buildActivity(FeedLikeListActivity.class, likeList).setup().get();
        TestSupport.waitFor(() -> TestSupport.hasText(people.getWindow().getDecorView(), "Leo Martin"));

        // The response time ends on the server while the screen still shows the contest open.
        rule.server.seed.getAsJsonArray("contests").get(0).getAsJsonObject().addProperty("end_time", "1");
        // The screen raises the count to 03 at once. The server's refusal then shows a dialog and
        // rolls the heart and count back, and the seed keeps its two likers.
        ben.findViewById(R.id.ivCommentBoost).performClick();
        assertEquals("03", text(ben, R.id.tvCommentBoostCount));
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().equals("Response time has ended"));
        assertEquals(R.drawable.heart_grey, heart(ben));
        assertEquals("02", text(ben, R.id.tvCommentBoostCount));
        assertEquals(2, likers("c3").size());
    }

    @Test
    public void deletesOwnCommentAndReportsAnother() {
        TestSupport.signIn("asha@example.com", "asha123");
        // In contest 16 the signed-in user's own comment is second, so its delete control is
        // visible.
        ContestResponseActivity activity = open("16");
        View own = row(activity.findViewById(R.id.rvComments), 1);
        assertEquals("Asha Rao", text(own, R.id.tvName));
        assertEquals(View.VISIBLE, own.findViewById(R.id.tvDeleteComment).getVisibility());

        own.findViewById(R.id.tvDeleteComment).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure, you want to delete this comment?", ((TextView) confirm.findViewById(R.id.tvAlertInfo)).getText().toString());
        confirm.findViewById(R.id.btnDeletePost).performClick();
        // Deletion counts as done when the comment has left the seed and Ben Okafor has moved up
        // to position 1.
        TestSupport.waitFor(() -> comment("c2") == null && row(activity.findViewById(R.id.rvComments), 1) != null && text(row(activity.findViewById(R.id.rvComments), 1), R.id.tvName).equals("Ben Okafor"));

        View ben = row(activity.findViewById(R.id.rvComments), 1);
        // On another user's comment the same view reads Report, and tapping it opens the report
        // dialog.
        assertEquals("Report", text(ben, R.id.tvDeleteComment));
        ben.findViewById(R.id.tvDeleteComment).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((RadioButton) report.findViewById(R.id.radio10Min)).setChecked(true);
        report.findViewById(R.id.btnOkay).performClick();
        // has is checked first because the reports array exists only after the first report is
        // made.
        TestSupport.waitFor(() -> comment("c3").has("reports") && comment("c3").getAsJsonArray("reports").size() == 1);
        // The option chosen in the dialog must reach the server as report type IR.
        assertEquals("IR", comment("c3").getAsJsonArray("reports").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void heartOpensLoginWhenSignedOutAndRefusesAfterDeadline() {
        // Not signed in here: the heart opens the login screen and leaves the count at 02.
        ContestResponseActivity open = open("16");
        row(open.findViewById(R.id.rvComments), 2).findViewById(R.id.ivCommentBoost).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        assertEquals("02", text(row(open.findViewById(R.id.rvComments), 2), R.id.tvCommentBoostCount));

        TestSupport.signIn("asha@example.com", "asha123");
        // Contest 18 is past its deadline. The refusal text is looked for in the activity's own
        // views, and the heart, the count and the seed must all stay unliked.
        ContestResponseActivity ended = open("18");
        View row = row(ended.findViewById(R.id.rvComments), 0);
        row.findViewById(R.id.ivCommentBoost).performClick();
        TestSupport.waitFor(() -> TestSupport.hasText(ended.getWindow().getDecorView(), "Response time has ended."));
        assertEquals("01", text(row, R.id.tvCommentBoostCount));
        assertEquals(R.drawable.heart_grey, heart(row));
        assertFalse(likers("c7").contains("u1"));
    }

    @Test
    public void entryContestHidesLikesAndDeletesOwnEntry() {
        TestSupport.signIn("asha@example.com", "asha123");
        // Contest 19 is an entry contest, where rows hide the like area.
        ContestResponseActivity activity = open("19");
        View own = row(activity.findViewById(R.id.rvComments), 0);
        assertEquals(View.GONE, own.findViewById(R.id.linCommentLike).getVisibility());

        own.findViewById(R.id.tvDeleteComment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeletePost).performClick();
        // Position 1 is empty once the list has one row fewer.
        TestSupport.waitFor(() -> row(activity.findViewById(R.id.rvComments), 1) == null);
        assertNull(comment("c8"));
        assertEquals("Ben Okafor", text(row(activity.findViewById(R.id.rvComments), 0), R.id.tvName));
    }

    @Test
    public void backFromTheLikeListKeepsTheSecondPageAndThePlace() {
        // The controller is kept so the test can drive pause, stop, restart and resume by hand, as
        // happens when another screen covers this one.
        ActivityController<ContestResponseActivity> contest = Robolectric.buildActivity(ContestResponseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContestResponseActivity.class).putExtra("contest_id", "16")).setup();
        ContestResponseActivity activity = contest.get();
        RecyclerView list = activity.findViewById(R.id.rvComments);
        TestSupport.waitFor(() -> row(list, 0) != null);
        // Scrolling towards the end loads a second page, which brings the item count to 7.
        list.scrollToPosition(4);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.scrollToPosition(6);
        TestSupport.waitFor(() -> row(list, 6) != null && list.getAdapter().getItemCount() == 7);
        // The first visible position is recorded so it can be compared after the return.
        int place = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();

        row(list, 6).findViewById(R.id.linCommentLike).performClick();
        // Follows Android's order when one activity opens another: the caller pauses, the new one
        // is set up and resumed, then the caller stops.
        contest.pause();
        ActivityController<FeedLikeListActivity> people = Robolectric.buildActivity(FeedLikeListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        contest.stop();
        TestSupport.waitFor(() -> TestSupport.hasText(people.get().getWindow().getDecorView(), "Priya Nair"));
        people.pause();
        // Going back: the like list pauses, the contest restarts and resumes, then the like list
        // stops and is destroyed.
        contest.restart().resume();
        people.stop().destroy();
        // A reload, if the screen made one, lands well within this time.
        long settled = System.currentTimeMillis() + 300;
        // waitFor keeps idling the main looper until the time has passed, so any answers posted
        // meanwhile are delivered.
        TestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        // Both checks fail if the return reloaded the list or moved its position.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(place, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
