package au.com.dortelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import app.main.common.AppInitCallback;
import g.a.a.a.ads.InterstitialAdLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MyApplication.onCreate runs to its end (its last call binds Custom Tabs), and its storage keeps an upload. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void onCreateRunsToItsEndAndStorageKeepsAnUpload() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.analytics);
        assertTrue(shadowOf(app).getBoundServiceConnections().get(0) instanceof AppInitCallback);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InterstitialAdLoader ads = new InterstitialAdLoader(activity);

        byte[] bytes = {1, 2, 3};
        AtomicBoolean stored = new AtomicBoolean();
        app.getStorage().getReference().child("image").child("centre/sign.jpg").putBytes(bytes)
                .addOnSuccessListener(snapshot -> stored.set(true));
        for (int i = 0; i < 500 && !stored.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(stored.get());
        File file = new File(app.getFilesDir(), "firebase-storage/app-storage.example/image/centre/sign.jpg");
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        assertNull(ads.interstitialAd);
    }
}
