/*
 * Application subclass that sets up shared preferences and a localized base context before the app
 * context is attached. In onCreate it then starts analytics, storage, push messaging, time-zone
 * data and ads, and binds a custom tabs service. Static AppPrefs state is filled in
 * attachBaseContext, so it is ready before any onCreate code runs.
 */
package au.com.dortelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.multidex.MultiDexApplication;

import app.main.common.AppInitCallback;
import app.auth.AppPrefs;
import app.auth.LocalizedContextFactory;

import au.com.dortelio.kindalin.R;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.FirebaseStorage;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.onesignal.OneSignal;

public class MyApplication extends MultiDexApplication {

    public FirebaseStorage mStorage;
    public CustomTabsClient registry;
    public FirebaseAnalytics analytics;
    public CustomTabsSession customTabsSession;

    @Override
    public void attachBaseContext(Context base) {
        // Preferences are stored under the package name
        String packageName = base.getPackageName();
        AppPrefs.packageName = packageName;
        // The preferences object is created once per process, but the editor below is taken anew
        // on every call. Mode 0 keeps the file private to this app.
        if (AppPrefs.preferences == null) {
            AppPrefs.preferences = base.getSharedPreferences(packageName, 0);
        }
        SharedPreferences preferences = AppPrefs.preferences;
        AppPrefs.editor = preferences.edit();
        // The wrapped context from LocalizedContextFactory, not base, becomes the application's
        // base context, so resources resolve through it.
        super.attachBaseContext(new LocalizedContextFactory().getLocalizedContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = FirebaseAnalytics.getInstance(this);
        // Storage bucket lookup
        mStorage = FirebaseStorage.getInstance("gs://app-storage.example");

        // The SDK gets the context before the app id is set.
        OneSignal.initWithContext(this);
        // OneSignal Initialization
        OneSignal.setAppId(getString(R.string.one_signal_id));
        AndroidThreeTen.init(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        MobileAds.initialize(this);

        AppInitCallback callback = new AppInitCallback(this);
        // The binding targets a custom tabs service in this app's own package, and AppInitCallback
        // receives the connection.
        CustomTabsClient.bindCustomTabsService(this, getPackageName(), callback);
    }

    public final FirebaseStorage getStorage() {
        return this.mStorage;
    }
}
