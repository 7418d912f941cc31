/*
 * Launches the media editor for the reflection's current media list with video allowed, expecting
 * the result under request code 108.
 */
package app.reflection.addreflection;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;

import java.util.ArrayList;

public final class MediaEditClickListener implements View.OnClickListener {

    public final ReflectionActivity activity;

    public MediaEditClickListener(ReflectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so media added after the listener was created is included.
        ArrayList<MediaEntity> list = activity.mediaList;
        Intent intent = new Intent(activity, EditMediaActivity.class);
        intent.putExtra("intent_camera_show_video", true);
        intent.putExtra("intent_camera_media_selected", list);
        activity.startActivityForResult(intent, 108);
    }
}
