/*
 * On click, fills an address template with the stored user id, user token and centre id plus the
 * current excursion's id. It then opens the result in a custom tab from the activity. Each stored
 * value becomes an empty string when the preferences object is null or the stored value is null.
 */
package app.excursion;

import android.view.View;

import au.com.dortelio.ui.excursion.ExcursionActivity;

import app.auth.AppPrefs;
import app.auth.Navigator;

public final class ExcursionRiskClickListener implements View.OnClickListener {
    private static final String PREF_USER_ID = "pref_user_id";
    private static final String PREF_USER_TOKEN = "pref_user_tkn";
    private static final String PREF_CENTRE_ID = "pref_centre_id";
    private static final String RISK_ASSESSMENT_URL =
            "https://www.childcare.example/app/excursion-riskmgmt.aspx?uid=%s&tkn=%s&centreId=%s&excursionId=%s";

    @Override
    public final void onClick(final View view) {
        // The ternary guards against null preferences, and the check below covers a null returned
        // by getString.
        String userId = AppPrefs.preferences == null ? null : AppPrefs.preferences.getString(PREF_USER_ID, "");
        if (userId == null) {
            userId = "";
        }
        String userToken = AppPrefs.preferences == null ? null : AppPrefs.preferences.getString(PREF_USER_TOKEN, "");
        if (userToken == null) {
            userToken = "";
        }

        String centreId = AppPrefs.preferences == null ? null : AppPrefs.preferences.getString(PREF_CENTRE_ID, "");
        if (centreId == null) {
            centreId = "";
        }

        // The four %s slots are filled in order: user id, token, centre id, excursion id, each
        // converted with toString.
        final String url = String.format(
                RISK_ASSESSMENT_URL,
                userId, userToken, centreId, activity.mExcursion.getId());

        Navigator.Launcher.openUrlInCustomTab(activity, url);
    }

    public final ExcursionActivity activity;

    public ExcursionRiskClickListener(final ExcursionActivity activity) {
        this.activity = activity;
    }
}
