/*
 * Opens CameraActivity from the program detail screen, passing the activity's current mediaList
 * under the selected-media extra.
 */
package app.program.detail;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramCameraClickListener implements View.OnClickListener {
    public final ProgramDetailActivity activity;

    public ProgramCameraClickListener(ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProgramDetailActivity activity = this.activity;
        int i2 = ProgramDetailActivity.REQUEST_CODE_UPDATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList<MediaEntity> mediaList = activity.mediaList;
        Intrinsics.checkNotNullParameter(activity, "act");
        Intent intent = new Intent(activity, CameraActivity.class);
        // The three media-type flags are false and the return-result flag is true; the result
        // comes back through the activity's onActivityResult under request code 108.
        intent.putExtra("intent_camera_show_video", false);
        intent.putExtra("intent_camera_show_pdf", false);
        intent.putExtra("intent_camera_show_mp3", false);
        intent.putExtra("intent_camera_return_result", true);
        intent.putExtra("intent_is_from_injury", false);
        intent.putExtra("intent_camera_media_selected", mediaList);
        activity.startActivityForResult(intent, 108);
    }
}
