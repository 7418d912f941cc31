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

        api.getStaffMeetings(centreId, userId, token)
                .o(l.a.a.i.a.a_4)
                .l(l.a.a.a.c.b.a())
                .m(new MeetingListSuccessCallback(this), new MeetingListErrorCallback(this), l.a.a.f.b.a.c_4);
    }
}
