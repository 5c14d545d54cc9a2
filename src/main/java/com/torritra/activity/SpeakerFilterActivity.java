/*
 * Lets the user pick one agenda tag to filter the schedule. onCreate shows a bare ListView titled
 * from the "title" extra, posts the "agenda_tag_list" action through ApiClient2, and fills the
 * list with the returned tags on status 200. Tapping a tag stores it under the
 * "selected_schedule_custom_tag" preference, passes it to ScheduleFragment.filterListener as a
 * single custom_tag filter, and closes the screen.
 */
package com.torritra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.fragment.ScheduleFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;

/**
 * The schedule filter: lists the event's agenda tags; the picked one is stored for the schedule.
 */
public class SpeakerFilterActivity extends Activity {

    /**
     * Receiver of an applied filter: the filter kind, its value, how many filters are active, the
     * custom tag and a sort value.
     */
    public interface FilterCallback {
        void onFilterApplied(String filter, String filterValue, int numberOfFiltersApplied, String customTag, String sortValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        final GeneralHelper generalHelper = new GeneralHelper(this);
        final ListView listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tag = (String) parent.getItemAtPosition(position);
                generalHelper.setPreference("selected_schedule_custom_tag", tag);
                // The tag goes both as filter value and as custom tag, with a filter count of 1
                // and an empty sort value.
                ScheduleFragment.filterListener.onFilterApplied("custom_tag", tag, 1, tag, "");
                finish();
            }
        });
        ApiClient2.getInstance(this).callApi(this, "agenda_tag_list", new BodyParameterClass(generalHelper), new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // A null status, a status other than 200 or missing data shows the server's status
                // and message in an error dialog instead of a list.
                if (response.getStatus() != null && response.getStatus() == 200 && response.getData() != null) {
                    listView.setAdapter(new ArrayAdapter<>(SpeakerFilterActivity.this, android.R.layout.simple_list_item_1, response.getData().getTags()));
                } else {
                    generalHelper.showErrorDialog(SpeakerFilterActivity.this, SpeakerFilterActivity.this, "" + response.getStatus(), "" + response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                generalHelper.showMessage(null, error);
            }
        });
    }
}
