/*
 * Queries the device's MediaStore files table for one page of up to 40 media rows, newest modified
 * first, starting at offset. Images are always included; videos, audio and PDFs are added by the
 * three flags. Rows whose path equals the data of an entity in selected are skipped. Every other
 * row becomes a MediaEntity with date, size, path, type and a content URI used as its thumbnail.
 * The result is null rather than empty when the cursor is null or has no rows.
 */
package app.gallery;


import kotlin.jvm.internal.Intrinsics;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import au.com.dortelio.entity.MediaEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class MediaQueryCallable implements Callable {
    public final boolean includeVideos;
    public final boolean includeAudio;
    public final boolean includePdfs;
    public final int offset;
    public final Context context;
    public final List selected;

    public MediaQueryCallable(
            boolean includeVideos, boolean includeAudio,
            boolean includePdfs, int offset,
            Context ctx, List selected) {
        this.includeVideos = includeVideos;
        this.includeAudio = includeAudio;
        this.includePdfs = includePdfs;
        this.offset = offset;
        context = ctx;
        this.selected = selected;
    }

    @Override
    public final Object call() {
        boolean includeVideos = this.includeVideos;
        boolean includeAudio = this.includeAudio;
        boolean includePdfs = this.includePdfs;
        int offset = this.offset;
        Context ctx = context;
        List selected = this.selected;
        Intrinsics.checkNotNullParameter(ctx, "$ctx");
        Intrinsics.checkNotNullParameter(selected, "$selected");
        // _id builds the thumbnail URI, and _data is the path compared against selected.
        String[] projection = new String[]{"_id", "_data", "date_added", "media_type", "mime_type", "title", "_size"};
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String pdfType = map.getMimeTypeFromExtension("pdf");
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        if (includeVideos) {
            selection = selection + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        if (includeAudio) {
            selection = selection + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        }
        if (includePdfs) {
            // PDFs are matched by MIME type rather than media type; with videos and PDFs on, the
            // clause reads media_type=1 OR media_type=3 OR mime_type='<pdf type>'.
            selection = selection + " OR " + MediaStore.Files.FileColumns.MIME_TYPE + "='" + pdfType + "'";
        }
        String selection2 = selection + " AND " + MediaStore.Files.FileColumns.MIME_TYPE + " IS NOT NULL";
        String order = "date_modified DESC";
        Uri uri = MediaStore.Files.getContentUri("external");
        ArrayList list = null;
        Cursor cursor;
        int sdkInt = Build.VERSION.SDK_INT;
        // Pages of 40 rows starting at offset
        if (sdkInt >= 29) {
            // From API 29 the limit, offset, sort order and selection are passed as
            // ContentResolver query-argument keys.
            Bundle queryArgs = new Bundle();
            queryArgs.putInt("android:query-arg-limit", 40);
            queryArgs.putInt("android:query-arg-offset", offset);
            queryArgs.putString("android:query-arg-sql-sort-order", order);
            queryArgs.putString("android:query-arg-sql-selection", selection2);
            queryArgs.putStringArray("android:query-arg-sql-selection-args", null);
            cursor = ctx.getContentResolver().query(uri, projection, queryArgs, null);
        } else {
            // Older versions take the page as a LIMIT clause appended to the sort order. Offset 80
            // gives "date_modified DESC LIMIT 80,40", which skips 80 rows and returns up to the
            // next 40.
            cursor = ctx.getContentResolver().query(uri, projection, selection2, null, order + " LIMIT " + offset + ",40");
        }
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
            int pathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int dateIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
            int type = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
            // moveToFirst is false for zero rows, so list stays null and null is returned.
            if (cursor.moveToFirst()) {
                list = new ArrayList();
                do {
                    String currentPath = cursor.getString(pathIndex);
                    Iterator iterator = selected.iterator();
                    // Files that are already selected are skipped
                    while (true) {
                        if (iterator.hasNext()) {
                            // Each row is compared with every selected entity's data path, and a
                            // match breaks out without adding the row, so the cost grows with rows
                            // times selected entries.
                            if (!Intrinsics.areEqual(currentPath, ((MediaEntity) iterator.next()).getData())) {
                                continue;
                            }
                            break;
                        } else {
                            MediaEntity media = new MediaEntity();
                            media.setDate(cursor.getLong(dateIndex));
                            media.setSize(cursor.getLong(index));
                            media.setData(currentPath);
                            media.setFromGallery(true);
                            // MediaStore type codes 1 image, 2 audio, 3 video and 6 document are
                            // mapped to names, with 6 treated as pdf.
                            int mediaType = cursor.getInt(type);
                            // Code 0, no media type, is also labelled pdf: such rows match the
                            // query only through the PDF MIME clause.
                            if (mediaType != 0) {
                                if (mediaType == 1) {
                                    media.setMediaType("image");
                                } else if (mediaType == 2) {
                                    media.setMediaType("audio");
                                } else if (mediaType == 3) {
                                    media.setMediaType("video");
                                } else if (mediaType == 6) {
                                    media.setMediaType("pdf");
                                } else {
                                    // Any other nonzero code breaks out, and the row is dropped.
                                    break;
                                }
                            } else
                                media.setMediaType("pdf");
                            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            Uri contentUri = MediaStore.Files.getContentUri("external");
                            String thumb = ContentUris.withAppendedId(contentUri, id).toString();
                            Intrinsics.checkNotNullExpressionValue(thumb, "withAppendedId(\n        \u2026             ).toString()");
                            media.setThumbnail(thumb);
                            String text = media.getThumbnail();
                            if (text != null && text.length() != 0)
                                list.add(media);
                            // This break ends the scan of selected for the current row, whether or
                            // not the entity was added.
                            break;
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }
}
