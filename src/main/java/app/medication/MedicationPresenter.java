package app.medication;

import app.base.BasePresenter;

/**
 * Presenter class for Medication screen.
 *
 */

public final class MedicationPresenter extends BasePresenter<MedicationView> {

    // Intentionally blank.
}
