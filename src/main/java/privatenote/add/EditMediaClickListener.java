/*
 * Launches the media editor for the note being added, handing it the activity's current media list
 * and asking for a result under request code 108.
 */
package privatenote.add;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EditMediaClickListener implements View.OnClickListener {
    public final AddPrivateNoteActivity activity;
    public EditMediaClickListener(AddPrivateNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = AddPrivateNoteActivity.DEFAULT_FLAG;
        AddPrivateNoteActivity act = this.activity;
        Intrinsics.checkNotNullParameter(act, "this$0");
        List<MediaEntity> medias = act.mMedias;
        // Reading mMedias before the activity assigns it throws
        // UninitializedPropertyAccessException, so the editor is never launched without a list.
        if (medias == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMedias");
            throw null;
        }

        Intrinsics.checkNotNullParameter(act, "act");
        Intent intent = new Intent(act, EditMediaActivity.class);
        intent.putExtra("intent_camera_show_video", true);
        // The list travels as a Serializable extra, so its runtime class must implement
        // Serializable or this cast throws ClassCastException.
        intent.putExtra("intent_camera_media_selected", (Serializable)medias);
        act.startActivityForResult(intent, 108);
    }
}
