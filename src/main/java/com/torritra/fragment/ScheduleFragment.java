/*
 * Shows an event schedule for one day: the view is built with themed toolbar, tabs and a
 * horizontal date strip, then the agenda for today (in the time zone stored in preferences) is
 * requested from the "agenda_list_v2" API. A successful answer is flattened into the agendas list
 * and grouped by track name, one TrackAgendaFragment page per track inside SchedulePagerAdapter;
 * on a header refresh it also rebuilds the month label and the date strip from the selectable
 * dates. Swipe refresh, clearing the filter, sync requests and applied filters all reset
 * selectedDate to today and reload. Date taps arrive through onDateChanged, which loads the tapped
 * day without rebuilding the strip. The fragment publishes itself in static fields so code outside
 * it can call back in.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.SpeakerFilterActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoadingDialog;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.PreferenceKeys;
import com.torritra.helper.WrapContentLinearLayoutManager;
import com.torritra.ifisummit.R;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ScheduleDate;

import app.attendees.ScheduleDateAdapter;
import app.ui.listener.SyncListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ScheduleFragment extends Fragment implements View.OnClickListener, ScheduleDateAdapter.DateSelectListener, ViewPager.OnPageChangeListener, SyncListener, SpeakerFilterActivity.FilterCallback {

    /**
     * Overwritten with the newest instance on every onCreateView, so it always points at the
     * fragment whose view was created last.
     */
    public static ScheduleDateAdapter.DateSelectListener dateListener;
    public static SpeakerFilterActivity.FilterCallback filterListener;
    /**
     * Static and replaced on every successful setupTabs; onPageSelected notifies whichever adapter
     * was built last.
     */
    public static SchedulePagerAdapter adapter;
    private View rootView;
    private Typeface typeface;
    private Toolbar toolbar;
    private RecyclerView dateRecyclerView;
    private ApiClient2 apiClient;
    private GeneralHelper generalHelper;
    private WrapContentLinearLayoutManager layoutManager;
    private TextView toolbarTitle, monthText;
    /**
     * Filled from the "title" argument in onCreateView, empty when the argument is absent; shown
     * in the toolbar and passed to the filter screen.
     */
    private String title = "";
    /**
     * A yyyy-MM-dd string in the preference time zone; every reload path sets it to today, and the
     * date strip uses it to decide which entry starts highlighted.
     */
    private String selectedDate;
    private ScheduleDateAdapter scheduleDateAdapter;
    /**
     * Flat list of every agenda item from the latest successful response, cleared before each
     * refill.
     */
    private List<Agenda> agendas = new ArrayList<>();
    /**
     * Read once in onCreateView and used for parsing and formatting dates; the reload paths
     * instead re-read the time zone preference each time they compute today.
     */
    private TimeZone timeZone;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView sideBarIcon;
    private LinearLayout emptyResultLayout;
    private ImageView emptyImage;
    private LinearLayout clearFilterLayout;
    private Activity activity;
    private Context context;
    private boolean isDataLoaded;
    private String headerColor;
    private SwipeRefreshLayout swipeRefresh;

    public ScheduleFragment() {
        // Required empty public constructor
    }

    /**
     * Order matters here: context and activity must be set before GeneralHelper is built from the
     * context, and all fields must be ready before bindViews, which starts the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getContext();
        activity = getActivity();
        dateListener = this;
        filterListener = this;
        generalHelper = new GeneralHelper(context);
        // TimeZone.getTimeZone falls back to GMT when the stored ID is not recognised, so a bad
        // preference shifts dates rather than failing.
        timeZone = TimeZone.getTimeZone(generalHelper.getPreference(PreferenceKeys.TIMEZONE));
        generalHelper.reset();
        // getArguments() must not be null, so the fragment has to be created with arguments such
        // as those newInstance sets, or this line throws NullPointerException.
        title = getArguments().getString("title", "");
        apiClient = ApiClient2.getInstance(context);
        typeface = generalHelper.getTypeface(PreferenceKeys.FONT_REGULAR);
        generalHelper.getTypeface(PreferenceKeys.FONT_BOLD);
        headerColor = generalHelper.getPreference(PreferenceKeys.THEME_COLOR);
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_schedule, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Wires every view, applies the theme colour and starts the first load for today; the host
     * activity must be a MainActivityWithSidePanel or the casts below throw ClassCastException.
     */
    private void bindViews(View rootView) {

        //Setting toolbar
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        emptyResultLayout =  rootView.findViewById(R.id.lin_no_search_result_found);
        emptyImage =  rootView.findViewById(R.id.imgEmpty);

        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(title);
        toolbarTitle.setTypeface(typeface);
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);

        sideBarIcon = rootView.findViewById(R.id.ivSideBar);
        clearFilterLayout = rootView.findViewById(R.id.linearClearFilter);

        sideBarIcon.setOnClickListener(this);

        generalHelper.reset();
        // Toggles the side drawer held in the activity's static drawerLayout: an open drawer
        // closes, a closed one opens.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (MainActivityWithSidePanel.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    MainActivityWithSidePanel.drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    MainActivityWithSidePanel.drawerLayout.openDrawer(Gravity.LEFT);
                }

            }
        });

        //RecyclerView date
        dateRecyclerView =  rootView.findViewById(R.id.recycleSelectDate);
        monthText =  rootView.findViewById(R.id.tvMonthInfo);
        swipeRefresh =  rootView.findViewById(R.id.swipeSchedule);
        // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
        // colour string, which would stop view creation.
        int color = Color.parseColor(generalHelper.getPreference(PreferenceKeys.THEME_COLOR));
        swipeRefresh.setColorSchemeColors(color);

        tabLayout = rootView.findViewById(R.id.tabLayoutScheduleTrack);
        viewPager = rootView.findViewById(R.id.viewPagerSchedule);

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(generalHelper.getPreference(PreferenceKeys.THEME_COLOR)));
        tabLayout.setTabTextColors(context.getResources().getColor(R.color.textLight1), Color.parseColor(headerColor));
        toolbar.setBackgroundColor(Color.parseColor(headerColor));

        typeface = generalHelper.getTypeface(PreferenceKeys.FONT_REGULAR);
        generalHelper.getTypeface(PreferenceKeys.FONT_BOLD);


        dateRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        // Horizontal layout for the date strip that sits above the track tabs.
        layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        dateRecyclerView.setLayoutManager(layoutManager);

        // Today is formatted in the preference time zone, not the device zone, so near midnight
        // the two can name different days.
        final long currentDateandTime = generalHelper.getCurrentTime();
        Date d = new Date(currentDateandTime);
        SimpleDateFormat dayMonthYr = new SimpleDateFormat("yyyy-MM-dd");
        dayMonthYr.setTimeZone(TimeZone.getTimeZone(generalHelper.getPreference(PreferenceKeys.TIMEZONE)));
        selectedDate = dayMonthYr.format(d);
        // true rebuilds the month label and the date strip as well as the pages.
        loadAgenda(selectedDate, true);


        // Pull to refresh always jumps back to today rather than keeping a tapped day, and clears
        // the client cache first so the request is sent again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                final long currentDateandTime = generalHelper.getCurrentTime();
                Date d = new Date(currentDateandTime);
                SimpleDateFormat dayMonthYr = new SimpleDateFormat("yyyy-MM-dd");
                dayMonthYr.setTimeZone(TimeZone.getTimeZone(generalHelper.getPreference(PreferenceKeys.TIMEZONE)));
                selectedDate = dayMonthYr.format(d);

                ViewGroup vg = (ViewGroup)((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showSnackbar(vg, "" + context.getResources().getString(R.string.syncing));
                apiClient.clearCache();
                loadAgenda(selectedDate, true);
            }
        });


        // Clearing the filter resets the helper and the cache, then reloads today; whether the
        // filter bar stays visible depends on the tag preference loadAgenda reads next.
        clearFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                generalHelper.reset();
                isDataLoaded = false;
                apiClient.clearCache();
                final long currentDateandTime = generalHelper.getCurrentTime();
                Date d = new Date(currentDateandTime);
                SimpleDateFormat dayMonthYr = new SimpleDateFormat("yyyy-MM-dd");
                dayMonthYr.setTimeZone(TimeZone.getTimeZone(generalHelper.getPreference(PreferenceKeys.TIMEZONE)));
                selectedDate = dayMonthYr.format(d);
                loadAgenda(selectedDate, true);
            }
        });

    }

    /**
     * Fetches the agenda for track_date and rebuilds the pages; isRefreshHeader is true for full
     * reloads and false for date taps, so a tap keeps the current strip and month label set by
     * onDateChanged.
     */
    private void loadAgenda(final String track_date, final boolean isRefreshHeader) {
        // The pull-to-refresh spinner is stopped at once because the blocking loading dialog takes
        // over as the progress sign.
        swipeRefresh.setRefreshing(false);
        if (NetworkUtils.isNetworkAvailable(context)) {
            emptyResultLayout.setVisibility(View.GONE);
            final LoadingDialog loadingDialog = new LoadingDialog(context, false);
            // Any exception from showing the dialog is swallowed so the request below is still
            // sent.
            try {
                loadingDialog.show();
                loadingDialog.setCancelable(false);
            } catch (Exception e) {
            }

            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.track_date = track_date;


            // A non-empty stored tag is sent as custom_tag and reveals the clear-filter bar; an
            // empty one sends no tag and hides the bar.
            if (!generalHelper.getPreference("selected_schedule_custom_tag").equalsIgnoreCase("")) {
                bodyParameterClass.custom_tag = generalHelper.getPreference("selected_schedule_custom_tag");
                clearFilterLayout.setVisibility(View.VISIBLE);
            } else {
                clearFilterLayout.setVisibility(View.GONE);

            }

            // The loading dialog created above is captured by both callbacks, and each callback
            // dismisses it on its own path.
            apiClient.callApi(activity, "agenda_list_v2", bodyParameterClass, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse mainResponse) {

                    // Only a non-null response with status 200 and non-null data changes the
                    // screen; any other status shows an error dialog, and a null response or null
                    // data changes nothing.
                    if (mainResponse != null) {
                        if (mainResponse.getStatus() != null && mainResponse.getStatus() == 200) {
                            if (mainResponse.getData() != null) {
                                // Every answer clears the previous agendas and pages, so a null
                                // or empty list leaves none on screen.
                                agendas.clear();
                                // Detaching the adapter first drops the old pages, so an empty
                                // agenda list leaves the pager blank instead of showing the
                                // previous day.
                                viewPager.setAdapter(null);
                                if (mainResponse.getData().getAgendaList() != null && !mainResponse.getData().getAgendaList().isEmpty()) {
                                    // Flattens the groups: two groups holding 3 and 2 items give 5
                                    // entries in agendas, and groups with null or empty lists add
                                    // nothing.
                                    for (int i = 0; i < mainResponse.getData().getAgendaList().size(); i++) {
                                        if (mainResponse.getData().getAgendaList().get(i).getAgenda() != null &&
                                                !mainResponse.getData().getAgendaList().get(i).getAgenda().isEmpty()) {
                                            for (int j = 0; j < mainResponse.getData().getAgendaList().get(i).getAgenda().size(); j++) {
                                                agendas.add(mainResponse.getData().getAgendaList().get(i).getAgenda().get(j));
                                            }
                                        }
                                    }

                                    if (agendas != null && agendas.size() > 0) {
                                        setupTabs(viewPager, agendas);
                                    }

                                    // ViewPager treats a limit below 1 as 1, so one page on each
                                    // side of the current one is still kept.
                                    viewPager.setOffscreenPageLimit(0);

                                    tabLayout.setupWithViewPager(viewPager);

                                }

                                // Date taps pass false, so the month label and strip are only
                                // rebuilt on full reloads.
                                if (isRefreshHeader) {

                                    if (mainResponse.getData().getSelectedDate() != null) {
                                        try {
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                            simpleDateFormat.setTimeZone(timeZone);
                                            // The day is parsed and re-formatted in the same zone
                                            // as "MMMM yyyy", the full month name followed by the
                                            // year; a date that does not parse is logged and the
                                            // old label stays.
                                            long currentDate = simpleDateFormat.parse(mainResponse.getData().getSelectedDate()).getTime();
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
                                            dateFormat.setTimeZone(timeZone);
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeInMillis(currentDate);
                                            final String month = dateFormat.format(calendar.getTime());
                                            monthText.setText(month);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (mainResponse.getData().getSelectableDates() != null) {
                                        List<String> specificScheduleList = mainResponse.getData().getSelectableDates();

                                        List<ScheduleDate> scheduleDates = new ArrayList<>();
                                        for (int i = 0; i < specificScheduleList.size(); i++) {
                                            ScheduleDate scheduleDate = new ScheduleDate();
                                            scheduleDate.setDate(specificScheduleList.get(i));
                                            // True when selectedDate appears anywhere in the
                                            // server's list; the value is the same on every pass
                                            // of the loop.
                                            boolean selectableDate = specificScheduleList.contains(selectedDate);

                                            // With dates A, B, C and selectedDate equal to B, only
                                            // B is marked YES; if selectedDate is not in the list,
                                            // A is marked YES instead, and a date listed twice
                                            // gets both entries marked.
                                            if (selectedDate.equalsIgnoreCase(specificScheduleList.get(i)) ||
                                                    (i == 0 && !selectableDate)) {
                                                scheduleDate.setDateSelected("YES");
                                            } else {
                                                scheduleDate.setDateSelected("NO");
                                            }

                                            scheduleDates.add(scheduleDate);
                                        }

                                        // Pad the date strip up to seven days after the last selectable date.
                                        // With no selectable date there is nothing to pad from.
                                        if (specificScheduleList.size() < 7 && !specificScheduleList.isEmpty()) {
                                            // Worked example: 3 selectable dates give 4 extra
                                            // entries, so the strip shows 7 entries when the
                                            // server sends 1 to 6 dates.
                                            int extraDays = 7 - mainResponse.getData().getSelectableDates().size();
                                            // Parsed in the same zone as the other dates so the
                                            // padding starts from the server's last day.
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                            simpleDateFormat.setTimeZone(timeZone);
                                            Date lastDateInDates = null;
                                            try {
                                                lastDateInDates = simpleDateFormat.parse(mainResponse.getData().getSelectableDates().get(mainResponse.getData().getSelectableDates().size() - 1));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            // A last date that does not parse adds no padding.
                                            long lastDateTime = lastDateInDates != null ? lastDateInDates.getTime() : 0;
                                            long newDate = lastDateTime;
                                            // Each step adds 86,400,000 ms; unlike the server's
                                            // entries, padded entries store epoch milliseconds as
                                            // plain digits, so the adapter receives two date
                                            // forms.
                                            for (int i = 0; lastDateInDates != null && i < extraDays; i++) {
                                                newDate += 1000 * 60 * 60 * 24;

                                                ScheduleDate scheduleDate = new ScheduleDate();
                                                scheduleDate.setDate(String.valueOf(newDate));
                                                scheduleDate.setDateSelected("NO");
                                                scheduleDates.add(scheduleDate);

                                            }
                                        }

                                        // A new adapter replaces the old strip on every header
                                        // refresh, getting both the server's dates and the padded
                                        // list.
                                        scheduleDateAdapter = new ScheduleDateAdapter(context, specificScheduleList, scheduleDates);
                                        dateRecyclerView.setAdapter(scheduleDateAdapter);
                                    }
                                }

                            }

                        } else {
                            //show dialoge
                            generalHelper.showErrorDialog(activity, context, "" + mainResponse.getStatus(), "" + mainResponse.getMessage());
                        }
                    }
                    // The dialog is dismissed after every success callback, whatever the status,
                    // and errors while dismissing are only logged.
                    try {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failed call only closes the dialog; the previous pages, strip and month label
                // stay on screen and no message is shown.
                @Override
                public void onFailure(String error) {
                    try {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Offline, no request is made: the empty layout shows the no-internet image while
            // existing pages stay in place.
            emptyImage.setImageResource(R.drawable.internet);
            emptyResultLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The menu is cleared before inflating so items already added by the activity or another
     * fragment do not pile up next to the schedule filter.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.menu_schedule, menu);
    }

    /**
     * The filter item opens the filter screen in schedule mode; because this method returns the
     * superclass result, the selection is not reported as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.schedule_filter) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Intent scheduleFilterActivity = new Intent(context, SpeakerFilterActivity.class);
                scheduleFilterActivity.putExtra("camefrom", "schedule_filter");
                scheduleFilterActivity.putExtra("title", title);
                scheduleFilterActivity.putExtra("type", "SCHEDULE");
                startActivity(scheduleFilterActivity);
            } else {
                ViewGroup vg = (ViewGroup)((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                generalHelper.showSnackbar(vg, "No internet connection");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the month label from the tapped yyyy-MM-dd date and loads that day without rebuilding
     * the strip; a date that does not parse loads nothing, isDateChange is ignored, and
     * selectedDate keeps its value.
     */
    @Override
    public void onDateChanged(boolean isDateChange, String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(timeZone);
            long currentDate = simpleDateFormat.parse(date).getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
            dateFormat.setTimeZone(timeZone);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentDate);
            final String month = dateFormat.format(calendar.getTime());
            monthText.setText(month);
            loadAgenda(date, false);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Because the adapter returns POSITION_NONE for every page, this notify makes the pager
     * recreate all its pages.
     */
    @Override
    public void onPageSelected(int position) {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only ivSideBar is given this listener in the code shown; it always opens the drawer, unlike
     * the navigation icon, which toggles it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardSchedule:
                break;
            case R.id.ivSideBar:
                MainActivityWithSidePanel.drawerLayout.openDrawer(Gravity.LEFT);
                break;
        }
    }

    /**
     * Builds a separate fragment carrying the "title" argument that onCreateView reads; the
     * instance it is called on is not changed.
     */
    public ScheduleFragment newInstance(String title) {
        ScheduleFragment myFragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        myFragment.setArguments(args);
        return myFragment;
    }


    /**
     * syncType is ignored: every sync clears the cache, resets to today, shows the syncing
     * snackbar and reloads with a full header rebuild.
     */
    @Override
    public void onSyncRequested(String syncType) {
        apiClient.clearCache();
        final long currentDateandTime = generalHelper.getCurrentTime();
        Date d = new Date(currentDateandTime);
        SimpleDateFormat dayMonthYr = new SimpleDateFormat("yyyy-MM-dd");
        dayMonthYr.setTimeZone(TimeZone.getTimeZone(generalHelper.getPreference(PreferenceKeys.TIMEZONE)));
        selectedDate = dayMonthYr.format(d);

        ViewGroup vg = (ViewGroup)((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        generalHelper.showSnackbar(vg, "" + context.getResources().getString(R.string.syncing));
        loadAgenda(selectedDate, true);
    }

    /**
     * All parameters are ignored; the filter reaches the request only through the
     * selected_schedule_custom_tag preference that loadAgenda reads.
     */
    @Override
    public void onFilterApplied(String filter, String filterValue, int numberOfFiltersApplied, String customTag, String sortValue) {
        onSyncRequested(filter);
    }

    /**
     * Groups agendas by track name in first-seen order and builds one page per track;
     * getChildFragmentManager needs an attached fragment, hence the isAdded guard.
     */
    private void setupTabs(ViewPager viewPager, List<Agenda> agendas) {

        if (!isAdded()) return;
        if (agendas == null || agendas.size() <= 0) {
            return;
        }

        adapter = new SchedulePagerAdapter(getChildFragmentManager());
        HashMap<String, List<Agenda>> listHashMap = new HashMap<>();
        List<String> listTracks = new ArrayList<>();
        for (int i = 0; i < agendas.size(); i++) {

            List<Agenda> agendaList = new ArrayList<>();


            if (agendas.get(i).getTrackName() != null) {

                // Items whose track is already a key join that list; otherwise a new list is
                // stored and the name is added to listTracks, so tab order follows the first item
                // of each track.
                if (listHashMap.containsKey(agendas.get(i).getTrackName())) {
                    if (listHashMap.get(agendas.get(i).getTrackName()) != null) {
                        listHashMap.get(agendas.get(i).getTrackName()).add(agendas.get(i));
                    }
                } else {
                    agendaList.add(agendas.get(i));
                    listHashMap.put(agendas.get(i).getTrackName(), agendaList);
                    listTracks.add(agendas.get(i).getTrackName());
                }
            } else {
                // Items with no track name are collected under the localised "general" string, so
                // a real track with that exact name shares the same bucket.
                if (listHashMap.containsKey(activity.getResources().getString(R.string.general))) {
                    if (listHashMap.get(activity.getResources().getString(R.string.general)) != null) {
                        listHashMap.get(activity.getResources().getString(R.string.general)).add(agendas.get(i));
                    }
                } else {
                    agendaList.add(agendas.get(i));
                    listHashMap.put(activity.getResources().getString(R.string.general), agendaList);
                    listTracks.add(activity.getResources().getString(R.string.general));
                }
            }
        }

        System.out.println("Something with listHashMap agenda - " + listHashMap);

        // Up to three tracks fill the bar in fixed mode; four or more switch to scrollable tabs.
        if (listHashMap.size() <= 3) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }


        for (int i = 0; i < listTracks.size(); i++) {


            // A single bucket that is only the general one hides the tab bar, leaving one
            // untitled-looking page.
            if(listTracks.size()==1 && listTracks.get(i).equalsIgnoreCase(activity.getResources().getString(R.string.general))){
                tabLayout.setVisibility(View.GONE);
                adapter.addFragment(new TrackAgendaFragment().newInstance(activity.getResources().getString(R.string.general),listHashMap), activity.getResources().getString(R.string.general));
            }else{
                // Every entry in listTracks was put into the map at the same time, so this check
                // always passes; each page gets its track name plus the whole map.
                if (listHashMap.containsKey(listTracks.get(i))) {
                    tabLayout.setVisibility(TabLayout.VISIBLE);
                    adapter.addFragment(new TrackAgendaFragment().newInstance(listTracks.get(i), listHashMap), listTracks.get(i));
                }
            }


        }

        // Setting the adapter last means the pager sees every page added above in one go.
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps page fragments and their titles in two parallel lists; pages must be added before the
     * adapter is set on the pager, and returning POSITION_NONE makes each notifyDataSetChanged
     * destroy and rebuild every page.
     */
    class SchedulePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        /**
         * Filled by instantiateItem with the tag of the fragment shown at each position.
         */
        private Map<Integer, String> fragmentKeys = new HashMap<>();


        public SchedulePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The superclass may return a fragment restored from saved state instead of calling
            // getItem, so the tag is read from whatever it returns.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                String tag = ((Fragment) obj).getTag();
                fragmentKeys.put(position, tag);
            }

            return obj;
        }

        /**
         * Adding to both lists in one call keeps each title at the same index as its page, which
         * getPageTitle relies on.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
