/*
 * Opens a date picker for the upload screen's calendar field when the bound view is clicked. It
 * hands the screen, the field and a Date created at click time to the shared UiUtils helper, which
 * builds the dialog and handles the chosen value.
 */
package app.upload.click;

import android.view.View;

import app.resources.ViewIds;
import app.auth.UiUtils;

import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public CalendarClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadActivity activity = this.activity;
        int i = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        UiUtils uiUtils = UiUtils.INSTANCE;
        UploadActivity uploadActivity = activity;
        // The cast requires the view under this id to be a CustomEditText; any other view type
        // throws ClassCastException on click.
        View findViewById = activity.findViewById(ViewIds.upload_edt_calendar);
        uiUtils.showDatePicker(uploadActivity, (CustomEditText) findViewById, null, new Date(), true, true, true, null);
    }
}
