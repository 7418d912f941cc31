/*
 * Turns a report list reply into at most two date entries and passes them, with the requested date
 * range, to the view's onChildChecked; a failure passes null instead of a list, and an empty or
 * missing body passes an empty list.
 */
package app.attendance2;

import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.ReportEntity;

import app.network.BaseCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class ReportLoadCallback extends BaseCallback<List<ReportEntity>> {
    public final AttendancePresenter presenter;
    public final String dateFrom;
    public final String dateTo;

    @Override
    public void onFailure(retrofit2.Call<List<ReportEntity>> call, Throwable t) {
        super.onFailure(call, t);
        AttendanceView view = presenter.view;
        if (view != null) {
            view.onChildChecked(null, dateFrom, dateTo);
        }
    }

    @Override
    public void onResponse(retrofit2.Call<List<ReportEntity>> call, retrofit2.Response<List<ReportEntity>> response) {
        List<ReportEntity> entities = new ArrayList<>();
        Collection body = (Collection) response.body();
        int i = 0;
        if (body != null && !body.isEmpty()) {
            ReportEntity childOld = null;
            String date = "";
            // Records on the same date are merged into one entry; only two dates are kept
            for (ReportEntity child : (List<ReportEntity>) response.body()) {
                AttendanceEntity attendanceEntity = new AttendanceEntity(null, null, null, child.getSignatureIn(), null, null, null,
                        child.getSignatureOut());
                if (Objects.equals(child.getAttendanceDate(), date)) {
                    if (childOld != null) {
                        ArrayList<AttendanceEntity> attendances = childOld.getAttendances();
                        if (attendances != null) {
                            attendances.add(attendanceEntity);
                        }
                    }
                    continue;
                }

                if (i == 2) {
                    AttendanceView view = presenter.view;
                    if (view != null) {
                        view.onChildChecked(entities, dateFrom, dateTo);
                    }
                    return;
                }

                // requireNonNull throws for a record whose date is null, since such a record never
                // matches "" or an earlier date and so always starts a new entry.
                date = Objects.requireNonNull(child.getAttendanceDate());
                ArrayList<AttendanceEntity> attendanceList = new ArrayList<>();
                attendanceList.add(attendanceEntity);
                child.setAttendances(attendanceList);
                entities.add(child);
                i++;
                childOld = child;
            }
        }

        AttendanceView view = presenter.view;
        if (view != null) {
            view.onChildChecked(entities, dateFrom, dateTo);
        }
    }

    public ReportLoadCallback(AttendancePresenter presenter, String dateFrom, String dateTo) {
        super();
        this.presenter = presenter;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }
}
