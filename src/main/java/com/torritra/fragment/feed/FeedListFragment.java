package com.torritra.fragment.feed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;

import app.attendees.FeedAdapter;
import app.attendees.listener.FeedRefreshListener;

/**
 * The feeds of one feed type (argument "feed_type"). While shown, a post made elsewhere is added
 * at the top.
 */
public class FeedListFragment extends Fragment implements FeedRefreshListener {

    public static FeedRefreshListener feedRefreshListener;
    private FeedAdapter feedAdapter;

    public static FeedListFragment newInstance(String feedType) {
        FeedListFragment fragment = new FeedListFragment();
        Bundle args = new Bundle();
        args.putString("feed_type", feedType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rvFeed = new RecyclerView(getActivity());
        rvFeed.setLayoutManager(new LinearLayoutManager(getActivity()));
        String feedType = getArguments().getString("feed_type");
        feedAdapter = new FeedAdapter(getActivity(), feedType);
        rvFeed.setAdapter(feedAdapter);
        loadFeeds(getActivity(), feedAdapter, feedType, rvFeed);
        return rvFeed;
    }

    /** Fills the adapter with the server's feeds of the type, newest first. */
    static void loadFeeds(Activity activity, final FeedAdapter feedAdapter, String feedType, final View view) {
        final GeneralHelper generalHelper = new GeneralHelper(activity);
        BodyParameterClass body = new BodyParameterClass(generalHelper);
        body.feed_type = feedType;
        ApiClient2.getInstance(activity).callApi(activity, "feed_list", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (response.getStatus() == 200 && response.getData().getFeeds() != null) {
                    feedAdapter.feedList.addAll(response.getData().getFeeds());
                    feedAdapter.refreshList();
                } else {
                    generalHelper.showMessage(view, response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                generalHelper.showMessage(view, error);
            }
        });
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
        feedAdapter.feedList.add(0, feed);
        feedAdapter.notifyItemInserted(0);
    }
}
