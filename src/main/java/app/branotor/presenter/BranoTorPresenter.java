/*
 * Loads the developmental summaries for one child. It shows a progress dialog, reads the centre
 * id, user id and token from shared preferences, and requests the summaries on an IO thread with
 * delivery on the main thread. On success BranoTorConsumer shows the list; on failure
 * LoadErrorConsumer runs; both dismiss the dialog.
 */
package app.branotor.presenter;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.auth.AppPrefs;

import app.mvvm.BasePresenter;

import app.network.DataApiClient;

import app.api.OwnaApi;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class BranoTorPresenter extends BasePresenter<BranoTorView> {
    @SuppressLint("CheckResult")
    public final void loadSummaries(String childId) {
        BranoTorView view = this.view;
        if (view != null) {
            view.showProgressDialog();
        }
        OwnaApi client = new DataApiClient().rxDataApi;
        // Missing preferences fall back to empty strings.
        String token = "";
        SharedPreferences preferences = AppPrefs.preferences;
        String selectedCentreId;
        // A missing preferences object or a null stored value yields an empty string, so the
        // request always receives non-null ids.
        if (preferences == null || (selectedCentreId = preferences.getString("pref_centre_id", "")) == null) {
            selectedCentreId = "";
        }
        preferences = AppPrefs.preferences;
        String selectedUid;
        if (preferences == null || (selectedUid = preferences.getString("pref_user_id", "")) == null) {
            selectedUid = "";
        }
        preferences = AppPrefs.preferences;
        if (preferences != null) {
            String storedToken = preferences.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }
        // Argument order is centre id, child id, user id, token.
        client.getBranoTor(selectedCentreId, childId, selectedUid, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BranoTorConsumer(this), new LoadErrorConsumer(this));
    }
}
