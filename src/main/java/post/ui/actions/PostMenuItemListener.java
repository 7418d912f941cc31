/*
 * Handles the post's popup menu. Delete asks for confirmation and sends nothing itself. Edit and
 * extend open UploadActivity for the current media. Mute and pin build JSON requests from shared
 * preferences and send them, with results returned to the post view through MuteCallback and
 * PinCallback. Every branch returns false.
 */
package post.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.network.DataApiClient;
import app.text.util.TextHelper;
import app.mvvm.BaseView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.postview.PostView;

import com.google.gson.JsonObject;

import java.util.Objects;

public final class PostMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PostView postView;

    public PostMenuItemListener(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int unused = PostView.DEFAULT_COUNT;
        Context context;
        Intent intent;
        boolean extend;
        // Edit and extend fall out of the switch to a shared tail that starts the activity; all
        // other cases return inside the switch.
        switch (menuItem.getItemId()) {
            case R.id.home_timeline_option_delete:
                // PostDeleteClickListener sends the delete request only when the OK button is
                // pressed; cancel does nothing.
                UiUtils.INSTANCE.showAlertDialog(postView.mAct, postView.mAct.getString(R.string.delete), postView.mAct.getString(R.string.msg_are_you_sure_want_to_delete), postView.mAct.getString(R.string.ok), postView.mAct.getString(R.string.cancel), new PostDeleteClickListener(postView), null, false);
                return false;
            // Edit and extend build the same intent with the media and the edit flag set; they
            // differ only in the extend flag added after the switch.
            case R.id.home_timeline_option_edit: {
                context = postView.mAct;
                MediaEntity media = postView.media;
                intent = new Intent(context, UploadActivity.class);
                intent.putExtra("intent_upload", media);
                intent.putExtra("intent_media_edit", true);
                extend = false;
                break;
            }
            case R.id.home_timeline_option_extend: {
                context = postView.mAct;
                MediaEntity media = postView.media;
                intent = new Intent(context, UploadActivity.class);
                intent.putExtra("intent_upload", media);
                extend = true;
                intent.putExtra("intent_media_edit", true);
                break;
            }
            case R.id.home_timeline_option_mute: {
                PostActions postHelper = postView.postHelper;
                // Only getId is used here, so the media is held as a BaseEntity.
                BaseEntity media = postView.media;
                // Throws if the view has no helper, though the helper is not otherwise used.
                Objects.requireNonNull(postHelper);
                JsonObject jsonObject = new JsonObject();
                SharedPreferences userPrefs = AppPrefs.preferences;
                String userId;
                // A missing preferences object or stored value gives an empty user id, and the
                // same holds for the token and centre id below.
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
                String centreId;
                if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
                    centreId = "";
                }
                // Unlike pin, mute shows no progress dialog, and its body is built with the key
                // "notification" rather than "posts".
                JsonObject requestBody = TextHelper.addNestedJsonProperty(jsonObject, "CentreId", centreId, "notification", jsonObject);
                // The post view is the PostActionCallback here, so onMuteResult runs on it.
                new DataApiClient().dataApi.muteNotifications(requestBody).enqueue(new MuteCallback(postView));
                return false;
            }
            case R.id.home_timeline_option_pin: {
                PostActions postHelper = postView.postHelper;
                MediaEntity media = postView.media;
                BaseView presenterView = postView.presenterView;
                Objects.requireNonNull(postHelper);
                // The progress dialog is shown before the request.
                presenterView.showProgressDialog();
                JsonObject jsonObject = new JsonObject();
                SharedPreferences userPrefs = AppPrefs.preferences;
                String userId;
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
                // Toggles the pinned state of the post.
                jsonObject.addProperty("Pinned", Boolean.valueOf(!media.isPinned()));
                SharedPreferences centrePrefs = AppPrefs.preferences;
                String centreId;
                if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
                    centreId = "";
                }
                JsonObject requestBody = TextHelper.addNestedJsonProperty(jsonObject, "CentreId", centreId, "posts", jsonObject);
                // The result reaches the post view through onPinResult.
                new DataApiClient().dataApi.pinMediaPost(requestBody).enqueue(new PinCallback(postView));
                return false;
            }
            default:
                return false;
        }
        // Only edit and extend reach this point; extend stays false for edit.
        intent.putExtra("intent_media_extend", extend);
        context.startActivity(intent);
        return false;
    }
}
