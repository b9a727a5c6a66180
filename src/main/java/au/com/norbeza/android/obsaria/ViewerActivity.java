/*
 * Viewer screen that reads a page name from the launching intent and prefixes it with the content
 * prefix and language. It then loads the result into the WebView of the ViewerFragment in its
 * layout. The menu offers up navigation, which finishes the activity, and an about dialog.
 */
package au.com.norbeza.android.obsaria;

import android.os.Bundle;
import android.webkit.WebView;

import app.web.InfoDialog;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class ViewerActivity extends SherlockFragmentActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.title_ea));

    // Must come before the fragment lookup, because inflating this layout creates the
    // ViewerFragment and its WebView.
    setContentView(R.layout.viewer_fragment);

    // Get the page from the intent extras
    String url = getIntent().getStringExtra(getString(R.string.extra_page));

    // Load the content url in the viewer fragment
    ViewerFragment viewerFragment =
        (ViewerFragment) getSupportFragmentManager().findFragmentById(R.id.viewer_fragment);
    String contentUrl = getString(R.string.content_prefix) + getString(R.string.lang) + "/" + url;
    WebView webView = viewerFragment.webView;
    // The field stays null if the fragment's view has not been created, in which case nothing is
    // loaded.
    if (webView != null) {
      webView.loadUrl(contentUrl);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getSupportMenuInflater().inflate(R.menu.value_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else if (item.getItemId() == R.id.about) {
      InfoDialog.show(this, getString(R.string.about_value_page), getString(R.string.about_title));
      return true;
    }
    // Any other item falls through to the default handling.
    return super.onOptionsItemSelected(item);
  }
}
