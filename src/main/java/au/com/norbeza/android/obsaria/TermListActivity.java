package au.com.norbeza.android.obsaria;

import app.obsaria.lists.Callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.topics.Topic;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import app.web.InfoDialog;

/**
 * Let user search list into documents.
 */
public class TermListActivity extends SherlockFragmentActivity
    implements Callbacks {

    /** Whether or not we're in two-pane mode. */
    public boolean twoPane;

    /**
     * List an Activity.
     * @param savedInstanceState instance
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create the detail view on top ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_value));

        // Only the two-pane layout variant contains term_detail_container, so the layout the
        // system picks decides the mode below.
        setContentView(R.layout.activity_term_list);

        // check for two-pane layout
        if (findViewById(R.id.term_detail_container) != null) {
            // If the detail container view is present, then the
            // activity should be in two-pane mode.
            twoPane = true;
            TermListFragment fragment = (TermListFragment)
                getSupportFragmentManager().findFragmentById(R.id.term_list);
            // Single-choice mode keeps the selected term highlighted beside the detail pane.
            fragment.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getSupportMenuInflater().inflate(R.menu.list_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only finishes, which returns to whichever activity started this one.
            finish();
            return true;
        }

        if (item.getItemId() == R.id.about) {
            InfoDialog.show(this, getString(R.string.about_list_page), getString(R.string.about_title));
            return true;
        }

        if (item.getItemId() == R.id.usage) {
            InfoDialog.show(this, getString(R.string.usage_page), getString(R.string.usage_title));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Navigation panel back button.
     * @param view View of button
     */
    public void onBack(final View view) {
        TermListFragment fragment = (TermListFragment)
            getSupportFragmentManager().findFragmentById(R.id.term_list);
        // The navigation buttons route their index through onTermSelected, so both pane modes
        // behave like a list tap.
        int selectedIndex = fragment.selectPrevious();
        onTermSelected(selectedIndex);
    }

    /**
     * Navigation panel first button.
     * @param view View of button
     */
    public void onFirst(final View view) {
        TermListFragment fragment = (TermListFragment)
            getSupportFragmentManager().findFragmentById(R.id.term_list);
        int selectedIndex = fragment.getListView().getCheckedItemPosition();
        // The selection moves from the currently checked position to row 0 before row 0 is shown.
        fragment.moveSelection(selectedIndex, 0);
        Topic first = (Topic) fragment.getListView().getItemAtPosition(0);
        // This sends the topic's own id, not its list position.
        onTermSelected(first.id);
    }

    /**
     * Navigation panel next button.
     * @param view View of button
     */
    public void onNext(final View view) {
        TermListFragment fragment = (TermListFragment)
            getSupportFragmentManager().findFragmentById(R.id.term_list);
        int selectedIndex = fragment.selectNext();
        onTermSelected(selectedIndex);
    }

    /**
     * Navigation panel last button.
     * @param view View of button
     */
    public void onLast(final View view) {
        TermListFragment fragment = (TermListFragment)
            getSupportFragmentManager().findFragmentById(R.id.term_list);
        int selectedIndex = fragment.selectLast();
        onTermSelected(selectedIndex);
    }

    /**
     * Navigation panel random button.
     * @param view View of button
     */
    public void onRandom(final View view) {
        TermListFragment fragment = (TermListFragment)
            getSupportFragmentManager().findFragmentById(R.id.term_list);
        int selectedIndex = fragment.selectRandom();
        onTermSelected(selectedIndex);
    }

    @Override
    public final void onTermSelected(final int id) {
        if (twoPane) {
            // in two-pane mode, show the detail view in this activity by
            // adding or replacing the detail fragment using a fragment transaction.
            Bundle arguments = new Bundle();
            arguments.putInt(TermDetailFragment.ARG_ITEM_ID, id);
            // With ARG_ITEM_VALUE the detail fragment looks the id up in TopicIndex.topics.
            arguments.putInt(TermDetailFragment.ARG_ITEM_TYPE, TermDetailFragment.ARG_ITEM_VALUE);
            TermDetailFragment fragment = new TermDetailFragment();
            fragment.setArguments(arguments);
            // The transaction uses replace, not add, so the container never holds more than one
            // detail fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.term_detail_container, fragment).commit();

        } else {
            // in single-pane mode, simply start the detail activity
            // for the selected item ID.
            Intent detailIntent = new Intent(this, TermDetailActivity.class);
            // The same two keys are used as in the two-pane path, because TermDetailActivity
            // forwards them to the fragment unchanged.
            detailIntent.putExtra(TermDetailFragment.ARG_ITEM_ID, id);
            detailIntent.putExtra(TermDetailFragment.ARG_ITEM_TYPE, TermDetailFragment.ARG_ITEM_VALUE);
            startActivity(detailIntent);
        }
    }
}
