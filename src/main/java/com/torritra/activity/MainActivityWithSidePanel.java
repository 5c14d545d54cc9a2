/*
 * Starts the app by asking the server for the event state, after the toolbar and drawer are set
 * up. A good answer is stored in Realm and handed to showState, which writes the event settings
 * into the preferences, fills the logo pager and the side menu from the state's lists, and opens
 * the first menu entry. openEntry maps a menu entry's section type to a fragment placed in the
 * container, or to the contest comment screen.
 */
package com.torritra.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torritra.api.ApiClient2;
import com.torritra.fragment.AttendeeListFragment;
import com.torritra.fragment.ScheduleFragment;
import com.torritra.fragment.SectionListFragment;
import com.torritra.fragment.SettingsFragment;
import com.torritra.fragment.feed.FeedFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.Data;
import com.torritra.models.statecall.EventLogo;
import com.torritra.models.statecall.EventSetting;
import com.torritra.models.statecall.SideMenu;
import com.torritra.models.statecall.StateCallResponse;

import app.attendees.LogoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The launcher: loads the event state, keeps it, writes the preferences the screens read, and
 * shows the event logos and the side menu in the drawer.
 */
public class MainActivityWithSidePanel extends AppCompatActivity {

    public static DrawerLayout drawerLayout;
    private GeneralHelper generalHelper;
    /**
     * Parallel to the titles shown in the menu list, so a tapped position picks its entry here.
     */
    private List<SideMenu> sideMenu = new ArrayList<>();
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_with_side_panel);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        generalHelper = new GeneralHelper(this);
        ApiClient2.getInstance(this).post(this, "state_call", new BodyParameterClass(generalHelper), StateCallResponse.class, new ApiClient2.Result<StateCallResponse>() {
            @Override
            public void onSuccess(StateCallResponse response) {
                // getStatus is checked for null first because comparing a null Integer with 200
                // would throw when it is unboxed.
                if (response.getStatus() != null && response.getStatus() == 200 && response.getData() != null) {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // copyToRealmOrUpdate replaces a stored object with the same primary key
                    // instead of adding a duplicate.
                    realm.copyToRealmOrUpdate(response);
                    realm.commitTransaction();
                    showState(response.getData());
                } else {
                    generalHelper.showMessage(drawerLayout, response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                generalHelper.showMessage(drawerLayout, error);
            }
        });
    }

    private void showState(Data data) {
        // These preferences are written before any screen opens: the theme color is read back
        // below, and the schedule's date strip reads the theme color and time zone when it is
        // built.
        generalHelper.setPreference(PreferenceKeys.EVENT_ID, data.getEventId());
        EventSetting setting = data.getEventSetting();
        // Without settings, the preferences keep whatever an earlier load stored.
        if (setting != null) {
            generalHelper.setPreference(PreferenceKeys.THEME_COLOR, setting.getThemeColor());
            generalHelper.setPreference(PreferenceKeys.TIMEZONE, setting.getTimezone());
            generalHelper.setPreference(PreferenceKeys.GDPR_ENABLED, setting.getGdprEnabled());
            generalHelper.setPreference(PreferenceKeys.HIDE_ACCOUNT_OPTIONS, setting.getHideAccountOptions());
            generalHelper.setPreference(PreferenceKeys.ORGANISER_ID, setting.getOrganiserId());
            generalHelper.setPreference("attendee_is_meeting_show", setting.getAttendeeIsMeetingShow());
            generalHelper.setPreference("attendee_is_chat_show", setting.getAttendeeIsChatShow());
            generalHelper.setPreference("attendee_is_business_card_show", setting.getAttendeeIsBusinessCardShow());
            generalHelper.setPreference("attendee_is_note_list_show", setting.getAttendeeIsNoteListShow());
            generalHelper.setPreference("attendee_is_bookmark_show", setting.getAttendeeIsBookmarkShow());
        }

        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> links = new ArrayList<>();
        if (data.getEventLogo() != null) {
            // The logo list holds EventLogo items typed as Object; images and links are filled in
            // step, so index i of one belongs to index i of the other.
            for (Object item : data.getEventLogo()) {
                EventLogo logo = (EventLogo) item;
                images.add(logo.getImage());
                links.add(logo.getLink());
            }
        }
        // Read from the preferences rather than the setting, so a state without settings uses the
        // stored color; Color.parseColor throws IllegalArgumentException if that is not a color
        // string.
        int themeColor = Color.parseColor(generalHelper.getPreference(PreferenceKeys.THEME_COLOR));
        toolbar.setBackgroundColor(themeColor);
        ViewPager logoPager = findViewById(R.id.vpLogo);
        logoPager.setBackgroundColor(themeColor);
        logoPager.setAdapter(new LogoPagerAdapter(this, images, links));

        // Cleared first so that a second state load does not append the menu twice.
        sideMenu.clear();
        List<String> titles = new ArrayList<>();
        if (data.getSideMenu() != null) {
            for (Object item : data.getSideMenu()) {
                sideMenu.add((SideMenu) item);
                titles.add(((SideMenu) item).getTitle());
            }
        }
        ListView menuList = findViewById(R.id.lvSideMenu);
        menuList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawers();
                openEntry(sideMenu.get(position));
            }
        });
        // The first entry opens by itself; with an empty menu the container stays as it was.
        if (!sideMenu.isEmpty()) {
            openEntry(sideMenu.get(0));
        }
    }

    /**
     * Opens the screen of a side menu entry by its section type.
     */
    public void openEntry(SideMenu item) {
        // The schedule and settings screens put their own toolbar in place of this one.
        setSupportActionBar(toolbar);
        getSupportActionBar().show();
        getSupportActionBar().setTitle(item.getTitle());
        Fragment fragment;
        // Types 1 to 5 and 7 place a fragment, 6 opens the contest comment screen with the
        // "contest_id" and "title" extras it reads, and any other type leaves the current screen
        // in place.
        switch (item.getSectionType()) {
            case 1:
                fragment = new ScheduleFragment().newInstance(item.getTitle());
                break;
            case 2:
                fragment = new AttendeeListFragment();
                Bundle args = new Bundle();
                args.putString("title", item.getTitle());
                fragment.setArguments(args);
                break;
            case 3:
                fragment = FeedFragment.newInstance(item.getTitle());
                break;
            case 4:
            case 5:
                fragment = SectionListFragment.newInstance(item.getTitle(), item.getSectionType(), item.getId());
                break;
            case 6:
                Intent intent = new Intent(this, ContestResponseActivity.class);
                intent.putExtra("contest_id", item.getId());
                intent.putExtra("title", item.getTitle());
                startActivity(intent);
                // Returning here keeps the current fragment under the contest screen.
                return;
            case 7:
                // The settings fragment needs the id as a number; Integer.parseInt throws
                // NumberFormatException if it is not one.
                fragment = SettingsFragment.newInstance(item.getTitle(), item.getSectionType(), Integer.parseInt(item.getId()));
                break;
            default:
                return;
        }
        // commitAllowingStateLoss lets the replacement go through even after the activity state
        // was saved, as when the state answer arrives while the screen is in the background; that
        // fragment state is then lost.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }
}
