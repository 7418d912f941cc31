/*
 * Writes the date chosen in a DatePickerDialog into the given text view as year-month-day text.
 */
package app.upload.click;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import au.com.dortelio.ui.upload.UploadActivity;

import kotlin.jvm.internal.Intrinsics;


public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final TextView view;

    public DateSetListener(TextView textView) {
        this.view = textView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        TextView textView = this.view;
        int i4 = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(textView, "$view");
        // DatePicker months are zero-based, hence i2 + 1, and nothing is zero-padded: i2 = 2 and
        // i3 = 5 give text ending in -3-5.
        textView.setText(String.format("%s-%s-%s", i, i2 + 1, i3));
    }
}
