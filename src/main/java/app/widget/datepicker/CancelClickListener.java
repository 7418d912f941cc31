package app.widget.datepicker;

import android.view.View;

import j.b.k.b;

import n.o.c.h_2;

public final class CancelClickListener implements View.OnClickListener {
    public final b dialog;

    public CancelClickListener(b alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View it) {
        b dialog = this.dialog;
        h_2.e(dialog, "$dialog");
        dialog.dismiss();
    }
}
