/*
 * Reacts to results from the media upload service for an evaluation. Progress results move the
 * activity's loading view. A finished upload that succeeded submits the evaluation text from the
 * activity's evaluation dialog, together with the returned media URL, through the activity's view
 * model; a failed one shows a failure toast. The loading view is hidden at the end of each
 * finished result that carries data.
 */
package app.program.detail;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.ui.view.CustomEditText;

import app.resources.ViewIds;
import app.upload.UploadResultReceiver;

public final class EvaluationUploadReceiver implements UploadResultReceiver.UploadCallback {

    public final ProgramDetailActivity activity;
    /**
     * Supplies the category id and group title for the submission; the program id comes from the
     * activity's mProgram instead.
     */
    public final ProgramEntity.Program program;

    public EvaluationUploadReceiver(ProgramDetailActivity activity, ProgramEntity.Program program) {
        this.activity = activity;
        this.program = program;
    }

    @Override
    public void onUploadResult(int resultCode, Bundle resultData) {
        // A missing bundle is reported as a failure whatever the result code, and the loading view
        // is left as it is.
        if (resultData == null) {
            activity.showToast(R.string.injury_report_media_fails);
            return;
        }
        switch (resultCode) {
            // upload progress
            case 200:
                int progress = resultData.getInt("intent_upload_service_progress");
                activity.mLoadingView.updateProgress(progress);
                break;
            // upload finished
            case 201:
                if (resultData.getBoolean("intent_upload_service_success")) {
                    // Static flag on FileUploadService; when it is set, a successful upload is
                    // discarded and nothing is submitted.
                    if (FileUploadService.cancelRequested) {
                        ProgramDetailActivity.hideLoading(activity);
                        return;
                    }
                    String url = resultData.getString("intent_upload_service_media_url");
                    // A missing URL is passed on as an empty string.
                    if (url == null) url = "";
                    BaseEntity programEntity = activity.mProgram;
                    Editable evaluation = null;
                    View evaluationView = activity.evaluationView;
                    // Without the dialog view or its edit text, evaluation stays null and
                    // String.valueOf turns it into the text "null".
                    if (evaluationView != null) {
                        AppCompatEditText editText = (CustomEditText) evaluationView.findViewById(ViewIds.dialog_program_evaluation_edt);
                        if (editText != null) {
                            evaluation = editText.getText();
                        }
                    }
                    activity.getViewModel().submitEvaluation(programEntity.getId(), program.getCategoryId(), program.getGroupTitle(), String.valueOf(evaluation), url);
                    ProgramDetailActivity.hideLoading(activity);
                } else {
                    activity.showToast(R.string.injury_report_media_fails);
                    ProgramDetailActivity.hideLoading(activity);
                }
                break;
        }
    }
}
