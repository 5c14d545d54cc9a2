/*
 * Handles taps on a comment's option label. Once the adapter's end time has passed, it refuses the
 * action and shows a snackbar instead. Otherwise the label text picks the action. A label reading
 * "Delete" opens a full-screen confirmation dialog, and its confirm button hands off to
 * DeleteConfirmListener. Any other label opens the adapter's report dialog for this comment and
 * its feed.
 */
package app.attendees;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;
import com.torritra.reponsemodels.Comment;

class CommentOptionsListener implements View.OnClickListener {
    final ContestCommentAdapter adapter;
    final ContestCommentAdapter.CommentViewHolder viewHolder;
    final Comment comment;

    CommentOptionsListener(ContestCommentAdapter adapter, ContestCommentAdapter.CommentViewHolder viewHolder, Comment comment) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // A null or empty endTime means there is no deadline, so the action stays allowed. A
        // non-numeric endTime makes Long.valueOf throw NumberFormatException.
        boolean isActionAllowed = true;
        if (adapter.endTime != null && !adapter.endTime.isEmpty()) {
            isActionAllowed = (!adapter.helper.isTimeOver(Long.valueOf(adapter.endTime)));
        }

        if (isActionAllowed) {

            // bindUserInfo sets this label. It writes "Delete" for the signed-in user's own
            // comments in an ONGOING contest and "Report" for other comments there, so the text
            // doubles as the choice of action.
            if (viewHolder.deleteText.getText().toString().equalsIgnoreCase("Delete")) {

                final Dialog mBuilder = new Dialog(adapter.activity);
                mBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mBuilder.setContentView(R.layout.alert_delete_post);
                mBuilder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mBuilder.show();

                TextView titleText = mBuilder.findViewById(R.id.tvAlertTitle);
                TextView infoText = mBuilder.findViewById(R.id.tvAlertInfo);

                infoText.setText("Are you sure, you want to delete this comment?");

                Button cancel = mBuilder.findViewById(R.id.btnCancelDelete);
                Button delete = mBuilder.findViewById(R.id.btnDeletePost);

                // The theme color preference must be a string that Color.parseColor accepts, or
                // this throws IllegalArgumentException.
                delete.setTextColor(Color.parseColor(adapter.helper.getPreference(PreferenceKeys.THEME_COLOR)));
                cancel.setTextColor(Color.parseColor(adapter.helper.getPreference(PreferenceKeys.THEME_COLOR)));

                delete.setOnClickListener(
                        new DeleteConfirmListener(this, mBuilder)
                );

                // Cancel only closes the dialog and sends nothing.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBuilder.dismiss();
                    }
                });

            } else {
                adapter.showReportDialog(
                        comment.getId(), comment.getFeedId()
                );
            }


        } else {
            // The snackbar is anchored on the first child of the content frame, which is the
            // activity's own root layout.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) adapter.activity.findViewById(android.R.id.content)).getChildAt(0);
            adapter.helper.showSnackbar(viewGroup,
                    "Failed to complete action. Response time has ended."
            );
        }
    }
}
