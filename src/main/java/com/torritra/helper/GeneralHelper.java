/*
 * Wraps one shared preferences file that holds string and boolean values; a key that is missing
 * reads as "" or false. Around that sit small helpers for time, dp, HTML, logging and AlertDialog
 * building. The two server-backed dialogs send their request through ApiClient2 and pass the
 * reply's status and message to showStatusMessage, where "401" gives a sign-in alert whose button
 * starts LoginActivity. Several methods are one-line aliases that delegate to another method here.
 */
package com.torritra.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.torritra.activity.LoginActivity;
import com.torritra.api.ApiCallback;
import com.torritra.api.ApiClient2;
import com.torritra.ifisummit.R;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Attendee;
import com.torritra.reponsemodels.MainResponse;

import app.listeners.ConfirmDialogListener;

import java.util.Locale;

/**
 * Preferences, fonts, times and the small dialogs every screen shares.
 */
public class GeneralHelper {

    /**
     * Used for the toast when showMessage gets no view.
     */
    private final Context context;
    private final SharedPreferences preferences;

    public GeneralHelper(Context context) {
        this.context = context;
        // Every helper opens the same named file, so a value written through one instance is read
        // by any other.
        this.preferences = context.getSharedPreferences("torritra_prefs", Context.MODE_PRIVATE);
    }

    public String getPreference(String key) {
        // Never returns null for a missing key; callers test isEmpty, as getTypeface does.
        return preferences.getString(key, "");
    }

    public void setPreference(String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBooleanPreference(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanPreference(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The font family stored under the key, or the default font when none is stored.
     */
    public Typeface getTypeface(String key) {
        String family = getPreference(key);
        // The stored string is taken as a font family name; for example, "serif" gives the normal
        // serif face.
        return family.isEmpty() ? Typeface.DEFAULT : Typeface.create(family, Typeface.NORMAL);
    }

    public int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel; density 1.5 and 3 dp give 4.5, which becomes 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A time such as "10:05 AM, 17 Dec" from milliseconds.
     */
    public String formatTime(long millis) {
        // hh is the 12-hour clock, so 13:05 shows as "01:05 PM". The formatter uses the device's
        // default time zone, and Locale.ENGLISH keeps AM/PM and the month names in English.
        return new java.text.SimpleDateFormat("hh:mm a, dd MMM", Locale.ENGLISH).format(new java.util.Date(millis));
    }

    public static CharSequence fromHtml(String html) {
        // This two-argument form of Html.fromHtml exists from API level 24.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public long getCurrentTimestamp() {
        // Integer division drops the milliseconds: 1700000000999 gives 1700000000.
        return getCurrentTime() / 1000;
    }

    public long getTimestamp() {
        // Returns milliseconds, the same value as getCurrentTime, not seconds.
        return getCurrentTime();
    }

    public boolean isTimeOver(long millis) {
        // Strictly later: a millis equal to the current time is not yet over.
        return getCurrentTime() > millis;
    }

    public static boolean isAlphabet(String text) {
        // The whole string must be ASCII letters, with at least one: "" gives false, "ab1" gives
        // false and "É" gives false.
        return text.matches("[a-zA-Z]+");
    }

    /**
     * The server's letter image for the initial, or its generic placeholder.
     */
    public static String getDefaultImageUrl(String baseUrl, String initial, boolean hasInitial) {
        // Plain concatenation, so baseUrl must end with a slash. An initial "A" gives baseUrl +
        // "placeholder/A.png"; the initial is neither checked nor escaped.
        return hasInitial ? baseUrl + "placeholder/" + initial + ".png" : baseUrl + "placeholder/default.png";
    }

    public static String getPlaceholderUrl(String baseUrl, String initial, boolean hasInitial) {
        return getDefaultImageUrl(baseUrl, initial, hasInitial);
    }

    public void log(String tag, String message) {
        // Prefixing "" turns a null message into the text "null", so Log.d always gets a string.
        Log.d(tag, "" + message);
    }

    public void logDebug(String tag, String message) {
        log(tag, message);
    }

    /**
     * A snackbar on the view, or a toast when there is no view.
     */
    public void showMessage(View view, String message) {
        if (view != null) {
            Snackbar.make(view, "" + message, Snackbar.LENGTH_LONG).show();
        } else {
            // The toast uses the context this helper was built with, not one passed in.
            Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show();
        }
    }

    public void showSnackbar(View view, String message) {
        showMessage(view, message);
    }

    /**
     * Shows the server's message; a 401 asks the user to sign in again.
     */
    public void showStatusMessage(Activity activity, Context context, String status, String message) {
        // The status is compared as a string, so callers holding an int turn it into one first, as
        // takeNote does. A 401 alert cannot be cancelled and leads to the login screen.
        if (status.equals("401")) {
            showAlertDialog(activity, "", "logout", R.drawable.logout_icon, activity.getString(R.string.logout_title), message, activity.getString(R.string.login), false);
        } else if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
        }
    }

    public void handleApiError(Activity activity, Context context, String status, String message) {
        showStatusMessage(activity, context, status, message);
    }

    public void showErrorDialog(Activity activity, Context context, String status, String message) {
        showStatusMessage(activity, context, status, message);
    }

    /**
     * One-button alert. For the action "logout" the button opens the login screen.
     */
    public void showAlertDialog(final Context context, String data, final String action, int icon, String title, String message, String buttonText, boolean cancelable) {
        new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For any other action the button only closes the dialog.
                        if (action.equals("logout")) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity run when the context is
                            // not an activity; on its own it does not clear the screens below.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }).show();
    }

    public void showConfirmDialog(Activity activity, Context context, String title, String message, String positiveText, String negativeText, final ConfirmDialogListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog closes itself after either button, so the listener only has
                        // to react; the listener must not be null.
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                }).show();
    }

