/*
 * Flips the selected state of the toolbar filter button on each click, then asks the upload screen
 * to refresh its announcement icon.
 */
package app.upload.click;

import android.view.View;

import app.resources.ViewIds;

import au.com.dortelio.ui.upload.UploadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public FilterClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadActivity activity = this.activity;
        int i = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        View findViewById = activity.findViewById(ViewIds.toolbar_btn_filter);
        // Both lookups return the same button, so the next line inverts its own selected flag:
        // selected becomes unselected and the reverse.
        View findViewById2 = activity.findViewById(ViewIds.toolbar_btn_filter);
        findViewById.setSelected(!findViewById2.isSelected());
        // This runs after the flip, so updateAnnouncementIcon sees the new selected state.
        activity.updateAnnouncementIcon();
    }
}
