/*
 * Details screen contract, adding a success-or-failure attendance report.
 */
package app.meeting.staff;

import app.mvvm.BaseView;

public interface WelreVanDetailsView extends BaseView {

    void showAttendanceResult(boolean success);
}
