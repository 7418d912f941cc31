/*
 * On a click, builds a confirmation dialog for a casual booking day from four string resources and
 * shows it through UiUtils. It wires in an AvailabilityDialogListener for the same day view, so
 * the dialog's button reaches that view's notification listener.
 */
package app.availability;

import android.content.Context;
import android.view.View;

import app.auth.UiUtils;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.DayAvailabilityView;

/** Shows the "alert me when available" dialog for a casual booking day */
public final class AvailabilityClickListener implements View.OnClickListener {
    public final Context context;
    public final DayAvailabilityView dayView;

    public AvailabilityClickListener(final Context context, final DayAvailabilityView dayView) {
        this.context = context;
        this.dayView = dayView;
    }

    @Override
    public final void onClick(final View v) {
        // Strings are read on every click, so the dialog follows the context's current resources;
        // the clicked view itself is ignored.
        final UiUtils utils = UiUtils.INSTANCE;
        final String title = context.getString(R.string.casual_booking_day);
        final String message = context.getString(R.string.alert_me_when_available);
        final String positive = context.getString(R.string.ok);
        final String negative = context.getString(R.string.cancel);
        utils.showAlertDialog(context, title, message, positive, negative, new AvailabilityDialogListener(dayView), null, true);
    }
}
