package app.obsaria.lists;

import android.view.View;
import android.widget.ExpandableListView;

import app.topics.TopicEntry;
import app.topics.TopicTable;

import au.com.norbeza.android.obsaria.ServiceListFragment;

/**
 * Listen for child click in ServiceListFragment.
 */
public final class ServiceChildClickListener implements ExpandableListView.OnChildClickListener {
    /** Single fragment. */
    public final ServiceListFragment fragment;

    /**
     * Bind fragment.
     * @param set bind fragment
     */
    public ServiceChildClickListener(final ServiceListFragment set) {
        fragment = set;
    }

    @Override
    public boolean onChildClick(final ExpandableListView parent,
                                final View v, final int groupPosition, final int childPosition, final long id) {
        // find the service
        String service = (String) fragment.listAdapter.getChild(groupPosition, childPosition);
        // The child's display text is the lookup key, so every child name must exactly match an
        // entry name in TopicTable.
        TopicEntry selectedEntry = TopicTable.entriesByName.get(service);
        // The index is the entry's position in TopicTable.topicList, which the detail views look up
        // by.
        int index = selectedEntry.id;

        // set and send
        parent.setItemChecked(
            parent.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)),
            true);
        // The checked row is set before the listener runs, so the highlight shows even if the
        // listener starts another activity.
        fragment.listener.onServiceSelected(index);
        // Returning true marks the click as handled.
        return true;
    }

}
