// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: the served firebase-analytics 22.1.0 pulls in
// play-services-measurement-impl, which needs androidx.core 1.9.0 (past the API-29 bound of this build, see README).
// It logs the screens the app reports; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.v("FA", "screen: " + screenName + " (" + (screenClassOverride != null ? screenClassOverride
                : activity.getClass().getSimpleName()) + ")");
    }
}
