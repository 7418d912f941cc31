/*
 * Callbacks the settings presenter and its consumers use to report login and upload outcomes to
 * the screen.
 */
package app.settings;

import app.mvvm.BaseView;
import au.com.dortelio.entity.UserEntity;

public interface SettingsView extends BaseView {
    void onLoginResult(UserEntity user, boolean saveAccount);

    void showResult(boolean success, String message, String uploadedUrl);
}
