/*
 * Starts deleting one comment from a MessageView when that comment's delete control is tapped. It
 * shows the activity's progress dialog. It then passes the message id, the comment text, the flag
 * true and a CommentCallback bound to this comment and its row view to presenter.submitMessage. If
 * that callback's onResponse gets a "deleted" result, it removes the row; it dismisses the dialog
 * whenever it has a body.
 */
package app.message;

import android.view.View;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.messageview.MessageView;

import kotlin.jvm.internal.Intrinsics;

public final class CommentDeleteClickListener implements View.OnClickListener {
    public final  MessageView    messageView;
    public final  CommentEntity  comment;
    /**
     * The comment's row inside the comments layout; CommentCallback removes exactly this view on
     * success.
     */
    public final  View           view;

    public CommentDeleteClickListener(MessageView messageView, CommentEntity commentEntity, View view2) {
        this.messageView = messageView;
        this.comment = commentEntity;
        this.view = view2;
    }

    @Override
    public final void onClick(View view2) {
        MessageView messageView2 = messageView;
        CommentEntity commentEntity = comment;
        View view3 = view;
        int i = MessageView.NO_VALUE;
        Intrinsics.checkNotNullParameter(messageView2, "this$0");
        Intrinsics.checkNotNullParameter(commentEntity, "$comment");
        BaseActivity baseActivity = messageView2.activity;
        if (baseActivity != null) {
            baseActivity.showProgressDialog();
            MessageSender messageSender = messageView2.presenter;
            BaseEntity baseEntity = messageView2.media;
            if (baseEntity != null) {
                String id = baseEntity.getId();
                String comment2 = commentEntity.getComment();
                // A comment with null text throws here, after the progress dialog is already
                // shown.
                Intrinsics.checkNotNull(comment2);
                messageSender.submitMessage(id, comment2, true, new CommentCallback(messageView2, view3, commentEntity));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mMedia");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAct");
        throw null;
    }
}
