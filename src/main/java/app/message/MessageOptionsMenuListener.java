/*
 * Acts on the three entries of a message's popup options menu. Delete asks for confirmation with
 * an alert dialog whose confirm action is a ConfirmDeleteListener, so no request leaves from this
 * class. Edit hands the media entity to the view's MessageEditCallback. Pin builds the same token,
 * user, id and centre JSON used for comments, posts it through the Rx data API, and reports
 * onPinned through PinResponseListener or PinErrorListener. Every path returns false, or throws
 * when a needed view field is unset.
 */
package app.message;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.messageview.MessageView;

import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.network.DataApiClient;
import app.text.util.TextHelper;

import com.google.gson.JsonObject;

import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class MessageOptionsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final  MessageView    messageView;

    public MessageOptionsMenuListener(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MessageView messageView2 = messageView;
        int i = MessageView.NO_VALUE;
        Intrinsics.checkNotNullParameter(messageView2, "this$0");
        // Ids other than delete, edit and pin fall through the pin test and return false with no
        // action.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.view_message_option_delete) {
            UiUtils uiUtils = UiUtils.INSTANCE;
            Activity activity = messageView2.activity;
            // mAct is read four times, once per string, and each read throws
            // UninitializedPropertyAccessException if it is unset.
            if (activity != null) {
                String string = activity.getString(R.string.delete);
                Intrinsics.checkNotNullExpressionValue(string, "mAct.getString(R.string.delete)");
                Activity activity2 = messageView2.activity;
                if (activity2 != null) {
                    String string2 = activity2.getString(R.string.msg_are_you_sure_want_to_delete);
                    Intrinsics.checkNotNullExpressionValue(string2, "mAct.getString(R.string.\u2026_you_sure_want_to_delete)");
                    Activity activity3 = messageView2.activity;
                    if (activity3 != null) {
                        String string3 = activity3.getString(R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(string3, "mAct.getString(R.string.ok)");
                        Activity activity4 = messageView2.activity;
                        if (activity4 != null) {
                            String string4 = activity4.getString(R.string.cancel);
                            Intrinsics.checkNotNullExpressionValue(string4, "mAct.getString(R.string.cancel)");
                            // The delete itself waits for ConfirmDeleteListener, which sends it
                            // with the view's shared callback.
                            uiUtils.showAlertDialog(activity, string, string2, string3, string4, new ConfirmDeleteListener(messageView2), null, false);
                            // Returning false tells PopupMenu the item was not consumed.
                            return false;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mAct");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAct");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAct");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mAct");
            throw null;
        } else if (itemId != R.id.view_message_option_edit) {
            if (itemId == R.id.view_message_option_pin) {
                MessageSender messageSender = messageView2.presenter;
                BaseEntity baseEntity = messageView2.media;
                if (baseEntity != null) {
                    String id = baseEntity.getId();
                    ResultCallback resultCallback = messageView2.callback;
                    // These checks throw before any JSON is built if the presenter or the view's
                    // callback is null.
                    Objects.requireNonNull(messageSender);
                    Intrinsics.checkNotNullParameter(id, "messageId");
                    Intrinsics.checkNotNullParameter(resultCallback, "callback");
                    JsonObject jsonObject = new JsonObject();
                    Intrinsics.checkNotNullParameter("pref_user_tkn", "preName");
                    String centreId = "";
                    Intrinsics.checkNotNullParameter("", "defaultValue");
                    SharedPreferences preferences = AppPrefs.preferences;
                    String token;
                    // A missing preferences instance or stored value becomes an empty string, so
                    // the request is built even without a stored token.
                    if (preferences == null || (token = preferences.getString("pref_user_tkn", "")) == null) {
                        token = "";
                    }
                    TextHelper.addJsonPropertyChecked(jsonObject, "Token", token, "pref_user_id", "preName", "", "defaultValue");
                    SharedPreferences preferences2 = AppPrefs.preferences;
                    String userId;
                    if (preferences2 == null || (userId = preferences2.getString("pref_user_id", "")) == null) {
                        userId = "";
                    }
                    jsonObject.addProperty("UserId", userId);
                    // The message id is the value given to addJsonPropertyChecked here; UserId is
                    // already in the object.
                    TextHelper.addJsonPropertyChecked(jsonObject, "Id", id, "pref_centre_id", "preName", "", "defaultValue");
                    SharedPreferences preferences3 = AppPrefs.preferences;
                    // centreId stays empty unless a non-null pref_centre_id is stored.
                    if (preferences3 != null) {
                        String storedCentreId = preferences3.getString("pref_centre_id", "");
                        if (storedCentreId != null) {
                            centreId = storedCentreId;
                        }
                    }
                    // The object posted is the return value of addNestedJsonProperty.
                    JsonObject request = TextHelper.addNestedJsonProperty(jsonObject, "CentreId", centreId, "message", jsonObject);
                    // A new DataApiClient is created per pin. The network work runs on
                    // Schedulers.io and both listeners run on the main thread, so onPinned may
                    // touch views.
                    new DataApiClient().rxDataApi.pinStaffMessage(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PinResponseListener(resultCallback), new PinErrorListener(resultCallback));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMedia");
                    throw null;
                }
            }
            return false;
        } else {
            // Edit forwards the current media entity as it is. messageCallback and media must both
            // be set, or this throws.
            MessageEditCallback messageEditCallback = messageView2.messageCallback;
            if (messageEditCallback != null) {
                MediaEntity mediaEntity = messageView2.media;
                if (mediaEntity != null) {
                    messageEditCallback.onEdit(mediaEntity);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMedia");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mMessageCallback");
                throw null;
            }
        }
        return false;
    }
}
