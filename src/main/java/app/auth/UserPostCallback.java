package app.auth;

import app.network.BaseCallback;
import au.com.dortelio.entity.BaseEntity;

public final class UserPostCallback extends BaseCallback<BaseEntity> {

    public UserPostCallback() {
    }

    @Override
    public void b(s.d<BaseEntity> call, s.y<BaseEntity> response) {
    }
}
