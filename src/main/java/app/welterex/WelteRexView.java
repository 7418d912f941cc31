/*
 * View contract for the add screen: the add outcome, the loaded info and the user list.
 */
package app.welterex;

import app.mvvm.BaseView;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface WelteRexView extends BaseView {
    /**
     * Receives true only when the server answered that the record was added.
     */
    void onAddResult(boolean success);

    void showInfo(InfoEntity infoEntity);

    void showUsers(List<UserEntity> userEntityList);
}
