package app.auth;

import app.network.BaseCallback;
import au.com.dortelio.entity.BaseEntity;

public final class ActivityPostCallback extends BaseCallback<BaseEntity> {

    public ActivityPostCallback() {
    }

    @Override
    public void b(s.d<BaseEntity> call, s.y<BaseEntity> response) {
    }
}
