// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads 20+, not served): load()
// finds no ad and tells the callback so, on the main thread, as the real SDK does.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(
                AdRequest.ERROR_CODE_NO_FILL, "No ad: Google Mobile Ads is a stand-in here", "com.google.android.gms.ads")));
    }

    public abstract void show(Activity activity);
}
