/*
 * Launches the media editor from the upload screen with the media already selected there and three
 * content-type flags set. Android returns the editor's result to the activity's onActivityResult
 * with request code 108.
 */
package app.upload.click;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.upload.UploadActivity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EditMediaClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public EditMediaClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadActivity activity = this.activity;
        int i = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, EditMediaActivity.class);
        intent.putExtra("intent_camera_show_video", true);
        intent.putExtra("intent_camera_show_pdf", true);
        intent.putExtra("intent_camera_show_mp3", true);
        // The cast requires medias to be Serializable at runtime; if it is not, the click throws
        // ClassCastException before the editor opens.
        intent.putExtra("intent_camera_media_selected", (Serializable) activity.medias);
        intent.putExtra("intent_open_from_push", true);
        activity.startActivityForResult(intent, 108);
    }
}
