/*
 * Validates the injury report form when submit is clicked and either shows a toast for the
 * blocking problem or proceeds to submission. Checks run in a fixed order: a tagged child, then
 * the required text fields, then the signatures, then the attached media. When a field fails
 * validateRequired, the chain stops without a toast from this class, so any message for that case
 * comes from UiUtils. With no media attached, an alert routes the confirmation through
 * ConfirmDialogListener; otherwise submitSignatures is called directly.
 */
package app.injury.click;

import android.text.Editable;
import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;

import app.resources.ViewIds;
import app.auth.UiUtils;
import kotlin.text.StringsKt;

public final class SubmitClickListener implements View.OnClickListener {
    public final InjuryReportActivity activity;

    public SubmitClickListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InjuryReportActivity activity = this.activity;
        int defaultState = InjuryReportActivity.DEFAULT_STATE;
        int messageRes;
        // An empty taggedUsers list skips every field check and falls through to the tag-a-child
        // toast at the end.
        if (activity.taggedUsers.size() == 0) {
            messageRes = R.string.please_tag_a_child;
        } else {
            UiUtils uiUtils = UiUtils.INSTANCE;
            CustomEditText field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_date);
            if (!uiUtils.validateRequired(field)) {
                return;
            }

            field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_loc);
            if (!uiUtils.validateRequired(field)) {
                return;
            }

            field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_activity);
            if (!uiUtils.validateRequired(field)) {
                return;
            }

            field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_cause);
            if (!uiUtils.validateRequired(field)) {
                return;
            }

            field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_surrounding);
            if (!uiUtils.validateRequired(field)) {
                return;
            }

            field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_missing);
            if (!uiUtils.validateRequired(field)) {
                return;
            }

            field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_removed);
            if (!uiUtils.validateRequired(field)) {
                return;
            }

            // Medical details are required only when the medical box or the service box is
            // checked; with both unchecked, that field may stay empty.
            if (((CustomCheckbox) activity.findViewById(ViewIds.injury_report_cb_action_medical)).isChecked()
                    || ((CustomCheckbox) activity.findViewById(ViewIds.injury_report_cb_action_service)).isChecked()) {
                field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_action_medical_details);
                if (!uiUtils.validateRequired(field)) {
                    return;
                }
            }

            field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_action_medical_step);
            if (!uiUtils.validateRequired(field)) {
                return;
            }

            field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_noti_director);
            if (!uiUtils.validateRequired(field)) {
                return;
            }

            field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_noti_director_date);
            if (!uiUtils.validateRequired(field)) {
                return;
            }

            field = (CustomEditText) activity.findViewById(ViewIds.injury_report_edt_witness_name);
            if (!uiUtils.validateRequired(field)) {
                return;
            }

            // Staff and witness must sign; the responsible person must sign once a name is entered.
            boolean hasRpName;
            if (!((SignatureView) activity.findViewById(ViewIds.injury_report_staff_sign)).isEmpty()
                    && !((SignatureView) activity.findViewById(ViewIds.injury_report_witness_sign)).isEmpty()) {
                Editable rpName = ((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_rp)).getText();
                // The name is trimmed first, so a name made only of spaces counts as absent and
                // needs no signature.
                if (StringsKt.trim(rpName).length() > 0) {
                    hasRpName = true;
                } else {
                    hasRpName = false;
                }

                // This passes when no name is present or the responsible person's signature
                // exists. For example, the name A with a blank signature fails and gets the
                // must-sign toast.
                if (!hasRpName
                        || !((SignatureView) activity.findViewById(ViewIds.injury_report_rp_sign)).isEmpty()) {
                    // With no media, the method returns after showing the alert, and submission
                    // happens only through the confirm button.
                    if (activity.mediaList.size() == 0) {
                        String title = activity.getString(R.string.injury_report);
                        String message = activity.getString(R.string.no_image_attached_want_to_proceed);
                        String ok = activity.getString(R.string.ok);
                        String cancel = activity.getString(R.string.cancel);
                        // null is passed as the cancel listener, so cancelling runs no code from
                        // this class.
                        uiUtils.showAlertDialog(activity, title, message, ok, cancel, new ConfirmDialogListener(activity), null, true);
                        return;
                    }

                    activity.submitSignatures();

                    return;
                }
            }

            // Reached when the staff or witness signature is empty, or when a named responsible
            // person has not signed.
            messageRes = R.string.must_sign_signature;
        }

        // One toast covers both the missing-child and the missing-signature outcomes; field
        // validation failures return earlier and never reach it.
        activity.showToast(messageRes);
    }
}
