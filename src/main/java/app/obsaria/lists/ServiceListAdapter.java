/*
 * Feeds an expandable list from TopicTable. Groups come from a copy of TopicTable.groupNames made
 * in the constructor, and children come from the TopicTable.table array of string arrays. Each
 * getGroupView or getChildView call reuses the row view it is offered or inflates one through the
 * fragment's activity, then sets that row's text1 label. Ids are plain positions. getChild returns
 * the child's name string, which ServiceChildClickListener looks up in TopicTable.entriesByName.
 */
package app.obsaria.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.topics.TopicTable;

import au.com.norbeza.android.obsaria.R;
import au.com.norbeza.android.obsaria.ServiceListFragment;

/**
 * An adapter for the list of services and groups.
 */
public final class ServiceListAdapter extends BaseExpandableListAdapter {
    /** Holding Fragment. */
    public final ServiceListFragment fragment;

    /** Holding group names. */
    public final String[] groupNames;

    /** Holding child names. */
    public final String[][] childNames;

    /**
     * Bind fragment.
     * @param set bind fragment
     */
    public ServiceListAdapter(final ServiceListFragment set) {
        super();
        fragment = set;
        // The list is copied into an array at construction, so names added to it later do not show
        // here; group i in this array pairs with row i of childNames.
        groupNames = TopicTable.groupNames.toArray(new String[TopicTable.groupNames.size()]);
        // Holds the same array object as TopicTable.table, since the assignment copies nothing.
        childNames = TopicTable.table;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return childNames[groupPosition][childPosition];
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // The id is the index within the group, so the third child of any group gets id 2.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, final View convertView, final ViewGroup parent) {
        View itemView = convertView;
        // A new row is inflated only when the list offers no recycled one; a reused row just gets
        // new text below.
        if (convertView == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            itemView = inflater.inflate(R.layout.simple_expandable_list_item_1s, null);
        }
        TextView text = (TextView) itemView.findViewById(android.R.id.text1);
        // The child is a String, so toString returns the name itself.
        text.setText(getChild(groupPosition, childPosition).toString());
        return itemView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        return childNames[groupPosition].length;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return groupNames[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groupNames.length;
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             final View convertView, final ViewGroup parent) {
        View itemView = convertView;
        if (convertView == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            itemView = inflater.inflate(R.layout.simple_expandable_list_item_1, null);
        }
        TextView text = (TextView) itemView.findViewById(android.R.id.text1);
        text.setText(groupNames[groupPosition]);
        return itemView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }
}
