/*
 * The calls the evacuation callbacks make on the screen: show the grouped users and show the
 * submission outcome.
 */
package app.evacuation;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface EvacuationView extends BaseView {
    void showSubmitResult(boolean success);

    void showUsers(List<UserEntity> users);
}
