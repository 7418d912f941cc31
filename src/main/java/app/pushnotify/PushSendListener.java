/*
 * When the send dialog's button is pressed, reads the typed message, shows progress, builds a JSON
 * request with centre and user fields from preferences plus the message and recipient, and
 * enqueues it asynchronously with a PushSendCallback that later hides the progress and reports
 * success.
 */
package app.pushnotify;

import android.content.DialogInterface;

import app.resources.ViewIds;
import app.auth.PreferenceReader;

import au.com.dortelio.ui.pushnoti.PushNotificationActivity;
import au.com.dortelio.ui.view.CustomEditText;

import com.google.gson.JsonObject;

import app.text.util.TextHelper;

/** Dialog button listener that sends the typed push message */
public final class PushSendListener implements DialogInterface.OnClickListener {
    public final PushNotificationActivity activity;
    public final String msgFor;

    public PushSendListener(final PushNotificationActivity activity, final String msgFor) {
        this.activity = activity;
        this.msgFor = msgFor;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int i) {
        final PushNotificationPresenter presenter = activity.getViewModel();
        final String message = String.valueOf(((CustomEditText) activity.findViewById(ViewIds.push_edt_msg)).getText());
        final PushNotificationView view = presenter.view;
        if (view != null) {
            // Progress is shown before the request is enqueued, so the callback's dismissal comes
            // after it.
            view.showProgressDialog();
        }
        final JsonObject notification = new JsonObject();
        notification.addProperty("CentreId", PreferenceReader.getCentreId());
        notification.addProperty("Centre", PreferenceReader.getCentreName());
        notification.addProperty("UserId", PreferenceReader.getUserId());
        notification.addProperty("Token", PreferenceReader.getUserToken());
        // The message and msgFor go in under Message and MessageFor through TextHelper, whose
        // result is the request passed to sendPushNotification.
        final JsonObject request = TextHelper.addTwoJsonProperties(notification, "Message", message, "MessageFor", msgFor);
        TextHelper.addJsonObject(request, "notification", notification).dataApi.sendPushNotification(request)
                .enqueue(new PushSendCallback(presenter));
    }
}
