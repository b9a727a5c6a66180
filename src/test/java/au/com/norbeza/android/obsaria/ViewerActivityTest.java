/*
 * Checks that the Overview button on Home opens ViewerActivity titled "Overview", loading
 * overview.html into its web view. Its About menu shows about_value and its Up item finishes the
 * activity.
 */
package au.com.norbeza.android.obsaria;

import static au.com.norbeza.android.obsaria.Screens.PAGES;
import static au.com.norbeza.android.obsaria.Screens.fromHome;
import static au.com.norbeza.android.obsaria.Screens.infoPage;
import static au.com.norbeza.android.obsaria.Screens.open;
import static au.com.norbeza.android.obsaria.Screens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {
    @Test
    public void overviewShowsItsPageAndMenu() {
        // Home's "Overview" button starts the intent, and open then runs the viewer through its
        // whole start.
        ViewerActivity viewer = open(ViewerActivity.class, fromHome("Overview"));
        assertEquals("Overview", viewer.getSupportActionBar().getTitle());
        // The web view is searched for from the window's decor view, because the viewer has no
        // detail container to search from.
        assertEquals(PAGES + "overview.html", page(viewer.getWindow().getDecorView(), R.id.view));
        assertEquals(PAGES + "about_value.html", infoPage(viewer, R.id.about));
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }
}
