/*
 * Opens PreviewActivity for the remote media of an EvaluationImageAdapter, with one listener per
 * position.
 */
package app.program.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.preview.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramMediaPreviewListener implements View.OnClickListener {
    public final EvaluationImageAdapter owner;
    public final int position;

    public ProgramMediaPreviewListener(EvaluationImageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        EvaluationImageAdapter owner = this.owner;
        int position = this.position;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Context context = owner.getContext();
        String mediaUrl = owner.mediaUrl;
        // Every listener from the same adapter sends the same mediaUrl; only the position extra
        // differs, and the local flag is false.
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("intent_preview_media", mediaUrl);
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", position);
        context.startActivity(intent);
    }
}
