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
        // the last argument is the default-parameter mask
        UiUtils.showEditTextPicker(UiUtils.INSTANCE, activity2, customEditText, null, null, false, false, false, null, 16);
    }

    public EditTextClickListener(FormDetailsActivity formDetailsActivity, CustomEditText customEditText) {
        this.activity = formDetailsActivity;
        this.editText = customEditText;
    }
}
