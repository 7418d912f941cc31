package app.roster.ui;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.roster.RosterActivity;

import app.auth.CalendarEventSaver;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CalendarPermissionCallback implements l.a.a.e.d {
    public final RosterActivity activity;

    public CalendarPermissionCallback(RosterActivity rosterActivity) {
        this.activity = rosterActivity;
    }

    @Override
    public final void a(Object obj) {
        RosterActivity rosterActivity = activity;

        Boolean bool = (Boolean) obj;
        int i = RosterActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(rosterActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "granted");
        if (bool.booleanValue()) {
            RosterPresenter rosterPresenter = (RosterPresenter) rosterActivity.getViewModel();
            List<RosterEntity> list = rosterActivity.rosters;
            String string = rosterActivity.getString(R.string.my_shift);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.my_shift)");
            Iterator it = RosterPresenter.filterEntities(rosterPresenter, list, true, string, null, 8).iterator();

            ArrayList arrayList = new ArrayList();
            while (it.hasNext()) {

                Iterator it2 = ((RosterEntity) it.next()).getChildList().iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    Intrinsics.checkNotNullExpressionValue(next, "roster.childList");
                    HomePopupEntity homePopupEntity = (HomePopupEntity) (BaseEntity) next;
                    CalendarEntity calendarEntity = new CalendarEntity();
                    calendarEntity.setTitle(homePopupEntity.getRoomName());
                    calendarEntity.setDescription(homePopupEntity.getShift());
                    calendarEntity.setStartDate(homePopupEntity.getStartDate());
                    calendarEntity.setEndDate(homePopupEntity.getEndDate());
                    arrayList.add(calendarEntity);
                }
            }
            Intrinsics.checkNotNullParameter(rosterActivity, "ctx");
            l.a.a.b.d.j(arrayList).o(l.a.a.i.a.b_3).l(l.a.a.a.c.b.a()).d(new CalendarEventSaver(-1, rosterActivity));
        }
    }
}
