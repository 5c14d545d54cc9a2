/*
 * Shows one custom section's items page by page. newInstance puts the section type and id in the
 * arguments; onCreateView reads them, builds a SectionAdapter for that type and loads the first
 * page, and the scroll listener loads each further page once the last item is visible. loadPage
 * and endLoading share the loading, lastPage and page fields, and any error also ends paging.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.torritra.ifisummit.R;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;

import app.attendees.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a custom section (side menu types 4 and 5), loaded a page at a time as the list
 * is scrolled to its end.
 */
public class SectionListFragment extends Fragment {

    private Activity activity;
    private Context context;
    private GeneralHelper generalHelper;
    private View rootView;
    private SectionAdapter adapter;
    private List<com.torritra.reponsemodels.List> items = new ArrayList<>();
    private String sectionId;
    /**
     * Next page to ask for, starting at 1 and raised only after a successful answer.
     */
    private int page = 1;
    /**
     * loading blocks overlapping requests; lastPage stops paging after an empty page or any error.
     */
    private boolean loading, lastPage;

    public static SectionListFragment newInstance(String title, int sectionType, String sectionId) {
        SectionListFragment fragment = new SectionListFragment();
        Bundle args = new Bundle();
        args.putInt("section_type", sectionType);
        args.putString("section_id", sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = getContext();
        generalHelper = new GeneralHelper(context);
        sectionId = getArguments().getString("section_id");
        rootView = inflater.inflate(R.layout.fragment_section_list, container, false);
        final RecyclerView recyclerView = rootView.findViewById(R.id.rvSections);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionAdapter(activity, rootView, context, getArguments().getInt("section_type"), items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // At the end of the list the next page is asked for.
                if (!loading && !lastPage && layoutManager.findLastVisibleItemPosition() == items.size() - 1) {
                    // Set at once because more scroll events can arrive before the posted Runnable
                    // runs; without it the request could start twice.
                    loading = true;
                    // Posting moves the loader insert out of the scroll callback, where
                    // RecyclerView does not allow adapter changes.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.showBottomLoader();
                            loadPage();
                        }
                    });
                }
            }
        });
        loadPage();
        return rootView;
    }

    private void loadPage() {
        // Also set here for the first call from onCreateView, which does not go through the scroll
        // listener.
        loading = true;
        BodyParameterClass body = new BodyParameterClass(generalHelper);
        body.section_id = sectionId;
        body.page = String.valueOf(page);
        ApiClient2.getInstance(context).callApi(activity, "section_list", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // Runs on every answer, so the loading flag never stays set.
                endLoading();
                if (response.getStatus() != null && response.getStatus() == 200 && response.getData() != null && response.getData().getList() != null) {
                    List<com.torritra.reponsemodels.List> list = response.getData().getList();
                    // An empty page ends the list.
                    lastPage = list.isEmpty();
                    // Example: with 10 items and a second page of 10, start is 10, rows 10 to 19
                    // are inserted, and page moves from 2 to 3.
                    int start = items.size();
                    items.addAll(list);
                    adapter.notifyItemRangeInserted(start, list.size());
                    page++;
                } else {
                    // A failed status ends paging for good, so scrolling will not retry; the
                    // helper shows the status and message.
                    lastPage = true;
                    generalHelper.showStatusMessage(activity, context, "" + response.getStatus(), response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                endLoading();
                // A transport error ends paging as well.
                lastPage = true;
                generalHelper.showMessage(rootView, error);
            }
        });
    }

    private void endLoading() {
        loading = false;
        // Only removes a loader that is shown, which holds for scroll-triggered pages but not for
        // the first load.
        if (adapter.loaderVisible) {
            adapter.hideBottomLoader();
        }
    }
}
