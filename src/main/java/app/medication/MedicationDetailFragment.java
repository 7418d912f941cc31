/*
 * Shows one medication record and lets the user act on it: a parent signs the record, and staff
 * record a dose. Signatures are uploaded as images through ApiHelper, each with a
 * MediaUploadCallback tagged by a request code: witness 10, staff 11, parent 12.
 * submitAdministered is the way into the presenter's updateMedication. The presenter's answer
 * arrives in setSignatureEnabled, which recreates the activity. mAdmin and mode hold the dose in
 * progress while its uploads are pending.
 */
package app.medication;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.ApiHelper;
import app.auth.PreferenceReader;
import app.auth.UiUtils;
import app.mvvm.ui.BaseFragment2;

import au.com.dortelio.entity.MedicationEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.SignatureView;

import java.util.List;

/**
 * One medication record of the child (a page of MedicationDetailActivity): the parent's details and signature, the
 * doses given so far and, for staff, the form for the next dose with the staff and witness signatures.
 */
public final class MedicationDetailFragment extends BaseFragment2<MedicationView, MedicationPresenter> implements MedicationView {

    /**
     * Read from the BUNDLE_MEDICATION argument in initViews and used by showMedication and the
     * update calls, so it is null until initViews runs.
     */
    public MedicationEntity medication;

    /** The dose being recorded; its signatures are filled in as their uploads finish. */
    public MedicationEntity.Administered mAdmin;

