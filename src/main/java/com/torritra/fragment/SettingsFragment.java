/*
 * Builds the settings screen shown inside the side-panel host activity. It inflates the layout,
 * colours the toolbar and status bar from stored theme preferences, and wires each settings row to
 * open its own activity. Row visibility comes from preferences and from the cached state-call
 * response read from Realm. Logout starts from the logout row or from onConfirmation: the device
 * token preference is cleared, the Firebase instance id is deleted, and callLogoutApi posts
 * "logout_user". On status 200 the socket is disconnected with disconnectEmitter attached, and
 * clearSessionAndLogout then wipes the user preferences and restarts at the login screen.
 */
package com.torritra.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torritra.activity.DeactivateAccountActivity;
import com.torritra.activity.LoginActivity;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.activity.PrivacyAcivity;
import com.torritra.activity.PushNotificationsActivity;
import com.torritra.activity.ResetPasswordActivity;
import com.torritra.activity.SettingsActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.application.ChatApplication;
import com.torritra.helper.CustomGridLayoutManager;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LoadingDialog;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.PreferenceKeys;
import com.torritra.ifisummit.R;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.Gdpr;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import core.dialog.listener.ConfirmationListener;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ConfirmationListener so that a "YES" answer runs the same logout steps as the logout
 * row.
 */
public class SettingsFragment extends Fragment implements ConfirmationListener {
    private TextView toolbarTitle;
    private Toolbar toolbar;
    private Activity activity;
    private Context context;
    private View rootView;
    private Typeface typeface;
    private RecyclerView recyclerView;
    private CustomGridLayoutManager layoutManager;
    private LinearLayout smsNotificationLayout;
    private LinearLayout emailNotificationLayout;
    private LinearLayout pushNotificationLayout;
    private LinearLayout privacyLayout;
    private LinearLayout notificationLayout;
    private LinearLayout deactivateAccountLayout;
    private LinearLayout resetPasswordLayout;
    private LinearLayout settingsLayout;
    private LinearLayout logoutLayout;
    private View privacyPolicyView;
    private TextView smsNotificationText;
    private TextView emailNotificationText;
    private TextView pushNotificationText;
    /**
     * Theme colour string read once in onCreateView and passed to Color.parseColor for the toolbar
     * and every drawable tint, so it must hold a format Color.parseColor accepts or those calls
     * throw.
     */
    private String primaryColor;
    private GeneralHelper generalHelper;
    private ApiClient2 apiClient;
    private View resetPasswordView;
    /**
     * Taken from the application in onCreateView; the logout path removes and re-adds
     * disconnectEmitter on it before disconnecting.
     */
    private Socket socketManager;
    /**
     * Set to this fragment on every onCreateView, so it holds the most recently created one, and
     * cleared when that view is destroyed.
     */
    public static ConfirmationListener instance;
    /**
     * Stores title under "title", sectionId under "section_type_id" and dtmId under "section_id";
     * onCreateView reads them back with the defaults "" and -1.
     */
    public static SettingsFragment newInstance(String title, int sectionId, int dtmId) {

        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("section_type_id", sectionId);
        args.putInt("section_id", dtmId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_settings, container, false);

        context = getContext();

        activity = getActivity();
        instance=this;
        apiClient = ApiClient2.getInstance(context);

        generalHelper = new GeneralHelper(context);

        primaryColor = generalHelper.getPreference(PreferenceKeys.THEME_COLOR);

        generalHelper.getPreference(PreferenceKeys.ACCENT_COLOR);

        typeface = generalHelper.getTypeface(PreferenceKeys.TITLE_FONT);

        // Expects the bundle set by newInstance; a fragment created some other way gets null here
        // and the next line throws.
        Bundle bundle = getArguments();
        String title = bundle.getString("title", "");
        int section_type_id = bundle.getInt("section_type_id", -1);
        int section_id = bundle.getInt("section_id", -1);

        // The host's application object must be a ChatApplication for this cast to succeed.
        socketManager = ((ChatApplication)activity.getApplication()).getSocket();
        toolbar = rootView.findViewById(R.id.toolbar_filter);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Settings");
        toolbarTitle.setTypeface(typeface);
        //set toolbar
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);

