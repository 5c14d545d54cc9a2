/*
 * Shows the event feed and lets the user post a photo or video. onCreateView marks the shared
 * currentFeed as "AllFeed", sets up a FeedAdapter of that type and loads the "feed_list" action;
 * the two buttons open the system picker, and onActivityResult copies the picked content into the
 * cache folder and hands it with the typed text to feedAdapter.addUpload. While resumed the
 * fragment is the static feedRefreshListener, so onFeedUpdated can put a finished post at the top.
 */
package com.torritra.fragment.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.application.ChatApplication;
import com.torritra.helper.GeneralHelper;
import com.torritra.ifisummit.R;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;

import app.attendees.FeedAdapter;
import app.attendees.listener.FeedRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The feed screen: all feeds, and a photo or video picked with the system picker posted with the
 * text written above.
 */
public class FeedFragment extends Fragment implements FeedRefreshListener {

    /**
     * Set in onResume and cleared in onPause, so it refers to this fragment only while it is on
     * screen; other code may find it null.
     */
    public static FeedRefreshListener feedRefreshListener;
    /**
     * Request codes that tell onActivityResult whether a photo or a video was picked.
     */
    static final int PICK_PHOTO = 1, PICK_VIDEO = 2;
    private GeneralHelper generalHelper;
    private EditText etFeedInfo;
    private RecyclerView rvFeed;
    private FeedAdapter feedAdapter;

    public static FeedFragment newInstance(String title) {
        return new FeedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        generalHelper = new GeneralHelper(getActivity());
        ((ChatApplication) getActivity().getApplication()).currentFeed.feedType = "AllFeed";
        etFeedInfo = view.findViewById(R.id.etFeedInfo);
        rvFeed = view.findViewById(R.id.rvFeed);
        rvFeed.setLayoutManager(new LinearLayoutManager(getActivity()));
        feedAdapter = new FeedAdapter(getActivity(), "AllFeed");
        rvFeed.setAdapter(feedAdapter);
        view.findViewById(R.id.btnPostPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick("image/*", PICK_PHOTO);
            }
        });
        view.findViewById(R.id.btnPostVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick("video/*", PICK_VIDEO);
            }
        });
        loadFeeds();
        return view;
    }

    /** Fills the adapter with the server's feeds, newest first. */
    private void loadFeeds() {
        BodyParameterClass body = new BodyParameterClass(generalHelper);
        body.feed_type = "AllFeed";
        ApiClient2.getInstance(getActivity()).callApi(getActivity(), "feed_list", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (response.getStatus() == 200 && response.getData().getFeeds() != null) {
                    // Server feeds are appended to what the adapter already holds; since the
                    // action name contains "list", the answer may come from ApiClient2's cache.
                    feedAdapter.feedList.addAll(response.getData().getFeeds());
                    feedAdapter.refreshList();
                } else {
                    generalHelper.showMessage(rvFeed, response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                generalHelper.showMessage(rvFeed, error);
            }
        });
    }

    private void pick(String type, int requestCode) {
        // ACTION_GET_CONTENT with a MIME pattern lets the user choose any matching content; the
        // result returns through onActivityResult with the same request code.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no content URI, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Any request code other than PICK_VIDEO is treated as a photo, and the file ends in .mp4
        // or .jpg accordingly.
        boolean video = requestCode == PICK_VIDEO;
        // The copy in the cache folder is what is uploaded, under the same name; it is deleted once posted.
        File file = new File(getActivity().getCacheDir(), "feed" + generalHelper.getTimestamp() + (video ? ".mp4" : ".jpg"));
        // Copies in 64 KB chunks with both streams closed automatically; on a read or write error
        // the message is shown and no upload is queued.
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            generalHelper.showMessage(rvFeed, e.getMessage());
            return;
        }
        // The new feed starts flagged as uploading with status "Uploading" and carries the text
        // trimmed of surrounding spaces.
        Feed feed = new Feed();
        feed.setFeedType(video ? "VIDEO" : "IMAGE");
        feed.setInfo(etFeedInfo.getText().toString().trim());
        feed.setUploading(true);
        feed.setUploadStatus("Uploading");
        feedAdapter.addUpload(feed, file);
        // Brings the top of the list into view; the text box is then cleared, its text having gone
        // into the feed.
        rvFeed.scrollToPosition(0);
        etFeedInfo.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        feedRefreshListener = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        feedRefreshListener = null;
    }

    @Override
    public void onFeedUpdated(Feed feed) {
        // A finished post is placed first and only that row is announced, so the rest of the list
        // keeps its state.
        feedAdapter.feedList.add(0, feed);
        feedAdapter.notifyItemInserted(0);
    }
}
