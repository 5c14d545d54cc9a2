package com.torritra.fragment;

import androidx.fragment.app.Fragment;

// SKELETON: the attendees task writes this screen.
public class AttendeeListFragment extends Fragment {
}
