package app.message;

import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.network.DataApiClient;
import app.text.util.TextHelper;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class MessageSender {
    // Comments on the message when isComment is set, otherwise deletes it
    public final void commentOrDelete(String messageId, String message, boolean isComment, ResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(resultCallback, "callback");
        JsonObject jsonObject = new JsonObject();
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        String token;
        if (tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        TextHelper.addPropertyAndCheck(jsonObject, "Token", token, "pref_user_id", "preName", "", "defaultValue");
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        jsonObject.addProperty("UserId", userId);
        TextHelper.addPropertyAndCheck(jsonObject, "Id", messageId, "pref_centre_id", "preName", "", "defaultValue");
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId = "";
        if (centrePrefs != null) {
            String storedCentreId = centrePrefs.getString("pref_centre_id", "");
            if (storedCentreId != null) {
                centreId = storedCentreId;
            }
        }
        JsonObject jsonObject2 = TextHelper.addPropertyAndWrap(jsonObject, "CentreId", centreId, "message", jsonObject);
        if (isComment) {
            TextHelper.addPropertyAndCreateClient(jsonObject, "Comment", message).dataApi.sendComment(jsonObject2).enqueue(new CommentCallback(resultCallback));
        } else {
            new DataApiClient().dataApi.deleteMessage(jsonObject2).enqueue(new DeleteCallback(resultCallback));
        }
    }
}
