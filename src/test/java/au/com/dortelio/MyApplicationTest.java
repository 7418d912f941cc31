/*
 * Robolectric creates MyApplication and runs its onCreate before the test body, so the test only
 * inspects the results: the analytics field and the first bound service connection. It then gives
 * ProfileUploadService a three-byte file through an intent and polls until the service's
 * ResultReceiver reports the stored path. Finally it compares the stored bytes with the original.
 */
package au.com.dortelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import app.main.common.AppInitCallback;
import au.com.dortelio.services.ProfileUploadService;
import g.a.a.a.ads.InterstitialAdLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MyApplication.onCreate runs to its end (its last call binds Custom Tabs); a profile photo upload is stored. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void onCreateRunsToItsEndAndAProfilePhotoIsStored() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.analytics);
        assertTrue(shadowOf(app).getBoundServiceConnections().get(0) instanceof AppInitCallback);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The loader is built on a set-up activity. Its interstitialAd field is read only after
        // the upload's looper rounds below.
        InterstitialAdLoader ads = new InterstitialAdLoader(activity);

        byte[] photo = {1, 2, 3};
        File file = new File(app.getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), photo);
        AtomicReference<String> url = new AtomicReference<>();
        Intent intent = new Intent(app, ProfileUploadService.class)
                .putExtra("intent_upload_service_sign", file.getPath())
                .putExtra("intent_upload_service_ids", "42")
                .putExtra("intent_upload_service_media_type", "child")
                .putExtra("intent_upload_service_receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle data) {
                        url.set(data.getString("intent_upload_service_media_url"));
                    }
                });
        Robolectric.buildIntentService(ProfileUploadService.class, intent).create().startCommand(0, 1);
        // The loop runs up to 500 rounds of 10 ms, idling the main looper between sleeps so the
        // upload's main-thread work can run.
        for (int i = 0; i < 500 && url.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The ids extra "42" and media type "child" give "/child/42.jpg", which is also the tail
        // of the stored file's path under firebase-storage below.
        assertEquals("/child/42.jpg", url.get());
        File stored = new File(app.getFilesDir(), "firebase-storage/app-storage.example/image/child/42.jpg");
        assertArrayEquals(photo, Files.readAllBytes(stored.toPath()));
        assertNull(ads.interstitialAd);
    }
}
