// Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (Google Mobile Ads 20+, not served).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
