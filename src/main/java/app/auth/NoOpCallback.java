/*
 * Discards a successful reply; failures use the onFailure inherited from BaseCallback.
 */
package app.auth;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class NoOpCallback extends BaseCallback<BaseEntity> {

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

    }
}
