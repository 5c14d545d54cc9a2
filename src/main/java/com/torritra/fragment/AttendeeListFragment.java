/*
 * Shows attendees a page at a time. onCreateView builds the list and asks for the first page; the
 * scroll listener asks for the next one once the last row is visible while scrolling down.
 * loadPage and loaded share the loading and lastPage flags, so only one request runs at a time and
 * none follows an empty page.
 */
package com.torritra.fragment;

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
import com.torritra.reponsemodels.Attendee;
import com.torritra.reponsemodels.MainResponse;

import app.attendees.AttendeeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's attendees, loaded from the server a page at a time: scrolling down to the last row
 * shows the bottom loader and appends the next page. An empty page ends the list.
 */
public class AttendeeListFragment extends Fragment {

    private List<Attendee> attendees = new ArrayList<>();
    private AttendeeListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private GeneralHelper generalHelper;
    /**
     * Count of pages already added; the request asks for page + 1, so the first call requests page
     * 1.
     */
    private int page = 0;
    private boolean loading, lastPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_attendee_list, container, false);
        generalHelper = new GeneralHelper(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new AttendeeListAdapter(getActivity(), getContext(), attendees);
        RecyclerView recyclerView = rootView.findViewById(R.id.rvAttendees);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls, with no request in flight, pages left and the last
                // attendee row on screen, start a load; with 20 rows that row is position 19.
                if (dy > 0 && !loading && !lastPage && layoutManager.findLastVisibleItemPosition() == attendees.size() - 1) {
                    adapter.addLoader();
                    loadPage();
                }
            }
        });
        loadPage();
        return rootView;
    }

    private void loadPage() {
        // Set before the call so further scroll events cannot start a second request until loaded
        // clears it.
        loading = true;
        BodyParameterClass parameters = new BodyParameterClass(generalHelper);
        parameters.page = "" + (page + 1);
        ApiClient2.getInstance(getContext()).callApi(getActivity(), "attendee_list", parameters, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // loaded runs on every outcome, so after a failed page the flag is cleared and the
                // same page is asked for again on the next scroll.
                loaded();
                if (response.getStatus() == 200 && response.getData() != null && response.getData().getAttendeeList() != null) {
                    List<Attendee> more = response.getData().getAttendeeList();
                    page++;
                    lastPage = more.isEmpty();
                    attendees.addAll(more);
                    // Example: with 20 attendees and 10 new ones, rows 20 to 29 are announced; an
                    // empty page inserts nothing and sets lastPage.
                    adapter.notifyItemRangeInserted(attendees.size() - more.size(), more.size());
                } else {
                    generalHelper.showMessage(getView(), response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                loaded();
                generalHelper.showMessage(getView(), error);
            }
        });
    }

    private void loaded() {
        loading = false;
        if (adapter.loaderVisible) {
            adapter.removeLoader();
        }
    }
}
