package au.com.norbeza.android.obsaria;

import app.obsaria.lists.ServiceSelectionListener;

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
 * Let user features list into terms.
 */
public class ServiceListActivity extends SherlockFragmentActivity
    implements ServiceSelectionListener {

    /** Whether or not we're in two-pane mode. */
    public boolean twoPane;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create the detail view on top ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_service));

        // Only the two-pane layout variant contains term_detail_container, so the layout the
        // system picks decides the mode below.
        setContentView(R.layout.activity_service_list);

        // check for two-pane layout
        if (findViewById(R.id.term_detail_container) != null) {
            twoPane = true;
            ServiceListFragment fragment = (ServiceListFragment)
                getSupportFragmentManager().findFragmentById(R.id.term_list);
            // Single-choice mode keeps the selected service highlighted beside the detail pane.
            fragment.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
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
            InfoDialog.show(this, getString(R.string.about_service_page), getString(R.string.about_title));
            return true;
        }

        if (item.getItemId() == R.id.usage) {
            InfoDialog.show(this, getString(R.string.usage_service), getString(R.string.usage_title));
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
        // The navigation buttons route their index through onServiceSelected, so both pane modes
        // behave like a list click.
        int selectedIndex = fragment.selectPrevious();
        onServiceSelected(selectedIndex);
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
        onServiceSelected(first.id);
    }

    /**
     * Navigation panel next button.
     * @param view View of button
     */
    public void onNext(final View view) {
        TermListFragment fragment = (TermListFragment)
            getSupportFragmentManager().findFragmentById(R.id.term_list);
        int selectedIndex = fragment.selectNext();
        onServiceSelected(selectedIndex);
    }

    /**
     * Navigation panel last button.
     * @param view View of button
     */
    public void onLast(final View view) {
        TermListFragment fragment = (TermListFragment)
            getSupportFragmentManager().findFragmentById(R.id.term_list);
        int selectedIndex = fragment.selectLast();
        onServiceSelected(selectedIndex);
    }

    /**
     * Navigation panel random button.
     * @param view View of button
     */
    public void onRandom(final View view) {
        TermListFragment fragment = (TermListFragment)
            getSupportFragmentManager().findFragmentById(R.id.term_list);
        int selectedIndex = fragment.selectRandom();
        onServiceSelected(selectedIndex);
    }

    @Override
    public final void onServiceSelected(final int id) {
        if (twoPane) {
            // in two-pane mode, show the detail view in this activity by
            // adding or replacing the detail fragment using a fragment transaction.
            Bundle arguments = new Bundle();
            // The id is a position in TopicTable.topicList. ARG_ITEM_SERVICE tells the detail
            // fragment to read that table instead of TopicIndex.
            arguments.putInt(TermDetailFragment.ARG_ITEM_ID, id);
            arguments.putInt(TermDetailFragment.ARG_ITEM_TYPE, TermDetailFragment.ARG_ITEM_SERVICE);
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
            detailIntent.putExtra(TermDetailFragment.ARG_ITEM_TYPE, TermDetailFragment.ARG_ITEM_SERVICE);
            startActivity(detailIntent);
        }
    }
}
