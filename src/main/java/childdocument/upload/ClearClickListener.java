/*
 * Click handler that empties the upload screen's media list in place and then asks the activity to
 * redraw its media view, so the display matches the cleared list.
 */
package childdocument.upload;

import android.view.View;

import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity;

public final class ClearClickListener implements View.OnClickListener {
    public final UploadChildDocumentActivity activity;

    public ClearClickListener(UploadChildDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadChildDocumentActivity activity = this.activity;
        int defaultIndex = UploadChildDocumentActivity.DEFAULT_INDEX;
        activity.medias.clear();
        activity.updateMediaView();
    }
}
