/*
 * Forwards a dialog button press to the day view's notificationClickListener, read at click time
 * so a listener set after the dialog opened is still used.
 */
package app.availability;

import android.content.DialogInterface;
import android.view.View;

import au.com.dortelio.ui.view.DayAvailabilityView;

/** Dialog button listener that forwards the click to the view's alert listener */
public final class AvailabilityDialogListener implements DialogInterface.OnClickListener {
    public final DayAvailabilityView view;

    public AvailabilityDialogListener(final DayAvailabilityView view) {
        this.view = view;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final View.OnClickListener listener = view.notificationClickListener;
        if (listener != null) {
            // The button index is ignored and the listener receives a null view, so it must not
            // use its argument.
            listener.onClick(null);
        }
    }
}
