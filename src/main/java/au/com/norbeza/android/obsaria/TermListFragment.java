package au.com.norbeza.android.obsaria;

import app.obsaria.lists.Callbacks;
import app.obsaria.lists.NoOpCallbacks;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import app.topics.Topic;
import app.topics.TopicIndex;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.widget.SearchView;

public class TermListFragment extends SherlockListFragment {
  /**
   * A dummy implementation of the {@link Callbacks} interface that does nothing. Used only when this fragment is not
   * attached to an activity.
   */
  public static final NoOpCallbacks DEFAULT_CALLBACKS = new NoOpCallbacks();

  /**
   * The serialization (saved instance state) Bundle key representing the activated item position.
   */
  private static final String STATE_ACTIVATED_POSITION = "activated_position";

  /**
   * The fragment's current callback object, which is notified of list item clicks.
   */
  public Callbacks callbacks = DEFAULT_CALLBACKS;

  /**
   * The current activated item position.
   */
  public int activatedPosition = ListView.INVALID_POSITION;

  /**
   * Layout id to be used for the list adapter.
   */
  public int layoutId;

  public SearchView searchView;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Activities containing this fragment must implement its callbacks.
    if (!(activity instanceof Callbacks)) {
      throw new IllegalStateException("Activity must implement fragment's callbacks.");
    }
    callbacks = (Callbacks) activity;
  }

  /**
   * Suppresses the warning from the older getColor(int) call used for the hint colour.
   */
  @SuppressWarnings("deprecation")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);

    layoutId = R.layout.simple_list_item_1;

    // The topic index is static and shared, so it is filled only once per process; later fragments
    // reuse it instead of adding duplicates.
    if (TopicIndex.topics.isEmpty()) {
      String[] names = getResources().getStringArray(R.array.topic);
      String[] abbrs = getResources().getStringArray(R.array.abbr);
      String[] urls = getResources().getStringArray(R.array.topic_url);
      // The abbr and url arrays must have at least as many entries as names, or indexing throws.
      for (int i = 0; i < names.length; i++) {
        Topic topic = new Topic(i, names[i], abbrs[i], urls[i]);
        TopicIndex.topics.add(topic);
        TopicIndex.topicsByName.put(topic.name, topic);
      }
    }

    // The adapter wraps the shared list itself, so the list order is the order shown and the
    // position-to-topic mapping used by the select methods.
    setListAdapter(new ArrayAdapter<Topic>(getActivity(), layoutId, TopicIndex.topics));
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.list_fragment_menu, menu);

    // Create the filtering search view
    searchView = new SearchView(getSherlockActivity().getSupportActionBar().getThemedContext());
    searchView.setIconifiedByDefault(true);
    searchView.setQueryHint(getString(R.string.filter_prompt));
    // White hint text in the search field
    ((AutoCompleteTextView) searchView.findViewById(com.actionbarsherlock.R.id.abs__search_src_text))
        .setHintTextColor(getActivity().getResources().getColor(R.color.solid_white));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.list_content, null, false);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    callbacks = DEFAULT_CALLBACKS;
  }

  @Override
  public void onListItemClick(ListView listView, View view, int position, long id) {
    super.onListItemClick(listView, view, position, id);
    listView.setItemChecked(position, true);
    activatedPosition = position;
    Topic topic = (Topic) listView.getItemAtPosition(position);
    callbacks.onTermSelected(topic.id);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (activatedPosition != ListView.INVALID_POSITION) {
      outState.putInt(STATE_ACTIVATED_POSITION, activatedPosition);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    getListView().setFastScrollEnabled(true);
    if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ACTIVATED_POSITION)) {
      int position = savedInstanceState.getInt(STATE_ACTIVATED_POSITION);
      if (position == ListView.INVALID_POSITION) {
        // A saved INVALID_POSITION unchecks whatever was previously activated rather than checking
        // nothing.
        getListView().setItemChecked(activatedPosition, false);
      } else {
        getListView().setItemChecked(position, true);
      }
      activatedPosition = position;
    }
  }

  /**
   * Checks the item at the new position and scrolls it into view.
   * 
   * @param visiblePos
   *        currently checked list position
   * @param newPos
   *        position to check
   */
  public void moveSelection(int visiblePos, int newPos) {
    getListView().setItemChecked(newPos, true);
    activatedPosition = newPos;
    // If the old checked item is off screen, jump straight to the new one instead of scrolling.
    if (visiblePos < getListView().getFirstVisiblePosition()
        || visiblePos > getListView().getLastVisiblePosition()) {
      getListView().setSelection(newPos);
    } else if (newPos < getListView().getFirstVisiblePosition() + 1) {
      if (visiblePos - newPos <= 5) {
        // newPos - 5 may go negative near the top of the list; the bound of 0 limits the scroll.
        getListView().smoothScrollToPosition(newPos - 5, 0);
      } else {
        getListView().setSelection(newPos);
      }
    } else if (newPos > getListView().getLastVisiblePosition() - 1) {
      if (newPos - visiblePos <= 5) {
        getListView().smoothScrollToPosition(newPos + 5, getListView().getCount());
      } else {
        getListView().setSelection(newPos);
      }
    }
  }

  /**
   * Checks the last item in the list and returns its topic id.
   */
  public int selectLast() {
    // On an empty list this is -1, and the topic lookup that follows fails.
    int newPos = getListView().getCount() - 1;
    moveSelection(getListView().getCheckedItemPosition(), newPos);
    return ((Topic) getListView().getItemAtPosition(newPos)).id;
  }

  /**
   * Checks the next item in the list, or the first if selection is at the last one, and returns its topic id.
   */
  public int selectNext() {
    int visiblePos = getListView().getCheckedItemPosition();
    // With no checked item (-1) or at the last item, selection wraps to position 0.
    int newPos = 0;
    if (visiblePos >= 0 && visiblePos + 1 < getListView().getCount()) {
      newPos = visiblePos + 1;
    }
    moveSelection(visiblePos, newPos);
    return ((Topic) getListView().getItemAtPosition(newPos)).id;
  }

  /**
   * Checks the previous item in the list, or the last if selection is at the first one, and returns its topic id.
   */
  public int selectPrevious() {
    int visiblePos = getListView().getCheckedItemPosition();
    // With no checked item, selection goes to position 0; from position 0 it wraps to the last
    // item.
    int newPos = 0;
    if (visiblePos >= 0) {
      newPos = visiblePos - 1;
      if (newPos < 0) {
        newPos = getListView().getCount() - 1;
      }
    }
    moveSelection(visiblePos, newPos);
    return ((Topic) getListView().getItemAtPosition(newPos)).id;
  }

  /**
   * Checks a random item in the list and returns its topic id.
   */
  public int selectRandom() {
    // Gives 0 to count - 1, since Math.random() is below 1.
    int newPos = (int) Math.floor(Math.random() * getListView().getCount());
    moveSelection(getListView().getCheckedItemPosition(), newPos);
    return ((Topic) getListView().getItemAtPosition(newPos)).id;
  }
}
