/*
 * Opens the media editor for the card. It passes the activity's current media list and a flag that
 * allows video. The result comes back to the activity under request code 108, which it must match
 * when the editor returns.
 */
package app.board.addcard;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;

import java.util.ArrayList;

/**
 * Built with the activity it launches from, because both the media list and startActivityForResult
 * come from that activity.
 */
public final class OpenMediaClickListener implements View.OnClickListener {

    public final AddBoardCardActivity activity;

    public OpenMediaClickListener(AddBoardCardActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        AddBoardCardActivity activity = this.activity;
        ArrayList<MediaEntity> list = activity.mediaList;
        Intent intent = new Intent(activity, EditMediaActivity.class);
        intent.putExtra("intent_camera_show_video", true);
        intent.putExtra("intent_camera_media_selected", list);
        activity.startActivityForResult(intent, 108);
    }
}
