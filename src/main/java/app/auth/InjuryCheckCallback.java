/*
 * Looks through a list of injury reports for one without a parent signature and, if it finds one,
 * asks the user to sign it. When a listener is set, each reply gives it exactly one answer. The
 * answer is true when an unsigned report was found, and false for a missing or empty list, a list
 * with no unsigned report, or a failed call.
 */
package app.auth;

import android.app.Activity;

import app.network.BaseCallback;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class InjuryCheckCallback extends BaseCallback<List<InjuryEntity>> {

    public final ApiHelper.BoolCallback listener;
    public final BaseActivity activity;
    public final String userId;
    public final String token;

    @Override
    public void onResponse(Call<List<InjuryEntity>> call, Response<List<InjuryEntity>> response) {
        if (response.body() != null && !response.body().isEmpty()) {
            // Reports are checked in list order; only the first unsigned one is offered, and later
            // ones are not looked at.
            for (InjuryEntity injury : response.body()) {

                if (injury.getParentSignature() == null) {
                    if (listener != null) {
                        // The listener hears true before the dialog appears, so it cannot wait on
                        // the user's choice.
                        listener.onFinished(true);
                    }
                    UiUtils INSTANCE = UiUtils.INSTANCE;
                    Activity act = activity;
                    String text1 = activity.getString(R.string.unsigned_incident_report);
                    String text2 = activity.getString(R.string.ok);
                    String text3 = activity.getString(R.string.cancel);
                    // The dialog's button handler gets this report together with the constructor's
                    // userId and token.
                    INSTANCE.showAlertDialog(act, "", text1,
                            text2, text3, new InjurySignListener(activity, userId, token, injury),
                            null, false);
                    return;
                }
            }

            if (listener != null) {
                listener.onFinished(false);
            }
        } else if (listener != null) {
            listener.onFinished(false);
        }
    }

    /**
     * super.onFailure runs first, and then false is reported.
     */
    @Override
    public void onFailure(Call<List<InjuryEntity>> call, Throwable t) {
        super.onFailure(call, t);
        if (listener != null) {
            listener.onFinished(false);
        }

    }


    public InjuryCheckCallback(ApiHelper.BoolCallback listener, BaseActivity activity, String userId,
                               String token) {
        super();
        this.listener = listener;
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }
}
