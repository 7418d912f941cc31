package app.meeting.staff;

import app.client.core.base.BaseView;

public interface WelreVanDetailsView extends BaseView {

    void showAttendanceResult(boolean success);
}
