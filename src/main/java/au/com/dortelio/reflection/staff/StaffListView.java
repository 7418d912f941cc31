/*
 * View contract that adds showing a loaded staff list to BaseView.
 */
package au.com.dortelio.reflection.staff;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

import app.mvvm.BaseView;

public interface StaffListView extends BaseView {
    public void showStaff(List<UserEntity> list);
}
