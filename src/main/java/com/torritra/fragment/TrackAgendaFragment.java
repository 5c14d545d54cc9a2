package com.torritra.fragment;

import androidx.fragment.app.Fragment;

import com.torritra.models.statecall.offline.Agenda;

import java.util.HashMap;
import java.util.List;

// SKELETON: the schedule task writes this page.
public class TrackAgendaFragment extends Fragment {

    public TrackAgendaFragment newInstance(String trackName, HashMap<String, List<Agenda>> byTrack) {
        return new TrackAgendaFragment();
    }
}
