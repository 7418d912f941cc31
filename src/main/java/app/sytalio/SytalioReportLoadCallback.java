package app.sytalio;

import android.content.SharedPreferences;

import app.api.ApiService;
import app.auth.AppPrefs;
import app.network.BaseCallback;
import app.network.DataApiClient;

import java.util.List;

import s.y;

public final class SytalioReportLoadCallback extends BaseCallback {
    public final SytalioPresenter presenter;
    public final String childId;

    @Override
    public void a(s.d call, Throwable t) {
        super.a(call, t);
        SytalioView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void b(s.d call, y response) {
        List userEntities = (List) response.b;
        ApiService api = new DataApiClient().api;
        SharedPreferences prefs = AppPrefs.preferences;
        String centreId;
        if (prefs == null || (centreId = prefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        String token = "";
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String storedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }
        api.getSytalioChangesToday(centreId, userId, token, childId).enqueue(new SytalioReportMergeCallback(userEntities, presenter));
    }

    public SytalioReportLoadCallback(SytalioPresenter presenter, String childId) {
        super();
        this.presenter = presenter;
        this.childId = childId;
    }
}
