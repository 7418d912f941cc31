/*
 * Opens the preview screen for a remote video whose address is written into the code.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.preview.PreviewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewVideoClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public PreviewVideoClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int unsetCode = SettingFragment.UNSET_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context ctx = fragment.getBaseActivity();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intent intent = new Intent(ctx, PreviewActivity.class);
        // intent_preview_is_local set to false marks the media as a web address, not a device
        // file, and 0 is passed as intent_preview_media_post.
        intent.putExtra("intent_preview_media", "https://youtu.be/-975vDzwg70");
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", 0);
        ctx.startActivity(intent);
    }
}
