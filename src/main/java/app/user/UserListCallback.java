/*
 * Sends a raw response body to ApiHelper, then parses the JSON it returns as a list of UserEntity.
 * The first element is passed to the presenter's view. A failed result, an empty list, a missing
 * view or any exception during parsing or delivery ends the flow silently.
 */
package app.user;

import android.app.Activity;

import app.auth.ApiHelper;
import app.network.BaseCallback;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public final class UserListCallback extends BaseCallback<ResponseBody> {
    public final UserPresenter presenter;
    public final Activity activity;

    public UserListCallback(Activity activity, UserPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The body can be null, for example on a non-2xx response, and is still handed to
        // ApiHelper.
        ApiHelper.INSTANCE.handleResponse(activity, response.body(), new UserJsonCallback(presenter));
    }

    private static final class UserJsonCallback implements ApiHelper.ResultCallback {
        final UserPresenter presenter;

        UserJsonCallback(UserPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResult(boolean success, String json) {
            if (!success) return;
            try {
                // The TypeToken subclass carries the generic List<UserEntity> type at runtime, so
                // Gson builds UserEntity elements instead of maps.
                List<UserEntity> list = new Gson().fromJson(json, new UserListTypeToken().getType());
                if (list == null || list.isEmpty()) return;
                UserEntity entity = list.get(0);
                UserCallback callback = presenter.view;
                if (callback != null) {
                    callback.onUserLoaded(entity);
                }
            } catch (Exception ignored) { }
        }

        private static final class UserListTypeToken extends TypeToken<List<UserEntity>> {
        }
    }
}
