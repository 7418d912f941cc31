package app.quasadex;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

/**
 * Adds callbacks for showing a user list and for a recorded attendance.
 */
public interface QuasaDexView extends BaseView {
    void showUsers(List<UserEntity> users);

    void onAttendanceRecorded();
}
