/*
 * Runs when the user confirms the delete dialog. It reads the post view's helper, media, position
 * and presenter view, shows the progress dialog and builds a JSON request. The request carries
 * user id, token, post id and centre id from shared preferences, with an empty string for any
 * missing value. It sends the request as deletePost, and PostDeleteCallback reports back through
 * the view.
 */
package post.ui.actions;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.auth.AppPrefs;
import app.network.DataApiClient;
import app.text.util.TextHelper;
import app.mvvm.BaseView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.postview.PostView;

import com.google.gson.JsonObject;

import java.util.Objects;

public final class PostDeleteClickListener implements DialogInterface.OnClickListener {
    public final PostView postView;

    public PostDeleteClickListener(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int unused = PostView.DEFAULT_COUNT;
        // The fields are read at click time, so the delete targets whatever media and position the
        // view holds when OK is pressed.
        PostActions postHelper = postView.postHelper;
        MediaEntity media = postView.media;
        int position = postView.position;
        BaseView presenterView = postView.presenterView;
        // Throws if the view has no helper, even though the helper is not otherwise used here.
        Objects.requireNonNull(postHelper);
        // Asks the server to delete the post; the result goes back to the post view.
        presenterView.showProgressDialog();
        JsonObject jsonObject = new JsonObject();
        String centreId = "";
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        // A null preferences object or a null stored value both fall back to an empty user id.
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        TextHelper.addJsonPropertyChecked(jsonObject, "UserId", userId, "pref_user_tkn", "preName", "", "defaultValue");
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        String token;
        if (tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
            token = "";
        }
        jsonObject.addProperty("Token", token);
        jsonObject.addProperty("Id", media.getId());
        SharedPreferences centrePrefs = AppPrefs.preferences;
        if (centrePrefs != null) {
            String storedCentreId = centrePrefs.getString("pref_centre_id", "");
            if (storedCentreId != null) {
                centreId = storedCentreId;
            }
        }
        // The final body comes from addNestedJsonProperty, given the centre id and the key
        // "posts".
        JsonObject requestBody = TextHelper.addNestedJsonProperty(jsonObject, "CentreId", centreId, "posts", jsonObject);
        // The post view is passed as the PostActionCallback, so onDeleteResult runs on it.
        new DataApiClient().dataApi.deletePost(requestBody).enqueue(new PostDeleteCallback(postView, media, position));
    }
}
