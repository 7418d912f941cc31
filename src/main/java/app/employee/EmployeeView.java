/*
 * Screen contract that receives the loaded staff record.
 */
package app.employee;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

public interface EmployeeView extends BaseView {
    void showUser(UserEntity user);
}
