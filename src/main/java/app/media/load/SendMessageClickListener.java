/*
 * On click, posts a request that marks all staff messages read for the signed-in user. On success,
 * MessageLoadCallback notifies the message view; failures go to NoOpErrorCallback. The request
 * body nests the user's token, user id, centre id and full name under a "message" key, all read
 * from stored preferences.
 */
package app.media.load;

import android.view.View;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;

import com.google.gson.JsonObject;

import app.auth.PreferenceReader;
import app.network.DataApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class SendMessageClickListener implements View.OnClickListener {
    public final MessageListActivity activity;

    public SendMessageClickListener(MessageListActivity messageListActivity) {
        this.activity = messageListActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseViewModelActivity messageListActivity = activity;
        int i = MessageListActivity.INITIAL_PAGE;
        
        Intrinsics.checkNotNullParameter(messageListActivity, "this$0");
        MessagePresenter messagePresenter = (MessagePresenter) messageListActivity.getViewModel();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("UserId", PreferenceReader.getUserId());
        jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
        jsonObject.addProperty("StaffName", PreferenceReader.getFullName());
        // The resulting body has the shape {"message": {"Token": ..., "UserId": ..., "CentreId":
        // ..., "StaffName": ...}}.
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("message", jsonObject);
        // subscribeOn runs the network call on the io scheduler, and observeOn delivers both
        // callbacks on the main thread, where the view can be touched.
        new DataApiClient().rxDataApi.markAllStaffMessagesRead(jsonObject2)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new MessageLoadCallback(messagePresenter), NoOpErrorCallback.INSTANCE);
    }
}
