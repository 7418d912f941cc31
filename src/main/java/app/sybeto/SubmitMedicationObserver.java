/*
 * Retrofit callback for a medication submission. On a response with a body it tells the view
 * whether the result equals medication_recorded. On failure it runs the base callback's handling
 * first. The progress dialog is dismissed in both paths.
 */
package app.sybeto;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class SubmitMedicationObserver extends BaseCallback<BaseEntity> {
    public final MedicationViewModel presenter;

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t)
    {
        super.onFailure(call, t);
        MedicationView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response)
    {
        Object it = response.body();
        // Retrofit gives a null body for non-success statuses, so such responses skip the report
        // but still dismiss the dialog.
        if (it != null) {
            MedicationView view = this.presenter.view;
            if (view != null) {
                Object result = ((BaseEntity)it).getResult();
                // Intrinsics.areEqual is a null-safe equality, so a null result reports false
                // instead of throwing.
                view.onMedicationRecorded(Intrinsics.areEqual(result, "medication_recorded"));
            }
        }

        MedicationView view = this.presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }

    }

    public SubmitMedicationObserver(MedicationViewModel presenter) {
        super();
        this.presenter = presenter;
    }
}
