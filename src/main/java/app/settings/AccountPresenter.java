/*
 * Presenter that signs a user in through the user API and reports the outcome to the attached
 * settings view. login shows a progress dialog, builds a JSON body from the email, the password
 * and the centre id kept in preferences, then enqueues the call. Both callback paths dismiss the
 * dialog and pass the caller's saveAccount flag to onLoginResult, with the user on a response or
 * null on failure. The view field can be null when no view is attached, so each view call is
 * guarded.
 */
package app.settings;

import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.UserApiClient;
import app.text.util.TextHelper;
import au.com.dortelio.entity.UserEntity;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class AccountPresenter extends BasePresenter<SettingsView> {
    /**
     * Both credentials must be non-null, or the checks throw before any dialog is shown.
     */
    public final void login(final String email, final String password, final boolean saveAccount) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        SettingsView settingsView = (SettingsView) this.view;
        if (settingsView != null) {
            settingsView.showProgressDialog();
        }
        // The callback reads AccountPresenter.this.view when the call completes, not when it
        // starts, so a view detached in the meantime is skipped.
        BaseCallback<UserEntity> callBack = new BaseCallback<UserEntity>() {

            @Override // app.network.BaseCallback
            public void onFailure(Call<UserEntity> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                SettingsView settingsView = (SettingsView) AccountPresenter.this.view;
                if (settingsView != null) {
                    settingsView.dismissProgressDialog();
                }
                SettingsView settingsView2 = (SettingsView) AccountPresenter.this.view;
                if (settingsView2 != null) {
                    // A network failure reaches the view the same way as a missing response body,
                    // as a null user.
                    settingsView2.onLoginResult(null, saveAccount);
                }
            }

            @Override // app.network.BaseCallback
            public void onResponse(Call<UserEntity> call, Response<UserEntity> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                SettingsView settingsView = (SettingsView) AccountPresenter.this.view;
                if (settingsView != null) {
                    settingsView.dismissProgressDialog();
                }
                // Retrofit gives a null body for a non-success HTTP status, so the view then sees
                // a failed login.
                UserEntity user = response.body();
                if (user != null) {
                    // The password that was sent is copied onto the returned user. The view
                    // therefore receives the credential used, which the account rows later log in
                    // with.
                    user.setPassword(password);
                }
                SettingsView settingsView2 = (SettingsView) AccountPresenter.this.view;
                if (settingsView2 != null) {
                    settingsView2.onLoginResult(user, saveAccount);
                }
            }
        };
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Email", email);
        jsonObject.addProperty("Password", password);
        Intrinsics.checkNotNullParameter("pref_centre_id", "preName");
        Intrinsics.checkNotNullParameter("", "defaultValue");
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        // A missing preferences store and a missing key both give an empty centre id, and that
        // empty value is still sent.
        String centreId = sharedPreferences == null ? "" : sharedPreferences.getString("pref_centre_id", "");
        if (centreId == null) {
            centreId = "";
        }
        // The call is asynchronous: login returns before either callback runs, and the progress
        // dialog stays up until one of them does.
        new UserApiClient().userApi.login(TextHelper.addNestedJsonProperty(jsonObject, "CentreId", centreId, "user", jsonObject)).enqueue(callBack);
    }
}
