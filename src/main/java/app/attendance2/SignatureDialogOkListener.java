/*
 * Checks that the dialog's pad holds a signature, then starts the image upload with a progress
 * dialog showing. The upload's callback is given the bitmap, this dialog, the activity, the child
 * id and the attendance date.
 */
package app.attendance2;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.view.SignatureView;

import app.auth.ApiHelper;

// OK in the kiosk's "sign the earlier day" dialog: uploads the signature, then records it on that day's attendance.
public final class SignatureDialogOkListener implements View.OnClickListener {
    public final View view;
    public final AttendanceModeActivity activity;
    public final AlertDialog dialog;
    public final String childId;
    public final String attendanceDate;

    @Override
    public final void onClick(View v) {
        SignatureView signatureView = view.findViewById(R.id.dialog_update_signature_sv);
        // An empty pad stops here with a toast and leaves the dialog open for another try.
        if (!signatureView.isSigned()) {
            activity.showToast(R.string.must_sign_signature);
            return;
        }
        // The bitmap is taken once and handed to both the upload and its callback.
        Bitmap bitmap = signatureView.getSignaturePad().getSignatureBitmap();
        activity.showProgressDialog();
        ApiHelper.uploadSignatureImage(activity, bitmap, new SignatureUploadCallback(bitmap, dialog, activity, childId, attendanceDate));
    }

    public SignatureDialogOkListener(View view, AttendanceModeActivity activity, AlertDialog dialog, String childId, String attendanceDate) {
        this.view = view;
        this.activity = activity;
        this.dialog = dialog;
        this.childId = childId;
        this.attendanceDate = attendanceDate;
    }
}
