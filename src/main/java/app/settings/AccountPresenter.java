package app.settings;

import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.base.BasePresenter;
import app.network.BaseCallback;
import app.network.UserApiClient;
import au.com.dortelio.entity.UserEntity;
import com.google.gson.JsonObject;
import n.o.c.h_2;

public final class AccountPresenter extends BasePresenter<SettingsView> {
    public final void login(final String email, final String password, final boolean saveAccount) {
        h_2.e(email, "email");
        h_2.e(password, "password");
        SettingsView settingsView = (SettingsView) this.view;
        if (settingsView != null) {
            settingsView.showProgressDialog();
        }
        BaseCallback<UserEntity> callBack = new BaseCallback<UserEntity>() {

            @Override // app.network.BaseCallback
            public void a(s.d<UserEntity> call, Throwable t) {
                h_2.e(call, "call");
                h_2.e(t, "t");
                SettingsView settingsView = (SettingsView) AccountPresenter.this.view;
                if (settingsView != null) {
                    settingsView.dismissProgressDialog();
                }
                SettingsView settingsView2 = (SettingsView) AccountPresenter.this.view;
                if (settingsView2 != null) {
                    settingsView2.onLoginResult(null, saveAccount);
                }
            }

            @Override // app.network.BaseCallback
            public void b(s.d<UserEntity> call, s.y<UserEntity> response) {
                h_2.e(call, "call");
                h_2.e(response, "response");
                SettingsView settingsView = (SettingsView) AccountPresenter.this.view;
                if (settingsView != null) {
                    settingsView.dismissProgressDialog();
                }
                UserEntity user = response.b;
                if (user != null) {
                    user.setPassword(password);
                }
                SettingsView settingsView2 = (SettingsView) AccountPresenter.this.view;
                if (settingsView2 != null) {
                    settingsView2.onLoginResult(user, saveAccount);
                }
            }
        };
        h_2.e(email, "email");
        h_2.e(password, "password");
        h_2.e(callBack, "callBack");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Email", email);
        jsonObject.addProperty("Password", password);
        h_2.e("pref_centre_id", "preName");
        h_2.e("", "defaultValue");
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        String centreId = sharedPreferences == null ? "" : sharedPreferences.getString("pref_centre_id", "");
        if (centreId == null) {
            centreId = "";
        }
        new UserApiClient().userApi.login(c.c.a.a.a.h(jsonObject, "CentreId", centreId, "user", jsonObject)).z(callBack);
    }
}
