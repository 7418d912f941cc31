/*
 * Shows the upload screen's portfolio menu on click, exactly as SubmitClickListener does, so
 * choosing a portfolio is the next step from either button.
 */
package app.upload.click;

import android.view.View;

import au.com.dortelio.ui.upload.UploadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public SaveClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadActivity activity = this.activity;
        int i = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showPortfolioMenu();
    }
}
