package app.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that reports the page loading progress to the activity.
 */
public final class ProgressChromeClient extends WebChromeClient {
    /**
     * Parent activity reference
     */
    public final Activity activity;

    /**
     * @param act parent activity reference
     */
    public ProgressChromeClient(Activity act) {
        super();
        activity = act;
    }

    /**
     * Parent library override
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Window progress runs 0 to 10000, so WebView's 0 to 100 is scaled by 100; 50% gives 5000.
        activity.setProgress(progress * 100);
    }
}
