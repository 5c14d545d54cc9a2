package com.torritra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.api.ApiClient;
import com.torritra.api.ApiClient2;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.PreferenceKeys;
import com.torritra.activity.LoginActivity;
import com.torritra.ifisummit.R;
import com.torritra.stub.server.EventServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: the event server stand-in, sign-in and waiting for answers.
 */
public class TestSupport {

    public static EventServer startServer() throws Exception {
        EventServer server = EventServer.start(0);
        ApiClient.setBaseUrl(server.baseUrl());
        ApiClient2.getInstance(null).clearCache();
        return server;
    }

    /** The event server stand-in around each test, with the app pointed at it. */
    public static class ServerRule extends ExternalResource {
        public EventServer server;

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** The row's view at the adapter position, once laid out, else null. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static GeneralHelper helper() {
        return new GeneralHelper(RuntimeEnvironment.getApplication());
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the launcher and waits until it has loaded the event state and opened its first entry. */
    public static MainActivityWithSidePanel launchMain() {
        final MainActivityWithSidePanel activity = Robolectric.buildActivity(MainActivityWithSidePanel.class).setup().get();
        waitFor(() -> !helper().getPreference(PreferenceKeys.EVENT_ID).isEmpty()
                && activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        return activity;
    }

    /** Taps the side menu entry with the title, as a user does in the drawer. */
    public static void openEntry(MainActivityWithSidePanel activity, String title) {
        ListView menu = activity.findViewById(R.id.lvSideMenu);
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemAtPosition(i).equals(title)) {
                menu.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no side menu entry " + title);
    }

    /** Signs in through a login screen opened over another screen and waits for its answer; returns the screen. */
    public static LoginActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(login).setIsTaskRoot(false);
        return signIn(login, email, password);
    }

    /** Signs in on the login screen and waits for its answer; returns the screen. */
    public static LoginActivity signIn(final LoginActivity login, String email, String password) {
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(email);
        ((EditText) form.getChildAt(1)).setText(password);
        form.getChildAt(2).performClick();
        waitFor(() -> login.isFinishing() || hasText(login.getWindow().getDecorView(), "Invalid"));
        return login;
    }

    /** Whether a shown TextView under the view holds the text. */
    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
