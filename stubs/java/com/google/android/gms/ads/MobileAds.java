// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads 20+, not served): ads are not rebuilt here,
// so initialize() only logs; no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void initialize(Context context) {
        Log.i("Ads", "Mobile Ads stand-in initialised: no ad is loaded");
    }
}
