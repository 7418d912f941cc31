/*
 * Downloads the PDF at the activity's webUrl into a new MediaStore entry and reports whether the
 * copy finished. call does blocking network and file I/O, so it belongs on a worker thread. It
 * picks a unique name and location, inserts the entry through the activity's ContentResolver, then
 * streams the HTTP body into it. It returns true only after the whole body is written and the
 * stream closed; an empty URL, a null entry or a null output stream give false.
 */
package app.timeline.pdf

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.auth.MediaUploader
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.util.concurrent.Callable

class PdfDownloadTask(
    val activity: TimelinePdfViewActivity
) : Callable<Boolean> {

    override fun call(): Boolean {
        var downloadSuccess = false
        val decimalFormat = DecimalFormat("#.##")
        val pdfUrl = activity.webUrl
        // A null or empty URL skips everything and returns false.
        if (!pdfUrl.isNullOrEmpty()) {
            val folder = Environment.DIRECTORY_DOWNLOADS
            val mediaUploader = MediaUploader()
            // The directory is used only before Q, where an absolute file path is stored.
            val storeDir = mediaUploader.getMediaDir(true, activity)
            // Appending the current time in milliseconds keeps repeated downloads from sharing a
            // name.
            val presentFileName = activity.getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".pdf"
            val contentUri = MediaStore.Files.getContentUri("external")
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.TITLE, presentFileName)
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, presentFileName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")

            // Scoped storage uses a relative folder, older versions an absolute file path
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
            } else {
                val filePath = "$storeDir/$presentFileName"
                contentValues.put(MediaStore.MediaColumns.DATA, filePath)
            }

            val resolver: ContentResolver = activity.contentResolver
            var uri: Uri? = null
            try {
                uri = resolver.insert(contentUri, contentValues)
                if (uri != null) {
                    val stream = resolver.openOutputStream(uri)
                    if (stream != null) {
                        val url = URL(pdfUrl)
                        val conn = url.openConnection() as HttpURLConnection
                        // Each read may stall for at most 5 seconds, while connecting may take up
                        // to 30 seconds.
                        conn.readTimeout = 5 * 1000
                        conn.connectTimeout = 30 * 1000
                        val inStream = conn.inputStream
                        val reader = BufferedInputStream(inStream, 5 * 1024)
                        var bufferLength = 0
                        val buffer = ByteArray(5 * 1024)
                        // Each read returns up to 5 KB, or -1 at end of stream, and only the bytes
                        // actually read are written; a 12 KB body is copied as chunks of roughly
                        // 5, 5 and 2 KB with no padding.
                        while (reader.read(buffer).also { bufferLength = it } != -1) {
                            stream.write(buffer, 0, bufferLength)
                        }
                        reader.close()
                        stream.flush()
                        stream.close()
                        downloadSuccess = true
                    }
                }
            } catch (e: Exception) {
                // Remove the half-written media entry
                if (uri != null) {
                    resolver.delete(uri, null, null)
                }
            }
        }
        // Every failure ends here as false, since exceptions are caught above and not rethrown.
        return downloadSuccess
    }

}
