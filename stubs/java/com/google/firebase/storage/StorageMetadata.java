// Stand-in for com.google.firebase.storage.StorageMetadata (firebase-storage, not served): the metadata stored with
// an upload (see StorageReference).
package com.google.firebase.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds only cache control and custom metadata, without the SDK's content type, size and other
 * fields.
 */
public class StorageMetadata {
    private String cacheControl;
    private final Map<String, String> customMetadata = new LinkedHashMap<>();

    public String getCacheControl() {
        return cacheControl;
    }

    public String getCustomMetadata(String key) {
        return customMetadata.get(key);
    }

    public Set<String> getCustomMetadataKeys() {
        return customMetadata.keySet();
    }

    public static class Builder {
        private final StorageMetadata metadata = new StorageMetadata();

        public Builder setCacheControl(String cacheControl) {
            metadata.cacheControl = cacheControl;
            return this;
        }

        public Builder setCustomMetadata(String key, String value) {
            metadata.customMetadata.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return metadata;
        }
    }
}
