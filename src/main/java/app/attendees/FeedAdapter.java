package app.attendees;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torritra.reponsemodels.Feed;

import java.util.ArrayList;
import java.util.List;

// SKELETON: the feed task writes this adapter.
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {

    public List<Feed> feedList = new ArrayList<>();

    public void refreshList() {
    }

    public void onFeedPosted(boolean success, int position, Feed feed, String status, String message) {
    }

    public void onFeedRemoved(int position, String status, String message) {
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    public static class FeedViewHolder extends RecyclerView.ViewHolder {
        public View progressBar, errorIcon, checkIcon;
        public TextView statusText;

        public FeedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
