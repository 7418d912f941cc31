package app.sybeto;

import app.core.main.base.BasePresenter;

public final class MedicationViewModel extends BasePresenter<MedicationView> {
}
