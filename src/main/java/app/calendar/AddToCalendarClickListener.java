/*
 * Responds to a tap on the add-to-calendar control by asking the user to confirm in a dialog
 * titled with the calendar string, before any events are written. The dialog's positive action is
 * a CalendarPermissionListener bound to the same fragment, which checks the calendar write
 * permission and then saves the fragment's events.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.auth.UiUtils;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

public final class AddToCalendarClickListener implements View.OnClickListener {
    public final CalendarFragment fragment;

    public AddToCalendarClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        CalendarFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // All four labels are resolved from the fragment's resources at tap time, so they follow
        // the current locale.
        BaseActivity activity = fragment.getBaseActivity();
        String string = fragment.getString(R.string.calendar);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.calendar)");
        String string2 = fragment.getString(R.string.add_events_to_calendar);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.add_events_to_calendar)");
        String string3 = fragment.getString(R.string.ok);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.ok)");
        String string4 = fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.cancel)");
        UiUtils.INSTANCE.showAlertDialog(
                activity,
                string, string2, string3,
                string4, new CalendarPermissionListener(fragment),
                null, true);
    }
}
