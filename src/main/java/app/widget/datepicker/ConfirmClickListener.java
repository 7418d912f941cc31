package app.widget.datepicker;

import android.view.View;
import android.widget.Toast;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.datetimepicker.widget.SingleDateAndTimePicker;

import j.b.k.b;

import java.util.Date;

import n.o.c.h_2;

public final class ConfirmClickListener implements View.OnClickListener {
    public final b dialog;

    public final DateTimePickerDialog host;

    public final SingleDateAndTimePicker picker;

    public ConfirmClickListener(SingleDateAndTimePicker datePicker, DateTimePickerDialog datePickerDialog, b alertDialog) {
        this.picker = datePicker;
        this.host = datePickerDialog;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        SingleDateAndTimePicker picker = this.picker;
        DateTimePickerDialog host = this.host;
        b dialog = this.dialog;
        h_2.e(picker, "$picker");
        h_2.e(host, "this$0");
        h_2.e(dialog, "$dialog");
        Date date = picker.getDate();
        Date minDate = host.minDate;
        if (minDate != null) {
            h_2.c(minDate);
            if (minDate.getTime() > date.getTime()) {
                Toast.makeText(host.context, R.string.please_select_valid_date, 0).show();
                return;
            }
        }
        Date maxDate = host.maxDate;
        if (maxDate != null) {
            h_2.c(maxDate);
            if (maxDate.getTime() < date.getTime()) {
                Toast.makeText(host.context, R.string.please_select_valid_date, 0).show();
                return;
            }
        }
        DateTimePickerDialog.DateSelectedListener listener = host.listener;
        if (listener != null) {
            listener.onDateSelected(date);
        }
        dialog.dismiss();
    }
}
