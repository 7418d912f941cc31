/*
 * Checks the parent sign-in form when the submit view is clicked and, once a signature is drawn,
 * starts uploading its bitmap, whose result goes to SignatureUploadCallback. Each failed check
 * either returns silently or shows a toast, so nothing is uploaded.
 */
package g.a.a.a.parentsign

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.parentsignchildrenin.ParentSignChildrenInActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.SignatureView

import app.attendance2.AttendanceModeAdapter
import app.auth.ApiHelper
import app.auth.UiUtils

class SignatureSubmitListener constructor( private val activity: ParentSignChildrenInActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no adapter or no children there is nothing to sign for, so the click is ignored
        // without a message.
        if(activity.adapter == null || activity.adapter?.entities?.size == 0)
            return
        // A ticked medication box needs a medication name; if validateRequired fails, the click
        // ends here and this method shows no toast.
        if (activity.findViewById<CustomCheckbox>(R.id.parent_attendance_cb_medication).isChecked
                && !UiUtils.validateRequired(activity.findViewById<CustomEditText>(R.id.parent_signature_edt_medication_name)))
            return
        val messageId: Int = when {
            // The checks run in order: a visible but empty medication-children list is reported
            // before the signature is looked at.
            activity.findViewById<RecyclerView>(R.id.parent_attendance_rv_medication_applied).visibility == View.VISIBLE
                    && (activity.findViewById<RecyclerView>(R.id.parent_attendance_rv_medication_applied).adapter as AttendanceModeAdapter).entities.isNullOrEmpty() -> R.string.please_select_a_child
            activity.findViewById<SignatureView>(R.id.parent_attendance_signature_view).isSigned() -> {
                activity.showProgressDialog()
                val bitmap = activity.findViewById<SignatureView>(R.id.parent_attendance_signature_view).signaturePad.signatureBitmap
                ApiHelper.uploadSignatureImage(activity,bitmap,SignatureUploadCallback(bitmap,activity))
                // Returns before the toast. The callback receives the same bitmap so it can
                // recycle it once the upload finishes.
                return
            }
            else -> R.string.must_sign_signature
        }
        activity.showToast(messageId)
    }

}
