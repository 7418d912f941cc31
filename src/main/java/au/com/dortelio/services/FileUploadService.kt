/*
 * Uploads a batch of media entries to Firebase Storage, shrinking large images first, and reports
 * back through the ResultReceiver passed in the intent. onHandleIntent walks the list, skips
 * entries that already have an uploadedUrl, builds a storage path for each file and starts an
 * asynchronous upload. The upload listeners post progress with code 200 and results with code 201.
 * finishSavingFile sends the combined result, either at once when nothing was queued or from a
 * success listener once every entry carries an uploadedUrl. The shared cancelRequested flag is
 * polled between files to abort the batch.
 */
package au.com.dortelio.services

import android.app.IntentService
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.util.ArrayMap
import au.com.dortelio.MyApplication
import au.com.dortelio.entity.MediaEntity
import app.auth.AppPrefs
import app.auth.UiUtils
import app.auth.image.ImageCompressor
import com.bumptech.glide.Glide
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.UUID

class FileUploadService : IntentService("FileUploadService") {

    /**
     * Sum of the sizes of the files queued for upload, used as the divisor of the progress
     * percentage; it grows while the loop runs, so early percentages are measured against only the
     * files queued so far.
     */
    var totalBytes = 0L
    var pendingCount = 0
    /**
     * Assigned first in onHandleIntent, which returns before any send when the intent has no
     * receiver, so later sends find it set.
     */
    lateinit var mResultReceiver: ResultReceiver

    override fun onHandleIntent(intent: Intent?) {
        intent?.getParcelableExtra<ResultReceiver>("intent_upload_service_receiver")
            ?.also { mResultReceiver = it } ?: return
        // Becomes true once any file is queued or fails; if it stays false (null or empty list, or
        // every entry already uploaded), the result is sent right after the loop instead of from
        // an upload listener.
        var uploaded = false
        val medias =
            intent.getSerializableExtra("intent_upload_service_medias") as List<MediaEntity>?
        val app = application as MyApplication
        val tags = intent.getStringExtra("intent_upload_service_ids")
        val folder = intent.getStringExtra("intent_upload_service_sub_folder")
        val needAlias = intent.getBooleanExtra("intent_upload_service_need_alias", true)
        val metadata = StorageMetadata.Builder()
            .setCustomMetadata("tags", tags)
            .build()
        // Index 0 marks video, 1 image and 2 pdf; finishSavingFile turns them into the reported
        // media type.
        val flags = BooleanArray(3)

        medias?.takeIf(List<MediaEntity>::isNotEmpty)?.let { mediaList ->
            val uploadServices = ArrayMap<String, Long>()
            outer@ for (dat in mediaList) {
                when {
                    // Checked before each entry; a cancel reports failure and stops the service
                    // without starting further uploads.
                    cancelRequested -> {
                        sendResult(false)
                        stopSelf()
                        return
                    }
                    // Entries uploaded earlier still count towards the media type but are not sent
                    // again.
                    !dat.uploadedUrl.isNullOrEmpty() -> {
                        when (UiUtils.getMediaType(dat.uploadedUrl)) {
                            "video" -> flags[0] = true
                            "pdf" -> flags[2] = true
                            else -> flags[1] = true
                        }
                        continue
                    }
                    else -> pendingCount++
                }

                val originalFile = dat.data?.let(::File)
                // An entry without a path reports a failure, and the loop goes on with the rest.
                if (originalFile == null) {
                    sendResult(false)
                    uploaded = true
                    continue
                }
                var fileExtension = ""
                var child = "image/"
                var compressedFile: File = originalFile
                var compressed = false
                if (dat.mediaType == "pdf") {
                    child = "image/staffdocuments/"
                    fileExtension = "pdf"
                    flags[2] = true
                } else if (dat.isVideo()) {
                    fileExtension = UiUtils.getFileExtension(originalFile)
                    child = "video/"
                    flags[0] = true
                } else {
                    fileExtension = UiUtils.getFileExtension(originalFile)
                    child = "image/"
                    // Only images larger than 2,000,000 bytes are shrunk, to at most 1200x1400 at
                    // quality 90; a thumbnail starting with "/" is read as a file path, anything
                    // else as a URI.
                    if (originalFile.length() > 2000000L) {
                        val compressor =
                            ImageCompressor(this@FileUploadService).apply {
                                maxWidth = 1200f
                                maxHeight = 1400f
                                quality = 90
                        }
                        try {
                            compressedFile = if (dat.thumbnail!!.startsWith("/")) {
                                compressor.compress(
                                    originalFile,
                                    originalFile.name
                                )

                            } else {
                                compressor.compress(
                                    Uri.parse(dat.thumbnail),
                                    originalFile.name
                                )
                            }
                            compressed = true
                        } catch (ex: Exception) {
                            // The original file is uploaded when compression fails
                        }
                    }
                    flags[1] = true
                }
                // Adds the size actually sent, so a 3,000,000-byte image compressed to 500,000
                // bytes adds 500,000.
                totalBytes += compressedFile.length()
                // A second cancel check, after the possibly slow compression and before the upload
                // starts.
                if (cancelRequested) {
                    sendResult(false)
                    stopSelf()
                    return
                }
                try {
                    val key = UUID.randomUUID().toString()
                    // Storage path without extension; the video thumbnail shares it
                    val basePath =
                        folder.takeIf { !it.isNullOrEmpty() }?.let { tag ->
                            if (needAlias) {
                                (AppPrefs.preferences?.getString(
                                    "pref_centre_alias",
                                    ""
                                ) ?: "") + "/" + tag + "/" + key
                            } else {
                                "$folder/$key"
                            }
                        } ?: (AppPrefs.preferences?.getString(
                            "pref_centre_alias",
                            ""
                        ) ?: "") + "/" + key
                    // Example: folder "f", needAlias true, alias "a", key K and extension "mp4"
                    // give "a/f/K.mp4" and thumbnail "a/f/K.jpg"; with no folder the path is
                    // "a/K.mp4".
                    val filePath = "$basePath.$fileExtension"
                    val thumbPath = "$basePath.jpg"
                    // Uploads go under the child prefix ("image/", "image/staffdocuments/" or
                    // "video/"), which is also prepended to the URL recorded on success.
                    val riversRef = app.mStorage.reference.child(child).child(filePath)
                    val uploadTask: UploadTask
                    if (!compressed) {
                        // An uncompressed file is sent from disk when the thumbnail is a path,
                        // otherwise from the thumbnail URI itself.
                        val fileUri = if (dat.thumbnail!!.startsWith("/")) {
                            Uri.fromFile(compressedFile)
                        } else {
                            Uri.parse(dat.thumbnail)
                        }
                        uploadTask = riversRef.putFile(fileUri, metadata)
                        if (dat.isVideo()) {
                            // Blocks this worker thread until Glide returns a 600x600
                            // centre-cropped frame; the JPEG, at quality 20, is stored beside the
                            // video under the .jpg path, and its outcome is not reported.
                            val bitmap = Glide.with(this@FileUploadService)
                                .asBitmap()
                                .centerCrop()
                                .override(600, 600)
                                .load(fileUri)
                                .submit()
                                .get()
                            if (bitmap != null) {
                                app.mStorage.reference.child(child).child(thumbPath)
                                    .putBytes(ByteArrayOutputStream().also {
                                        bitmap.compress(
                                            Bitmap.CompressFormat.JPEG,
                                            20,
                                            it
                                        )
                                    }.toByteArray())
                            }
                        }
                    } else {
                        // Compressed output is read wholly into memory and sent with putBytes.
                        val bytesArray = ByteArray(compressedFile.length().toInt())
                        FileInputStream(compressedFile).apply {
                            read(bytesArray)
                            close()
                        }
                        uploadTask = riversRef.putBytes(bytesArray, metadata)
                    }
                    // These listeners run when the task completes, possibly after onHandleIntent
                    // has returned; each failing file sends its own failure result.
                    uploadTask.addOnFailureListener {
                        sendResult(false)
                    }.addOnSuccessListener {
                        // The recorded URL is prefix plus path, such as "video/a/f/K.mp4"; the
                        // combined result is sent only when every entry in the list has one.
                        dat.uploadedUrl = child + filePath
                        if (mediaList.all { media -> !media.uploadedUrl.isNullOrEmpty() }) {
                            finishSavingFile(flags, medias)
                        }
                    }.addOnProgressListener { snapshot ->
                        uploadServices[key] = snapshot.bytesTransferred
                        // progress of all files together, as a percentage (code 200)
                        mResultReceiver.send(200, Bundle().apply {
                            // bytesTransferred is kept per upload key and summed; for example, 500
                            // of 1000 and 1500 of 3000 bytes give 2000*100/4000 = 50, and
                            // coerceAtLeast(1) prevents division by zero.
                            putInt("intent_upload_service_progress", (uploadServices.values.sum() * 100 / totalBytes.coerceAtLeast(1L)).toInt())
                        })
                    }
                    // Marks that the file was handed to the listeners, so the finish after the
                    // loop is skipped.
                    uploaded = true
                } catch (ex: Exception) {
                    // A failure while setting up one file is reported, and the loop continues with
                    // the next.
                    sendResult(false)
                    uploaded = true
                    continue@outer
                }
            }
        }
        if (!uploaded) {
            finishSavingFile(flags, medias)
        }
    }

