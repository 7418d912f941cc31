/*
 * Uploads a signature image to Firebase Storage under a fresh random name and reports the stored
 * path through a ResultReceiver. Raw bytes from the intent take priority, and a file path is used
 * only when no bytes are given.
 */
package au.com.dortelio.services

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import au.com.dortelio.MyApplication
import app.auth.AppPrefs
import java.io.ByteArrayInputStream
import java.io.File
import java.util.UUID

class SignatureUploadService : IntentService("SignatureUploadService") {

    companion object {
        const val defaultFlags: Int = 0
    }

    override fun onHandleIntent(intent: Intent?) {
        val app = this.application as MyApplication
        val mediaDate = intent?.getByteArrayExtra("intent_upload_service_sign")
        val mediaUrl = intent?.getStringExtra("intent_upload_service_media_url")
        val mResultReceiver = intent?.getParcelableExtra<ResultReceiver>("intent_upload_service_receiver")
        try {
            // A new UUID on each call gives each signature its own object, such as "a/<uuid>.jpg"
            // under "image".
            val mFileId = UUID.randomUUID().toString() + ".jpg"
            val mDUrl = (AppPrefs.preferences?.getString("pref_centre_alias", "") ?: "") + "/" + mFileId
            val mReference = app.mStorage.reference
            if (mediaDate?.isNotEmpty() == true) {
                mReference.child("image").child(mDUrl)
                    .putStream(ByteArrayInputStream(mediaDate))
                    .addOnSuccessListener { sendSignatureUrl(mResultReceiver, mDUrl) }
                    .addOnFailureListener { sendSignatureUrl(mResultReceiver) }
            } else {
                // Without bytes a file path is required; a missing path throws here and is
                // reported as a failure by the catch.
                val mFile = File(mediaUrl!!)
                mReference.child("image").child(mDUrl).putFile(Uri.fromFile(mFile))
                    .addOnSuccessListener { sendSignatureUrl(mResultReceiver, mDUrl) }
                    .addOnFailureListener { sendSignatureUrl(mResultReceiver) }

            }
        } catch (e: Exception) {
            sendSignatureUrl(mResultReceiver)
        }

    }

    /**
     * Result code 201; an empty URL means the upload or its setup failed, and a null receiver gets
     * nothing.
     */
    fun sendSignatureUrl(mResultReceiver: ResultReceiver?, url: String = "") {
        Bundle().apply {
            putString("intent_upload_service_media_url", url)
            mResultReceiver?.send(201, this)
        }
    }
}
