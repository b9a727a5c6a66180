/*
 * Checks the terms list reached from Home's "Terms" button: detail by tap, two-pane replacement,
 * wrapping navigation buttons, a topic linked to another topic's page, and the About and Usage
 * menus. On a default screen tap opens the started detail activity. On a large screen assertShown
 * checks both the checked row and the page in the detail fragment. TOPIC_PAGES is indexed by list
 * position, so it must follow the order of R.array.topic.
 */
package au.com.norbeza.android.obsaria;

import static au.com.norbeza.android.obsaria.Screens.PAGES;
import static au.com.norbeza.android.obsaria.Screens.fromHome;
import static au.com.norbeza.android.obsaria.Screens.idle;
import static au.com.norbeza.android.obsaria.Screens.infoPage;
import static au.com.norbeza.android.obsaria.Screens.open;
import static au.com.norbeza.android.obsaria.Screens.page;
import static au.com.norbeza.android.obsaria.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import app.topics.Topic;
import app.topics.TopicIndex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    /** The page of each topic in R.array.topic; Sales links to Marketing's page. */
    private static final String[] TOPIC_PAGES = {"inbound", "operations", "outbound", "marketing", "marketing"};

    private static ListView list(final TermListActivity terms) {
        return ((TermListFragment) terms.getSupportFragmentManager().findFragmentById(R.id.term_list)).getListView();
    }

    /** Taps the row and opens the detail activity that the tap started. */
    private static TermDetailActivity tap(final TermListActivity terms, final int position) {
        shadowOf(list(terms)).performItemClick(position);
        return open(TermDetailActivity.class, shadowOf(terms).getNextStartedActivity());
    }

    /** The checked row and the page beside the list are those of the topic at position. */
    private static void assertShown(final TermListActivity terms, final int position) {
        assertEquals(position, list(terms).getCheckedItemPosition());
        TermDetailFragment detail = (TermDetailFragment)
            terms.getSupportFragmentManager().findFragmentById(R.id.term_detail_container);
        assertEquals(PAGES + TOPIC_PAGES[position] + ".html", page(detail.getView(), R.id.view));
    }

    @Test
    public void termTapOpensDetailWithTitleAndPage() {
        TermListActivity terms = open(TermListActivity.class, fromHome("Terms"));
        assertEquals(terms.getResources().getStringArray(R.array.topic).length, list(terms).getCount());
        // Row 2 is "Outbound Logistics", whose page is outbound.html.
        TermDetailActivity detail = tap(terms, 2);
        assertEquals("Outbound Logistics", detail.getSupportActionBar().getTitle());
        assertEquals(PAGES + "outbound.html", page(detail.findViewById(R.id.term_detail_container), R.id.view));
    }

    @Test
    @Config(qualifiers = "large")
    public void termTapOnLargeScreenReplacesDetailBesideList() {
        TermListActivity terms = open(TermListActivity.class, fromHome("Terms"));
        shadowOf(list(terms)).performItemClick(1);
        idle();
        shadowOf(list(terms)).performItemClick(3);
        idle();
        assertShown(terms, 3);
        // After two taps the container still holds one child, so the second detail replaced the
        // first instead of being stacked on it.
        assertEquals(1, ((ViewGroup) terms.findViewById(R.id.term_detail_container)).getChildCount());
        assertNull(shadowOf(terms).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "large")
    public void navigationWrapsAtBothEnds() {
        TermListActivity terms = open(TermListActivity.class, fromHome("Terms"));
        int last = list(terms).getCount() - 1;
        // With nothing chosen, Next lands on row 0; Back from 0 wraps to the last row, and Next
        // from the last wraps back to 0.
        press(terms, "Next");
        assertShown(terms, 0);
        press(terms, "Back");
        assertShown(terms, last);
        press(terms, "Next");
        assertShown(terms, 0);
        press(terms, "Last");
        assertShown(terms, last);
        press(terms, "First");
        assertShown(terms, 0);
        // Random may land on any row from 0 to last, so the test reads the checked row and then
        // checks that its page matches.
        press(terms, "Random");
        int random = list(terms).getCheckedItemPosition();
        assertTrue(random >= 0 && random <= last);
        assertShown(terms, random);

        TermListActivity fresh = open(TermListActivity.class, new Intent());
        // In a fresh list with nothing chosen, Back is expected to give row 0, not wrap to the
        // last row.
        press(fresh, "Back");
        assertShown(fresh, 0);
    }

    @Test
    public void hashPageShowsNamedTopicsPageOrEmptyPage() {
        TermListActivity terms = open(TermListActivity.class, new Intent());
        // Row 4, Sales, has no page of its own and shows marketing.html.
        TermDetailActivity sales = tap(terms, 4);
        assertEquals("Sales", sales.getSupportActionBar().getTitle());
        assertEquals(PAGES + "marketing.html", page(sales.findViewById(R.id.term_detail_container), R.id.view));

        // The added topic's id is one past the last existing topic, and its last argument starts
        // with # but names no topic, so the detail is expected to load a page named just ".html".
        int unknown = TopicIndex.topics.size();
        TopicIndex.topics.add(new Topic(unknown, "Nowhere", "NW", "#Nobody"));
        try {
            Intent intent = new Intent().putExtra(TermDetailFragment.ARG_ITEM_ID, unknown);
            TermDetailActivity nowhere = open(TermDetailActivity.class, intent);
            assertEquals(PAGES + ".html", page(nowhere.findViewById(R.id.term_detail_container), R.id.view));
        } finally {
            // The finally block takes the added entry out of the static list, so later tests see
            // the original topics even if the assertion fails.
            TopicIndex.topics.remove(unknown);
        }
    }

    @Test
    public void detailMenuShowsAboutByItemTypeAndUsage() {
        TermDetailActivity term = tap(open(TermListActivity.class, new Intent()), 0);
        // A term detail shows about_list for About and usage_detail for Usage.
        assertEquals(PAGES + "about_list.html", infoPage(term, R.id.about));
        assertEquals(PAGES + "usage_detail.html", infoPage(term, R.id.usage));
        // The Up item (android.R.id.home) finishes the activity instead of starting another.
        shadowOf(term).clickMenuItem(android.R.id.home);
        assertTrue(term.isFinishing());

        open(ServiceListActivity.class, new Intent());
        // With the service item type in the intent, the detail's About shows about_service instead
        // of about_list.
        Intent service = new Intent().putExtra(TermDetailFragment.ARG_ITEM_TYPE, TermDetailFragment.ARG_ITEM_SERVICE);
        assertEquals(PAGES + "about_service.html", infoPage(open(TermDetailActivity.class, service), R.id.about));
    }

    @Test
    public void listMenusShowTheirPagesAndUpFinishes() {
        TermListActivity terms = open(TermListActivity.class, new Intent());
        // The terms list and the services list each show their own About and Usage pages.
        assertEquals(PAGES + "about_list.html", infoPage(terms, R.id.about));
        assertEquals(PAGES + "usage.html", infoPage(terms, R.id.usage));
        shadowOf(terms).clickMenuItem(android.R.id.home);
        assertTrue(terms.isFinishing());

        ServiceListActivity services = open(ServiceListActivity.class, new Intent());
        assertEquals(PAGES + "about_service.html", infoPage(services, R.id.about));
        assertEquals(PAGES + "usage_service.html", infoPage(services, R.id.usage));
        shadowOf(services).clickMenuItem(android.R.id.home);
        assertTrue(services.isFinishing());
    }
}
