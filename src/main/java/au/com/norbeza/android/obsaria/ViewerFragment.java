/*
 * Fragment whose view holds a WebView with JavaScript and zoom controls enabled. The WebView is
 * kept in a public field so the hosting activity can load pages into it.
 */
package au.com.norbeza.android.obsaria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockFragment;

public class ViewerFragment extends SherlockFragment {
  /**
   * Stays null until onCreateView runs.
   */
  public WebView webView = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.viewer, container, false);

    webView = (WebView) root.findViewById(R.id.view);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setBuiltInZoomControls(true);

    return root;
  }
}
