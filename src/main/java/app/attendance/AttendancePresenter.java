package app.attendance;

import au.com.dortelio.entity.ReportEntity;

import app.base.BasePresenter;

public final class AttendancePresenter extends BasePresenter<AttendanceView> {

    public final String formatAttendance(ReportEntity entity) {
        String retVal = String.valueOf(entity.isAttending());
        return entity.isNorroTia() ? retVal + " Casual" : retVal;
    }
}
