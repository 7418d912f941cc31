// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage, not served): a path in the bucket's
// folder; each put* stores the bytes there (and the metadata beside them, as <name>.metadata) in an UploadTask.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    public UploadTask putFile(Uri uri) {
        return putFile(uri, null);
    }

    public UploadTask putFile(final Uri uri, StorageMetadata metadata) {
        // The snapshots of a putFile upload always carry -1 as the total byte count here, while
        // the SDK reports the file's size when the content resolver can give it.
        return new UploadTask(file(), metadata, () -> storage.context().getContentResolver().openInputStream(uri), -1);
    }

    public UploadTask putBytes(byte[] bytes) {
        return putBytes(bytes, null);
    }

    public UploadTask putBytes(final byte[] bytes, StorageMetadata metadata) {
        return new UploadTask(file(), metadata, () -> new ByteArrayInputStream(bytes), bytes.length);
    }

    public UploadTask putStream(InputStream stream) {
        return new UploadTask(file(), null, () -> stream, -1);
    }

    private File file() {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("cannot upload to the root of the bucket");
        }
        return new File(storage.bucketDir(), path);
    }
}