        ((MainActivityWithSidePanel) activity).getSupportActionBar().hide();
        ((MainActivityWithSidePanel) activity).setSupportActionBar(toolbar);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.getPreference(PreferenceKeys.THEME_COLOR))));
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivityWithSidePanel) activity).getSupportActionBar().setTitle("Settings");


        toolbar.setBackgroundColor(Color.parseColor(primaryColor));
        // Status bar colouring needs API 21 or later; on older versions the bar keeps its default
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(generalHelper.getPreference(PreferenceKeys.THEME_COLOR)));
            // Lets the content lay out under the status bar while keeping the system insets
            // stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }


        // Toggles the side panel drawer
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static drawerLayout of MainActivityWithSidePanel, so the host activity
                // must already have set it when the icon is tapped.
                if (MainActivityWithSidePanel.drawerLayout.isDrawerOpen(Gravity.LEFT))
                    MainActivityWithSidePanel.drawerLayout.closeDrawer(Gravity.LEFT);
                else
                    MainActivityWithSidePanel.drawerLayout.openDrawer(Gravity.LEFT);

            }
        });
        recyclerView = rootView.findViewById(R.id.rvSettings);
        // A span count of 1 makes the grid lay its items out as a single vertical column.
        layoutManager = new CustomGridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);

        LinearLayout notification = rootView.findViewById(R.id.linNotificationMain);

        settingsLayout = rootView.findViewById(R.id.linSettingsMain);
        deactivateAccountLayout = rootView.findViewById(R.id.linDeactivateAccount);
        resetPasswordLayout = rootView.findViewById(R.id.linResetPassword);
        notificationLayout = rootView.findViewById(R.id.linNotification);
        pushNotificationLayout = rootView.findViewById(R.id.linPushNotification);
        logoutLayout = rootView.findViewById(R.id.linLogout);
        smsNotificationText=rootView.findViewById(R.id.tvSmsNotification);
        pushNotificationText=rootView.findViewById(R.id.tvPushNotification);
        smsNotificationLayout=rootView.findViewById(R.id.linSmsNotification);
        emailNotificationLayout=rootView.findViewById(R.id.linEmailNotification);
        emailNotificationText=rootView.findViewById(R.id.tvEmailNotification);
        TextView logoutText=rootView.findViewById(R.id.tvLogout);
        privacyLayout=rootView.findViewById(R.id.linPrivacy);
        resetPasswordView= rootView.findViewById(R.id.viewResetPassword);
        privacyPolicyView= rootView.findViewById(R.id.viewPrivacyPolicy);

        // The first cached response is copied out with copyFromRealm before the Realm is closed,
        // because a managed object cannot be read once its Realm is closed. With nothing cached an
        // empty response is used instead, so the GDPR check below finds null data and hides the
        // privacy row.
        Realm realm = Realm.getDefaultInstance();
        StateCallResponse stateCallResponse = realm.where(StateCallResponse.class).findFirst();
        if (stateCallResponse != null) {
            stateCallResponse = realm.copyFromRealm(stateCallResponse);
        }
        realm.close();
        if (stateCallResponse == null) {
            stateCallResponse = new StateCallResponse();
        }

        // The privacy entry is shown only when GDPR is on and at least one GDPR option is not "0"
        if (generalHelper.getPreference(PreferenceKeys.GDPR_ENABLED).equals("1")) {
            if (stateCallResponse.getData() != null && stateCallResponse.getData().getGdpr() != null) {
                Gdpr gdpr = stateCallResponse.getData().getGdpr();

                // A null option counts as not "0". For example, if every option is "0" except a
                // null isShowLegal, the row is still shown. Only when all six equal "0", in any
                // letter case, is it hidden.
                if (gdpr!= null && (gdpr.getIs_opt_out_attendee() == null || !gdpr.getIs_opt_out_attendee().equalsIgnoreCase("0")
                        || gdpr.getIsOptOutChat() == null || !gdpr.getIsOptOutChat().equalsIgnoreCase("0")
                        ||gdpr.getIsOptOutMeeting()==null || !gdpr.getIsOptOutMeeting().equalsIgnoreCase("0") ||
                        gdpr.getIsShowLegal() == null || !gdpr.getIsShowLegal().equalsIgnoreCase("0") ||
                        gdpr.getIsAttendeeCanRequestDeleteData()== null || !gdpr.getIsAttendeeCanRequestDeleteData().equalsIgnoreCase("0")
                        || gdpr.getIsShowContactInfo() == null || !gdpr.getIsShowContactInfo().equalsIgnoreCase("0"))) {
                    privacyLayout.setVisibility(View.VISIBLE);
                 privacyPolicyView.setVisibility(View.VISIBLE);
                } else{
                    privacyLayout.setVisibility(View.GONE);
                privacyPolicyView.setVisibility(View.GONE);
                }
            } else{
                privacyLayout.setVisibility(View.GONE);
            privacyPolicyView.setVisibility(View.GONE);
            }

        } else {
            privacyLayout.setVisibility(View.GONE);
            privacyPolicyView.setVisibility(View.GONE);
        }

        settingsLayout.setVisibility(View.VISIBLE);
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is cleared on a background thread, while the instance id deletion and
                // the API call go on without waiting for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        generalHelper.setPreference(PreferenceKeys.DEVICE_TOKEN, "");
                    }
                }).start();
                // Deleting the instance id invalidates the push tokens issued to this install.
                FirebaseInstanceId.getInstance().deleteInstanceId();

                // The token steps above run before the request, so they stay done even if the
                // network is down or the server rejects the logout.
                callLogoutApi();
            }
        });
        deactivateAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeactivateAccountActivity.class);
                startActivity(intent);
            }
        });
        resetPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResetPasswordActivity.class);
                startActivity(intent);            }
        });

        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SettingsActivity gets the key "camefrom" in lowercase, while the push, SMS and
                // email rows use "cameFrom"; the receiver must read the exact key.
                Intent intent = new Intent(context, SettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("camefrom", "NotificationSettings");
                startActivity(intent);
            }
        });
        pushNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The push, SMS and email rows all open PushNotificationsActivity and differ only
                // in the "cameFrom" value: "pushnotification", "smsnotification" or
                // "emailnotification".
                Intent intent = new Intent(context, PushNotificationsActivity.class);
                intent.putExtra("cameFrom", "pushnotification");
                startActivity(intent);

            }
        });
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PrivacyAcivity.class);
                startActivity(intent);
            }
        });
        smsNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PushNotificationsActivity.class);
                intent.putExtra("cameFrom", "smsnotification");
                startActivity(intent);

            }
        });

        emailNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PushNotificationsActivity.class);
                intent.putExtra("cameFrom", "emailnotification");
                startActivity(intent);

            }
        });

        // The account rows appear only when HIDE_ACCOUNT_OPTIONS is "NO", in any letter case. Any
        // other value hides the reset password and deactivate rows and the reset password view.
        if(generalHelper.getPreference(PreferenceKeys.HIDE_ACCOUNT_OPTIONS).equalsIgnoreCase("NO")) {
            resetPasswordLayout.setVisibility(View.VISIBLE);
            deactivateAccountLayout.setVisibility(View.VISIBLE);
            resetPasswordView.setVisibility(View.VISIBLE);
        }else{
            deactivateAccountLayout.setVisibility(View.GONE);
            resetPasswordLayout.setVisibility(View.GONE);
            resetPasswordView.setVisibility(View.GONE);
        }

        // Runs last because it needs primaryColor and the three notification text views, which are
        // set earlier in this method.
        tintCompoundDrawables();

        return rootView;
    }

    /**
     * Blanks each stored profile field, sets the profile, social-login and email-verified flags to
     * "false", clears the access token and sets IS_LOGGED_IN to false. It then revokes Facebook
     * permissions when needed and restarts at the login screen. Event, organiser, device and theme
     * preferences are not touched here.
     */
    private void clearSessionAndLogout() {

        generalHelper.setPreference(PreferenceKeys.USER_FIRST_NAME, "");
        generalHelper.setPreference(PreferenceKeys.USER_LAST_NAME, "");
        generalHelper.setPreference(PreferenceKeys.USER_IMAGE, "");
        generalHelper.setPreference(PreferenceKeys.USER_DESIGNATION, "");
        generalHelper.setPreference(PreferenceKeys.IS_PROFILE_COMPLETE, "false");
        generalHelper.setPreference(PreferenceKeys.USER_ORGANISATION, "");
        generalHelper.setPreference(PreferenceKeys.IS_SOCIAL_LOGIN, "false");
        generalHelper.setPreference(PreferenceKeys.IS_EMAIL_VERIFIED, "false");
        generalHelper.setPreference(PreferenceKeys.USER_PHONE, "");
        generalHelper.setPreference(PreferenceKeys.USER_COUNTRY, "");
        generalHelper.setPreference(PreferenceKeys.USER_CITY, "");
        generalHelper.setPreference(PreferenceKeys.USER_ABOUT, "");
        generalHelper.setPreference(PreferenceKeys.USER_WEBSITE, "");
        generalHelper.setPreference(PreferenceKeys.USER_LINKEDIN, "");
        generalHelper.setPreference(PreferenceKeys.USER_TWITTER, "");
        generalHelper.setPreference(PreferenceKeys.USER_ID, "");
        generalHelper.setPreference(PreferenceKeys.USER_FACEBOOK, "");
        generalHelper.setPreference(PreferenceKeys.USER_EMAIL, "");
        generalHelper.setPreference(PreferenceKeys.USER_INSTAGRAM, "");
        generalHelper.setPreference(PreferenceKeys.ATTENDEE_ID, "");
        generalHelper.setPreference(PreferenceKeys.USER_INDUSTRY, "");
        generalHelper.setPreference(PreferenceKeys.USER_INTERESTS, "");
        generalHelper.setPreference(PreferenceKeys.USER_TAGS, "");
        // Once this is cleared, a disconnect event that fires afterwards sends an empty
        // access_token.
        generalHelper.setPreference(PreferenceKeys.ACCESS_TOKEN, "");
        generalHelper.setPreference(PreferenceKeys.USER_TIMEZONE, "");
        generalHelper.setBooleanPreference(PreferenceKeys.IS_LOGGED_IN, false);

        // These three keys are literal strings, so they must match exactly the strings used
        // wherever these ids are saved.
        generalHelper.setPreference("offering_ids", "");
        generalHelper.setPreference("looking_for_ids", "");
        generalHelper.setPreference("industry_editprofile_ids", "");
        generalHelper.setPreference(PreferenceKeys.USER_SKILLS, "");

        // Initialises the SDK so AccessToken.getCurrentAccessToken can be read below.
        FacebookSdk.sdkInitialize(context);
        // Revokes the Facebook permissions of a logged in Facebook user
        if (AccessToken.getCurrentAccessToken() != null && isAdded()) {
            // With no network the revoke is skipped, and LoginManager.logOut is not called either.
            if (NetworkUtils.isNetworkAvailable(context)) {
                try {
                    // The request runs asynchronously, so the login screen starts before it
                    // completes; the callback calls LoginManager.logOut whatever the response
                    // holds.
                    new GraphRequest(AccessToken.getCurrentAccessToken(),
                            "/me/permissions/",
                            null,
                            HttpMethod.DELETE,
                            new GraphRequest.Callback() {
                                @Override
                                public void onCompleted(GraphResponse graphResponse) {
                                    LoginManager.getInstance().logOut();
                                    Log.e("LoginSocial","Logout from facebook !");
                                }
                    }).executeAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // finishAffinity closes this activity and those below it in the task, so Back cannot
        // return to signed-in screens after LoginActivity starts.
        activity.finishAffinity();
        Intent i = new Intent(context, LoginActivity.class);
        startActivity(i);
    }

    /**
     * Shows a non-cancelable loading dialog and posts "logout_user". Only a status of 200 logs the
     * user out. Any other status shows the server message and keeps the session. onFailure only
     * dismisses the dialog and shows nothing. With no network, only a "No internet connection"
     * message is shown.
     */
    private void callLogoutApi() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            final LoadingDialog loadingDialog = new LoadingDialog(context, false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            final BodyParameterClass parameterClass = new BodyParameterClass(generalHelper);
            apiClient.callApi(activity, "logout_user", parameterClass, new ApiCallback() {
                @Override
                public void onSuccess(MainResponse response) {
                    if (response.getStatus() == 200) {
                        // Removes every notification the app has posted, so none from the old
                        // session stay on screen.
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancelAll();
                        }
                        // The first child of the content view is the parent the message is shown
                        // on.
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showMessage(viewGroup, response.getMessage());
                        // These socket calls run before the session preferences are cleared, since
                        // disconnectEmitter reads preferences when it fires, not when it is
                        // registered.
                        socketManager.off("disconnect",disconnectEmitter);
                        // Removing the listener before adding it keeps a single copy attached if
                        // logout runs more than once.
                        socketManager.on("disconnect",disconnectEmitter);
                        socketManager.disconnect();
                        LoginActivity.onLogout(context);
                        clearSessionAndLogout();
                    } else {
                        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                        generalHelper.showMessage(viewGroup, response.getMessage());
                    }

                    // Dismissed after the logout steps, whether or not the status was 200.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            generalHelper.showMessage(viewGroup, "No internet connection");
        }
    }

    // Logs out once the user has confirmed with "YES"
    @Override
    public void onConfirmation(String confirmation){
        // The comparison ignores case; any other answer, such as "NO", does nothing.
        if (confirmation.equalsIgnoreCase("YES")){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    generalHelper.setPreference(PreferenceKeys.DEVICE_TOKEN, "");
                }
            }).start();
            FirebaseInstanceId.getInstance().deleteInstanceId();

            callLogoutApi();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference only if it still points here, so a newer fragment that has
        // already replaced it stays set.
        if (instance == this) {
            instance = null;
        }
    }


    /**
     * Applies primaryColor with SRC_IN to each non-null compound drawable of the push, SMS and
     * email labels, so each icon keeps its shape and takes the theme colour. getCompoundDrawables
     * returns four entries (left, top, right, bottom), so the three arrays share the push array's
     * length. For example, labels with only a left icon get one tint each, on the first pass.
     */
    public void tintCompoundDrawables(){
        Drawable[] pushDrawables=pushNotificationText.getCompoundDrawables();
        Drawable[] smsDrawables=smsNotificationText.getCompoundDrawables();
        Drawable[] emailDrawables=emailNotificationText.getCompoundDrawables();

        for (int i=0;i<pushDrawables.length;i++){
            if (pushDrawables[i]!=null){
                pushDrawables[i].setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.SRC_IN);
            }
            if (smsDrawables[i]!=null){
                smsDrawables[i].setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.SRC_IN);
            }
            if (emailDrawables[i]!=null){
                emailDrawables[i].setColorFilter(Color.parseColor(primaryColor), PorterDuff.Mode.SRC_IN);
            }

        }
    }
    // On socket disconnect, tells the server which user and device left
    public Emitter.Listener disconnectEmitter = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Values are read from preferences when the event fires, not when the listener was
            // made, so they reflect whatever is stored at that moment.
            JSONObject json = new JSONObject();
            try {
                json.put("event_id", generalHelper.getPreference(PreferenceKeys.EVENT_ID));
                json.put("organiser_id", generalHelper.getPreference(PreferenceKeys.ORGANISER_ID));
                json.put("api_key", generalHelper.getPreference(PreferenceKeys.API_KEY));
                json.put("access_token", generalHelper.getPreference(PreferenceKeys.ACCESS_TOKEN));
                json.put("device_token", generalHelper.getPreference(PreferenceKeys.DEVICE_TOKEN));
                // device_type is the constant from PreferenceKeys itself, not a stored preference.
                json.put("device_type", PreferenceKeys.DEVICE_TYPE);
                json.put("device_name", generalHelper.getPreference(PreferenceKeys.DEVICE_NAME));
                json.put("app_version", generalHelper.getPreference(PreferenceKeys.APP_VERSION));
                json.put("ip", generalHelper.getPreference(PreferenceKeys.IP_ADDRESS));
                json.put("lat", generalHelper.getPreference(PreferenceKeys.LATITUDE));
                json.put("lng", generalHelper.getPreference(PreferenceKeys.LONGITUDE));
                // The timestamp is turned into a string with String.valueOf.
                json.put("current_time_stamp", String.valueOf(generalHelper.getCurrentTimestamp()));
            } catch (JSONException e) {
                // A JSONException is only printed; the keys put before it are still emitted.
                e.printStackTrace();
            }
            System.out.println("Something with socket emit login -- ");

            // Emits "disconnect_user" on the same socket whose "disconnect" event triggered this
            // call.
            socketManager.emit("disconnect_user", json);
        }
    };
}
