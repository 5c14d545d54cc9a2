/*
 * Pages through a contest's comments. load sets the loading flag and records the user it loads
 * for, then asks the server for one page. Page 1 replaces the list and builds a new adapter with
 * the contest details, while later pages are appended after the placeholder loader row that the
 * scroll listener adds. The static listeners let other screens drop a deleted comment or force a
 * reload while this screen lives, and onResume reloads when the signed-in user changed.
 */
package com.torritra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Comment;
import com.torritra.reponsemodels.Data;
import com.torritra.reponsemodels.MainResponse;

import java.util.ArrayList;
import java.util.List;

import app.attendees.ContestCommentAdapter;
import app.attendees.listener.CommentChangeListener;
import app.attendees.listener.RefreshListener;

/**
 * A contest's comments, opened with the extras "contest_id" and "title". The first page brings the
 * contest's type, status and end time; the next page is loaded when the list is scrolled to its end.
 */
public class ContestResponseActivity extends Activity {

    /**
     * Set in onCreate and set back to null in onDestroy, so they are null whenever this screen is
     * not alive.
     */
    public static CommentChangeListener commentListener;
    public static RefreshListener refreshListener;

    private GeneralHelper helper;
    private RecyclerView recyclerView;
    private ContestCommentAdapter adapter;
    private final List<Comment> comments = new ArrayList<>();
    /**
     * Last page loaded successfully; a failed request leaves it unchanged, so the next scroll to
     * the end asks for the same page again.
     */
    private int page;
    private String userId;
    private boolean loading, lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_response);
        helper = new GeneralHelper(this);
        ((TextView) findViewById(R.id.tvContestTitle)).setText(getIntent().getStringExtra("title"));
        recyclerView = findViewById(R.id.rvComments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list is at its end; the loading flag
                // keeps repeated scroll events from sending a second request, and there is no
                // adapter until page 1 arrives.
                if (adapter != null && !loading && !lastPage && !view.canScrollVertically(1)) {
                    // An empty comment at the end stands for the loader row while the next page
                    // loads.
                    comments.add(new Comment());
                    adapter.showLoader = true;
                    adapter.notifyItemInserted(comments.size() - 1);
                    load(page + 1);
                }
            }
        });
        commentListener = new CommentChangeListener() {
            @Override
            public void onCommentChanged(int position, String commentId, String action, Comment comment) {
                // Only deletions are handled, and a position outside the list is ignored rather
                // than throwing.
                if (action.equals("comment_delete") && position >= 0 && position < comments.size()) {
                    comments.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        };
        refreshListener = new RefreshListener() {
            @Override
            public void refresh(boolean refresh) {
                load(1);
            }
        };
        load(1);
    }

    /**
     * Loads anew on a return only when the user changed, e.g. by signing in, so that the hearts are
     * the user's; otherwise the loaded pages and the place stay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // load stores the user it loads for before sending the request, so the resume right after
        // onCreate finds the same id and does not load twice.
        if (!helper.getPreference(PreferenceKeys.USER_ID).equals(userId)) {
            load(1);
        }
    }

    @Override
    protected void onDestroy() {
        commentListener = null;
        refreshListener = null;
        super.onDestroy();
    }

    private void load(final int pageToLoad) {
        loading = true;
        userId = helper.getPreference(PreferenceKeys.USER_ID);
        BodyParameterClass body = new BodyParameterClass(helper);
        body.contest_id = getIntent().getStringExtra("contest_id");
        body.page = "" + pageToLoad;
        ApiClient2.getInstance(this).callApi(this, "contest_comment_list", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (pageToLoad > 1) {
                    // Dropped when the list was loaded anew meanwhile.
                    if (!adapter.showLoader) {
                        return;
                    }
                    adapter.removeLoader();
                }
                loading = false;
                if (response.getStatus() != 200) {
                    helper.showStatusMessage(ContestResponseActivity.this, ContestResponseActivity.this, response.getStatus() + "", response.getMessage() + "");
                    return;
                }
                Data data = response.getData();
                page = pageToLoad;
                // A page with no comments ends paging: the scroll listener stops asking for more.
                lastPage = data.getComments().isEmpty();
                if (pageToLoad == 1) {
                    comments.clear();
                    comments.addAll(data.getComments());
                    // A fresh adapter for each first page takes the contest type, status and end
                    // time of this response.
                    adapter = new ContestCommentAdapter(ContestResponseActivity.this, ContestResponseActivity.this, comments,
                            data.getContestType(), data.getContestStatus(), data.getEndTime());
                    recyclerView.setAdapter(adapter);
                } else {
                    comments.addAll(data.getComments());
                    // The new range starts after the comments already shown: 20 shown plus 10
                    // arrived gives start 20 and count 10.
                    adapter.notifyItemRangeInserted(comments.size() - data.getComments().size(), data.getComments().size());
                }
            }

            @Override
            public void onFailure(String error) {
                if (pageToLoad > 1 && adapter.showLoader) {
                    adapter.removeLoader();
                }
                loading = false;
                helper.showSnackbar(null, error);
            }
        });
    }
}
