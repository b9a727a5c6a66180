/*
 * Checks, under Robolectric, that InfoDialog shows a titled dialog holding a configured WebView
 * and that LinkWebViewClient sends each kind of link to the right place. setUp builds a fully
 * started plain Activity that hosts every dialog and started intent. The dialog test reads the
 * newest dialog through shownInfo. The link tests call the client directly and then take started
 * intents one at a time from the activity's shadow, so the checks must follow the order in which
 * the links were fed.
 */
package app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import au.com.norbeza.android.obsaria.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so it can show dialogs and
        // record the intents it starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The view of the info dialog shown last. */
    private static View shownInfo() {
        // Reads the newest dialog that ShadowAlertDialog recorded, so it must be called right
        // after the show being checked; the second show in the first test becomes the newest and
        // is the one read.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    @Test
    public void showsTitleAndLocalOrHttpsPage() {
        // A bare file name is expected to load from the app's English asset folder, so
        // "usage.html" becomes the en asset URL asserted below.
        InfoDialog.show(activity, "usage.html", "Usage");
        View info = shownInfo();
        assertEquals("Usage", ((TextView) info.findViewById(android.R.id.title)).getText().toString());
        WebView help = (WebView) info.findViewById(R.id.helpview);
        assertEquals("file:///android_asset/en/usage.html", shadowOf(help).getLastLoadedUrl());
        assertTrue(help.getSettings().getJavaScriptEnabled());
        assertTrue(help.getSettings().supportZoom());
        assertTrue(shadowOf(help).getWebViewClient() instanceof LinkWebViewClient);
        assertTrue(shadowOf(help).getWebChromeClient() instanceof ProgressChromeClient);

        // A full https address is expected to load unchanged, without the asset folder prefix.
        InfoDialog.show(activity, "https://www.example.com/help", "Help");
        assertEquals("https://www.example.com/help", shadowOf((WebView) shownInfo().findViewById(R.id.helpview)).getLastLoadedUrl());
    }

    @Test
    public void linksGoToTheirAppsOrLoadInPlace() {
        WebView view = new WebView(activity);
        LinkWebViewClient client = new LinkWebViewClient(activity);

        // Returning true means the WebView does not load the mail link itself; the query's
        // subject, cc and body map to intent extras, and the single address becomes a one-element
        // EXTRA_EMAIL array.
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:help@example.com?subject=Hi&cc=team@example.com&body=Text"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("team@example.com", mail.getStringExtra(Intent.EXTRA_CC));
        assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));
        // After handing a mail link to another app, the view is expected to reload once.
        assertEquals(1, shadowOf(view).getReloadInvocations());

        // A store web link is rewritten to the market scheme, keeping only "details?id=a.b".
        client.shouldOverrideUrlLoading(view, "http://play.google.com/store/apps/details?id=a.b");
        assertEquals("market://details?id=a.b", shadowOf(activity).getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(view, "market://search?q=a");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=a", market.getDataString());

        // The browse scheme is swapped for https, keeping host and path.
        client.shouldOverrideUrlLoading(view, "browse://www.example.com/a");
        assertEquals("https://www.example.com/a", shadowOf(activity).getNextStartedActivity().getDataString());

        // An asset page link is still claimed (true) but starts no activity; it loads into the
        // same view instead.
        assertTrue(client.shouldOverrideUrlLoading(view, "file:///android_asset/en/usage.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("file:///android_asset/en/usage.html", shadowOf(view).getLastLoadedUrl());

        // The error toast is the description with "Error! " in front.
        client.onReceivedError(view, -2, "Host not found", "https://www.example.com/a");
        assertEquals("Error! Host not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mailAndStoreLinksShowErrorWhenNoAppTakesThem() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, so the client must catch it and show an error dialog.
        shadowOf(activity.getApplication()).checkActivities(true);
        WebView view = new WebView(activity);
        LinkWebViewClient client = new LinkWebViewClient(activity);

        client.shouldOverrideUrlLoading(view, "mailto:help@example.com");
        assertEquals("Mail client error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The reload happens on the failure path too.
        assertEquals(1, shadowOf(view).getReloadInvocations());

        client.shouldOverrideUrlLoading(view, "market://details?id=a.b");
        assertEquals("Market access error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
