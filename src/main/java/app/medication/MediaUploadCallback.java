/*
 * Takes the result of a signature upload and puts the returned media URL into the fragment's
 * pending administration record, choosing the field by the request code given at construction. A
 * counter on the fragment goes up on every successful upload, and it decides when the record is
 * submitted.
 */
package app.medication;

import android.os.Bundle;

import app.upload.UploadResultReceiver;

import au.com.dortelio.entity.MedicationEntity;
import au.com.dortelio.kindalin.R;

/**
 * Callback for uploading witness and staff signatures.
 * 
 *
 */
public final class MediaUploadCallback implements UploadResultReceiver.UploadCallback {

    public final MedicationDetailFragment fragment;

    public final int requestCode;

    public MediaUploadCallback(MedicationDetailFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onUploadResult(int position, Bundle bundle) {
        // A null bundle means the upload failed, so the user is told and the progress dialog
        // closes. The counter is left unchanged.
        if (bundle == null) {
            fragment.showToast(R.string.injury_report_media_fails);
            fragment.dismissProgressDialog();
            return;
        }
        // The counter is bumped before the switch, so code 12 counts too even though it returns
        // early.
        fragment.mode++;
        final String url = bundle.getString("intent_upload_service_media_url");

        switch (requestCode) {
            // witness signature
            case 10:
                fragment.mAdmin.setWitnessSignature(url);
                break;

            // staff signature
            case 11:
                fragment.mAdmin.setStaffSignature(url);
                break;

            // staff signature only, submitted right away
            case 12:
                final MedicationEntity.Administered administered = new MedicationEntity().new Administered();
                administered.setStaffSignature(url);
                MedicationDetailFragment.submitAdministered(fragment, true, administered);
                return;
        }

        // Submits only when this increment makes the counter exactly 2. For example, from 0 a
        // witness upload makes it 1 and the later staff upload makes it 2. Any code other than 12
        // reaches this check.
        if( fragment.mode == 2) {
            MedicationDetailFragment.submitAdministered(fragment, false, fragment.mAdmin);
        }
    }
}
