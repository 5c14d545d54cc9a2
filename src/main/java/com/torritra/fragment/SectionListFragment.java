package com.torritra.fragment;

import androidx.fragment.app.Fragment;

// SKELETON: the sections task writes this screen.
public class SectionListFragment extends Fragment {

    public static SectionListFragment newInstance(String title, int sectionType, String sectionId) {
        return new SectionListFragment();
    }
}
