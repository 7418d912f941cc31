/*
 * Forwards each native ad delivered by the ad loader to the home fragment, which displays it
 * through showNativeAd.
 */
package app.adapter.home;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final HomeFragment presenter;

    public AdBinder(HomeFragment homeFragment) {
        this.presenter = homeFragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        presenter.showNativeAd(nativeAd);
    }
}
