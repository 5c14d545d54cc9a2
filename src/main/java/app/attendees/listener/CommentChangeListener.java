package app.attendees.listener;

import com.torritra.reponsemodels.Comment;

/**
 * Told when a comment of the list on screen changes, e.g. action "comment_delete".
 */
public interface CommentChangeListener {

    void onCommentChanged(int position, String commentId, String action, Comment comment);
}
