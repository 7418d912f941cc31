/*
 * Opens the media editor from the checklist screen with video enabled, hands it the fragment's
 * current media list, and starts it for a result under request code 108.
 */
package app.checklist;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;

import java.io.Serializable;
import java.util.List;

public final class EditMediaClickListener implements View.OnClickListener {
    public final ChecklistFragment host;

    public EditMediaClickListener(ChecklistFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = host.getBaseActivity();
        List<MediaEntity> selectedMedia = host.medias;
        Intent intent = new Intent(activity, EditMediaActivity.class);
        intent.putExtra("intent_camera_show_video", true);
        // The list goes in as a Serializable extra, so its runtime class must be serializable or
        // this cast fails.
        intent.putExtra("intent_camera_media_selected", (Serializable) selectedMedia);
        activity.startActivityForResult(intent, 108);
    }
}
