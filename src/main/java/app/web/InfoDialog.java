/*
 * Shows a dialog with a title and a WebView that loads a help page. Addresses starting with https
 * load as given; any other page is resolved against the app's content prefix and language.
 */
package app.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import au.com.norbeza.android.obsaria.R;

public abstract class InfoDialog {
  public static void show(Activity activity, String page, String title) {
    LayoutInflater inflater = activity.getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.info, null);
    TextView titleView = (TextView) dialogView.findViewById(android.R.id.title);

    WebView helpView = (WebView) dialogView.findViewById(R.id.helpview);
    helpView.getSettings().setJavaScriptEnabled(true);
    helpView.getSettings().setSupportZoom(true);
    helpView.getSettings().setBuiltInZoomControls(true);
    // Load progress goes to the activity's progress bar, and link clicks go through
    // LinkWebViewClient.
    helpView.setWebChromeClient(new ProgressChromeClient(activity));
    helpView.setWebViewClient(new LinkWebViewClient(activity));
    if (page.startsWith("https://")) {
      helpView.loadUrl(page);
    } else {
      // Example: page "about.html" becomes content_prefix + lang + "/about.html".
      helpView.loadUrl(activity.getString(R.string.content_prefix) + activity.getString(R.string.lang) + "/" + page);
    }

    titleView.setText(title);

    new AlertDialog.Builder(activity).setView(dialogView).show();
  }
}
