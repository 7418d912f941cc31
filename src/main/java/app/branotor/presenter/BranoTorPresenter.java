package app.branotor.presenter;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.core.main.auth.AppPreferences;

import app.core.main.base.BasePresenter;

import app.network.DataApiClient;

import app.core.main.network.api.DataApi;

public final class BranoTorPresenter extends BasePresenter<BranoTorView> {
    @SuppressLint("CheckResult")
    public final void loadSummaries(String childId) {
        BranoTorView view = this.view;
        if (view != null) {
            view.showProgressDialog();
        }
        DataApi client = new DataApiClient().rxDataApi;
        // Missing preferences fall back to empty strings.
        String token = "";
        SharedPreferences preferences = AppPreferences.sharedPreferences;
        String selectedCentreId;
        if (preferences == null || (selectedCentreId = preferences.getString("pref_centre_id", "")) == null) {
            selectedCentreId = "";
        }
        preferences = AppPreferences.sharedPreferences;
        String selectedUid;
        if (preferences == null || (selectedUid = preferences.getString("pref_user_id", "")) == null) {
            selectedUid = "";
        }
        preferences = AppPreferences.sharedPreferences;
        if (preferences != null) {
            String storedToken = preferences.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }
        client.getBranoTor(selectedCentreId, childId, selectedUid, token)
                .f(l.a.a.i.a.a_4).b(l.a.a.a.c.b.a())
                .d(new BranoTorConsumer(this), new LoadErrorConsumer(this));
    }
}
