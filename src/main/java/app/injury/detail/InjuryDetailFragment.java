/*
 * Displays an incident report passed in the fragment arguments and lets a parent sign it.
 * initViews fills the read-only fields, hides optional sections that are empty, loads the staff,
 * witness and responsible-person signatures, and decides whether the parent input or the existing
 * acknowledgement is shown. submitReport checks that input and starts the signature image upload,
 * with this fragment as the callback. onUploadResult updates the progress and, when the upload
 * finishes, copies the returned URL, name, comments and parsed date into the entity, then sends it
 * through the presenter. showResult confirms the signing and, for a parent referral, finishes the
 * activity. The loading dialog and the isSubmitting flag link these steps.
 */
package app.injury.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.ApiHelper;
import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.injury.click.InjuryEntityJsonMapper;
import app.mvvm.ui.BaseFragment2;
import app.resources.ViewIds;
import app.upload.UploadResultReceiver;
import app.widget.loading.LoadingDialog;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.SignatureView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * One incident report, read-only (InjuryDetailActivity). A parent who has not signed it yet fills in name, date,
 * comments, acknowledgement and signature; submitReport() (the toolbar's send button) uploads the signature and
 * saves the acknowledgement.
 */
public final class InjuryDetailFragment extends BaseFragment2<InjuryDetailView, InjuryDetailPresenter>
        implements InjuryDetailView, UploadResultReceiver.UploadCallback {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Stays null when the arguments hold no report; initViews then stops early and submitReport
     * does nothing.
     */
    public InjuryEntity injury;
    // set when the upload dialog is dismissed: a late upload result is then ignored
    public boolean isSubmitting;
    /**
     * A single dialog is reused across submits; each submit replaces its dismiss listener.
     */
    public final LoadingDialog loadingDialog = new LoadingDialog();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_injury_detail;
    }

    @Override
    public Class<InjuryDetailPresenter> getPresenterClass() {
        return InjuryDetailPresenter.class;
    }

    @Override
    public void setToolbarListeners() {
        // the toolbar belongs to InjuryDetailActivity
    }

    @Override
    public void initViews() {
        // The view is attached before the early return, so the presenter has a view even when no
        // report was passed.
        attachView(this);
        Bundle arguments = getArguments();
        // The report must be stored as a Serializable under INTENT_INJURY_REPORT; any other type
        // in that slot makes the cast throw.
        injury = arguments == null ? null : (InjuryEntity) arguments.getSerializable("INTENT_INJURY_REPORT");
        if (injury == null) {
            return;
        }
        setText(ViewIds.injury_detail_tv_name, injury.getChild());
        setText(ViewIds.injury_detail_tv_staff_name, injury.getStaffName());
        setText(ViewIds.injury_detail_tv_incident_date, injury.getIncidentDate());
        setText(ViewIds.injury_detail_tv_incident_loc, injury.getLocation());
        setText(ViewIds.injury_detail_tv_incident_activity, injury.getGeneralActivity());
        setText(ViewIds.injury_detail_tv_incident_cause, injury.getInjuryTrauma());
        setText(ViewIds.injury_detail_tv_incident_surrounding, injury.getIllness());
        setText(ViewIds.injury_detail_tv_incident_missing, injury.getMissing());
        setText(ViewIds.injury_detail_tv_incident_removed, injury.getTakenOrRemoved());
        setText(ViewIds.injury_detail_tv_action_detail, injury.getActionTaken());
        setText(ViewIds.injury_detail_tv_action_medical_step, injury.getStepsTaken());
        setText(ViewIds.injury_detail_tv_noti_director, injury.getDirectorNotified() + " " + injury.getDirectorNotifiedDateTime());
        setText(ViewIds.injury_detail_tv_witness_name, injury.getWitnessName());

        LinearLayout checklist = rootView.findViewById(ViewIds.injury_detail_check_list_ll);
        List<String> affected = injury.getAffected();
        if (affected != null) {
            // One text row is added per affected item; a null list leaves the checklist as
            // inflated.
            for (String item : affected) {
                CustomTextView itemView = new CustomTextView(getBaseActivity());
                itemView.setText(item);
                checklist.addView(itemView);
            }
        }

        // The medical section is shown if either medical attention or emergency services applied.
        boolean medical = injury.isMedicalAttention() || injury.isEmergencyServicesAttend();
        rootView.findViewById(ViewIds.injury_detail_ll_medical).setVisibility(medical ? View.VISIBLE : View.GONE);
        setText(ViewIds.injury_detail_tv_action_medical, injury.getActionTakenDetails());
        showOptional(ViewIds.injury_detail_ll_noti_parent, ViewIds.injury_detail_tv_noti_parent,
                injury.getParentNotified(), injury.getParentNotifiedDateTime());
        showOptional(ViewIds.injury_detail_ll_noti_other, ViewIds.injury_detail_tv_noti_other,
                injury.getOtherAgency(), injury.getOtherAgencyDateTime());
        showOptional(ViewIds.injury_detail_ll_noti_regulatory, ViewIds.injury_detail_tv_noti_regulatory,
                injury.getRegulatoryAuthority(), injury.getRegulatoryAuthorityDateTime());
        // These sections have no date, so the empty date makes showOptional show the note on its
        // own.
        showOptional(ViewIds.injury_detail_ll_additional, ViewIds.injury_detail_tv_additional_note,
                injury.getAdditionalNotes(), "");
        showOptional(ViewIds.injury_detail_ll_rp, ViewIds.injury_detail_tv_rp_name, injury.getRpName(), "");

        // Each signature field holds an image URL; an empty one leaves that image view as
        // inflated.
        loadSignature(ViewIds.injury_detail_imv_staff_sign, injury.getPersonCompletingSignature());
        loadSignature(ViewIds.injury_detail_imv_witness_sign, injury.getWitnessSignature());
        loadSignature(ViewIds.injury_detail_imv_rp_sign, injury.getRpSignature());

        // The parent signs once; afterwards the acknowledgement is shown instead of the input
        boolean signed = !isEmpty(injury.getParentSignature());
        // An empty stored user type counts as a parent, so signing is offered unless a type other
        // than parent (ignoring case) is stored.
        String userType = AppPrefs.getString("pref_user_type", "");
        // For example, an unsigned report viewed with type Staff gives signed false and canSign
        // false, so both the input and the signed views stay hidden.
        boolean canSign = !signed && (userType.length() == 0 || userType.equalsIgnoreCase("parent"));
        rootView.findViewById(ViewIds.injury_detail_ll_parent_input).setVisibility(canSign ? View.VISIBLE : View.GONE);
        // signed and canSign never both hold, so at most one of the input and the acknowledgement
        // is visible.
        rootView.findViewById(ViewIds.injury_detail_ll_parent_date).setVisibility(signed ? View.VISIBLE : View.GONE);
        rootView.findViewById(ViewIds.injury_detail_imv_parent_sign).setVisibility(signed ? View.VISIBLE : View.GONE);
        if (signed) {
            // Shows the name alone, or the name with the comments on a second line.
            setText(ViewIds.injury_detail_tv_parent_text, injury.getParentName() + (isEmpty(injury.getParentComments()) ? "" : "\n" + injury.getParentComments()));
            if (injury.getParentDate() != null) {
                setText(ViewIds.injury_detail_tv_parent_date, injury.getParentDate().getDateString("dd MMM, yyyy hh:mm a"));
            }
            loadSignature(ViewIds.injury_detail_imv_parent_sign, injury.getParentSignature());
        }
        if (canSign) {
            // Listeners are attached only while signing is possible; submitReport also requires
            // the input layout to be visible.
            rootView.findViewById(ViewIds.injury_detail_edt_parent_date).setOnClickListener(new ParentDateClickListener(this));
            ((SignatureView) rootView.findViewById(ViewIds.injury_detail_parental_sign)).setHint(R.string.signature);
        }
    }

    /**
     * Throws if the id is not in rootView or is not a TextView; null text is written as empty.
     */
    private void setText(int viewId, String text) {
        ((TextView) rootView.findViewById(viewId)).setText(text == null ? "" : text);
    }

    /**
     * For example, text "Called parent" with date time "10:00" shows "Called parent 10:00", an
     * empty date time shows the text alone, and empty text hides the whole layout.
     */
    private void showOptional(int layoutId, int textId, String text, String dateTime) {
        boolean hasText = !isEmpty(text);
        rootView.findViewById(layoutId).setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (hasText) {
            setText(textId, isEmpty(dateTime) ? text : text + " " + dateTime);
        }
    }

    private void loadSignature(int viewId, String url) {
        ImageView imageView = rootView.findViewById(viewId);
        // With no URL nothing is loaded, so the view keeps whatever the layout gave it.
        if (!isEmpty(url)) {
            UiUtils.INSTANCE.loadImage(getBaseActivity(), imageView, url, 0, 0);
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    @Override
    public void submitReport() {
        // The input layout's visibility carries the canSign decision from initViews, so a signed
        // report or a user who is not a parent cannot submit.
        if (injury == null || rootView == null
                || rootView.findViewById(ViewIds.injury_detail_ll_parent_input).getVisibility() != View.VISIBLE) {
            return;
        }
        UiUtils uiUtils = UiUtils.INSTANCE;
        // Parent name and date are both required; the check stops at the first field that fails.
        if (!uiUtils.validateRequired((CustomEditText) rootView.findViewById(ViewIds.injury_detail_edt_parent))
                || !uiUtils.validateRequired((CustomEditText) rootView.findViewById(ViewIds.injury_detail_edt_parent_date))) {
            return;
        }
        if (!((CheckBox) rootView.findViewById(ViewIds.injury_detail_selector_parent_ack)).isChecked()) {
            showToast(R.string.injury_report_acknowledge_required);
            return;
        }
        SignatureView signatureView = rootView.findViewById(ViewIds.injury_detail_parental_sign);
        if (signatureView.isEmpty()) {
            showToast(R.string.must_sign_signature);
            return;
        }
        // Reset for this attempt, so a dismissal during an earlier attempt does not cause this
        // upload's result to be ignored.
        isSubmitting = false;
        loadingDialog.dismissListener = new DismissFlagListener(this);
        loadingDialog.show(getBaseActivity().getSupportFragmentManager(), "");
        // This fragment is the upload callback, so progress and the final result arrive in
        // onUploadResult.
        ApiHelper.uploadSignatureImage(getBaseActivity(), signatureView.getSignaturePad().getSignatureBitmap(), this);
    }

    @Override
    public void onUploadResult(int resultCode, Bundle resultData) {
        // A null bundle is treated as a failed upload and closes the dialog.
        if (resultData == null) {
            dismissLoading();
            showToast(R.string.injury_report_media_fails);
            return;
        }
        // Code 200 carries only progress; the dialog stays open for further results.
        if (resultCode == 200) {
            loadingDialog.updateProgress(resultData.getInt("intent_upload_service_progress"));
            return;
        }
        // Only code 201 ends the upload; any other code, or a result that arrives after the dialog
        // was dismissed, is ignored.
        if (resultCode != 201 || isSubmitting) {
            return;
        }
        dismissLoading();
        if (isEmpty(resultData.getString("intent_upload_service_media_url"))) { // SignatureUploadService sends only the URL
            showToast(R.string.injury_report_media_fails);
            return;
        }
        // These values are written into the same injury entity the screen uses, so it already
        // holds them before the update request is sent.
        injury.setParentSignature(resultData.getString("intent_upload_service_media_url"));
        injury.setParentName(String.valueOf(((CustomEditText) rootView.findViewById(ViewIds.injury_detail_edt_parent)).getText()));
        injury.setParentComments(String.valueOf(((CustomEditText) rootView.findViewById(ViewIds.injury_detail_parental_note)).getText()));
        String parentDate = String.valueOf(((CustomEditText) rootView.findViewById(ViewIds.injury_detail_edt_parent_date)).getText());
        // Text that does not match the pattern is stored as the current time instead of stopping
        // the submit.
        try {
            // the format UiUtils.showDatePicker writes for a full date with a 12-hour time
            long date = new SimpleDateFormat("yyyy-MM-dd hh:mm aaa", Locale.US).parse(parentDate).getTime();
            // DateEntity is an inner class of InjuryEntity, so it must be created through an
            // entity instance.
            injury.setParentDate(injury.new DateEntity(date));
        } catch (ParseException ignored) {
            injury.setParentDate(injury.new DateEntity(System.currentTimeMillis()));
        }
        // The whole entity, including the new parent fields, is sent as JSON through the
        // presenter.
        getViewModel().updateInjuryReport(new InjuryEntityJsonMapper().toJsonObject(true, injury), true);
    }

    private void dismissLoading() {
        // Dismisses only a dialog that is showing, so any result path can call this.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showResult(boolean fromEdit, boolean parentReferral) {
        // The activity is finished only for an edit that came from a parent referral; other
        // results just close the progress dialog.
        dismissProgressDialog();
        if (fromEdit) {
            showToast(R.string.injury_report_signed);
            if (parentReferral) {
                getBaseActivity().finish();
            }
        }
    }
}
