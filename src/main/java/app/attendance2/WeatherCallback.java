/*
 * A Retrofit callback that shows the first InfoEntity of the response as the presenter view's UV
 * alert. A failure is handled only by BaseCallback, because onFailure is not overridden.
 */
package app.attendance2;

import au.com.dortelio.entity.InfoEntity;

import app.network.BaseCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

// The centre's weather (UV alert) for the kiosk's responsible-person panel.
public final class WeatherCallback extends BaseCallback<List<InfoEntity>> {
    public final AttendancePresenter presenter;

    @Override
    public void onResponse(Call<List<InfoEntity>> call, Response<List<InfoEntity>> response) {
        List<InfoEntity> body = response.body();
        AttendanceView view = presenter.view;
        // A null body or an empty list shows no alert; entries after the first are ignored.
        if (view != null && body != null && !body.isEmpty()) {
            view.showUvAlert(body.get(0));
        }
    }

    public WeatherCallback(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}
