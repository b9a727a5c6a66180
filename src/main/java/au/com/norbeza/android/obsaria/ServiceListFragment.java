package au.com.norbeza.android.obsaria;

import app.obsaria.lists.NoOpServiceSelectionListener;
import app.obsaria.lists.ServiceChildClickListener;
import app.obsaria.lists.ServiceListAdapter;
import app.obsaria.lists.ServiceSelectionListener;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import app.topics.TopicEntry;
import app.topics.TopicTable;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.widget.SearchView;

/**
 * List of services as an expandable tree.
 */
public class ServiceListFragment extends SherlockFragment {
    /** NoOp Listener. Used while no activity is attached. */
    public static final NoOpServiceSelectionListener NO_OP_LISTENER = new NoOpServiceSelectionListener();

    /** Currently bound listener. */
    public ServiceSelectionListener listener = NO_OP_LISTENER;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Activities containing this fragment
        // must implement its callbacks.
        if (!(activity instanceof ServiceSelectionListener)) {
            // Failing on attach surfaces a wrongly wired host at once instead of at the first
            // click.
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }

        // The activity is held only while attached. onDetach switches back to NO_OP_LISTENER.
        listener = (ServiceSelectionListener) activity;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu below is never called.
        setHasOptionsMenu(true);

        // TopicTable is static, so the tables load once per process. Later fragments reuse them,
        // and topicList, groupNames and table are all filled in this one block.
        if (TopicTable.topicList.isEmpty()) {
            // Each item of service_group references a string array that lists one group's
            // children.
            TypedArray groups = getResources().obtainTypedArray(R.array.service_group);
            String[][] childNames = new String[groups.length()][];
            for (int i = 0; i < childNames.length; i++) {
                int id = groups.getResourceId(i, 0);
                // A missing reference reads as 0 and leaves that group's row null.
                if (id > 0) {
                    childNames[i] = getResources().getStringArray(id);
                }
            }
            // A TypedArray must be recycled once it is read.
            groups.recycle();

            String[] groupNames = getResources().getStringArray(R.array.service_group_name);
            String[] names = getResources().getStringArray(R.array.service);
            String[] abbrs = getResources().getStringArray(R.array.service_abbr);
            String[] urls = getResources().getStringArray(R.array.service_url);

            for (String groupName : groupNames)
                TopicTable.groupNames.add(groupName);

            TopicTable.table = childNames;

            // abbrs and urls are indexed by position in names, so they must be at least as long.
            // For example, 10 names with 9 urls throws at i = 9.
            for (int i = 0; i < names.length; i++) {
                String title = names[i];
                String abbr = abbrs[i];
                String url = urls[i];
                TopicEntry topic = new TopicEntry();
                // id equals the position in topicList, which TermDetailFragment relies on when it
                // calls topicList.get(id).
                topic.id = i;
                topic.name = title;
                topic.abbr = abbr;
                topic.url = url;
                TopicTable.topicList.add(topic);
                // A duplicate name replaces the earlier map entry, so clicks on that name resolve
                // to the later index.
                TopicTable.entriesByName.put(title, topic);
            }
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Reset the active callbacks interface to the dummy implementation.
        listener = NO_OP_LISTENER;
    }

    /** Filter search view. */
    public SearchView searchView;

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.list_fragment_menu, menu);

        // setup the search view
        searchView = new SearchView(getSherlockActivity().getSupportActionBar().getThemedContext());

        // config the search view
        searchView.setIconifiedByDefault(true);
        searchView.setQueryHint(getString(R.string.filter_prompt));

        // change the color of text in the view
        AutoCompleteTextView searchTextView = (AutoCompleteTextView)
            searchView.findViewById(com.actionbarsherlock.R.id.abs__search_src_text);
        searchTextView.setHintTextColor(getActivity().getResources().getColor(R.color.solid_white));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // The view is inflated without a parent. It is returned for the fragment manager to
        // attach.
        View view = inflater.inflate(R.layout.service_list_content, null, false);
        listView = (ExpandableListView) view.findViewById(android.R.id.list);
        listAdapter = new ServiceListAdapter(this);
        listView.setAdapter(listAdapter);
        // Only child clicks drive selection. Group clicks keep the default expand and collapse
        // behavior.
        listView.setOnChildClickListener(new ServiceChildClickListener(this));
        return view;
    }

    /** Expandable list widget. */
    public ExpandableListView listView;

    /** Back store for list data. */
    public ServiceListAdapter listAdapter;

    /** Position of currently activated item. */
    public int activatedPosition = ListView.INVALID_POSITION;

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setFastScrollEnabled(true);

        // Restore the previously serialised activated item position.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("activated_position")) {
                int position = savedInstanceState.getInt("activated_position");
    			// A saved INVALID_POSITION only clears the previous check. onSaveInstanceState
    			// never writes that value itself.
    			if (position == ListView.INVALID_POSITION) {
                    listView.setItemChecked(activatedPosition, false);
                } else {
                    listView.setItemChecked(position, true);
                }
                activatedPosition = position;
            }
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only for a real position, so its absence on restore means nothing was
        // activated.
        if (activatedPosition != ListView.INVALID_POSITION) {
            // Serialize and persist the activated item position.
            outState.putInt("activated_position", activatedPosition);
        }
    }

}
