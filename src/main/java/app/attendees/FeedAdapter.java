/*
 * Shows a list of feed posts and drives the upload of new ones. addUpload puts a post at the top
 * and parks its file in pendingUploads. The next bind of that row takes the file out and hands it,
 * with the row's holder and position, to the application's startUpload, so a parked file is handed
 * over once however often the row is bound again. Each holder's status views are drawn from the
 * feed's upload status, and onFeedPosted and onFeedRemoved ask the list to redraw or drop a row.
 */
package app.attendees;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.api.ApiClient;
import com.torritra.application.ChatApplication;
import com.torritra.helper.GeneralHelper;
import com.torritra.ifisummit.R;
import com.torritra.reponsemodels.Feed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of feeds of one feed type. A post on its way shows its status: "Uploading..." with the
 * progress bar, "Failed" with the error icon or "Posted Successfully" with the check icon.
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {

    /**
     * Row order is list order; addUpload inserts at index 0, so every earlier row moves down one
     * position.
     */
    public List<Feed> feedList = new ArrayList<>();
    private final Activity activity;
    private final String feedTag;
    // Picked files whose transfer starts once their row has a holder, which the listeners update.
    private final Map<Feed, File> pendingUploads = new HashMap<>();

    public FeedAdapter(Activity activity, String feedTag) {
        this.activity = activity;
        this.feedTag = feedTag;
    }

    /** Adds the row of a new post at the top; its file is uploaded when the row is bound. */
    public void addUpload(Feed feed, File file) {
        feedList.add(0, feed);
        pendingUploads.put(feed, file);
        notifyItemInserted(0);
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    /**
     * Rebinds the row at position, so its status views are drawn again from its feed.
     */
    public void onFeedPosted(boolean success, int position, Feed feed, String status, String message) {
        notifyItemChanged(position);
    }

    public void onFeedRemoved(int position, String status, String message) {
        notifyItemRemoved(position);
        new GeneralHelper(activity).showMessage(null, message);
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_layout_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        Feed feed = feedList.get(position);
        // A feed without a user shows an empty name rather than failing.
        holder.tvFeedUser.setText(feed.getUserId() == null ? "" : feed.getUserId().getFirstName() + " " + feed.getUserId().getLastName());
        holder.tvFeedInfo.setText(feed.getInfo());
        if (feed.getImageUrl() != null) {
            Glide.with(activity).load(ApiClient.BASE_URL + feed.getImageUrl()).into(holder.ivFeedImage);
        } else {
            // Holders are reused, so a row without an image must clear the picture left from the
            // row the holder showed before.
            holder.ivFeedImage.setImageDrawable(null);
        }
        String status = feed.getUploadStatus();
        holder.statusText.setVisibility(status == null ? View.GONE : View.VISIBLE);
        holder.progressBar.setVisibility("Uploading".equals(status) ? View.VISIBLE : View.GONE);
        holder.errorIcon.setVisibility("Failed".equals(status) ? View.VISIBLE : View.GONE);
        holder.checkIcon.setVisibility("Posted".equals(status) ? View.VISIBLE : View.GONE);
        // Any non-null status other than "Posted" or "Failed" reads "Uploading...", while the
        // progress bar needs exactly "Uploading"; a null status hides the text and all three
        // indicators.
        holder.statusText.setText("Posted".equals(status) ? "Posted Successfully" : "Failed".equals(status) ? "Failed" : "Uploading...");
        // Removing rather than reading keeps a later rebind of the same row from starting a second
        // transfer.
        File file = pendingUploads.remove(feed);
        if (file != null) {
            ((ChatApplication) activity.getApplication()).startUpload(activity, this, feedTag, holder, feed, position, file);
        }
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    public static class FeedViewHolder extends RecyclerView.ViewHolder {
        public View progressBar, errorIcon, checkIcon;
        public TextView statusText;
        TextView tvFeedUser, tvFeedInfo;
        ImageView ivFeedImage;

        public FeedViewHolder(View itemView) {
            super(itemView);
            tvFeedUser = itemView.findViewById(R.id.tvFeedUser);
            tvFeedInfo = itemView.findViewById(R.id.tvFeedInfo);
            ivFeedImage = itemView.findViewById(R.id.ivFeedImage);
            progressBar = itemView.findViewById(R.id.progressBar);
            errorIcon = itemView.findViewById(R.id.ivFeedError);
            checkIcon = itemView.findViewById(R.id.ivFeedCheck);
            statusText = itemView.findViewById(R.id.tvFeedStatus);
        }
    }
}
