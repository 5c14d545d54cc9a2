/*
 * Confirms a delete from CommentOptionsListener's dialog. It asks the adapter to post
 * "delete_contest_feed_comment" for that comment, passing the holder's position as read at tap
 * time, then closes the dialog.
 */
package app.attendees;

import android.app.Dialog;
import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    final CommentOptionsListener optionsListener;
    final Dialog dialog;

    DeleteConfirmListener(CommentOptionsListener optionsListener, Dialog dialog) {
        this.optionsListener = optionsListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        optionsListener.adapter.deleteComment(
                optionsListener.comment.getFeedId(), optionsListener.comment.getId(), optionsListener.viewHolder.getAdapterPosition(), "delete_contest_feed_comment"
        );
        dialog.dismiss();
    }
}
