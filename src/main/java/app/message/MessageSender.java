/*
 * Builds JSON requests from the stored token, user id and centre id, and sends message-board calls
 * through DataApiClient. submitMessage builds its body by hand from AppPrefs.preferences and,
 * depending on isComment, deletes a comment or a post. likeMessage and confirmRead share
 * messageRequest, which reads the same ids through PreferenceReader and wraps them under a message
 * key. Results go back to the given ResultCallback through CountCallback, DeleteCallback,
 * CommentCallback or the read listeners.
 */
package app.message;

import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.auth.PreferenceReader;
import app.network.DataApiClient;
import app.text.util.TextHelper;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class MessageSender {
    // Deletes the given comment of the message when isComment is set, otherwise the message itself
    public final void submitMessage(String messageId, String message, boolean isComment, ResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(resultCallback, "callback");
        JsonObject jsonObject = new JsonObject();
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        String token;
        // If the preferences object or the stored value is missing, the token falls back to an
        // empty string rather than null; the user and centre ids below follow the same rule.
        if (tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        TextHelper.addJsonPropertyChecked(jsonObject, "Token", token, "pref_user_id", "preName", "", "defaultValue");
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        jsonObject.addProperty("UserId", userId);
        TextHelper.addJsonPropertyChecked(jsonObject, "Id", messageId, "pref_centre_id", "preName", "", "defaultValue");
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId = "";
        if (centrePrefs != null) {
            String storedCentreId = centrePrefs.getString("pref_centre_id", "");
            if (storedCentreId != null) {
                centreId = storedCentreId;
            }
        }
        JsonObject jsonObject2 = TextHelper.addNestedJsonProperty(jsonObject, "CentreId", centreId, "message", jsonObject);
        if (isComment) {
            TextHelper.addJsonProperty(jsonObject, "Comment", message).dataApi.deleteMessageBoardComment(jsonObject2).enqueue(new CommentCallback(resultCallback));
        } else {
            // The post path creates a new DataApiClient for this call, as likeMessage and
            // confirmRead do.
            new DataApiClient().dataApi.deleteMessageBoardPost(jsonObject2).enqueue(new DeleteCallback(resultCallback));
        }
    }

    // Likes or unlikes the message; the answer is the new number of likes
    public final void likeMessage(String messageId, ResultCallback resultCallback) {
        new DataApiClient().dataApi.likeMessageBoardPost(messageRequest(messageId)).enqueue(new CountCallback(resultCallback));
    }

    // Marks the message as read by this staff member
    public final void confirmRead(String messageId, ResultCallback resultCallback) {
        // The request runs on the io scheduler, and its result or error is delivered on the main
        // thread, so both listeners run there.
        new DataApiClient().rxDataApi.markStaffMessageRead(messageRequest(messageId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadConfirmListener(resultCallback), new ReadErrorListener(resultCallback));
    }

    /**
     * Example: messageId 42 gives {"message":{"Token":...,"UserId":...,"Id":"42","CentreId":...}},
     * with Id added as a string property.
     */
    private static JsonObject messageRequest(String messageId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("UserId", PreferenceReader.getUserId());
        jsonObject.addProperty("Id", messageId);
        jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
        JsonObject request = new JsonObject();
        request.add("message", jsonObject);
        return request;
    }
}
