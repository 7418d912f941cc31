/*
 * Loads the log list for the stored centre and user. loadLogs shows a progress dialog, reads the
 * centre id, user id and token from AppPrefs.preferences, then calls getElteRex.
 * ElteRexListConsumer hides the dialog and shows the list; ElteRexListErrorConsumer only hides the
 * dialog.
 */
package app.elterex.list;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import app.api.OwnaApi;
import app.auth.AppPrefs;

public final class ElteRexPresenter extends BasePresenter<ElteRexView> {
    @SuppressLint("CheckResult")
    public final void loadLogs() {
        ElteRexView logView = this.view;
        if (logView != null) {
            logView.showProgressDialog();
        }
        OwnaApi api = new DataApiClient().rxDataApi;
        String token = "";
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        // If the preferences object is missing or getString returns null, an empty string is used.
        // The user id and token below follow the same rule.
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String storedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }
        // Arguments go in the order centre id, user id, token. The request runs on the io
        // scheduler and results arrive on the main thread.
        api.getElteRex(centreId, userId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ElteRexListConsumer(this), new ElteRexListErrorConsumer(this));
    }
}
