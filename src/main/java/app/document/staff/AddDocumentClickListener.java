/*
 * Opens the camera screen from the staff add-document screen with PDF selection on and video and
 * audio off, handing over the media already chosen. The result comes back to the activity's
 * onActivityResult under request code 108.
 */
package app.document.staff;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.documents.staffadd.StaffAddDocumentActivity;

import java.util.ArrayList;

public final class AddDocumentClickListener implements View.OnClickListener {

    public final StaffAddDocumentActivity activity;

    public AddDocumentClickListener(StaffAddDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StaffAddDocumentActivity activity = this.activity;
        // ArrayList is Serializable, so the list can go into the intent as an extra.
        ArrayList<MediaEntity> list = activity.getMediaList();
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("intent_camera_show_video", false);
        intent.putExtra("intent_camera_show_pdf", true);
        intent.putExtra("intent_camera_show_mp3", false);
        intent.putExtra("intent_camera_return_result", true);
        intent.putExtra("intent_is_from_injury", false);
        intent.putExtra("intent_camera_media_selected", list);
        activity.startActivityForResult(intent, 108);
    }

}
