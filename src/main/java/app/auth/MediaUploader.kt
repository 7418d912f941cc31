package app.auth

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import app.attendance.callback.ResultCallback
import app.upload.UploadResultReceiver
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.services.FileUploadService
import java.io.File
import java.io.Serializable

/**
 * Hands a list of picked media to FileUploadService (progress and result come back through the callback) and
 * gives the folders camera, audio, crop and download code write their files to.
 */
class MediaUploader {

    /** Starts FileUploadService for [mediaList]; [kpa] goes to the upload's "tags" metadata, [folder] is the storage sub-folder. */
    @JvmOverloads
    fun upload(
        mContext: Context,
        mediaList: List<MediaEntity>,
        uploadProgressListener: UploadResultReceiver.UploadCallback,
        kpa: String? = "",
        folder: String? = "",
        needAlias: Boolean = true
    ) {
        FileUploadService.cancelRequested = false
        val receiver = UploadResultReceiver(Handler())
        receiver.callback = uploadProgressListener
        val intent = Intent(mContext, FileUploadService::class.java)
        intent.putExtra("intent_upload_service_ids", kpa)
        intent.putExtra("intent_upload_service_sub_folder", folder)
        intent.putExtra("intent_upload_service_receiver", receiver)
        intent.putExtra("intent_upload_service_medias", ArrayList(mediaList) as Serializable)
        intent.putExtra("intent_upload_service_need_alias", needAlias)
        mContext.startService(intent)
    }

    /** Every media not uploaded yet must still have its local file; the callback gets (valid, message id or 0). */
    fun validateMedia(mediaList: List<MediaEntity>?, callback: ResultCallback) {
        val missing = mediaList?.any { it.uploadedUrl.isNullOrEmpty() && (it.data == null || !File(it.data!!).exists()) } ?: false
        if (missing) callback.onResult(false, R.string.upload_fails) else callback.onResult(true, 0)
    }

    /** The app's media folder: the public Downloads folder when [isPublic], else the app's own pictures folder. */
    fun getMediaDir(isPublic: Boolean, context: Context): File? {
        val dir = if (isPublic) {
            @Suppress("DEPRECATION")
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        }
        if (dir != null && !dir.exists()) dir.mkdirs()
        return dir
    }
}
