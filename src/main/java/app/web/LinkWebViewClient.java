/*
 * Routes WebView link clicks. Store web links are rewritten to market links, mailto links open a
 * plain-text send intent, market and browse links go to external apps, and any other url loads in
 * the same view. Load errors show as a short toast.
 */
package app.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * WebViewClient for hyperlinks and load in web view.
 */
public final class LinkWebViewClient extends WebViewClient {
    /**
     * Parent activity reference
     */
    public final Activity activity;

    /**
     * @param act parent activity reference
     */
    public LinkWebViewClient(Activity act) {
        super();
        activity = act;
    }

    /**
     * Parent library override
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String error = "Error! " + description;
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Parent library override
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only the http form of the store address is rewritten; an https store link reaches the
        // final branch and loads in the view.
        if (url.startsWith("http://play.google.com/store/apps/details")) {
            // Change Google web market URL to native
            url = url.replace("http://play.google.com/store/apps/details", "market://details");
        }
        if (url.startsWith("mailto:")) {
            // Splits the mailto url into recipient, subject, cc and body, which become the send
            // intent's extras.
            MailTo mailTo = MailTo.parse(url);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_EMAIL, new String[] { mailTo.getTo() });
            i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
            i.putExtra(Intent.EXTRA_CC, mailTo.getCc());
            i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
            // If starting the intent throws, for example when no app can handle it, the exception
            // message is shown in a dialog instead.
            try {
                activity.startActivity(i);
            } catch (Exception e) {
                new AlertDialog.Builder(view.getContext()).setTitle("Mail client error")
                        .setMessage(e.getLocalizedMessage()).setPositiveButton(android.R.string.ok, null).show();
            }
            view.reload();
        } else if (url.startsWith("market:")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                activity.startActivity(i);
            } catch (Exception e) {
                new AlertDialog.Builder(view.getContext()).setTitle("Market access error")
                        .setMessage(e.getLocalizedMessage()).setPositiveButton(android.R.string.ok, null).show();
            }
        } else if (url.startsWith("browse://")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("browse://", "https://")));
            activity.startActivity(i);
        } else {
            view.loadUrl(url);
        }
        // Returning true tells the WebView this method handled the url in every branch, including
        // the last one, which loads it itself.
        return true;
    }
}
