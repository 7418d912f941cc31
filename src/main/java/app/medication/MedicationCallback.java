/*
 * Handles the reply to the child medication request. On success it hands the returned list to the
 * presenter's view, and on either outcome it closes the progress dialog, doing each step only
 * while a view is attached.
 */
package app.medication;

import java.util.List;

import app.network.BaseCallback;

import au.com.dortelio.entity.MedicationEntity;

import retrofit2.Call;
import retrofit2.Response;

public final class MedicationCallback extends BaseCallback<List<MedicationEntity>> {

    public final MedicationPresenter presenter;

    public MedicationCallback(MedicationPresenter presenter) {
        this.presenter = presenter;
    }

    // Request failed.
    @Override
    public void onFailure(Call<List<MedicationEntity>> call, Throwable t) {
        super.onFailure(call, t);
        final MedicationView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    // Response received.
    @Override
    public void onResponse(Call<List<MedicationEntity>> call, Response<List<MedicationEntity>> response) {
        final MedicationView view = presenter.view;
        if (view != null) {
            // The body is passed on unchecked, and Retrofit gives null here for a non-2xx
            // response.
            view.showMedications(response.body());
        }
        final MedicationView medicationView = presenter.view;
        if (medicationView != null) {
            medicationView.dismissProgressDialog();
        }
    }

}
