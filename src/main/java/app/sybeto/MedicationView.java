package app.sybeto;

import app.core.main.base.BaseView;

public interface MedicationView extends BaseView {

    void onMedicationRecorded(boolean flag);
}
