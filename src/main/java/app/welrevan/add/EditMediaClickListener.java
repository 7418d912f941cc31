/*
 * Opens the media editor with the activity's current media list and asks it to show video. It
 * starts that screen for a result under request code 108, which the activity handles when the
 * editor returns.
 */
package app.welrevan.add;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EditMediaClickListener
        implements View.OnClickListener {

    public final AddWelreVanActivity activity;

    public EditMediaClickListener(AddWelreVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        List<MediaEntity> medias = activity.mMedias;
        // A null list means mMedias was never set, and the uninitialized-property exception is
        // thrown instead of opening the editor.
        if (medias == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMedias");
            throw null;
        }
        Intent intent = new Intent(activity, EditMediaActivity.class);
        intent.putExtra("intent_camera_show_video", true);
        // The cast requires the list object itself to implement Serializable; otherwise the click
        // throws here.
        intent.putExtra("intent_camera_media_selected", (Serializable) medias);
        activity.startActivityForResult(intent, 108);
    }
}
