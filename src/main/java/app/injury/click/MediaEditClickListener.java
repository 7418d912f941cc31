/*
 * Click handler that opens the media editing screen with the activity's current media list and a
 * flag to show video, then waits for a result under request code 108.
 */
package app.injury.click;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

import java.util.ArrayList;

public final class MediaEditClickListener implements View.OnClickListener {
    public final InjuryReportActivity activity;

    public MediaEditClickListener(InjuryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InjuryReportActivity activity = this.activity;
        int defaultState = InjuryReportActivity.DEFAULT_STATE;
        ArrayList<MediaEntity> medias = activity.mediaList;
        Intent intent = new Intent(activity, EditMediaActivity.class);
        intent.putExtra("intent_camera_show_video", true);
        // An ArrayList resolves to the Serializable overload of putExtra, so the edit screen
        // receives the current selection as its starting point.
        intent.putExtra("intent_camera_media_selected", medias);
        activity.startActivityForResult(intent, 108);
    }
}
