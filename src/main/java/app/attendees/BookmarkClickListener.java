/*
 * Handles a tap on a row's bookmark icon for a logged-in user. It fills the adapter's shared
 * request body, flips the row and its list entry, and sends the change through the adapter's API
 * client, with BookmarkResponseCallback reading this listener's adapter, position and holder.
 */
package app.attendees;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.torritra.helper.NetworkUtils;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;

/**
 * Toggles a bookmark optimistically. The icon, the selected state and the list's isFav change
 * before the request, and BookmarkResponseCallback undoes them on failure.
 */
class BookmarkClickListener implements View.OnClickListener {

    final AttendeeListAdapter adapter;
    /**
     * Row index captured at bind time; the callback uses it to reach the same list entry even if
     * the holder has since been rebound.
     */
    final int position;
    final AttendeeListAdapter.AttendeeViewHolder holder;

    BookmarkClickListener(AttendeeListAdapter attendeeListAdapter, int position, AttendeeListAdapter.AttendeeViewHolder holder) {
        this.adapter = attendeeListAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A user who is not logged in gets no reaction to the tap.
        if (adapter.generalHelper.getBooleanPreference(PreferenceKeys.IS_LOGGED_IN)) {
            // With a null or empty id, the click does nothing. With no network, only a message appears.
            if (NetworkUtils.isNetworkAvailable(adapter.context)) {
                if (adapter.attendees.get(position).getId() != null && !adapter.attendees.get(position).getId().equals("")) {
                    // These fields live on the adapter's single shared body, so each tap
                    // overwrites the previous tap's values before sending.
                    adapter.bodyParameters.user_id = "" + adapter.attendees.get(position).getId();
                    adapter.bodyParameters.user_type = "ATTENDEE";
                    // The selected state set at bind time decides the direction: selected sends
                    // "No", unselected sends "YES".
                    if (holder.bookmarkButton.isSelected()) {
                        adapter.bodyParameters.bookmark = "No";
                        holder.bookmarkButton.setColorFilter(ContextCompat.getColor(adapter.context, R.color.unbookmark));
                        holder.bookmarkButton.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.bookmark_hollow));
                        holder.bookmarkButton.setSelected(false);
                    } else {
                        adapter.bodyParameters.bookmark = "YES";
                        holder.bookmarkButton.setColorFilter(Color.parseColor(adapter.generalHelper.getPreference(PreferenceKeys.THEME_COLOR)));
                        holder.bookmarkButton.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.bookmark_filled));
                        holder.bookmarkButton.setSelected(true);
                    }
                    // The list entry gets the same string that is sent, so a rebind before the
                    // response shows the requested state.
                    adapter.attendees.get(position).setIsFav(adapter.bodyParameters.bookmark);
                    // prepare is called before each updateBookmark request.
                    adapter.apiService.prepare();
                    adapter.apiService.updateBookmark(adapter.activity, adapter.bodyParameters, new BookmarkResponseCallback(this));
                }
            } else {
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) adapter.activity.findViewById(android.R.id.content)).getChildAt(0);
                adapter.generalHelper.showMessage(viewGroup, "No internet connection");
            }
        }
    }
}
