/*
 * Builds one feedback body from the stored user id, token and centre id plus the given id and
 * message, wrapped under "feedback". It picks the endpoint by feedback type, then reports the
 * outcome to the view after closing the progress dialog it opened first.
 */
package app.client.core.screens.feedback;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.DataApiClient;

import au.com.dortelio.entity.BaseEntity;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

/** Sends a parent's feedback on a program (type 0), the QIP (1), a centre document (2) or a staff document (3). */
public final class FeedbackViewModel extends BasePresenter<FeedbackView> {

    public final void sendFeedback(int feedbackType, String id, String message) {
        // With no view attached no dialog opens, but the feedback is still sent.
        if (view != null) {
            view.showProgressDialog();
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("UserId", PreferenceReader.getUserId());
        feedback.addProperty("Token", PreferenceReader.getUserToken());
        feedback.addProperty("CentreId", PreferenceReader.getCentreId());
        feedback.addProperty("Id", id);
        feedback.addProperty("Feedback", message);
        JsonObject body = new JsonObject();
        body.add("feedback", feedback);
        Call<BaseEntity> call;
        // Type 2 has no case of its own. It, and any other unlisted number, falls to default and
        // goes to addPolicyFeedback.
        switch (feedbackType) {
            case 0:
                call = new DataApiClient().dataApi.updateFamilyFeedback(body);
                break;
            case 1:
                call = new DataApiClient().dataApi.addQipFeedback(body);
                break;
            case 3:
                call = new DataApiClient().dataApi.addStaffDocumentFeedback(body);
                break;
            default:
                call = new DataApiClient().dataApi.addPolicyFeedback(body);
                break;
        }
        // Both outcomes close the progress dialog. If the view is gone by the time the reply
        // arrives, nothing reaches the screen.
        call.enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (view != null) {
                    view.dismissProgressDialog();
                    // Success needs a 2xx status and a parsed body. A 2xx reply with an empty body
                    // counts as failure.
                    view.onFeedbackSent(response.isSuccessful() && response.body() != null);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                if (view != null) {
                    view.dismissProgressDialog();
                    view.onFeedbackSent(false);
                }
            }
        });
    }
}
