/*
 * Click handler for a picker dialog's confirm button: it reads the picker's date and checks it
 * against the host's optional minimum and maximum. An out-of-range date shows a short error toast
 * and leaves the dialog open; otherwise the date goes to the host's listener and the dialog
 * closes.
 */
package app.widget.datepicker;

import android.view.View;
import android.widget.Toast;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.datetimepicker.widget.SingleDateAndTimePicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public final DateTimePickerDialog host;

    public final SingleDateAndTimePicker picker;

    public ConfirmClickListener(SingleDateAndTimePicker datePicker, DateTimePickerDialog datePickerDialog, AlertDialog alertDialog) {
        this.picker = datePicker;
        this.host = datePickerDialog;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        SingleDateAndTimePicker picker = this.picker;
        DateTimePickerDialog host = this.host;
        AlertDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(picker, "$picker");
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Date date = picker.getDate();
        Date minDate = host.minDate;
        if (minDate != null) {
            Intrinsics.checkNotNull(minDate);
            // Only a date strictly earlier than the minimum is rejected, so picking exactly the
            // minimum passes; with min 10:00, picking 09:59 shows the toast.
            if (minDate.getTime() > date.getTime()) {
                Toast.makeText(host.context, R.string.please_select_valid_date, 0).show();
                return;
            }
        }
        Date maxDate = host.maxDate;
        if (maxDate != null) {
            Intrinsics.checkNotNull(maxDate);
            // The upper bound is also inclusive, so a date equal to the maximum is accepted.
            if (maxDate.getTime() < date.getTime()) {
                Toast.makeText(host.context, R.string.please_select_valid_date, 0).show();
                return;
            }
        }
        DateTimePickerDialog.DateSelectedListener listener = host.listener;
        // With no listener set, the date is dropped but the dialog still closes.
        if (listener != null) {
            listener.onDateSelected(date);
        }
        dialog.dismiss();
    }
}
