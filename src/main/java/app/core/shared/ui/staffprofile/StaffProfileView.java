package app.core.shared.ui.staffprofile;

import app.mvvm.BaseView;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

// View of the staff directory (StaffProfileActivity)
public interface StaffProfileView extends BaseView {
    void showStaffList(List<UserEntity> userEntities);
}
