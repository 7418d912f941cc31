package app.calendar;

import static n.o.c.h_2.d;
import static n.o.c.h_2.e;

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
        e(fragment, "this$0");
        BaseActivity activity = fragment.getBaseActivity();
        String string = fragment.getString(R.string.calendar);
        d(string, "getString(R.string.calendar)");
        String string2 = fragment.getString(R.string.add_events_to_calendar);
        d(string2, "getString(R.string.add_events_to_calendar)");
        String string3 = fragment.getString(R.string.ok);
        d(string3, "getString(R.string.ok)");
        String string4 = fragment.getString(R.string.cancel);
        d(string4, "getString(R.string.cancel)");
        UiUtils.INSTANCE.showAlertDialog(
                activity,
                string, string2, string3,
                string4, new CalendarPermissionListener(fragment),
                null, true);
    }
}
