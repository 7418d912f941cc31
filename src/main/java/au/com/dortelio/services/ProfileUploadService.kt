/*
 * Uploads one profile image file to Firebase Storage and sends its storage path back through a
 * ResultReceiver. The path is built from the centre alias, a folder from the intent and the
 * student id, so repeated uploads for the same student target the same object.
 */
package au.com.dortelio.services

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import au.com.dortelio.MyApplication
import app.auth.AppPrefs
import com.google.firebase.storage.StorageMetadata
import java.io.File

class ProfileUploadService : IntentService("SignatureUploadService") {

    companion object {
        const val defaultFlags: Int = 0
    }

    override fun onHandleIntent(intent: Intent?) {
        val app = this.application as MyApplication
        val mediaUrl = intent?.getStringExtra("intent_upload_service_sign") as String


        val mResultReceiver = intent.getParcelableExtra<ResultReceiver>("intent_upload_service_receiver")
        val studentId = intent.getStringExtra("intent_upload_service_ids")
        val profilePath = intent.getStringExtra("intent_upload_service_media_type")
        try {
            // Cache-Control private,max-age=300 lets cached copies of the image expire after five
            // minutes.
            val mStorageMetadata =
                StorageMetadata.Builder().setCacheControl("private,max-age=300").build()
            // Example: alias "a", folder "p" and id "7" give "a/p/7.jpg", stored under "image" and
            // returned without that prefix.
            val mStudentId = (AppPrefs.preferences?.getString("pref_centre_alias", "") ?: "") + "/" +
                    profilePath + "/" +
                    studentId + ".jpg"
            app.mStorage.reference.child("image").child(mStudentId)
                .putFile(Uri.fromFile(File(mediaUrl)), mStorageMetadata)
                .addOnSuccessListener {
                    sendProfileUrl(mResultReceiver, mStudentId)
                }


                .addOnFailureListener {
                    sendProfileUrl(mResultReceiver)
                }

        } catch (e: Exception) {
            sendProfileUrl(mResultReceiver)
        }
    }

    /**
     * Code 201 with an empty URL signals failure; nothing is sent when the receiver is null.
     */
    fun sendProfileUrl(resultReceiver: ResultReceiver?, mUrl: String = "") {

        Bundle().apply {
            putString("intent_upload_service_media_url", mUrl)
            resultReceiver?.send(201, this)
        }
    }
}
