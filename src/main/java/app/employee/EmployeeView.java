package app.employee;

import au.com.dortelio.entity.UserEntity;

import app.base.BaseView;

public interface EmployeeView extends BaseView {
    void showUser(UserEntity user);
}
