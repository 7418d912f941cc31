/*
 * Handles the submit button of the program evaluation dialog. After checking that the evaluation
 * text is filled in, it closes the dialog and takes one of two paths. With no attached media it
 * submits the evaluation straight through the activity's view model. Otherwise it shows the
 * activity's loading dialog, clears the shared upload-cancel flag and hands the media to
 * MediaUploader with an EvaluationUploadReceiver that carries the activity and the program.
 * evaluationView must hold the dialog layout, and mProgram or mLoadingView must be set for the
 * path that uses it.
 */
package app.program.detail;

import android.app.AlertDialog;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.auth.MediaUploader;
import app.auth.UiUtils;

import app.resources.ViewIds;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramEvaluationSubmitListener implements View.OnClickListener {
    public final ProgramDetailActivity activity;

    public ProgramEvaluationSubmitListener(ProgramDetailActivity activity, AlertDialog alertDialog, ProgramEntity.Program program) {
        this.activity = activity;
        this.dialog = alertDialog;
        this.program = program;
    }

    public final AlertDialog dialog;
    public final ProgramEntity.Program program;

    @Override
    public final void onClick(View view) {
        ProgramDetailActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        ProgramEntity.Program program = this.program;
        int i2 = ProgramDetailActivity.REQUEST_CODE_UPDATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(program, "$program");

        UiUtils uiUtils = UiUtils.INSTANCE;
        View evaluationView = activity.evaluationView;

        CustomEditText evaluationText = evaluationView == null ? null :
                (CustomEditText) evaluationView.findViewById(ViewIds.dialog_program_evaluation_edt);

        // Throws if the dialog view or its edit text is missing; when validateRequired fails,
        // nothing further happens and the dialog stays open.
        Intrinsics.checkNotNull(evaluationText);
        if (uiUtils.validateRequired(evaluationText)) {
            dialog.dismiss();
            ArrayList<MediaEntity> mMediaList = activity.mediaList;
            // Null and empty media lists both take the direct submit path.
            if (mMediaList == null || mMediaList.isEmpty()) {
                EvaluationPresenter viewModel = activity.getViewModel();
                BaseEntity mProgram = activity.mProgram;
                if (mProgram == null) {
                    // Fails with an uninitialized-property error when mProgram has not been
                    // assigned.
                    Intrinsics.throwUninitializedPropertyAccessException("mProgram");
                    throw null;
                }
                String id = mProgram.getId();
                String categoryId = program.getCategoryId();
                String groupTitle = program.getGroupTitle();
                View evaluationView2 = activity.evaluationView;
                Editable evaluation = null;
                if (evaluationView2 != null) {
                    AppCompatEditText evaluationText2 = (CustomEditText) evaluationView2.findViewById(ViewIds.dialog_program_evaluation_edt);
                    if (evaluationText2 != null) {
                        evaluation = evaluationText2.getText();
                    }
                }
                // The text is read again from the dialog view at submit time; null goes in the
                // media slot because this path has no media.
                viewModel.submitEvaluation(id, categoryId, groupTitle, String.valueOf(evaluation), null);
            } else {
                Fragment loadingState = activity.mLoadingView;
                if (loadingState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                    throw null;
                }
                // Showing a dialog fragment that is already added would throw, so the loading
                // dialog is shown only if it is not already added.
                if (!loadingState.isAdded()) {
                    DialogFragment loadingView = activity.mLoadingView;
                    if (loadingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                        throw null;
                    }
                    loadingView.show(activity.getSupportFragmentManager(), "");
                }


                // The flag is cleared before uploading so that a cancel left over from an earlier
                // dismissal, such as through ProgramDismissListener, does not carry into this
                // upload.
                FileUploadService.cancelRequested = false;
                EvaluationUploadReceiver receiver = new EvaluationUploadReceiver(activity, program);

                new MediaUploader().upload(activity, activity.mediaList, receiver);
            }
        }
    }
}
