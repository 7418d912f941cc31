/*
 * Drives the add and edit reflection screen: it loads the centre's staff for team member selection
 * and builds the JSON payload sent when saving. loadTeamMembers shows a progress dialog, reads
 * centre id, user id and token from shared preferences, and hands the staff list, or null on
 * failure, to the attached view. buildReflectionJson takes the form values by position and wraps
 * them under a "reflection" key. The view is read again in each callback, so a view detached
 * mid-request simply receives nothing.
 */
package app.reflection.addreflection;

import android.content.SharedPreferences;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.UserApiClient;
import app.api.UserApi;
import app.auth.AppPrefs;
import app.auth.PreferenceReader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReflectionPresenter extends BasePresenter<ReflectionView> {

    public final void loadTeamMembers() {
        ReflectionView reflectionView = (ReflectionView) this.view;
        if (reflectionView != null) {
            reflectionView.showProgressDialog();
        }

        UserApi api = new UserApiClient().userApi;
        String key = "pref_centre_id";
        String empty = "";
        String defaultValue = "";
        // Each read falls back to the empty string when preferences are not set up or the stored
        // value is null, so the request is still sent with empty values rather than failing here.
        SharedPreferences prefs = AppPrefs.preferences;
        String value = defaultValue;
        if (prefs != null) {
            value = prefs.getString(key, defaultValue);
            if (value == null) {
                value = defaultValue;
            }
        }
        String centreId = value;
        key = "pref_user_id";
        defaultValue = empty;
        prefs = AppPrefs.preferences;
        value = defaultValue;
        if (prefs != null) {
            value = prefs.getString(key, defaultValue);
            if (value == null) {
                value = defaultValue;
            }
        }
        String userId = value;
        key = "pref_user_tkn";
        defaultValue = empty;
        prefs = AppPrefs.preferences;
        value = defaultValue;
        if (prefs != null) {
            value = prefs.getString(key, defaultValue);
            if (value == null) {
                value = defaultValue;
            }
        }
        String userKey = value;
        // The progress dialog shown above is dismissed in both the success and failure paths of
        // this callback.
        api.getAllStaffForCentre(centreId, userId, userKey).enqueue((Callback<List<UserEntity>>) (Callback) (new BaseCallback() {

            public void onResponse(@NotNull Call call, @NotNull Response response) {
                ReflectionView progressView = (ReflectionView) ReflectionPresenter.this.view;
                if (progressView != null) {
                    progressView.dismissProgressDialog();
                }

                ReflectionView membersView = (ReflectionView) ReflectionPresenter.this.view;
                if (membersView != null) {
                    // Retrofit gives a null body for a non-2xx reply, so the view then receives
                    // null just as on failure.
                    membersView.showTeamMembers((List) response.body());
                }

            }

            public void onFailure(@NotNull Call call, @NotNull Throwable t) {
                // On failure the member list is set to null before the dialog is dismissed, the
                // reverse of the success order.
                super.onFailure(call, t);
                ReflectionView membersView = (ReflectionView) ReflectionPresenter.this.view;
                if (membersView != null) {
                    membersView.showTeamMembers((List) null);
                }

                ReflectionView progressView = (ReflectionView) ReflectionPresenter.this.view;
                if (progressView != null) {
                    progressView.dismissProgressDialog();
                }

            }
        }));
    }

    /**
     * Expects values in the order title, reflection type, reflection text, notes, media URL,
     * LearningOutcomes, Nqs, Theorists, Mtop, KindyOutcomes; fewer than ten entries throws
     * ArrayIndexOutOfBoundsException.
     */
    @NotNull
    public final JsonObject buildReflectionJson(
            @Nullable String id,
            boolean draft,
            @NotNull List<String> teamMembers,
            @NotNull List<OutcomeEntity> outcomes,
            @NotNull String... values
    ) {
        JsonObject reflectionJson = new JsonObject();
        // Id is added only when non-empty, e.g. null or "" leaves it out while "42" adds
        // "Id":"42".
        if ((id == null || id.length() == 0 ? 1 : 0) == 0) {
            reflectionJson.addProperty("Id", id);
        }

        reflectionJson.addProperty("StaffId", PreferenceReader.getUserId());
        reflectionJson.addProperty("Token", PreferenceReader.getUserToken());
        reflectionJson.addProperty("CentreId", PreferenceReader.getCentreId());
        reflectionJson.addProperty("Centre", PreferenceReader.getCentreName());
        reflectionJson.addProperty("StaffName", PreferenceReader.getFullName());
        reflectionJson.addProperty("Title", values[0]);
        reflectionJson.addProperty("ReflectionType", values[1]);
        reflectionJson.addProperty("Reflection", values[2]);
        reflectionJson.addProperty("Notes", values[3]);
        reflectionJson.addProperty("MediaUrl", values[4]);
        // Only a draft carries the property, as "yes"; a non-draft payload has no Draft key at
        // all.
        if (draft) {
            reflectionJson.addProperty("Draft", "yes");
        }

        reflectionJson.addProperty("Theorists", values[7]);
        reflectionJson.addProperty("LearningOutcomes", values[5]);
        reflectionJson.addProperty("Nqs", values[6]);
        reflectionJson.addProperty("Mtop", values[8]);
        reflectionJson.addProperty("KindyOutcomes", values[9]);
        ArrayList outcomeArray = new ArrayList();
        Iterator outcomeIterator = outcomes.iterator();

        while (outcomeIterator.hasNext()) {
            OutcomeEntity outcome = (OutcomeEntity) outcomeIterator.next();
            String outcomeName = outcome.getOutcome();
            // A null outcome name throws NullPointerException and aborts the whole build.
            Objects.requireNonNull(outcomeName);
            outcomeArray.add(outcomeName);
        }

        // Outcome names and team member ids become JSON arrays, e.g. two outcomes give ["a","b"].
        reflectionJson.add("AboriginalWay", (new Gson()).toJsonTree(outcomeArray));
        reflectionJson.add("TeamMembers", (new Gson()).toJsonTree(teamMembers));
        // The returned shape is {"reflection": {...}}.
        JsonObject wrapper = new JsonObject();
        wrapper.add("reflection", reflectionJson);
        return wrapper;
    }
}
