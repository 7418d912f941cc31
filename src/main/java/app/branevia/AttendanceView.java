/*
 * View contract whose single callback receives the finished list of users to display.
 */
package app.branevia;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface AttendanceView extends BaseView {

    void showUsers(List<UserEntity> users);
}
