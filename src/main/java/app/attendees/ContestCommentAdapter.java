/*
 * Binds a list of contest comments into a RecyclerView, with an optional loading footer row at the
 * end. Each comment row shows the author, the time, the text with a five-line expand toggle, and a
 * like heart with its count. Outside entry contests a row also shows a rank and winner styling. A
 * like is applied to the Comment in the list at once and then sent by sendLikeRequest. Its
 * callbacks undo the change when the server answers with a status other than 200 or the call
 * fails. Delete and report are reached through CommentOptionsListener, which calls deleteComment
 * or showReportDialog here and reads the adapter's helper, activity and endTime fields.
 */
package app.attendees;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.activity.ContestResponseActivity;
import com.torritra.activity.EntryFeedPostInfoActivity;
import com.torritra.activity.FeedLikeListActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient;
import com.torritra.api.ApiClient2;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Comment;
import com.torritra.reponsemodels.MainResponse;

import java.text.DecimalFormat;
import java.util.List;

public class ContestCommentAdapter extends RecyclerView.Adapter<ContestCommentAdapter.CommentViewHolder> {
    private ApiClient2 apiService;
    private Context context;
    Activity activity;
    private Typeface primaryFont, secondaryFont;
    /**
     * When true, getItemViewType binds the last position as the progress footer rather than a
     * comment, except at position 0. removeLoader sets it back to false.
     */
    public boolean showLoader = false;

    /**
     * Shared with CommentOptionsListener, which uses it for the deadline check, preferences and
     * snackbars.
     */
    GeneralHelper helper;
    private List<Comment> comments;
    /**
     * Only sendLikeRequest reuses this object across calls. deleteComment and reportComment each
     * build their own.
     */
    private BodyParameterClass bodyParams;

    private String contestType = "";
    private String contestStatus = "";
    /**
     * The deadline as a numeric string for Long.valueOf. Null or empty means no deadline, both
     * here and in CommentOptionsListener.
     */
    String endTime = "";

