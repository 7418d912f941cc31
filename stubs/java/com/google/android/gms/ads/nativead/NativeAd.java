// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads 20+, not served).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
