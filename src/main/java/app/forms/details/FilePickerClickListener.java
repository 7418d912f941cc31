/*
 * Opens the camera or media picker for one file field of the form-details activity, passing in the
 * media already attached to that field.
 */
package app.forms.details;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.Navigator;

import au.com.dortelio.ui.forms.details.FormDetailsActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public final class FilePickerClickListener implements View.OnClickListener {
    public final FormDetailsActivity activity;
    public final boolean restricted;
    public final ConstraintLayout filePickerLayout;
    public final CustomTextView tvNumber;

    @Override
    public final void onClick(View view) {
        FormDetailsActivity formDetailsActivity = this.activity;
        CustomTextView customTextView = this.tvNumber;
        ConstraintLayout constraintLayout = this.filePickerLayout;
        // The count view and the layout become the activity's current media field before the
        // launch, replacing any field set by an earlier click.
        formDetailsActivity.mediaCountView = customTextView;
        formDetailsActivity.mediaView = constraintLayout;
        // media already picked for this field is kept in the layout's tag
        List tag = (List) constraintLayout.getTag();
        // When there is no tag yet, an empty list is passed, so a field that has never held media
        // sends an empty list rather than null.
        List list = tag == null ? new ArrayList<>() : tag;
        // the last argument is the default-parameter mask
        Navigator.Launcher.openCamera(formDetailsActivity, 108, list, true, true, !this.restricted);
    }

    /**
     * restricted is stored as given and passed inverted as the last launch argument.
     */
    public FilePickerClickListener(FormDetailsActivity formDetailsActivity, CustomTextView customTextView, ConstraintLayout constraintLayout, boolean restricted) {
        this.activity = formDetailsActivity;
        this.tvNumber = customTextView;
        this.filePickerLayout = constraintLayout;
        this.restricted = restricted;
    }
}
