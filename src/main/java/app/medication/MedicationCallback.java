package app.medication;

import java.util.List;

import app.network.BaseCallback;

import au.com.dortelio.entity.MedicationEntity;

import s.d;
import s.y;

public final class MedicationCallback extends BaseCallback<List<MedicationEntity>> {

    public final MedicationPresenter presenter;

    public MedicationCallback(MedicationPresenter presenter) {
        this.presenter = presenter;
    }

    // Request failed.
    @Override
    public void a(d<List<MedicationEntity>> call, Throwable t) {
        super.a(call, t);
        final MedicationView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    // Response received.
    @Override
    public void b(d<List<MedicationEntity>> call, y<List<MedicationEntity>> response) {
        final MedicationView view = presenter.view;
        if (view != null) {
            view.showMedications(response.b);
        }
        final MedicationView medicationView = presenter.view;
        if (medicationView != null) {
            medicationView.dismissProgressDialog();
        }
    }

}
