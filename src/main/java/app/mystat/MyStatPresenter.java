package app.mystat;

import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.base.BasePresenter;
import app.network.BaseCallback;
import app.network.UserApiClient;
import app.api.UserApi;

import au.com.dortelio.entity.StatEntity;

import n.j_2;

import s.d;
import s.y;

public final class MyStatPresenter extends BasePresenter<MyStatView> {
    public final j_2 loadStat() {
        if (this.view != null) {
            ((MyStatView) this.view).showProgressDialog();
        }
        UserApi userApi = new UserApiClient().userApi;
        // Missing preferences fall back to empty strings.
        SharedPreferences centrePrefs = AppPrefs.sharedPreferences;
        String centreId;
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.sharedPreferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        String token = "";
        SharedPreferences tokenPrefs = AppPrefs.sharedPreferences;
        if (tokenPrefs != null) {
            String savedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (savedToken != null) {
                token = savedToken;
            }
        }
        userApi.getStaffStats(centreId, userId, token).z(new BaseCallback<StatEntity>() {
            @Override
            public void a(d<StatEntity> call, Throwable t) {
                super.a(call, t);
                MyStatView view = MyStatPresenter.this.view;
                if (view != null) {
                    view.hideProgressDialog();
                }
            }

            @Override
            public void b(d<StatEntity> call, y<StatEntity> response) {
                MyStatView view = MyStatPresenter.this.view;
                if (view != null) {
                    view.hideProgressDialog();
                }
                MyStatView statView = MyStatPresenter.this.view;
                if (statView != null) {
                    statView.showStat(response.b);
                }
            }
        });
        return j_2.a;
    }
}
