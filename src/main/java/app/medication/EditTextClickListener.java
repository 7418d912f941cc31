package app.medication;

import android.view.View;
import android.widget.EditText;

import app.auth.UiUtils;

/**
 * Shows a picker for the clicked EditText.
 *
 */
public final class EditTextClickListener implements View.OnClickListener {

    /**
     * The clicked view is cast to EditText, so this listener must only be set on EditText views.
     */
    public final MedicationDetailFragment fragment;

    public EditTextClickListener(MedicationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Mask 16: the fifth option keeps its default value.
        UiUtils.INSTANCE.showDatePicker(fragment.getBaseActivity(), (EditText) it, null, null, false, true, false, null);
    }
}
