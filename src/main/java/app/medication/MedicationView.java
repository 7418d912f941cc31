/*
 * Display contract for the medication screen: it shows loaded records and sets which signature
 * inputs are enabled.
 */
package app.medication;

import app.mvvm.BaseView;

import au.com.dortelio.entity.MedicationEntity;

import java.util.List;

public interface MedicationView extends BaseView {
    void showMedications(List<MedicationEntity> medications);

    void setSignatureEnabled(boolean requireWitness, boolean requireStaff);
}
