package app.timeline.pdf;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final TimelinePdfViewActivity activity;

    public ShareClickListener(TimelinePdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Navigator has no share helper: the PDF link goes to the system share sheet
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The link is shared as plain text, not as a file.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getWebUrl());
        // With a null title the chooser uses the system default title, and it always shows.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
