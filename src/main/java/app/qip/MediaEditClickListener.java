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
        QIPActivity this$0 = this.activity;
        int requestCode = this.requestCode;
        int i = this.index;
        int i2 = QIPActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this.view;
        this$0.mediaUploadButton = (ImageView) view.findViewById(ViewIds.qip_btn_upload);
        this$0.mediaLabel = (CustomClickTextView) view.findViewById(ViewIds.qip_tv_qa_media);
        List<MediaEntity> mediaForQa = this$0.getMediaForQa(i);
        Intrinsics.checkNotNullParameter(this$0, "act");
        Intent intent = new Intent(this$0, EditMediaActivity.class);
        intent.putExtra("intent_camera_show_video", false);
        intent.putExtra("intent_camera_media_selected", (Serializable) mediaForQa);
        this$0.startActivityForResult(intent, requestCode);
    }
}
