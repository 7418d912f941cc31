/*
 * Starts loading one full-screen interstitial ad as soon as it is constructed, using the ad unit
 * id from a string resource and a default request. Loading is asynchronous, so interstitialAd
 * stays null until the load callback runs and remains null if loading fails.
 */
package g.a.a.a.ads;

import android.content.Context;

import au.com.dortelio.kindalin.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdLoader {
    public InterstitialAd interstitialAd;

    public InterstitialAdLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        InterstitialAd.load(context, context.getString(R.string.ads_full_screen_ads_id), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                // A failed load leaves no ad to show, and no retry is made here.
                InterstitialAdLoader.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Intrinsics.checkNotNullParameter(ad, "interstitialAd");
                InterstitialAdLoader.this.interstitialAd = ad;
            }
        });
    }
}
