/*
 * Opens the shared date picker for one edit text on the form-details activity when that text is
 * clicked.
 */
package app.forms.details;

import android.view.View;

import app.auth.UiUtils;

import au.com.dortelio.ui.forms.details.FormDetailsActivity;
import au.com.dortelio.ui.view.CustomEditText;

public final class EditTextClickListener implements View.OnClickListener {
    public final FormDetailsActivity activity;
    public final CustomEditText editText;

    @Override
    public final void onClick(View view) {
        FormDetailsActivity activity2 = this.activity;
        CustomEditText customEditText = this.editText;
        // Only the activity and the target field are passed; the remaining options are left null
        // or false.
        UiUtils.INSTANCE.showDatePicker(activity2, customEditText, null, null, false, false, false, null);
    }

    public EditTextClickListener(FormDetailsActivity formDetailsActivity, CustomEditText customEditText) {
        this.activity = formDetailsActivity;
        this.editText = customEditText;
    }
}
