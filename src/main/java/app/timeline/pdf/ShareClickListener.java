package app.timeline.pdf;

import android.view.View;

import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;

import app.auth.Navigator;

public final class ShareClickListener implements View.OnClickListener {
    public final TimelinePdfViewActivity activity;

    public ShareClickListener(TimelinePdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Navigator.INSTANCE.shareFile(activity, activity.pdfPath);
    }
}
