import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritra.TestSupport;
import com.torritra.activity.MainActivityWithSidePanel;
import com.torritra.stub.server.EventServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the host's part for the launcher. Starts the event server stand-in, points the
 * app at it, starts MainActivityWithSidePanel under Robolectric, prints what the screen shows and
 * writes pictures of it (target/screen.png, and with the drawer open target/screen-drawer.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        EventServer server = TestSupport.startServer();
        MainActivityWithSidePanel activity = TestSupport.launchMain();
        show(activity, "screen");
        // animate false leaves the drawer fully open before the next idle and draw. drawerLayout
        // is read as a static field on the activity class.
        MainActivityWithSidePanel.drawerLayout.openDrawer(Gravity.LEFT, false);
        show(activity, "screen-drawer");
        server.stop();
    }

    private static void show(MainActivityWithSidePanel activity, String name) throws Exception {
        // Runs queued main-thread work, such as layout and delivered answers, before the views are
        // read or drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("---- " + name + " ----");
        print(root);
        // Uses the decor view's laid-out size. A width or height of zero makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree
        // prints nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. Buttons are TextViews too, so their labels appear in the
        // listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
