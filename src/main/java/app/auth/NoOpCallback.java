package app.auth;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

public final class NoOpCallback extends BaseCallback<BaseEntity> {

    @Override
    public void b(s.d<BaseEntity> call, s.y<BaseEntity> response) {

    }
}
