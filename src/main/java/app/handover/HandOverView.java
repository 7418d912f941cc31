/*
 * Screen contract for showing a submission result text and a user list.
 */
package app.handover;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface HandOverView extends BaseView {
    void showResult(String str);

    void showUsers(List<UserEntity> list);
}
