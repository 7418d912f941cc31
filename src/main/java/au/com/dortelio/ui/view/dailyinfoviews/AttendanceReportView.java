/*
 * Builds a weekly attendance grid for one room, with a spinner of room names above a vertically
 * scrolling table. setRooms fills the spinner and leaves the room choice to the caller's listener,
 * which then passes that room's reports to setDetails. setDetails rebuilds the whole table: a bold
 * header of short weekday names, then one row per report whose five day cells come from dayText.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Weekly attendance table of a room: a room picker on top, then one row per child with a cell for each
 * weekday (Monday to Friday) telling whether the child attended (a tick), was booked but absent (a cross)
 * or came as a casual booking.
 */
public class AttendanceReportView extends LinearLayout {

    /**
     * Order matters: the i-th entry of a report's attendance array is shown under WEEKDAYS[i]. The
     * values also serve as indexes into the weekday names array.
     */
    private static final int[] WEEKDAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY};

    private final Spinner roomSpinner;
    private final TableLayout table;

    public AttendanceReportView(Context context) {
        this(context, null);
    }

    public AttendanceReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        roomSpinner = new Spinner(context);
        addView(roomSpinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView scrollView = new ScrollView(context);
        table = new TableLayout(context);
        table.setStretchAllColumns(true);
        scrollView.addView(table);
        // Height 0 with weight 1 lets the scroll view take whatever height the spinner leaves.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Fills the room picker; the listener hears which room is chosen */
    public void setRooms(List<RoomEntity> rooms, AdapterView.OnItemSelectedListener listener) {
        List<String> names = new ArrayList<>();
        for (RoomEntity room : rooms) {
            names.add(room.getRoomName());
        }
        // Adapter positions follow the order of rooms, so a selected position maps back to the
        // RoomEntity at the same index.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        roomSpinner.setAdapter(adapter);
        roomSpinner.setOnItemSelectedListener(listener);
    }

    /** Shows one row per child from the week's attendance of each weekday */
    public void setDetails(List<ReportEntity> reports) {
        // Clearing first keeps repeated calls, for example after a room change, from stacking a
        // second table under the first.
        table.removeAllViews();
        TableRow header = new TableRow(getContext());
        header.addView(cell(getContext().getString(R.string.view_attendance_child), true));
        // getShortWeekdays is indexed by the Calendar day constants, so the WEEKDAYS values can be
        // used on it directly.
        String[] dayNames = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int day : WEEKDAYS) {
            header.addView(cell(dayNames[day], true));
        }
        table.addView(header);
        for (ReportEntity report : reports) {
            TableRow row = new TableRow(getContext());
            row.addView(cell(report.getChild(), false));
            String[] days = report.getAttendanceReport();
            for (int i = 0; i < WEEKDAYS.length; i++) {
                // A null array, or one shorter than five, gives blank cells for the missing days;
                // an array of three fills Monday to Wednesday and leaves Thursday and Friday
                // empty.
                row.addView(cell(dayText(days != null && i < days.length ? days[i] : null), false));
            }
            table.addView(row);
        }
    }

    private String dayText(String attendance) {
        if (attendance == null || attendance.isEmpty()) {
            return "";
        }
        // Any value starting with "true" counts as attended, and every other non-empty value gets
        // a cross; "true Casual" gives a tick plus the casual label, while "false" gives a cross
        // alone.
        String mark = attendance.startsWith("true") ? "\u2713" : "\u2717";
        if (attendance.endsWith(" Casual")) {
            return mark + " " + getContext().getString(R.string.view_attendance_casual);
        }
        return mark;
    }

    private TextView cell(String text, boolean bold) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Four density-independent pixels in screen pixels, for example 8 px on a density 2.0
        // screen.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }
}
