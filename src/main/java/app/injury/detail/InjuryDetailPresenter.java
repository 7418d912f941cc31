package app.injury.detail;

import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import app.auth.PreferenceReader;

import com.google.gson.JsonObject;

public final class InjuryDetailPresenter extends BasePresenter<InjuryDetailView> {

    // Records that the signed-in parent has opened the report (the server keeps the "viewed" audit).
    public final void viewInjuryDetail(String injuryId) {
        // No progress dialog is shown and the response is ignored, so failures reach only
        // BaseCallback.
        new DataApiClient().dataApi.viewInjuryReport(PreferenceReader.getCentreId(), PreferenceReader.getUserId(),
                PreferenceReader.getUserToken(), injuryId).enqueue(new InjuryEmptyCallback());
    }

    // Saves the parent's acknowledgement (name, date, comments, signature) on the report.
    public final void updateInjuryReport(JsonObject injuryJson, boolean showOnSuccess) {
        if (view != null) {
            view.showProgressDialog();
        }
        // The callback dismisses the dialog only on failure. On any response it calls showResult
        // instead.
        new DataApiClient().dataApi.updateInjuryReport(injuryJson).enqueue(new InjuryDetailCallback(this, showOnSuccess));
    }
}
