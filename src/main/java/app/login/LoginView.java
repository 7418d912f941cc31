/*
 * View contract for the login screen: it receives the user from a login response body.
 */
package app.login;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

public interface LoginView extends BaseView {
  void showUser(UserEntity userEntity);
}
