/*
 * Handles the result of a signature image upload: it frees the bitmap, takes the returned media
 * URL and submits a record chosen by activity.mode. In mode 1 it builds a check-in or check-out
 * JSON payload from the signature form fields and the listed children, then queues it through
 * UserApiClient with the view model's VisitorCallback. In mode 2 it passes visitor form fields and
 * stored centre preferences to submitVisitor. In mode 3 it submits the URL for the first selected
 * staff user. Form views and adapters are read when the callback fires, so they must still hold
 * their values at that point.
 */
package au.com.dortelio.ui.attendancemode

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.auth.AppPrefs
import app.network.UserApiClient
import app.attendance2.AttendanceModeAdapter
import app.upload.UploadResultReceiver
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import com.google.gson.JsonObject

class SignatureUploadCallback constructor(
    private val bitmap: Bitmap,
    private val activity: AttendanceModeActivity,
    private val extra: String?
) : UploadResultReceiver.UploadCallback {

    override fun onUploadResult(resultCode: Int, resultData: Bundle?) {
        // The bitmap is recycled before the URL check, so it is freed even when no URL comes back
        // and must not be drawn after this.
        bitmap.recycle()
        // A null bundle or a missing URL key ends the handler with nothing submitted.
        val urls = resultData?.getString("intent_upload_service_media_url") ?: return
        when (activity.mode) {
            // children check-in / check-out
            1 -> {
                val margin = activity.findViewById<CustomEditText>(ViewIds.signature_edt_comment).text.toString()
                val marker = activity.findViewById<CustomEditText>(ViewIds.signature_edt_estimate_pickup)
                // Trimming drops characters up to ' '. For example, comment "Late", pickup "3pm"
                // and person "Ann" give "Late. Estimated Pickup: 3pm (Ann)", while a person name
                // alone gives "(Ann)".
                var guid = margin.trim { it <= ' ' }
                if (guid.isNotEmpty() && marker.text.toString().isNotEmpty()) {
                    guid += ". "
                }
                if (marker.text.toString().isNotEmpty()) {
                    guid = guid + "Estimated Pickup: " + marker.text
                }
                val token = activity.findViewById<CustomEditText>(ViewIds.signature_edt_person_name).text.toString()
                if (token.isNotEmpty()) {
                    guid = if (guid.isEmpty()) String.format("(%s)", token) else guid + String.format(" (%s)", token)
                }
                val quan = activity.findViewById<CustomCheckbox>(ViewIds.attendance_cb_medication).isChecked
                // Medication is the typed medication name when the box is ticked, otherwise the
                // literal "no".
                val target = if (quan) activity.findViewById<CustomEditText>(ViewIds.signature_edt_medication_name).text.toString() else "no"
                val write =
                    if (activity.findViewById<CustomCheckbox>(ViewIds.attendance_cb_medication).isChecked) {
                        // The medication children come from the applied-medication list when it is
                        // visible, otherwise from the whole child list. When the box is unticked
                        // the list is empty.
                        val state = activity.findViewById<RecyclerView>(ViewIds.attendance_rv_medication_applied)
                        (if (state.visibility == View.VISIBLE) state.adapter as AttendanceModeAdapter else activity.childAdapter!!).entities
                    } else ArrayList()
                val look = activity.getViewModel()
                val parent = activity.childAdapter!!
                val record = parent.entities
                // The selected state of this button chooses the sign-out keys, the "checkout"
                // wrapper and signOutChild. When it is not selected, the sign-in counterparts are
                // used.
                val mask = activity.findViewById<CustomClickTextView>(ViewIds.signature_btn_sign_in).isSelected
                var couple = activity.findViewById<CustomCheckbox>(ViewIds.attendance_cb_sunscreen).isChecked
                val regard = arrayOf(
                    activity.parentUser!!.parentId,
                    activity.parentUser!!.parentName,
                    guid,
                    urls,
                    target
                )
                val `var` = regard[0]
                val quester = regard[1]
                val driver = regard[2]
                val convert = regard[3]
                val sub = regard[4]
                val derived = StringBuilder()
                var place = ""
                // Ids are joined with commas and no trailing separator, so ids 4 and 7 give "4,7"
                // and an empty list gives "".
                record.forEach {
                    derived.append(place).append(it.childId)
                    place = ","
                }
                val saver = StringBuilder()
                place = ""
                write.forEach {
                    saver.append(place).append(it.childId)
                    place = ","
                }
                val attended = JsonObject()
                attended.addProperty("Comments", driver)
                attended.addProperty("ChildId", derived.toString())
                attended.addProperty(if (mask) "SignatureOut" else "SignatureIn", convert)
                attended.addProperty(if (mask) "SignOutParentId" else "SignInParentId", `var`)
                attended.addProperty(if (mask) "SignOutParent" else "SignInParent", quester)
                attended.addProperty("Sunscreen", if (couple) "yes" else "no")
                attended.addProperty("Medication", sub)
                attended.addProperty("MedicationChildren", saver.toString())
                val submit = JsonObject()
                // The server receives the record nested under a single "checkout" or "checkin"
                // key.
                submit.add(if (mask) "checkout" else "checkin", attended)
                // The progress dialog is shown before the request is queued, and enqueue returns
                // without waiting for the response.
                look.view?.showProgressDialog()
                val observer = look.VisitorCallback()
                val client = UserApiClient()
                (if (mask) client.userApi.signOutChild(submit) else client.userApi.signInChild(submit)).enqueue(observer)
            }

            // visitor signature
            2 -> {
                val attribute = activity.getViewModel()
                val colour = activity.findViewById<CustomEditText>(ViewIds.signature_edt_name).text.toString()
                val subject = activity.findViewById<CustomEditText>(ViewIds.signature_edt_add).text.toString()
                val teacher = activity.findViewById<CustomEditText>(ViewIds.signature_edt_company).text.toString()
                val comment = activity.findViewById<CustomEditText>(ViewIds.signature_edt_comment).text.toString()
                // A missing preferences object or key falls back to an empty string.
                val message = AppPrefs.preferences?.getString("pref_centre_name", "")
                    ?: ""
                val position = AppPrefs.preferences?.getString("pref_centre_id", "")
                    ?: ""
                val number = activity.findViewById<CustomEditText>(ViewIds.signature_edt_wwc_number).text.toString()
                attribute.submitVisitor(true, extra, colour, subject, teacher, comment, urls, message, position, number)
            }

            // signature for the first listed user
            3 -> {
                // Only index 0 of selectedUsers is used. An empty selection or a null staffAdapter
                // throws here.
                val choose = activity.staffAdapter!!.selectedUsers[0] as UserEntity
                val assure = activity.getViewModel()
                // False marks this as the staff path, in contrast to the true passed for visitors.
                assure.submitVisitor(false, "", choose.id, urls)
            }

        }
    }
}
