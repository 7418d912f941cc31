/*
 * Both compress overloads pass a reader lambda to decode, which calls it twice: first for the
 * bounds only, then for the pixels at a power-of-two sample size. The bitmap is then scaled to fit
 * the limits, and write saves it. The limits and the quality are plain properties read on each
 * call, so they must be set before compress.
 */
package app.auth.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Scales a picture down to [maxWidth] x [maxHeight] and writes it as JPEG of [quality] into the app's cache;
 * FileUploadService uses it for pictures over 2 MB before uploading them.
 */
class ImageCompressor(private val context: Context) {

    /**
     * Limits in pixels. The result fits inside both while keeping its aspect ratio.
     */
    var maxWidth = 612f
    var maxHeight = 816f
    /**
     * JPEG quality from 0 to 100, passed to Bitmap.compress.
     */
    var quality = 80

    @Throws(IOException::class)
    fun compress(file: File, fileName: String): File =
        write(decode { options -> BitmapFactory.decodeFile(file.absolutePath, options) }, fileName)

    @Throws(IOException::class)
    fun compress(uri: Uri, fileName: String): File =
        write(decode { options ->
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        }, fileName)

    private fun decode(read: (BitmapFactory.Options) -> Bitmap?): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        read(bounds)
        var sampleSize = 1
        // The sample size doubles only while halving again still leaves both sides at or above the
        // limits. For 3000 x 4000 with limits 612 x 816: 1500/2000 passes and 750/1000 passes, but
        // 375 fails, so sampleSize 4 decodes about 750 x 1000.
        while (bounds.outWidth / (sampleSize * 2) >= maxWidth && bounds.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2
        }
        // A null second read, such as a missing stream from the content resolver, becomes an
        // IOException.
        val bitmap = read(BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw IOException("The picture could not be read")
        // Taking the smaller factor makes both sides fit. The 750 x 1000 bitmap gets 0.816 and
        // becomes 612 x 816, while a picture already within the limits gets at least 1 and is
        // returned unscaled, never enlarged.
        val ratio = minOf(maxWidth / bitmap.width, maxHeight / bitmap.height)
        return if (ratio < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
        } else {
            bitmap
        }
    }

    private fun write(bitmap: Bitmap, fileName: String): File {
        val dir = File(context.cacheDir, "images")
        // The result of mkdirs is not checked. If the folder is missing, FileOutputStream throws
        // FileNotFoundException, which is an IOException.
        dir.mkdirs()
        // An earlier file of the same name in the images cache folder is overwritten.
        val out = File(dir, fileName)
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return out
    }
}
