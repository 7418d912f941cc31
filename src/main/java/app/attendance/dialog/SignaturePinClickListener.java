/*
 * Handles OK in the signature variant of the attendance dialog. It requires a drawn signature
 * first, then a valid PIN. Only then does it dismiss the dialog and start the PIN login with the
 * signature bitmap attached, so LoginCallback can upload it for the responsible-person ids.
 */
package app.attendance.dialog;

import android.app.AlertDialog;
import android.view.View;

import app.resources.ViewIds;
import app.auth.UiUtils;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;

public final class SignaturePinClickListener implements View.OnClickListener {
    public final View view;
    public final BaseActivity activity;
    public final AlertDialog dialog;
    public final AttendanceDialogHelper helper;
    public final int resourceId;
    public final AttendanceCallback callback;

    @Override
    public final void onClick(View v) {
        // The signature is checked before the PIN, so an empty pad shows its toast even when the
        // PIN is also missing.
        if (((SignatureView) view.findViewById(ViewIds.centre_check_in_sv)).isEmpty()) {
            activity.showToast(R.string.must_sign_signature);
        } else {
            CustomEditText pinEdit = (CustomEditText) view.findViewById(ViewIds.dialog_attendance_pin_edt);
            // An invalid PIN leaves the dialog open, with the signature kept.
            if (UiUtils.INSTANCE.validateRequired(pinEdit)) {
                String pin = String.valueOf(((CustomEditText) view.findViewById(ViewIds.dialog_attendance_pin_edt)).getText());
                dialog.dismiss();
                // The bitmap is read from the pad in the same call that starts the login.
                helper.attendanceService.checkInWithSignature(activity, pin, resourceId,
                        ((SignatureView) view.findViewById(ViewIds.centre_check_in_sv)).getSignaturePad().getSignatureBitmap(), callback);
            }
        }
    }

    public SignaturePinClickListener(View view, BaseActivity activity, AlertDialog dialog, AttendanceDialogHelper helper, int resourceId, AttendanceCallback callback) {
        this.view = view;
        this.activity = activity;
        this.dialog = dialog;
        this.helper = helper;
        this.resourceId = resourceId;
        this.callback = callback;
    }
}
