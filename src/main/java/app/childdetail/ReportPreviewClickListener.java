/*
 * Opens PreviewActivity on the media of the one ReportEntity given when the listener was created,
 * starting from the fragment's host activity. The URL is passed as returned, flagged as not local,
 * with post index 0. These are the same extras the contact photo preview uses.
 */
package app.childdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.preview.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReportPreviewClickListener implements View.OnClickListener {

    public final ChildDailyInfoFragment fragment;
    public final ReportEntity report;

    public ReportPreviewClickListener(
            ChildDailyInfoFragment childDailyInfoFragment,
            ReportEntity reportEntity
    ) {
        this.fragment = childDailyInfoFragment;
        this.report = reportEntity;
    }

    @Override
    public final void onClick(View view) {
        ChildDailyInfoFragment infoFragment = this.fragment;
        ReportEntity reportEntity = this.report;
        int i =
                ChildDailyInfoFragment.initialPosition;
        Intrinsics.checkNotNullParameter(infoFragment, "this$0");
        Intrinsics.checkNotNullParameter(reportEntity, "$note");
        Context ctx = infoFragment.getHostActivity();
        // No null check is made on the media URL, so a null value goes into the intent as it is.
        String url = reportEntity.getMediaUrl();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intent intent = new Intent(ctx, PreviewActivity.class);
        intent.putExtra("intent_preview_media", url);
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", 0);
        ctx.startActivity(intent);
    }
}
