package au.com.norbeza.android.obsaria;

import android.os.Bundle;

import app.topics.TopicIndex;
import app.topics.TopicTable;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import app.web.InfoDialog;

/**
 * Display document detail pages.
 */
public class TermDetailActivity extends SherlockFragmentActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing type reads as ARG_ITEM_VALUE.
        int type = getIntent().getIntExtra(TermDetailFragment.ARG_ITEM_TYPE, TermDetailFragment.ARG_ITEM_VALUE);
        // The type selects the lookup. Value ids key TopicIndex.topics, and service ids index
        // TopicTable.topicList. This must match the rule in TermDetailFragment.onCreate.
        String name = type == TermDetailFragment.ARG_ITEM_VALUE
            ? TopicIndex.topics.get(getIntent().getIntExtra(TermDetailFragment.ARG_ITEM_ID, 0)).name
            : TopicTable.topicList.get(getIntent().getIntExtra(TermDetailFragment.ARG_ITEM_ID, 0)).name;

        // Show the name in the action bar.
        getSupportActionBar().setTitle(name);

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            // Both extras are passed on unchanged. A missing one becomes 0 in the arguments.
            arguments.putInt(TermDetailFragment.ARG_ITEM_ID,
                getIntent().getIntExtra(TermDetailFragment.ARG_ITEM_ID, 0));
            arguments.putInt(TermDetailFragment.ARG_ITEM_TYPE,
                getIntent().getIntExtra(TermDetailFragment.ARG_ITEM_TYPE, TermDetailFragment.ARG_ITEM_VALUE));
            TermDetailFragment fragment = new TermDetailFragment();
            fragment.setArguments(arguments);
            // Only the first creation adds the fragment. On recreation the fragment manager
            // restores it, so add never runs twice.
            getSupportFragmentManager().beginTransaction().add(R.id.term_detail_container, fragment).commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getSupportMenuInflater().inflate(R.menu.list_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Handle presses on the action bar items
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.about) {
            int type = getIntent().getIntExtra(TermDetailFragment.ARG_ITEM_TYPE, TermDetailFragment.ARG_ITEM_VALUE);
            // The about page follows the item type, by the same rule as the title.
            String about = type == TermDetailFragment.ARG_ITEM_VALUE
                ? getString(R.string.about_list_page)
                : getString(R.string.about_service_page);
            InfoDialog.show(this, about, getString(R.string.about_title));
            return true;
        }

        if (item.getItemId() == R.id.usage) {
            InfoDialog.show(this, getString(R.string.usage_detail_page), getString(R.string.usage_title));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
