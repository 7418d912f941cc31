/*
 * Click handler that puts the activity's web URL into an ACTION_VIEW intent, so the system opens
 * it in an app that handles that URL.
 */
package app.timeline.pdf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;

// Opens the PDF shown in TimelinePdfViewActivity in the device's browser
public final class OpenBrowserClickListener implements View.OnClickListener {
    public final TimelinePdfViewActivity activity;

    public OpenBrowserClickListener(TimelinePdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getWebUrl())));
    }
}
