/*
 * Shared stateless dismiss listener that sets the static FileUploadService.cancelRequested flag
 * whenever its dialog closes; ProgramEvaluationSubmitListener clears the same flag before it
 * starts an upload.
 */
package app.program.detail;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;

public final class ProgramDismissListener implements DialogInterface.OnDismissListener {
    public static final ProgramDismissListener instance = new ProgramDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i2 = ProgramDetailActivity.REQUEST_CODE_UPDATE;
        FileUploadService.cancelRequested = true;
    }
}
