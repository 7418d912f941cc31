/*
 * Opens a date picker for the clicked field, seeded with today's date.
 */
package app.welterex;

import android.view.View;
import android.widget.EditText;

import app.auth.UiUtils;
import au.com.dortelio.ui.reenrolments.WelteRexActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DatePickerListener implements View.OnClickListener {

    public final WelteRexActivity activity;

    public DatePickerListener(WelteRexActivity welteRexActivity) {
        this.activity = welteRexActivity;
    }

    @Override
    public final void onClick(View view) {
        WelteRexActivity welteRexActivity = this.activity;
        int initialCount = WelteRexActivity.INITIAL_COUNT;
        Intrinsics.checkNotNullParameter(welteRexActivity, "this$0");
        // The cast requires the listener to sit on an EditText, which the picker fills.
        UiUtils.INSTANCE.showDatePicker(welteRexActivity, (EditText) view, null, new Date(), true, false, false, null);
    }
}
