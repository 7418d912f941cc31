// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage, not served): copies the source into the
// bucket's folder on a background thread, reporting progress after each chunk, then success or failure.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    interface Source {
        InputStream open() throws IOException;
    }

    UploadTask(final File target, final StorageMetadata metadata, final Source source, final long totalByteCount) {
        EXECUTOR.execute(() -> {
            try {
                File parent = target.getParentFile();
                if (!parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                File partial = new File(parent, target.getName() + ".part");
                long transferred = 0;
                try (InputStream in = source.open(); OutputStream out = new FileOutputStream(partial)) {
                    if (in == null) {
                        throw new IOException("nothing to read for " + target.getName());
                    }
                    byte[] buffer = new byte[256 * 1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        transferred += n;
                        onProgress(new TaskSnapshot(transferred, totalByteCount));
                    }
                }
                if (!partial.renameTo(target)) {
                    throw new IOException("cannot store " + target);
                }
                if (metadata != null) {
                    Properties properties = new Properties();
                    if (metadata.getCacheControl() != null) {
                        properties.setProperty("cacheControl", metadata.getCacheControl());
                    }
                    for (String key : metadata.getCustomMetadataKeys()) {
                        String value = metadata.getCustomMetadata(key);
                        properties.setProperty("custom." + key, value == null ? "" : value);
                    }
                    try (OutputStream out = new FileOutputStream(new File(parent, target.getName() + ".metadata"))) {
                        properties.store(out, null);
                    }
                }
                onSuccess(new TaskSnapshot(transferred, transferred));
            } catch (Exception e) {
                // The failure listeners get the raw exception here (an IOException, say), where
                // the SDK hands them a StorageException.
                onFailure(e);
            }
        });
    }

    /**
     * This snapshot carries only the two byte counts; the SDK's TaskSnapshot also has
     * getMetadata(), getStorage() and getUploadSessionUri().
     */
    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
