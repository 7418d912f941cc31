/*
 * Sends the delete request for the whole message once the user confirms the delete dialog opened
 * from the options menu. It shows the activity's progress dialog. It then calls
 * presenter.submitMessage with the media id, an empty comment, the flag false and the view's
 * shared ResultCallback.
 */
package app.message;

import android.content.DialogInterface;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.messageview.MessageView;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final  MessageView    messageView;

    public ConfirmDeleteListener(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageView messageView2 = messageView;
        int i2 = MessageView.NO_VALUE;
        Intrinsics.checkNotNullParameter(messageView2, "this$0");
        BaseActivity baseActivity = messageView2.activity;
        if (baseActivity != null) {
            baseActivity.showProgressDialog();
            MessageSender messageSender = messageView2.presenter;
            BaseEntity baseEntity = messageView2.media;
            if (baseEntity != null) {
                // The view's own callback receives the outcome, so no comment row is touched here.
                messageSender.submitMessage(baseEntity.getId(), "", false, messageView2.callback);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mMedia");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAct");
            throw null;
        }
    }
}
