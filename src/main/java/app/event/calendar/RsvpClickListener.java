/*
 * Confirm handler for the RSVP dialog on the event detail screen. It closes the dialog, reads the
 * head count from the dialog's people spinner, and sends the reply for the activity's current
 * event through its CalendarPresenter.
 */
package app.event.calendar;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

import app.resources.ViewIds;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.eventdetail.EventDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RsvpClickListener implements
        View.OnClickListener {

    public final AlertDialog dialog;

    public final EventDetailActivity activity;

    /**
     * Attendance answer, passed unchanged to rsvp as the Attending value.
     */
    public final String action;

    /**
     * Content view of the dialog, which holds the people spinner; it differs from the clicked view
     * that onClick receives.
     */
    public final View view;

    public RsvpClickListener(AlertDialog alertDialog, EventDetailActivity eventDetailActivity, String action, View view) {
        this.dialog = alertDialog;
        this.activity = eventDetailActivity;
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {

        AlertDialog alertDialog = RsvpClickListener.this.dialog;
        EventDetailActivity eventDetailActivity = RsvpClickListener.this.activity;
        String action = RsvpClickListener.this.action;
        View dialogView = RsvpClickListener.this.view;
        int i = EventDetailActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(eventDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(action, "$action");
        // The dialog closes before the request starts, so it stays closed whatever the outcome.
        alertDialog.dismiss();
        CalendarPresenter mapsPresenter = eventDetailActivity.getViewModel();
        BaseEntity noteEntity = eventDetailActivity.event;
        // The activity must have an event loaded; otherwise this throws NullPointerException after
        // the dialog has already been dismissed.
        Intrinsics.checkNotNull(noteEntity);
        String noteId = noteEntity.getId();
        Spinner spinner = (Spinner) dialogView.findViewById(ViewIds.dialog_rsvp_spn_people);
        // Spinner positions start at zero, so position 0 sends 1 person and position 2 sends 3.
        // With nothing selected the position is -1, the count becomes 0, and rsvp leaves
        // NumbersAttending out.
        mapsPresenter.rsvp(action, noteId, spinner.getSelectedItemPosition() + 1);
    }
}