    /** Number of signatures uploaded for {@link #mAdmin}. */
    public int mode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_medication_detail;
    }

    @Override
    public Class<MedicationPresenter> getPresenterClass() {
        return MedicationPresenter.class;
    }

    @Override
    public void setToolbarListeners() {
        // the toolbar belongs to MedicationDetailActivity
    }

    @Override
    public void initViews() {
        // Attach first so the presenter's replies, such as setSignatureEnabled, reach this
        // fragment.
        attachView(this);
        medication = (MedicationEntity) requireArguments().getSerializable("BUNDLE_MEDICATION");
        rootView.findViewById(R.id.medication_details_edt_tobe_administered).setOnClickListener(new EditTextClickListener(this));
        showMedication();
    }

    /**
     * An empty user type counts as parent, so a missing preference shows the parent view and hides
     * the dose form.
     */
    private boolean isParent() {
        String userType = PreferenceReader.getUserType();
        return userType.isEmpty() || userType.equalsIgnoreCase("parent");
    }

    public final void showMedication() {
        ((TextView) rootView.findViewById(R.id.medication_detail_tv_parent_name)).setText(medication.getParent());
        ImageView parentSign = rootView.findViewById(R.id.medication_detail_imv_parent_sign);
        // A null or empty signature URL means the parent has not signed yet.
        boolean parentSigned = !TextUtils.isEmpty(medication.getParentSignature());
        if (parentSigned) {
            UiUtils.INSTANCE.loadImage(requireContext(), parentSign, medication.getParentSignature(), 0, 0);
        }
        parentSign.setVisibility(parentSigned ? View.VISIBLE : View.GONE);
        // The parent's pad appears only to a parent, and only while the record has no parent
        // signature.
        rootView.findViewById(R.id.medication_detail_sv_parent).setVisibility(isParent() && !parentSigned ? View.VISIBLE : View.GONE);

        LinearLayout administeredList = rootView.findViewById(R.id.medication_detail_ll_administered);
        // Old rows are cleared so that a repeated call does not list each dose twice.
        administeredList.removeAllViews();
        List<MedicationEntity.Administered> administered = medication.getMedicationAdministered();
        // A record with no dose list shows no rows.
        if (administered != null) {
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            for (MedicationEntity.Administered item : administered) {
                // The row is inflated against the list for its layout params but attached by the
                // addView below.
                View row = inflater.inflate(R.layout.item_medication_administered, administeredList, false);
                ((TextView) row.findViewById(R.id.medication_admin_detail_tv_dosage)).setText(item.getDosage());
                ((TextView) row.findViewById(R.id.medication_admin_detail_tv_method)).setText(item.getMethod());
                ((TextView) row.findViewById(R.id.medication_admin_detail_tv_tobe)).setText(item.getTime());
                ((TextView) row.findViewById(R.id.medication_admin_tv_staff_name)).setText(item.getStaffName());
                ((TextView) row.findViewById(R.id.medication_admin_tv_witness_name)).setText(item.getWitness());
                UiUtils.INSTANCE.loadImage(requireContext(), row.findViewById(R.id.medication_admin_imv_staff_sign), item.getStaffSignature(), 0, 0);
                UiUtils.INSTANCE.loadImage(requireContext(), row.findViewById(R.id.medication_admin_imv_witness_sign), item.getWitnessSignature(), 0, 0);
                administeredList.addView(row);
            }
        }
        // The next-dose form is shown only to staff, and only on records that are not completed.
        rootView.findViewById(R.id.medication_detail_ll_administered_input)
                .setVisibility(isParent() || medication.isCompleted() ? View.GONE : View.VISIBLE);
    }

    /** The toolbar's send button: signs the record (parent) or records the next dose (staff). */
    public final void reloadData() {
        // A parent uploads only the parent pad, under request code 12.
        if (isParent()) {
            SignatureView parentPad = rootView.findViewById(R.id.medication_detail_sv_parent);
            if (!parentPad.isSigned()) {
                showToast(R.string.must_sign_signature);
                return;
            }
            showProgressDialog();
            uploadSignature(parentPad, 12);
            return;
        }
        EditText dosage = rootView.findViewById(R.id.medication_details_edt_dosage_administered);
        EditText method = rootView.findViewById(R.id.medication_details_edt_method);
        EditText time = rootView.findViewById(R.id.medication_details_edt_tobe_administered);
        EditText witness = rootView.findViewById(R.id.medication_details_edt_witness_name);
        // The single & makes all four checks run even after one fails, so every field is checked
        // rather than only the first empty one.
        boolean valid = UiUtils.INSTANCE.validateRequired(dosage) & UiUtils.INSTANCE.validateRequired(method)
                & UiUtils.INSTANCE.validateRequired(time) & UiUtils.INSTANCE.validateRequired(witness);
        // An unchecked five-rights box returns here with no toast.
        if (!valid || !((CheckBox) rootView.findViewById(R.id.medication_details_cbx_five_rights)).isChecked()) {
            return;
        }
        SignatureView witnessPad = rootView.findViewById(R.id.medication_details_sv_witness);
        SignatureView staffPad = rootView.findViewById(R.id.medication_details_sv_staff);
        if (!witnessPad.isSigned() || !staffPad.isSigned()) {
            showToast(R.string.must_sign_signature);
            return;
        }
        // Administered is an inner class and needs an outer MedicationEntity, so a new empty one
        // is used.
        mAdmin = new MedicationEntity().new Administered();
        mAdmin.setDosage(dosage.getText().toString());
        mAdmin.setMethod(method.getText().toString());
        mAdmin.setTime(time.getText().toString());
        // The entered time text fills both time and dateTime.
        mAdmin.setDateTime(time.getText().toString());
        mAdmin.setWitness(witness.getText().toString());
        mAdmin.setStaffId(PreferenceReader.getUserId());
        mAdmin.setStaffName(PreferenceReader.getFullName());
        // The upload count for this dose is reset before either upload starts.
        mode = 0;
        showProgressDialog();
        // Both signatures upload under one progress dialog, the witness as code 10 and the staff
        // as code 11.
        uploadSignature(witnessPad, 10);
        uploadSignature(staffPad, 11);
    }

    private void uploadSignature(SignatureView pad, int requestCode) {
        Bitmap bitmap = pad.getSignaturePad().getSignatureBitmap();
        ApiHelper.uploadSignatureImage(getBaseActivity(), bitmap, new MediaUploadCallback(this, requestCode));
    }

    /**
     * Takes the fragment as a parameter and passes its record, the isSignature flag and the dose
     * to the presenter's updateMedication.
     */
    public static void submitAdministered(MedicationDetailFragment fragment, boolean isSignature, MedicationEntity.Administered administered) {
        fragment.getViewModel().updateMedication(fragment.medication, isSignature, administered);
    }

    @Override
    public void showMedications(List<MedicationEntity> medications) {
        // the records are loaded by MedicationDetailActivity
    }

    /**
     * The presenter's answer to an update. On failure the form stays as it is and a toast shows.
     * On success the toast depends on isSignature: for example, a parent's signature shows
     * your_signature_recorded.
     */
    @Override
    public void setSignatureEnabled(boolean success, boolean isSignature) {
        dismissProgressDialog();
        if (!success) {
            showToast(R.string.update_fails);
            return;
        }
        showToast(isSignature ? R.string.your_signature_recorded : R.string.list_successfully_updated);
        // the activity loads the child's records again
        getBaseActivity().recreate();
    }
}
