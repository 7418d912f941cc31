/*
 * Loads the staff reflections for the stored centre and user, sending the stored token, with a
 * progress dialog shown around the request. The reply arrives later, so the callback checks the
 * view again before it touches it. A failure or an unsuccessful response only dismisses the
 * dialog, and no error is shown.
 */
package app.staff.reflections;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.DataApiClient;

import au.com.dortelio.entity.ReflectionEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** Loads the centre's staff reflections for the list. */
public final class StaffReflectionsPresenter extends BasePresenter<ReflectionsView> {

    public final void loadReflections() {
        if (view != null) {
            view.showProgressDialog();
        }
        new DataApiClient().dataApi.getReflections(PreferenceReader.getCentreId(), PreferenceReader.getUserId(),
                PreferenceReader.getUserToken()).enqueue(new BaseCallback<List<ReflectionEntity>>() {
            @Override
            public void onResponse(Call<List<ReflectionEntity>> call, Response<List<ReflectionEntity>> response) {
                // The view may have been detached while the request was in flight, and then the
                // reply is dropped.
                if (view != null) {
                    view.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        // Reached only for 2xx codes, and the list passed on is whatever the body
                        // was parsed to.
                        view.showReflections(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ReflectionEntity>> call, Throwable t) {
                if (view != null) {
                    view.dismissProgressDialog();
                }
            }
        });
    }
}
