/*
 * Opens the media editing screen with the activity's current media list and video enabled. It
 * starts the screen for a result, so the outcome comes back to the activity under request code
 * 108.
 */
package app.sybeto;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.sybeto.SybeToActivity;

import java.io.Serializable;
import java.util.List;

public final class EditMediaClickListener implements View.OnClickListener {
    public final SybeToActivity activity;

    @Override
    public final void onClick(View v)
    {
        SybeToActivity activity = this.activity;
        int defaultIndex = SybeToActivity.DEFAULT_INDEX;
        List<MediaEntity> list = activity.mediaList;
        Intent i = new Intent(activity, EditMediaActivity.class);
        i.putExtra("intent_camera_show_video", true);
        // The list travels as a Serializable extra, so the list and its MediaEntity elements must
        // be serializable for the intent to be delivered.
        i.putExtra("intent_camera_media_selected", (Serializable)list);
        activity.startActivityForResult(i, 108);
    }

    public EditMediaClickListener(SybeToActivity activity) {
        this.activity = activity;
    }
}
