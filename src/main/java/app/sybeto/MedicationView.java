/*
 * View contract for the medication form; it reports whether a submission was recorded.
 */
package app.sybeto;

import app.mvvm.BaseView;

public interface MedicationView extends BaseView {

    void onMedicationRecorded(boolean flag);
}
