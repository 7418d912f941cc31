/*
 * Click handler that opens the shared date picker helper for the clicked field. The view is cast
 * to EditText first, so attaching this listener to any other view type throws ClassCastException
 * on click.
 */
package app.sybeto;

import android.view.View;
import android.widget.EditText;

import app.auth.UiUtils;

import au.com.dortelio.ui.sybeto.SybeToActivity;

public final class DatePickerClickListener implements View.OnClickListener {
    public final SybeToActivity activity;

    @Override
    public final void onClick(View v)
    {
        SybeToActivity activity = this.activity;
        int defaultIndex = SybeToActivity.DEFAULT_INDEX;
        UiUtils.INSTANCE.showDatePicker(activity, (EditText)v, null, null, false, true, false, null);
    }

    public DatePickerClickListener(SybeToActivity activity) {
        this.activity = activity;
    }
}
