package au.com.dortelio.ui.newsletter;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.Response;

/** Logs that a newsletter was opened; nothing is shown for the result (fire and forget). */
public final class TrackNewsletterCallback extends BaseCallback<BaseEntity> {

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
    }
}
