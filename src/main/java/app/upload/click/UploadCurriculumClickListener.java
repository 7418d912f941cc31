/*
 * Opens CurriculumActivity for a result, flagging that the launch comes from the upload screen and
 * passing the activity's current programs list. The answer comes back to the upload activity's
 * onActivityResult under request code 106.
 */
package app.upload.click;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.ui.curriculum.CurriculumActivity;
import au.com.dortelio.ui.upload.UploadActivity;

import java.util.ArrayList;

/** Opens [CurriculumActivity] with the selected programs */
public final class UploadCurriculumClickListener
    implements View.OnClickListener {
    public final UploadActivity activity;

    public UploadCurriculumClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<DiaryEntity> programs = this.activity.programs;
        Intent intent = new Intent(
            this.activity,
            CurriculumActivity.class
        );
        intent.putExtra(
            "intent_program_for_upload",
            true
        );
        // The ArrayList goes in through the Serializable overload of putExtra, and programs is
        // read at click time, so the opened screen gets the list as it stood when the button was
        // pressed.
        intent.putExtra(
            "intent_web_custom_program",
            programs
        );
        this.activity.startActivityForResult(
            intent,
            106
        );
    }
}
