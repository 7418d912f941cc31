/*
 * Inflates the layouts of private notes, medication, child documents, upcoming days, casual
 * booking, CCS, invites and handover in a bare AppCompatActivity and fails if any inflation throws
 * or returns null. It then reinflates four of them and checks the classes of the views their code
 * looks up, among them the custom list, calendar and pager views and the third-party
 * CircleIndicator.
 */
package au.com.dortelio.ui;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CalendarView;
import au.com.dortelio.ui.view.DisablePagingViewPager;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import me.relex.circleindicator.CircleIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Layouts of private notes, medication records, child documents, upcoming days, casual booking, CCS, invite and handover inflate with the views their code looks up. */
@RunWith(RobolectricTestRunner.class)
public class ChildCareLayoutsTest {

    @Test
    public void layoutsInflate() {
        // setup gives a resumed activity so that theme attributes used in these layouts resolve
        // during inflation.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int[] layouts = {R.layout.activity_add_private_note, R.layout.activity_private_notes, R.layout.item_private_note,
                R.layout.item_note_media, R.layout.activity_upcoming_days, R.layout.item_upcoming_days,
                R.layout.activity_medication_detail, R.layout.item_medication_administered, R.layout.activity_child_document,
                R.layout.item_child_document, R.layout.activity_upload_child_document, R.layout.activity_belvelix_record,
                R.layout.activity_casual_booking, R.layout.activity_casual_detail, R.layout.item_casual_detail,
                R.layout.activity_ccs_entitlements, R.layout.activity_invite_family_members, R.layout.activity_handover};
        for (int layout : layouts) {
            // A new FrameLayout parent for each layout keeps the inflated views independent of one
            // another.
            assertTrue(inflater.inflate(layout, new FrameLayout(activity), false) != null);
        }
        View upcoming = inflater.inflate(R.layout.activity_upcoming_days, new FrameLayout(activity), false);
        // The upcoming days screen needs both its SwipeListView list and its custom CalendarView
        // under these ids.
        assertTrue(upcoming.findViewById(ViewIds.upcoming_days_recycler_view) instanceof SwipeListView);
        assertTrue(upcoming.findViewById(ViewIds.upcoming_days_calendar_view) instanceof CalendarView);
        View medication = inflater.inflate(R.layout.activity_medication_detail, new FrameLayout(activity), false);
        // The pager must be the DisablePagingViewPager class and the indicator the CircleIndicator
        // class for the medication detail screen's views to match.
        assertTrue(medication.findViewById(ViewIds.medication_detail_viewpager) instanceof DisablePagingViewPager);
        assertTrue(medication.findViewById(ViewIds.view_pager_indicator) instanceof CircleIndicator);
        View booking = inflater.inflate(R.layout.activity_casual_booking, new FrameLayout(activity), false);
        // activity_casual_booking also uses the report_list_spn_room id, and it must be a Spinner
        // in that layout too.
        assertTrue(booking.findViewById(ViewIds.report_list_spn_room) instanceof Spinner);
        View notes = inflater.inflate(R.layout.activity_private_notes, new FrameLayout(activity), false);
        assertTrue(notes.findViewById(ViewIds.private_note_recycler_view) instanceof RecyclerView);
    }
}
