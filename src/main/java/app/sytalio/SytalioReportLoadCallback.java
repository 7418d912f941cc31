/*
 * First step of a two-request chain. It keeps the user list from the first response, then asks for
 * today's sytalio changes for childId and passes both to SytalioReportMergeCallback. On failure it
 * runs the base handling and dismisses the progress dialog.
 */
package app.sytalio;

import android.content.SharedPreferences;

import app.api.ApiService;
import app.auth.AppPrefs;
import app.network.BaseCallback;
import app.network.DataApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class SytalioReportLoadCallback extends BaseCallback {
    public final SytalioPresenter presenter;
    public final String childId;

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        SytalioView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is kept unchecked and may be null; the merge step handles a null list.
        List userEntities = (List) response.body();
        ApiService api = new DataApiClient().dataApi;
        SharedPreferences prefs = AppPrefs.preferences;
        String centreId;
        // Centre id, user id and token are read straight from shared preferences; a missing
        // preferences object or a null value becomes an empty string.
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
        // The merge callback gets the user list and the presenter, so the result goes straight to
        // the view.
        api.getSytalioChangesToday(centreId, userId, token, childId).enqueue(new SytalioReportMergeCallback(userEntities, presenter));
    }

    public SytalioReportLoadCallback(SytalioPresenter presenter, String childId) {
        super();
        this.presenter = presenter;
        this.childId = childId;
    }
}