    /**
     * contestType and contestStatus must be non-null, because binding calls equalsIgnoreCase on
     * them. The two typefaces are read once here and reused for every row and dialog.
     */
    public ContestCommentAdapter(Activity activity,
                                 Context context, List<Comment> comments,
                                 String contestType, String contestStatus,
                                 String endTime) {
        this.activity = activity;
        this.context = context;
        this.comments = comments;
        this.contestType = contestType;
        this.contestStatus = contestStatus;
        this.endTime = endTime;
        this.helper = new GeneralHelper(context);
        bodyParams = new BodyParameterClass(helper);
        this.apiService = ApiClient2.getInstance(context);
        primaryFont = helper.getTypeface(PreferenceKeys.PRIMARY_FONT);
        secondaryFont = helper.getTypeface(PreferenceKeys.SECONDARY_FONT);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Fills in the author name, the option label, the avatar, the time and the avatar tap for one
     * row. When the comment has no user nothing is touched, so those views keep whatever the
     * recycled holder last showed.
     */
    public void bindUserInfo(Comment entryPostsData, CommentViewHolder viewholder, int position) {

        /***************************************************User view and set comment ************************************************************************************************/
        if (entryPostsData.getUser() != null) {

            // Example: first "Ana" and last "Lee" give "Ana Lee". Only a last name "Lee" gives "
            // Lee", with a leading space. Neither name gives "", which makes nameText INVISIBLE so
            // it still keeps its space in the layout.
            String name = "";
            if (entryPostsData.getUser().getFirstName() != null && !entryPostsData.getUser().getFirstName().isEmpty()) {
                name = name + entryPostsData.getUser().getFirstName();
            }
            if (entryPostsData.getUser().getLastName() != null && !entryPostsData.getUser().getLastName().isEmpty()) {
                name = name + " " + entryPostsData.getUser().getLastName();
            }
            if (!name.isEmpty()) {
                viewholder.nameText.setVisibility(View.VISIBLE);
                // Html.fromHtml renders any markup or entities in the name instead of showing them
                // as raw text.
                viewholder.nameText.setText(
                        Html.fromHtml(name)
                );
            } else {
                viewholder.nameText.setVisibility(View.INVISIBLE);
            }

            // Only an ONGOING contest can show the label, and only on the signed-in user's own
            // comments, where it reads "Delete". Other authors' comments get "Report" with the
            // label hidden, and other statuses hide it. The author's id must be non-null here,
            // because equals is called on it.
            if (contestStatus.equalsIgnoreCase("ONGOING")) {
                String loggedInId = helper.getPreference(PreferenceKeys.USER_ID);
                if (entryPostsData.getUser().getId().equals(loggedInId)) {
                    viewholder.deleteText.setText("Delete");
                    viewholder.deleteDivider.setVisibility(View.VISIBLE);
                    viewholder.deleteText.setVisibility(View.VISIBLE);
                } else {
                    viewholder.deleteDivider.setVisibility(View.GONE);
                    viewholder.deleteText.setVisibility(View.GONE);
                    viewholder.deleteText.setText("Report");
                }
            } else {
                viewholder.deleteText.setText("Delete");
                viewholder.deleteDivider.setVisibility(View.GONE);
                viewholder.deleteText.setVisibility(View.GONE);
            }

            helper.getPreference(PreferenceKeys.DISPLAY_SETTING);

            if (contestStatus.equalsIgnoreCase("ONGOING")) {
                String loggedInId = helper.getPreference(PreferenceKeys.USER_ID);
                if (entryPostsData.getUser().getId().equals(loggedInId)) {
                    viewholder.deleteText.setText("Delete");
                    viewholder.deleteDivider.setVisibility(View.VISIBLE);
                    viewholder.deleteText.setVisibility(View.VISIBLE);
                } else {
                    viewholder.deleteText.setVisibility(View.GONE);
                    viewholder.deleteDivider.setVisibility(View.GONE);
                    viewholder.deleteText.setText("Report");
                }
            } else {
                viewholder.deleteText.setText("Delete");
                viewholder.deleteDivider.setVisibility(View.GONE);
                viewholder.deleteText.setVisibility(View.GONE);
            }

            // Resets the avatar border to the default color and 1dp width. onBindViewHolder may
            // then override this for a winner row.
            viewholder.profileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
            viewholder.profileImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));

            // When the user has a thumbnail it is loaded from BASE_URL + "profile/thumb/" + the
            // thumbnail name, and the default image serves only as the error fallback. Without a
            // thumbnail the default image is loaded directly.
            if (entryPostsData.getUser().getProfilePictures() != null && entryPostsData.getUser().getProfilePictures().getThumb() != null && !entryPostsData.getUser().getProfilePictures().getThumb().isEmpty()) {
                String url = "";

                // The empty check runs first, so charAt(0) never runs on an empty name. Example:
                // "anna" gives the letter image for "A". " Lee" starts with a space, which is not
                // a letter, so it gets the generic default.
                if (name.equals("") || !GeneralHelper.isAlphabet("" + name.charAt(0))) {
                    url = GeneralHelper.getDefaultImageUrl(ApiClient.BASE_URL, "", false);
                } else {
                    url = GeneralHelper.getDefaultImageUrl(ApiClient.BASE_URL, ("" + name.charAt(0)).toUpperCase(), true);
                }

                // The request passed to error(...) runs only if the thumbnail load fails.
                Glide.with(context)
                        .asBitmap()
                        .load(ApiClient.BASE_URL + "profile/thumb/" + entryPostsData.getUser().getProfilePictures().getThumb())
                        .error(Glide.with(context)
                                .asBitmap()
                                .load(url)
                        )
                        .into(viewholder.profileImage);
            } else {

                String url = "";
                if (name.equals("") || !GeneralHelper.isAlphabet("" + name.charAt(0))) {
                    url = GeneralHelper.getDefaultImageUrl(ApiClient.BASE_URL, "", false);
                } else {
                    url = GeneralHelper.getDefaultImageUrl(ApiClient.BASE_URL, ("" + name.charAt(0)).toUpperCase(), true);
                }

                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .into(viewholder.profileImage);
            }
            // localCreatedAt holds a numeric timestamp string that is parsed with Long.valueOf
            // before formatting. A missing value hides the time view.
            if (entryPostsData.getLocalCreatedAt() != null && !entryPostsData.getLocalCreatedAt().isEmpty()) {
                viewholder.timeText.setVisibility(View.VISIBLE);
                String timeStr = helper.formatTime(Long.valueOf(entryPostsData.getLocalCreatedAt()));
                viewholder.timeText.setText(timeStr);
            } else {
                viewholder.timeText.setVisibility(View.GONE);
            }

            // The anonymous listener below needs an effectively final variable, and name is
            // reassigned above, so it gets a copy.
            String finalName = name;
            viewholder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entryPostsData.getUser().getId() != null) {
                        String id = helper.getPreference(PreferenceKeys.ATTENDEE_ID);
                        // The profile screen opens only when the author's id differs from the
                        // stored ATTENDEE_ID, or when that preference is empty. Tapping one's own
                        // avatar does nothing.
                        if (id.equalsIgnoreCase("") || !id.equalsIgnoreCase(entryPostsData.getUser().getId())) {
                            Intent intent = new Intent(context, AttendeeProfileActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is
                            // not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("cameFrom", "FavouritesAdapter");
                            intent.putExtra("name", "" + finalName);
                            intent.putExtra("organisation", "" + entryPostsData.getUser().getOrganisationName());
                            // Without a pictures object the extra becomes BASE_URL +
                            // "profile/orignal/" with nothing after it.
                            String originalPicture = entryPostsData.getUser().getProfilePictures() != null
                                    ? entryPostsData.getUser().getProfilePictures().getOrignal() : "";
                            intent.putExtra("profileImg", ApiClient.BASE_URL + "profile/orignal/" + originalPicture);
                            intent.putExtra("targetId", entryPostsData.getUser().getId());
                            context.startActivity(intent);
                        }
                    }
                }
            });

            // A new listener is attached on every bind, so it always holds the holder and comment
            // of the current binding.
            viewholder.deleteText.setOnClickListener(
                    new CommentOptionsListener(this, viewholder, entryPostsData)
            );
        }
    }

    /**
     * Builds the report dialog on the alert_set_reminder layout. Three of its radio buttons are
     * relabelled as report reasons and the fourth is hidden. Okay sends the chosen reason through
     * reportComment, and both buttons close the dialog.
     */
    void showReportDialog(final String commentId, final String feedId) {
        final Dialog mbuilder = new Dialog(activity);
        mbuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mbuilder.setContentView(R.layout.alert_set_reminder);
        mbuilder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mbuilder.show();

        TextView txtTitle = mbuilder.findViewById(R.id.tvAlertTitle);
        Button btnOkay = mbuilder.findViewById(R.id.btnOkay);
        Button btnCancel = mbuilder.findViewById(R.id.btnCancel);

        txtTitle.setText(activity.getString(R.string.report_title_comment));

        final RadioButton inappropriate = mbuilder.findViewById(R.id.radio5Min);
        final RadioButton irrelevant = mbuilder.findViewById(R.id.radio10Min);
        final RadioButton spam = mbuilder.findViewById(R.id.radio15Min);
        final RadioButton none = mbuilder.findViewById(R.id.radioNone);

        inappropriate.setTypeface(primaryFont);
        irrelevant.setTypeface(primaryFont);
        spam.setTypeface(primaryFont);
        none.setTypeface(primaryFont);

        none.setVisibility(View.GONE);

        inappropriate.setText("Inappropriate Comment");
        irrelevant.setText("Irrelevant Comment");
        spam.setText("It's a Spam");

        // The single state_enabled entry tints enabled radio buttons with the theme color.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled} // enabled
                },

                new int[]{
                        Color.parseColor(helper.getPreference(PreferenceKeys.THEME_COLOR))
                }
        );
        CompoundButtonCompat.setButtonTintList(inappropriate, colorStateList);
        CompoundButtonCompat.setButtonTintList(irrelevant, colorStateList);
        CompoundButtonCompat.setButtonTintList(spam, colorStateList);
        CompoundButtonCompat.setButtonTintList(none, colorStateList);

        txtTitle.setTypeface(primaryFont);
        btnOkay.setTypeface(primaryFont);
        btnCancel.setTypeface(primaryFont);

        btnOkay.setTextColor(Color.parseColor(helper.getPreference(PreferenceKeys.THEME_COLOR)));
        btnCancel.setTextColor(Color.parseColor(helper.getPreference(PreferenceKeys.THEME_COLOR)));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mbuilder.dismiss();
            }
        });

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The mapping is inappropriate to "INA", irrelevant to "IR" and spam to "SPAM".
                // With no button checked no request is sent, but the dialog is still dismissed
                // below.
                if (inappropriate.isChecked()) {
                    reportComment(commentId, feedId, "INA");
                } else if (irrelevant.isChecked()) {
                    reportComment(commentId, feedId, "IR");
                } else if (spam.isChecked()) {
                    reportComment(commentId, feedId, "SPAM");
                }
                mbuilder.dismiss();
            }
        });
    }

    /**
     * Posts the given comment action for feedId and commentId, for example
     * "delete_contest_feed_comment" from DeleteConfirmListener. When offline nothing is sent and
     * nothing is shown. position is only forwarded to the screen's comment listener so it can drop
     * that row.
     */
    final void deleteComment(String feedId, String commentId,
                             final int position, String action) {

        if (NetworkUtils.isConnected(activity)) {
            // This local shadows the bodyParams field, so the delete request never changes the
            // object that sendLikeRequest reuses.
            BodyParameterClass bodyParams = new BodyParameterClass(helper);
            bodyParams.feedId = feedId;
            bodyParams.commentId = commentId;
            apiService.postCommentAction(activity, action, bodyParams, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse results) {

                    if (results != null) {
                        if (results.getStatus() == 200) {
                            helper.showStatusMessage(activity, context,
                                    results.getStatus() + "",
                                    results.getMessage() + "");
                            // On status 200 the owning screen is told which row went. That is
                            // EntryFeedPostInfoActivity for entry contests and
                            // ContestResponseActivity otherwise, and each static listener is
                            // skipped while it is null.
                            if (contestType.equalsIgnoreCase("ENTRY_CONTEST")) {
                                if (EntryFeedPostInfoActivity.commentListener != null) {
                                    EntryFeedPostInfoActivity.commentListener.onCommentChanged(position, commentId, "comment_delete", null);
                                }
                            } else {
                                if (ContestResponseActivity.commentListener != null) {
                                    ContestResponseActivity.commentListener.onCommentChanged(position, commentId, "comment_delete", null);
                                }
                            }

                            // This refresh goes to ContestResponseActivity for either contest
                            // type, whenever its listener is set.
                            if (ContestResponseActivity.refreshListener != null) {
                                ContestResponseActivity.refreshListener.refresh(true);
                            }
                        } else {
                            helper.showStatusMessage(activity, context,
                                    results.getStatus() + "",
                                    results.getMessage() + ""
                            );
                        }

                        // Any non-empty server message is also shown as a snackbar, whether the
                        // status was 200 or not.
                        if (results.getMessage() != null && !results.getMessage().isEmpty()) {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            helper.showSnackbar(viewGroup, results.getMessage());

                        }
                    }
                }

                // A failed call shows nothing and leaves the list unchanged.
                @Override
                public void onFailure(String error) {
                }
            });
        }
    }

    /**
     * Sends a "report_comment" action carrying the reason code. The result only produces a status
     * message, and the list itself is not changed. When offline nothing is sent.
     */
    private void reportComment(String commentId, String feedId, String reportType) {

        if (NetworkUtils.isConnected(activity)) {
            BodyParameterClass bodyParams = new BodyParameterClass(helper);
            bodyParams.commentId = commentId;
            bodyParams.feedId = feedId;
            bodyParams.reportType = reportType;
            apiService.postCommentAction(activity, "report_comment", bodyParams, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse results) {

                    if (results != null) {
                        helper.showStatusMessage(activity, context,
                                results.getStatus() + "",
                                results.getMessage() + "");
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }
    }

    /**
     * Binds a comment row for type 0 and tints the spinner for the footer row, type 1. For a
     * comment row, the order matters. User info is bound first, then theme and rank or winner
     * styling, then the text, the like state and its handlers, and last the expand toggle.
     */
    @Override
    public void onBindViewHolder(final CommentViewHolder viewholder, final int position) {
        int type = getItemViewType(position);
        if (type == 0) {

            /***************************************************User view and set commen ************************************************************************************************/
            Comment entryPostsData = comments.get(position);

            // Empty comment text hides the whole row and returns before any other binding, so the
            // rest of that holder keeps its previous contents.
            if (entryPostsData.getComment() != null && !entryPostsData.getComment().isEmpty()) {
                viewholder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                viewholder.commentLayout.setVisibility(View.GONE);
                return;
            }

            bindUserInfo(entryPostsData, viewholder, position);

            /***************************************************Theme******************************************************************************************************************/

            viewholder.topDivider.setBackgroundColor(Color.parseColor(helper.getPreference(PreferenceKeys.THEME_COLOR)));
            // The dividers and the flag icon take the theme color on every row, whether or not
            // those views are visible.
            viewholder.bottomDivider.setBackgroundColor(Color.parseColor(helper.getPreference(PreferenceKeys.THEME_COLOR)));
            viewholder.flagIcon.setColorFilter(Color.parseColor(helper.getPreference(PreferenceKeys.THEME_COLOR)));

            // Records whether a rank is actually shown, because winner styling below depends on
            // it.
            boolean isRankAllowed = false;
            // Entry contests hide likes and skip rank and winner handling entirely. rankText,
            // winnerFrame and the dividers keep their layout or recycled state on this path.
            if (contestType.equalsIgnoreCase("ENTRY_CONTEST")) {
                viewholder.likeLayout.setVisibility(View.GONE);
            } else {
                if ((entryPostsData.getShortlistPosition() != null)) {
                    // "", "0" and "999999" all count as no rank. Example: "3" shows "#3" and
                    // "1200" shows "#999+". A non-numeric value makes Integer.parseInt throw
                    // NumberFormatException.
                    if (!entryPostsData.getShortlistPosition().equalsIgnoreCase("")
                            && !entryPostsData.getShortlistPosition().equalsIgnoreCase("0")
                            && !entryPostsData.getShortlistPosition().equalsIgnoreCase("999999")) {
                        viewholder.rankText.setVisibility(View.VISIBLE);
                        viewholder.rankText.setText("#" + formatRank(Integer.parseInt(entryPostsData.getShortlistPosition())));
                        isRankAllowed = true;
                    } else {
                        viewholder.rankText.setVisibility(View.GONE);
                    }
                } else {
                    viewholder.rankText.setVisibility(View.GONE);
                    isRankAllowed = false;
                }

                // Winner styling needs both isWinner == 1 and a rank that is actually shown. A
                // winner without a shown rank looks like an ordinary row. Winner rows show the
                // dividers and the frame, hide likes and use a 3dp border in the theme color.
                if ((entryPostsData.getIsWinner() != null) && (entryPostsData.getIsWinner() == 1)) {
                    if (isRankAllowed) {
                        viewholder.topDivider.setVisibility(View.VISIBLE);
                        viewholder.bottomDivider.setVisibility(View.VISIBLE);
                        viewholder.winnerFrame.setVisibility(View.VISIBLE);
                        viewholder.likeLayout.setVisibility(View.GONE);
                        viewholder.profileImage.setBorderColor(Color.parseColor(helper.getPreference(PreferenceKeys.THEME_COLOR)));
                        viewholder.profileImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._3dp));
                    } else {
                        viewholder.winnerFrame.setVisibility(View.GONE);
                        viewholder.likeLayout.setVisibility(View.VISIBLE);
                        viewholder.profileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                        viewholder.profileImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                    }
                } else {
                    viewholder.topDivider.setVisibility(View.GONE);
                    viewholder.bottomDivider.setVisibility(View.GONE);
                    viewholder.winnerFrame.setVisibility(View.GONE);
                    viewholder.likeLayout.setVisibility(View.VISIBLE);
                    viewholder.profileImage.setBorderColor(context.getResources().getColor(R.color.speaker_agenda_border_color));
                    viewholder.profileImage.setBorderWidth((int) context.getResources().getDimension(R.dimen._1dp));
                }
            }


            // Html.fromHtml treats newlines as plain whitespace, so each "\n" becomes "<br>" to
            // keep the line breaks. Trimming first drops leading and trailing blank lines.
            if (entryPostsData.getComment() != null && !entryPostsData.getComment().isEmpty()) {
                viewholder.descriptionText.setText(
                        Html.fromHtml(
                                entryPostsData.getComment().trim().replace("\n", "<br>")
                        )
                );
            } else {
                viewholder.descriptionText.setText("");
            }

            // "YES" in any case gives the red heart. Null or any other value gives the grey one.
            if (entryPostsData.getIsLiked() != null && entryPostsData.getIsLiked().equalsIgnoreCase("YES"))
                viewholder.boostIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_red));
            else
                viewholder.boostIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_grey));

            // Example: 7 likes show "07". A null count is written back to the model as 0, so later
            // unboxing in the like toggle and in the revert never meets a null.
            if (entryPostsData.getLikes() != null && entryPostsData.getLikes() > 0) {
                viewholder.boostCountText.setText(formatLikes(entryPostsData.getLikes()));
            } else {
                if (entryPostsData.getLikes() == null) {
                    entryPostsData.setLikes(0);
                }
                viewholder.boostCountText.setText("00");
            }

            // A disabled view does not deliver taps to its click listener, so the like toggle only
            // works while the contest is ONGOING.
            if (contestStatus.equalsIgnoreCase("ONGOING"))
                viewholder.boostIcon.setEnabled(true);
            else
                viewholder.boostIcon.setEnabled(false);

            viewholder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A count of zero is rendered as "00" above, and this compares against that
                    // text. The like list opens only when there is a count and both ids are
                    // present.
                    if (viewholder.boostCountText.getText().equals("00")) {
                        return;
                    } else if (entryPostsData.getFeedId() == null || entryPostsData.getFeedId().isEmpty()) {
                        return;
                    } else if (entryPostsData.getId() == null || entryPostsData.getId().isEmpty()) {
                        return;
                    }

                    Intent listIntent = new Intent(activity, FeedLikeListActivity.class);

                    listIntent.putExtra("cameFrom", "contestCommentListAdapter");
                    listIntent.putExtra("feedId", entryPostsData.getFeedId());
                    listIntent.putExtra("commentId", entryPostsData.getId());

                    activity.startActivity(listIntent);
                }
            });

            /***************************************************View boost*******************************************************************************/
            viewholder.boostIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the same deadline rule as in CommentOptionsListener. A null or empty
                    // endTime allows the action.
                    boolean isActionAllowed = true;
                    if (endTime != null && !endTime.isEmpty()) {
                        isActionAllowed = (!helper.isTimeOver(Long.valueOf(endTime)));
                    }
                    if (isActionAllowed) {
                        if (helper.getBooleanPreference(PreferenceKeys.IS_LOGGED_IN)) {
                            if (NetworkUtils.isConnected(context)) {

                                if (entryPostsData.getId() == null || entryPostsData.getId().isEmpty())
                                    return;
                                if (entryPostsData.getFeedId() == null || entryPostsData.getFeedId().isEmpty())
                                    return;

                                // isLike is the new state to send, the opposite of the current
                                // one. A null isLiked counts as not liked.
                                String isLike = "";

                                if (entryPostsData.getIsLiked() != null && entryPostsData.getIsLiked().equalsIgnoreCase("YES")) {
                                    isLike = "NO";
                                } else {
                                    isLike = "YES";
                                }

                                // The change is applied before the request is sent. Example: 4
                                // likes, not liked, then a tap gives 5 likes, "05" and a red
                                // heart. If the request then fails, sendLikeRequest brings the row
                                // back to 4 and grey.
                                if (isLike.equalsIgnoreCase("YES")) {
                                    viewholder.boostIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_red));
                                    if (entryPostsData.getLikes() != null) {
                                        comments.get(position).setLikes(entryPostsData.getLikes() + 1);
                                    } else {
                                        comments.get(position).setLikes(1);
                                    }
                                    comments.get(position).setIsLiked(isLike);
                                } else {
                                    viewholder.boostIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_grey));
                                    comments.get(position).setIsLiked(isLike);
                                    // Unliking never takes the count below 0.
                                    if (entryPostsData.getLikes() > 0)
                                        comments.get(position).setLikes(entryPostsData.getLikes() - 1);
                                    else
                                        comments.get(position).setLikes(0);
                                }
                                viewholder.boostCountText.setText(formatLikes(comments.get(position).getLikes()));

                                // The holder and the bind-time position go along so the callbacks
                                // can revert this same row.
                                sendLikeRequest(
                                        viewholder,
                                        position,
                                        entryPostsData.getFeedId(),
                                        entryPostsData.getId(),
                                        isLike
                                );
                            } else {

                                helper.showSnackbar(null, "No internet connection");
                            }
                        } else {
                            // Users who are not logged in go to the login screen instead, and
                            // nothing is changed or sent.
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("camefrom", "HeaderTabSingleFragment");
                            context.startActivity(intent);
                        }

                    } else {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                        helper.showSnackbar(viewGroup, "Failed to complete action. Response time has ended.");
                    }
                }
            });

            /***************************************************Read more less*******************************************************************************/

            viewholder.descriptionText.post(new Runnable() {
                @Override
                public void run() {
                    // getLineCount() is 0 until the text is laid out, which is why this check is
                    // posted. Text over 5 lines gets the expand toggle, and is clamped unless
                    // expanded.
                    if (viewholder.descriptionText.getLineCount() > 5) {
                        viewholder.descriptionText.setMaxLines(viewholder.descriptionText.isSelected() ? Integer.MAX_VALUE : 5);
                        viewholder.expandText.setVisibility(View.VISIBLE);
                    } else {
                        viewholder.expandText.setVisibility(View.GONE);
                    }
                }
            });

            // The view's selected flag holds the expanded state. It lives on the view, not on the
            // Comment, so it travels with the holder when the holder is rebound.
            int maxLines = (viewholder.descriptionText.isSelected()) ? Integer.MAX_VALUE : 5;
            viewholder.descriptionText.setMaxLines(maxLines);
            viewholder.expandText.setText((viewholder.descriptionText.isSelected()) ? "less" : "...more");

            // Toggling flips the selected flag together with the line limit and the label, keeping
            // the three in step.
            viewholder.expandText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewholder.descriptionText.isSelected()) {
                        viewholder.descriptionText.setMaxLines(5);
                        viewholder.descriptionText.setSelected(false);
                        viewholder.expandText.setText("...more");
                    } else {
                        viewholder.descriptionText.setSelected(true);
                        viewholder.descriptionText.setMaxLines(Integer.MAX_VALUE);
                        viewholder.expandText.setText("less");
                    }
                }
            });

        } else if (type == 1) {
            // SRC_IN replaces the spinner drawable's colors with the theme color while keeping its
            // shape.
            viewholder.progressBar.setVisibility(View.VISIBLE);
            viewholder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(helper.getPreference(PreferenceKeys.THEME_COLOR)),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Sends the new like state. Status 200 keeps the optimistic change and shows any server
     * message. Another status or a failed call reverses the change on the held position and
     * holder. A null response leaves the change as it is.
     */
    public void sendLikeRequest(final CommentViewHolder viewholder,
                                final int position,
                                String feedId, String commentId,
                                final String isLike) {

        // The shared object is created lazily if missing. Each call then overwrites these three
        // fields before sending.
        if (bodyParams == null) {
            bodyParams = new BodyParameterClass(helper);
        }
        bodyParams.commentId = "" + commentId;
        bodyParams.feedId = "" + feedId;
        bodyParams.isLike = isLike;

        apiService.reset();
        apiService.likeComment(activity, bodyParams, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse results) {
                if (results != null) {

                    if (results.getStatus() == 200) {
                        if (results.getMessage() != null && !results.getMessage().equals("")) {
                            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                            helper.showSnackbar(viewGroup, results.getMessage());
                        }
                        helper.log("Boost_response", results.getMessage());
                    } else {
                        // request failed: undo the optimistic like/unlike
                        if (isLike.equalsIgnoreCase("YES")) {
                            viewholder.boostIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_grey));
                            comments.get(position).setIsLiked("NO");
                            if (comments.get(position).getLikes() > 0)
                                comments.get(position).setLikes(comments.get(position).getLikes() - 1);
                            else
                                comments.get(position).setLikes(0);
                        } else {
                            viewholder.boostIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_red));
                            comments.get(position).setIsLiked("YES");
                            // Reverting an unlike adds the one like back.
                            comments.get(position).setLikes(comments.get(position).getLikes() + 1);
                        }

                        viewholder.boostCountText.setText(formatLikes(comments.get(position).getLikes()));

                        helper.showStatusMessage(activity, context, results.getStatus() + "", results.getMessage() + "");
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                helper.log("Bookmark_response_err", error + "");
                // Undoes the optimistic change the same way the non-200 path does, but shows no
                // status message. Example: sending YES after raising 4 likes to 5 drops the count
                // back to 4 with a grey heart.
                if (isLike.equalsIgnoreCase("YES")) {
                    viewholder.boostIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_grey));
                    comments.get(position).setIsLiked("NO");
                    if (comments.get(position).getLikes() > 0)
                        comments.get(position).setLikes(comments.get(position).getLikes() - 1);
                    else
                        comments.get(position).setLikes(0);
                } else {
                    viewholder.boostIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.heart_red));
                    comments.get(position).setIsLiked("YES");
                    comments.get(position).setLikes(comments.get(position).getLikes() + 1);
                }

                viewholder.boostCountText.setText(formatLikes(comments.get(position).getLikes()));
            }
        });
    }

    /**
     * Example: with 5 items and showLoader set, position 4 is the footer (1) and positions 0 to 3
     * are comments (0). Position 0 is always a comment, even when it is also the last item.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else if (position == comments.size() - 1 && showLoader)
            return 1;
        return 0;
    }

    /**
     * Only types 0 and 1 get a holder, and getItemViewType returns nothing else. The footer uses
     * layout_bottom_loader and comments use single_layout_contest_comment.
     */
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        CommentViewHolder vh = null;
        switch (viewType) {
            case 1:
                LayoutInflater footer = LayoutInflater.from(this.context);
                itemView = footer.inflate(R.layout.layout_bottom_loader, parent, false);
                vh = new CommentViewHolder(itemView, 1);
                break;
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_contest_comment, null);
                vh = new CommentViewHolder(itemView, 0);
                break;
        }
        return vh;
    }

    /**
     * Looks views up only for its own type. A footer holder has just progressBar, and a comment
     * holder has every field except progressBar.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView boostIcon, flagIcon;
        CircularImageView profileImage;
        TextView timeText,
                descriptionText, expandText,
                rankText,
                deleteDivider, deleteText, nameText;
        ProgressBar progressBar;
        FrameLayout winnerFrame;

        LinearLayout likeLayout;
        TextView boostCountText;

        View topDivider, bottomDivider;

        RelativeLayout commentLayout;

        public CommentViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                boostIcon = itemView.findViewById(R.id.ivCommentBoost);
                profileImage = itemView.findViewById(R.id.ivProfileImage);
                flagIcon = itemView.findViewById(R.id.imgFlag);
                timeText = itemView.findViewById(R.id.tvCommentTime);
                descriptionText = itemView.findViewById(R.id.tvCommentDescription);
                expandText = itemView.findViewById(R.id.txtExpandText);
                rankText = itemView.findViewById(R.id.txtWinnerRank);
                deleteDivider = itemView.findViewById(R.id.dividerDelete);
                deleteText = itemView.findViewById(R.id.tvDeleteComment);
                nameText = itemView.findViewById(R.id.tvName);
                LinearLayout linearDeleteCommentAdmin = itemView.findViewById(R.id.linearDeleteCommentAdmin);

                winnerFrame = itemView.findViewById(R.id.frmWinner);
                likeLayout = itemView.findViewById(R.id.linCommentLike);
                boostCountText = itemView.findViewById(R.id.tvCommentBoostCount);

                topDivider = itemView.findViewById(R.id.topDivider);
                bottomDivider = itemView.findViewById(R.id.bottomDivider);

                commentLayout = itemView.findViewById(R.id.relComment);

                // The rank text uses the secondary font. The rest of the row keeps its layout
                // fonts.
                rankText.setTypeface(secondaryFont);
            } else if (viewType == 1) {
                progressBar = itemView.findViewById(R.id.progressBar);
            }
        }
    }

    /**
     * Redraws whatever row is now last, if the list is not empty.
     */
    public void notifyLastItemRemoved(int position, int count) {
        if (comments != null && comments.size() > 0) {
            notifyItemChanged(comments.size() - 1);
        }
    }

    /**
     * Clears the footer flag, then removes the last list element and notifies the removal, so the
     * footer is expected to be held as that last element. On an empty list, comments.get(-1)
     * throws IndexOutOfBoundsException.
     */
    public void removeLoader() {
        showLoader = false;
        int position = comments.size() - 1;
        Comment item = comments.get(position);
        if (item != null) {
            comments.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Pads to at least two digits and caps at "999+". Examples: 0 gives "00", 7 gives "07", 42
     * gives "42", 150 gives "150", and 1000 gives "999+".
     */
    public String formatLikes(int likeCount) {
        String formattedLikeCount = "00";
        if (likeCount > 999) {
            formattedLikeCount = "999+";
        } else {
            if (likeCount > 99) {
                formattedLikeCount = new DecimalFormat("000").
                        format(likeCount) + "";
            } else {
                formattedLikeCount = new DecimalFormat("00").
                        format(likeCount) + "";
            }
        }
        return formattedLikeCount;
    }

    /**
     * No padding is used below 100, and values are capped at "999+". Examples: 5 gives "5", 99
     * gives "99", 150 gives "150", and 1000 gives "999+".
     */
    public String formatRank(int rank) {
        String formattedRank = "0";
        if (rank > 999) {
            formattedRank = "999+";
        } else {
            if (rank < 100) {
                formattedRank = new DecimalFormat("0").
                        format(rank) + "";
            } else {
                formattedRank = new DecimalFormat("00").
                        format(rank) + "";
            }
        }
        return formattedRank;
    }
}
