/*
 * Receives the calendar permission result and, when it is granted, copies the current user's
 * roster shifts into the device calendar. It filters the activity's rosters down to shifts whose
 * staff id matches the stored user id. Each remaining shift becomes a CalendarEntity, and the
 * entities are streamed one by one to a CalendarEventSaver. A denial does nothing.
 */
package app.roster.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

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

public final class CalendarPermissionCallback implements Consumer {
    public final RosterActivity activity;

    public CalendarPermissionCallback(RosterActivity rosterActivity) {
        this.activity = rosterActivity;
    }

    @Override
    public final void accept(Object obj) {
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
            // Mask 8 makes filterEntities take the staff id from the stored user id, and true
            // makes it match on staff rather than room. So neither the my_shift text nor the null
            // staff id is used for matching.
            Iterator it = RosterPresenter.filterEntities(rosterPresenter, list, true, string, null, 8).iterator();

            ArrayList<CalendarEntity> arrayList = new ArrayList<>();
            while (it.hasNext()) {

                // Every group comes back from filterEntities, even with no children; an empty
                // child list simply adds nothing.
                Iterator it2 = ((RosterEntity) it.next()).getChildList().iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    Intrinsics.checkNotNullExpressionValue(next, "roster.childList");
                    // filterEntities keeps only HomePopupEntity children, so this cast matches
                    // what it returned.
                    HomePopupEntity homePopupEntity = (HomePopupEntity) (BaseEntity) next;
                    CalendarEntity calendarEntity = new CalendarEntity();
                    // The room name becomes the title and the shift the description; the shift's
                    // start and end dates carry over unchanged.
                    calendarEntity.setTitle(homePopupEntity.getRoomName());
                    calendarEntity.setDescription(homePopupEntity.getShift());
                    calendarEntity.setStartDate(homePopupEntity.getStartDate());
                    calendarEntity.setEndDate(homePopupEntity.getEndDate());
                    arrayList.add(calendarEntity);
                }
            }
            Intrinsics.checkNotNullParameter(rosterActivity, "ctx");
            // The list is emitted on a new thread, and each CalendarEntity reaches the saver on
            // the main thread. An empty list completes without any save.
            Observable.fromIterable(arrayList).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CalendarEventSaver(-1, rosterActivity));
        }
    }
}
