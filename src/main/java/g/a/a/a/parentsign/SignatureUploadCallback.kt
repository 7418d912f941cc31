/*
 * Turns a finished signature upload into a parent check-in or check-out request. It frees the
 * signature bitmap, takes the uploaded image URL from the result bundle, and reads the comment,
 * pickup, person, medication and sunscreen fields straight from the activity's views. Child ids
 * are joined into comma-separated strings. The JSON body is sent through DataApiClient, and the
 * response goes to the view model's EntityCallback. The selected state of the sign-in button
 * decides between check-in and check-out, and it switches every key name.
 */
package g.a.a.a.parentsign

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.parentsignchildrenin.ParentSignChildrenInActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText

import com.google.gson.JsonObject

import app.attendance2.AttendanceModeAdapter
import app.auth.PreferenceReader
import app.network.DataApiClient
import app.upload.UploadResultReceiver

class SignatureUploadCallback constructor(private val signatureBitmap: Bitmap,
                                         private val activity: ParentSignChildrenInActivity) : UploadResultReceiver.UploadCallback {
    override fun onUploadResult(resultCode: Int, resultData: Bundle?) {
        // Recycled before the URL check, so the bitmap is freed even when no URL came back; it
        // must not be drawn after this.
        signatureBitmap.recycle()
        // Without a URL nothing is submitted and no message is shown here; resultCode is never
        // consulted.
        val signatureUrl = resultData?.getString("intent_upload_service_media_url") ?: return
        var comment = activity.findViewById<CustomEditText>(R.id.parent_signature_edt_comment).text.toString().trim()
        // Example: comment "Late", pickup "5:30 PM" and person "Grandma" give "Late. Estimated
        // Pickup: 5:30 PM (Grandma)".
        if (comment.isNotEmpty() && activity.findViewById<CustomEditText>(R.id.parent_signature_edt_estimate_pickup).text.toString().isNotEmpty())
            comment = "$comment. "
        if (activity.findViewById<CustomEditText>(R.id.parent_signature_edt_estimate_pickup).text.toString().isNotEmpty())
            comment = "${comment}Estimated Pickup: ${activity.findViewById<CustomEditText>(R.id.parent_signature_edt_estimate_pickup).text}"
        if (activity.findViewById<CustomEditText>(R.id.parent_signature_edt_person_name).text.toString().isNotEmpty())
            // When there is no other text, the name stands alone in parentheses, with no leading
            // space.
            if (comment.isEmpty())
                comment = "(%s)".format(activity.findViewById<CustomEditText>(R.id.parent_signature_edt_person_name).text.toString())
            else
                comment = comment + " (%s)".format(activity.findViewById<CustomEditText>(R.id.parent_signature_edt_person_name).text.toString())
        // An unticked medication box sends the literal "no" instead of a name.
        val medication = if (activity.findViewById<CustomCheckbox>(R.id.parent_attendance_cb_medication).isChecked)
            activity.findViewById<CustomEditText>(R.id.parent_signature_edt_medication_name).text.toString() else "no"
        // The medication children are the ones picked in the medication list while it is shown;
        // otherwise they are all children in the main adapter.
        val medicationList: List<ReportEntity> = if (activity.findViewById<CustomCheckbox>(R.id.parent_attendance_cb_medication).isChecked)
            if (activity.findViewById<RecyclerView>(R.id.parent_attendance_rv_medication_applied).visibility == View.VISIBLE)
                (activity.findViewById<RecyclerView>(R.id.parent_attendance_rv_medication_applied).adapter as AttendanceModeAdapter).entities
            else
                activity.adapter!!.entities
        else
            arrayListOf()

        val viewModel = activity.viewModel
        // The !! relies on the adapter still being set, which SignatureSubmitListener checks
        // before it starts the upload.
        val children = activity.adapter!!.entities
        val isSignOut = activity.findViewById<CustomClickTextView>(R.id.parent_signature_btn_sign_in).isSelected
        val sunscreen = if (activity.findViewById<CustomCheckbox>(R.id.parent_attendance_cb_sunscreen).isChecked) "yes" else "no"
        val userId = PreferenceReader.getUserId()
        val fullName = PreferenceReader.getFullName()

        // The separator is empty before the first id and a comma after it, so "12,15,20" gets no
        // leading or trailing comma.
        val childIds = StringBuilder()
        var childSeparator = ""
        for (child in children) {
            childIds.append(childSeparator)
            childIds.append(child.childId)
            childSeparator = ","
        }
        val medicationChildIds = StringBuilder()
        var medicationSeparator = ""
        for (child in medicationList) {
            medicationChildIds.append(medicationSeparator)
            medicationChildIds.append(child.childId)
            medicationSeparator = ","
        }

        val attendance = JsonObject()
        attendance.addProperty("Comments", comment)
        attendance.addProperty("ChildId", childIds.toString())
        attendance.addProperty(if (isSignOut) "SignatureOut" else "SignatureIn", signatureUrl)
        attendance.addProperty(if (isSignOut) "SignOutParentId" else "SignInParentId", userId)
        attendance.addProperty(if (isSignOut) "SignOutParent" else "SignInParent", fullName)
        attendance.addProperty("Sunscreen", sunscreen)
        attendance.addProperty("Medication", medication)
        attendance.addProperty("MedicationChildren", medicationChildIds.toString())
        val body = JsonObject()
        // The wrapper key and the endpoint below are both chosen by isSignOut, so they always
        // agree.
        body.add(if (isSignOut) "checkout" else "checkin", attendance)

        (viewModel.view as ParentSignChildrenView?)?.showProgressDialog()
        // EntityCallback handles the response; this class never hides the progress dialog itself.
        val observer = viewModel.EntityCallback()
        val apiClient = DataApiClient()
        (if (isSignOut) apiClient.dataApi.signOutParentDevice(body) else apiClient.dataApi.signInParentDevice(body)).enqueue(observer)
    }

}
