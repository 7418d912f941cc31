/*
 * Callbacks the add screen implements to receive save outcomes and staff lists.
 */
package app.dalvelix.add.listeners;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface DalveLixAddView extends BaseView {
    void onSaveResult(boolean result);

    void setStaffs(List<UserEntity> staffs);
}
