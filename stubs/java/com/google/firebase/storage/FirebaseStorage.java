// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage, not served): a bucket is a folder on
// this machine, under the running application's files (files/firebase-storage/<bucket>).
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();

    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    public static synchronized FirebaseStorage getInstance(String url) {
        if (url == null || !url.toLowerCase().startsWith("gs://")) {
            throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        }
        String bucket = Uri.parse(url).getAuthority();
        FirebaseStorage storage = instances.get(bucket);
        if (storage == null) {
            storage = new FirebaseStorage(bucket);
            instances.put(bucket, storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The application the uploads read their Uris with and are stored under (there is no FirebaseApp here). */
    Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application to store uploads under", e);
        }
    }

    File bucketDir() {
        return new File(new File(context().getFilesDir(), "firebase-storage"), bucket);
    }
}
