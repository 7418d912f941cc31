package au.com.dortelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import app.main.common.AppInitCallback;
import app.auth.AppPrefs;
import app.auth.LocalizedContextFactory;

import au.com.dortelio.kindalin.R;

import c.h.b.c.f.b;
import c.h.b.c.h.a.cv;
import c.h.b.c.h.a.dr;
import c.h.b.c.h.a.g50;
import c.h.b.c.h.a.k50;
import c.h.b.c.h.a.qt;
import c.h.b.c.h.a.rt;
import c.h.d.z.c0.f_2;
import c.h.d.z.r_2;
import c.m.m3;

import com.google.firebase.analytics.FirebaseAnalytics;

import j.a0.a;
import j.d.b.d;
import j.d.b.g_2;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

public class MyApplication extends MultiDexApplication {

    public r_2 storage;
    public d registry;
    public FirebaseAnalytics analytics;
    public g_2 componentRegistry;

    @Override
    public void attachBaseContext(Context base) {
        // Preferences are stored under the package name
        String packageName = base.getPackageName();
        AppPrefs.packageName = packageName;
        if (AppPrefs.preferences == null) {
            AppPrefs.preferences = base.getSharedPreferences(packageName, 0);
        }
        SharedPreferences preferences = AppPrefs.preferences;
        AppPrefs.editor = preferences.edit();
        super.attachBaseContext(new LocalizedContextFactory().getLocalizedContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = FirebaseAnalytics.getInstance(this);
        // Storage bucket lookup
        c.h.d.g_2 firebaseApp = c.h.d.g_2.b();
        a.l(true, "You must call FirebaseApp.initialize() first.");
        a.l(true, "Null is not a valid value for the FirebaseApp.");
        a.l(true, "Null is not a valid value for the Firebase Storage URL.");
        if (!"gs://app-storage.example".toLowerCase().startsWith("gs://")) {
            throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        }
        r_2 firebaseStorage;
        try {
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            firebaseStorage = r_2.c(firebaseApp, f_2.c("gs://app-storage.example"));
        } catch (UnsupportedEncodingException e) {
            Log.e("FirebaseStorage", "Unable to parse url:gs://app-storage.example", e);
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        storage = firebaseStorage;

        m3.B(this);
        // OneSignal Initialization
        m3.Q(getString(R.string.one_signal_id));
        c.i.b.a.a(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        rt mobileAds = rt.a();
        synchronized (mobileAds.c_4) {
            if (!mobileAds.e) {
                if (!mobileAds.f) {
                    mobileAds.e = true;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        if (g50.a == null) {
                            g50.a = new g50();
                        }
                        g50.a.a(this, null);
                        mobileAds.c(this);
                        mobileAds.d.d4(new k50());
                        mobileAds.d.b();
                        mobileAds.d.A1(null, new b<>(null));
                        Objects.requireNonNull(mobileAds.g);
                        Objects.requireNonNull(mobileAds.g);
                        cv.a(this);
                        if (!dr.a.d.a(cv.i3).booleanValue()) {
                            String versionString = mobileAds.b();
                            if (!versionString.endsWith("0")) {
                                c.h.b.c.e.p.f_2.R3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                                mobileAds.h = new qt(mobileAds);
                            }
                        }
                    } catch (RemoteException e2) {
                        c.h.b.c.e.p.f_2.q4("MobileAdsSettingManager initialization failed", e2);
                    }
                }
            }
        }

        AppInitCallback callback = new AppInitCallback(this);
        d.a(this, getPackageName(), callback);
    }

    public final r_2 getStorage() {
        return this.storage;
    }
}
