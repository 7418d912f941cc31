package app.quasadex;

import au.com.dortelio.entity.UserEntity;

import app.base.BaseView;

import java.util.List;

public interface QuasaDexView extends BaseView {
    void showUsers(List<UserEntity> users);

    void onAttendanceRecorded();
}