    /**
     * Video and image together give "multi", then video, image and pdf are tried in that order,
     * and "text" is used when no flag is set, so a pdf mixed with images reports "image"; the URL
     * string joins every non-empty uploadedUrl with commas in list order.
     */
    fun finishSavingFile(
        flags: BooleanArray,
        medias: List<MediaEntity>?
    ) {
        val type =
            when {
                flags[0] && flags[1] -> "multi"
                flags[0] -> "video"
                flags[1] -> "image"
                flags[2] -> "pdf"
                else -> "text"
            }
        sendResult(
            true,
            StringBuilder().also { out ->
                medias?.let {
                    var delimiter = ""
                    for (dat in it) {
                        if (!dat.uploadedUrl.isNullOrEmpty()) {
                            out.append(delimiter).append(dat.uploadedUrl)
                            delimiter = ","
                        }
                    }
                }
            }.toString(),
            type
        )
    }

    /**
     * Every result uses code 201; failures carry empty URL and type strings.
     */
    fun sendResult(success: Boolean, url: String = "", type: String = "") {
        val bundle = Bundle().apply {
            putBoolean("intent_upload_service_success", success)
            putString("intent_upload_service_media_url", url)
            putString("intent_upload_service_media_type", type)
        }

        mResultReceiver.send(201, bundle)
    }

    companion object {
        /**
         * Shared by all instances; this service only reads it, before each entry and before each
         * upload.
         */
        @JvmField
        var cancelRequested = false
    }
}
