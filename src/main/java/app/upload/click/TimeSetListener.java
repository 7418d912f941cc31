/*
 * Writes the time chosen in a TimePickerDialog into the given text view as zero-padded hours and
 * minutes.
 */
package app.upload.click;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import au.com.dortelio.ui.upload.UploadActivity;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final TextView view;

    public TimeSetListener(TextView textView) {
        this.view = textView;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        TextView textView = this.view;
        int i3 = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(textView, "$view");
        // Locale.US keeps ASCII digits whatever the device locale. %02d pads each part, so hour 9
        // and minute 5 give 09:05; the hour is the picker's 0 to 23 value.
        String format = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
        textView.setText(format);
    }
}
