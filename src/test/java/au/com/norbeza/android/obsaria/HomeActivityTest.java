/*
 * Checks the home screen: its three buttons, the About dialog that appears on first start and
 * again only when the stored version changes, the share menu, and the About menu. Screens.open
 * runs each activity through its whole start. Screens.page reads the URL that a WebView last
 * loaded.
 */
package au.com.norbeza.android.obsaria;

import static au.com.norbeza.android.obsaria.Screens.PAGES;
import static au.com.norbeza.android.obsaria.Screens.infoPage;
import static au.com.norbeza.android.obsaria.Screens.open;
import static au.com.norbeza.android.obsaria.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void startShowsThreeButtonsAndAboutOncePerVersion() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        // The first child of the content frame is expected to be the container that holds the
        // buttons.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, buttons.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(buttons.getChildAt(i) instanceof Button);
        }
        // Preferences start empty in each test, so the first open has no stored version and shows
        // About.
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        View info = shadowOf(about).getView();
        assertEquals("About", ((TextView) info.findViewById(android.R.id.title)).getText().toString());
        assertEquals(PAGES + "about.html", page(info, R.id.helpview));

        // Clearing the recorded dialogs makes the null below prove that the second open showed
        // nothing, which relies on the first open having saved its version.
        ShadowAlertDialog.reset();
        open(HomeActivity.class, new Intent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A stored_version that differs from the running one is expected to bring About back on
        // the next start.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("stored_version", "0.9").commit();
        open(HomeActivity.class, new Intent());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void shareStartsChooserOrShowsErrorDialog() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        shadowOf(home).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(home.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        // Now the chooser cannot be resolved, so startActivity throws and the activity must answer
        // with the Share error dialog.
        shadowOf(home.getApplication()).checkActivities(true);
        ShadowAlertDialog.reset();
        shadowOf(home).clickMenuItem(R.id.share);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share", shadowOf(error).getTitle().toString());
        assertEquals(home.getString(R.string.share_error), shadowOf(error).getMessage().toString());
        // The button handler dismisses the dialog through a message posted to the main looper, so
        // idle() must run before isShowing turns false.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(error.isShowing());
    }

    @Test
    public void aboutMenuShowsAboutPage() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        // infoPage clears old dialogs, picks the menu item, and reads the page in the dialog that
        // follows.
        assertEquals(PAGES + "about.html", infoPage(home, R.id.about));
    }
}
