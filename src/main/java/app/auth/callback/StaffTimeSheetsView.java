package app.auth.callback;

import app.mvvm.BaseView;

import au.com.dortelio.entity.RosterEntity;

import java.util.Date;
import java.util.List;

/** View of the staff time sheets screen: the activity shows the day pages, each page fragment one day's sheets. */
public interface StaffTimeSheetsView extends BaseView {

    void showTimeSheets(List<RosterEntity> timeSheets);

    default void showDateRange(List<? extends Date> dateRange) {
    }

    default void onDateRangeChanged(List<Date> dateRange) {
    }

    default void showLoading(boolean canShow) {
    }

    default void showLoginResult(boolean success) {
    }
}
