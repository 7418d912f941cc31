package app.login;

import au.com.dortelio.entity.UserEntity;

import app.mobile.core.mvp.BaseView;

public interface LoginView extends BaseView {
  void showUser(UserEntity userEntity);
}
