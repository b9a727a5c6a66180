package au.com.norbeza.android.obsaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helper: drives the app's screens as a user does.
 */
final class Screens {
    /** Where the app's pages load from. */
    static final String PAGES = "file:///android_asset/en/";

    private Screens() {
    }

    /** Starts the activity with the intent, through its whole start. */
    static <T extends Activity> T open(final Class<T> type, final Intent intent) {
        // setup() takes the activity through create, start and resume, so menus and dialogs exist
        // on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts Home, presses its button with this label, and returns the intent it started. */
    static Intent fromHome(final String label) {
        HomeActivity home = open(HomeActivity.class, new Intent());
        press(home, label);
        // Each call takes the started intent off the queue, so a second call returns the next one
        // or null.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Presses the view that shows this label, and runs what it posted. */
    static void press(final Activity activity, final String label) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is pressed; with no match this throws instead of pressing nothing.
        found.get(0).performClick();
        idle();
    }

    /** Runs what the main thread has posted, such as fragment transactions. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The URL that the web view with this id, in or at root, last loaded. */
    static String page(final View root, final int id) {
        return shadowOf((WebView) root.findViewById(id)).getLastLoadedUrl();
    }

    /** Picks the menu item and returns the page that the info dialog then shows. */
    static String infoPage(final Activity activity, final int item) {
        // Reset so the latest dialog is the one this click opened, not one left from an earlier
        // step.
        ShadowAlertDialog.reset();
        shadowOf(activity).clickMenuItem(item);
        return page(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), R.id.helpview);
    }
}
