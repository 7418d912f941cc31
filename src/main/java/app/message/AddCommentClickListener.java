/*
 * Sends a new comment on the message shown in a MessageView when its add-comment button is tapped.
 * The edit text must first pass UiUtils.validateRequired. The click then raises the progress
 * dialog on the view's BaseView and hides the keyboard. It builds a JsonObject from the media id,
 * the typed text and three stored preferences, and enqueues DataApi.addMessageBoardComment. The
 * reply goes to a CommentPostCallback wrapping messageView.callback, which reports onCommented;
 * nothing in this click dismisses the progress dialog.
 */
package app.message;

import android.content.SharedPreferences;
import android.view.View;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.messageview.MessageView;

import app.resources.ViewIds;
import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.text.util.TextHelper;

import com.google.gson.JsonObject;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AddCommentClickListener implements View.OnClickListener {
    public final  MessageView    messageView;

    public AddCommentClickListener(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public final void onClick(View view) {
        MessageView messageView2 = messageView;
        int i = MessageView.NO_VALUE;
        Intrinsics.checkNotNullParameter(messageView2, "this$0");
        UiUtils uiUtils = UiUtils.INSTANCE;
        CustomEditText customEditText = (CustomEditText) messageView2.findViewById(ViewIds.add_comment_edt_message);
        Intrinsics.checkNotNullExpressionValue(customEditText, "add_comment_edt_message");
        // When validateRequired returns false the click does nothing at all: no dialog is shown
        // and no request is sent.
        if (uiUtils.validateRequired(customEditText)) {
            BaseView baseView = messageView2.view;
            if (baseView != null) {
                baseView.showProgressDialog();
                BaseActivity activity = messageView2.activity;
                if (activity != null) {
                    uiUtils.hideKeyboard(activity);
                    MessageSender messageSender = messageView2.presenter;
                    BaseEntity baseEntity = messageView2.media;
                    // The unset-field checks run in the order mView, mAct, mMedia. If media is
                    // unset, the progress dialog is already showing and the keyboard already
                    // hidden when the exception is thrown.
                    if (baseEntity != null) {
                        String id = baseEntity.getId();
                        String s = String.valueOf(((CustomEditText) messageView2.findViewById(ViewIds.add_comment_edt_message)).getText());
                        ResultCallback resultCallback = messageView2.callback;
                        Objects.requireNonNull(messageSender);
                        Intrinsics.checkNotNullParameter(id, "msgId");
                        Intrinsics.checkNotNullParameter(s, "comment");
                        // These checks throw before any JSON is built, so a null presenter or
                        // callback sends nothing while the progress dialog stays up.
                        Intrinsics.checkNotNullParameter(resultCallback, "callback");
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Id", id);
                        Intrinsics.checkNotNullParameter("pref_user_tkn", "preName");
                        String centreId = "";
                        Intrinsics.checkNotNullParameter("", "defaultValue");
                        SharedPreferences preferences = AppPrefs.preferences;
                        String token;
                        // A missing SharedPreferences instance and a null stored value both fall
                        // back to an empty token, so the request is still built without a stored
                        // token.
                        if (preferences == null || (token = preferences.getString("pref_user_tkn", "")) == null) {
                            token = "";
                        }
                        // Token is given to TextHelper.addJsonPropertyChecked together with the
                        // literal arguments as they stand; UserId is then added directly.
                        TextHelper.addJsonPropertyChecked(jsonObject, "Token", token, "pref_user_id", "preName", "", "defaultValue");
                        SharedPreferences preferences2 = AppPrefs.preferences;
                        String userId;
                        if (preferences2 == null || (userId = preferences2.getString("pref_user_id", "")) == null) {
                            userId = "";
                        }
                        jsonObject.addProperty("UserId", userId);
                        // The comment text goes in through addJsonPropertyChecked after Id and
                        // UserId are already in the object.
                        TextHelper.addJsonPropertyChecked(jsonObject, "Comment", s, "pref_centre_id", "preName", "", "defaultValue");
                        SharedPreferences preferences3 = AppPrefs.preferences;
                        // centreId keeps its initial empty string unless the preferences exist and
                        // hold a non-null pref_centre_id.
                        if (preferences3 != null) {
                            String storedCentreId = preferences3.getString("pref_centre_id", "");
                            if (storedCentreId != null) {
                                centreId = storedCentreId;
                            }
                        }
                        // addNestedJsonProperty receives the same jsonObject both as its target
                        // and as its last argument. Its return value, not jsonObject itself, is
                        // what gets posted.
                        JsonObject request = TextHelper.addNestedJsonProperty(jsonObject, "CentreId", centreId, "message", jsonObject);
                        // A fresh DataApiClient is created on each click. enqueue returns at once,
                        // and CommentPostCallback later maps the body's result to onCommented.
                        new DataApiClient().dataApi.addMessageBoardComment(request).enqueue(new CommentPostCallback(resultCallback));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mMedia");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAct");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
    }
}
