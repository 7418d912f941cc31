/*
 * Opens a 12-hour time picker preset from the fragment's time text. The text is trimmed and parsed
 * as hh:mm a in the US locale, and the result seeds a calendar. SytalioTimeSetListener receives
 * that same calendar and writes the picked time back into the text.
 */
package app.ui.report;

import android.app.TimePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.text.util.TextHelper;
import kotlin.jvm.internal.Intrinsics;


public final class SytalioTimePickerOpener implements View.OnClickListener {
    public final ReportListFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultRoomPosition = ReportListFragment.DEFAULT_ROOM_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Starts at the current time. That time is kept when the trimmed text is empty or fails to
        // parse, because the ParseException is swallowed.
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
        String text = fragment.getSytalioText().getText().toString();
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        // trims characters up to ' ' from both ends of the text
        while (start <= end) {
            // Until the first non-blank character is found, start moves right. After that, end
            // moves left until it reaches a non-blank character.
            boolean isBlank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!isBlank) {
                break;
            }
            end--;
        }
        // Takes the span between the start and end indices found by the loop.
        String trimmed = TextHelper.substringRange(end, 1, text, start);
        if (trimmed.length() > 0) {
            try {
                Date date = new SimpleDateFormat("hh:mm a", Locale.US).parse(trimmed);
                Intrinsics.checkNotNull(date);
                calendar.setTime(date);
            } catch (ParseException e) {
            }
        }
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so text "02:30 PM" presets hour 14 and
        // minute 30.
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        // Passing false selects the 12-hour picker mode.
        TimePickerDialog dialog = new TimePickerDialog(fragment.getBaseActivity(), new SytalioTimeSetListener(calendar, fragment), hour, minute, false);
        dialog.setTitle("Select Time");
        dialog.show();
    }

    public SytalioTimePickerOpener(ReportListFragment reportListFragment) {
        this.fragment = reportListFragment;
    }
}
