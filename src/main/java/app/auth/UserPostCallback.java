/*
 * Receives the reply to the user-action post and ignores a successful response; failures use
 * BaseCallback's onFailure.
 */
package app.auth;

import app.network.BaseCallback;
import au.com.dortelio.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Response;

public final class UserPostCallback extends BaseCallback<BaseEntity> {

    public UserPostCallback() {
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
    }
}
