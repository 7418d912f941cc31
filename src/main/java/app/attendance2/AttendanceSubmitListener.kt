/*
 * Handles the attendance submit tap in AttendanceModeActivity. It first runs checks that depend on
 * the activity's mode, and any failed check ends the tap early. It then requires a signature. For
 * mode 2, when the visitor photo preference is on, it asks for camera permission or starts image
 * capture. Otherwise it shows progress and uploads the signature with no photo. The permission and
 * capture results come back to the activity under request codes 123 and 101.
 */
package app.attendance2

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.auth.AppPrefs
import app.auth.Navigator
import app.auth.UiUtils
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.SignatureView

class AttendanceSubmitListener(val activity: AttendanceModeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // The PIN attempt counter is reset on every tap, even when a later check returns early.
        activity.pinAttempts = 0

        when (activity.mode) {
            1 -> {
                // A missing child adapter or an empty child list ends the tap with no message.
                val childAdapter = activity.childAdapter ?: return
                if (childAdapter.entities.size == 0) return

                // The medication name is required only when the medication checkbox is ticked.
                if (activity.findViewById<CustomCheckbox>(ViewIds.attendance_cb_medication).isChecked)
                    if (!UiUtils.validateRequired(activity.findViewById<CustomEditText>(ViewIds.signature_edt_medication_name))) return

                // The applied medication list must have entries only while it is visible. A hidden
                // list skips this check.
                if (activity.findViewById<RecyclerView>(ViewIds.attendance_rv_medication_applied).visibility == View.VISIBLE) {
                    if ((activity.findViewById<RecyclerView>(ViewIds.attendance_rv_medication_applied).adapter as AttendanceModeAdapter).entities.isNullOrEmpty())
                        // This returns the Unit result of showToast, so the toast is shown and the
                        // tap ends.
                        return activity.showToast(R.string.please_select_a_child)
                }
            }
            2 -> {
                if (!UiUtils.validateRequired(activity.findViewById<CustomEditText>(ViewIds.signature_edt_name))) return
                if (!UiUtils.validateRequired(activity.findViewById<CustomEditText>(ViewIds.signature_edt_comment))) return
            }
            // A null staffAdapter counts as empty, so the tap ends.
            3 -> if (activity.staffAdapter?.selectedUsers.isNullOrEmpty()) return
        }
        if (activity.findViewById<SignatureView>(ViewIds.attendance_signature_view).isSigned) {
            // If the preferences object is null, the comparison with true is false and the photo
            // step is skipped.
            if (activity.mode == 2 && AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", false) == true) {
                val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // Capture starts only when both permissions are granted. If either is missing,
                // both are requested again.
                val hasPermission = permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
                if (!hasPermission) {
                    ActivityCompat.requestPermissions(activity, permissions, 123)
                } else {
                    val imageCaptureIntent = Navigator.imageCaptureIntent(activity, true)
                    activity.startActivityForResult(imageCaptureIntent, 101)
                }
            } else {
                activity.showProgressDialog()
                activity.uploadSignature(null)
            }
        } else {
            activity.showToast(R.string.must_sign_signature)
        }
    }
}
