/*
 * Click handler that opens a date picker bound to the upload screen's time field.
 * UploadResultListener later reads that field's text as the document's expiry date.
 */
package childdocument.upload;

import android.view.View;

import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity;
import au.com.dortelio.ui.view.CustomEditText;

import app.resources.ViewIds;
import app.auth.UiUtils;

public final class TimeClickListener implements View.OnClickListener {
    public final UploadChildDocumentActivity activity;

    public TimeClickListener(UploadChildDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadChildDocumentActivity activity = this.activity;
        int defaultIndex = UploadChildDocumentActivity.DEFAULT_INDEX;
        UiUtils uiUtils = UiUtils.INSTANCE;
        View timeView = activity.findViewById(ViewIds.upload_child_document_tv_time);
        // The found view must be a CustomEditText, or the cast throws before the picker opens.
        uiUtils.showDatePicker(activity, (CustomEditText) timeView,
                null, null,
                true, false, false, null);
    }
}
