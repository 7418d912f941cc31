/*
 * Loads the staff meeting list for the current centre and user and hands it to WelreVanListView.
 * loadMeetings shows a progress dialog, reads centre id, user id and token from preferences, and
 * calls getStaffMeetings on the IO scheduler. MeetingListSuccessCallback shows the list and
 * MeetingListErrorCallback only closes the dialog, both on the main thread.
 */
package app.welrevan.list;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import app.api.OwnaApi;

public final class WelreVanListPresenter extends BasePresenter<WelreVanListView> {

    @SuppressLint("CheckResult")
    public final void loadMeetings() {
        WelreVanListView view = this.view;
        if (view != null)
            view.showProgressDialog();

        OwnaApi api = new DataApiClient().rxDataApi;

        String centreId;
        SharedPreferences centrePreferences = AppPrefs.preferences;
        // Each preference falls back to an empty string when there is no preferences store or no
        // value, so the request is still sent, just with empty parameters.
        if (centrePreferences == null || (centreId = centrePreferences.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        String userId;
        SharedPreferences userPreferences = AppPrefs.preferences;
        if (userPreferences == null || (userId = userPreferences.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        String token = "";
        SharedPreferences tokenPreferences = AppPrefs.preferences;
        if (tokenPreferences != null) {
            String value = tokenPreferences.getString("pref_user_tkn", "");
            if (value != null) {
                token = value;
            }
        }

        // The returned subscription is not kept, which is why the CheckResult lint warning is
        // suppressed; the request cannot be cancelled from here.
        api.getStaffMeetings(centreId, userId, token)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MeetingListSuccessCallback(this), new MeetingListErrorCallback(this), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }
}
