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
        QIPActivity this$0 = this.activity;
        int position = this.position;
        int index = this.index;
        String qaTag = this.qaTag;
        int i = QIPActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(qaTag, "$qaTag");
        List<MediaEntity> mediaForQa = this$0.getMediaForQa(index);
        boolean isNullOrEmpty = (mediaForQa == null || mediaForQa.isEmpty()) ? true : false;
        if (!isNullOrEmpty) {
            Fragment loadingState = this$0.loadingView;
            if (loadingState != null) {
                if (!loadingState.isAdded()) {
                    DialogFragment loadingView = this$0.loadingView;
                    if (loadingView != null) {
                        loadingView.show(this$0.getSupportFragmentManager(), "");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                        throw null;
                    }
                }
                this$0.isLoaded = false;
                MediaUploadCallback mediaUploadCallback = new MediaUploadCallback(this$0, position, qaTag);
                MediaUploader mediaUploader = new MediaUploader();
                mediaUploader.upload(this$0, mediaForQa, mediaUploadCallback, "");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
            throw null;
        }
    }
}
