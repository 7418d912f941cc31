package app.roster.ui;

import android.content.DialogInterface;

import au.com.dortelio.ui.roster.RosterActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarPermissionDialogListener implements DialogInterface.OnClickListener {
    public final RosterActivity activity;

    public CalendarPermissionDialogListener(RosterActivity rosterActivity) {
        this.activity = rosterActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RosterActivity rosterActivity = activity;
        int i2 = RosterActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(rosterActivity, "this$0");

        // Requests calendar write access; the callback exports the shifts once granted.
        c.q.a.e rxPermissions = new c.q.a.e(rosterActivity);
        String[] strArr = {"android.permission.WRITE_CALENDAR"};

        Object trigger = c.q.a.e.b;
        l.a.a.f.d.b.l_2 triggerSource = new l.a.a.f.d.b.l_2<>(trigger);
        l.a.a.b.e source = new c.q.a.c_2(rxPermissions, strArr).a(triggerSource);
        Objects.requireNonNull(source, "source is null");
        (source instanceof l.a.a.b.d ? (l.a.a.b.d) source : new l.a.a.f.d.b.j_2<>(source))
                .m(new CalendarPermissionCallback(rosterActivity), l.a.a.f.b.a.e, l.a.a.f.b.a.c_4);
    }
}
