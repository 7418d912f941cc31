/*
 * Loads the QIP record for the signed-in user and centre and hands it to the attached QipView.
 * fetchQip reads the centre id, user id and token from AppPrefs, sends them to getQip in that
 * order, and reports the outcome through an anonymous BaseCallback. QipSaveCallback reports later
 * saves through the same view.
 */
package app.qip;

import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.DataApiClient;
import app.api.ApiService;

import au.com.dortelio.entity.QipEntity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class QipPresenter extends BasePresenter<QipView> {

    public final Unit fetchQip() {
        ApiService dataApi = new DataApiClient().dataApi;
        String token = "";
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId;
        // Each value falls back to an empty string when AppPrefs.preferences is null or getString
        // yields null, so the request is still sent, with blank fields.
        if (preferences == null || (centreId = preferences.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences preferences2 = AppPrefs.preferences;
        String userId;
        if (preferences2 == null || (userId = preferences2.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        SharedPreferences preferences3 = AppPrefs.preferences;
        if (preferences3 != null) {
            String string = preferences3.getString("pref_user_tkn", "");
            if (string != null) {
                token = string;
            }
        }
        dataApi.getQip(centreId, userId, token).enqueue(new BaseCallback<QipEntity>() {
            @Override
            public void onFailure(Call<QipEntity> call, Throwable th) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                // Base failure handling runs first; then the progress dialog is closed if a view
                // is attached.
                super.onFailure(call, th);
                QipView qipView = QipPresenter.this.view;
                if (qipView != null) {
                    qipView.dismissProgressDialog();
                }
            }

            @Override
            public void onResponse(Call<QipEntity> call, Response<QipEntity> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                QipView qipView = QipPresenter.this.view;
                if (qipView != null) {
                    // The body goes to showQip even for an unsuccessful response, where Retrofit's
                    // body() is null.
                    qipView.showQip(response.body());
                }
            }
        });
        // The QIP data does not come back through this return value; it arrives later,
        // asynchronously, through the view.
        return Unit.INSTANCE;
    }
}
