package app.upload;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives what the upload services send (code 201 with the result bundle, 200 with progress) and hands it to
 * {@link #callback}.
 */
public class UploadResultReceiver extends ResultReceiver {
    public UploadCallback callback;

    public UploadResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (callback != null) {
            callback.onUploadResult(resultCode, resultData);
        }
    }

    public interface UploadCallback {
        void onUploadResult(int resultCode, Bundle resultData);
    }
}
