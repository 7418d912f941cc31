/*
 * Inflates each report page, report row and report detail row layout in a bare AppCompatActivity
 * and fails if any inflation throws or returns null. It then reinflates fragment_report and
 * dialog_multiple_date and checks that the ids their code looks up are present with the expected
 * classes, including the custom SwipeListView and the third-party MaterialCalendarView.
 */
package au.com.dortelio.ui;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The report pages, their rows and the report detail rows inflate with the views their code looks up
 * (the signature and daily-info screens wait for SignatureView and DailyInfoView to enter the build). */
@RunWith(RobolectricTestRunner.class)
public class AreaDReportLayoutsTest {

    @Test
    public void layoutsInflate() {
        // Only a themed context is needed; the activity's own content is never used.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int[] layouts = {R.layout.activity_report, R.layout.fragment_report, R.layout.layout_medication_admin,
                R.layout.dialog_multiple_date, R.layout.item_report_daily, R.layout.item_report_bottle,
                R.layout.item_report_sleep_check, R.layout.item_report_temperature, R.layout.item_report_sunscreen,
                R.layout.item_sleep_spinner_drop_down, R.layout.item_sytalio_header, R.layout.item_sytalio_room,
                R.layout.item_sleep_check_detail, R.layout.item_sytalio_detail, R.layout.item_sunscreen_detail,
                R.layout.item_bottles_detail, R.layout.item_spn_portion, R.layout.item_spn_bottle};
        for (int layout : layouts) {
            // Passing a throwaway FrameLayout as parent lets root layout attributes resolve while
            // attachToRoot false keeps the view detached.
            assertTrue(inflater.inflate(layout, new FrameLayout(activity), false) != null);
        }
        View report = inflater.inflate(R.layout.fragment_report, new FrameLayout(activity), false);
        // report_list_recycler_view must be a SwipeListView, not just any RecyclerView, for the
        // check to pass.
        assertTrue(report.findViewById(ViewIds.report_list_recycler_view) instanceof SwipeListView);
        assertTrue(report.findViewById(ViewIds.report_list_refresh_layout) instanceof SwipeRefreshLayout);
        assertTrue(report.findViewById(ViewIds.report_list_spn_room) instanceof Spinner);
        View dates = inflater.inflate(R.layout.dialog_multiple_date, new FrameLayout(activity), false);
        // Passes only if the calendar library's view inflates under Robolectric and sits under the
        // calendarView id.
        assertTrue(dates.findViewById(ViewIds.calendarView) instanceof MaterialCalendarView);
    }
}
