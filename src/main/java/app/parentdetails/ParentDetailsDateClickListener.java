/*
 * Shows a date picker for the tapped field and passes the current time as one of its date
 * arguments. The listener must be attached only to EditText views, or the cast fails.
 */
package app.parentdetails;

import android.view.View;
import android.widget.EditText;

import app.auth.UiUtils;

import au.com.dortelio.ui.parentdetails.ParentDetailsActivity;

import java.util.Date;

public final class ParentDetailsDateClickListener implements View.OnClickListener {

    public final ParentDetailsActivity activity;

    public ParentDetailsDateClickListener(final ParentDetailsActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(final View view) {
        UiUtils.INSTANCE.showDatePicker(this.activity, (EditText) view, null, new Date(), true, false, false, null);
    }
}
