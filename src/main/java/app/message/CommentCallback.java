/*
 * Handles the server reply to a comment deletion and updates the comment list in a MessageView.
 * When built with a MessageView, a row view and a comment, it acts as its own ResultCallback. On a
 * result of "deleted" it removes the row, shows a toast, drops the comment from the media's list
 * and rewrites the visible count. When built with a ResultCallback instead, it forwards onDeleted
 * to that callback. The other ResultCallback methods do nothing.
 */
package app.message;

import android.view.View;
import android.widget.LinearLayout;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.messageview.MessageView;

import app.network.BaseCallback;
import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class CommentCallback extends BaseCallback<BaseEntity> implements ResultCallback {
    public final  MessageView    messageView;
    public final  View           view;
    public final  CommentEntity  comment;
    /**
     * Non-null only with the single-argument constructor. When set, it receives onDeleted instead
     * of this object, whose view fields are then null.
     */
    public final ResultCallback callback;

    @Override
    public void onReadConfirmed(boolean confirmed) {
    }

    @Override
    public void onPinned(boolean pinned) {
    }

    @Override
    public void onCommented(boolean commented) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSent(boolean sent) {
    }

    /**
     * In this local form callback stays null, so onResponse routes to this object's own onDeleted.
     */
    public CommentCallback(MessageView messageView2, View view2, CommentEntity commentEntity) {
        this.messageView = messageView2;
        this.view = view2;
        this.comment = commentEntity;
        this.callback = null;
    }

    public CommentCallback(ResultCallback callback) {
        super();
        this.messageView = null;
        this.view = null;
        this.comment = null;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A null body, as Retrofit gives for an error status, calls nothing, so on that path the
        // progress dialog is not dismissed.
        BaseEntity baseEntity = response.body();
        if (baseEntity != null) {
            ResultCallback resultCallback = callback != null ? callback : this;
            Intrinsics.checkNotNull(baseEntity);
            String result = baseEntity.getResult();
            // Any result other than exactly "deleted", including null, reports false.
            resultCallback.onDeleted(Intrinsics.areEqual(result, "deleted"));
        }
    }

    @Override
    public void onDeleted(boolean deleted) {
        // On false, only the progress dialog is dismissed below; the row and the list stay as they
        // were.
        if (deleted) {
            ((LinearLayout) messageView.findViewById(ViewIds.view_message_ll_comments)).removeView(view);
            BaseActivity baseActivity = messageView.activity;
            if (baseActivity != null) {
                baseActivity.showToast(R.string.cmt_post_deleted);
                MediaEntity mediaEntity = messageView.media;
                if (mediaEntity != null) {
                    ArrayList<CommentEntity> messageComments = mediaEntity.getMessageComments();
                    Intrinsics.checkNotNull(messageComments);
                    // remove relies on CommentEntity.equals. If no element matches, the list and
                    // the shown count stay unchanged.
                    messageComments.remove(comment);
                    CustomClickTextView customClickTextView = (CustomClickTextView) messageView.findViewById(ViewIds.view_message_tv_comment);
                    MediaEntity mediaEntity2 = messageView.media;
                    if (mediaEntity2 != null) {
                        ArrayList<CommentEntity> messageComments2 = mediaEntity2.getMessageComments();
                        Intrinsics.checkNotNull(messageComments2);
                        // The count shown is the list size after removal; for example, 3 comments
                        // become "2".
                        customClickTextView.setText(String.valueOf(messageComments2.size()));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mMedia");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMedia");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAct");
                throw null;
            }
        }
        // This runs for both outcomes, so the progress dialog is closed whether or not the comment
        // was deleted.
        BaseActivity baseActivity2 = messageView.activity;
        if (baseActivity2 != null) {
            baseActivity2.dismissProgressDialog();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAct");
            throw null;
        }
    }
}
