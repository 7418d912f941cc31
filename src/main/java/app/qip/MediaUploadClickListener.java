/*
 * Click handler that uploads the media attached to one QIP question. It shows the activity's
 * loading dialog, clears isLoaded and starts MediaUploader with a MediaUploadCallback that carries
 * the row position and question tag. That callback then handles progress and the final save.
 */
package app.qip;

import android.view.View;

import app.auth.MediaUploader;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.qip.QIPActivity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MediaUploadClickListener implements View.OnClickListener {

    public final QIPActivity activity;

    public final int position;

    public final int index;

    public final String qaTag;

    public MediaUploadClickListener(QIPActivity activity, int position, int index, String qaTag) {
        this.activity = activity;
        this.position = position;
        this.index = index;
        this.qaTag = qaTag;
    }

    @Override
    public final void onClick(View v) {
        int i = QIPActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(qaTag, "$qaTag");
        List<MediaEntity> mediaForQa = activity.getMediaForQa(index);
        // With a null or empty media list the click does nothing: no dialog is shown and no upload
        // starts.
        boolean isNullOrEmpty = (mediaForQa == null || mediaForQa.isEmpty()) ? true : false;
        if (!isNullOrEmpty) {
            Fragment loadingState = activity.loadingView;
            if (loadingState != null) {
                // The dialog is shown only when it is not already added, because showing an added
                // DialogFragment again throws IllegalStateException.
                if (!loadingState.isAdded()) {
                    DialogFragment loadingView = activity.loadingView;
                    if (loadingView != null) {
                        loadingView.show(activity.getSupportFragmentManager(), "");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                        throw null;
                    }
                }
                // Cleared before the upload so that MediaUploadCallback saves the result, unless a
                // later dismiss sets the flag again.
                activity.isLoaded = false;
                MediaUploadCallback mediaUploadCallback = new MediaUploadCallback(activity, position, qaTag);
                MediaUploader mediaUploader = new MediaUploader();
                mediaUploader.upload(activity, mediaForQa, mediaUploadCallback, "");
                return;
            }
            // Reached when loadingView is null; it throws rather than uploading without a dialog.
            Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
            throw null;
        }
    }
}
