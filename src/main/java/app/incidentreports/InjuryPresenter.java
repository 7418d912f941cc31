/*
 * Fetches a child's injury reports from the data API and hands them to the attached InjuryView. A
 * progress dialog is shown before the request and dismissed when a response or a failure arrives.
 * The centre id, user id and token come from AppPrefs. The call is enqueued, so the method returns
 * before any result.
 */
package app.incidentreports;

import android.content.SharedPreferences;

import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.DataApiClient;
import app.api.ApiService;
import app.auth.AppPrefs;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InjuryPresenter extends BasePresenter<InjuryView> {
    public final void loadInjuries(String childId) {
        if (view != null) view.showProgressDialog();

        BaseCallback callback = new BaseCallback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // The view is read from the presenter at callback time, since it may be null by
                // then.
                InjuryView injuryView = InjuryPresenter.this.view;
                if (injuryView != null) {
                    injuryView.dismissProgressDialog();
                }

            }

            @Override
            public void onResponse(Call call, Response response) {
                InjuryView view = InjuryPresenter.this.view;
                if (view != null) {
                    view.showInjuries((List) response.body());
                }
                // The view is read again after showInjuries, so the dismissal is skipped if the
                // view has gone.
                view = InjuryPresenter.this.view;
                if (view != null) {
                    view.dismissProgressDialog();
                }
            }
        };
        ApiService apiService = new DataApiClient().dataApi;

        SharedPreferences preferences = AppPrefs.preferences;
        String courseCenterID;
        // Each value falls back to "" when preferences are not set up, so the request is still
        // sent, with blank fields.
        if (preferences == null || (courseCenterID = preferences.getString("pref_centre_id", "")) == null) {
            courseCenterID = "";
        }
        preferences = AppPrefs.preferences;
        String userID;
        if (preferences == null || (userID = preferences.getString("pref_user_id", "")) == null) {
            userID = "";
        }
        preferences = AppPrefs.preferences;
        String token;
        if (preferences == null || (token = preferences.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        apiService.getChildInjuryReports(courseCenterID, userID, token, childId)
                .enqueue((Callback<List<InjuryEntity>>) (Callback) callback);
    }
}
