/*
 * Screen contract for the staff menu, through which the presenter pushes the settings list, the
 * unread count and the current user.
 */
package app.teldadex;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface SettingsView extends BaseView {
    void showSettings(List<? extends SettingEntity> items);

    void showUnreadCount(int count);

    void showUser(UserEntity user);
}
