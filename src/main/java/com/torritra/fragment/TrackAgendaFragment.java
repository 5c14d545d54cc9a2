/*
 * Lists the agendas of one track as two-line rows. newInstance copies that track's agendas into an
 * ArrayList argument, and onCreateView turns each into a name line and a "start - end, location"
 * line, with times formatted in the time zone saved under PreferenceKeys.TIMEZONE.
 */
package com.torritra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;

import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.models.statecall.offline.Agenda;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * One page of the schedule: the agendas of one track with their times in the event time zone.
 */
public class TrackAgendaFragment extends Fragment {

    /**
     * Returns a new fragment; the list is copied into an ArrayList so the bundle holds a
     * Serializable type.
     */
    public TrackAgendaFragment newInstance(String trackName, HashMap<String, List<Agenda>> byTrack) {
        TrackAgendaFragment fragment = new TrackAgendaFragment();
        Bundle args = new Bundle();
        args.putSerializable("agendas", new ArrayList<>(byTrack.get(trackName)));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GeneralHelper generalHelper = new GeneralHelper(getContext());
        // Twelve-hour clock with an AM/PM marker; an unknown time zone id makes getTimeZone fall
        // back to GMT.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        timeFormat.setTimeZone(TimeZone.getTimeZone(generalHelper.getPreference(PreferenceKeys.TIMEZONE)));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Agenda agenda : (List<Agenda>) getArguments().getSerializable("agendas")) {
            Map<String, String> row = new HashMap<>();
            row.put("name", agenda.getName());
            // Start and end are millisecond strings: "0" and "3600000" in zone UTC show in an
            // English locale as "12:00 AM - 01:00 AM, " followed by the location.
            row.put("info", timeFormat.format(new Date(Long.parseLong(agenda.getStartTimeMilli()))) + " - "
                    + timeFormat.format(new Date(Long.parseLong(agenda.getEndTimeMilli()))) + ", " + agenda.getLocation());
            rows.add(row);
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new SimpleAdapter(getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
        return listView;
    }
}
