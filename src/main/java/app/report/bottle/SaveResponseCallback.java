/*
 * Handles the result of the save request. In every case the progress dialog shown by submitReport
 * is dismissed if a view is attached. Only a successful HTTP response also shows the recorded
 * toast and clears the inputs.
 */
package app.report.bottle;

import androidx.annotation.NonNull;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import app.mvvm.BaseView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveResponseCallback implements Callback<BaseEntity> {
    public final BottlePresenter presenter;

    public SaveResponseCallback(BottlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@NonNull Call<BaseEntity> call, @NonNull Throwable t) {
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(@NonNull Call<BaseEntity> call, @NonNull Response<BaseEntity> response) {
        BottleView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
            // isSuccessful covers status codes 200 to 299; an error status leaves the entered
            // values in place.
            if (response.isSuccessful()) {
                view.showToast(R.string.recorded);
                view.clearInputs();
            }
        }
    }
}
