package app.attendees;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.torritra.api.ApiCallback;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;
import com.torritra.reponsemodels.MainResponse;

/**
 * Handles the server reply to one bookmark toggle.
 */
class BookmarkResponseCallback implements ApiCallback {

    final BookmarkClickListener bookmarkClickListener;

    BookmarkResponseCallback(BookmarkClickListener bookmarkClickListener) {
        this.bookmarkClickListener = bookmarkClickListener;
    }

    @Override
    public void onSuccess(MainResponse response) {
        if (response != null) {
            // On status 200, the server's isFav replaces the optimistic value. The size check
            // guards against the list having shrunk since the click. Any other status goes to
            // handleApiError and undoes the click as a failure does.
            if (response.getStatus() == 200) {
                if (response.getMessage() != null && !response.getMessage().equals("")) {
                    ViewGroup viewGroup = (ViewGroup) ((ViewGroup) bookmarkClickListener.adapter.activity.findViewById(android.R.id.content)).getChildAt(0);
                    bookmarkClickListener.adapter.generalHelper.showMessage(viewGroup, response.getMessage());
                }
                if (response.getData() != null && response.getData().getIsFav() != null && bookmarkClickListener.adapter.attendees != null) {
                    if (bookmarkClickListener.adapter.attendees.size() > bookmarkClickListener.position) {
                        bookmarkClickListener.adapter.attendees.get(bookmarkClickListener.position).setIsFav(response.getData().getIsFav());
                    }
                }
                bookmarkClickListener.adapter.generalHelper.log("Bookmark_response", response.getMessage());
            } else {
                bookmarkClickListener.adapter.generalHelper.handleApiError(bookmarkClickListener.adapter.activity, bookmarkClickListener.adapter.context,"" + response.getStatus(), "" + response.getMessage());
                onFailure("" + response.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String message) {
        bookmarkClickListener.adapter.generalHelper.log("Bookmark_response_err", "" + message);
        // isFav already holds the requested value, so the opposite state is drawn and put back
        // in the list to undo the click. For example, hollow is clicked, isFav becomes "YES", and
        // a failure redraws hollow and sets isFav back to "No". The clicked position is used, since
        // the row's holder may show another attendee by now.
        if (bookmarkClickListener.adapter.attendees.get(bookmarkClickListener.position).getIsFav().equalsIgnoreCase("YES")) {
            bookmarkClickListener.holder.bookmarkButton.setColorFilter(ContextCompat.getColor(bookmarkClickListener.adapter.context, R.color.unbookmark));
            bookmarkClickListener.holder.bookmarkButton.setImageDrawable(bookmarkClickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
            bookmarkClickListener.holder.bookmarkButton.setSelected(false);
            bookmarkClickListener.adapter.attendees.get(bookmarkClickListener.position).setIsFav("No");
        } else {
            bookmarkClickListener.holder.bookmarkButton.setColorFilter(Color.parseColor(bookmarkClickListener.adapter.generalHelper.getPreference(PreferenceKeys.THEME_COLOR)));
            bookmarkClickListener.holder.bookmarkButton.setImageDrawable(bookmarkClickListener.adapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
            bookmarkClickListener.holder.bookmarkButton.setSelected(true);
            bookmarkClickListener.adapter.attendees.get(bookmarkClickListener.position).setIsFav("YES");
        }
    }
}
