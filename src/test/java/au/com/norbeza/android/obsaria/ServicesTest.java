/*
 * Drives the services list, reached from Home's "Services" button. tap expands a group and then
 * taps one of its children. On a default screen that tap starts TermDetailActivity, whose intent
 * is then opened to check the title and page. On a large screen the row is checked and a
 * TermDetailFragment is placed beside the list, with no activity started.
 */
package au.com.norbeza.android.obsaria;

import static au.com.norbeza.android.obsaria.Screens.PAGES;
import static au.com.norbeza.android.obsaria.Screens.fromHome;
import static au.com.norbeza.android.obsaria.Screens.idle;
import static au.com.norbeza.android.obsaria.Screens.open;
import static au.com.norbeza.android.obsaria.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The services list uses the same term_list fragment id as the terms list.
     */
    private static ServiceListFragment list(final ServiceListActivity services) {
        return (ServiceListFragment) services.getSupportFragmentManager().findFragmentById(R.id.term_list);
    }

    /** Expands the group and taps its child; returns the tapped row's flat position. */
    private static int tap(final ExpandableListView view, final int group, final int child) {
        // Clicking the group row expands it; a child has a flat position only once its group is
        // open.
        view.performItemClick(null,
            view.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        // With only group 1 open, group 0 sits at 0, group 1 at 1 and its children at 2 and 3, so
        // child 1 is flat 3.
        int flat = view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        view.performItemClick(null, flat, child);
        return flat;
    }

    @Test
    public void groupsExpandToServicesAndTapOpensServicePage() {
        ServiceListActivity services = open(ServiceListActivity.class, fromHome("Services"));
        ExpandableListView view = list(services).listView;
        assertEquals(services.getResources().getStringArray(R.array.service_group_name).length,
            view.getExpandableListAdapter().getGroupCount());
        // Group 1 has two children; "Hosting" is first, and the tapped second one is expected to
        // open "Support".
        tap(view, 1, 1);
        assertEquals(2, view.getExpandableListAdapter().getChildrenCount(1));
        assertEquals("Hosting", view.getExpandableListAdapter().getChild(1, 0));

        TermDetailActivity detail = open(TermDetailActivity.class, shadowOf(services).getNextStartedActivity());
        assertEquals("Support", detail.getSupportActionBar().getTitle());
        assertEquals(PAGES + "service_support.html",
            page(detail.findViewById(R.id.term_detail_container), R.id.view));
    }

    @Test
    @Config(qualifiers = "large")
    public void serviceTapOnLargeScreenShowsDetailBesideList() {
        ServiceListActivity services = open(ServiceListActivity.class, fromHome("Services"));
        ExpandableListView view = list(services).listView;
        // Group 0 opens at row 0, so child 1 is flat 2, and that row must become the checked one.
        int flat = tap(view, 0, 1);
        // Runs the fragment transaction that the tap posted, before the detail fragment is looked
        // up.
        idle();
        assertEquals(flat, view.getCheckedItemPosition());
        TermDetailFragment detail = (TermDetailFragment)
            services.getSupportFragmentManager().findFragmentById(R.id.term_detail_container);
        assertEquals(PAGES + "service_training.html", page(detail.getView(), R.id.view));
        assertNull(shadowOf(services).getNextStartedActivity());
    }
}
