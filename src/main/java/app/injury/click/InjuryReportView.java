/*
 * Callbacks the injury report screen exposes: listing users, showing one injury record, and
 * receiving the save or delete outcome with a message.
 */
package app.injury.click;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface InjuryReportView extends BaseView {

    void showUsers(List<UserEntity> list);

    void showInjury(InjuryEntity injuryEntity);

    void onSaveResult(boolean isSuccess, boolean isDelete, String message);
}
