package app.elterex.list;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.client.core.mvp.BasePresenter;
import app.network.DataApiClient;
import app.client.core.network.api.ApiService;
import app.auth.AppPrefs;

public final class ElteRexPresenter extends BasePresenter<ElteRexView> {
    @SuppressLint("CheckResult")
    public final void loadLogs() {
        ElteRexView logView = this.view;
        if (logView != null) {
            logView.showProgress();
        }
        ApiService api = new DataApiClient().api;
        String token = "";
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
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String storedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }
        api.getHazardLogs(centreId, userId, token).o(l.a.a.i.a.a_4).l(l.a.a.a.c.b.a())
                .m(new ElteRexListConsumer(this), new ElteRexListErrorConsumer(this), l.a.a.f.b.a.c_4);
    }
}
