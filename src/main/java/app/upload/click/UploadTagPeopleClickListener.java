/*
 * Opens TagPeopleActivity for a result with request code 101, marking the launch as coming from
 * the upload screen and passing the activity's isExtend flag as "intent_media_extend".
 */
package app.upload.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.tagpeople.TagPeopleActivity;
import au.com.dortelio.ui.upload.UploadActivity;

/**
 * Opens [TagPeopleActivity] for the upload
 */
public final class UploadTagPeopleClickListener
    implements View.OnClickListener {
    public final UploadActivity activity;

    public UploadTagPeopleClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
        View v
    ) {
        Activity act = this.activity;
        Intent intent = new Intent(
            act,
            TagPeopleActivity.class
        );
        intent.putExtra(
            "intent_media_from_upload",
            true
        );
        // isExtend is read when the button is clicked, so the opened screen sees the flag's
        // current value.
        intent.putExtra(
            "intent_media_extend",
            this.activity.isExtend
        );
        act.startActivityForResult(
            intent,
            101
        );
    }
}
