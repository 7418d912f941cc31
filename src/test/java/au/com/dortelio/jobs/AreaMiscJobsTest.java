/*
 * Drives the app under Robolectric through an AppDriver that starts a server seeded from a data
 * file and signs in through the app's own sign-in screen. clickRow finds a list row by its visible
 * text, and the two shows helpers search the current activity's views for text. Each test creates
 * its own driver in the app field, and stop shuts that driver's server down after every test. The
 * first test writes an incident report into the server store after sign-in and follows it from the
 * staff list to its detail screen. The second types a book without an ISBN and checks that the
 * store's library count does not change.
 */
package au.com.dortelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import au.com.dortelio.AppDriver;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.library.add.AddLibraryItemActivity;
import au.com.dortelio.ui.library.listing.LibraryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Remaining jobs (the staff incident list, ...), signed in through the real sign-in against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AreaMiscJobsTest {
    /**
     * Set by each test before anything else runs, and read by the helpers and by stop, so the
     * helpers only work once a test has assigned it.
     */
    private AppDriver app;

    @After
    public void stop() {
        // Null when a test failed before its driver was built, so stop does not throw a
        // NullPointerException of its own on top of that failure.
        if (app != null) app.server.stop();
    }

    /** Lays a list out and clicks the row showing this text (or the view `child` in it) as a finger would. */
    private void clickRow(String listId, String text, String child) throws Exception {
        RecyclerView list = (RecyclerView) app.find(listId);
        // Walks adapter positions rather than child views, because the RecyclerView binds only the
        // rows that fit in the laid-out area.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and then a layout pass at a fixed 1080 by 1920 make the list bind the row
            // at position i; without the layout, findViewHolderForAdapterPosition has no bound
            // holder to return.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Null when position i is still not bound after layout; the loop then moves on to the
            // next position.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && shows(row.itemView, text)) {
                // A null child clicks the whole row; otherwise child is an id name resolved in the
                // current activity's package, for example item_injury_view_front_click, which
                // clicks that view inside the matching row.
                View target = child == null ? row.itemView : row.itemView.findViewById(app.current.getResources().getIdentifier(child, "id", app.current.getPackageName()));
                target.performClick();
                app.settle();
                // Stops at the first matching row, so a later row with the same text is never
                // clicked.
                return;
            }
        }
        // Reached when no bound, visible row contains the text at any position.
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View view, String text) {
        // A hidden view and its whole subtree count as not showing the text, even if a descendant
        // is visible.
        if (view.getVisibility() != View.VISIBLE) return false;
        // Matches on a substring, so "Mia" would match a row that shows "Mia Parent".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private boolean shows(String text) {
        // Searches the whole window of the current activity, so toolbar text and list rows both
        // count.
        return shows(app.current.getWindow().getDecorView(), text);
    }

    // The staff list of incident reports, from the Select Task list, and one report's detail
    @Test
    public void staffListsIncidentReportsAndOpensOne() throws Exception {
        app = new AppDriver("stubs/server/data/centre.json");
        // Set before launch and sign-in, so the centre's package already holds incidentreport when
        // the session starts.
        app.server.store().setCentrePackage("centre1", "Premium", "incidentreport");
        app.launch().signIn("admin@sunnydays.example", "admin123");
        // Inserted after sign-in but before the list is opened, so the list screen can load it;
        // centreid and childid point at centre1 and child1, and dateadded uses the MongoDB
        // extended JSON $date form in epoch milliseconds.
        app.server.store().insert("injuryreports", JsonParser.parseString("{\"_id\":\"inj1\",\"centreid\":\"centre1\",\"childid\":\"child1\",\"child\":\"Mia Parent\","
                + "\"staffid\":\"staff1\",\"staffname\":\"Alex Admin\",\"location\":\"Sandpit\",\"injurytrauma\":\"Tripped on a bucket\",\"dateadded\":{\"$date\":1797552000000}}").getAsJsonObject());
        clickRow("report_listing_recycler_view", "Incident Reports", null);
        // The activity's simple name is compared as a string, so the test does not import the
        // incident screens' classes.
        assertEquals("IncidentListActivity", app.current.getClass().getSimpleName());
        assertTrue(shows("Mia Parent"));
        // Clicks the front view inside the report's row, not the row itself.
        clickRow("incident_list_rv", "Mia Parent", "item_injury_view_front_click");
        assertEquals("InjuryDetailActivity", app.current.getClass().getSimpleName());
        assertTrue(shows("Sandpit"));
        assertTrue(shows("Tripped on a bucket"));
    }

    // G1: without a scanned and looked-up ISBN (Open Library, outside) a typed book is not sent
    @Test
    public void staffAddsTypedBookWithoutIsbnIsRefused() throws Exception {
        app = new AppDriver("stubs/server/data/centre.json").launch().signIn("admin@sunnydays.example", "admin123");
        clickRow("report_listing_recycler_view", "Book Library", null);
        assertTrue(app.current instanceof LibraryActivity);
        app.find("toolbar_btn_right").performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // AddLibraryItemActivity from that intent by hand and makes it current.
        app.current = Robolectric.buildActivity(AddLibraryItemActivity.class, shadowOf(app.current).getNextStartedActivity()).setup().get();
        shadowOf(app.current).getNextStartedActivity(); // the ZXing scan it starts at once, cancelled
        // Counts the stored library items before the submit, so the last assertion can show that
        // no item was added.
        int books = app.server.store().all("library").size();
        app.type("add_library_item_edt_title", "Where the Wild Things Are");
        app.type("add_library_item_edt_author", "Maurice Sendak");
        app.click("add_library_item_btn_submit");
        // The refusal is visible only as the library_item_not_found toast, read from the current
        // activity's resources.
        assertEquals(app.current.getString(R.string.library_item_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(books, app.server.store().all("library").size());
    }
}
