/*
 * Creates a MediaStore entry for the file first, then streams the URL's bytes into it over
 * HttpURLConnection, deleting the entry if the copy fails. The name joins the app name, the
 * current time in milliseconds and the URL's extension, and the MIME type is looked up from that
 * extension. The folder is set through RELATIVE_PATH on Android 10 and newer, and through a DATA
 * path from MediaUploader's media folder before that. Android does not allow its network call on
 * the main thread.
 */
package app.collage.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import app.auth.MediaUploader;

import au.com.dortelio.kindalin.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Saves a media file of a post or collage from its URL to the device's Downloads; true when it was saved
public final class MediaDownloader {

    public final boolean download(Context context, String mediaUrl) {
        if (mediaUrl == null || mediaUrl.length() == 0) {
            return false;
        }
        // An empty extension, when the URL has none it can read, gives a name with no dot. A null
        // MIME lookup leaves MIME_TYPE unset.
        String extension = MimeTypeMap.getFileExtensionFromUrl(mediaUrl);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The millisecond stamp gives repeated downloads of the same URL different names.
        String fileName = context.getString(R.string.app_name) + "_" + System.currentTimeMillis()
                + (extension == null || extension.length() == 0 ? "" : "." + extension);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        if (mimeType != null) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        } else {
            values.put(MediaStore.MediaColumns.DATA, new MediaUploader().getMediaDir(true, context) + "/" + fileName);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
            // A null uri means no entry was made, so there is nothing to delete.
            if (uri == null) {
                return false;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(mediaUrl).openConnection();
            // 30 seconds for connecting and for each read wait. A timeout throws, and the catch
            // deletes the entry and returns false.
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            // Try-with-resources closes both streams even when the copy throws.
            try (InputStream input = connection.getInputStream(); OutputStream output = resolver.openOutputStream(uri)) {
                if (output == null) {
                    resolver.delete(uri, null, null);
                    return false;
                }
                byte[] buffer = new byte[8 * 1024];
                int read;
                // Copies up to 8 KB per pass until read returns -1 at end of stream.
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            // Reached only after every byte is written and both streams are closed, since an error
            // on close also lands in the catch.
            return true;
        } catch (Exception e) {
            // remove the half-written entry
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return false;
        }
    }
}
