/*
 * Passes the first InfoEntity from a list response to the presenter's view and ignores empty or
 * missing bodies.
 */
package app.user;

import app.network.BaseCallback;

import au.com.dortelio.entity.InfoEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class InfoListCallback extends BaseCallback {
    public final UserPresenter presenter;

    public InfoListCallback(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // BaseCallback is used raw, so this unchecked cast throws ClassCastException if the body
        // is not a List.
        List<InfoEntity> infos = (List<InfoEntity>) response.body();
        boolean empty = (infos == null || infos.isEmpty());
        if (empty) return;
        // When the presenter has no view set, the result is dropped.
        UserCallback callback = presenter.view;
        if (callback != null) {
            //noinspection ConstantConditions
            callback.onInfoLoaded(infos.get(0));
        }
    }
}
