/*
 * Opens the media editing screen from the add-message screen, passing the activity's current media
 * list with video allowed and expecting a result under request code 108.
 */
package app.message.add;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.messageboard.add.AddMessageActivity;

import java.io.Serializable;
import java.util.List;

public final class EditMediaClickListener implements View.OnClickListener {

    public final AddMessageActivity activity;

    public EditMediaClickListener(AddMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // open media edit screen
        AddMessageActivity addMessageActivity = activity;
        // get media from the activity
        List<MediaEntity> arr = addMessageActivity.mMedias;
        Intent intent = new Intent(addMessageActivity, EditMediaActivity.class);
        intent.putExtra("intent_camera_show_video", true);
        // The cast throws ClassCastException unless mMedias holds a Serializable list such as
        // ArrayList.
        intent.putExtra("intent_camera_media_selected", (Serializable) arr);
        addMessageActivity.startActivityForResult(intent, 108);
    }
}
