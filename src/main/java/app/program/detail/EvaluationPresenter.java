/*
 * Sends the program-detail screen's three requests to the data API: fetching a program, marking a
 * curriculum category day as completed, and submitting an evaluation. Each call first shows the
 * attached view's progress dialog. The view is null-checked because it may be detached. The
 * callback or listener objects that are handed the presenter then dismiss the dialog and report
 * results. User id, token and centre id come from stored preferences, and both write bodies are
 * wrapped by TextHelper.wrapJsonObject under "curriculum".
 */
package app.program.detail;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import app.auth.AppPrefs;
import app.auth.PreferenceReader;

import app.text.util.TextHelper;

public final class EvaluationPresenter extends BasePresenter<ProgramDetailView> {
    public final void fetchProgramDetail(String programId) {
        if (view != null) {
            view.showProgressDialog();
        }
        // Queued asynchronously with Retrofit; ProgramFetchCallback receives the result on the
        // presenter's behalf.
        new DataApiClient().dataApi.getProgramDetails(PreferenceReader.getCentreId(), PreferenceReader.getUserId(),
                PreferenceReader.getUserToken(), programId).enqueue(new ProgramFetchCallback(this));
    }

    public final void saveCurriculumCompleted(String day, String programId, String categoryId, boolean isCompleted) {
        if (view != null) {
            view.showProgressDialog();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("UserId", PreferenceReader.getUserId());
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
        jsonObject.addProperty("ProgramId", programId);
        jsonObject.addProperty("CategoryId", categoryId);
        jsonObject.addProperty("Day", day);
        // Completed is sent as a JSON boolean while the other properties are strings.
        jsonObject.addProperty("Completed", isCompleted);
        new DataApiClient().dataApi.updateCurriculumCompleted(TextHelper.wrapJsonObject("curriculum", jsonObject))
                .enqueue(new SaveEvaluationCallback(this));
    }

    public final void submitEvaluation(String programId, String categoryId, String day, String evaluation, String mediaUrl) {
        ProgramDetailView programDetailView = this.view;
        if (programDetailView != null) {
            programDetailView.showProgressDialog();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Day", day);
        // Token, user id and centre id are read straight from AppPrefs.preferences here rather
        // than through PreferenceReader. When preferences are not yet initialised or a value is
        // null, an empty string is sent instead.
        String centreId = "";
        SharedPreferences preferences = AppPrefs.preferences;
        String token;
        if (preferences == null || (token = preferences.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        TextHelper.addJsonPropertyChecked(jsonObject, "Token", token, "pref_user_id", "preName", "", "defaultValue");
        SharedPreferences preferences1 = AppPrefs.preferences;
        String userId;
        if (preferences1 == null || (userId = preferences1.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        jsonObject.addProperty("UserId", userId);
        jsonObject.addProperty("ProgramId", programId);
        jsonObject.addProperty("CategoryId", categoryId);
        TextHelper.addJsonPropertyChecked(jsonObject, "Evaluation", evaluation, "pref_centre_id", "preName", "", "defaultValue");
        SharedPreferences preferences2 = AppPrefs.preferences;
        if (preferences2 != null) {
            String string = preferences2.getString("pref_centre_id", "");
            if (string != null) {
                centreId = string;
            }
        }
        jsonObject.addProperty("CentreId", centreId);
        // The media URL is optional: null or "" leaves EvaluationMediaUrl out of the body, so an
        // evaluation without uploaded media sends only the text fields.
        if (!(mediaUrl == null || mediaUrl.length() == 0)) {
            jsonObject.addProperty("EvaluationMediaUrl", mediaUrl);
        }
        JsonObject requestBody = TextHelper.wrapJsonObject("curriculum", jsonObject);
        // The request runs on the RxJava io scheduler and results arrive on the Android main
        // thread. They go to ProgramSaveSuccessListener on success or ProgramSaveErrorListener on
        // error, and completion needs no action.
        io.reactivex.rxjava3.disposables.Disposable disposable = new DataApiClient().rxDataApi.addExperienceEvaluation(requestBody).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new ProgramSaveSuccessListener(this), new ProgramSaveErrorListener(this), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        try {
            new io.reactivex.rxjava3.disposables.CompositeDisposable().add(disposable);
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
}
