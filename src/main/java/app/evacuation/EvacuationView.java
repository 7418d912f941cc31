package app.evacuation;

import au.com.dortelio.entity.UserEntity;

import app.main.core.base.BaseView;

import java.util.List;

public interface EvacuationView extends BaseView {
    void showSubmitResult(boolean success);

    void showUsers(List<UserEntity> users);
}
