/*
 * View contract that receives a single loaded user or info entity.
 */
package app.user;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

public interface UserCallback extends BaseView {

    void onUserLoaded(UserEntity userEntity);

    void onInfoLoaded(InfoEntity infoEntity);
}
