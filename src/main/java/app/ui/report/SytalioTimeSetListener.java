/*
 * Writes the time chosen in the picker back into the fragment's time text. It updates the calendar
 * shared with SytalioTimePickerOpener.
 */
package app.ui.report;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;


public final class SytalioTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final ReportListFragment fragment;

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int i2, int i3) {
        int defaultRoomPosition = ReportListFragment.DEFAULT_ROOM_POSITION;
        Intrinsics.checkNotNullParameter(calendar, "$calendar");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // i2 is the picked hour of day from 0 to 23 and i3 the minute. Fields 11 and 12 are
        // HOUR_OF_DAY and MINUTE.
        calendar.set(11, i2);
        calendar.set(12, i3);
        TextView sytalioText = fragment.getSytalioText();
        // Uses hh:mm a, the pattern the opener parses, so hour 14 and minute 5 become 02:05
        // followed by the afternoon marker.
        sytalioText.setText(DateFormat.format("hh:mm a", calendar.getTime()).toString());
    }

    public SytalioTimeSetListener(Calendar calendar, ReportListFragment reportListFragment) {
        this.calendar = calendar;
        this.fragment = reportListFragment;
    }
}
