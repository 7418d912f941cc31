/*
 * Requests a library item by id for the current user from the API. The result goes to
 * ReviewsLoadSuccess, which carries the reload flag, or to ReviewsLoadFailure; both are bound to
 * this presenter.
 */
package app.library.detail;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.api.OwnaApi;
import app.auth.AppPrefs;
import app.mvvm.BasePresenter;
import app.text.util.TextHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class LibraryLikePresenter extends BasePresenter<LibraryDetailsView> {
    @SuppressLint({"CheckResult"})
    public final void updateLike(String itemId, boolean reload) {
        OwnaApi api = TextHelper.newCheckedEntity(itemId, "itemId").rxDataApi;
        SharedPreferences prefs = AppPrefs.preferences;
        String userId;
        // User id, token and centre id are each read from preferences. Each falls back to "" when
        // preferences are absent or return null, so the request is still sent with empty values.
        if (prefs == null || (userId = prefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        prefs = AppPrefs.preferences;
        String userToken;
        if (prefs == null || (userToken = prefs.getString("pref_user_tkn", "")) == null) {
            userToken = "";
        }
        prefs = AppPrefs.preferences;
        String centreId;
        if (prefs == null || (centreId = prefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        // The request runs on the io scheduler and its callbacks on the Android main thread, so
        // the handlers can touch views. The returned Disposable is not kept.
        api.getLibraryItem(userId, userToken, centreId, itemId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReviewsLoadSuccess(this, reload), new ReviewsLoadFailure(this));
    }
}
