/*
 * Click handler that opens EditMediaActivity from the add screen. It passes the activity's current
 * media list and a flag that allows video, and starts the screen for a result under request code
 * 108.
 */
package app.elterex.add;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.hazardlogs.add.ElteRexAddActivity;

import java.util.ArrayList;

public final class MediaClickListener implements View.OnClickListener {
    public final ElteRexAddActivity activity;

    public MediaClickListener(ElteRexAddActivity elteRexAddActivity) {
        this.activity = elteRexAddActivity;
    }

    @Override
    public final void onClick(View view) {
        ElteRexAddActivity elteRexAddActivity = this.activity;
        ArrayList<MediaEntity> list = elteRexAddActivity.mediaList;
        Intent intent = new Intent(elteRexAddActivity, EditMediaActivity.class);
        // The show-video flag is always set to true, so this screen always allows video.
        intent.putExtra("intent_camera_show_video", true);
        // The ArrayList goes in as a Serializable extra, so the editor starts from the media
        // already picked.
        intent.putExtra("intent_camera_media_selected", list);
        elteRexAddActivity.startActivityForResult(intent, 108);
    }
}
