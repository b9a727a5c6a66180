/*
 * Runs the landing screen. On creation it compares a version saved in the default shared
 * preferences with the version string resource; on a mismatch it saves the new value and opens the
 * about dialog, so the dialog appears once per version change. The options menu either shares text
 * through a chooser, showing an alert if that throws, or reopens the about dialog. Three button
 * handlers each start another screen: the term list, the viewer with page and title extras, or the
 * service list.
 */
package au.com.norbeza.android.obsaria;

import app.obsaria.lists.DismissClickListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import app.web.InfoDialog;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Landing Activity for Application.
 */
public class HomeActivity extends SherlockActivity {
    /** Default ID. */
    public static final int DEFAULT_ID = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home);

        // about dialog
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // When no version has been stored yet, the default given here is the value the comparison
        // sees.
        String storedVersion = preferences.getString(getString(R.string.stored_version), "");
        if (!storedVersion.equals(getString(R.string.version))) {
            SharedPreferences.Editor edit = preferences.edit();
            // The version is saved before the dialog opens, so a later launch with the same
            // version string skips the dialog.
            edit.putString(getString(R.string.stored_version), getString(R.string.version));
            // commit writes synchronously and returns whether the write succeeded, and that result
            // is ignored here.
            edit.commit();
            InfoDialog.show(this, getString(R.string.about_page), getString(R.string.about_title));
        }
   }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getSupportMenuInflater().inflate(R.menu.home_menu, menu);
        // Returning true makes the inflated home_menu show.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.share) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                share.putExtra(Intent.EXTRA_EMAIL, getString(R.string.share_text));
                startActivity(Intent.createChooser(share, getString(R.string.share_title)));
            } catch (Exception ex) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle(R.string.share);
                builder.setMessage(R.string.share_error);
                builder.setPositiveButton(android.R.string.ok, new DismissClickListener());
                AlertDialog alert = builder.create();
                alert.show();
            }
            // The share item counts as handled whether or not the chooser opened.
            return true;
        }

        if (item.getItemId() == R.id.about) {
            InfoDialog.show(this, getString(R.string.about_page), getString(R.string.about_title));
            return true;
        }

        // Items other than share and about go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chain Button handler.
     *
     * @param view byrRef to View of button
     */
    public void onChainClick(final View view) {
        Intent i = new Intent(this, TermListActivity.class);
        startActivity(i);
    }

    /**
     * Display Value.
     *
     * @param view byrRef to View of button
     */
    public void onValueClick(final View view) {
        Intent intent = new Intent(getApplicationContext(), ViewerActivity.class);
        // Both the extra keys and their values are string resources rather than constants.
        intent.putExtra(getString(R.string.extra_page), getString(R.string.page_ea));
        intent.putExtra(getString(R.string.extra_title), getString(R.string.title_ea));
        startActivity(intent);
    }

    /**
     * Service Button handler.
     *
     * @param view byrRef to View of button
     */
    public void onServiceClick(final View view) {
        Intent i = new Intent(this, ServiceListActivity.class);
        startActivity(i);
    }
}