    /**
     * Clears the schedule filter tag.
     */
    public void reset() {
        // Stored as "", which reads the same as a key that was never set.
        setPreference("selected_schedule_custom_tag", "");
    }

    /**
     * A dialog with a text field; Save sends the note with the given parameters and shows the
     * server's message.
     */
    public void takeNote(final Activity activity, final Context context, final BodyParameterClass parameters, int position, String firstName) {
        final EditText noteText = new EditText(activity);
        noteText.setHint("Note");
        new AlertDialog.Builder(activity).setTitle("Note on " + firstName).setView(noteText)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes the text into the caller's parameters object, so that object is
                        // changed and the note stays in it after the call.
                        parameters.note = noteText.getText().toString();
                        ApiClient2.getInstance(context).callApi(activity, "save_note", parameters, new ApiCallback() {
                            @Override
                            public void onSuccess(MainResponse response) {
                                // Even a successful save ends in a dialog with the server's
                                // message, because every reply goes through showStatusMessage.
                                showStatusMessage(activity, context, "" + response.getStatus(), response.getMessage());
                            }

                            @Override
                            public void onFailure(String error) {
                                // With no view, the error shows as a toast.
                                showMessage(null, error);
                            }
                        });
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    /**
     * A dialog with the attendee's card as the server has it.
     */
    public void showBusinessCard(final Activity activity, final Context context, String targetId) {
        // The new body picks up the stored event, organiser, API key and access token when it is
        // constructed.
        BodyParameterClass parameters = new BodyParameterClass(this);
        parameters.target = targetId;
        ApiClient2.getInstance(context).callApi(activity, "business_card", parameters, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // The card is shown only for status 200 with both data and attendee present; any
                // other reply goes to the status dialog instead.
                if (response.getStatus() == 200 && response.getData() != null && response.getData().getAttendee() != null) {
                    Attendee card = response.getData().getAttendee();
                    // A null part becomes "" and trim removes the extra space, so a first name
                    // with no last name gives just the first name.
                    String name = (card.getFirstName() == null ? "" : card.getFirstName()) + " " + (card.getLastName() == null ? "" : card.getLastName());
                    new AlertDialog.Builder(activity).setTitle(name.trim())
                            .setMessage(card.getDesignation() + "\n" + card.getOrganisationName() + "\n" + card.getEmail() + "\n" + card.getPhone())
                            .setPositiveButton("OK", null).show();
                } else {
                    showStatusMessage(activity, context, "" + response.getStatus(), response.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                showMessage(null, error);
            }
        });
    }
}
