/*
 * Click handler that opens EditMediaActivity for the media attached to one QIP question,
 * identified by index, and expects the result back in QIPActivity under the stored request code.
 * Before launching, it records the row's upload button and media label on the activity, replacing
 * whatever row was recorded before.
 */
package app.qip;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.resources.ViewIds;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.qip.QIPActivity;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MediaEditClickListener implements View.OnClickListener {

    public final QIPActivity activity;

    public final View view;

    public final int requestCode;

    public final int index;

    public MediaEditClickListener(QIPActivity activity, View view, int requestCode, int index) {
        this.activity = activity;
        this.view = view;
        this.requestCode = requestCode;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        int i2 = QIPActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both lookups run on the view given at construction, not on the clicked view v.
        activity.mediaUploadButton = (ImageView) view.findViewById(ViewIds.qip_btn_upload);
        activity.mediaLabel = (CustomClickTextView) view.findViewById(ViewIds.qip_tv_qa_media);
        List<MediaEntity> mediaForQa = activity.getMediaForQa(i);
        Intrinsics.checkNotNullParameter(activity, "act");
        Intent intent = new Intent(activity, EditMediaActivity.class);
        intent.putExtra("intent_camera_show_video", false);
        // The list is passed as a Serializable extra; a List implementation that is not
        // Serializable makes this cast throw ClassCastException.
        intent.putExtra("intent_camera_media_selected", (Serializable) mediaForQa);
        activity.startActivityForResult(intent, requestCode);
    }
}
