/*
 * Inflates the attendance, visitor, time sheet and report layouts listed below in a bare
 * AppCompatActivity and fails if any inflation throws or returns null. It then reinflates
 * item_attendance, fragment_staff_time_sheets and fragment_report to check the classes and
 * presence of the views their code casts or looks up.
 */
package au.com.dortelio.ui;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layouts of the attendance kiosk, room attendance, weekly attendance and staff time sheets inflate with the views their code casts. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceLayoutsTest {

    @Test
    public void layoutsInflate() {
        // The activity exists only to give LayoutInflater a themed context.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // activity_attendance_mode, dialog_update_signature and dialog_attendance_pin hold a SignatureView (not built yet)
        int[] layouts = {R.layout.item_attendance_mode, R.layout.item_attendance_home_setting, R.layout.item_attendance_visitor,
                R.layout.item_attendance, R.layout.dialog_change_child_room, R.layout.dialog_allergies,
                R.layout.activity_attendance_detail, R.layout.activity_staff_time_sheets, R.layout.fragment_staff_time_sheets,
                R.layout.fragment_report};
        for (int layout : layouts) {
            // Fails on the first layout that throws or returns null during inflation.
            assertTrue(inflater.inflate(layout, new FrameLayout(activity), false) != null);
        }
        View row = inflater.inflate(R.layout.item_attendance, new FrameLayout(activity), false);
        // The not-attending button must be a CustomClickTextView, and the front view must exist
        // inside the same row.
        assertTrue(row.findViewById(ViewIds.item_attendance_btn_not_att) instanceof CustomClickTextView);
        assertTrue(row.findViewById(ViewIds.item_report_view_front) != null);
        View sheets = inflater.inflate(R.layout.fragment_staff_time_sheets, new FrameLayout(activity), false);
        // Checks both the time sheet list's class and the left toolbar button that the fragment's
        // toolbar supplies.
        assertTrue(sheets.findViewById(ViewIds.fm_staff_time_sheets_rv) instanceof RecyclerView);
        assertTrue(sheets.findViewById(ViewIds.toolbar_btn_left) != null);
        View report = inflater.inflate(R.layout.fragment_report, new FrameLayout(activity), false);
        // fragment_report is inflated again here to check the week label and the right toolbar
        // button.
        assertTrue(report.findViewById(ViewIds.date_next_prev_tv_week) instanceof CustomTextView);
        assertTrue(report.findViewById(ViewIds.toolbar_btn_right) != null);
    }
}
