/*
 * Handles the result of an upload of the excursion signature image. It frees the captured bitmap,
 * then either reports failure or checks the required name fields. It gathers the entered contact
 * details together with the returned media URL and posts them as an excursion update. The activity
 * supplies the views, the excursion and the view model, and the params array built here is passed
 * on to ExcursionSignedCallback for the response.
 */
package app.excursion

import android.graphics.Bitmap
import android.os.Bundle
import app.auth.PreferenceReader
import app.auth.UiUtils
import app.network.DataApiClient
import app.resources.ViewIds
import app.upload.UploadResultReceiver
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.view.CustomEditText
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref

/**
 * The bitmap arrives in a Ref.ObjectRef, a shared mutable holder, so clearing its element here is
 * visible to whoever created the holder.
 */
class ExcursionMediaUploadCallback(
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val activity: ExcursionActivity
) : UploadResultReceiver.UploadCallback {

    override fun onUploadResult(resultCode: Int, resultData: Bundle?) {
        // The bitmap is recycled before the result is checked, so it is freed on both failure and
        // success; the holder must still hold a bitmap, because `!!` throws once the element has
        // been set to null.
        bitmapRef.element!!.recycle()
        bitmapRef.element = null
        // A null bundle counts as a failed upload: the user sees a toast, the progress dialog is
        // closed and nothing is sent.
        if (resultData == null) {
            activity.showToast(R.string.injury_report_media_fails)
            activity.dismissProgressDialog()
            return
        }
        // A bundle without this key gives null, and the cast to String then throws.
        val uploadResult = resultData.getString("intent_upload_service_media_url") as String
        val name = activity.findViewById<CustomEditText>(ViewIds.excursion_edt_parent_name)
        // If either required-field check fails, the method returns before any request is built.
        if (!UiUtils.validateRequired(name)) return
        val childname = activity.findViewById<CustomEditText>(ViewIds.excursion_edt_child_name)
        if (!UiUtils.validateRequired(childname)) return

        val name1 = activity.findViewById<CustomEditText>(ViewIds.excursion_edt_emergency_name)
            .text.toString()
        val phone = activity.findViewById<CustomEditText>(ViewIds.excursion_edt_emergency_phone)
            .text.toString()
        val relation = activity.findViewById<CustomEditText>(ViewIds.excursion_edt_emergency_rel)
            .text.toString()
        val parentPhone = activity.findViewById<CustomEditText>(ViewIds.excursion_edt_parent_phone)
            .text.toString()
        val parent = activity.findViewById<CustomEditText>(ViewIds.excursion_edt_parent_name)
            .text.toString()
        val child = activity.findViewById<CustomEditText>(ViewIds.excursion_edt_child_name)
            .text.toString()
        val viewModel = activity.viewModel
        // Order: excursion id, signature url, emergency contact, relationship,
        // emergency phone, parent phone, parent name, child name
        val params = arrayOf<String?>(
            activity.mExcursion.id,
            uploadResult,
            name1,
            relation,
            phone,
            parentPhone,
            parent,
            child
        )
        // Fields are read by index in the order listed above; for example, params[1], the uploaded
        // URL, becomes "Signature".
        val requestObject = JsonObject()
        requestObject.addProperty("Token", PreferenceReader.getUserToken())
        requestObject.addProperty("ParentId", PreferenceReader.getUserId())
        requestObject.addProperty("Signature", params[1])
        requestObject.addProperty("ExcursionId", params[0])
        requestObject.addProperty("CentreId", PreferenceReader.getCentreId())
        requestObject.addProperty("Centre", PreferenceReader.getCentreName())
        requestObject.addProperty("EmergencyContact", params[2])
        requestObject.addProperty("Relationship", params[3])
        requestObject.addProperty("EmergencyContactNo", params[4])
        requestObject.addProperty("ParentContactNo", params[5])
        requestObject.addProperty("Parent", params[6])
        requestObject.addProperty("Children", params[7])
        // The payload is nested under the "excursion" key of the request body.
        val requestBody = JsonObject()
        requestBody.add("excursion", requestObject)
        // The call is queued asynchronously, and its callback receives the same params array.
        DataApiClient().dataApi.updateExcursion(requestBody)
            .enqueue(ExcursionSignedCallback(viewModel, params))
    }
}
