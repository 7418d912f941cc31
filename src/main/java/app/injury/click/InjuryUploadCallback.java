/*
 * Handles results from the report media upload and, once it succeeds, builds the injury record
 * from the activity's form and submits it. It reads and writes state held by InjuryReportActivity:
 * the mInjury entity, taggedUsers, checkBoxes, the edit-mode flag and the signature URLs that
 * MediaUploadCallback stored in personCompletingSignature, userToken and centreId. A progress code
 * updates the upload helper. A finished code either fills mInjury field by field from the views
 * and sends it, or shows a failure toast and closes the progress dialog. Edits go through an
 * RxJava call; new reports go through an enqueued call answered by SaveInjuryCallback.
 */
package app.injury.click;

import android.os.Bundle;
import android.widget.CheckBox;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomEditText;

import app.resources.ViewIds;
import app.auth.PreferenceReader;
import app.network.DataApiClient;
import app.upload.UploadResultReceiver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

public final class InjuryUploadCallback implements UploadResultReceiver.UploadCallback {

    /**
     * The activity supplies the form views and the shared report state, and its mInjury is changed
     * in place rather than copied.
     */
    public final InjuryReportActivity activity;

    public InjuryUploadCallback(InjuryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadResult(int resultCode, Bundle resultData) {
        // A null bundle counts as a failed upload whatever the result code, so the user sees the
        // media failure toast and the progress dialog is closed.
        if (resultData == null) {
            activity.showToast(R.string.injury_report_media_fails);
            activity.dismissProgressDialog();
            return;
        }

        // Only codes 200 and 201 are handled; any other code passes through the switch with no
        // effect.
        switch (resultCode) {
            // Upload progress update
            case 200:
                // Bundle.getInt yields 0 when the progress key is absent.
                int progress = resultData.getInt("intent_upload_service_progress");
                activity.uploadHelper.updateProgress(progress);
                break;
            // Upload finished
            case 201:
                // A missing success flag counts as failure because of the false default.
                boolean isUploadSuccess = resultData.getBoolean("intent_upload_service_success", false);
                if (isUploadSuccess) {
                    // While activity.isUploading is true, a successful result is dropped without
                    // submitting anything or closing the dialog.
                    if (activity.isUploading) return;
                    String mediaUrl = resultData.getString("intent_upload_service_media_url");
                    // Centre, staff id and token come from stored preferences, not from the form.
                    activity.mInjury.setCentre(PreferenceReader.getCentreName());
                    activity.mInjury.setCentreId(PreferenceReader.getCentreId());
                    activity.mInjury.setStaffId(PreferenceReader.getUserId());
                    activity.mInjury.setToken(PreferenceReader.getUserToken());
                    // The first tagged user is taken as the child, so taggedUsers must hold at
                    // least one entry; get(0) throws IndexOutOfBoundsException on an empty list.
                    activity.mInjury.setChildId(activity.taggedUsers.get(0).getId());
                    activity.mInjury.setChild(activity.taggedUsers.get(0).getName());
                    activity.mInjury.setIncidentDate(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_date)).getText()));
                    activity.mInjury.setLocation(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_loc)).getText()));
                    activity.mInjury.setGeneralActivity(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_activity)).getText()));
                    activity.mInjury.setInjuryTrauma(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_cause)).getText()));
                    activity.mInjury.setIllness(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_surrounding)).getText()));
                    activity.mInjury.setMissing(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_missing)).getText()));
                    activity.mInjury.setTakenOrRemoved(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_incident_removed)).getText()));
                    // Collects the labels of checked injury boxes in checkBoxes order; if no box
                    // is checked the entity gets an empty list, not null.
                    ArrayList<String> injuryLists = new ArrayList<>();
                    CheckBox injuryCheckbox;
                    for (int i = 0; i < activity.checkBoxes.size(); i++) {
                        injuryCheckbox = activity.checkBoxes.get(i);
                        if (injuryCheckbox.isChecked()) {
                            String injuryString = injuryCheckbox.getText().toString();
                            // The Other box is found by comparing its label with the injury_other
                            // string, so the two texts must stay identical for the free text to be
                            // picked up.
                            if (injuryString.equals(activity.getString(R.string.injury_other))) {
                                // Edit mode stores the free text as typed, while a new report adds
                                // a prefix: typing Bite gives Other - Bite for a new report and
                                // Bite when editing.
                                injuryString = activity.isEditMode ? String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_nature_other)).getText()) :
                                        "Other - " + ((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_nature_other)).getText();
                            }
                            injuryLists.add(injuryString);
                        }
                    }
                    activity.mInjury.setAffected(injuryLists);
                    activity.mInjury.setActionTaken(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_action_detail)).getText()));
                    // The two action checkboxes are stored as booleans rather than as text.
                    activity.mInjury.setEmergencyServicesAttend(((CustomCheckbox) activity.findViewById(ViewIds.injury_report_cb_action_service)).isChecked());
                    activity.mInjury.setMedicalAttention(((CustomCheckbox) activity.findViewById(ViewIds.injury_report_cb_action_medical)).isChecked());
                    activity.mInjury.setActionTakenDetails(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_action_medical_details)).getText()));
                    activity.mInjury.setStepsTaken(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_action_medical_step)).getText()));
                    activity.mInjury.setParentNotified(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_noti_parent)).getText()));
                    activity.mInjury.setParentNotifiedDateTime(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_noti_parent_date)).getText()));
                    activity.mInjury.setDirectorNotified(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_noti_director)).getText()));
                    activity.mInjury.setDirectorNotifiedDateTime(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_noti_director_date)).getText()));
                    activity.mInjury.setOtherAgency(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_noti_other)).getText()));
                    activity.mInjury.setOtherAgencyDateTime(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_noti_other_date)).getText()));
                    activity.mInjury.setRegulatoryAuthority(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_noti_regulatory)).getText()));
                    activity.mInjury.setRegulatoryAuthorityDateTime(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_noti_regulatory_date)).getText()));
                    activity.mInjury.setAdditionalNotes(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_additional_note)).getText()));
                    activity.mInjury.setWitnessName(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_witness_name)).getText()));
                    // Witness and completing-person signatures are the URLs MediaUploadCallback
                    // put into userToken and personCompletingSignature, so those uploads must
                    // finish before this runs.
                    activity.mInjury.setWitnessSignature(activity.userToken);
                    activity.mInjury.setPersonCompletingSignature(activity.personCompletingSignature);
                    activity.mInjury.setMediaUrl(mediaUrl);
                    activity.mInjury.setRpName(String.valueOf(((CustomEditText) activity.findViewById(ViewIds.injury_report_edt_rp)).getText()));
                    // The RP signature URL was stored in centreId by MediaUploadCallback; when it
                    // is null or empty, setRpSignature is skipped and mInjury keeps its earlier
                    // value.
                    String signatureRp = activity.centreId;
                    if (signatureRp == null || signatureRp.length() == 0) {
                    } else
                        activity.mInjury.setRpSignature(activity.centreId);
                    // Draft is only ever set to yes here; an unchecked box leaves any earlier
                    // draft value on mInjury untouched.
                    if (((CustomCheckbox) activity.findViewById(ViewIds.injury_cb_draft)).isChecked()) {
                        activity.mInjury.setDraft("yes");
                    }
                    // Edit mode updates the existing report, otherwise a new one is submitted
                    if (activity.isEditMode) {
                        // The edit request is built with toJsonObject(true, ...), runs on the io
                        // scheduler, and its outcome reaches the two consumers on the Android main
                        // thread.
                        InjuryEntityJsonMapper entityJsonMapper = activity.getViewModel();
                        new DataApiClient().rxDataApi.editInjuryReport(entityJsonMapper.toJsonObject(true, activity.mInjury))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new InjurySaveSuccessConsumer(entityJsonMapper), new InjurySaveErrorConsumer(entityJsonMapper));
                    } else {
                        // A new report is built with toJsonObject(false, ...) and sent through the
                        // callback-based API, and SaveInjuryCallback passes the outcome to the
                        // mapper's view.
                        InjuryEntityJsonMapper entityJsonMapper = activity.getViewModel();
                        new DataApiClient().dataApi.addInjuryReport(entityJsonMapper.toJsonObject(false, activity.mInjury))
                                .enqueue(new SaveInjuryCallback(entityJsonMapper));
                    }
                } else {
                    // After a failed upload mInjury is not filled and nothing is sent to the
                    // server.
                    activity.showToast(R.string.injury_report_media_fails);
                    activity.dismissProgressDialog();
                }
                break;
        }
    }
}
