/*
 * Runs when the user confirms the add-to-calendar dialog. It checks whether the calendar write
 * permission is granted. If it is not, it asks the activity to request it. If it is, it hands the
 * fragment's events and the month shown in its calendar view to CalendarPresenter.displayEvents
 * for saving.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.View;

import app.resources.ViewIds;

import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CalendarView;

import java.util.Arrays;
import java.util.List;

public final class CalendarPermissionListener implements DialogInterface.OnClickListener {
    public final CalendarFragment fragment;

    public CalendarPermissionListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CalendarFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String[] permissions = {"android.permission.WRITE_CALENDAR"};
        BaseActivity activity = fragment.getBaseActivity();
        String[] toCheck = Arrays.copyOf(permissions, 1);
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(toCheck, "permissions");
        int length = toCheck.length;
        boolean allGranted = false;
        int index = 0;
        String permission;
        // Stops at the first permission that is not granted
        do {
            if (index >= length) {
                allGranted = true;
                break;
            }
            permission = toCheck[index];
            index++;
            Intrinsics.checkNotNull(permission);
        } while (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) == 0);
        if (!allGranted) {
            // Request code 1 tags this request in the activity's permission result; the events are
            // not saved on this path.
            androidx.core.app.ActivityCompat.requestPermissions(fragment.getBaseActivity(), permissions, 1);
        } else {
            CalendarPresenter presenter = fragment.getViewModel();
            BaseActivity baseActivity = fragment.getBaseActivity();
            List<CalendarEntity> events = fragment.events;
            View view = fragment.getView();
            presenter.displayEvents(
                    baseActivity,
                    events,
                    ((CalendarView) (view == null ? null : view.findViewById(ViewIds.calendar_calendar_view))).getMonth()
            );
        }
    }
}
