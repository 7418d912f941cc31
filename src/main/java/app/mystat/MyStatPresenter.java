/*
 * Fetches the signed-in staff member's statistics and passes them to the attached MyStatView.
 * loadStat shows a progress dialog, reads the centre id, user id and token from shared
 * preferences, then queues an asynchronous call. Both callback paths close the dialog, and only a
 * successful response with a body reaches showStat.
 */
package app.mystat;

import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.UserApiClient;
import app.api.UserApi;

import au.com.dortelio.entity.StatEntity;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Response;

public final class MyStatPresenter extends BasePresenter<MyStatView> {
    /**
     * Returns Unit.INSTANCE at once; the statistics arrive later through the callback.
     */
    public final Unit loadStat() {
        if (this.view != null) {
            ((MyStatView) this.view).showProgressDialog();
        }
        UserApi userApi = new UserApiClient().userApi;
        // Missing preferences fall back to empty strings.
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        // A missing preference store or a null stored token leaves the token empty, the same
        // fallback used for the two ids.
        String token = "";
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String savedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (savedToken != null) {
                token = savedToken;
            }
        }
        userApi.getStaffStats(centreId, userId, token).enqueue(new BaseCallback<StatEntity>() {
            @Override
            public void onFailure(Call<StatEntity> call, Throwable t) {
                super.onFailure(call, t);
                // The view is read afresh and null-checked in each callback, since it can change
                // while the request runs.
                MyStatView view = MyStatPresenter.this.view;
                if (view != null) {
                    view.dismissProgressDialog();
                }
            }

            @Override
            public void onResponse(Call<StatEntity> call, Response<StatEntity> response) {
                MyStatView view = MyStatPresenter.this.view;
                if (view != null) {
                    view.dismissProgressDialog();
                }
                // The dialog is closed first for every response, so a failed status or an empty
                // body still ends the loading state without showing data.
                MyStatView statView = MyStatPresenter.this.view;
                StatEntity stat = response.body();
                if (statView != null && response.isSuccessful() && stat != null) {
                    statView.showStat(stat);
                }
            }
        });
        return Unit.INSTANCE;
    }
}
