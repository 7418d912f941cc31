/*
 * Banner ad fragment. It inflates the banner layout, then in onViewCreated either hides the ad
 * view when AppPrefs holds the ads-off flag or loads a default ad request into it.
 */
package au.com.dortelio.ui.admob;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import au.com.dortelio.kindalin.R;

import app.resources.ViewIds;
import app.auth.AppPrefs;

public final class BannerAdsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_banner_ad, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Gone when the ads-off feature flag is set
        SharedPreferences preferences = AppPrefs.preferences;
        boolean adsOff = false;
        // A null preferences object leaves adsOff false, so the ad still loads.
        if (preferences != null) {
            adsOff = preferences.getBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false);
        }
        if (adsOff) {
            ((AdView) view.findViewById(ViewIds.adView)).setVisibility(View.GONE);
            // Returning here skips building a request, so no ad is fetched for a hidden view.
            return;
        }
        // A builder with no extra options gives a plain default request.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        ((AdView) view.findViewById(ViewIds.adView)).loadAd(adRequest);
    }
}
